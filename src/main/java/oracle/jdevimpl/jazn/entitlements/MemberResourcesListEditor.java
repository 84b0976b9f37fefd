/*
 * Shows the resources that belong to the selected entitlement as a sorted, iconed list, and
 * supplies add and remove actions that change that entitlement in the model. refreshContents looks
 * up the entitlement in the current application, resolves each member resource's type, builds one
 * item per resource and restores the earlier selection by its text. When a type has no icon of its
 * own, a per-type grant summary picks a key or lock icon from the application's grants. These
 * summaries are cached in a map that is emptied at each refresh. Selection changes are passed on
 * to the sibling actions editor, and a custom renderer draws an error border and a detail arrow
 * from each item's actions state.
 */
package oracle.jdevimpl.jazn.entitlements;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataImmediateAction;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.ToStringComparator;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.GrantedResourceTypeKey;
import oracle.jdevimpl.jazn.model.GranteeModel;
import oracle.jdevimpl.jazn.model.MemberResourceModel;
import oracle.jdevimpl.jazn.model.PermissionModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.resourcegrants.ResourceType;
import oracle.jdevimpl.jazn.resourcegrants.ResourceTypeFactory;
import oracle.jdevimpl.jazn.resourcegrants.SelectResourcesPanel;

public final class MemberResourcesListEditor
        extends AbstractListEditComponent
{
    final static String SHOW_RESOURCES_WITHOUT_GRANTS =
            "show-resources-without-grants";
    final static String SHOW_RESOURCES_WITH_GRANTS =
            "show-resources-with-grants";
    private EntitlementsPanel _entitlementsPanel;
    private MemberResourcesEditor _memberResourcesEditor;
    private JaznDataContext _jaznDataContext;
    private AddMemberResourceAction _addMemberResource;
    private DeleteMemberResourceAction _deleteMemberResource;
    private String _lastSelectedResourceType;
    private String _lastSelectedResourceInstance;
    /**
     * Maps a resource-type name to its grant summary. getGrantSummary fills it lazily, and
     * refreshContents empties it first, so grants changed since the last refresh are scanned
     * again.
     */
    private Map<String, GrantSummary> _grantSummaryByType =
            new HashMap<String, GrantSummary>();

    public MemberResourcesListEditor(EntitlementsPanel entitlementsPanel,
            MemberResourcesEditor memberResourcesEditor)
    {
        super(JaznBundle.get("ENTITLEMENT_MEMBER_RESOURCES_TITLE"), false);
        _entitlementsPanel = entitlementsPanel;
        _memberResourcesEditor = memberResourcesEditor;

        _jaznDataContext = entitlementsPanel.getJaznDataContext();

        buildComponent();
    }

    /**
     * Each call creates a new add action and keeps it in a field, replacing any earlier one;
     * createRemoveAction does the same for delete.
     */
    public Action[] createAddActions()
    {
        _addMemberResource = new AddMemberResourceAction(_entitlementsPanel);
        return new Action[] { _addMemberResource };
    }

    public Action createRemoveAction()
    {
        _deleteMemberResource =
                new DeleteMemberResourceAction(_entitlementsPanel);
        return _deleteMemberResource;
    }

    EntitlementsPanel getEntitlementsPanel()
    {
        return _entitlementsPanel;
    }

    /**
     * The list ends up empty when the application policy is not selected, or when there is no
     * entitlement name, no application or no matching entitlement.
     */
    void refreshContents(AbstractModel model)
    {
        _grantSummaryByType.clear();

        ArrayList<MemberResourceListItem> items =
                new ArrayList<MemberResourceListItem>();

        if (_jaznDataContext.isApplicationPolicySelected())
        {
            ApplicationModel application = _jaznDataContext.getApplication();
            String entitlementName = _entitlementsPanel.getEntitlementName();

            if (entitlementName != null && application != null)
            {
                EntitlementModel entitlement =
                        application.findEntitlement(entitlementName);

                if (entitlement != null)
                {
                    ResourceTypeFactory typeFactory =
                            _entitlementsPanel.getParentTabs().getResourceGrantsPanel().getResourceTypeFactory();
                    _jaznDataContext.getResourceFinderFactory();

                    for (MemberResourceModel mr : entitlement.getMemberResources())
                    {
                        String resourceTypeName = mr.getTypeNameRef();
                        ResourceType rt = typeFactory.getResourceType(resourceTypeName);
                        String resourceName = mr.getResourceName();
                        String displayName = mr.getDisplayName();
                        String actions = mr.getActions();
                        boolean hasActions = ModelUtil.hasLength(actions);

                        // A member resource is left out when its type name resolves to no known
                        // type or its resource name is empty, so it never appears in this list.
                        if (rt != null && ModelUtil.hasLength(resourceName))
                        {
                            Icon icon = rt.getIcon();

                            // only override the resource Type icon if there
                            // isn't one
                            if (icon == null)
                            {
                                // Reached only for types without an icon; all resources of one
                                // type share a single summary per refresh, so the grants are
                                // scanned once per type.
                                GrantSummary gs =
                                        getGrantSummary(application, rt);
                                icon = gs.getIcon(resourceName);
                            }

                            MemberResourceListItem item =
                                    new MemberResourceListItem(rt,
                                    resourceName, displayName, icon,
                                    hasActions);
                            items.add(item);
                        }
                    }
                }
            }
        }

        // Items sort by their text, which is the display name or else the resource name, with case
        // ignored, so "beta" comes before "Gamma".
        Collections.sort(items,
                ToStringComparator.CASE_INSENSITIVE_ASCENDING);

        // The selection is read before setListItems replaces the items and is then matched by
        // text, because the new items are different objects. For example, if "Orders" was selected
        // and is now at index 2, index 2 is selected again; if it is gone, the first item is
        // chosen; if the list is empty, the selection is cleared.
        MemberResourceListItem selectedItem =
                (MemberResourceListItem)getSelectedItem();
        setListItems(items);

        int index = selectedItem == null ? -1 :
                findListItem(selectedItem.toString());

        if (index >= 0)
        {
            selectListItem(index);
        }
        else
        {
            if (getList().getModel().getSize() != 0)
            {
                selectListItem(0);
            }
            else
            {
                getList().clearSelection();
            }
        }

        // Add and remove depend only on whether an entitlement name is set, not on whether the
        // list has items.
        setActionsEnabled(
                _entitlementsPanel.getEntitlementName() != null);
    }

    /**
     * For one resource type, collects the names of resources granted to the "test-all" application
     * role and those granted to other principals. A resource counts whether it is granted directly
     * by a matching permission or through an entitlement that lists it as a member resource.
     */
    private static class GrantSummary
    {
        private ResourceType _rt;
        private Set<String> _resourcesWithTestAllGrants =
                new HashSet<String>();
        private Set<String> _resourcesWithOtherGrants =
                new HashSet<String>();
        private Set<String> _entitlementsWithOtherGrants =
                new HashSet<String>();
        private Set<String> _entitlementsWithTestAllGrants =
                new HashSet<String>();

        GrantSummary(ApplicationModel application, ResourceType rt)
        {
            _rt = rt;

            if (application != null)
            {
                GrantedResourceTypeKey key = GrantedResourceTypeKey.getInstance(rt);

                // First pass: a grant whose grantee has principals other than "test-all" adds its
                // entitlement refs and matching permission resource names to the "other" sets. One
                // whose grantee holds "test-all" adds them to the test-all sets, so a single grant
                // can feed both.
                for (GrantModel grant : application.getGrants())
                {
                    GranteeModel grantee = grant.getGrantee();

                    if (grantee != null)
                    {
                        if (grantee.hasOtherPrincipals(
                                "oracle.security.jps.service.policystore.ApplicationRole", "test-all"))
                        {
                            for (String entitlementRef :
                                    grant.getEntitlementRefs())
                            {
                                _entitlementsWithOtherGrants.add(
                                        entitlementRef);
                            }

                            for (PermissionModel permission :
                                    grant.getPermissions())
                            {
                                if (key.matchesPermission(permission))
                                {
                                    _resourcesWithOtherGrants.add(
                                            permission.getResourceName());
                                }
                            }
                        }

                        if (grantee.hasPrincipal(
                                "oracle.security.jps.service.policystore.ApplicationRole", "test-all"))
                        {
                            for (String entitlementRef :
                                    grant.getEntitlementRefs())
                            {
                                _entitlementsWithTestAllGrants.add(
                                        entitlementRef);
                            }

                            for (PermissionModel permission :
                                    grant.getPermissions())
                            {
                                if (key.matchesPermission(permission))
                                {
                                    _resourcesWithTestAllGrants.add(
                                            permission.getResourceName());
                                }
                            }
                        }
                    }
                }

                // Second pass, which must follow the first because it reads the entitlement sets
                // it filled: each granted entitlement adds its member resources of this type to
                // the matching resource set.
                for (EntitlementModel entitlement :
                        application.getEntitlements())
                {
                    String entitlementName = entitlement.getName();

                    if (_entitlementsWithOtherGrants.contains(
                            entitlementName))
                    {
                        for (MemberResourceModel mr :
                                entitlement.getMemberResources())
                        {
                            if (key.matchesMemberResource(mr))
                            {
                                String resourceName = mr.getResourceName();
                                _resourcesWithOtherGrants.add(resourceName);
                            }
                        }
                    }

                    if (_entitlementsWithTestAllGrants.contains(
                            entitlementName))
                    {
                        for (MemberResourceModel mr :
                                entitlement.getMemberResources())
                        {
                            if (key.matchesMemberResource(mr))
                            {
                                String resourceName = mr.getResourceName();
                                _resourcesWithTestAllGrants.add(
                                        resourceName);
                            }
                        }
                    }
                }
            }
        }

        /**
         * "Other" grants win over test-all grants. For example, a resource granted both to
         * "test-all" and to another role gets key.png, one granted only to "test-all" gets the
         * asterisk key, and one with neither gets the lock icon.
         */
        Icon getIcon(String resourceName)
        {
            Icon icon = null;

            if (_resourcesWithOtherGrants.contains(resourceName))
            {
                icon = OracleIcons.getIcon("key.png");
            }
            else if (_resourcesWithTestAllGrants.contains(resourceName))
            {
                icon = ImageLoader.getImageIcon("key_asterisk_status.png");
            }
            else
            {
                icon = OracleIcons.getIcon("listLockIcon.png");
            }

            return icon;
        }
    }

    /**
     * Keyed by type name; the application argument is only used on a cache miss, so within one
     * refresh the first summary built for a type is reused.
     */
    GrantSummary getGrantSummary(ApplicationModel application, ResourceType rt)
    {
        GrantSummary gs = _grantSummaryByType.get(rt.getName());

        if (gs == null)
        {
            gs = new GrantSummary(application, rt);
            _grantSummaryByType.put(rt.getName(), gs);
        }

        return gs;
    }

    /**
     * The actions editor is notified after the base class has handled the change.
     */
    public void fireSelectionChanged()
    {
        super.fireSelectionChanged();
        _memberResourcesEditor.getActionsEditor().masterSelectionChanged();
    }

    /**
     * Null when getSingleSelectedItem returns no item.
     */
    ResourceType getResourceType()
    {
        MemberResourceListItem item =
                (MemberResourceListItem)getSingleSelectedItem();

        if (item != null)
        {
            return item.getResourceType();
        }
        else
        {
            return null;
        }
    }

    String getResourceName()
    {
        MemberResourceListItem item =
                (MemberResourceListItem)getSingleSelectedItem();

        if (item != null)
        {
            return item.getResourceName();
        }
        else
        {
            return null;
        }
    }

    /**
     * Remembers the last resource type chosen in the popup across openings of the dialog, so the
     * next dialog starts on that type. Until a type is chosen, the dialog uses the resource grants
     * panel's current type.
     */
    private class AddMemberResourceAction extends JaznDataPopupAction
    {
        private String _lastSelectedResourceTypeInPopup;

        AddMemberResourceAction(JaznDataPanel panel)
        {
            super(panel,
                JaznBundle.get("ENTITLEMENT_MEMBER_RESOURCES_ADD_ACTION"),
                "add.png");
        }

        protected JaznDataPromptedTransaction createPromptedTransaction()
        {
            return new JaznDataPromptedTransaction()
            {
                // Set by getModalPanel and read by performTransactionTask, so the dialog must be
                // built before the task runs.
                SelectResourcesPanel _panel;

                public ModalPanel getModalPanel()
                {
                    ResourceType rt;

                    if (_lastSelectedResourceTypeInPopup != null)
                    {
                        rt = _entitlementsPanel.getParentTabs().getResourceGrantsPanel().getResourceType(
                            _lastSelectedResourceTypeInPopup);
                    }
                    else
                    {
                        rt = _entitlementsPanel.getParentTabs().getResourceGrantsPanel().getResourceType();
                    }

                    _panel = new SelectResourcesPanel(_hostPanel, rt,
                            _entitlementsPanel.getEntitlementName());

                    // Updates the remembered type each time the selector fires; a null type leaves
                    // the earlier choice in place.
                    _panel.getResourceTypeSelector().addActionListener(
                        new ActionListener()
                        {
                            public void actionPerformed(ActionEvent evt)
                            {
                                ResourceType rt =
                                    _panel.getResourceTypeSelector().getResourceType();

                                if (rt != null)
                                {
                                    _lastSelectedResourceTypeInPopup =
                                            rt.getName();
                                }
                            }
                        });

                    return _panel;
                }

                // The application is created if it is missing; if no entitlement matches the
                // current name, the selected resources are not added.
                public void performTransactionTask(AbstractModel model)
                {
                    ApplicationModel application =
                        _hostPanel.getParentTabs().getOrCreateApplication(model);
                    EntitlementModel entitlement =
                        application.findEntitlement(
                            _entitlementsPanel.getEntitlementName());

                    if (entitlement != null)
                    {
                        _panel.addMemberResources(application, entitlement);
                    }
                }
            };
        }
    }

    /**
     * Deletes the member resource of each selected item by its type name and resource name.
     * Nothing happens when there is no selection array, entitlement name, application or matching
     * entitlement.
     */
    private class DeleteMemberResourceAction extends JaznDataImmediateAction
    {
        DeleteMemberResourceAction(JaznDataPanel panel)
        {
            super(panel,
                JaznBundle.get("ENTITLEMENT_MEMBER_RESOURCES_DELETE_ACTION"),
                "delete.png");
        }

        public void performTransactionTask(AbstractModel model)
        {
            Object[] items = getSelectedItems();

            if (items != null)
            {
                String entitlementName =
                        _entitlementsPanel.getEntitlementName();
                ApplicationModel application =
                        _entitlementsPanel.getApplication(model);

                if (entitlementName != null && application != null)
                {
                    EntitlementModel entitlement =
                            application.findEntitlement(entitlementName);

                    if (entitlement != null)
                    {
                        for (Object item : items)
                        {
                            MemberResourceListItem listItem =
                                    (MemberResourceListItem)item;
                            String resourceTypeName =
                                    listItem.getResourceType().getName();
                            String resourceName = listItem.getResourceName();

                            entitlement.deleteMemberResource(resourceTypeName,
                                    resourceName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shown text is the display name when it is non-empty, otherwise the resource name; the type,
     * name and actions flag are kept for deletion and rendering.
     */
    private static class MemberResourceListItem
            extends AbstractListEditComponent.DefaultListItem
    {
        private ResourceType _rt;
        private String _resourceName;
        private String _displayName;
        private boolean _hasActions;

        MemberResourceListItem(ResourceType rt, String resourceName,
                String displayName, Icon icon, boolean hasActions)
        {
            super(icon, toText(resourceName, displayName));
            _rt = rt;
            _resourceName = resourceName;
            _displayName = displayName;
            _hasActions = hasActions;
        }

        static String toText(String resourceName, String displayName)
        {
            return ModelUtil.hasLength(displayName) ?
                displayName : resourceName;
        }

        ResourceType getResourceType()
        {
            return _rt;
        }

        String getResourceName()
        {
            return _resourceName;
        }

        boolean hasActions()
        {
            return _hasActions;
        }

        /**
         * True when the resource type defines actions but this member resource has none. For
         * example, a type with actions "view,edit" and a member with empty actions gives true, and
         * the renderer and tooltip then show an error.
         */
        boolean hasMissingActionsError()
        {
            return !_hasActions && _rt != null &&
                    ModelUtil.hasLength(_rt.getActions());
        }

        public String getToolTipText()
        {
            if (hasMissingActionsError())
            {
                return JaznBundle.
                        get(
                        "ENTITLEMENT_MEMBER_RESOURCES_MISSING_ACTIONS_ERROR");
            }
            else
            {
                return super.getToolTipText();
            }
        }
    }

    protected ListCellRenderer createListCellRenderer()
    {
        return new MemberResourceCellRenderer();
    }

    /**
     * Reuses one DetailIndicatorCellComponent, created on first use. The default renderer runs
     * only to supply the border, enabled state and font that match the cell's selection and focus.
     */
    class MemberResourceCellRenderer extends DefaultListCellRenderer
    {
        private DetailIndicatorCellComponent _component;

        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus)
        {
            JComponent dummyComponent = (JComponent)
                    super.getListCellRendererComponent(list, value, index,
                    isSelected, cellHasFocus);

            if (_component == null)
            {
                _component =
                        new DetailIndicatorCellComponent(getList());
            }

            MemberResourceListItem item =
                    (MemberResourceListItem)value;

            _component.setErrorBorder(item.hasMissingActionsError());

            // Only items with actions take the default border; the same items also get the detail
            // arrow.
            if (item.hasActions())
            {
                _component.setBorder(dummyComponent.getBorder());
            }

            _component.setEnabled(dummyComponent.isEnabled());
            _component.setFont(dummyComponent.getFont());
            _component.setText(item.toString());
            _component.setIcon(item.getIcon());
            _component.setSelected(isSelected);
            _component.setArrowVisible(item.hasActions());

            return _component.getComponent();
        }
    }
}
