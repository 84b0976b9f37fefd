package oracle.jdevimpl.jazn.approles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.ToggleAction;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.search.SearchEvent;
import oracle.jdevimpl.jazn.JaznDataAction;
import oracle.jdevimpl.jazn.JaznDataImmediateAction;
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.JaznDataTransactionTask;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.model.AppRoleMemberModel;
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.RoleCategoryModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.roles.MemberGraph;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.tree.AbstractTreeEditComponent;
import oracle.jdevimpl.jazn.tree.FilterableTreeNode;

/**
 * Tree view of an application's roles and role categories.
 * Item types: 1 is a role category, 2 is an application role.
 */
public class ApplicationRolesTreeEditor extends AbstractTreeEditComponent {
    private ApplicationRolesPanel _applicationRolesPanel;
    private JaznDataKeys _keys;
    private final FilterableTreeNode _root;
    private ControlBar _controlBar;
    private ComponentWithTitlebar<JScrollPane> _component;
    private ToggleAction _addAction;
    private AddRoleCategoryAction _addRoleCategoryAction;
    private AddExistingRolesAction _addExistingRolesAction;
    private DeleteAction _deleteAction;
    private TreePath _lastSelectedPath;
    private AppRoleItemList _itemList = new AppRoleItemList();

    public ApplicationRolesTreeEditor(ApplicationRolesPanel parent) {
        _applicationRolesPanel = parent;
        _keys = parent.getKeys();
        // _root is set before init(), so getRoot() is not null if it is called during init().
        _root = new FilterableTreeNode();
        init();
        _controlBar = createControlBar();
        // _tree and _scroll are used only after init().
        _component = new ComponentWithTitlebar<JScrollPane>(_scroll,
                new JLabel(JaznBundle.get("APP_ROLE_ROLES_EDIT_LIST_LABEL")), _controlBar);
        _tree.setCellRenderer(new AppRoleTreeCellRenderer());
        _tree.addMouseListener(new AppRoleMouseListener());
        _tree.addTreeSelectionListener(new AppRoleSelectionListener());
        _tree.setDragEnabled(true);
    }

    @Override
    protected FilterableTreeNode getRoot() {
        return _root;
    }

    public Component getComponent() {
        return _component;
    }

    /**
     * Create the control bar for the tree view.
     */
    private ControlBar createControlBar() {
        ControlBar controlBar = PanelUtil.createControlBar();
        _addRoleCategoryAction = new AddRoleCategoryAction();
        _addExistingRolesAction = new AddExistingRolesAction(JaznBundle.get("APP_ROLE_TREE_ADD_EXISTING_ROLES_ACTION"));
        _deleteAction = new DeleteAction();
        _addAction = new ToggleAction(JaznBundle.get("APP_ROLE_TREE_ADD_ACTION"),
                OracleIcons.getIcon("add.png")) {
            // The action itself does nothing. The choices come from the popup menu filled in by
            // AddNewRolePopupListener.
            public void actionPerformed(ActionEvent evt) {
            }
        };
        MenuToolButton addMenuButton = new MenuToolButton(_addAction);
        addMenuButton.addPopupMenuListener(new AddNewRolePopupListener(addMenuButton));
        controlBar.add(addMenuButton);
        controlBar.add(_deleteAction);
        return controlBar;
    }

    /**
     * Builds the popup menu of the add button in the control bar each time it is shown.
     */
    private class AddNewRolePopupListener implements PopupMenuListener {
        private MenuToolButton _addMenuButton;

        AddNewRolePopupListener(MenuToolButton addMenuButton) {
            _addMenuButton = addMenuButton;
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            clearMenuItems();
            TreePath selPath = getSelectionPath();
            TreePath parentPath = selPath != null ? selPath.getParentPath() : null;
            TreePath rootPath = new TreePath(_root);
            AppRoleItem selectedItem = pathToItem(selPath);
            AppRoleItem parentItem = pathToParentItem(selPath);

            // If nothing is selected, then add new role at root level
            if (selPath == null) {
                TreePath[] paths = _tree.getSelectionModel().getSelectionPaths();
                // getSelectionPath() is also null for a multi-selection. The root-level add is
                // disabled then, so one click never targets several nodes.
                boolean multiselect = (paths != null && paths.length > 1 ? true : false);
                String actionName = JaznBundle.get("APP_ROLE_TREE_ADD_NEW_ROLE_ACTION");
                Action addNewRole = new AddNewRoleAction(actionName, rootPath);
                addNewRole.setEnabled(!multiselect);
                _addMenuButton.getPopupMenu().add(addNewRole);
            } else {
                // A submenu containing various ways to add a new role
                JMenu addNewRole = new JMenu(JaznBundle.get("APP_ROLE_TREE_ADD_NEW_ROLE_ACTION"));

                // Add new role as a child of the selected node
                if (selPath != null) {
                    String actionName = MessageFormat.format(JaznBundle.get("APP_ROLE_TREE_ADD_NEW_ROLE_TO_ACTION"),
                            selectedItem.getName());
                    String menuItemName = MessageFormat.format(JaznBundle.get("APP_ROLE_TREE_ADD_TO_MENU_ITEM"),
                            selectedItem.getName());
                    JMenuItem item = addNewRole.add(new AddNewRoleAction(actionName, selPath));
                    item.setText(menuItemName);
                }

                // Add new role to parent node of whatever is current selected if possible
                if (parentPath != null && !parentPath.equals(rootPath)) {
                    String actionName = MessageFormat.format(JaznBundle.get("APP_ROLE_TREE_ADD_NEW_ROLE_TO_ACTION"),
                            parentItem.getName());
                    String menuItemName = MessageFormat.format(JaznBundle.get("APP_ROLE_TREE_ADD_TO_MENU_ITEM"),
                            parentItem.getName());
                    JMenuItem item = addNewRole.add(new AddNewRoleAction(actionName, parentPath));
                    item.setText(menuItemName);
                }

                // Always add new role to root
                String actionName = JaznBundle.get("APP_ROLE_TREE_ADD_NEW_ROLE_AT_ROOT_LEVEL_ACTION");
                JMenuItem item = addNewRole.add(new AddNewRoleAction(actionName, rootPath));
                item.setText(JaznBundle.get("APP_ROLE_TREE_ADD_AT_ROOT_LEVEL_MENU_ITEM"));

                _addMenuButton.getPopupMenu().add(addNewRole);
            }

            // Adding existing roles and adding a role category are offered whatever is selected.
            // Existing roles stay disabled without a single selection.
            _addMenuButton.getPopupMenu().add(_addExistingRolesAction);

            _addMenuButton.getPopupMenu().addSeparator();

            _addMenuButton.getPopupMenu().add(_addRoleCategoryAction);
        }

