/*
 * Adds the selected entitlement to the grants of application roles picked in a popup. The popup
 * lists every role from AppRoleRow.getAllRoles except those already holding a grant that
 * references the entitlement, read under the model's read lock. When the prompt is confirmed, each
 * checked role gets the entitlement reference added to its single-principal grant in the
 * application's policy. That grant is found or created as needed.
 */
package oracle.jdevimpl.jazn.entitlements;

import java.util.Collection;
import java.util.TreeSet;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.approles.AppRoleRow;
import oracle.jdevimpl.jazn.approles.SelectAppRolesPanel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.GranteeModel;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.PrincipalModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.table.CheckableTableRow;

public class AddRoleGrantAction extends JaznDataPopupAction
{
  private AbstractListEditComponent _listEditComponent;

  /**
    * Creates an AddRoleGrantAction which populates the granted-to list in the
    * given entitlements panel.
    *
    * @param entitlementsPanel The <CODE>EntitlementsPanel</CODE> - right pane of the
    *                          editor containing the current entitlement.
    * @param listEditComponent The <CODE>AbstractListEditComponent</CODE> - usually a <CODE>GrantedToEditor</CODE>.
    */
  public AddRoleGrantAction(EntitlementsPanel entitlementsPanel,
                            AbstractListEditComponent listEditComponent)
  {
    super(entitlementsPanel, JaznBundle.get("ENTITLEMENT_ADD_ROLE_GRANT_ACTION"), "add.png"); // i18n
  }

  protected JaznDataPromptedTransaction createPromptedTransaction()
  {
    return new JaznDataPromptedTransaction()
        {
            // The role list is taken once, when this anonymous transaction is built, so it
            // reflects the model at that moment.
            SelectAppRolesPanel _panel =
                new SelectAppRolesPanel(_hostPanel, getAvailableAppRoles());

            public ModalPanel getModalPanel()
            {
                return _panel.toModalPanel();
            }

            public void performTransactionTask(AbstractModel transaction)
            {
                // The entitlement name comes from the master list's current selection at commit
                // time, the same name used to filter the popup's list.
                String entitlementName =
                    ((EntitlementsPanel)_hostPanel).getMasterListEditor().getSelectedEntitlementName();
                // getOrCreateApplication and getOrCreateJaznPolicy let the first grant succeed
                // even when the application or its policy does not exist yet.
                ApplicationModel application =
                    ((EntitlementsPanel)_hostPanel).getOrCreateApplication(transaction);
                JaznPolicyModel jaznPolicy = application.getOrCreateJaznPolicy();
                
                for (CheckableTableRow ctr : _panel.getSelectedRows())
                {
                    AppRoleRow row = (AppRoleRow)ctr;  // always succeeds
                
                    String principalClass = row.getAppRoleClass();
                    String principalName = row.getName();
                    // The test-all role is special-cased: when it is picked with the
                    // ApplicationRole class, the application's autoCreateTestAllAppRole runs
                    // before the grant is looked up.
                    if (ModelUtil.areEqual(principalName, "test-all") &&
                        ModelUtil.areEqual(principalClass, "oracle.security.jps.service.policystore.ApplicationRole"))
                      application.autoCreateTestAllAppRole();

                    // Reusing the grant found for this principal class and name keeps one grant
                    // per role, with the entitlement added to its references.
                    GrantModel grant = 
                        jaznPolicy.findOrCreateSinglePrincipalGrant(principalClass, principalName);
                    grant.addEntitlementRef(entitlementName);
                }
            }
        };
  }
  
  Collection<CheckableTableRow> getAvailableAppRoles()
  {
    // The model is read under its read lock, and the finally block releases the lock even if the
    // lookup throws.
    AbstractModel model = _hostPanel.getModel();
    model.acquireReadLock();
    try
    {
        ApplicationModel application = ((EntitlementsPanel)_hostPanel).getApplication(model);
        return getAvailableAppRoles(application);
    }
    finally
    {
        model.releaseReadLock();
    }
  }
  
  Collection<CheckableTableRow> getAvailableAppRoles(ApplicationModel application)
  {
    // TreeSet.remove matches by compareTo, not equals, so the probe row built below must compare
    // equal to the row that getAllRoles put in the set. That probe passes null for its last two
    // arguments.
    TreeSet<CheckableTableRow> availableRoles = new TreeSet<CheckableTableRow>();
    AppRoleRow.getAllRoles(application, availableRoles);  
  
    String entitlementName =
        ((EntitlementsPanel)_hostPanel).getMasterListEditor().getSelectedEntitlementName();
        
    for (GrantModel grant : application.getGrants())
    {
       // Only grants that reference the selected entitlement matter, and a grant with no grantee
       // is skipped.
       if (grant.hasEntitlementRef(entitlementName))
       {
           GranteeModel grantee = grant.getGrantee();
           if (grantee == null)
               continue;
               
           for (PrincipalModel principal : grantee.getPrincipals())
           {
               String principalClass = principal.getPrincipalClass();
               // Principals of these three role classes count as already granted and are dropped
               // from the list; any other principal class leaves it unchanged. For example, if the
               // entitlement is already granted to application role R, R is not offered again.
               if (ModelUtil.areEqual(principalClass, "oracle.security.jps.service.policystore.ApplicationRole") ||
                   ModelUtil.areEqual(principalClass, "oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl") ||
                   ModelUtil.areEqual(principalClass, "oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl"))
               {
                   AppRoleRow grantedRole = new AppRoleRow(principalClass, principal.getPrincipalName(), null, null);
                   availableRoles.remove(grantedRole);
               }
           }
       }
    }    
    
    return availableRoles;
  }
}
