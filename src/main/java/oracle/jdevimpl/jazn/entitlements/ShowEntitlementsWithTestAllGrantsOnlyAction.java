/*
 * Package-private action, labelled from the resource bundle, whose firing hands itself to the
 * entitlements list editor's toggleFilter; unlike the other two entitlements actions it passes a
 * loaded ImageIcon rather than an icon file name.
 */
package oracle.jdevimpl.jazn.entitlements;

import java.awt.event.ActionEvent;

import oracle.jdevimpl.jazn.JaznDataAction;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Action for the "show entitlements with [Test All] grants only" display option.
 *
 */
class ShowEntitlementsWithTestAllGrantsOnlyAction
  extends JaznDataAction
{
  /**
   * Editor that receives the toggleFilter calls; assigned once at construction.
   */
  private EntitlementsListEditor _listEditor;

  public ShowEntitlementsWithTestAllGrantsOnlyAction(final EntitlementsListEditor listEditor)
  {
    super(listEditor.getEntitlementsPanel(), JaznBundle.get("SHOW_ENTITLEMENTS_WITH_TEST_ALL_GRANTS_ONLY_ACTION"),
          ImageLoader.getImageIcon("key_asterisk_status.png"));
    _listEditor = listEditor;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    _listEditor.toggleFilter(this);
  }
}
