/*
 * Shows the resource instances of the resource type currently chosen in a ResourceGrantsPanel as a
 * filtered, sorted list and lets the user add, delete and group them into entitlements.
 * refreshContents drives the data path: it gathers instances either directly from a finder or from
 * the shared resource cache, marks each with its grant status, drops those hidden by the display
 * options, then sorts and shows the rest. When a type's cache is not yet loaded, it shows a
 * searching label and starts an asynchronous load whose listener later asks the panel to refresh,
 * which re-enters refreshContents. Display options live on the parent panel; the toggle buttons in
 * the control bar only mirror them, and refreshDisplayOptions keeps the two in step.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.controls.ThrobberLabel;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.jazn.resourcegrants.FinderContext;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstanceFinder;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataAction;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataImmediateAction;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.TitleBarComponent;
import oracle.jdevimpl.jazn.ToStringComparator;
import oracle.jdevimpl.jazn.entitlements.EntitlementRow;
import oracle.jdevimpl.jazn.entitlements.SelectEntitlementsPanel;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.model.GrantedResourceKey;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.MemberResourceModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.table.CheckableTableRow;

/**
 * Edits a list of resource instances that can be granted
 * access privileges.
 */
public class ResourceInstanceListEditor extends AbstractListEditComponent {

  private ResourceGrantsPanel _resourceGrantsPanel;
  private JaznDataContext     _jaznDataContext;

  /**
   * Keeps the parent panel and its data context, which every action and refresh here reads for the
   * current resource type, policy scope and model.
   */
  public ResourceInstanceListEditor(ResourceGrantsPanel resourceGrantsPanel) {
    super(JaznBundle.get("RESOURCE_LIST_TITLE"), false);
    _resourceGrantsPanel = resourceGrantsPanel;
    _jaznDataContext     = resourceGrantsPanel.getJaznDataContext();
  }

