/*
 * Builds a titled check-box list of action strings for the resource and grantee currently chosen
 * in a ResourceGrantsPanel, with add and delete toolbar buttons. refreshContents rebuilds the list
 * from the policy model: it gathers candidate actions from the resource type, the context's
 * recorded permission actions and existing grants. It checks those granted to the grantee or
 * listed by the selected entitlement, and flags any outside the type's declared actions. Toggling
 * a box or adding an action runs UpdateActionsTransactionTask, which rewrites the grantee's action
 * set. Deleting strips the selected actions from every permission of the resource type.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.xml.model.AbstractModel;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.controls.checkboxlist.CheckBoxListItemStateListener;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataImmediateAction;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.JaznDataTransactionTask;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.TitleBarComponent;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxList;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxListCellRenderer;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxListCellRendererHint;
import oracle.jdevimpl.jazn.model.AbstractGrantee;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.GrantedResourceKey;
import oracle.jdevimpl.jazn.model.GrantedResourceTypeKey;
import oracle.jdevimpl.jazn.model.GranteeModel;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.MemberResourceModel;
import oracle.jdevimpl.jazn.model.PermissionModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * The ActionsCheckList implements a check box list of the possible
 * actions for a given resource type.
 */
public class ActionsCheckList {
    /**
     * Builds the UI once: the list sits in a scroll pane under a title bar whose toolbar holds the
     * add and delete buttons. The data context is taken from the panel here, so the panel must
     * already supply it.
     */
    public ActionsCheckList(ResourceGrantsPanel resourceGrantsPanel) {
        _resourceGrantsPanel = resourceGrantsPanel;
        _jaznDataContext = resourceGrantsPanel.getJaznDataContext();

        _list = new JaznCheckBoxList();
        _scroll = new JScrollPane(_list);

        _controlBar = new JToolBar();
        _controlBar.setBorder(BorderFactory.createEmptyBorder());
        _controlBar.setOpaque(false);
        _controlBar.setRollover(true);
        _controlBar.setAlignmentX(4.0F);
        _addAction = new AddAction();
        _addButton = _controlBar.add(_addAction);
        _deleteAction = new DeleteAction();
        _deleteButton = _controlBar.add(_deleteAction);
        _component =
                new TitleBarComponent(new JLabel(JaznBundle.get("ACTIONS_CHECK_LIST_TITLE")),
                                      _controlBar, _scroll);
        // A zero minimum size lets layouts that honour minimum sizes shrink the scroll pane fully.
        _scroll.setMinimumSize(new Dimension(0, 0));

        _list.setCellRenderer(new JaznCheckBoxListCellRenderer(_list));
        // This listener only updates the toolbar buttons; check-box changes reach
        // _itemStateListener instead.
        _list.addListSelectionListener(_listSelectionListener);
    }

    Component getComponent() {
        return _component;
    }

