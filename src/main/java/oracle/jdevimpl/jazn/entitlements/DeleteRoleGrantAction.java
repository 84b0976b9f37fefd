/*
 * Removes the current entitlement from the grants of the roles selected in the granted-to editor,
 * inside the given transaction. Each selected item is turned into a principal grantee. An
 * EntitlementPermission for the entitlement name then strips its reference from that grantee's
 * grants in the application's policy.
 */
package oracle.jdevimpl.jazn.entitlements;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataImmediateAction;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementPermission;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.PrincipalGrantee;
import oracle.jdevimpl.jazn.res.JaznBundle;

public class DeleteRoleGrantAction extends JaznDataImmediateAction
{
  public DeleteRoleGrantAction(EntitlementsPanel entitlementsPanel,
                               GrantedToEditor grantedToEditor)
  {
    super(entitlementsPanel, JaznBundle.get("ENTITLEMENT_DELETE_ROLE_GRANT_ACTION"), "delete.png"); // i18n
    _grantedToEditor = grantedToEditor;
  }

  public void performTransactionTask(AbstractModel model)
  {
    // Removing a single grantee from an entitlement.  The principal remains
    // independently (e.g. in the Principals and App Roles tabs).

    String entitlementRef = ((EntitlementsPanel)_hostPanel).getEntitlementName();
    // One permission object, built from the entitlement shown in the host panel, serves every
    // selected role.
    EntitlementPermission permission = new EntitlementPermission(entitlementRef);

    Object[] grantedRolesToRemove = _grantedToEditor.getSelectedItems();
    ApplicationModel application = _hostPanel.getParentTabs().getApplication(model);
    JaznPolicyModel jaznPolicy = application != null ? application.getJaznPolicy() : null;

    // With no application there are no grants to change, so the loop is skipped.
    if (application != null)
      for (Object grantedRole : grantedRolesToRemove)
      {
        // Remove the entitlement reference from the grants to this principal.
          PrincipalGrantee grantedTo = _grantedToEditor.itemToPrincipal(grantedRole);
          permission.removeFromGrants(jaznPolicy, grantedTo);
      }
  }
  private GrantedToEditor  _grantedToEditor;
}
