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
   * Held alongside the panel passed to the superclass; actionPerformed does not read it.
   */
  private EntitlementsListEditor _listEditor;

  public ShowEntitlementsWithGrantsAction(final EntitlementsListEditor listEditor)
  {
    // listEditor is dereferenced before the field is set, so a null editor throws
    // NullPointerException here.
    super(listEditor.getEntitlementsPanel(), JaznBundle.get("SHOW_ENTITLEMENTS_WITH_GRANTS_ACTION"), "key.png");
    _listEditor = listEditor;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    // intentionally does nothing
  }
}
