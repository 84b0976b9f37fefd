/*
 * Lists the grantees (codesource URLs and principals) that the current JAZN policy grants the
 * resource chosen in ResourceGrantsPanel, and lets the user add or remove such grants.
 * refreshContents rebuilds the list from the model and reselects the last grantee by its text, and
 * the selection listener reports user selections back to the panel. Each add action opens a dialog
 * offering only candidates not yet granted the resource, adds list items, then writes the grant
 * through createPermissionGrant. The remove action deletes the permission only for direct entries.
 * A filter toggle decides whether principals reached through entitlements are shown, and a custom
 * renderer marks entries whose grant lacks the actions the resource type defines.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataAction;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataImmediateAction;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ListEditComponentModel;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.approles.AppRoleRow;
import oracle.jdevimpl.jazn.approles.SelectAppRolesPanel;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.AbstractGrantee;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.CodesourceGrantee;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.GrantedResourceKey;
import oracle.jdevimpl.jazn.model.GranteeModel;
import oracle.jdevimpl.jazn.model.JaznDataModel;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.MemberResourceModel;
import oracle.jdevimpl.jazn.model.PermissionModel;
import oracle.jdevimpl.jazn.model.PolicyStoreModel;
import oracle.jdevimpl.jazn.model.PrincipalGrantee;
import oracle.jdevimpl.jazn.model.PrincipalModel;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.roles.EnterpriseRoleRow;
import oracle.jdevimpl.jazn.roles.SelectEnterpriseRolesPanel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.users.SelectUsersPanel;
import oracle.jdevimpl.jazn.users.UserRow;

/**
 * List editor whose items are GranteeListItem instances. refreshActionButtons dereferences the
 * fields set by createAddActions, createRemoveAction and getFilterActions, so those factory
 * methods must have run before any refresh.
 */
