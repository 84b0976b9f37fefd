package oracle.jdevimpl.jazn.table;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Edits the Boolean cells of the check column with the given check box: one click toggles it and
 * ends the edit.
 */
public class SelectedEditor extends DefaultCellEditor
{
  public SelectedEditor(JCheckBox checkBox)
  {
    super(checkBox);
    checkBox.setHorizontalAlignment(JCheckBox.CENTER);
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                               int row, int column)
  {
    Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
    c.setBackground(table.getSelectionBackground());
    return c;
  }
}
