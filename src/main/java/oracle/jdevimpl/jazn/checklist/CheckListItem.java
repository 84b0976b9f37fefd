package oracle.jdevimpl.jazn.checklist;

/** 
 * Model to be used as the cells in a CheckListTable.
 * A checklist consists of a list of labled checkboxes, each of
 * which is either selected or not selected.
 */
public class CheckListItem
{
  private String _text;
  private boolean _selected;

  /**
   * A default item has empty text and is unselected.
   */
  public CheckListItem()
  { 
    _text = ""; 
  } 

  /**
   * Null text becomes "" here, but setText does no such mapping, so getText can still return null
   * later.
   */
  public CheckListItem(String text, boolean selected)
  {
    _text = (text!=null ? text : ""); 
    _selected = selected; 
  }

  public String toString()
  { 
    return _text; 
  }

  public String getText()
  { 
    return _text; 
  } 
  
  public void setText(String text)
  {
    _text = text;
  }
  public boolean isSelected()
  { 
    return _selected; 
  }
  
  public void setSelected(boolean selected)
  {
    _selected = selected;
  }
}