        /**
         * Rebuild the menu items every time the drop-down menu button is pressed
         */
        private void clearMenuItems() {
            // The menu is rebuilt on every opening, so its entries and names always match the
            // current selection.
            _addMenuButton.getPopupMenu().removeAll();
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }
    }

    /**
     * Refresh the AppRoleItemList from the current application and reload the tree.
     */
    public void updateUIComponents() {
        AbstractModel model = _applicationRolesPanel.getModel();
        ApplicationModel application = _applicationRolesPanel.getApplication(model);
        _itemList.refresh(application);
        reloadTree();
    }

    /**
     * Reload the tree and refresh the selection state
     */
    protected void reloadTree() {
        // The superclass reload runs first, so the restored selection and the action states below
        // refer to the new nodes.
        super.reloadTree();
        if (_lastSelectedPath != null) {
            // If the old path no longer resolves in the rebuilt tree, the selection stays as the
            // reload left it and _lastSelectedPath keeps its old value.
            TreePath refreshedPath = TreeState.refreshPath(_lastSelectedPath, _root);
            if (refreshedPath != null) {
                _lastSelectedPath = refreshedPath;
                _tree.getSelectionModel().setSelectionPath(refreshedPath);
            }
        }
        refreshActionButtons();
        // The detail panel is told after the selection is restored, so it reads the final
        // selection.
        _applicationRolesPanel.getDetailPanel().masterSelectionChanged();
    }

    /**
     * Remove all children from root (and therefore the entire tree), rebuild all
     * children from the current item list and then refresh the filtered items.
     */
    protected void reloadRoot() {
        _root.removeAllChildren();
        this.buildTreeStructure();
        this.refreshFilteredItems();
    }

    /**
     * Delegates to the default search handling.
     */
    public void searchPerformed(SearchEvent se) {
        super.searchPerformed(se);
    }

    /** Does nothing. */
    public void searchCategoryChanged(SearchEvent se) {
    }

    /**
     * Enable/disable the add-existing-roles and delete actions based on the current selection.
     */
    private void refreshActionButtons() {
        boolean selectionEmpty = _tree.isSelectionEmpty();
        AppRoleItem detailItem = selectionEmpty ? null : this.getDetailItem();
        AppRoleItem parentItem = detailItem == null ? null : this.getDetailItemParent();
        _addExistingRolesAction.setEnabled(detailItem != null);
        _deleteAction.setEnabled(selectionHasDeletableContent());
    }

