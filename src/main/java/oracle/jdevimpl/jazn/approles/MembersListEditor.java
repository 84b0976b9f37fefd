/*
 * Shows and edits the user and enterprise-role members of the application role selected in an
 * ApplicationRoleDetailPanel. refreshContents rebuilds the sorted member list from the role model
 * and enables or disables the add actions to match. The two add actions read candidate principals
 * from every realm in a read-only task and show a selection dialog. They then add the chosen names
 * inside that dialog's transaction. Removal runs in its own transaction and deletes the selected
 * list items from the role. Each change re-resolves the application and role from the model the
 * task is given, not from a cached reference.
 */
package oracle.jdevimpl.jazn.approles;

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
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.ToStringComparator;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.AppRoleMemberModel;
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.JaznRealmModel;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.model.UserModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.roles.EnterpriseRoleRow;
import oracle.jdevimpl.jazn.roles.SelectEnterpriseRolesPanel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.users.SelectUsersPanel;
import oracle.jdevimpl.jazn.users.UserRow;

class MembersListEditor extends AbstractListEditComponent
{
  MembersListEditor(ApplicationRoleDetailPanel applicationRoleDetailPanel)
  {
    super(JaznBundle.get("APP_ROLE_MEMBERS_LIST_EDITOR"), false);

    _applicationRoleDetailPanel = applicationRoleDetailPanel;
    // Keeps the panel's data keys so the candidate lookups can build a JaznRealmModel over the
    // same model.
    _keys = applicationRoleDetailPanel.getKeys();
    buildComponent();
  }

  /**
   * The two actions are also stored in fields, because refreshContents enables and disables them
   * directly; refreshContents therefore needs this method to have run first.
   */
  public Action[] createAddActions()
  {
    _addUserAction = new AddUserAction(_applicationRoleDetailPanel.getApplicationRolesPanel());
    _addEnterpriseRoleAction = new AddEnterpriseRoleAction(_applicationRoleDetailPanel.getApplicationRolesPanel());
    return new Action[]{_addUserAction, _addEnterpriseRoleAction};
  }
  
  public String getAddButtonName()
  {
    return JaznBundle.get("APP_ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION");
  }

  public Action createRemoveAction()
  {
    _removeAction = new RemoveAction();
    return _removeAction;
  }

  /**
   * With no role selected, every action is disabled and the list is cleared to an empty list.
   * Otherwise only members that report isUser or isEnterpriseRole are listed, so members of any
   * other principal class never appear. The list is sorted by display name ignoring case, so "bob"
   * lands between "Alice" and "Carol".
   */
  void refreshContents(AbstractModel model, AppRoleModel appRole)
  {
    ArrayList<MemberListItem> items = new ArrayList<MemberListItem>();

    setActionsEnabled(appRole != null);
    _addUserAction.setEnabled(appRole != null);
    _addEnterpriseRoleAction.setEnabled(appRole != null);

    if (appRole != null)
    {
      for (AppRoleMemberModel member : appRole.getMembers())
      {
        String memberName = member.getName();
        String memberClass = member.getMemberClass();
        
        if (member.isUser() || member.isEnterpriseRole())
          items.add(new MemberListItem(memberName, memberClass));
      }
      Collections.sort(items, ToStringComparator.CASE_INSENSITIVE_ASCENDING);
    }
    setListItems(items);  }

  /**
   * A list entry that remembers the member's principal class, because removal needs both the class
   * and the name to identify the member.
   */
  private class MemberListItem extends DefaultListItem
  {
    MemberListItem(String name, String memberClass)
    {
      super(name);
      _memberClass = memberClass;
      // The icon is picked from the exact principal class name. A member class matching neither
      // string keeps no icon.
      if (_memberClass.equals("oracle.security.jps.internal.core.principals.JpsXmlUserImpl"))
        setIcon(ImageLoader.getImageIcon("user_ena.png"));
      else if (_memberClass.equals("oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl"))
        setIcon(ImageLoader.getImageIcon("group_ena.png"));
    }
    String getMemberClass()
    {
      return _memberClass;
    }

