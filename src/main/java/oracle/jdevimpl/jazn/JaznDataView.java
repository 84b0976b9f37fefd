/*
 * Supplies the view for the JAZN data editor: an identity view built with both superclass flags
 * false that adds no extra context menu items.
 */
package oracle.jdevimpl.jazn;

import java.util.Collections;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.view.IdentityView;

/**
 * DefaultView for JaznDataEditor
 */
public class JaznDataView extends IdentityView{

  public JaznDataView() {
    super(false, false);
  }
  
  /** 
   * Returns no extra context menus.
   */
  public List getExtraContextMenus(DomPosition nodePosition) {
    return Collections.EMPTY_LIST;
  }
}