  /**
   * Must run after the superclass has built the control bar, since the filter buttons are looked
   * up among its components.
   */
  public void buildComponent() {
    super.buildComponent();
    // The group makes the "without grants" and "test all only" buttons exclusive: selecting one
    // clears the other. A key whose button is absent yields null, which the group ignores.
    ButtonGroup bg = new ButtonGroup();
    bg.add(findDisplayOptionButton(SHOW_RESOURCES_WITHOUT_GRANTS));
    bg.add(findDisplayOptionButton(SHOW_RESOURCES_WITH_ONLY_TEST_ALL_GRANT));    
    // Both grant filters start on, so a fresh panel shows resources with and without grants.
    setDisplayOption(SHOW_RESOURCES_WITH_GRANTS, true);
    setDisplayOption(SHOW_RESOURCES_WITHOUT_GRANTS, true);
    getList().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          // Selection events raised while the panel is initializing are ignored; otherwise the
          // chosen name is kept so a later refreshContents can reselect it.
          if (!_resourceGrantsPanel.isInitializing()) {
            _lastSelectedResourceInstance = getResourceInstanceName();
            _resourceGrantsPanel.fireResourceInstanceSelectionChanged();
          }
        }
      });
    getList().addMouseListener(new ResourceInstanceListMouseListener());
  }

  /**
   * Sets the panel on off state of an optional action
   * @param key name of an optional filter option
   * @param value on/off state of the filter to sets
   */
  void setDisplayOption(String key, boolean value) {
    // The panel's option is stored even when this panel has no button for the key, so options for
    // filters not shown still take effect.
    JButton button = findDisplayOptionButton(key);
    if (button != null) {
      button.setSelected(value);
    }
    _resourceGrantsPanel.setDisplayOption(key, value);
  }

  /**
   * Finds the toggle button of a "filter" on this panel.
   * @param key name of an optional filter option
   * @return button object of action (a toggle button) or null of this
   *         panel doesn'y use that filter
   */
  private JButton findDisplayOptionButton(String key) {
    // Scans the control bar for a button whose action is a DisplayOptionToggleAction with this
    // key; the first match wins.
    ControlBar cb = getControlBar();
    for (Component c : cb) {
      if (c instanceof JButton && ((JButton) c).getAction() instanceof DisplayOptionToggleAction) {
        DisplayOptionToggleAction action = (DisplayOptionToggleAction) ((JButton) c).getAction();
        if (action._key == key) {
          return (JButton) c;
        }
      }
    }
    return null;
  }

  public boolean hasSortAction() {
    return true;
  }

  boolean isAutoDiscoverableResourceType(ResourceType rt) {
    // True only when the type names a finder class with text left after trimming; a null type, a
    // null name or a name of only spaces gives false.
    if (rt != null) {
      String finderClassName = rt.getResourceInstanceFinderClass();
      if (finderClassName != null) {
        finderClassName = finderClassName.trim();
      }
      if (ModelUtil.hasLength(finderClassName)) {
        return true;
      }
    }
    return false;
  }

  public Action[] createAddActions() {
    // Types whose instances are found automatically get no add action; others reuse one cached
    // AddResourceInstanceAction.
    ResourceType rt = _resourceGrantsPanel.getResourceType();
    if (!isAutoDiscoverableResourceType(rt)) {
      if (_addResourceInstance == null) {
        _addResourceInstance = new AddResourceInstanceAction();
      }
      return new Action[]{_addResourceInstance};
    }
    return new Action[0];
  }

  public Action createRemoveAction() {
    // Mirrors createAddActions: auto-discovered types get null, the rest share one cached delete
    // action.
    ResourceType rt = _resourceGrantsPanel.getResourceType();
    if (!isAutoDiscoverableResourceType(rt)) {
      if (_deleteResourceInstance == null) {
        _deleteResourceInstance = new DeleteResourceInstanceAction();
      }
      return _deleteResourceInstance;
    }
    return null;
  }

  /**
   * Toggle action for one display-option key; the key ties the button to the option stored on the
   * parent panel.
   */
  private class DisplayOptionToggleAction extends JaznDataAction {
    private String _key;

    DisplayOptionToggleAction(String key, String tooltip, Icon icon) {
      super(_resourceGrantsPanel, tooltip, icon);
      _key = key;
    }

    public void actionPerformed(ActionEvent evt) {
      // The button is not flipped automatically, so the new state is the opposite of its current
      // selection; the panel is then told the options changed so it can refresh.
      JButton button = (JButton) evt.getSource();
      boolean newSelectionValue = !button.isSelected();
      setDisplayOption(_key, newSelectionValue);
      _resourceGrantsPanel.fireDisplayOptionChanged();
    }
  }

  private AddResourceInstanceAction _addResourceInstance;
  private DeleteResourceInstanceAction _deleteResourceInstance;
  private DisplayOptionToggleAction _showResourcesWithoutGrants;


  void refreshContents(AbstractModel model) {
    // The map is refilled from scratch on each call so no entries from a previous resource type
    // remain.
    _itemMap.clear();   // Make sure we're clean    
    ArrayList<ResourceInstanceListItem> items = new ArrayList<ResourceInstanceListItem>();
    ResourceType rt = _resourceGrantsPanel.getResourceType();
    
    TitleBarComponent tbc = (TitleBarComponent) getComponent();
    // A type with a finder whose cache has not been loaded takes the asynchronous path: a throbber
    // label replaces the title, the list is emptied and the load is started with _cacheListener.
    // The early return skips grant summary and filtering until cacheLoaded asks the panel to
    // refresh.
    if (rt != null && _jaznDataContext.getResourceFinderFactory().hasFinder(rt)
        && !_jaznDataContext.getResourceCache().isLoaded(rt)) {
      TransparentPanel panel = new TransparentPanel();
      panel.setLayout(new BorderLayout());
      panel.add(new ThrobberLabel(JaznBundle.get("RESOURCE_LIST_SEARCHING_LABEL")), "East");
      panel.add(new JLabel(JaznBundle.get("RESOURCE_LIST_SEARCHING_LABEL") + "   "), "West");
      panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
      tbc.setLabel(panel);
      tbc.repaintTitleBar();
      setListItems(new ArrayList<AbstractListEditComponent.DefaultListItem>(0));
      getList().clearSelection();
      refreshDisplayOptions(rt);
      ResourceFinderFactory finderFactory = _jaznDataContext.getResourceFinderFactory();
      FinderContext finderContext = finderFactory.createFinderContext(_resourceGrantsPanel.getSourceProjects(),
          _resourceGrantsPanel.getDisplayOptions());
      _jaznDataContext.getResourceCache().startLoading(rt, finderContext, _cacheListener);
      return;
    } else if (tbc.getLabel() != getComponentLabel()) {
      tbc.setLabel(getComponentLabel());
      tbc.repaintTitleBar();
    }

    // Types without a finder class name ask the factory for a finder synchronously; types with one
    // read the instances already held in the resource cache.
    if (rt == null || !ModelUtil.hasLength(rt.getResourceInstanceFinderClass())) {
      ResourceFinderFactory finderFactory = _jaznDataContext.getResourceFinderFactory();
      ResourceInstanceFinder finder = rt != null ? finderFactory.getFinder(rt) : null;
      if (finder != null) {
        FinderContext finderContext = finderFactory.createFinderContext(_resourceGrantsPanel.getSourceProjects(),
            _resourceGrantsPanel.getDisplayOptions());
        for (ResourceInstance ri : finder.getResourceInstances(finderContext)) {
          ResourceInstanceListItem item = new ResourceInstanceListItem(ri);
          items.add(item);
          // The map is case-insensitive, so two names differing only in case share one map entry
          // while both stay in the list.
          _itemMap.put(item.getResourceName(), item);
          // Under the global policy each listed instance is also registered as a global resource
          // under the type's name.
          if (_jaznDataContext.isGlobalPolicySelected()) {
            _jaznDataContext.addGlobalResource(rt.getName(), item.getResourceName());
          }
        }
      }

    } else {
      for (ResourceInstance ri : _jaznDataContext.getResourceCache().getResources(rt)) {
        ResourceInstanceListItem item = new ResourceInstanceListItem(ri);
        items.add(item);
        _itemMap.put(item.getResourceName(), item);
        if (_jaznDataContext.isGlobalPolicySelected()) {
          _jaznDataContext.addGlobalResource(rt.getName(), item.getResourceName());
        }
      }
    }

    // Grant status must be filled in through _itemMap before isShowable runs, since the filter
    // reads it.
    summarizeGrantStatus(model);
    boolean showWithGrants    = _resourceGrantsPanel.getDisplayOption(SHOW_RESOURCES_WITH_GRANTS);
    boolean showWithoutGrants = _resourceGrantsPanel.getDisplayOption(SHOW_RESOURCES_WITHOUT_GRANTS);
    boolean showTestAllOnly   = _resourceGrantsPanel.getDisplayOption(SHOW_RESOURCES_WITH_ONLY_TEST_ALL_GRANT);    
    // Walking from the end lets items be removed by index without skipping the element that slides
    // into the removed slot.
    for (int i = items.size() - 1; i >= 0; i--) {
      ResourceInstanceListItem item = items.get(i);
      if (!item.isShowable(showWithGrants, showWithoutGrants, showTestAllOnly)) {
        items.remove(i);
      }
    }
    Collections.sort(items, ToStringComparator.CASE_INSENSITIVE_ASCENDING);
    setListItems(items);
    // Reselects the last chosen instance when it is still listed, and otherwise falls back to the
    // first row; an empty list just has its selection cleared.
    if (getList().getModel().getSize() > 0) {
      if (_lastSelectedResourceInstance != null) {
        selectResourceInstance(_lastSelectedResourceInstance);
      }
      if (getList().isSelectionEmpty()) {
        selectListItem(0);
      }
    } else {
      getList().clearSelection();
    }

    refreshDisplayOptions(rt);
  }

  /**
   * Only a load for the type still shown triggers a refresh, matched by name; loads that finish
   * after the user moved to another type are ignored.
   */
  private ResourceCacheListener _cacheListener = new ResourceCacheListener() {
      public void cacheLoaded(String resourceTypeName) {
        ResourceType rt = _resourceGrantsPanel.getResourceType();
        if (rt != null && ModelUtil.areEqual(rt.getName(), resourceTypeName)) {
          _resourceGrantsPanel.refreshPanelContent();
        }
      }
    };

  /**
   * The resource type the control bar was last built for, compared by identity so a new type
   * rebuilds the filter buttons.
   */
  private ResourceType _controlBarForResourceType;
  
  /**
   * This call refreshes the collection of panel
   * buttons used for toggling on/off "filters" on
   * this panel.  Panel associated filters vary depending
   * on the resource type shown in this panel.
   */
  private void refreshDisplayOptions(ResourceType rt) {
    if (_controlBarForResourceType != rt) {
      rebuildControlBar();
      _controlBarForResourceType = rt;
    }
    // After any rebuild, every toggle button's selected state is copied from the panel's stored
    // option for its key.
    for (Component c : getControlBar()) {
      if (c instanceof JButton && ((JButton) c).getAction() instanceof DisplayOptionToggleAction) {
        DisplayOptionToggleAction a = (DisplayOptionToggleAction) ((JButton) c).getAction();
        ((JButton) c).setSelected(_resourceGrantsPanel.getDisplayOption(a._key));
      }
    }
  }

  private void summarizeGrantStatus(AbstractModel model) {
    ResourceType rt = _resourceGrantsPanel.getResourceType();

    // Delegates to a static helper that looks up each item through the name map and records its
    // grant status for the current type.
    ResourceInstanceListItem.summarizeGrantStatus(_jaznDataContext, model, rt, _itemMap);
  }
  
  /**
   * Case-insensitive name index of the listed items, used to attach grant status to items by
   * resource name.
   */
  private Map<String, ResourceInstanceListItem> _itemMap = new TreeMap<String, ResourceInstanceListItem>(String.CASE_INSENSITIVE_ORDER);

  private class AddResourceInstanceAction extends JaznDataPopupAction {

    AddResourceInstanceAction() {
      super(_resourceGrantsPanel,
            JaznBundle.get("RESOURCE_LIST_ADD_RESOURCE_ACTION"),
            "add.png");
    }

    public void actionPerformed(ActionEvent e) {
      // For the application policy the superclass runs the prompted transaction from
      // createPromptedTransaction; otherwise a global resource is prompted for directly.
      if (_jaznDataContext.isApplicationPolicySelected()) {
        super.actionPerformed(e);
      } else {
        addGlobalResource();
      }
    }

    protected JaznDataPromptedTransaction createPromptedTransaction() {
      return new AddAppLevelResource();
    }

    private class AddAppLevelResource extends JaznDataPromptedTransaction {
      CreateResourceInstancePanel _panel;

      /**
       * The panel is created here and kept in _panel, so this must run before
       * performTransactionTask, which reads it.
       */
      public ModalPanel getModalPanel() {
        ResourceType rtd = _resourceGrantsPanel.getResourceType();
        _panel = new CreateResourceInstancePanel(_resourceGrantsPanel, rtd);
        return _panel;
      }

      public void performTransactionTask(AbstractModel model) {
        // The application element is fetched or created inside the transaction model before the
        // new instance is added to it.
        ApplicationModel application = _resourceGrantsPanel.getOrCreateApplication(model);
        _panel.createResourceInstance(application);
      }
    }

    // Prompts for and adds a global resource
    private void addGlobalResource() {
      final ResourceType rt = _resourceGrantsPanel.getResourceType();
      final String permissionClass = rt.getMatcherClass();
      final CreatePermissionResourcePanel panel = new CreatePermissionResourcePanel(_jaznDataContext, permissionClass);
      // The runnable runs when the dialog completes; it records the resource under the type's
      // matcher class and announces the change by type name so lists refresh.
      panel.runDialog(new Runnable() {
          public void run() {
            final String resourceName = panel.getResourceName();
            _jaznDataContext.addGlobalResource(permissionClass, resourceName);
            _resourceGrantsPanel.fireResourceInstancesChanged(rt.getName());
          }
        });
    }
  }

  private class DeleteResourceInstanceAction extends JaznDataImmediateAction {
    DeleteResourceInstanceAction() {
      super(_resourceGrantsPanel,
            JaznBundle.get("RESOURCE_LIST_DELETE_RESOURCE_ACTION"),
            "delete.png");
    }

    public void performTransactionTask(AbstractModel model) {
      // Nothing is changed when no type is chosen or nothing is selected.
      ResourceType rt = _resourceGrantsPanel.getResourceType();
      Object[] items  = getSelectedItems();
      if (rt != null && items != null && items.length > 0) {
        // In the application policy each selected instance is deleted from the application by a
        // key of matcher class, type name and resource name; in the global policy its permissions
        // are removed from the policy and it is dropped from the global resources.
        if (_jaznDataContext.isApplicationPolicySelected()) {
          ApplicationModel application = _resourceGrantsPanel.getOrCreateApplication(model);
          for (Object item : items) {
            ResourceInstanceListItem listItem = (ResourceInstanceListItem) item;
            GrantedResourceKey resourceKey = new GrantedResourceKey(rt.getMatcherClass(), rt.getName(),
                                                                    listItem.getResourceName());
            application.deleteResourceInstance(resourceKey);
          }
        } else {
          JaznPolicyModel jaznPolicy = _jaznDataContext.getJaznPolicy(model);
          if (jaznPolicy != null) {
            for (Object item : items) {
              ResourceInstanceListItem listItem = (ResourceInstanceListItem) item;
              GrantedResourceKey resourceKey = new GrantedResourceKey(rt.getMatcherClass(), rt.getName(),
                                                                      listItem.getResourceName());
              jaznPolicy.deletePermissions(resourceKey);
              _jaznDataContext.deleteGlobalResource(rt.getMatcherClass(), listItem.getResourceName());
            }
          }
        }
      }
    }
  }

  ResourceInstance getSelectedResourceInstance() {
    // Returns null when the selection is empty; getSingleSelectedItem decides what happens with
    // more than one row.
    ResourceInstanceListItem item = (ResourceInstanceListItem) getSingleSelectedItem();
    return item == null ? null : item.getResourceInstance();
  }

  /**
   * Name of the instance chosen last, used by refreshContents to restore the selection after the
   * list is rebuilt.
   */
  private String _lastSelectedResourceInstance;
  
  void setLastSelectedResourceInstance(String name) {
    _lastSelectedResourceInstance = name;
  }

  /**
   * Linear scan with a case-sensitive match on resource name; selects the first match and returns
   * false when none is listed.
   */
  boolean selectResourceInstance(String name) {
    ListModel lm = getListModel();
    int count = lm.getSize();
    for (int i=0; i<count; i++) {
      ResourceInstanceListItem item = (ResourceInstanceListItem) lm.getElementAt(i);
      if (item.getResourceInstance().getResourceName().equals(name)) {
        selectListItem(i);
        return true;
      }
    }
    return false;
  }

  String getResourceInstanceName() {
    ResourceInstance rid = getSelectedResourceInstance();
    return rid == null ? null : rid.getResourceName();
  }

  
  private class ResourceInstanceListMouseListener extends MouseAdapter {
    /**
     * Swing platforms differ on whether press or release is the popup trigger, so both events are
     * checked.
     */
    public void mousePressed(MouseEvent e) {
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
      // A new menu and new actions are built on each trigger, so the enabled states reflect the
      // selection at that moment.
      JPopupMenu menu = new JPopupMenu();
      
      Object[] selection = getSelectedItems();
      boolean hasSelection = selection != null && selection.length > 0;
      
      Action addResourceToExistingEntitlement = new AddResourceToExistingEntitlementAction();
      addResourceToExistingEntitlement.setEnabled(hasSelection);
      menu.add(addResourceToExistingEntitlement);
      
      Action addResourceToNewEntitlement = new AddResourceToNewEntitlementAction();
      addResourceToNewEntitlement.setEnabled(hasSelection);
      menu.add(addResourceToNewEntitlement);

      menu.addSeparator();
      
      Action deleteResource = new DeleteResourceAction();
      // The plain delete entry is always added disabled.
      deleteResource.setEnabled(false);
      menu.add(deleteResource);
      
      menu.setLocation(e.getPoint());
      menu.show(getList(), e.getX(), e.getY());
    }
  }


  private class AddResourceToExistingEntitlementAction extends JaznDataPopupAction {
    AddResourceToExistingEntitlementAction() {
      super(_resourceGrantsPanel,
            JaznBundle.get("RESOURCE_LIST_ADD_TO_EXISTING_ENTITLEMENT_ACTION"),
            (Icon)null);
    }
    @Override
    protected JaznDataPromptedTransaction createPromptedTransaction() {
      // Returns null instead of a transaction when the type has no name or nothing is selected, so
      // no dialog is shown.
      final String contextTypeName = _resourceGrantsPanel.getResourceType().getName();
      if (contextTypeName == null) {
        return null;
      }
      final Object[] selectedItems = getSelectedItems();
      if (selectedItems == null || selectedItems.length == 0) {
        return null;
      }
      return
        new JaznDataPromptedTransaction() {
          SelectEntitlementsPanel _panel;
          public ModalPanel getModalPanel() {
            Collection<CheckableTableRow> entitlements = getAvailableEntitlements();
            _panel = new SelectEntitlementsPanel(_resourceGrantsPanel, entitlements);
            return _panel.toModalPanel();
          }
          public void performTransactionTask(AbstractModel model) {
            // For each entitlement checked in the dialog and still found by name, each selected
            // resource that is not yet a member is auto-created in the application and then added
            // as a member with its type, name and display name; existing members are left alone.
            ApplicationModel application = _resourceGrantsPanel.getOrCreateApplication(model);
            for (CheckableTableRow ctr : _panel.getSelectedRows()) {
              EntitlementRow er = (EntitlementRow) ctr;
              EntitlementModel entitlement = application.findEntitlement(er.getName());
              if (entitlement != null) {
                for (Object selectedItem : selectedItems) {
                  ResourceInstanceListItem item = (ResourceInstanceListItem) selectedItem;
                  if (!entitlement.hasMemberResource(contextTypeName, item.getResourceInstance().getResourceName())) {
                    ResourceType rt = _resourceGrantsPanel.getResourceType();
                    ResourceInstance ri = item.getResourceInstance();
                    application.autoCreateResourceInstance(rt, ri);
                    MemberResourceModel mr = entitlement.addMemberResource();
                    mr.setTypeNameRef(contextTypeName);
                    mr.setResourceName(item.getResourceInstance().getResourceName());
                    mr.setDisplayName(item.getResourceInstance().getDisplayName());
                  }
                }
              }
            }
          }
          // Offers only entitlements that lack at least one selected resource. For example, with A
          // and B selected, an entitlement holding A and B of this type is left out, while one
          // holding only A is listed. Member names are compared case-insensitively and selected
          // items with a null name count as present.
          private Collection<CheckableTableRow> getAvailableEntitlements() {
            Map<String, CheckableTableRow> map = new TreeMap<String, CheckableTableRow>(String.CASE_INSENSITIVE_ORDER);
            AbstractModel model = _resourceGrantsPanel.getModel();
            // The model is read under its read lock, released in the finally block even if reading
            // throws.
            model.acquireReadLock();
            try {
              ApplicationModel application = _resourceGrantsPanel.getApplication(model);
              Set<String> entitlementResources = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
              for (EntitlementModel entitlement : application.getEntitlements()) {
                entitlementResources.clear();
                for (MemberResourceModel mr : entitlement.getMemberResources()) {
                  String typeNameRef = mr.getTypeNameRef();
                  if (contextTypeName.equalsIgnoreCase(typeNameRef)) {
                    String resourceName = mr.getResourceName();
                    entitlementResources.add(resourceName);
                  }
                }
                boolean hasAllResources = true;
                for (Object selectedItem : selectedItems) {
                  ResourceInstanceListItem item = (ResourceInstanceListItem) selectedItem;
                  String resourceName = item.getResourceInstance().getResourceName();
                  if (resourceName != null && !entitlementResources.contains(resourceName)) {
                    hasAllResources = false;
                    break;
                  }
                }
                if (!hasAllResources) {
                  EntitlementRow er = EntitlementRow.getInstance(entitlement);
                  // Rows are keyed and sorted by entitlement name ignoring case; a later
                  // entitlement whose name differs only in case replaces the earlier row.
                  map.put(er.getName(), er);
                }
              }
            } finally {
              model.releaseReadLock();
            }
            return map.values();
          }
        };
    }
  }
  

  private class AddResourceToNewEntitlementAction extends JaznDataAction {
    AddResourceToNewEntitlementAction() {
      super(_resourceGrantsPanel,
            JaznBundle.get("RESOURCE_LIST_ADD_TO_NEW_ENTITLEMENT_ACTION"),
            (Icon)null);
    }
    public void actionPerformed(ActionEvent event) {
      ResourceType rt = _resourceGrantsPanel.getResourceType();
      Object[] selected = getSelectedItems();
      // No model change happens here: the entitlements tab is selected and handed the type and
      // selected instances so it can create the entitlement itself.
      if (rt != null && selected != null && selected.length > 0) {
        ArrayList<ResourceInstance> list = new ArrayList<ResourceInstance>();
        for (Object item : selected) {
          list.add(((ResourceInstanceListItem) item).getResourceInstance());
        }
        _resourceGrantsPanel.getParentTabs().selectEntitlementGrantsTab();
        _resourceGrantsPanel.getParentTabs().getEntitlementsPanel().createEntitlementForResources(rt, list);
      }
    }
  }


  private class DeleteResourceAction extends JaznDataImmediateAction {
    DeleteResourceAction() {
      super(_resourceGrantsPanel,
            JaznBundle.get("RESOURCE_LIST_DELETE_ACTION"),
            "delete.png");
    }
    public void performTransactionTask(AbstractModel model) {
    }
  }

  

  protected ListCellRenderer createListCellRenderer() {
    return new ResourceInstanceCellRenderer();
  }

  class ResourceInstanceCellRenderer extends DefaultListCellRenderer {
    private AbstractListEditComponent.DetailIndicatorCellComponent _component;
    
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
      // The default renderer is called only to learn the border, font and enabled state it would
      // use for this cell, which are then copied onto the shared detail component.
      JComponent dummyComponent = (JComponent)super.getListCellRendererComponent(list, value, index, isSelected,
                                                                                 cellHasFocus);
      // One detail component is created lazily and reused for every cell, as list renderers paint
      // one cell at a time.
      if (_component == null) {
        _component = new AbstractListEditComponent.DetailIndicatorCellComponent(getList());  
      }
      AbstractListEditComponent.DefaultListItem item = (AbstractListEditComponent.DefaultListItem)value;

      _component.setBorder(dummyComponent.getBorder());
      _component.setEnabled(dummyComponent.isEnabled());
      _component.setFont(dummyComponent.getFont());
      _component.setText(item.toString());
      _component.setIcon(item.getIcon());
      _component.setSelected(isSelected);
      // The arrow marks instances that have any grant; other item kinds never show it.
      _component.setArrowVisible(item instanceof ResourceInstanceListItem &&
                                 ((ResourceInstanceListItem) item).hasAnyGrants());
      
      return _component.getComponent();
    }
  }


  /**
   * Keys of the display options stored on the parent panel; buttons and filters find each other by
   * these keys.
   */
  static final String SHOW_RESOURCES_WITHOUT_GRANTS = "show-resources-without-grants";
  static final String SHOW_RESOURCES_WITH_GRANTS = "show-resources-with-grants";
  static final String SHOW_RESOURCES_WITH_ONLY_TEST_ALL_GRANT = "show-test-all-only";  
  
  private DisplayOptionToggleAction _showResourcesWithGrants;
  private DisplayOptionToggleAction _showResourcesWithOnlyTestAllGrant;


  public Action[] getFilterActions() {
    // The fixed toggle actions are created once and reused across control-bar rebuilds.
    if (_showResourcesWithoutGrants == null) {
      _showResourcesWithoutGrants = new DisplayOptionToggleAction(SHOW_RESOURCES_WITHOUT_GRANTS,
        JaznBundle.get("RESOURCE_LIST_SHOW_RESOURCES_WITHOUT_GRANTS"),
        OracleIcons.getIcon("listLockIcon.png"));
    }
    if (_showResourcesWithGrants == null) {
      _showResourcesWithGrants = new DisplayOptionToggleAction(SHOW_RESOURCES_WITH_GRANTS,
        JaznBundle.get("RESOURCE_LIST_SHOW_RESOURCES_WITH_GRANTS"), OracleIcons.getIcon("key.png"));
    }
    if (_showResourcesWithOnlyTestAllGrant == null) {
      _showResourcesWithOnlyTestAllGrant = new DisplayOptionToggleAction(SHOW_RESOURCES_WITH_ONLY_TEST_ALL_GRANT,
                                                                         JaznBundle.get("RESOURCE_LIST_SHOW_RESOURCES_WITH_TEST_ALL_GRANTS_ONLY"),
                                                                         ImageLoader.getImageIcon("key_asterisk_status.png"));
    }
    ArrayList<Action> list = new ArrayList<Action>();
    list.add(_showResourcesWithoutGrants);
    list.add(_showResourcesWithGrants);
    ResourceType rt = _resourceGrantsPanel.getResourceType();
    if (rt != null) {
      // Each display option of the resource type becomes a new toggle button, but only when it
      // names an icon that resolves; options without one get no button.
      for (DisplayOption disp : rt.getDisplayOptions()) {
        String iconKey = disp.getOracleIcon();        
        if (ModelUtil.hasLength(iconKey)) {
          Icon icon = OracleIcons.getIcon(iconKey);
          if (icon != null) {
            String   optionKey  = disp.getName();
            String   description= disp.getDescription();
            Action   action     = new DisplayOptionToggleAction(optionKey, description, icon);
            list.add(action);
          }
        }
      }
    }

    return list.toArray(new Action[list.size()]);
  }
  
}