    /**
     * The display name is the member name passed to the constructor, so it is used as the name to
     * remove.
     */
    private void removeFrom(AppRoleModel appRole)
    {
      String memberName = toString();
      appRole.removeMember(_memberClass, memberName);
    }
    private String _memberClass;

  }

  private class AddUserAction extends JaznDataPopupAction
  {
    AddUserAction(JaznDataPanel hostPanel)
    {
      super(hostPanel, JaznBundle.get("APP_ROLE_MEMBERS_ADD_USER_ACTION"), (Icon) null);
    }

    /**
     * Wraps the candidate lookup in a ReadOnlyTask so the model is only read, not changed, while
     * the dialog is being prepared.
     */
    Collection<CheckableTableRow> getCandidateUsers()
    {
      ReadOnlyTask<Collection<CheckableTableRow>> task = 
        new ReadOnlyTask()
        {
          protected Collection<CheckableTableRow> runImpl(AbstractModel model)
          {
            return MembersListEditor.this.getCandidateUsers(model);
          }
        };
      return task.run(_applicationRoleDetailPanel.getModel());
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        // Stores the created panel in _panel; performTransactionTask reads the selection from that
        // field, so this must run before the transaction task.
        public ModalPanel getModalPanel()
        {
          Collection<CheckableTableRow> availableUsers = getCandidateUsers();
          _panel = new SelectUsersPanel(_hostPanel, availableUsers);
          return _panel.toModalPanel(JaznBundle.get("APP_ROLE_MEMBERS_SELECT_USERS_TITLE"));
        }
        
        public void performTransactionTask(AbstractModel model)
        {
          ApplicationModel application = _applicationRoleDetailPanel.getApplication(model);
          AppRoleModel appRole = _applicationRoleDetailPanel.getAppRole(application);
          // Checking hasMember before addMember keeps a user that is already a member from being
          // added a second time.
          for (CheckableTableRow ctr: _panel.getSelectedRows())
          {
            UserRow row = (UserRow) ctr;
            String userName = row.getName();
            if (!appRole.hasMember("oracle.security.jps.internal.core.principals.JpsXmlUserImpl", userName))
              appRole.addMember("oracle.security.jps.internal.core.principals.JpsXmlUserImpl", userName);
          }
        }

        SelectUsersPanel _panel;
      };
    }
  }

  private class AddEnterpriseRoleAction extends JaznDataPopupAction
  {
    AddEnterpriseRoleAction(JaznDataPanel hostPanel)
    {
      super(hostPanel, JaznBundle.get("APP_ROLE_ADD_ENTERPRISE_ROLE_ACTION"), (Icon) null);
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        public ModalPanel getModalPanel()
        {
          // The candidate roles are looked up before the panel is built, so the dialog only offers
          // roles that are not yet members.
          Collection<CheckableTableRow> availableRoles = getCandidateEnterpriseRoles();
          _panel = new SelectEnterpriseRolesPanel(_hostPanel, availableRoles);
          return _panel.toModalPanel(JaznBundle.get("APP_ROLE_MEMBERS_SELECT_ENTERPRISE_ROLE_TITLE"));
        }
        
        public void performTransactionTask(AbstractModel model)
        {
          ApplicationModel application = _applicationRoleDetailPanel.getApplication(model);
          AppRoleModel appRole = _applicationRoleDetailPanel.getAppRole(application);
          // Each selected row is cast to EnterpriseRoleRow, so the panel's selected rows must be
          // of that type.
          for (CheckableTableRow ctr : _panel.getSelectedRows())
          {
            EnterpriseRoleRow row = (EnterpriseRoleRow) ctr;
            String roleName = row.getName();
            if (!appRole.hasMember("oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl", roleName))
              appRole.addMember("oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl", roleName);
          }
        }

        SelectEnterpriseRolesPanel _panel;
      };
    }

    Collection<CheckableTableRow> getCandidateEnterpriseRoles()
    {
      ReadOnlyTask<Collection<CheckableTableRow>> task = 
        new ReadOnlyTask()
        {
          protected Collection<CheckableTableRow> runImpl(AbstractModel model)
          {
            return MembersListEditor.this.getCandidateEnterpriseRoles(model);
          }
        };
      return task.run(_applicationRoleDetailPanel.getModel());
    }
  }

  private class RemoveAction extends AbstractAction
  {
    RemoveAction()
    {
      super(JaznBundle.get("APP_ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION"), OracleIcons.getIcon("delete.png"));
      putValue(SHORT_DESCRIPTION, (String) getValue(NAME));
    }

    public void actionPerformed(ActionEvent e)
    {
      // The selection is captured before the transaction is created, so the task removes exactly
      // the items that were selected when the action fired.
      final Object[] membersToRemove = getSelectedItems();
      
      FlatEditorTransactionTask task = 
        new FlatEditorTransactionTask((String) getValue(NAME), _applicationRoleDetailPanel.isInitializing())
        {
          protected void performTransactionTask(AbstractModel model)
          {
            ApplicationModel application = _applicationRoleDetailPanel.getApplication(model);
            AppRoleModel appRole = _applicationRoleDetailPanel.getAppRole(application);
    
            for (Object member: membersToRemove)
              ((MemberListItem)member).removeFrom(appRole);
          }      
        };
        task.run(_applicationRoleDetailPanel.getModel());
    }
  }

  AbstractModel getModel()
  {
    return _applicationRoleDetailPanel.getModel();
  }


  /**
   * Collects every user from every realm who is not already a user member of the role. With no
   * role resolved, nothing passes the check and the result is empty. The TreeSet orders rows by
   * their own ordering and keeps only one of any rows that compare equal.
   */
  Collection<CheckableTableRow> getCandidateUsers(AbstractModel model)
  {
    Set<CheckableTableRow> result = new TreeSet<CheckableTableRow>();
    ApplicationModel application = _applicationRoleDetailPanel.getApplication(model);
    AppRoleModel appRole = _applicationRoleDetailPanel.getAppRole(application);
    JaznRealmModel jaznRealm = new JaznRealmModel(model, _keys);
    
    for (RealmModel realm : jaznRealm.getRealms())
    {
      for (UserModel user: realm.getUsers())
      {
        if ((appRole != null) && !appRole.hasMember("oracle.security.jps.internal.core.principals.JpsXmlUserImpl", user.getName()))
        result.add(UserRow.getInstance(user));
      }
    }
    return result;
  }
  
  /**
   * Collects every enterprise role from every realm that is not already an enterprise-role member.
   * A role with the same name as this application role is also left out, so a role named "admin"
   * is not offered as a member of the app role "admin".
   */
  Collection<CheckableTableRow> getCandidateEnterpriseRoles(AbstractModel model)
  {
    Set<CheckableTableRow> result = new TreeSet<CheckableTableRow>();
    ApplicationModel application = _applicationRoleDetailPanel.getApplication(model);
    AppRoleModel appRole = _applicationRoleDetailPanel.getAppRole(application);
    JaznRealmModel jaznRealm = new JaznRealmModel(model, _keys);
    
    for (RealmModel realm : jaznRealm.getRealms())
    {
      for (RoleModel role: realm.getRoles())
      {
        if (!appRole.hasMember("oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl", role.getName()) &&
            !appRole.getName().equals(role.getName()))
          result.add(EnterpriseRoleRow.getInstance(role));
      }
    }
    return result;
  }
  private ApplicationRoleDetailPanel _applicationRoleDetailPanel;
  private JaznDataKeys _keys;
  private Action _addUserAction;
  private Action _addEnterpriseRoleAction;
  private Action _removeAction;
}
