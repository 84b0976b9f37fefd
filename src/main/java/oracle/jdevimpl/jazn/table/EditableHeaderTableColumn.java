package oracle.jdevimpl.jazn.table;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * A table column whose header cell can hold an editor, used by EditableHeader.
 */
public class EditableHeaderTableColumn extends TableColumn
{
  private TableCellEditor _headerEditor;

  public EditableHeaderTableColumn(int modelIndex)
  {
    super(modelIndex);
  }

  /**
   * Sets the editor that a click on the header cell runs, or null for a header that is not
   * editable.
   */
  public void setHeaderEditor(TableCellEditor headerEditor)
  {
    _headerEditor = headerEditor;
  }

  public TableCellEditor getHeaderEditor()
  {
    return _headerEditor;
  }
}
