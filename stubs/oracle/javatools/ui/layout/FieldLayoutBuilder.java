/*
 * Stand-in for the IDE's form builder: adds labelled fields to a panel one row at a time. Each row
 * holds an optional label, the field's component and an optional button; the labels of all rows
 * of one builder share a column of the same width. A header field is added to the panel as it is.
 */
package oracle.javatools.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import oracle.bali.share.nls.StringUtils;

public class FieldLayoutBuilder {
    private static final int GAP = 6;
    private static final int ROW_PADDING = 3;

    private final Container _panel;
    private final List<JLabel> _labels = new ArrayList<>();
    private boolean _alignLabelsLeft;

    /** A panel still on its default flow layout gets a vertical one, so that the rows take its width. */
    public FieldLayoutBuilder(Container panel) {
        _panel = panel;
        if (panel.getLayout() instanceof FlowLayout)
            panel.setLayout(new VerticalFlowLayout());
    }

    public void setAlignLabelsLeft(boolean left) {
        _alignLabelsLeft = left;
        for (JLabel label : _labels)
            label.setHorizontalAlignment(left ? SwingConstants.LEADING : SwingConstants.TRAILING);
    }

    public Field field() {
        return new Field(false);
    }

    /** A field whose component takes the whole width of the panel, with no label column. */
    public Field headerField() {
        return new Field(true);
    }

    public void add(Field field) {
        if (field._label != null) {
            field._label.setLabelFor(field._component);
            field._label.setHorizontalAlignment(_alignLabelsLeft ? SwingConstants.LEADING : SwingConstants.TRAILING);
            _labels.add(field._label);
        }
        if (field._header && field._label == null && field._button == null) {
            _panel.add(field._component);
        } else {
            JPanel row = new JPanel(new RowLayout(field));
            row.setOpaque(false);
            row.setBorder(BorderFactory.createEmptyBorder(ROW_PADDING, 0, ROW_PADDING, 0));
            for (Component c : new Component[] { field._label, field._component, field._button }) {
                if (c != null)
                    row.add(c);
            }
            _panel.add(row);
        }
        _panel.revalidate();
    }

    public void addVerticalGap() {
        _panel.add(Box.createVerticalStrut(2 * GAP));
    }

    /** Adds a filler that takes up the spare height below the fields added so far. */
    public void addVerticalSpring() {
        _panel.add(Box.createVerticalGlue());
    }

    private int labelColumnWidth() {
        int width = 0;
        for (JLabel label : _labels)
            width = Math.max(width, label.getPreferredSize().width);
        return width;
    }

    /** One row being described: label(), component(), button(), each optionally followed by withText(). */
    public class Field {
        private final boolean _header;
        private JLabel _label;
        private Component _component;
        private AbstractButton _button;
        private Component _last;

        private Field(boolean header) {
            _header = header;
        }

        public Field label() {
            return label(new JLabel());
        }

        public Field label(JLabel label) {
            _label = label;
            _last = label;
            return this;
        }

        public Field component(Component component) {
            _component = component;
            _last = component;
            return this;
        }

        public Field button(AbstractButton button) {
            _button = button;
            _last = button;
            return this;
        }

        /** Sets the text (with its '&' mnemonic) of the label, component or button named last. */
        public Field withText(String text) {
            String plain = StringUtils.stripMnemonic(text);
            int mnemonic = StringUtils.getMnemonicKeyCode(text);
            if (_last instanceof JLabel) {
                JLabel label = (JLabel)_last;
                label.setText(plain);
                label.setDisplayedMnemonic(mnemonic);
                label.setDisplayedMnemonicIndex(StringUtils.getMnemonicIndex(text));
            } else if (_last instanceof AbstractButton) {
                AbstractButton button = (AbstractButton)_last;
                button.setText(plain);
                button.setMnemonic(mnemonic);
                button.setDisplayedMnemonicIndex(StringUtils.getMnemonicIndex(text));
            }
            return this;
        }
    }

    /** Label column, component stretched over the rest of the width, button at the right. */
    private class RowLayout implements LayoutManager {
        private final Field _field;

        RowLayout(Field field) {
            _field = field;
        }

        public void addLayoutComponent(String name, Component component) {
        }

        public void removeLayoutComponent(Component component) {
        }

        private int componentX() {
            return _field._header || _labels.isEmpty() ? 0 : labelColumnWidth() + GAP;
        }

        public Dimension preferredLayoutSize(Container row) {
            Insets insets = row.getInsets();
            int width = componentX();
            int height = 0;
            if (_field._component != null) {
                Dimension d = _field._component.getPreferredSize();
                width += d.width;
                height = d.height;
            }
            if (_field._label != null)
                height = Math.max(height, _field._label.getPreferredSize().height);
            if (_field._button != null) {
                Dimension d = _field._button.getPreferredSize();
                width += GAP + d.width;
                height = Math.max(height, d.height);
            }
            return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
        }

        public Dimension minimumLayoutSize(Container row) {
            return preferredLayoutSize(row);
        }

        public void layoutContainer(Container row) {
            Insets insets = row.getInsets();
            int x = insets.left + componentX();
            int right = row.getWidth() - insets.right;
            int height = row.getHeight() - insets.top - insets.bottom;
            if (_field._button != null) {
                Dimension d = _field._button.getPreferredSize();
                right -= d.width;
                _field._button.setBounds(right, insets.top + (height - d.height) / 2, d.width, d.height);
                right -= GAP;
            }
            if (_field._component != null)
                _field._component.setBounds(x, insets.top, Math.max(0, right - x), height);
            if (_field._label != null) {
                int labelHeight = _field._label.getPreferredSize().height;
                // Beside a tall component the label stays at the top; otherwise it is centred.
                int y = height > 2 * labelHeight ? 0 : (height - labelHeight) / 2;
                _field._label.setBounds(insets.left, insets.top + y, labelColumnWidth(), labelHeight);
            }
        }
    }
}
