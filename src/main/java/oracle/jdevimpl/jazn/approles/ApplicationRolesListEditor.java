/*
 * Keeps the list of application roles shown on the roles page in step with the model, and provides
 * the add and delete actions for it. refreshContents rebuilds the list from the panel's current
 * application, sorts it case-insensitively and then restores the earlier selection. Both actions
 * are created on first request and reused after that. Each action makes its change inside a
 * FlatEditorTransactionTask that runs against the parent panel's model. Adding a role picks the
 * first free generated name in addNewRoleToModel, then adds and selects the new item directly
 * without a full refresh.
 */
package oracle.jdevimpl.jazn.approles;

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
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.JaznDataModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

class ApplicationRolesListEditor extends AbstractListEditComponent {

    /**
     * Owning page; supplies the model, the application lookup, the detail panel and the
     * initializing flag that every action uses.
     */
    private ApplicationRolesPanel _applicationRolesPanel;
    private JaznDataKeys _keys;

    ApplicationRolesListEditor(ApplicationRolesPanel parent) {
        super(JaznBundle.get("APP_ROLE_ROLES_EDIT_LIST_LABEL"));
        _applicationRolesPanel = parent;
        _keys = parent.getKeys();
    }

    private AddRoleAction _addRoleAction;

    @Override
    public Action[] createAddActions() {

        // Built once and reused, so every caller of createAddActions gets the same action
        // instance.
        if (_addRoleAction == null)
            _addRoleAction = new AddRoleAction();
        return new Action[] {_addRoleAction};
    }

    private DeleteRoleAction _deleteRoleAction;

    @Override
    public Action createRemoveAction() {

        if (_deleteRoleAction == null)
            _deleteRoleAction = new DeleteRoleAction();
        return _deleteRoleAction;
    }

    @Override
    public boolean hasSortAction() {
        return true;
    }

    void refreshContents() {

        // The selection is read before setListItems replaces the items, because after that the old
        // selection is gone.
        Object selectedValue = getList().getSelectedValue();

        ArrayList<DefaultListItem> items = new ArrayList<DefaultListItem>();
        AbstractModel model = _applicationRolesPanel.getModel();
        ApplicationModel application = _applicationRolesPanel.getApplication(model);

        // When the model has no application yet, the list is simply cleared.
        if (application != null) {
            for (AppRoleModel appRole : application.getAppRoles()) {
                String name = appRole.getName();
                boolean inAppGrant = isAppRoleInGrant(name, application);
                items.add(createAppRoleListItem(name, inAppGrant));
            }
        }

        Collections.sort(items, ToStringComparator.CASE_INSENSITIVE_ASCENDING);
        setListItems(items);

        // The earlier selection is matched again by its text, since the list items are new
        // objects; with no earlier selection the first row is chosen, if there is one.
        if (selectedValue != null)
            selectListItem(selectedValue.toString());
        else if (getList().getModel().getSize() != 0)
            selectListItem(0);

        setActionsEnabled(true);
    }

    private boolean isAppRoleInGrant(    String   appRoleName,
                                       ApplicationModel application) {

        // Every role is currently reported as being in a grant.
        return true;
    }

    DefaultListItem createAppRoleListItem(    String appRoleName,
                                            boolean inGrant) {
        // A role not in a grant gets the locked-status icon; the others get a spacer so that all
        // names line up.
        Icon icon = ImageLoader.getImageIcon(!inGrant ? "locked_status.png" : "spacer-12.png");
        return new DefaultListItem(icon, appRoleName);
    }

    String getSelectedAppRoleName() {

        return getSelectedItemText();
    }

    /**
     * Returns null when nothing is selected, when no application exists, or when findAppRole finds
     * no match.
     */
    AppRoleModel getSelectedRole(AbstractModel model) {

        String appRoleName = getSelectedAppRoleName();

        if (appRoleName == null)
            return null;

        ApplicationModel application = _applicationRolesPanel.getParentTabs().getApplication(model);

        if (application != null)
            return application.findAppRole(appRoleName);

        return null;
    }

