package oracle.jdevimpl.jazn.roles;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorTransactionTask;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.ToStringComparator;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.JaznDataModel;
import oracle.jdevimpl.jazn.model.PolicyStoreModel;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * The master list of enterprise role names in the current realm. Selecting an item drives the
 * detail panel.
 */
public class RolesListEditor extends AbstractListEditComponent
{
  /**
   * Construct the list editor of an enterprise roles panel.
   * @param enterpriseRolesPanel the roles panel of which this list is part
   */
  RolesListEditor(EnterpriseRolesPanel enterpriseRolesPanel)
  {
    super(JaznBundle.get("ROLES_LIST_EDITOR_LABEL"));
    _enterpriseRolesPanel = enterpriseRolesPanel;
    _keys = _enterpriseRolesPanel.getKeys();
  }
 
  @Override
  public Action[] createAddActions()
  {
    // The actions are created once, so repeated calls return the same instances.
    if (_addRoleAction == null)
      _addRoleAction = new AddRoleAction();
    return new Action[] { _addRoleAction };
  }
  
  /**
   * Returns a delete action, for deleting roles from the list. 
   */
  @Override
  public Action createRemoveAction() 
  {
    if (_deleteRoleAction == null)
      _deleteRoleAction = new DeleteRoleAction();

    return _deleteRoleAction;
  }
  
  /**
   * This is a list-editor component whose contents must appear sorted,
   * so indicate that it is to have a sort action.
   */
  @Override
  public boolean hasSortAction()
  {
    return true;
  }
 
  /**
   * Refresh the list of role names being edited by this component.
   * The refresh is done in such a way that if the current selection still contains an
   * element, the selection will be preserved after the refresh.
   */
  void refreshContents()
  {
    // The selection is captured before the items are replaced, so it can be restored by name
    // afterwards.
    Object selectedValue = getList().getSelectedValue();
          
    // Set up the list items for the roles.
    ArrayList<DefaultListItem> items = new ArrayList<DefaultListItem>();
    RealmModel realm = _enterpriseRolesPanel.getRealm(getModel());
    // If the current realm is null, this component should be empty
    if (realm != null)
    {
      // Get the jazn-data and the policy store
      JaznDataModel jaznData = JaznDataModel.getJaznData(getModel(), _keys);
      // The policy store decides which roles also exist as application roles, and that picks the
      // icon.
      PolicyStoreModel policyStore = jaznData.getPolicyStore();
      // For each role in the realm, create a list item
      for (RoleModel role : realm.getRoles())
      {
        String name = role.getName();
        // Determine if the role is in the policy store so that we can set the icon
        // correctly
        boolean inAppRole = realm.isRoleInAppRole(name,policyStore);
        items.add(createRoleListItem(name, inAppRole));
      }
    }
    // Sort the list items and use them as the list data
    Collections.sort(items,ToStringComparator.CASE_INSENSITIVE_ASCENDING);
    setListItems(items);
          
    // A role that was selected before is reselected by its name. The first item is chosen only
    // when nothing was selected.
    if (selectedValue != null)
    {
      selectListItem(selectedValue.toString());
    }
    // Make sure that if the list is > 0, one item should be selected
    else if (getList().getModel().getSize() != 0)
    {
      selectListItem(0);
    }
    // The actions are always enabled in this component
    setActionsEnabled(true);
  }
  
  /**
   * Return a list item representing the given role name with a icon that indicates if it
   * is also a role in the policy-store.
   *  
   * @param name the name of the role, cannot be null
   * @param inAppRole true if there is an app-role with that name in the application-model
   */
  DefaultListItem createRoleListItem(String name, boolean inAppRole)
  {
    // Roles without a matching app-role get the lock icon shown in the panel's icon key. The
    // others get a spacer icon, so every item carries an icon.
    Icon icon = ImageLoader.getImageIcon(!inAppRole ? "locked_status.png" : "spacer-12.png");
    return new DefaultListItem(icon, name);
  }

  /**
   * @return the currently-selected role name in the list, may be null if no role is selected.
   */
  String getSelectedRoleName()
  {
    return getSelectedItemText();
  }

