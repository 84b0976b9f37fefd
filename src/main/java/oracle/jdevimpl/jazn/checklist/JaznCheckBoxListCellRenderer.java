package oracle.jdevimpl.jazn.checklist;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.javatools.ui.Borders;

/**
 * ListCellRenderer that can provide a JaznCheckBoxListCellRendererHint object
 * to indicate that an error border must be painted around the renderer.
 */
public class JaznCheckBoxListCellRenderer implements ListCellRenderer
{
  private CheckBoxList _list;
  private ListCellRenderer _delegate;

  /**
   * Creates a new renderer for the provided list.
   * @param list the list whose current cell renderer is used as the delegate
   */
  public JaznCheckBoxListCellRenderer(CheckBoxList list)
  {
    super();
    _list = list;
    // The list's renderer is captured now. Later changes to the list's renderer do not reach this
    // delegate.
    _delegate = list.getCellRenderer();
  }
    
  /**
   * Returns the component produced by the delegate. If the cell's user
   * object is a <code>JaznCheckBoxListCellRendererHint</code> that requires
   * an error border, an error border is attached to the component; otherwise
   * its border is restored.
   */
  public Component getListCellRendererComponent(JList list, Object value,
    int index, boolean isSelected, boolean cellHasFocus) 
  {
    // The delegate may hand back the same component for every cell, so each call must either
    // attach or restore the border. Otherwise an error border would stay on the cells that follow.
    Component component = _delegate.getListCellRendererComponent(list, value,
      index, isSelected, cellHasFocus);
    
    boolean errorBorder = requiresErrorBorder(index);
    if (errorBorder)
    {
      // The delegate must return a JComponent, or these casts fail.
      Borders.attachErrorBorder((JComponent)component);
    }
    else 
    {
      Borders.restoreBorder((JComponent)component);
    }    
    return component;
  }
  
  /**
   * The cell data is looked up by index in _list's model, not from the value passed to the
   * renderer.
   */
  private boolean requiresErrorBorder(int index)
  {
    CheckBoxListCellData cellData = getCellData(index);
    if (cellData != null) 
    {
      Object userObject = cellData.getUserObject();
      if (userObject instanceof JaznCheckBoxListCellRendererHint) 
      {
        return ((JaznCheckBoxListCellRendererHint)userObject).
          requiresErrorBorder();
      }
    }
    return false;
  }
  
  private CheckBoxListCellData getCellData(int index)
  {
    CheckBoxListModel lm = (CheckBoxListModel)_list.getModel();
    // An index outside the model, such as -1 when the list measures a prototype cell, gives null
    // and so no error border.
    if (index >= 0 && index < lm.getSize()) 
    {
      // Model elements must be CheckBoxListCellData, or this cast fails.
      return (CheckBoxListCellData)lm.getElementAt(index);
    }
    else
    {
      return null;
    }
  }
}
