package oracle.jdevimpl.jazn.roles;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorTransactionTask;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.ToStringComparator;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.RoleMemberModel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.users.SelectUsersPanel;
import oracle.jdevimpl.jazn.users.UserRow;

/**
 * The list editor in the detail panel for viewing and modifying the members of
 * a role.
 * 
 * @see oracle.jdevimpl.jazn.roles.EnterpriseRoleDetailPanel
 */
class MembersListEditor extends AbstractListEditComponent
{
  /**
   * Construct an list editor component for role members.
   * 
   * @param enterpriseRoleDetailPanel the panel in which the component is contained, must not be null.
   */
  MembersListEditor(EnterpriseRoleDetailPanel enterpriseRoleDetailPanel)
  {
    super(JaznBundle.get("ROLES_MEMBER_USERS_AND_ROLES_LIST_LABEL"),false);
    _enterpriseRoleDetailPanel = enterpriseRoleDetailPanel;
    _keys = _enterpriseRoleDetailPanel.getKeys();
    // Built only after the fields are set, because createAddActions reads
    // _enterpriseRoleDetailPanel.
    buildComponent();
  }

  /** 
   * Creates and returns the actions for adding new members.
   * 
   * @return The actions to add new members, never null.
   */
  @Override
  public Action[] createAddActions() 
  {
    // Each call replaces both add actions; updateUIComponents enables whichever instances were
    // created last.
    _addUserAction = new AddUserAction(_enterpriseRoleDetailPanel.getRolesPanel());
    _addEnterpriseRoleAction = new AddEnterpriseRoleAction(_enterpriseRoleDetailPanel.getRolesPanel());
    return new Action[] {_addUserAction, _addEnterpriseRoleAction};
  }
  
  /** 
   * A replacement for the label displayed on the 'Add' button.
   * 
   * @return the string to show on the button, never null.
   */
  @Override
  public String getAddButtonName()
  {
    return JaznBundle.get("ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION");
  }
  
  /** 
   * Creates and returns the action for removing members.
   * 
   * @return The actions to remove members, never null.
   */
  @Override
  public Action createRemoveAction()
  {
    _removeAction = new RemoveAction();
    return _removeAction;
  }
  
  /**
   * Updates the content of this list component based on the provided role. If <code>role</code> is
   * null, the list component will be disabled and contain no items.
   * 
   * @param role The role for which to display members. May be null.
   */
  void updateUIComponents(RoleModel role)
  {
    // Set up the list items for the role members.
    ArrayList<MemberListItem> items = new ArrayList<MemberListItem>();
    // When no role is given the list is emptied and every action is disabled.
    setActionsEnabled(role != null);
    if (role != null)
    {
      for (RoleMemberModel member : role.getMembers())
      {
        String memberName = member.getName();
        String memberType = member.getType();
        items.add(new MemberListItem(memberName,memberType));
      }      
      // Sorted by display name ignoring case, to match the roles list.
      Collections.sort(items,ToStringComparator.CASE_INSENSITIVE_ASCENDING);
    }

    // Set the list items.
    setListItems(items);
    // Enable the add actions if the role is non-null.
    _addEnterpriseRoleAction.setEnabled(role != null);
    // The add actions are toggled explicitly as well, in addition to setActionsEnabled above.
    // createAddActions must already have run.
    _addUserAction.setEnabled(role != null);
  }

  /**
   * A list item which represents a role member.
   */
  private class MemberListItem extends DefaultListItem
  {
    /**
     * Constructs a member list item with the provided name and type.
     * 
     * @param name The name of the member. Must not be null.
     * @param type The type of the member. Valid values are "role" (representing a enterprise role),
     * or "user".
     */
    MemberListItem(String name, String type)
    {
      super(name);
      // type must not be null. A type other than "user" or "role" gets no icon.
      _type = type;
      // Set the icon for this item based on the type of the member it represents - user or role.
      if (_type.equals("user"))
        setIcon(ImageLoader.getImageIcon("user_ena.png"));
      else if (_type.equals("role"))
        setIcon(ImageLoader.getImageIcon("group_ena.png"));
    }

    /**
     * Returns the type of this list item. Valid values are "role" (representing a enterprise role),
     * or "user".
     * 
     * @return The type of this member list item, never null.
     */
    String getType()
    {
      return _type;
    }
    
    /**
     * Takes the action of removing the member this item represents from the provided role model.
     * 
     * @param role The role which contains the member to be removed. Must not be null.
     */
    private void removeFrom(RoleModel role)
    {
      String memberName = this.toString();
      // Removal is keyed by both type and name, so a user and a role with the same name are
      // separate members.
      role.removeMember(_type,memberName);
    }
    
    // The type of this list item. Valid values are "role" (representing a enterprise role), 
    // or "user".
    private String _type;
  }

  /**
   * An action representing adding a user to a role. 
   */
  private class AddUserAction extends JaznDataPopupAction
  {
    AddUserAction(JaznDataPanel hostPanel)
    {
      super(hostPanel,JaznBundle.get("ROLE_MEMBERS_ADD_USER_ACTION"), (Icon)null);
    }
    
    /**
     * Gets a collection of zero or more checkable table rows used as the underlying
     * data for the user selection popup
     * 
     * @return the checkable table rows
     */
    Collection<CheckableTableRow> getCandidateUsers()
    {
      final ReadOnlyTask<Collection<CheckableTableRow>> task = 
        new ReadOnlyTask<Collection<CheckableTableRow>>()
      {
        @Override
        protected Collection<CheckableTableRow> runImpl(AbstractModel model)
        {
          return _enterpriseRoleDetailPanel.getCandidateUsers(model);
        }
      };
     
      // The candidate rows are read in a read-only task against the editor's current model.
      return task.run(MembersListEditor.this.getModel());
    }
    
