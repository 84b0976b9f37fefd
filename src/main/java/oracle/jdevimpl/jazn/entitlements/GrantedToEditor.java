/*
 * Lists the application roles to which the selected entitlement is granted, for the entitlements
 * page's detail area. The list component is created lazily by getComponent, and the other methods
 * delegate to it, so getComponent must run before refreshContents, getSelectedItems or
 * itemToPrincipal. A refresh scans the selected application's grants and keeps only those that
 * reference the current entitlement. It shows their role principals sorted case-insensitively, and
 * add and remove actions are enabled only while an entitlement is selected.
 */
package oracle.jdevimpl.jazn.entitlements;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.ToStringComparator;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.GranteeModel;
import oracle.jdevimpl.jazn.model.PrincipalGrantee;
import oracle.jdevimpl.jazn.model.PrincipalModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

public class GrantedToEditor
{
  private EntitlementsPanel _entitlementsPanel;
  private GrantedToListEditComponent _listEditComponent;
  private JaznDataContext _jaznDataContext;

  public GrantedToEditor(EntitlementsPanel entitlementsPanel)
  {
    _entitlementsPanel = entitlementsPanel;
    _jaznDataContext = entitlementsPanel.getJaznDataContext();
  }

  /**
   * Creates the inner component on first call and reuses it afterwards.
   */
  public JComponent getComponent()
  {
    if (_listEditComponent == null)
    {
      _listEditComponent = new GrantedToListEditComponent();
    }
    return _listEditComponent.getComponent();
  }

  void refreshContents(AbstractModel model)
  {
    _listEditComponent.refreshContents(model);
  }

  Object[] getSelectedItems()
  {
    return _listEditComponent.getSelectedItems();
  }

  PrincipalGrantee itemToPrincipal(Object item)
  {
    return _listEditComponent.itemToPrincipal(item);
  }

  private class GrantedToListEditComponent extends AbstractListEditComponent
  {
    AddRoleGrantAction _addRoleGrant;
    DeleteRoleGrantAction _deleteRoleGrant;

    GrantedToListEditComponent()
    {
      super(JaznBundle.get("ENTITLEMENT_GRANTED_TO_LIST_TITLE"));
    }

    /**
     * The current selection is captured before the items are replaced, so it can be restored by
     * its display text afterwards.
     */
    void refreshContents(AbstractModel model)
    {
      Object selectedValue = getList().getSelectedValue();

      ArrayList<AbstractListEditComponent.DefaultListItem> items = new ArrayList<AbstractListEditComponent.DefaultListItem>();
      // Under the global policy, or when no application exists, the list ends up empty.
      if (_jaznDataContext.isApplicationPolicySelected())
      {
        String entitlementName = _entitlementsPanel.getEntitlementName();
        ApplicationModel application = _jaznDataContext.getApplication(model);
        if (application != null)
        {
          for (GrantModel grant : application.getGrants())
          {
            if (grant.hasEntitlementRef(entitlementName))
            {
              GranteeModel grantee = grant.getGrantee();
              if (grantee != null)
              {
                for (PrincipalModel principal : grantee.getPrincipals())
                {
                  String principalClass = principal.getPrincipalClass();
                  // Only the three listed role principal classes are shown; principals of any
                  // other class in the same grant are skipped.
                  if ("oracle.security.jps.service.policystore.ApplicationRole".equals(principalClass) ||
                      "oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl".equals(principalClass) ||
                      "oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl".equals(principalClass))
                  {
                    String principalName = principal.getPrincipalName();
                    PrincipalGrantee pg = new PrincipalGrantee(principalClass, principalName);
                    Icon userIcon = ImageLoader.getImageIcon("applicationrole.png");
                    items.add(new PrincipalListItem(userIcon, pg));
                  }
                }
              }
            }
          }
        }
      }

      // Example: items named "Viewer", "admin" and "Editor" sort as admin, Editor, Viewer.
      Collections.sort(items, ToStringComparator.CASE_INSENSITIVE_ASCENDING);

      setListItems(items);
      // Restores the previous selection by its text; if no item had been selected, the first item
      // is chosen so a non-empty list always has a selection.
      if (selectedValue != null)
      {
        selectListItem(selectedValue.toString());
      }
      else if (getList().getModel().getSize() != 0)
      {
        // If the list contains items, we should always have a selected item.
        selectListItem(0);
      }

      setActionsEnabled(_entitlementsPanel.getEntitlementName() != null);
    }

    public Action[] createAddActions()
    {
      // The add action receives this list component, while the remove action below receives the
      // outer editor, which gives access to the selected items and their principals.
      _addRoleGrant = new AddRoleGrantAction(_entitlementsPanel, this);
      return new Action[]{_addRoleGrant};
    }

    public Action createRemoveAction()
    {
      _deleteRoleGrant = new DeleteRoleGrantAction(_entitlementsPanel, GrantedToEditor.this);
      return _deleteRoleGrant;
    }

    /**
     * Callers must pass items from this list, since each one is cast to PrincipalListItem.
     */
    PrincipalGrantee itemToPrincipal(Object item)
    {
      return ((PrincipalListItem)item)._principal;
    }
  }

  /**
   * A list item that shows the principal's name and keeps the full grantee, class included, for
   * the add and remove actions.
   */
  class PrincipalListItem extends AbstractListEditComponent.DefaultListItem
  {
    private PrincipalGrantee _principal;

    PrincipalListItem(Icon icon, PrincipalGrantee principal)
    {
      super(icon, principal.getPrincipalName());
      _principal = principal;
    }
  }
}
