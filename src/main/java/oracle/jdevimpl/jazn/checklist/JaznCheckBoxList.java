package oracle.jdevimpl.jazn.checklist;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.javatools.util.ModelUtil;

/**
 * Extension of IDE's CheckBoxList that overrides getMinimumSize,
 * getPreferredScrollableViewportSize and getToolTipText.
 */
public class JaznCheckBoxList extends CheckBoxList
{
  /*
   * Overridden to give a smaller minimum width.
   */
  @Override
  public Dimension getMinimumSize()
  {
    // A zero minimum width lets enclosing layouts shrink the list as far as they need.
    return new Dimension(0, 10);
  }
  
  /**
  * Returns a fixed, small preferred viewport size.
  */
  @Override
  public Dimension getPreferredScrollableViewportSize()
  {
     // With a 0 x 10 viewport request, the scroll pane's size is left to the surrounding layout.
     return new Dimension(0,10);
  }
  /*
   * Overridden to show the model's tooltip text for the element under
   * the mouse.
   */
  @Override
  public String getToolTipText(MouseEvent event)
  {
    Point p = event.getPoint();
    // locationToIndex gives -1 for an empty list, and the nearest cell otherwise, so a point below
    // the last row still shows that row's tooltip.
    int index = locationToIndex(p);                     
    CheckBoxListModel model = (CheckBoxListModel)this.getModel();
    if( index >= 0 && index < model.getSize() )
    {
      String text = model.getToolTipTextForElement(index);
      // An empty tooltip text becomes null, so no empty tooltip box appears.
      return ModelUtil.nullifyIfEmpty(text); 
    }
    else
    {
      // Return null so that tooltip does not appear.
      return null;
    }
  }
}
