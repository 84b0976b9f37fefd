/*
 * Renders each Boolean cell by reusing this single check box, setting its state and row colours on
 * every call.
 */
package oracle.jdevimpl.jazn.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws the Boolean cells of the check column as check boxes.
 */
public class SelectedRenderer extends JCheckBox implements TableCellRenderer
{
  public SelectedRenderer()
  {
    setHorizontalAlignment(CENTER);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column)
  {
    // Null or any non-Boolean value shows as unchecked.
    setSelected(Boolean.TRUE.equals(value));
    // Colours follow row selection so the check box blends with its row.
    setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    return this;
  }
}
