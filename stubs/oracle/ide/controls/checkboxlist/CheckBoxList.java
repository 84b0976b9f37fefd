/*
 * Stand-in for the IDE's check box list: a list of CheckBoxListModel cells, each drawn as a check
 * box with its icon and text. A click on the check box or the space key toggles it.
 */
package oracle.ide.controls.checkboxlist;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;

public class CheckBoxList extends JList<Object> {
    private final CheckBoxRenderer _renderer = new CheckBoxRenderer();

    public CheckBoxList() {
        this(new CheckBoxListModel());
    }

    public CheckBoxList(CheckBoxListModel model) {
        super(model);
        setCellRenderer(_renderer);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int index = locationToIndex(e.getPoint());
                Rectangle cell = index < 0 ? null : getCellBounds(index, index);
                if (cell != null && cell.contains(e.getPoint())
                    && e.getX() - cell.x < _renderer._checkBox.getPreferredSize().width)
                    ((CheckBoxListModel)getModel()).toggle(index);
            }
        });
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "toggleCheckBox");
        getActionMap().put("toggleCheckBox", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                for (int index : getSelectedIndices())
                    ((CheckBoxListModel)getModel()).toggle(index);
            }
        });
    }

    private static class CheckBoxRenderer extends JPanel implements ListCellRenderer<Object> {
        private final JCheckBox _checkBox = new JCheckBox();
        private final JLabel _label = new JLabel();

        CheckBoxRenderer() {
            super(new BorderLayout());
            _checkBox.setOpaque(false);
            add(_checkBox, BorderLayout.WEST);
            add(_label, BorderLayout.CENTER);
        }

        public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus) {
            CheckBoxListCellData cell = (CheckBoxListCellData)value;
            _checkBox.setSelected(cell.getCheckBoxState());
            _checkBox.setEnabled(list.isEnabled() && cell.isEnabled());
            _label.setText(cell.getText());
            _label.setIcon(cell.getIcon());
            _label.setEnabled(list.isEnabled() && cell.isEnabled());
            _label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            setToolTipText(cell.getToolTipText());
            return this;
        }
    }
}