    void refreshContents(AbstractModel model) {
        // Rebuilds the list from scratch using the panel's current resource type, resource key,
        // grantee and entitlement. Both sets are case-insensitive, so variants differing only in
        // case merge. Example: type actions "read,write" plus a grant giving "READ" to the grantee
        // yields candidates read and write, and read shows checked because the checked set's
        // contains ignores case.
        Set<String> checkedActions =
            new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        Set<String> permissionClassActions =
            new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        ResourceType rt =
            _resourceGrantsPanel.getResourceType(); // Optional ResourceType
        Set<String> declaredActions =
            getDeclaredActions(rt); // Possibly empty Set of declared valid Strings
        GrantedResourceKey resourceKey = _resourceGrantsPanel.getGrantedResourceKey(); // Possibly null GrantedResourceKey
        AbstractGrantee currentGrantee =
            _resourceGrantsPanel.getGrantee(); // Possibly null Grantee
        String entitlementRef = _resourceGrantsPanel.getEntitlementRef();
        // Possibly null entitlementRef

        JaznPolicyModel jaznPolicy =
            _jaznDataContext.getJaznPolicy(model); // Optional JaznPolicyModel

        // All four must exist for anything to be gathered; otherwise both sets stay empty and the
        // list ends up empty.
        if (jaznPolicy != null && rt != null && resourceKey != null && currentGrantee != null) {
            // The actionsDelim for this set of checklists is the delimiter specified by the resource,
            // unless not specified, in which case the default delimiter is used.
            String actionsDelim = rt.getActionsDelimiter();
            // An empty or missing delimiter falls back to a comma, the same rule
            // getDeclaredActions uses.
            if (!ModelUtil.hasLength(actionsDelim))
                actionsDelim = ",";
            // Always collect all the actions defined by the resource type
            String resourceTypeActions = rt.getActions();
            if (ModelUtil.hasLength(resourceTypeActions)) {
                for (String action : getActions(resourceTypeActions,
                                                actionsDelim))
                    permissionClassActions.add(action);
            }
            // For a global policy, collect all the actions defined by permissions for this permission class
            if (_jaznDataContext.isGlobalPolicySelected()) {
                // These recorded actions for the matcher class grow in the grant loop below and
                // shrink in DeleteAction, so actions seen in other grants stay offered.
                for (String action :
                     _jaznDataContext.getPermissionActions(rt.getMatcherClass()))
                    permissionClassActions.add(action);
            }
            // For an application policy, include all of the actions for this entitlement
            if (_jaznDataContext.isApplicationPolicySelected() && entitlementRef != null) {
                ApplicationModel application =
                    _jaznDataContext.getApplication(model); // Possibly null
                EntitlementModel entitlement =
                    (application != null) ? application.findEntitlement(entitlementRef) :
                    null;

                if (entitlement != null) {
                    for (MemberResourceModel mr :
                         entitlement.getMemberResources()) {
                        // matchesMemberResource decides which member resources of the entitlement
                        // apply to the selected resource.
                        if (resourceKey.matchesMemberResource(mr)) {
                            String memberResourceActions =
                                mr.getActions(); // Possibly null String
                            if (ModelUtil.hasLength(memberResourceActions)) {
                                for (String action :
                                      getActions(memberResourceActions,
                                                 actionsDelim))
                                    checkedActions.add(action);
                            }
                        }
                    }
                }
            }
            // For a global or application policy, step through the grants and permissions for this jaznPolicy
            // and gather all the actions for the given grantee
            if (entitlementRef == null && jaznPolicy != null) {
                // The grant scan runs only when no entitlement is selected. Permissions are
                // matched at resource-type level, so other resources of the same type still
                // contribute candidates, while granted below needs the exact resource match.
                GrantedResourceTypeKey resourceTypeKey =
                    resourceKey.toResourceTypeKey();
                for (GrantModel grant : jaznPolicy.getGrants()) {
                    for (PermissionModel permission :
                         grant.getPermissions()) {
                        if (resourceTypeKey.matchesPermission(permission)) {
                            GranteeModel grantee = grant.getGrantee();
                            // Checked only when the permission matches the exact resource, the
                            // grant has a grantee, and isInGrantee places the current grantee
                            // within it.
                            boolean granted =
                                resourceKey.matchesPermission(permission) &&
                                grantee != null &&
                                currentGrantee.isInGrantee(grantee);
                            String actions =
                                permission.getPermissionActions();
                            for (String action :
                                 getActions(actions, actionsDelim)) {
                                permissionClassActions.add(action);
                                // Collect the global actions by resource type, so we can later update policy
                                // if the user deletes an action with the delete button
                                if (_jaznDataContext.isGlobalPolicySelected())
                                    _jaznDataContext.addPermissionAction(resourceTypeKey.getMatcherClass(),
                                                                         action);

                                if (granted)
                                    checkedActions.add(action);
                            }
                        }
                    }
                }
            }
        }

        // The selected cell is saved before clear and reselected by its text after rebuilding,
        // because the old cell objects do not survive the rebuild.
        Object selectedValue = _list.getSelectedValue();
        CheckBoxListModel lm = (CheckBoxListModel)_list.getModel();
        lm.clear();
        if (resourceKey != null &&
            currentGrantee != null) {
            for (String action : permissionClassActions) {
                boolean granted =
                    checkedActions.contains(action);
                // Invalid means the type declares a non-empty list and the action is not in it,
                // ignoring case. Invalid actions are listed only when granted: with declared
                // "read", a granted "purge" shows with an error border, an ungranted one is left
                // out.
                boolean invalidAction =
                    !declaredActions.isEmpty() && !declaredActions.contains(action);
                if (!invalidAction || granted) {
                    // The new element is read back from the last index to reach its
                    // CheckBoxListCellData.
                    lm.addElement(action, null, true, granted);
                    CheckBoxListCellData cellData =
                        (CheckBoxListCellData)lm.getElementAt(lm.getSize() -
                                                              1);
                    // Boxes are disabled while an entitlement is selected; otherwise a toggle
                    // reaches _itemStateListener, which rewrites the grantee's actions.
                    cellData.setEnabled(entitlementRef == null);
                    // If resourceType defines the allowed actions, then the invalid actions are highlighted
                    if (invalidAction) {
                        flagInvalidActionError(cellData);
                    }
                }

            }
            // Registered only when the list was populated; with no key or grantee the cleared list
            // gets no listener here.
            lm.addCheckBoxStateListener(_itemStateListener);
        }

        if (selectedValue != null)
            selectListItem(((CheckBoxListCellData)selectedValue).getText());

        // Button states depend on the new list size and selection, so they are recomputed last.
        refreshActionButtons();
    }

