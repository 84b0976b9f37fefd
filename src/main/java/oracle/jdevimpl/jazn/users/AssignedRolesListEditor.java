package oracle.jdevimpl.jazn.users;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorTransactionTask;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.ToStringComparator;
import oracle.jdevimpl.jazn.approles.AppRoleRow;
import oracle.jdevimpl.jazn.approles.SelectAppRolesPanel;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.PolicyStoreModel;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.roles.EnterpriseRoleRow;
import oracle.jdevimpl.jazn.roles.SelectEnterpriseRolesPanel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;

/**
 * Handles the editing of the assigned roles list (both appRoles and roles).
 */
public class AssignedRolesListEditor extends AbstractListEditComponent
{
  /** The host data panel. */
  private JaznDataPanel _hostPanel;
  /** The host jazn data context */
  private JaznDataContext _jaznDataContext;
  /** Provides information about the context in which the assigned to users are being edited. */
  private AssigneeDetailPanel _detailPanel;
  /** Assign AppRole action. See createAddActions. */
  private Action _assignAppRoleAction;
  /** Assign Enterprise Role action. See createAddActions. */
  private Action _assignEnterpriseRoleAction;
  /** RemoveRolesAction */
  private Action _removeRoles;

  /**
   * Construct the component.
   * @param hostPanel
   * @param labelText
   * @param detailPanel
   */
  public AssignedRolesListEditor(JaznDataPanel hostPanel, String labelText, AssigneeDetailPanel detailPanel)
  {
    super(labelText, false);
    _hostPanel = hostPanel;
    _jaznDataContext = hostPanel.getJaznDataContext();
    _detailPanel = detailPanel;
    // All fields are assigned before buildComponent() runs, so any method of this class that it
    // reaches already sees the host panel and the detail panel.
    buildComponent();
  }

  public Action [] createAddActions()
  {
    // The actions are created once and reused, so the enabled state set in refreshContents applies
    // to whatever component holds them.
    if (_assignAppRoleAction == null)
      _assignAppRoleAction = new AssignAppRoleAction(_hostPanel);
    if (_assignEnterpriseRoleAction == null)
      _assignEnterpriseRoleAction = new AssignEnterpriseRoleAction(_hostPanel);
    return new Action[]{_assignAppRoleAction, _assignEnterpriseRoleAction};
  }

  /**
   * @return The add button name.
   */
  public String getAddButtonName()
  {
    return JaznBundle.get("USER_ASSIGN_ROLES");
  }
  
  /**
   * @return The remove action.
   */
  public Action createRemoveAction()
  {
    if (_removeRoles == null)
      _removeRoles = getRemoveRolesAction();
    return _removeRoles;
  }

  /**
  * Refresh the content of the assignedRolesList, depending on the contents 
  * of the assignedToList, and the repository.
  */
  protected void refreshContents()
  {
    String memberName = _detailPanel.getAssignedToMemberName();
    // A null member name disables every action, because there is no member to assign roles to.
    setActionsEnabled(memberName != null);
    // This dereferences both add actions, so createAddActions must have run before refreshContents
    // is called.
    _assignEnterpriseRoleAction.setEnabled(memberName != null);
    _assignAppRoleAction.setEnabled(memberName != null);

    // Try to save current position
    Object selectedValue = getList().getSelectedValue();

    ArrayList<DefaultListItem> items = new ArrayList<DefaultListItem>();

    // "Flat" roles
    RealmModel realm = _detailPanel.getRealm(_detailPanel.getModel());
    if (realm != null)
    {
      String roleMemberType = _detailPanel.getMemberTypeForRoles();
      for (RoleModel candidate : realm.getRoles())
      {
        // Only roles that list this member under the detail panel's member type are shown.
        if (candidate.hasMember(roleMemberType, memberName))
        {
          items.add(new RoleAssignmentListItem(candidate.getName()));
        }
      }
    }

    // Application roles
    PolicyStoreModel policyStore =
      new PolicyStoreModel(_detailPanel.getModel(), _detailPanel.getKeys());
    // With no policy store, only enterprise roles are listed.
    if (!policyStore.isNull())
    {
      String appRoleMemberClass = _detailPanel.getMemberClassForAppRoles();
      for (ApplicationModel application : policyStore.getApplications())
      {
        for (AppRoleModel candidate : application.getAppRoles())
        {
          if (candidate.hasMember(appRoleMemberClass, memberName))
          {
            items.add(new AppRoleAssignmentListItem(candidate.getName()));
          }
        }
      }
    }

    // Enterprise roles and app roles are mixed and sorted case-insensitively by name. Example:
    // "admin", "Auditor", "viewer", whatever their kind.
    Collections.sort(items, ToStringComparator.CASE_INSENSITIVE_ASCENDING);

    setListItems(items);

    // May need to clear selection if it refers to
    // roles that have just been deleted.
    if (selectedValue != null)
    {
      selectListItem(selectedValue.toString());
    }
  }

