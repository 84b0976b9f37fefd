package oracle.jdevimpl.jazn.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SortOrder;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Draws a column header with its title and an arrow for its sort order. The owner sorts the rows
 * and moves the order on with updateSortOrder: unsorted becomes ascending, ascending becomes
 * descending and descending becomes ascending.
 */
public class HeaderSortRenderer extends DefaultTableCellRenderer
{
  private final String _title;
  private SortOrder _sortOrder;

  public HeaderSortRenderer(String title, SortOrder sortOrder)
  {
    _title = title;
    _sortOrder = sortOrder;
    setHorizontalTextPosition(LEADING);
  }

  public SortOrder getSortOrder()
  {
    return _sortOrder;
  }

  public void resetSortOrder()
  {
    _sortOrder = SortOrder.UNSORTED;
  }

  public void updateSortOrder()
  {
    _sortOrder = (_sortOrder == SortOrder.ASCENDING) ? SortOrder.DESCENDING : SortOrder.ASCENDING;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column)
  {
    super.getTableCellRendererComponent(table, _title, false, false, row, column);
    JTableHeader header = table.getTableHeader();
    setFont(header.getFont());
    setForeground(header.getForeground());
    setBackground(header.getBackground());
    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    if (_sortOrder == SortOrder.ASCENDING)
      setIcon(UIManager.getIcon("Table.ascendingSortIcon"));
    else if (_sortOrder == SortOrder.DESCENDING)
      setIcon(UIManager.getIcon("Table.descendingSortIcon"));
    else
      setIcon(null);
    return this;
  }
}
