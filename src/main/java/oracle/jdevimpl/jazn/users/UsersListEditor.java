/*
 * Builds the list of realm users for the users page and supplies the add and delete actions that
 * change the model inside flat-editor transactions. refreshContents reads the realm chosen by the
 * parent panel, marks each user with a locked icon when it belongs to no realm role and no
 * policy-store application role, sorts the items ignoring case, and then restores the previous
 * selection or selects the first item. The add action creates a uniquely named user, appends its
 * list item, selects it and notifies the detail panel. The delete action abandons detail editing
 * first, then deletes each selected name from the jazn data.
 */
package oracle.jdevimpl.jazn.users;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorTransactionTask;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.ToStringComparator;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.JaznDataModel;
import oracle.jdevimpl.jazn.model.PolicyStoreModel;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.model.UserModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * This editor shows a list of the jazn realm users.
 */

public class UsersListEditor extends AbstractListEditComponent
{
    /**
     * Constructor.
     */        
    public UsersListEditor(UsersPanel parentPanel)
    {
        super(JaznBundle.get("USERS_LIST_LABEL"));
        _parentPanel = parentPanel;
        _jaznDataContext = parentPanel.getJaznDataContext();
        _keys = parentPanel.getKeys();
    }
 
    /**
     * The action is created on the first call and reused afterwards, so every returned array holds
     * the same instance.
     */
    public Action[] createAddActions()
    {
        if (_addUserAction == null)
        {
            _addUserAction = new AddUserAction();
        }
        return new Action[]{ _addUserAction };
    }

    public Action createRemoveAction()
    {
        if ( _deleteUserAction == null )
        {
            _deleteUserAction = new DeleteUserAction();
        }
        return _deleteUserAction;
    }

    @Override
    public boolean hasSortAction() { return true; }


    /**
     * Refresh the list with new contents and make a new selection.
     */
 
    void refreshContents()
    {
        // The selected value is read before setListItems replaces the items, so that it can be
        // reselected by its text afterwards.
        final Object currentSelection = getList().getSelectedValue();
        final ArrayList<DefaultListItem> data =
            new ArrayList<DefaultListItem>();
        // With no realm, data stays empty and the list is cleared, yet the actions are still
        // enabled at the end.
        final RealmModel realm = _parentPanel.getRealm(getModel());
        if (realm != null)
        {
            final JaznDataModel jaznData =
                JaznDataModel.getJaznData(getModel(), _parentPanel.getKeys());
            final PolicyStoreModel policystore = 
                jaznData.getPolicyStore();
            final Iterable<UserModel> users = realm.getUsers();
            for (UserModel u : users)
            {
                final String userName = u.getName();
                boolean inRole = isUserInRole(userName, realm, policystore);
                data.add(createUserListItem(userName, inRole));
            }
        }
        // Items are ordered by their text ignoring case, so "bob" sorts before "Carl".
        Collections.sort(data, ToStringComparator.CASE_INSENSITIVE_ASCENDING);
        setListItems(data);
        // A previous selection takes priority; otherwise the first item is selected, but only when
        // the list has any items.
        if (currentSelection != null)
        {
            selectListItem( currentSelection.toString() );
        }
        else if ( getList().getModel().getSize() != 0)
        {
            selectListItem(0);
        }
        setActionsEnabled(true);
    }

    /**
     * @return true if the given user is found in some role, or in the
     *         policy store as a member of an application role. Otherwise false.
     */

    static boolean isUserInRole
        (final String userName, 
         final RealmModel realm, final PolicyStoreModel policystore)
    {

        // The first realm role that has a "user" member with this name ends the search; the policy
        // store is consulted only when no realm role matches.
        for (RoleModel role : realm.getRoles())
        {
                if (role.hasMember("user",
                                   userName))
            return true;
        }
        // A null policy store means the user counts as in a role only through realm roles.
        if (policystore != null)
        {
            final boolean inpolicystore = 
                policystore.isMemberOfAppRole("oracle.security.jps.internal.core.principals.JpsXmlUserImpl", userName);
            if ( inpolicystore ) 
                return true;
        }

        return false;
    }


    DefaultListItem createUserListItem
        (final String userName, boolean inRole)
            {
        // Users in no role get the locked icon, which the panel's icon key explains; the others
        // get a spacer icon.
        final Icon icon = ImageLoader.getImageIcon
            (!inRole
             ? "locked_status.png"
             : "spacer-12.png");
        return new DefaultListItem
            (icon, userName);
            }
        
        
    /**
     * @return the currently selected user name, if there is one, 
     * otherwise null.
     */
    String getSelectedUserName()
    {
        return getSelectedItemText();
    }

