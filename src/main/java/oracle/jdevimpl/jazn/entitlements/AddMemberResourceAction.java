package oracle.jdevimpl.jazn.entitlements;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Action which adds one or more member resources to the resource list in an
 * entitlement.
 */
public class AddMemberResourceAction extends JaznDataPopupAction
{
  /**
   * Creates an AddMemberResourceAction which populates the list in an
   * {@link MemberResourcesListEditor}.
   *
   * @param listEditor The editor whose list contains the entitlement's resource
   * list.
   */
  public AddMemberResourceAction(MemberResourcesListEditor listEditor)
  {
    super(listEditor.getEntitlementsPanel(), JaznBundle.get("ENTITLEMENT_ADD_RESOURCE_ACTION"), "add.png"); // i18n
    _listEditor = listEditor;
  }

  protected JaznDataPromptedTransaction createPromptedTransaction()
  {
    return new JaznDataPromptedTransaction()
        {
          public ModalPanel getModalPanel()
          {
            return null;
          }

          public void performTransactionTask(AbstractModel transaction)
          {
          }
        };
  }

  private MemberResourcesListEditor _listEditor;
}