public class GrantedToListEditor extends AbstractListEditComponent
{
  /**
   * The panel and context fields are assigned before buildComponent, because the action and filter
   * constructors in this class read _resourceGrantsPanel, and any of them created while building
   * must see it set.
   */
  public GrantedToListEditor(ResourceGrantsPanel panel)
  {
    super(JaznBundle.get("RESOURCE_GRANTED_TO_LIST_TITLE"), false);

    _resourceGrantsPanel = panel;
    _jaznDataContext = panel.getJaznDataContext();

    buildComponent();

    getList().getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        // Selection changes made while the panel is initializing are ignored, so programmatic
        // selection during setup neither overwrites the remembered grantee nor notifies the panel.
        if (!_resourceGrantsPanel.isInitializing())
        {
          // The text is remembered rather than the item because refreshContents replaces every
          // item object, so only the name can be matched afterwards.
          _lastSelectedGrantee = getSelectedItemText();
          _resourceGrantsPanel.fireGranteeSelectionChanged();
        }
      }
    });
  }

  /**
   * Rebuilds the items for the current resource key. Given a grant whose grantee has a codesource
   * and principals R1 and R2, and one permission matching the key with actions set, the grant
   * yields three direct items marked as having actions. If the filter is on, it also yields one
   * entitlement item per principal for each of its entitlement refs that names a matching
   * entitlement. With no key or no policy, the list is emptied.
   */
  void refreshContents(AbstractModel model)
  {
    ArrayList items = new ArrayList();
    GrantedResourceKey resourceKey = _resourceGrantsPanel.getGrantedResourceKey();

    if (resourceKey != null)
    {
      Object selectedGrantee = getList().getSelectedValue();

      JaznPolicyModel jaznPolicy = _jaznDataContext.getJaznPolicy(model);

      if (jaznPolicy != null)
      {
        // Computed once per refresh, not per grant. It is an empty map unless the application
        // policy is selected.
        Map<String, Boolean> entitlementActionStatus = getEntitlementActionStatus(model, resourceKey);

        for (GrantModel grant : jaznPolicy.getGrants())
        {
          GranteeModel grantee = grant.getGrantee();
          // A grant without a grantee contributes nothing, neither direct items nor entitlement
          // items.
          if (grantee == null)
            continue;

          boolean hasPermission = false;
          boolean hasPermissionActions = false;
          // All matching permissions are scanned, so the grant counts as having actions if at
          // least one matching permission has a non-empty action string.
          for (PermissionModel permission : grant.getPermissions())
          {
            if (resourceKey.matchesPermission(permission))
            {
              hasPermission = true;
              if (ModelUtil.hasLength(permission.getPermissionActions()))
                hasPermissionActions = true;
            }
          }

          if (hasPermission)
          {
            String codesource = grantee.getCodesourceUrl();
            if (ModelUtil.hasLength(codesource))
              items.add(new GranteeListItem(codesource, new CodesourceGrantee(codesource), null, hasPermissionActions));

            for (PrincipalModel principal : grantee.getPrincipals())
            {
              String principalClass = principal.getPrincipalClass();
              String principalName = principal.getPrincipalName();
              items.add(new GranteeListItem(principalName, new PrincipalGrantee(principalClass, principalName),
                                            null, hasPermissionActions));
            }
          }

          // Entitlement items do not depend on the grant having a direct matching permission. A
          // principal can therefore appear several times: once directly and once for each matching
          // entitlement ref, each time with its own icon and tooltip.
          if (_showGrantsFromEntitlements._value)
          {
            for (String entitlementRef : grant.getEntitlementRefs())
            {
              // The map is ordered case-insensitively, so a ref matches an entitlement name that
              // differs only in letter case.
              if (entitlementActionStatus.containsKey(entitlementRef))
              {
                for (PrincipalModel principal : grantee.getPrincipals())
                {
                  String principalClass = principal.getPrincipalClass();
                  String principalName = principal.getPrincipalName();

                  // Comparing with == is reliable here because getEntitlementActionStatus stores
                  // only the Boolean.TRUE and Boolean.FALSE constants.
                  boolean hasEntitlementActions = entitlementActionStatus.get(entitlementRef) == Boolean.TRUE;

                  items.add(new GranteeListItem(principalName, new PrincipalGrantee(principalClass, principalName), entitlementRef,
                                                hasEntitlementActions));
                }
              }
            }
          }
        }
      }
    }

    // The whole item list is replaced and then sorted, so new items appear in sorted order rather
    // than in grant order.
    setListItems(items);
    
    ((ListEditComponentModel)getList().getModel()).sortAscending();
    
    if (getList().getModel().getSize() > 0)
    {
      //try to reselect last grantee selection based on its name
      if (_lastSelectedGrantee != null)
        selectListItem(_lastSelectedGrantee);
      
      //select first item if nothing else selected
      if (getList().isSelectionEmpty())
        selectListItem(0);
    }
    else
      getList().clearSelection();

    // Done last because whether removal is enabled depends on the selection just set.
    refreshActionButtons();
  }

  //returns a map from entitlement name to boolean, which indicates whether the entitlement
  //member resource has grant actions
  private Map<String, Boolean> getEntitlementActionStatus(AbstractModel model, GrantedResourceKey resourceKey)
  {
    // Outside the application policy, no entitlements are consulted. The empty map makes every
    // containsKey in refreshContents false, so no entitlement items appear there.
    if (_jaznDataContext.isApplicationPolicySelected())
    {
      // A case-insensitive TreeMap merges entitlements whose names differ only in case into one
      // entry.
      Map<String, Boolean> entitlementActionStatus = new TreeMap<String, Boolean>(String.CASE_INSENSITIVE_ORDER);

      ApplicationModel application = _jaznDataContext.getApplication(model);
      if (application != null)
      {
        for (EntitlementModel entitlement : application.getEntitlements())
        {
          boolean hasResource = false;
          boolean hasActions = false;

          for (MemberResourceModel mr : entitlement.getMemberResources())
          {
            if (resourceKey.matchesMemberResource(mr))
            {
              hasResource = true;
              if (ModelUtil.hasLength(mr.getActions()))
                hasActions = true;
            }
          }
          
          if (hasResource)
          {
            //prefer to choose entitlement with actions if such exists, even if
            //there is already one without actions that we could choose otherwise
            if (entitlementActionStatus.get(entitlement.getName()) != Boolean.TRUE)
            {
              entitlementActionStatus.put(entitlement.getName(), hasActions ? Boolean.TRUE : Boolean.FALSE);
            }
          }
        }
      }

      return entitlementActionStatus;
    }
    else
    {
      return Collections.EMPTY_MAP;
    }
  }

  /**
   * Add actions are enabled only when the panel's resource instance exists and is grantable.
   * Adding application roles also needs the application policy to be selected. Remove is enabled
   * only when the selection contains a direct item.
   */
  protected void refreshActionButtons()
  {
    super.refreshActionButtons();

    ResourceInstance ri = _resourceGrantsPanel.getResourceInstance();
    boolean enableAdd = ri != null && ri.isGrantable();

    getAddAction().setEnabled(enableAdd);
    _addAppRoleAction.setEnabled(enableAdd && _jaznDataContext.isApplicationPolicySelected());
    _addUserAction.setEnabled(enableAdd);
    _addEnterpriseRoleAction.setEnabled(enableAdd);
    _addCodeSourceAction.setEnabled(enableAdd);

    _removeGranteeAction.setEnabled(hasDeletableSelection());

    // Finds the toolbar button bound to the filter action and syncs its pressed state with the
    // filter value. The result is used without a null check, so the filter action must be on the
    // control bar.
    JButton showGrantsFromEntitlements = PanelUtil.findActionButton(getControlBar(), _showGrantsFromEntitlements._action);
    showGrantsFromEntitlements.setSelected(_showGrantsFromEntitlements._value);
  }

  //returns true if the list selection contains any grants that can be deleted
  private boolean hasDeletableSelection()
  {
    Object[] selected = getSelectedItems();

    if (selected != null)
    for (Object item : selected)
    {
      GranteeListItem listItem = (GranteeListItem)item;
      if (listItem.getEntitlementRef() == null)
        return true;
    }

    return false;
  }

  @Override
  public String getAddButtonName()
  {
    return JaznBundle.get("RESOURCE_GRANTED_TO_ADD_GRANTEE");
  }

  @Override
  public Action[] createAddActions()
  {
    _addAppRoleAction = new AddAppRoleAction();
    _addUserAction = new AddUserAction();
    _addEnterpriseRoleAction = new AddEnterpriseRoleAction();
    _addCodeSourceAction = new AddCodeSourceAction();

    return new Action[] { _addAppRoleAction, _addUserAction, _addEnterpriseRoleAction, _addCodeSourceAction};
  }

  @Override
  public Action createRemoveAction()
  {
    _removeGranteeAction = new RemoveGranteeAction();
    return _removeGranteeAction;
  }

  @Override
  public Action[] getFilterActions()
  {
    // The filter starts as true, so entitlement entries are shown by default. Each call replaces
    // the field with a new Filter, and refreshContents reads its value.
    _showGrantsFromEntitlements = new Filter(
      JaznBundle.get("RESOURCE_GRANTED_TO_ENTITLEMENTS_FILTER"),
      ImageLoader.getImageIcon("reference.png"),
      true);

    return new Action[] { _showGrantsFromEntitlements._action };
  }

  //filter setting
  class Filter
  {
    Filter(String name, Icon icon, boolean value)
    {
      _value = value;
      _action = new JaznDataAction(_resourceGrantsPanel, name, icon) {
        public void actionPerformed(ActionEvent e) {
          _value = !_value;
          JButton button = (JButton)e.getSource();
          button.setSelected(_value);
          _resourceGrantsPanel.fireGrantedToFilterChanged();
        }
      };
    }

    private Action _action;
    private boolean _value;
  }

  /**
   * Returns null for an empty or multiple selection, so callers only get a grantee when exactly
   * one item is selected.
   */
  AbstractGrantee getSelectedGrantee()
  {
    if (hasSingleSelection())
      return ((GranteeListItem)getList().getSelectedValue()).getGrantee();
    else
      return null;
  }

  /**
   * Null is returned both for a multiple or empty selection and for a single direct item, since
   * direct items store no entitlement ref.
   */
  String getSelectedEntitlementRef()
  {
    if (hasSingleSelection())
      return ((GranteeListItem)getList().getSelectedValue()).getEntitlementRef();
    else
      return null;
  }

  /**
   * A null entitlementRef marks a direct grant, shown with an empty icon; otherwise the reference
   * icon is shown. The text is both the displayed label and the key used to reselect the item.
   */
  private class GranteeListItem extends AbstractListEditComponent.DefaultListItem
  {
    GranteeListItem(String text, AbstractGrantee abstractGrantee, String entitlementRef, boolean hasActions)
    {
      super(entitlementRef == null ? OracleIcons.getIcon("Empty.gif") : ImageLoader.getImageIcon("reference.png"), text);
      _abstractGrantee = abstractGrantee;
      _entitlementRef = entitlementRef;
      _hasActions = hasActions;
    }

    AbstractGrantee getGrantee()
    {
      return _abstractGrantee;
    }

    String getEntitlementRef()
    {
      return _entitlementRef;
    }

    boolean hasActions()
    {
      return _hasActions;
    }

    @Override
    public String getToolTipText()
    {
      // The missing-actions error takes precedence, so an entitlement item with that error shows
      // the error instead of its entitlement tooltip.
      if (hasMissingActionsError())
        return JaznBundle.get("RESOURCE_GRANTED_TO_MISSING_ACTIONS_ERROR");
      else if (_entitlementRef == null)
        return super.getToolTipText();
      else
        return MessageFormat.format(JaznBundle.get("RESOURCE_GRANTED_TO_ENTITLEMENT_TOOLTIP"), _entitlementRef);
    }
    
    /**
     * True when the item carries no actions but the panel's resource type defines some. For
     * example, a type with actions "view" and an item built with hasActions false gives true; with
     * no resource type it is always false.
     */
    public boolean hasMissingActionsError()
    {
      ResourceType rt = _resourceGrantsPanel.getResourceType();
      
      return !hasActions() && rt != null && ModelUtil.hasLength(rt.getActions());
    }

    private AbstractGrantee _abstractGrantee;
    private String _entitlementRef;
    private boolean _hasActions;
  }

  /**
   * getModalPanel builds the dialog and keeps it in _panel, and performTransactionTask then reads
   * its selected rows, so the dialog must be shown before the task runs.
   */
  private class AddAppRoleAction extends JaznDataPopupAction
  {
    AddAppRoleAction()
    {
      super(_resourceGrantsPanel, JaznBundle.get("RESOURCE_GRANTED_TO_ADD_APP_ROLE_ACTION"), (Icon)null);
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        SelectAppRolesPanel _panel;

        public ModalPanel getModalPanel()
        {
          Set<CheckableTableRow> availableAppRoles = getAvailableAppRoles();
          _panel = new SelectAppRolesPanel(_resourceGrantsPanel, availableAppRoles);

          return _panel.toModalPanel();
        }

        public void performTransactionTask(AbstractModel model)
        {
          for (CheckableTableRow ctr : _panel.getSelectedRows())
          {
            AppRoleRow row = (AppRoleRow)ctr;

            String principalClass = row.getAppRoleClass();
            String principalName = row.getName();
            AbstractGrantee abstractGrantee = new PrincipalGrantee(principalClass, principalName);
            
            // The item is added straight to the list model so it is visible and selectable at
            // once, before the grant is written below.
            getListModel().addElement(
              new GranteeListItem(principalName,
                new PrincipalGrantee(principalClass, principalName),
                null, false));
  
            selectListItem(principalName);
            
            // Only the role named by the literal "test-all" with the application role class
            // triggers this. The application is fetched or created and asked to create that role
            // before the grant refers to it.
            if (ModelUtil.areEqual(principalName, "test-all") &&
                ModelUtil.areEqual(principalClass,"oracle.security.jps.service.policystore.ApplicationRole"))
            {
              ApplicationModel application = _resourceGrantsPanel.getOrCreateApplication(model);
              application.autoCreateTestAllAppRole();
            }

            // Writes the grant for each selected role in turn, inside the same transaction model.
            createPermissionGrant(model, abstractGrantee);
          }
        }
      };
    }
  }

  class AddUserAction extends JaznDataPopupAction
  {
    AddUserAction()
    {
      super(_resourceGrantsPanel, JaznBundle.get("RESOURCE_GRANTED_TO_ADD_USER_ACTION"), (Icon)null);
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        SelectUsersPanel _panel;

        public ModalPanel getModalPanel()
        {
          Set<CheckableTableRow> available = getAvailableUsers();
          _panel = new SelectUsersPanel(_resourceGrantsPanel, available);

          return _panel.toModalPanel();
        }

        public void performTransactionTask(AbstractModel model)
        {
          for (CheckableTableRow ctr : _panel.getSelectedRows())
          {
            UserRow row = (UserRow)ctr;

            // Users picked here are always granted with this one fixed user principal class, which
            // is the same class getAvailableUsers checks when excluding users already granted.
            String principalClass = "oracle.security.jps.internal.core.principals.JpsXmlUserImpl";
            String principalName = row.getName();
            AbstractGrantee abstractGrantee = new PrincipalGrantee("oracle.security.jps.internal.core.principals.JpsXmlUserImpl", principalName);

            getListModel().addElement(
              new GranteeListItem(principalName,
                new PrincipalGrantee("oracle.security.jps.internal.core.principals.JpsXmlUserImpl", principalName),
                null, false));

            selectListItem(principalName);

            createPermissionGrant(model, abstractGrantee);
          }
        }
      };
    }
  }


  class AddEnterpriseRoleAction extends JaznDataPopupAction
  {
    AddEnterpriseRoleAction()
    {
      super(_resourceGrantsPanel, JaznBundle.get("RESOURCE_GRANTED_TO_ADD_ENTERPRISE_ROLE_ACTION"), (Icon)null);
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        SelectEnterpriseRolesPanel _panel;

        public ModalPanel getModalPanel()
        {
          Set<CheckableTableRow> available = getAvailableEnterpriseRoles();
          _panel = new SelectEnterpriseRolesPanel(_resourceGrantsPanel, available);

          return _panel.toModalPanel();
        }

        public void performTransactionTask(AbstractModel model)
        {
          for (CheckableTableRow ctr : _panel.getSelectedRows())
          {
            EnterpriseRoleRow row = (EnterpriseRoleRow)ctr;

            // Enterprise roles always use this fixed principal class, matching the class
            // getAvailableEnterpriseRoles excludes.
            String principalClass = "oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl";
            String principalName = row.getName();
            AbstractGrantee abstractGrantee = new PrincipalGrantee("oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl", principalName);

            getListModel().addElement(
              new GranteeListItem(principalName,
                new PrincipalGrantee("oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl", principalName),
                null, false));

            selectListItem(principalName);

            createPermissionGrant(model, abstractGrantee);
          }
        }
      };
    }
  }

  class AddCodeSourceAction extends JaznDataPopupAction
  {
    AddCodeSourceAction()
    {
      super(_resourceGrantsPanel, JaznBundle.get("RESOURCE_GRANTED_TO_ADD_CODE_SOURCE_ACTION"), (Icon)null);
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        SelectCodesourcesPanel _panel;

        public ModalPanel getModalPanel()
        {
          Collection<CheckableTableRow> available = getAvailableCodesourceRows();
          _panel = new SelectCodesourcesPanel(_resourceGrantsPanel, available);

          return _panel.toModalPanel();
        }

        public void performTransactionTask(AbstractModel model)
        {
          for (CheckableTableRow ctr : _panel.getSelectedRows())
          {
            // The dialog rows are built by getAvailableCodesourceRows, so each selected row is a
            // CodesourceRow.
            String codesourceUrl = ((CodesourceRow)ctr).getCodesourceUrl();

            getListModel().addElement(
              new GranteeListItem(codesourceUrl,
                  new CodesourceGrantee(codesourceUrl),
                  null, false));

            selectListItem(codesourceUrl);

            AbstractGrantee abstractGrantee = new CodesourceGrantee(codesourceUrl);
            createPermissionGrant(model, abstractGrantee);
          }
        }
      };
    }

    /**
     * Wraps each available codesource string in a row, keeping the sorted order of the set.
     */
    private Collection<CheckableTableRow> getAvailableCodesourceRows()
    {
      Collection<CheckableTableRow> rows = new ArrayList<CheckableTableRow>();
      Set<String> codesources = getAvailableCodesources();

      for (String codesource : codesources)
        rows.add(CodesourceRow.getInstance(codesource));

      return rows;
    }

    /**
     * Available codesources are all those known to the model minus any whose grant in the current
     * policy already has a permission for this resource. The read lock covers the whole walk and
     * is released in finally even if it throws.
     */
    private Set<String> getAvailableCodesources()
    {
      AbstractModel model = _jaznDataContext.getModel();
      model.acquireReadLock();

      try
      {
        // getAllCodesources returns a newly built TreeSet, so removing entries here alters only
        // this local copy.
        Set<String> codesources = getAllCodesources(model);
        GrantedResourceKey resourceKey = _resourceGrantsPanel.getGrantedResourceKey();
        JaznPolicyModel jaznPolicy = _jaznDataContext.getJaznPolicy(model);

        if (jaznPolicy != null && resourceKey != null)
        {
          for (GrantModel grant : jaznPolicy.getGrants())
          {
            GranteeModel grantee = grant.getGrantee();

            if (grantee != null)
            {
              String codesource = grantee.getCodesourceUrl();

              if (ModelUtil.hasLength(codesource))
                if (grant.hasPermission(resourceKey))
                  codesources.remove(codesource);
            }
          }
        }

        return codesources;
      }
      finally
      {
        model.releaseReadLock();
      }
    }

    //return all codesources present in the model
    private Set<String> getAllCodesources(AbstractModel model)
    {
      // A TreeSet keeps the result sorted and free of duplicates. It gathers codesources from
      // every application policy in the policy store, from the top-level policy, and from the
      // context's own codesource list.
      Set<String> result = new TreeSet<String>();

      //codesources in the policies
      JaznDataModel jaznData = _jaznDataContext.getJaznData(model);
      if (jaznData != null)
      {
        PolicyStoreModel policyStore = jaznData.getPolicyStore();
        
        if (policyStore != null)
        {
          for (ApplicationModel application : policyStore.getApplications())
          {
            JaznPolicyModel jaznPolicy = application.getJaznPolicy();
    
            if (jaznPolicy != null)
              addAllCodesources(jaznPolicy, result);
          }
        }

        JaznPolicyModel jaznPolicy = jaznData.getJaznPolicy();
  
        if (jaznPolicy != null)
          addAllCodesources(jaznPolicy, result);
      }

      //codesources in the codesource tree
      for (String codesource : _jaznDataContext.getCodesources())
        result.add(codesource);

      return result;
    }

    private void addAllCodesources(JaznPolicyModel jaznPolicy, Set<String> result)
    {
      for (GrantModel grant : jaznPolicy.getGrants())
      {
        GranteeModel grantee = grant.getGrantee();

        if (grantee != null)
        {
          String codesource = grantee.getCodesourceUrl();
          if (ModelUtil.hasLength(codesource) && !result.contains(codesource))
            result.add(codesource);
        }
      }
    }
  }

  /**
   * Starts from every user in the realm and removes those whose user-class principal already holds
   * a permission for the resource. Removal builds a row from the name alone, so it only works if
   * UserRow ordering treats such a row as equal to the realm's row. A null realm gives an empty
   * set.
   */
  private Set<CheckableTableRow> getAvailableUsers()
  {
    TreeSet<CheckableTableRow> availableUsers = new TreeSet<CheckableTableRow>();

    AbstractModel model = _resourceGrantsPanel.getModel();
    model.acquireReadLock();

    try
    {
      RealmModel realm = _jaznDataContext.getRealm(model);

      if (realm != null)
      {
        UserRow.getAllUsers(realm, availableUsers);
  
        JaznPolicyModel jaznPolicy = _jaznDataContext.getJaznPolicy(model);
        GrantedResourceKey resourceKey = _resourceGrantsPanel.getGrantedResourceKey();
  
        if (jaznPolicy != null && resourceKey != null)
        {
          for (GrantModel grant : jaznPolicy.getGrants())
          {
            for (PermissionModel permission : grant.getPermissions())
            {
              if (resourceKey.matchesPermission(permission))
              {
                GranteeModel grantee = grant.getGrantee();
                if (grantee != null)
                {
                  for (PrincipalModel principal : grantee.getPrincipals())
                  {
                    String principalClass = principal.getPrincipalClass();
  
                    if (ModelUtil.areEqual(principalClass, "oracle.security.jps.internal.core.principals.JpsXmlUserImpl"))
                    {
                      String principalName = principal.getPrincipalName();
                      UserRow grantedUser = new UserRow(principalName, null, null);
  
                      availableUsers.remove(grantedUser);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    finally
    {
      model.releaseReadLock();
    }

    return availableUsers;
  }

  /**
   * Works the same way as getAvailableUsers but for enterprise roles. It removes roles whose
   * enterprise-role-class principal already holds a permission matching the resource key.
   */
  private Set<CheckableTableRow> getAvailableEnterpriseRoles()
  {
    TreeSet<CheckableTableRow> availableRoles = new TreeSet<CheckableTableRow>();

    AbstractModel model = _resourceGrantsPanel.getModel();
    model.acquireReadLock();

    try
    {
      RealmModel realm = _jaznDataContext.getRealm(model);

      if (realm != null)
      {
        EnterpriseRoleRow.getAllRoles(realm, availableRoles);
  
        JaznPolicyModel jaznPolicy = _jaznDataContext.getJaznPolicy(model);
        GrantedResourceKey resourceKey = _resourceGrantsPanel.getGrantedResourceKey();
  
        if (jaznPolicy != null && resourceKey != null)
        {
          for (GrantModel grant : jaznPolicy.getGrants())
          {
            for (PermissionModel permission : grant.getPermissions())
            {
              if (resourceKey.matchesPermission(permission))
              {
                GranteeModel grantee = grant.getGrantee();
                if (grantee != null)
                {
                  for (PrincipalModel principal : grantee.getPrincipals())
                  {
                    String principalClass = principal.getPrincipalClass();
  
                    if (ModelUtil.areEqual(principalClass, "oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl"))
                    {
                      String principalName = principal.getPrincipalName();
                      EnterpriseRoleRow grantedRole = new EnterpriseRoleRow(principalName, null, null);
  
                      availableRoles.remove(grantedRole);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    finally
    {
      model.releaseReadLock();
    }

    return availableRoles;
  }

  /**
   * Unlike the user and enterprise role lookups, this scans the application's own grants rather
   * than the context's policy. It excludes principals of three role classes, comparing rows built
   * from both class and name.
   */
  private Set<CheckableTableRow> getAvailableAppRoles()
  {
    TreeSet<CheckableTableRow> availableRoles = new TreeSet<CheckableTableRow>();

    AbstractModel model = _resourceGrantsPanel.getModel();
    model.acquireReadLock();

    try
    {
      ApplicationModel application = _resourceGrantsPanel.getApplication(model);
      AppRoleRow.getAllRoles(application, availableRoles);

      GrantedResourceKey resourceKey = _resourceGrantsPanel.getGrantedResourceKey();
      if (application != null && resourceKey != null)
      {
        for (GrantModel grant : application.getGrants())
        {
          for (PermissionModel permission : grant.getPermissions())
          {
            if (resourceKey.matchesPermission(permission))
            {
              GranteeModel grantee = grant.getGrantee();
              if (grantee != null)
              {
                for (PrincipalModel principal : grantee.getPrincipals())
                {
                  String principalClass = principal.getPrincipalClass();

                  if (ModelUtil.areEqual(principalClass, "oracle.security.jps.service.policystore.ApplicationRole") ||
                      ModelUtil.areEqual(principalClass, "oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl") ||
                      ModelUtil.areEqual(principalClass, "oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl"))
                  {
                    String principalName = principal.getPrincipalName();
                    AppRoleRow grantedRole = new AppRoleRow(principalClass, principalName, null, null);
                    availableRoles.remove(grantedRole);
                  }
                }
              }
            }
          }
        }
      }
    }
    finally
    {
      model.releaseReadLock();
    }

    return availableRoles;
  }

  // ignore entitlement refs for now!
  private void createPermissionGrant(AbstractModel model, AbstractGrantee abstractGrantee)
  {
    GrantedResourceKey resourceKey = _resourceGrantsPanel.getGrantedResourceKey();

    if (resourceKey == null)
      return;

    JaznPolicyModel jaznPolicy = _jaznDataContext.getOrCreateJaznPolicy(model);
    
    //find a grant with the given permission and a grantee that is either empty or our grantee
    for (GrantModel grant : jaznPolicy.getGrants())
    {
      if (grant.hasPermission(resourceKey) && !grant.hasOtherPermissions(resourceKey))
      {
        // A missing grantee is created empty here, and an empty grantee has no other items, so
        // such a grant is always reused.
        GranteeModel grantee = grant.getOrCreateGrantee();
        if (!abstractGrantee.hasOtherItems(grantee))
        {
          if (!abstractGrantee.isInGrantee(grantee))
            abstractGrantee.addTo(grantee);
          // Returning here stops after the first suitable grant, so the grantee is never added to
          // two grants for the same resource by this path.
          return;
        }
      }
    }

    //create the grantee as the only grantee in the grant
    GrantModel grant = jaznPolicy.findOrCreateSingleGranteeGrant(abstractGrantee);

    //create the matching permission
    PermissionModel permission = grant.addPermission();
    permission.setPermissionClass(resourceKey.getPermissionClass());
    permission.setPermissionName(resourceKey.getPermissionName());

    ResourceType rt = _resourceGrantsPanel.getResourceType();
    // Without a resource type, the new permission keeps no actions, and no default actions are
    // applied.
    if (rt != null)
      permission.setPermissionActions(rt.getActionsGrantedByDefault());
  }

  /**
   * Removes the resource's permission from each selected direct grantee, skipping entitlement
   * items. A removed codesource is first added back to the context's codesource list, so
   * getAllCodesources still offers it afterwards.
   */
  private class RemoveGranteeAction extends JaznDataImmediateAction
  {
    RemoveGranteeAction()
    {
      super(_resourceGrantsPanel, JaznBundle.get("RESOURCE_GRANTED_TO_REMOVE_GRANTEE_ACTION"), "delete.png");
    }
 
    public void performTransactionTask(AbstractModel model)
    {
      GrantedResourceKey resourceKey = _resourceGrantsPanel.getGrantedResourceKey();
      JaznPolicyModel jaznPolicy = _jaznDataContext.getJaznPolicy(model);
      Object[] selected = getSelectedItems();

      // Nothing is changed when there is no resource key, no policy or no selection.
      if (resourceKey == null || jaznPolicy == null || selected == null)
        return;

      for (Object item : selected)
      {
        GranteeListItem listItem = (GranteeListItem)item;

        if (listItem.getEntitlementRef() == null)
        {
          AbstractGrantee abstractGrantee = listItem._abstractGrantee;

          if (abstractGrantee instanceof CodesourceGrantee)
          {
            String codesourceUrl = ((CodesourceGrantee)abstractGrantee).getCodesourceUrl();
            _jaznDataContext.addCodesource(codesourceUrl);
          }

          jaznPolicy.removePermissionFromGrantee(resourceKey, abstractGrantee);
        }
      }
    }
  }

  @Override
  protected ListCellRenderer createListCellRenderer()
  {
    return new GranteeCellRenderer();
  }
  
  /**
   * One DetailIndicatorCellComponent is created lazily on the first render and reused for every
   * cell. The default renderer's output is used only as a source of styling.
   */
  class GranteeCellRenderer extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected,
                                                  boolean cellHasFocus)
    {
      // Let the list produce a correctly styled component, whose border, font and
      // enabled state are then copied to the detail indicator component.
      JComponent dummyComponent =
                 (JComponent)super.getListCellRendererComponent(list, value, index,
                                                                isSelected, cellHasFocus);

      if (_component == null)
        _component = new DetailIndicatorCellComponent(getList());
      
      GranteeListItem item = (GranteeListItem)value;

      //if there is an error, show error border
      _component.setErrorBorder(item.hasMissingActionsError());
      
      //if there is no error, we preserve the border to preserve the correct height
      if (item.hasActions())
        _component.setBorder(dummyComponent.getBorder());
      
      // Enabled state and font are copied on every call because the shared component otherwise
      // keeps values from the previously rendered cell.
      _component.setEnabled(dummyComponent.isEnabled());
      _component.setFont(dummyComponent.getFont());
      _component.setText(item.toString());
      _component.setIcon(item.getIcon());
      _component.setSelected(isSelected);
      // The detail arrow is shown only for items that carry actions, using the same flag that
      // decides the border copy above.
      _component.setArrowVisible(item.hasActions());

      return _component.getComponent();
    }

    private DetailIndicatorCellComponent _component;
  }

  /**
   * The display text of the last user selection, null until the user first selects an item.
   * Because items match by text, duplicate entries for the same principal reselect whichever one
   * selectListItem finds.
   */
  private String _lastSelectedGrantee;
  /**
   * Set by getFilterActions and null before that call. Both refreshContents and
   * refreshActionButtons read it.
   */
  private Filter _showGrantsFromEntitlements;
  private ResourceGrantsPanel _resourceGrantsPanel;
  private JaznDataContext _jaznDataContext;

  /**
   * Set by createAddActions and createRemoveAction, and enabled or disabled in
   * refreshActionButtons.
   */
  private AddAppRoleAction _addAppRoleAction;
  private AddUserAction _addUserAction;
  private AddEnterpriseRoleAction _addEnterpriseRoleAction;
  private AddCodeSourceAction _addCodeSourceAction;
  private RemoveGranteeAction _removeGranteeAction;
}
