/*
 * Builds an action, labelled from the resource bundle and given a key icon name, whose firing
 * passes the action itself to the list editor's toggleFilter.
 */
package oracle.jdevimpl.jazn.entitlements;

import java.awt.event.ActionEvent;

import oracle.jdevimpl.jazn.JaznDataAction;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Action for the "show entitlements with grants" display option.
 *
 */
public class ShowEntitlementsWithGrantsAction
  extends JaznDataAction
{
  /**
   * Editor whose filter this action toggles; assigned once in the constructor.
   */
  private EntitlementsListEditor _listEditor;

  public ShowEntitlementsWithGrantsAction(final EntitlementsListEditor listEditor)
  {
    super(listEditor.getEntitlementsPanel(), JaznBundle.get("SHOW_ENTITLEMENTS_WITH_GRANTS_ACTION"), "key.png");
    _listEditor = listEditor;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    _listEditor.toggleFilter(this);
  }
}