    @Override
    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        @Override
        public ModalPanel getModalPanel()
        {
          Collection<CheckableTableRow> availableUsers = getCandidateUsers();
          // The panel is kept so that performTransactionTask, which runs after the dialog, can
          // read what was checked.
          _panel = new SelectUsersPanel(_hostPanel,availableUsers);
          return _panel.toModalPanel(JaznBundle.get("ROLE_MEMBERS_SELECT_USERS_DIALOG_TITLE"));
        }
        
        @Override
        public void performTransactionTask(AbstractModel model)
        {
          // Get the selected user rows and add them to the current role
          RoleModel role = MembersListEditor.this.getRole(model);
          for (CheckableTableRow ctr : _panel.getSelectedRows())
          {
            // Every row here comes from getCandidateUsers, so the cast to UserRow holds.
            UserRow row = (UserRow)ctr;
            String userName = row.getName();
            // The membership check means users who are already members are skipped rather than
            // added twice.
            if (!role.hasMember("user",userName))
              role.addMember("user",userName);
          }
        }
        
        SelectUsersPanel _panel;
      };
    }
  }
  
  /**
   * An action representing adding an enterprise role to another role. 
   */
  private class AddEnterpriseRoleAction extends JaznDataPopupAction
  {
    AddEnterpriseRoleAction(JaznDataPanel hostPanel)
    {
      super(hostPanel,JaznBundle.get("ROLE_MEMBERS_ADD_ENTERPRISE_ROLE_ACTION"), (Icon)null);
    }
    
    /**
     * Gets a collection of zero or more checkable table rows used as the underlying
     * data for the enterprise role selection popup. These rows represent the
     * 'addable' roles to the role currently being edited
     * 
     * @return The checkable table rows representing the addable enterprise roles.
     */
    Collection<CheckableTableRow> getAddableEnterpriseRoles()
    {
      final ReadOnlyTask<Collection<CheckableTableRow>> task = 
        new ReadOnlyTask<Collection<CheckableTableRow>>()
      {
        @Override
        protected Collection<CheckableTableRow> runImpl(AbstractModel model)
        {
          // The detail panel decides which roles may be added to the edited role.
          return _enterpriseRoleDetailPanel.getCandidateRoles(model);
        }
      };
     
      return task.run(MembersListEditor.this.getModel());
    }
    
    @Override
    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        @Override
        public ModalPanel getModalPanel()
        {
          Collection<CheckableTableRow> availableRoles = getAddableEnterpriseRoles();
          // The panel is kept so that performTransactionTask can read which roles were checked.
          _panel = new SelectEnterpriseRolesPanel(_hostPanel,availableRoles);
          return _panel.toModalPanel(JaznBundle.get("ROLE_MEMBERS_SELECT_ENTERPRISE_ROLES_DIALOG_TITLE"));
        }
        
        @Override
        public void performTransactionTask(AbstractModel model)
        {
          // Get the selected role rows and add them to the current role
          RoleModel role = MembersListEditor.this.getRole(model);
          for (CheckableTableRow ctr : _panel.getSelectedRows())
          {
            EnterpriseRoleRow row = (EnterpriseRoleRow)ctr;
            String roleName = row.getName();
            // Roles that are already members are skipped, so repeated selection adds no duplicate.
            if (!role.hasMember("role",roleName))
              role.addMember("role",roleName);
          }
        }
        
        SelectEnterpriseRolesPanel _panel;
      };
    }
  }
  
  /**
   * An action representing the removal of role members from the currently edited role. 
   */
  private class RemoveAction extends AbstractAction
  {
    RemoveAction()
    {
      super(JaznBundle.get("ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION"), OracleIcons.getIcon("delete.png"));
      putValue(AbstractAction.SHORT_DESCRIPTION, (String) getValue(AbstractAction.NAME));
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      // The selection is captured before the task runs. Every list item is a MemberListItem,
      // because that is the only type this class puts in the list.
      final Object[] membersToRemove = getSelectedItems();
      FlatEditorTransactionTask task = new FlatEditorTransactionTask((String)getValue(AbstractAction.NAME),
        _enterpriseRoleDetailPanel.isInitializing())
      {
        protected void performTransactionTask(AbstractModel model)
        {
          // Get the selected member list items and remove the members they represent from the 
          // role.
          RoleModel role = MembersListEditor.this.getRole(model);
          for (Object member : membersToRemove)
          {
            ((MemberListItem)member).removeFrom(role);
          }          
        }
      };
      task.run(MembersListEditor.this.getModel());
    }
  }
  
  AbstractModel getModel()
  {
    return _enterpriseRoleDetailPanel.getModel();
  }
  
  RealmModel getRealm(AbstractModel model)
  {
    return _enterpriseRoleDetailPanel.getRealm(model);
  }
  
  // Returns null if there is no current realm
  RoleModel getRole(AbstractModel model)
  {
    // Returns null when there is no current realm.
    RealmModel realm = getRealm(model);
    if (realm != null)
    {
      return _enterpriseRoleDetailPanel.getRole(realm);
    }
    else
    {
      return null;
    }
  }

  // The EnterpriseRoleDetailPanel that this panel is a part of
  private EnterpriseRoleDetailPanel _enterpriseRoleDetailPanel;
  
  // The data keys representing various objects in the data
  private JaznDataKeys _keys;
  
  // The 'add a user' action
  private Action _addUserAction;
  
  // The 'add an enterprise role' action
  private Action _addEnterpriseRoleAction;

  // The 'remove a member' action
  private Action _removeAction;
}