    /**
     * Marks the cell with a renderer hint whose requiresErrorBorder returns true, and sets the
     * invalid-action tooltip.
     */
    private void flagInvalidActionError(CheckBoxListCellData cellData) {
        cellData.setUserObject(new JaznCheckBoxListCellRendererHint() {
                public boolean requiresErrorBorder() {
                    return true;
                }
            });
        cellData.setToolTipText(JaznBundle.get("ACTIONS_CHECK_LIST_INVALID_ACTION"));
    }
    
    /**
     * Uses the same splitting and default delimiter as refreshContents, but collects into a
     * case-insensitive set. With no resource type, or one without actions, it returns an empty
     * set, so nothing is flagged as invalid.
     */
    private Set<String> getDeclaredActions(ResourceType rt) {
        if (rt != null && rt.getActions() != null) {
            String actions = rt.getActions();
            String actionsDelim = rt.getActionsDelimiter();
            if (!ModelUtil.hasLength(actionsDelim))
                actionsDelim = ",";
            Set<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
            // A declared but blank actions string also yields an empty set, so flagging is off in
            // that case too.
            StringTokenizer st =
                new StringTokenizer(actions, actionsDelim, false);
            while (st.hasMoreTokens()) {
                String next = st.nextToken().trim();
                if (next.length() > 0)
                    result.add(next);
            }
            return result;
        } else
            return Collections.EMPTY_SET;
    }
    