    /**
     * Determine if any of the selection contains roles that could be deleted. These would be the selection
     * nodes containing roles other than anonymous role or authenticated role.
     */
    private boolean selectionHasDeletableContent() {
        TreePath[] paths = _tree.getSelectionModel().getSelectionPaths();
        if (paths != null) {
            for (TreePath tp : paths) {
                AppRoleItem item = pathToItem(tp);
                // The anonymous and authenticated roles never enable delete. One other item in the
                // selection is enough to enable it.
                if (item != null && !item.isAnonymousRole() && !item.isAuthenticatedRole()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Determine if the current selection includes application roles
     */
    private boolean selectionHasAppRoles() {
        TreePath[] paths = this.getTree().getSelectionPaths();
        if (paths != null) {
            for (TreePath path : paths) {
                AppRoleItem child = pathToItem(path);
                if (child != null && child.getType() == AppRoleItem.APP_ROLE) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Determine if the current selection includes things that could be detached from their
     * parent, e.g., app role parent role or application role parent role category
     */
    private boolean selectionHasDetachableContent() {
        TreePath[] paths = this.getTree().getSelectionPaths();
        if (paths != null) {
            for (TreePath path : paths) {
                AppRoleItem parent = pathToParentItem(path);
                AppRoleItem child = pathToItem(path);
                // && binds tighter than ||. A nested node is always detachable. A top-level node,
                // whose parent item is null, is detachable only if its role category is invalid.
                if (parent != null && child != null ||
                        (parent == null && child != null && child.hasInvalidRoleCategory())) {
                    return true;
                }
            }
        }

        return false;
    }

    /** Return a TreePath for the current selection if and only if there is one selection */
    TreePath getSelectionPath() {
        // This returns null both when nothing is selected and when more than one path is selected.
        // Callers treat both cases as "no single target".
        TreePath[] paths = _tree.getSelectionModel().getSelectionPaths();
        if (paths != null && paths.length == 1) {
            return paths[0];
        }
        return null;
    }

    /** Return an AppRoleItem for the current selected detail panel item */
    AppRoleItem getDetailItem() {
        TreePath path = this.getSelectionPath();
        if (path != null) {
            return pathComponentToItem(path.getLastPathComponent());
        }
        return null;
    }

    /**
     * Return the AppRoleItem containing the selected item, or null if there is none.
     */
    AppRoleItem getDetailItemParent() {
        TreePath path = this.getSelectionPath();
        // For a top-level node the parent component is the root. It is not an AppRoleTreeNode, so
        // this also yields null.
        if (path != null && path.getPathCount() > 1) {
            return pathComponentToItem(path.getPathComponent(path.getPathCount() - 2));
        }
        return null;
    }

    /** Convert a TreePath leading to a single role into its corresponding AppRoleItem. */
    private AppRoleItem pathToItem(TreePath path) {
        if (path == null) {
            return null;
        }
        return pathComponentToItem(path.getLastPathComponent());
    }

    /**
     * Convert a TreePath into the AppRoleItem instances along it, skipping the tree root.
     */
    private Collection<AppRoleItem> pathToItemPath(TreePath path) {
        if (path == null) {
            return Collections.emptyList();
        }
        int pathCount = path.getPathCount();
        ArrayList<AppRoleItem> list = new ArrayList<AppRoleItem>(pathCount);
        // Skip the root of the path
        for (int i = 1; i < pathCount; i++) {
            list.add(pathComponentToItem(path.getPathComponent(i)));
        }
        return list;
    }

    /**
     * Return the AppRoleItem containing the item at the given path, or null if there is none.
     */
    private AppRoleItem pathToParentItem(TreePath path) {
        if (path == null || path.getPathCount() < 2) {
            return null;
        }

        Object parentComponent = path.getPathComponent(path.getPathCount() - 2);
        return pathComponentToItem(parentComponent);
    }

    /** Convert a single role object into its corresponding AppRoleItem. */
    private AppRoleItem pathComponentToItem(Object pathComponent) {
        // Any other component, the root included, maps to null.
        if (pathComponent instanceof AppRoleTreeNode) {
            AppRoleTreeNode node = (AppRoleTreeNode) pathComponent;
            return node.getAppRoleItem();
        }
        return null;
    }

    /**
     * Collect the candidate member roles for the given parent in a read-only task.
     */
    Collection<CheckableTableRow> getCandidateMemberRoles(final AppRoleItem parent) {
        ReadOnlyTask<Collection<CheckableTableRow>> task = new ReadOnlyTask<Collection<CheckableTableRow>>() {
            protected Collection<CheckableTableRow> runImpl(AbstractModel model) {
                return getCandidateMemberRoles(model, parent);
            }
        };

        return task.run(_applicationRolesPanel.getModel());
    }

    /**
     * Get a list of application roles that are eligible to be added as a member of
     * the given parent
     */
    Collection<CheckableTableRow> getCandidateMemberRoles(AbstractModel model, AppRoleItem parent) {
        ApplicationModel application = _applicationRolesPanel.getApplication(model);

        if (application != null) {
            if (parent.getType() == AppRoleItem.APP_ROLE) {
                // All roles are added before any membership, so addMember can refer to any role
                // regardless of iteration order.
                MemberGraph graph = new MemberGraph();

                // Insert roles
                for (AppRoleModel appRole : application.getAppRoles()) {
                    graph.addRole(appRole.getName());
                }

                // Insert members
                for (AppRoleModel appRole : application.getAppRoles()) {
                    for (AppRoleMemberModel member : appRole.getMembers()) {
                        // Only members of the application-role class form edges. Other member
                        // kinds do not limit the candidates.
                        if (member.getMemberClass().equals("oracle.security.jps.service.policystore.ApplicationRole")) {
                            graph.addMember(appRole.getName(), member.getName());
                        }
                    }
                }

                Set<String> candidates = graph.getCandidates(parent.getName());

                // The TreeSet sorts the rows by their natural order and drops rows that compare
                // equal.
                Set<CheckableTableRow> result = new TreeSet<CheckableTableRow>();

                for (AppRoleModel appRole : application.getAppRoles()) {
                    if (candidates.contains(appRole.getName())) {
                        result.add(AppRoleRow.getInstance(appRole));
                    }
                }

                return result;
            } else if (parent.getType() == AppRoleItem.ROLE_CATEGORY) {
                List<String> result = new ArrayList<String>();
                RoleCategoryModel rc = application.findRoleCategory(parent.getName());

                if (rc != null) {
                    for (AppRoleModel appRole : application.getAppRoles()) {
                        result.add(appRole.getName());
                    }
                }
            }
        }

        // This is reached when there is no application or the parent is not an application role.
        return Collections.emptyList();
    }

    /**
     * Called after the filter has been refreshed; nothing to do here.
     */
    protected void fireFilterChanged() {
        /* No-op */
    }

    /**
     * Shows the context menu of the tree, first adjusting the selection to the
     * clicked path.
     */
    private class AppRoleMouseListener extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            // The popup trigger is checked on both press and release, because platforms differ on
            // which of the two events reports it.
            if (e.isPopupTrigger()) {
                showPopupMenu(e);
            }
        }

        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                showPopupMenu(e);
            }
        }

        private void showPopupMenu(MouseEvent e) {
            int x = e.getX();
            int y = e.getY();

            TreePath clickPath = _tree.getPathForLocation(x, y);

            // Clear old selection
            if (clickPath == null) {
                _tree.getSelectionModel().clearSelection();
            }

            // Click on a new selected object, clear old and click on new
            else if (clickPath != null &&
                    !_tree.getSelectionModel().isPathSelected(clickPath)) {
                _tree.getSelectionModel().setSelectionPath(clickPath);
            }

            TreePath[] paths = _tree.getSelectionModel().getSelectionPaths();
            boolean multiselect = (paths != null && paths.length > 1 ? true : false);

            JPopupMenu menu = new JPopupMenu();
            menu.setFont(_tree.getFont());

            /* ADD THE MENU ITEMS TO ADD A NEW APPLICATION ROLE */
            TreePath selPath = getSelectionPath();
            // With no single selection, the new role goes under the root.
            Action addNewRole = new AddNewRoleAction(JaznBundle.get("APP_ROLE_TREE_ADD_NEW_ROLE_ACTION"),
                    selPath == null ?
                            new TreePath(_root) :
                            selPath);
            addNewRole.setEnabled(!multiselect);
            menu.add(addNewRole);
            Action addExistingRoles = new AddExistingRolesAction(JaznBundle.get("APP_ROLE_TREE_ADD_EXISTING_ROLES_ACTION"));
            menu.add(addExistingRoles);
            addExistingRoles.setEnabled(selPath != null);
            menu.addSeparator();

            /* ADD THE MENU ITEMS TO DETACH A ROLE FROM A PARENT ROLE/ROLECATEGORY */
            Action detachFromParent = new DetachFromParentAction();
            // The detach entry appears only when the selection holds application roles, and it is
            // enabled only if one of them can be detached.
            if (selectionHasAppRoles()) {
                menu.add(detachFromParent);
                detachFromParent.setEnabled(selectionHasDetachableContent());
            }

            Action deleteAction = new DeleteAction();
            menu.add(deleteAction);
            deleteAction.setEnabled(selectionHasDeletableContent());
            menu.setLocation(e.getPoint());
            menu.show(_tree, x, y);
        }
    }

    /**
     * Trivial tree selection listener
     */
    private class AppRoleSelectionListener implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent e) {
            // Selection events fired while the tree reloads are ignored. Otherwise they would
            // overwrite _lastSelectedPath, which reloadTree uses to restore the selection.
            if (!isReloadingTree()) {
                TreePath tp = _tree.getSelectionPath();
                _lastSelectedPath = tp;
                if (tp != null) {
                    Object node = tp.getLastPathComponent();
                    if (node instanceof AppRoleTreeNode) {

                    }
                }
                refreshActionButtons();
                _applicationRolesPanel.getDetailPanel().masterSelectionChanged();
            }
        }
    }

    /**
     * Build the tree structure of the nodes. Role categories and the top-level
     * application roles are added as children of the root node, then the nested
     * nodes are added recursively below each of them.
     */
    private void buildTreeStructure() {
        _root.removeAllChildren();
        _root.removeAllUnfilteredChildren();

        // Add top-level RoleCategory(s)
        for (AppRoleItem item : _itemList.getRoleCategories()) {
            // Every duplicate in the nextDuplicate chain gets its own top-level node. The do/while
            // handles the list entry itself before following the chain.
            do {
                AppRoleTreeNode node = new AppRoleTreeNode(item);
                _root.addUnfilteredChild(node);
                item = item.nextDuplicate();
            } while (item != null);
        }

        // Add top-level AppRole(s)
        for (AppRoleItem item : _itemList.getAppRoles()) {
            do {
                // Roles outside any category without members, the first role of a
                // circle and roles with an invalid role category go at the top level
                if (!item.isMemberOfRoleCategory() && item.getMemberCount() == 0
                        || item.isFirstInCircle()
                        || item.hasInvalidRoleCategory()) {
                    AppRoleTreeNode node = new AppRoleTreeNode(item);
                    _root.addUnfilteredChild(node);
                }
                item = item.nextDuplicate();
            } while (item != null);
        }

        // Derive all nested nodes below the top-level nodes
        int count = _root.getUnfilteredChildCount();
        // One deque is shared by every top-level node. It needs no reset because each recursive
        // call pops exactly what it pushed.
        Deque<AppRoleItem> itemPath = new ArrayDeque<AppRoleItem>();
        for (int i = 0; i < count; i++) {
            AppRoleTreeNode node = (AppRoleTreeNode) _root.getUnfilteredChild(i);
            buildTreeStructure(itemPath, node);
        }
    }

    /**
     * Recursively build all the nested children of the given node
     */
    private void buildTreeStructure(Deque<AppRoleItem> ancestors, AppRoleTreeNode node) {
        AppRoleItem item = node.getAppRoleItem();

        // Look for a loop
        if (ancestors.contains(item)) {
            node.setCircularMembership();
            return;
        }

        // Role categories
        if (item.getType() == AppRoleItem.ROLE_CATEGORY) {
            // For a role category, each member is dereferenced to its role. Each role and every
            // duplicate of it becomes a child node.
            int count = item.getMemberCount();
            for (int i = 0; i < count; i++) {
                AppRoleItemMember member = item.getMember(i);
                AppRoleItem memberItem = member.derefAppRole();

                while (memberItem != null) {
                    AppRoleTreeNode child = new AppRoleTreeNode(memberItem);
                    // A duplicate is flagged on the node so it can be told apart from the other
                    // nodes with the same name.
                    if (memberItem.hasDuplicates()) {
                        child.setDuplicateName();
                    }
                    node.addUnfilteredChild(child);
                    memberItem = memberItem.nextDuplicate();
                }
            }
        }

        // Application roles
        else if (item.getType() == AppRoleItem.APP_ROLE) {
            // For an application role, the children are the items returned by getMemberOf, again
            // including each duplicate.
            int count = item.getMemberOfCount();
            for (int i = 0; i < count; i++) {

                AppRoleItem memberOf = item.getMemberOf(i);
                while (memberOf != null) {
                    AppRoleTreeNode child = new AppRoleTreeNode(memberOf);
                    if (memberOf.hasDuplicates()) {
                        child.setDuplicateName();
                    }
                    node.addUnfilteredChild(child);
                    memberOf = memberOf.nextDuplicate();
                }
            }
        }

        // Keep the item on the ancestor list while visiting its children to
        // detect circular membership.
        ancestors.addLast(item);
        // These are the children added just above in this call. Each one is expanded with this
        // item on the ancestor path.
        int childCount = node.getUnfilteredChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            AppRoleTreeNode child = (AppRoleTreeNode) node.getUnfilteredChild(childIndex);
            buildTreeStructure(ancestors, child);
        }
        ancestors.removeLast();
    }

