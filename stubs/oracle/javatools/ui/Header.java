/*
 * Stand-in for the IDE's header: a bold title line at a page, section or sub-section level, with
 * action controls at its right. A SUB header (or one made expandable) has a toggle that expands or
 * collapses the content below it; changes are fired as the "expanded" and "expandable" properties.
 */
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class Header extends JPanel {
    public enum Level {
        PAGE(1.4f),
        SECTION(1.15f),
        SUB(1.0f);

        private final float _scale;

        Level(float scale) {
            _scale = scale;
        }
    }

    private final JLabel _label = new JLabel();
    private final JToggleButton _toggle = new JToggleButton("\u25b8");
    private final JPanel _actions = new JPanel(new FlowLayout(FlowLayout.TRAILING, 2, 0));
    private Level _level;
    private Boolean _expandable;

    public Header() {
        super(new BorderLayout(4, 0));
        setOpaque(false);
        _actions.setOpaque(false);
        _toggle.setName("expand");
        _toggle.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        _toggle.setContentAreaFilled(false);
        _toggle.setFocusPainted(false);
        _toggle.addItemListener(e -> {
            _toggle.setText(_toggle.isSelected() ? "\u25be" : "\u25b8");
            firePropertyChange("expanded", !_toggle.isSelected(), _toggle.isSelected());
        });
        add(_toggle, BorderLayout.WEST);
        add(_label, BorderLayout.CENTER);
        add(_actions, BorderLayout.EAST);
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Colors.FLAT_EDITOR_BORDER));
        setLevel(Level.SECTION);
    }

    public void setText(String text) {
        _label.setText(text);
    }

    public void setLevel(Level level) {
        _level = level;
        Font base = new JLabel().getFont();
        _label.setFont(base.deriveFont(Font.BOLD, base.getSize2D() * level._scale));
        expandableChanged();
    }

    /** SUB headers are expandable unless told otherwise; the others are not. */
    public boolean isExpandable() {
        return _expandable != null ? _expandable : _level == Level.SUB;
    }

    public void setExpandable(boolean expandable) {
        _expandable = expandable;
        expandableChanged();
    }

    private void expandableChanged() {
        _toggle.setVisible(isExpandable());
        firePropertyChange("expandable", !isExpandable(), isExpandable());
    }

    public boolean isExpanded() {
        return _toggle.isSelected();
    }

    public void setExpanded(boolean expanded) {
        _toggle.setSelected(expanded);
    }

    public void addActionControl(Component control) {
        _actions.add(control);
        revalidate();
    }

    /** Adds the action as a text link-like button. */
    public void addActionControl(Action action) {
        JButton button = new JButton(action);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setMargin(new Insets(0, 2, 0, 2));
        addActionControl(button);
    }
}