    private ListSelectionListener _listSelectionListener =
        new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
            // Skipped while the panel reports isInitializing; refreshContents calls
            // refreshActionButtons itself at its end.
            if (!_resourceGrantsPanel.isInitializing())
                refreshActionButtons();
        }
    };

    private void refreshActionButtons() {
        // In an application policy both buttons are disabled and hidden. Otherwise add needs a
        // resource key and a grantee, and delete needs a non-empty list with a selection.
        if (_jaznDataContext.isApplicationPolicySelected()) {
            _addAction.setEnabled(false);
            _deleteAction.setEnabled(false);
            _addButton.setVisible(false);
            _deleteButton.setVisible(false);
        } else {
            _addAction.setEnabled(_resourceGrantsPanel.getGrantedResourceKey() !=
                                  null &&
                                  _resourceGrantsPanel.getGrantee() != null);
            _deleteAction.setEnabled(_list.getModel().getSize() != 0 &&
                                     !_list.getSelectionModel().isSelectionEmpty());
            _addButton.setVisible(true);
            _deleteButton.setVisible(true);
        }
    }

    /**
     * Select the list item with matching text.
     *
     * @param text
     */
    public void selectListItem(String text) {
        int index = findListItem(text);
        // With no match the current selection is left as it is.
        if (index >= 0)
            selectListItem(index);
    }

    /**
     * Select given list item, make sure it is visible
     * @param index of item to select
     */
    public void selectListItem(int index) {
        _list.setSelectedIndex(index);
        // getCellBounds returns null for an index outside the list, so scrolling is skipped then.
        Rectangle rect = _list.getCellBounds(index, index);
        if (rect != null) {
            _list.scrollRectToVisible(rect);
        }
    }

    /**
     * Find the index of the list item with matching text, or -1 if not found.
     *
     * @param text
     */
    public int findListItem(String text) {
        ListModel lm = _list.getModel();
        int count = lm.getSize();
        for (int i = 0; i < count; i++) {
            CheckBoxListCellData item = (CheckBoxListCellData)lm.getElementAt(i);
            // Exact, case-sensitive match, unlike the case-insensitive sets used to build the
            // list; the first match wins.
            if (item.getText().equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Parse the given actions into an actions list
     *
     * @param actions
     * @param delim
     */
    ArrayList<String> getActions(String actions, String delim) {
        // Each character of delim is a separator; tokens are trimmed, blanks dropped, and order
        // and duplicates kept. Example: " read, write,,read " with "," gives [read, write, read],
        // since StringTokenizer skips consecutive delimiters.
        ArrayList<String> result = new ArrayList<String>(); // Strings
        StringTokenizer st = new StringTokenizer(actions, delim, false);
        while (st.hasMoreTokens()) {
            String next = st.nextToken().trim();
            if (next.length() > 0)
                result.add(next);
        }
        return result;
    }

    /**
     * Adds or removes actions for the current grantee and resource in one read-modify-write: it
     * reads the grantee's set from the policy, applies each action, then writes the whole set back
     * with the same delimiter.
     */
    private class UpdateActionsTransactionTask
        implements JaznDataTransactionTask {
        UpdateActionsTransactionTask(List<String> actions, boolean add) {
            _actions = actions;
            _add = add;
        }

        public void performTransactionTask(AbstractModel model) {
            JaznPolicyModel jaznPolicy =
                _resourceGrantsPanel.getJaznPolicy(model);
            if (jaznPolicy != null) {
                GrantedResourceKey resourceKey =
                    _resourceGrantsPanel.getGrantedResourceKey();
                AbstractGrantee abstractGrantee =
                    _resourceGrantsPanel.getGrantee();
                ResourceType rt =
                    _resourceGrantsPanel.getResourceType(); // Optional ResourceType
                // Here the delimiter stays null when there is no resource type or it has none; no
                // comma is substituted, and both policy calls receive it as is.
                String actionsDelim =
                    (rt != null) ? rt.getActionsDelimiter() : null;                     
                Set<String> actionSet =
                    jaznPolicy.getActionsForGrantee(resourceKey, abstractGrantee,
                                                    actionsDelim);
                for (String action : _actions) {
                    if (_add) {
                        actionSet.add(action);
                    } else {
                        actionSet.remove(action);
                    }
                }
                // Written back even when nothing changed, for example when removing an action the
                // grantee does not have.
                jaznPolicy.setActionsForGrantee(resourceKey, actionSet,
                                                actionsDelim, abstractGrantee);
            }
        }

        private List<String> _actions;
        /**
         * True adds each action to the set, false removes it.
         */
        private boolean _add;
    }

    /**
     * Prompts for a new action with CreateActionPanel, then adds it to the current grantee through
     * UpdateActionsTransactionTask.
     */
    private class AddAction extends JaznDataPopupAction {
        AddAction() {
            super(_resourceGrantsPanel,
                  JaznBundle.get("ACTIONS_CHECK_LIST_ADD_ACTION_ACTION"),
                  "add.png");
        }

        protected JaznDataPromptedTransaction createPromptedTransaction() {
            ResourceType rt =
                _resourceGrantsPanel.getResourceType(); // ResourceType
            // Requires a selected resource type, because rt is used without a null check.
            final String permissionClass =
                rt.getMatcherClass(); // Possibly null String
            return new JaznDataPromptedTransaction() {
                public ModalPanel getModalPanel() {
                    // The panel is kept in _panel so performTransactionTask can read the entered
                    // action; getModalPanel must therefore run before it.
                    return _panel =
                            new CreateActionPanel(_jaznDataContext, permissionClass);
                }

                public void performTransactionTask(AbstractModel model) {
                    List<String> actions = new ArrayList<String>(1);
                    // A single-element list with add set to true, so the new action joins the
                    // grantee's existing set instead of replacing it.
                    actions.add(_panel.getAction());
                    UpdateActionsTransactionTask task =
                        new UpdateActionsTransactionTask(actions, true);
                    task.performTransactionTask(model);
                }

                CreateActionPanel _panel;
            };
        }
    }

    /**
     * Removes every selected action from each permission matching the resource type across all
     * grants and grantees, and from the context's recorded actions for the matcher class.
     */
    private class DeleteAction extends JaznDataImmediateAction {
        DeleteAction() {
            super(_resourceGrantsPanel,
                  JaznBundle.get("ACTIONS_CHECK_LIST_DELETE_ACTION_ACTION"),
                  "delete.png");
        }

        public void performTransactionTask(AbstractModel model) {
            ResourceType rt =
                _resourceGrantsPanel.getResourceType(); // ResourceType
            GrantedResourceTypeKey resourceTypeKey =
                _resourceGrantsPanel.getGrantedResourceTypeKey();
            JaznPolicyModel jaznPolicy =
                _jaznDataContext.getJaznPolicy(model); // JaznPolicyModel
            if (rt != null && jaznPolicy != null) {
                // Get the list of actions being deleted.
                Set<String> deleteActions =
                    new TreeSet<String>(String.CASE_INSENSITIVE_ORDER); // Strings
                // The selection is read when the action runs. The set ignores case, so selecting
                // "Read" also strips "read" from permissions.
                Object[] selection = _list.getSelectedValues();
                for (Object item : selection) {
                    String action =
                        ((CheckBoxListCellData)item).getText();
                    deleteActions.add(action);
                    // Remove from collected permission class actions
                    _jaznDataContext.deletePermissionAction(rt.getMatcherClass(),
                                                            action);
                }
                String actionsDelim =
                    rt.getActionsDelimiter(); // Possibly null String
                if (!ModelUtil.hasLength(actionsDelim))
                    actionsDelim = ",";
                // Step through the list of actions and delete them from the list of permissions,
                // staying with the restriction of the permission and grant (i.e actions might occur in multiple permissions)
                ArrayList<String> filteredActions =
                    new ArrayList<String>(); // Strings
                for (GrantModel grant : jaznPolicy.getGrants()) {
                    for (PermissionModel permission :
                         grant.getPermissions()) {
                        // Matching is by resource type, not by the exact resource, so actions go
                        // from every resource of that type.
                        if (resourceTypeKey.matchesPermission(permission)) {
                            String permissionActions =
                                permission.getPermissionActions();
                            if (ModelUtil.hasLength(permissionActions)) {
                                // filteredActions is reused for each permission, so it is cleared
                                // first; it collects the actions to keep.
                                filteredActions.clear();
                                boolean modified = false;
                                for (String action :
                                     getActions(permission.getPermissionActions(),
                                                actionsDelim)) {
                                    if (deleteActions.contains(action))
                                        modified = true;
                                    else
                                        filteredActions.add(action);
                                }
                                // Only if actions are modified set on the permission
                                if (modified)
                                    permission.setPermissionActions(filteredActions,
                                                                    actionsDelim);
                            }
                        }
                    }
                }
            }
        }
    }

    private final ResourceGrantsPanel _resourceGrantsPanel;
    private final JaznDataContext _jaznDataContext;
    private JaznCheckBoxList _list;
    private JScrollPane _scroll;
    private JToolBar _controlBar;
    private TitleBarComponent _component;
    private Action _addAction, _deleteAction;
    private JButton _addButton, _deleteButton;
    private CheckBoxListItemStateListener _itemStateListener =
        new CheckBoxListItemStateListener() {
            public void stateChanged(Object source) {
                // Turns each box toggle into a transaction that adds the single action when
                // checked, or removes it when unchecked, for the current grantee and resource.
                CheckBoxListCellData data = (CheckBoxListCellData)source;
                String action = data.getText(); // String 
                boolean granted =
                    data.getCheckBoxState();
                List<String> actionList = Arrays.asList(new String[] { action });
                _resourceGrantsPanel.runTransactionTask(JaznBundle.get("ACTIONS_CHECK_LIST_SET_ACTIONS_TXN"),
                                                        new UpdateActionsTransactionTask(actionList,
                                                                                         granted));
            }
        };
}