  /**
   * Get the selected role within the list editor.
   * 
   * @return the selected role, or null if none is selected
   */
  RoleModel getSelectedRole(AbstractModel model)
  {
    RoleModel result = null;
    
    String roleName = getSelectedRoleName();
    if (roleName != null) 
    {
      RealmModel realm = _enterpriseRolesPanel.getRealm(model);
      if (realm != null ) {
        result = realm.findRole(roleName);
      }
    }
    
    return result;
  }
  
  /**
   * An action for adding a role to the current realm.
   */
  private class AddRoleAction extends AbstractAction
  {
    AddRoleAction()
    {
      super(JaznBundle.get("ROLES_LIST_NEW_ROLE_ACTION") , OracleIcons.getIcon("add.png"));
      putValue(AbstractAction.SHORT_DESCRIPTION, (String) getValue(AbstractAction.NAME));
    }

    @Override
    public void actionPerformed(ActionEvent e) 
    {
      try
      {
        FlatEditorTransactionTask task = new FlatEditorTransactionTask((String)getValue(AbstractAction.NAME),
          _enterpriseRolesPanel.isInitializing())
        {
          protected void performTransactionTask(AbstractModel model)
          {
            // Add the new role and new list item
            String roleName = RolesListEditor.this.addNewRoleToModel(model);
            // The item is added inside the transaction, so the new role can be selected at once
            // without a full refresh. It is created with inAppRole false, so it shows the lock
            // icon.
            RolesListEditor.this.getListModel().addElement(RolesListEditor.this.createRoleListItem(roleName, false));

            // Select the new item
            RolesListEditor.this.selectListItem(roleName);
            // The detail panel is told about the new selection so it can show the new role.
            _enterpriseRolesPanel.getDetailPanel().newItemSelected();
          }          
        };
        task.run(RolesListEditor.this.getModel());
      }
      catch (Exception ex)
      {
        // Any failure while adding is shown to the user instead of escaping the action handler.
        PanelUtil.showException(ex);
      }
    }    
  }
  
  /**
   * An action for deleting selected roles from the panel.
   */
  private class DeleteRoleAction extends AbstractAction
  {
    DeleteRoleAction()
    {
      super(JaznBundle.get("ROLES_LIST_DELETE_ROLE_ACTION"), OracleIcons.getIcon("delete.png"));
      putValue(AbstractAction.SHORT_DESCRIPTION, (String) getValue(AbstractAction.NAME));
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      FlatEditorTransactionTask task = new FlatEditorTransactionTask((String)getValue(AbstractAction.NAME),
        _enterpriseRolesPanel.isInitializing())
      {
        protected void performTransactionTask(AbstractModel model)
        {
          // Get the jazn-data model
          JaznDataModel jaznData = JaznDataModel.getOrCreateJaznData(model, _keys);
          // Get the selected objects and delete each selected role
          Object[] selection = RolesListEditor.this.getSelectedItems();
          for (Object roleItem : selection)
          {
            jaznData.deleteRole(roleItem.toString());
          }
        }
      };
      task.run(RolesListEditor.this.getModel());
    }
  }

  /**
   * Add a new role with a unique generated name to the given model.
   * @return the name of the new role
   */
  String addNewRoleToModel(AbstractModel model)
  {
    // The realm is created if missing, so adding the first role always has a realm to go into.
    RealmModel realm =  _enterpriseRolesPanel.getOrCreateRealm(model);
    int counter = 0;
    for (;;)
    {
      // Counter 0 fills the pattern with an empty string, and later tries use 1, 2 and so on.
      // Example: if the names made with "" and "1" are taken, the new role uses "2". The loop ends
      // because a realm holds finitely many roles.
      String newName = MessageFormat.format(JaznBundle.get("ROLE_NEW_NAME"), (counter == 0)? "": Integer.toString(counter));
      if (!realm.hasRole(newName))
      { 
        // The role is added first and then named with the free name.
        RoleModel role = realm.addRole();
        role.setName(newName);
        
        return newName;
      }
      counter++;
    }
  }

  /**
   * @return our panel's AbstractModel
   */
  private AbstractModel getModel()
  {
    return _enterpriseRolesPanel.getModel();
  }

  // The EnterpriseRolesPanel that this list is part of
  private EnterpriseRolesPanel _enterpriseRolesPanel;
  
  // The data keys representing various objects in the data
  private JaznDataKeys _keys;
  
  // The 'add a role' action
  private AddRoleAction _addRoleAction;
  
  // The 'delete a role' action
  private DeleteRoleAction _deleteRoleAction;

}
