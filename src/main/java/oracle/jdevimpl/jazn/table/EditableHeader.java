package oracle.jdevimpl.jazn.table;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header whose cells can hold an editor. The constructor turns every column of the model
 * into an EditableHeaderTableColumn. A click on a header cell that has a header editor runs that
 * editor: a button editor, such as the select-all check box, is pressed, and the editor's value
 * becomes the column's header value.
 */
public class EditableHeader extends JTableHeader
{
  public EditableHeader(TableColumnModel columnModel)
  {
    super(columnModel);
    // Header cells keep their place, since the check column and the sort columns are found by
    // position.
    setReorderingAllowed(false);
    int count = columnModel.getColumnCount();
    TableColumn[] columns = new TableColumn[count];
    for (int i = 0; i < count; i++)
      columns[i] = columnModel.getColumn(i);
    for (TableColumn column : columns)
    {
      EditableHeaderTableColumn editableColumn = new EditableHeaderTableColumn(column.getModelIndex());
      editableColumn.setHeaderValue(column.getHeaderValue());
      columnModel.removeColumn(column);
      columnModel.addColumn(editableColumn);
    }
    addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          editHeaderCell(e);
        }
      });
  }

  private void editHeaderCell(MouseEvent e)
  {
    int index = columnAtPoint(e.getPoint());
    if (index < 0)
      return;
    TableColumn column = getColumnModel().getColumn(index);
    if (!(column instanceof EditableHeaderTableColumn))
      return;
    TableCellEditor editor = ((EditableHeaderTableColumn)column).getHeaderEditor();
    if (editor == null || !editor.isCellEditable(e))
      return;
    Component c = editor.getTableCellEditorComponent(getTable(), column.getHeaderValue(), true, -1, index);
    if (c instanceof AbstractButton)
      ((AbstractButton)c).doClick(0);
    if (editor.stopCellEditing())
      column.setHeaderValue(editor.getCellEditorValue());
    repaint(getHeaderRect(index));
  }
}