    /**
     * Add the given existing application roles to the item at parentPath, both in
     * the model and in the tree.
     */
    private void addExistingAppRoles(AbstractModel model, Iterable<CheckableTableRow> appRoleRows, TreePath parentPath) {
        ApplicationModel application = _applicationRolesPanel.getOrCreateApplication(model);
        AppRoleItem parentItem = pathToItem(parentPath);

        if (parentItem != null) {
            if (parentItem.getType() == AppRoleItem.APP_ROLE) {
                AppRoleModel parentAppRole = application.findAppRole(parentItem.getName());
                if (parentAppRole != null) {
                    for (CheckableTableRow row : appRoleRows) {
                        // Every row is expected to be an AppRoleRow. Any other row type throws
                        // ClassCastException.
                        AppRoleRow appRoleRow = (AppRoleRow) row;
                        AppRoleItem addedItem = _itemList.getAppRole(appRoleRow.getName());
                        if (addedItem != null) {
                            AppRoleModel addedAppRole = application.findAppRole(appRoleRow.getName());
                            if (addedAppRole != null) {
                                // The added role records the parent as a member. This is the same
                                // link that addNewAppRole makes for a brand-new role under an
                                // application role.
                                addedAppRole.addMember(parentAppRole.getAppRoleClass(), parentAppRole.getName());
                            }
                            // The node is added whenever the item is in the list, even if the
                            // model has no role of that name.
                            addNewNode(parentPath, addedItem);
                        }
                    }
                }
            } else if (parentItem.getType() == AppRoleItem.ROLE_CATEGORY) {
                RoleCategoryModel rc = application.findRoleCategory(parentItem.getName());
                if (rc != null) {
                    for (CheckableTableRow ctr : appRoleRows) {
                        AppRoleRow appRoleRow = (AppRoleRow) ctr;
                        AppRoleItem addedItem = _itemList.getAppRole(appRoleRow.getName());
                        if (addedItem != null) {
                            AppRoleModel addedAppRole = application.findAppRole(appRoleRow.getName());
                            if (addedAppRole != null) {
                                // A role has a single role category, so setting it replaces any
                                // earlier one.
                                addedAppRole.setRoleCategory(rc.getName());
                            }
                            addNewNode(parentPath, addedItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Add a new child to the parent node defined by the parent path
     */
    private void addNewAppRole(AbstractModel model, TreePath parentPath) {
        ApplicationModel application = _applicationRolesPanel.getOrCreateApplication(model);
        AppRoleModel newAppRole = createAppRole(application);
        AppRoleItem parentItem = pathToItem(parentPath);
        if (parentItem != null) {

            // Under an application role, the new role lists the parent as a member. Under a
            // category, it joins that category. Under the root, it gets neither.
            if (parentItem.getType() == AppRoleItem.APP_ROLE) {
                newAppRole.addMember(parentItem.getAppRoleClass(), parentItem.getName());
            } else if (parentItem.getType() == AppRoleItem.ROLE_CATEGORY) {
                newAppRole.setRoleCategory(parentItem.getName());
            }
        }

        AppRoleItem newItem = new AppRoleItem(newAppRole.getName(), newAppRole.getAppRoleClass(), AppRoleItem.APP_ROLE);
        addNewItem(parentPath, newItem);
    }

    /**
     * Add a new role category or app role item to the item list and tree.
     */
    private void addNewItem(TreePath parentPath, AppRoleItem newItem) {
        if (newItem.getType() == AppRoleItem.APP_ROLE) {
            _itemList.addAppRole(newItem);
        } else if (newItem.getType() == AppRoleItem.ROLE_CATEGORY) {
            _itemList.addRoleCategory(newItem);
        } else {
            // Only types 1 and 2 exist. Any other type is rejected before the list or the tree
            // changes.
            throw new RuntimeException();
        }
        addNewNode(parentPath, newItem);
    }

    /**
     * Add a node for the newItem under the parentPath
     */
    private void addNewNode(TreePath parentPath, AppRoleItem newItem) {
        // The last component of parentPath must be a FilterableTreeNode, such as the root.
        FilterableTreeNode parentNode = (FilterableTreeNode) parentPath.getLastPathComponent();
        AppRoleTreeNode newNode = new AppRoleTreeNode(newItem);
        // The node is added to both the unfiltered and the visible child lists, so it shows
        // without waiting for the filter to be refreshed.
        parentNode.addUnfilteredChild(newNode);
        parentNode.add(newNode);
        // The next reloadTree selects this new node through _lastSelectedPath.
        _lastSelectedPath = parentPath.pathByAddingChild(newNode);
    }

    /**
     * Create a new AppRole with a generated name in the specified application.
     */
    private AppRoleModel createAppRole(ApplicationModel application) {
        String newName = application.generateAppRoleName();
        AppRoleModel appRole = application.addAppRole();
        appRole.setName(newName);
        appRole.setAppRoleClass("oracle.security.jps.service.policystore.ApplicationRole");

        return appRole;
    }

    /**
     * Rename the given item.
     */
    void renameItem(AppRoleItem item, String newName) {
        if (item != null) {
            item.rename(newName, _itemList);
        }
    }

    /**
     * Add a new RoleCategory with a generated unique name at the root level.
     */
    private class AddRoleCategoryAction extends JaznDataImmediateAction {
        AddRoleCategoryAction() {
            super(_applicationRolesPanel, JaznBundle.get("APP_ROLE_TREE_NEW_ROLE_CATEGORY"), (Icon) null);
        }

        public void performTransactionTask(AbstractModel model) {
            addNewRoleCategoryToModel(model);
            _applicationRolesPanel.getDetailPanel().newItemSelected();
        }

        /**
         * Add a new role category in the application model and the tree, returning its name.
         */
        String addNewRoleCategoryToModel(AbstractModel model) {
            String newName;
            ApplicationModel application = _applicationRolesPanel.getOrCreateApplication(model);

            // Attempt 0 formats the name pattern with an empty string, then with "1", "2" and so
            // on. The loop ends at the first unique name. Integer.toString is used so that
            // MessageFormat does not apply number grouping, which would turn 1000 into "1,000".
            for (int counter = 0; ; counter++) {
                newName = MessageFormat.format(JaznBundle.get("APP_ROLE_TREE_NEW_ROLE_CATEGORY_NAME"),
                        counter == 0 ? "" : Integer.toString(counter));
                if (!application.isNameUnique(newName)) {
                    continue;
                }
                RoleCategoryModel rc = application.addRoleCategory();
                rc.setName(newName);
                // Role categories carry no role class.
                AppRoleItem item = new AppRoleItem(newName, null, AppRoleItem.ROLE_CATEGORY);
                _itemList.addRoleCategory(item);
                AppRoleTreeNode node = new AppRoleTreeNode(item);
                _root.addUnfilteredChild(node);
                _root.add(node);
                TreePath tp = new TreePath(_root);
                tp = tp.pathByAddingChild(node);
                _lastSelectedPath = tp;
                break;
            }

            return newName;
        }
    }

    /**
     * Add a new Role at the root level.
     */
    private class AddRoleAction extends JaznDataImmediateAction {
        AddRoleAction() {
            super(_applicationRolesPanel, JaznBundle.get("APP_ROLE_TREE_NEW_ROLE_ACTION"), (Icon) null);
        }

        public void performTransactionTask(AbstractModel model) {
            TreePath rootPath = new TreePath(_root);
            addNewAppRole(model, rootPath);
        }
    }

    /**
     * Adds a new role below the node at the given path.
     */
    private class AddNewRoleAction extends JaznDataImmediateAction {
        private TreePath _path;

        AddNewRoleAction(String name, TreePath path) {
            super(_applicationRolesPanel, name, (Icon) null);
            _path = path;
        }

        public void performTransactionTask(AbstractModel model) {
            addNewAppRole(model, _path);
        }
    }

    /**
     * Adds existing roles, chosen in a dialog, below the selected node. Only
     * works if exactly one node is selected.
     */
    private class AddExistingRolesAction extends JaznDataPopupAction {
        AddExistingRolesAction(String name) {
            super(_applicationRolesPanel, name, (Icon) null);
        }

        protected JaznDataPromptedTransaction createPromptedTransaction() {
            // The item is captured when the dialog is built. The target path is read again when
            // the transaction runs.
            final AppRoleItem item = getDetailItem();
            return new JaznDataPromptedTransaction() {
                CandidateMemberRolesPanel _panel =
                        new CandidateMemberRolesPanel(item, JaznBundle.get("APP_ROLE_TREE_SELECT_ROLES_DIALOG_TITLE"));

                public ModalPanel getModalPanel() {
                    return _panel;
                }

                public void performTransactionTask(AbstractModel model) {
                    // If the selection is no longer a single node by then, nothing is added.
                    TreePath selPath = getSelectionPath();
                    if (selPath != null) {
                        addExistingAppRoles(model, _panel.getSelectedRoles(), selPath);
                    }
                }
            };
        }
    }

    /**
     * Adds a new role as a peer of the selected node, below its parent. Only
     * works if exactly one node is selected.
     */
    private class AddNewRoleAsPeerAction extends JaznDataImmediateAction {
        AddNewRoleAsPeerAction() {
            super(_applicationRolesPanel, JaznBundle.get("APP_ROLE_TREE_ADD_NEW_ROLE_AS_PEER_ACTION"), (Icon) null);
        }

        public void performTransactionTask(AbstractModel model) {
            TreePath selPath = getSelectionPath();
            if (selPath != null) {
                // For a top-level node this is the root path, so the new role goes at the root
                // level.
                TreePath parentPath = selPath.getParentPath();
                addNewAppRole(model, parentPath);
            }
        }
    }

    /**
     * Adds existing roles, chosen in a dialog, as peers of the selected node,
     * below its parent. Only works if exactly one node is selected.
     */
    private class AddExistingRolesAsPeersAction extends JaznDataPopupAction {
        AddExistingRolesAsPeersAction() {
            super(_applicationRolesPanel, JaznBundle.get("APP_ROLE_TREE_ADD_EXISTING_ROLES_AS_PEERS_ACTION"), (Icon) null);
        }

        protected JaznDataPromptedTransaction createPromptedTransaction() {
            final AppRoleItem parent = getDetailItemParent();
            return new JaznDataPromptedTransaction() {
                CandidateMemberRolesPanel _panel = new CandidateMemberRolesPanel(parent,
                        JaznBundle.get("APP_ROLE_TREE_SELECT_ROLES_DIALOG_TITLE"));

                public ModalPanel getModalPanel() {
                    return _panel;
                }

                public void performTransactionTask(AbstractModel model) {
                    TreePath selPath = getSelectionPath();
                    if (selPath != null) {
                        TreePath parentPath = selPath.getParentPath();
                        addExistingAppRoles(model, _panel.getSelectedRoles(), parentPath);
                    }
                }
            };
        }
    }

    /**
     * Detaches the selected roles from their parent, either a role or a role
     * category, and clears invalid role categories of top-level roles.
     */
    private class DetachFromParentAction extends JaznDataImmediateAction {
        DetachFromParentAction() {
            super(_applicationRolesPanel, JaznBundle.get("APP_ROLE_TREE_REMOVE_FROM_PARENT_ACTION"), (Icon) null);
        }

        public void performTransactionTask(AbstractModel model) {
            ApplicationModel application = _applicationRolesPanel.getOrCreateApplication(model);

            TreePath[] paths = getTree().getSelectionPaths();

            if (paths != null) {
                for (TreePath path : paths) {
                    // The parent role or role category, if any
                    AppRoleItem parent = pathToParentItem(path);

                    // The selected item
                    AppRoleItem child = pathToItem(path);

                    if (parent != null && child != null) {
                        if (parent.getType() == AppRoleItem.ROLE_CATEGORY) {
                            AppRoleModel childNodeRole = application.findAppRole(child.getName());
                            if (childNodeRole != null) {
                                // Clearing the category detaches the role from its category, or
                                // removes an invalid category from a top-level role.
                                childNodeRole.setRoleCategory(null);
                            }
                        } else if (parent.getType() == AppRoleItem.APP_ROLE) {
                            AppRoleModel childNodeRole = application.findAppRole(child.getName());
                            if (childNodeRole != null) {
                                // This undoes the link made when a role is added below an
                                // application role.
                                childNodeRole.removeMember(parent.getAppRoleClass(), parent.getName());
                            }
                        }
                    } else if (parent == null && child != null && child.hasInvalidRoleCategory()) {
                        AppRoleModel childNodeRole = application.findAppRole(child.getName());
                        if (childNodeRole != null) {
                            childNodeRole.setRoleCategory(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Delete all selected deletable roles and role categories from the application model.
     */
    private class DeleteAction extends JaznDataAction {
        DeleteAction() {
            super(_applicationRolesPanel, JaznBundle.get("APP_ROLE_TREE_DELETE_ACTION"), "delete.png");
        }

        public void actionPerformed(ActionEvent evt) {
            TreePath[] paths;
            paths = _tree.getSelectionPaths();

            if (paths != null) {
                // Collect the deletable items in a sorted set
                final TreeSet<AppRoleItem> deleteItems = new TreeSet<AppRoleItem>();

                for (TreePath tp : paths) {
                    Object last = tp.getLastPathComponent();
                    // Every selected path is expected to end at an AppRoleTreeNode. The root never
                    // should, because it would fail the cast.
                    AppRoleItem item = ((AppRoleTreeNode) last).getAppRoleItem();
                    // isDeletableRole decides here, while enabling the button uses the anonymous
                    // and authenticated checks.
                    if (item.isDeletableRole()) {
                        deleteItems.add(item);
                    }
                }

                // The items are gathered before the transaction, and the task deletes them by name
                // within it.
                _applicationRolesPanel.runTransactionTask(this, new JaznDataTransactionTask() {
                    public void performTransactionTask(AbstractModel model) {
                        ApplicationModel application = _applicationRolesPanel.getOrCreateApplication(model);

                        for (AppRoleItem item : deleteItems) {
                            String name = item.getName();

                            if (item.getType() == AppRoleItem.ROLE_CATEGORY) {
                                application.deleteRoleCategory(name);
                            } else if (item.getType() == AppRoleItem.APP_ROLE) {
                                application.deleteAppRole(name);
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Custom panel handling the select from list of candidate member roles
     */
    class CandidateMemberRolesPanel extends ModalPanel {
        private SelectAppRolesPanel _selectPanel;

        CandidateMemberRolesPanel(AppRoleItem parent, String title) {
            this(parent, title, null);
        }

        CandidateMemberRolesPanel(AppRoleItem parent, String title, Collection<CheckableTableRow> availableRows) {
            super(new BorderLayout(), title, "f1_secaddmemberstorole_html");

            // With no rows given, the candidates are computed from the model for this parent.
            if (availableRows == null) {
                availableRows = getCandidateMemberRoles(parent);
            }
            _selectPanel = new SelectAppRolesPanel(_applicationRolesPanel, availableRows);

            add(BorderLayout.CENTER, _selectPanel);
            // An application-role parent gets the first hint. Any other parent gets the category
            // hint.
            String labelText = parent.getType() == AppRoleItem.APP_ROLE ?
                    MessageFormat.format(JaznBundle.get("APP_ROLE_TREE_SELECT_ROLES_HINT1"), parent.getName()) :
                    MessageFormat.format(JaznBundle.get("APP_ROLE_TREE_SELECT_ROLES_HINT2"), parent.getName());

            MultiLineLabel label = new MultiLineLabel(labelText);
            label.setForceWrapping(true);
            add(BorderLayout.NORTH, label);
        }

        private Collection<CheckableTableRow> getCandidateMemberRoles(final AppRoleItem parent) {
            ReadOnlyTask<CandidateMemberListModel> task =
                    new ReadOnlyTask<CandidateMemberListModel>() {
                        protected CandidateMemberListModel runImpl(AbstractModel model) {
                            // The candidate list is built inside a read-only task so the model is
                            // read under its task.
                            ApplicationModel application = _applicationRolesPanel.getOrCreateApplication(model);
                            return new CandidateMemberListModel(application, parent, true);
                        }
                    };

            CandidateMemberListModel lm = task.run(_applicationRolesPanel.getModel());
            Collection<CheckableTableRow> availableRoles = new ArrayList<CheckableTableRow>();


            int count = lm.getSize();
            for (int i = 0; i < count; i++) {
                availableRoles.add(lm.getAppRoleRowAt(i));
            }

            return availableRoles;
        }

        Iterable<CheckableTableRow> getSelectedRoles() {
            return _selectPanel.getSelectedRows();
        }

        /**
         * A category parent sets the category of each selected role. An application-role parent
         * adds each selected role as its own member.
         */
        void addSelectedRoles(AppRoleItem parent, AbstractModel model) {
            ApplicationModel application = _applicationRolesPanel.getOrCreateApplication(model);

            // Role category
            if (parent.getType() == AppRoleItem.ROLE_CATEGORY) {
                RoleCategoryModel rc = application.findRoleCategory(parent.getName());
                if (rc != null) {
                    for (CheckableTableRow row : _selectPanel.getSelectedRows()) {
                        AppRoleModel selectedRole = application.findAppRole(((AppRoleRow) row).getName());
                        if (selectedRole != null) {
                            selectedRole.setRoleCategory(rc.getName());
                        }
                    }
                }
            }

            // Multi-member role
            else if (parent.getType() == AppRoleItem.APP_ROLE) {
                AppRoleModel ar = application.findAppRole(parent.getName());
                if (ar != null) {
                    for (CheckableTableRow row : _selectPanel.getSelectedRows()) {
                        ar.addMember(((AppRoleRow) row).getAppRoleClass(), ((AppRoleRow) row).getName());
                    }
                }
            }
        }
    }
}