    /**
     * @param model the model to look the user up in
     * @return the currently selected UserModel object, if there is one 
     * selected, and if it exists, otherwise null.
     */
    UserModel getSelectedUser(AbstractModel model)
    {
        UserModel user = null;
        // The name comes from the selected item's text, so a null selection yields a null user
        // without touching the model.
        final String name = getSelectedUserName();
        if (name != null)
        {
            final RealmModel realm = _jaznDataContext.getRealm(model);
            if (realm != null)
            {
                user = realm.findUser(name);
            }
        }
        return user;
    }

    private class AddUserAction extends AbstractAction
    {
        AddUserAction()
        {
            super( JaznBundle.get("USERS_LIST_NEW_USER_ACTION"),
                   OracleIcons.getIcon("add.png")
                   );
            putValue(Action.SHORT_DESCRIPTION, (String)getValue(Action.NAME));
        }

        public void actionPerformed(ActionEvent evt)
        {
            try
            {
                // The task is named after the action and receives the parent's initializing flag;
                // any exception thrown while it runs is shown to the user instead of propagating.
                new FlatEditorTransactionTask( (String)getValue(Action.NAME),
                                               _parentPanel.isInitializing() ) 
                {
                    protected void performTransactionTask(AbstractModel model)
                    { 
                        final String userName = 
                            addNewUserToModel( model ); 
                        // A new user has no roles yet, so its item carries the locked icon; it is
                        // appended at the end and only placed in sorted order by the next refresh.
                        getListModel().addElement(
                            createUserListItem
                            ( userName, false)
                            );
                        selectListItem( userName );
                        _parentPanel.getDetailPanel().newItemSelected();
                    }                   
                    }.run(_parentPanel.getModel());
            }
            catch (Exception exc)
            {
                PanelUtil.showException(exc);
            }
        }
    }

    private class DeleteUserAction extends AbstractAction
    {
        DeleteUserAction()
        {
            super( JaznBundle.get("USERS_LIST_DELETE_USER_ACTION"),
                   OracleIcons.getIcon( "delete.png" ) );
            putValue(Action.SHORT_DESCRIPTION, (String)getValue(Action.NAME));
        }

        public void actionPerformed(ActionEvent evt)
        {
            // abandon detail editing before deleting the selected items
            _parentPanel.getDetailPanel().abandonEdit();

            // The selected items are read before the task runs, and each item's text is taken as
            // the user name to delete.
            final Object[] selection = getSelectedItems();
            new FlatEditorTransactionTask( (String)getValue(Action.NAME),
                                           _parentPanel.isInitializing() ) 
            {
                protected void performTransactionTask(AbstractModel model)
                { 
                    // The jazn data is created if absent, so the deletions always have a model
                    // object to act on.
                    final JaznDataModel jaznData =
                        JaznDataModel.getOrCreateJaznData
                        (model, _keys);
                    for (Object userItem : selection)
                    {
                        final String userName = userItem.toString();
                        jaznData.deleteUser( userName );
                    }
                }
            }.run( _parentPanel.getModel() );
        }
    } 



    /**
     * append a "user" element to the model, named uniquely.
     * @return the new user name
     */

    String addNewUserToModel(AbstractModel model)
    {
        final RealmModel realm = _parentPanel.getOrCreateRealm( model );
        // The count starts at 0, which formats the name with an empty string, then tries 1, 2 and
        // so on; if the plain name and the one with 1 are both taken, the loop stops at 2.
        int count = 0;
        String newName;
        for ( ; ;)
        {
            newName = MessageFormat.format
                (
                 JaznBundle.get("USER_NEW_NAME"),
                 count == 0 ? "" : Integer.toString(count)
                 );
            if (!realm.hasUser( newName ))
                break;
            ++count;
        }
        // The name is set only after the loop has found one the realm does not already have, so
        // the new user never duplicates an existing name.
        final UserModel user = realm.addUser();
        user.setName(newName);

        return newName;
    }

    AbstractModel getModel()
    {
        return _parentPanel.getModel();
    }


    // Data

    private UsersPanel _parentPanel;
    /**
     * Context used by getSelectedUser to find the realm for a model.
     */
    private JaznDataContext _jaznDataContext;
    /**
     * Keys passed when getting or creating the jazn data during deletion.
     */
    private JaznDataKeys _keys;

    // Actions owned by the add and remove buttons.
    private AddUserAction _addUserAction;
    /**
     * Both actions are created lazily by createAddActions and createRemoveAction.
     */
    private DeleteUserAction  _deleteUserAction;

}
