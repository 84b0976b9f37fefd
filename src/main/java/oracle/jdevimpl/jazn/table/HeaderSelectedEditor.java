package oracle.jdevimpl.jazn.table;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * The header editor of the check column: the select-all check box. It keeps its own state, which
 * the owner sets with setSelected when the rows change; a click in the header toggles it and
 * notifies the action listeners.
 */
public class HeaderSelectedEditor extends AbstractCellEditor implements TableCellEditor
{
  private final JCheckBox _checkBox = new JCheckBox();

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                               int row, int column)
  {
    return _checkBox;
  }

  public Object getCellEditorValue()
  {
    return Boolean.valueOf(_checkBox.isSelected());
  }

  public void addActionListener(ActionListener listener)
  {
    _checkBox.addActionListener(listener);
  }

  public boolean isSelected()
  {
    return _checkBox.isSelected();
  }

  /**
   * Sets the state without notifying the action listeners.
   */
  public void setSelected(boolean selected)
  {
    _checkBox.setSelected(selected);
  }
}
