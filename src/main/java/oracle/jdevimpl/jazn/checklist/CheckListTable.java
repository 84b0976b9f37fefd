package oracle.jdevimpl.jazn.checklist;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/** 
 * A table with customized renderers and editors to display/edit a checklist.
 * @see CheckListItem
 */
public class CheckListTable extends JTable
{
  private CheckListRenderer _renderer = new CheckListRenderer();
  private CheckListEditor _editor = new CheckListEditor();
  /**
   * The editor's checkbox. Each edit rewrites its text and state, and getCellEditorValue reads the
   * edited value back from it. The renderer paints with a checkbox of its own.
   */
  private JCheckBox _checkbox = new JCheckBox();
  private JTextField _textfield = new JTextField();
  /**
   * While this is true the editor returns the text field instead of the checkbox. stopCellEditing
   * clears it.
   */
  private boolean _editingItemText;

  public CheckListTable()
  {
    init();
  }

  public CheckListTable(CheckListTableModel itemsModel)
  {
    super(itemsModel);
    init();
  }

  private void init()
  {
    setOpaque(true);
    setBackground(UIManager.getColor("window"));
    setShowGrid(false);

    getTableHeader().setVisible(false);
    // Hiding the header alone can leave its height reserved; a 0 x 0 preferred size removes that
    // strip.
    getTableHeader().setPreferredSize(new Dimension(0, 0));
  }

  @Override
  public Dimension getPreferredScrollableViewportSize()
  {
    /* Setting the view size makes it appear without scrollbars. */
    return getPreferredSize();
  }

  @Override
  public TableCellRenderer getCellRenderer(int row, int column)
  {
    return _renderer;
  }

  @Override
  public boolean isCellEditable(int row, int column)
  {
    // Allow both editting and toggling the checkbox.
    return true;
  }

  @Override
  public TableCellEditor getCellEditor(int row, int column)
  {
    return _editor;
  }

  private class CheckListRenderer extends DefaultTableCellRenderer
  {
    private final JCheckBox _checkbox = new JCheckBox();

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
      if( value instanceof CheckListItem )
      {
        String text = ((CheckListItem)value).getText();
        boolean selected = ((CheckListItem)value).isSelected();

        _checkbox.setText(text);
        _checkbox.setSelected(selected);

        // Get the defaults from the superclass.  You want the cell to look
        // selected in the table, but you want the checkbox contained in the
        // cell to look deselected.
        Component component
          = super.getTableCellRendererComponent(table,
                                                isSelected,
                                                isSelected,
                                                hasFocus,
                                                row,
                                                column);
        
        // The label built above is thrown away. Only its background and foreground are copied, so
        // a selected row shows the table's selection colors.
        _checkbox.setBackground(component.getBackground());
        _checkbox.setForeground(component.getForeground());

        return _checkbox;
      }
      else
      {
        return super.getTableCellRendererComponent(table,
                                                   value,
                                                   isSelected,
                                                   hasFocus,
                                                   row,
                                                   column);
      }
    }
  }

  private class CheckListEditor extends AbstractCellEditor
                                implements TableCellEditor
  {
    @Override
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column)
    {
      if( value != null )
      {
        if( _editingItemText )
        {
          // Any non-null value must be a CheckListItem, or this cast fails.
          _textfield.setText(((CheckListItem)value).getText());
          return _textfield;
        }
        else{
          _checkbox.setText(((CheckListItem)value).getText());
          _checkbox.setSelected(((CheckListItem)value).isSelected());
          return _checkbox;
        }
      }
      else{
        return null;
      }
    }

    /**
     * Returns the value contained in the editor.
     */
    @Override
    public Object getCellEditorValue()
    {
      // This returns a new item built from the checkbox, not the item that was being edited.
      return new CheckListItem(_checkbox.getText(), _checkbox.isSelected());
    }

    @Override
    public boolean stopCellEditing()
    {
      // Editing the item text is essentially saving text changes to the
      // model as you click out of the text field.  
      if( _editingItemText )
      {
        // Do not do any model updating here; only carry the edited text
        // over to the checkbox, whose text is the editor value.
        _checkbox.setText(_textfield.getText());

        // It is cleared so the next edit opens the checkbox again.
        _editingItemText = false;
      }
      // The text must be copied first: super.stopCellEditing notifies the table, which then reads
      // getCellEditorValue from the checkbox.
      return super.stopCellEditing();
    }
  }
}
