/*
 * Action for one entitlements display option: it takes its label from the resource bundle and a
 * list-lock icon name, and on firing passes itself to the list editor's toggleFilter.
 */
package oracle.jdevimpl.jazn.entitlements;

import java.awt.event.ActionEvent;

import oracle.jdevimpl.jazn.JaznDataAction;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Action for the "show entitlements without grants" display option.
 *
 */
public class ShowEntitlementsWithoutGrantsAction
  extends JaznDataAction
{
  private EntitlementsListEditor _listEditor;

  public ShowEntitlementsWithoutGrantsAction(final EntitlementsListEditor listEditor)
  {
    super(listEditor.getEntitlementsPanel(), JaznBundle.get("SHOW_ENTITLEMENTS_WITHOUT_GRANTS_ACTION"), "listLockIcon.png");
    // Kept so actionPerformed can reach the editor later.
    _listEditor = listEditor;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    _listEditor.toggleFilter(this);
  }
}