  /**
   * List item for an enterprise role assigned to the current member. The items
   * are ordered by their toString() representation, which is the role name;
   * this subclass supplies the enterprise role icon.
   */
  private class RoleAssignmentListItem extends DefaultListItem
  {
    RoleAssignmentListItem(String name)
    {
      // The subclass exists so the remove action can tell enterprise roles from app roles by the
      // item's type.
      super(ImageLoader.getImageIcon("group_ena.png"), name);
    }
  }

  /**
   * See {@link RoleAssignmentListItem} for discussion.
   */
  private class AppRoleAssignmentListItem extends DefaultListItem
  {
    AppRoleAssignmentListItem(String name)
    {
      super(ImageLoader.getImageIcon("applicationrole.png"), name);
    }
  }

  /**
   * Refresh the list of roles and appRoles in this dialog depending on the
   * contents of the assignedToList.
   */
  public void updateUIComponents()
  {
    refreshContents();
  }

  /**
   * This implements the AssignRoleAction action. When this action is run, the AssignRole dialog
   * is used to collect a selection of roles, and the corresponding AssignRole JaznData objects are
   * created and added to the jazn model.
   */
  class AssignAppRoleAction extends JaznDataPopupAction
  {
    AssignAppRoleAction(JaznDataPanel hostPanel)
    {
      super(hostPanel, JaznBundle.get("USER_ASSIGN_APP_ROLE_ACTION"), (Icon)null);
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        /**
         * Keeps track of the panel created during getModalPanel(). Used in the
         * corresponding performTransactionTask() call.
         */
        SelectAppRolesPanel _panel;

        public ModalPanel getModalPanel()
        {
          // Gather the possible roles, and pass them to a dialog to be selected.
          Collection<CheckableTableRow> availableRoles = getUnassignedAppRoles();
          // The panel is kept so performTransactionTask, which runs after the dialog closes, reads
          // the rows selected in this same dialog.
          _panel = new SelectAppRolesPanel(_hostPanel, availableRoles);
          return _panel.toModalPanel();
        }

        public void performTransactionTask(AbstractModel model)
        {
          // For each selected role, add the current member to it
          // if it is not already a member.
          String memberName = _detailPanel.getAssignedToMemberName();
          String appRoleMemberClass = _detailPanel.getMemberClassForAppRoles();
          // The application is created in the model if it is missing, inside the transaction.
          ApplicationModel application =
             _hostPanel.getParentTabs().getOrCreateApplication(model);
          for (CheckableTableRow ctr : _panel.getSelectedRows())
          {
            AppRoleRow appRoleRow = (AppRoleRow)ctr;
            AppRoleModel appRole = application.findAppRole(appRoleRow.getName());
            // Only the test-all role is created when it is missing. Other selected roles that are
            // not found are skipped.
            if (appRole == null && appRoleRow.isTestAllRole())
            {
              appRole = application.autoCreateTestAllAppRole();
            }
            
            if (appRole != null)
            {
              // The member is added only if it is not already a member, so it never appears twice.
              if (appRole.findMember(appRoleMemberClass, memberName) == null)
              {
                appRole.addMember(appRoleMemberClass, memberName);
              }
            }
          }
        }
      };
    }
  }

  class AssignEnterpriseRoleAction extends JaznDataPopupAction
  {
    AssignEnterpriseRoleAction(JaznDataPanel hostPanel)
    {
      super(hostPanel, JaznBundle.get("USER_ASSIGN_ENTERPRISE_ROLE_ACTION"), (Icon)null);
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        /**
         * Keeps track of the panel created during getModalPanel(). Used in the
         * corresponding performTransactionTask() call.
         */
        SelectEnterpriseRolesPanel _panel;

        public ModalPanel getModalPanel()
        {
          // Gather the possible roles, and pass them to a dialog to be selected.
          Collection<CheckableTableRow> availableRoles = getCandidateEnterpriseRoles();
          _panel = new SelectEnterpriseRolesPanel(_hostPanel, availableRoles);
          return _panel.toModalPanel();
        }

        public void performTransactionTask(AbstractModel model)
        {
          // For each selected role, add the current member to it
          // if it is not already a member.
          String roleMemberType = _detailPanel.getMemberTypeForRoles();
          String memberName = _detailPanel.getAssignedToMemberName();
          // The realm is created if missing. Selected roles that are not found in it are skipped.
          RealmModel realm = _jaznDataContext.getOrCreateRealm(model);
          for (CheckableTableRow ctr : _panel.getSelectedRows())
          {
            EnterpriseRoleRow row = (EnterpriseRoleRow)ctr;
            RoleModel role = realm.findRole(row.getName());
            if (role != null)
            {
              if (!role.hasMember(roleMemberType, memberName))
              {
                role.addMember(roleMemberType, memberName);
              }
            }
          }
        }
      };
    }
  }

  /* =====================================================================
   *
   * Removing assigned roles.
   *
   * ===================================================================== */

  /**
   * Get an action to remove one or more assigned roles. Intended to be bound to the
   * delete key in the user editor.
   * @return The action.
   */
  Action getRemoveRolesAction()
  {
    AbstractAction action = new AbstractAction(JaznBundle.get("USER_REMOVE_ROLES"), OracleIcons.getIcon("delete.png"))
    {
      public void actionPerformed(ActionEvent e)
      {
        final String memberName = _detailPanel.getAssignedToMemberName();
        // The member name and selection are read now, when the action fires, and captured for the
        // task, which runs later against the model.
        final Object[] selectedValues = getSelectedItems();
        // The action's name is used as the task's name.
        FlatEditorTransactionTask task = new FlatEditorTransactionTask((String)getValue(NAME), _detailPanel.isInitializing())
        {
          protected void performTransactionTask(AbstractModel model)
          {
            for (Object value : selectedValues)
            {
              String roleName = value.toString();
              // The item type decides which store is edited. Items of any other type are ignored.
              if (value instanceof RoleAssignmentListItem)
                removeEnterpriseRoleAssignment(model, roleName, memberName);
              else if (value instanceof AppRoleAssignmentListItem)
                  removeAppRoleAssignment(model, roleName, memberName);
            }
          }
        };
        task.run(_detailPanel.getModel());
      }
    };
    // The tooltip repeats the action name.
    action.putValue(Action.SHORT_DESCRIPTION, action.getValue(Action.NAME));
    return action;
  }

  /**
   * Helper method: Remove the specified appRole assignment.
   * @param model The model from which to start the search.
   * @param roleName The name of the appRole that is assigned.
   * @param memberName The assigned member.
   */
  void removeAppRoleAssignment(AbstractModel model, String roleName, String memberName)
  {
    PolicyStoreModel policyStore = new PolicyStoreModel(model, _detailPanel.getKeys());
    AppRoleModel appRole = policyStore.findAppRole(roleName);
    // A role name that is no longer found is ignored.
    if (appRole != null)
    {
      appRole.removeMember(_detailPanel.getMemberClassForAppRoles(), memberName);
    }
  }

  /**
   * Helper method: Remove the specified role assignment.
   * @param model The model from which to start the search.
   * @param roleName The name of the role that is assigned.
   * @param memberName The assigned member.
   */
  void removeEnterpriseRoleAssignment(AbstractModel model, String roleName, String memberName)
  {
    RealmModel realm = _detailPanel.getRealm(model);
    RoleModel role = realm.findRole(roleName);
    if (role != null)
    {
      role.removeMember(_detailPanel.getMemberTypeForRoles(), memberName);
    }
  }

  /* =====================================================================
   *
   * AppRoles currently assigned to the current user.
   *
   * ===================================================================== */

  /**
  * Collect all the possible appRoles, then remove ones already assigned.
  */
  Collection<CheckableTableRow> getUnassignedAppRoles()
  {
    ReadOnlyTask<Collection<CheckableTableRow>> task = new ReadOnlyTask<Collection<CheckableTableRow>>()
    {
      protected Collection<CheckableTableRow> runImpl(AbstractModel model)
      {
        return getCandidateAppRoles(model);
      }
    };
    // A read-only task against the current model is enough, because candidates are only collected
    // here.
    return task.run(_detailPanel.getModel());
  }

  /**
   * Collect all the possible appRoles, in the current appRoles tab, then remove ones already assigned.
   */
  Collection<CheckableTableRow> getCandidateAppRoles(AbstractModel model)
  {
    // Duplicate removal and remove() below depend on CheckableTableRow's ordering, not on
    // equals().
    Set<CheckableTableRow> result = new TreeSet<CheckableTableRow>();
    ApplicationModel application = _hostPanel.getParentTabs().getApplication(model);

    // Get all app roles and remove the pseudo-roles
    AppRoleRow.getAllRoles(application, result);
    // The anonymous and authenticated pseudo-roles are never offered for assignment.
    result.remove(AppRoleRow.getAnonymousRole());
    result.remove(AppRoleRow.getAuthenticatedRole());

    if (application != null)
    {
      String memberClass = _detailPanel.getMemberClassForAppRoles();
      String memberName = _detailPanel.getAssignedToMemberName();
      for (AppRoleModel appRole : application.getAppRoles())
      {
        if (appRole.hasMember(memberClass, memberName))
        {
          // AppRoleRow.getInstance must produce a row that compares equal to the one collected
          // above for this removal to take effect.
          result.remove(AppRoleRow.getInstance(appRole));
        }
      }
    }

    return result;
  }

  /* =====================================================================
 *
 * Roles currently assigned to the current user.
 *
 * ===================================================================== */

  Collection<CheckableTableRow> getCandidateEnterpriseRoles()
  {
    ReadOnlyTask<Collection<CheckableTableRow>> task = new ReadOnlyTask<Collection<CheckableTableRow>>()
    {
      protected Collection<CheckableTableRow> runImpl(AbstractModel model)
      {
        // The candidates are whatever the detail panel supplies. Unlike app roles, no filtering of
        // already-assigned roles happens here.
        return _detailPanel.getCandidateRoles(model);
      }
    };
    return task.run(_detailPanel.getModel());
  }
}
