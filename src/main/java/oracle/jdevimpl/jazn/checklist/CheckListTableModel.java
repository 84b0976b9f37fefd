/*
 * Keeps an ordered list of CheckListItem objects and shows them as a one-column table. Each method
 * that changes the list fires the table event for the rows it touched.
 */
package oracle.jdevimpl.jazn.checklist;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class CheckListTableModel extends AbstractTableModel
{
  private ArrayList<CheckListItem> _items = new ArrayList<CheckListItem>();

  public void removeAllItems()
  {
    int count = _items.size();
    // Fires nothing for an empty list, since 0 rows would give the range 0 to -1. With 3 items it
    // reports rows 0 to 2.
    if( count > 0 )
    {
      _items.clear();
      fireTableRowsDeleted(0, count-1);
    }
  }

  public void addItem(CheckListItem item)
  {
    // The size taken before the add is the new item's index, for example 2 when the list holds 2
    // items.
    int count = _items.size();
    _items.add(item);
    fireTableRowsInserted(count, count);
  }

  public int getRowCount()
  {
    return _items.size();
  }

  public int getColumnCount()
  {
    return 1;
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    // The column index is ignored because the table has only one column.
    return _items.get(rowIndex);
  }

  /**
   * Keeps the item that the table's editor hands back when editing stops.
   */
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    // The value must be a CheckListItem, otherwise the cast fails.
    _items.set(rowIndex, (CheckListItem)value);
    fireTableCellUpdated(rowIndex, columnIndex);
  }
}