    private class DeleteRoleAction extends AbstractAction {
        DeleteRoleAction() {
            super(JaznBundle.get("APP_ROLE_DELETE_APP_ROLE_ACTION"),
                  OracleIcons.getIcon("delete.png"));
            putValue(Action.SHORT_DESCRIPTION,
                     JaznBundle.get("APP_ROLE_DELETE_APP_ROLE_TOOLTIP"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {

            // Any edit still open in the detail panel is dropped first, so it cannot write to a
            // role that is about to be deleted.
            _applicationRolesPanel.getDetailPanel().abandonEdit();

            // The selection is taken before the transaction starts, because deleting roles changes
            // the list.
            final Object[] selection = getSelectedItems();

            new FlatEditorTransactionTask((String)this.getValue(Action.NAME),
                                          _applicationRolesPanel.isInitializing()) {

                @Override
                protected void performTransactionTask(AbstractModel model) {

                    // Makes sure the security data exists in the model before the application is
                    // looked up.
                    JaznDataModel.getOrCreateJaznData(model, _keys);
                    ApplicationModel application = _applicationRolesPanel.getApplication(model);

                    if (application != null) {
                      // Roles are deleted by the string form of each selected list item.
                      for (Object appRoleItem : selection)
                        application.deleteAppRole(appRoleItem.toString());
                    }
                }
            }.run(_applicationRolesPanel.getModel());
        }
    }

    /**
     * Class name written onto each role created here.
     */
    private static final String APP_ROLE_CLASS = "oracle.security.jps.service.policystore.ApplicationRole";

    private class AddRoleAction extends AbstractAction {
        AddRoleAction() {
            super(JaznBundle.get("APP_ROLE_NEW_APP_ROLE_ACTION"), OracleIcons.getIcon("add.png"));
            putValue(Action.SHORT_DESCRIPTION,
                     JaznBundle.get("APP_ROLE_NEW_APP_ROLE_TOOLTIP"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                new FlatEditorTransactionTask((String)this.getValue(Action.NAME),
                                              _applicationRolesPanel.isInitializing()) {
                    @Override
                    protected void performTransactionTask(AbstractModel model) {
                        // Inside the transaction, the list model is updated by hand and the new
                        // row is selected, so the detail panel can show it through
                        // newItemSelected.
                        String roleName = addNewRoleToModel(model);
                        getListModel().addElement(createAppRoleListItem(roleName , false));
                        selectListItem(roleName);
                        _applicationRolesPanel.getDetailPanel().newItemSelected();
                    }
                }.run(_applicationRolesPanel.getModel());
            } catch (Exception ex) {
                // A failure in the transaction is shown to the user rather than passed on to the
                // event thread.
                PanelUtil.showException(ex);
            }
        }
    }

    /**
     * Example: if the formatted names for counter 0 (an empty argument) and counter 1 are both
     * taken, the loop tries "2" next and returns that name if it is free. getOrCreateApplication
     * makes sure an application exists to hold the new role.
     */
    String addNewRoleToModel(AbstractModel model) {

        ApplicationModel application = _applicationRolesPanel.getOrCreateApplication(model);

        int counter = 0;

        // The loop ends only when hasAppRole reports a free name, so the counter grows by one for
        // each taken name.
        for (;;) {  // loop until a new name is found

            String newName = MessageFormat.format(JaznBundle.get("APP_ROLE_NEW_NAME"), 
                                                  (counter == 0) ? "" : Integer.toString(counter));

            if (!application.hasAppRole(newName)) {  // if new name is unique,
                AppRoleModel appRole = application.addAppRole(); //  add a new app role
                appRole.setName(newName);
                appRole.setAppRoleClass(APP_ROLE_CLASS);
                return newName;
            }
            ++counter;  // try again
        }
    }
}
