package oracle.jdevimpl.jazn.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Draws the select-all check box in the header of the check column, in the state last given to
 * setSelected.
 */
public class HeaderSelectedRenderer extends JCheckBox implements TableCellRenderer
{
  public HeaderSelectedRenderer()
  {
    setHorizontalAlignment(CENTER);
    setBorderPainted(true);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column)
  {
    JTableHeader header = table.getTableHeader();
    setBackground(header.getBackground());
    setForeground(header.getForeground());
    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    return this;
  }
}
