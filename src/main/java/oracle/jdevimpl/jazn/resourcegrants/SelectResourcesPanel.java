/*
 * Shows a modal dialog in which the user picks resource instances of one resource type at a time.
 * The user moves them from an available table, on the left of a split pane, to a selected table on
 * the right, so they can be added as member resources of an entitlement. Changing the type or the
 * search text, and the initial setup, all lead into loadResourceInstances. That method either
 * starts a background load in the secondary resource cache and runs again when the cache reports
 * that type loaded, or fills the available table from a per-type row cache. The same ResourceRow
 * objects move between both tables, and their in-selected-list flag keeps a chosen row out of
 * later reloads of the available table. OK is allowed only while the selected table has rows, and
 * addMemberResources then turns those rows into member resources of a given entitlement.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import oracle.bali.xml.model.AbstractModel;
import oracle.ide.model.Project;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.controls.ThrobberLabel;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.jazn.resourcegrants.FinderContext;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstanceFinder;
import oracle.jdevimpl.jazn.JaznDataAction;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.TitleBarComponent;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.model.MemberResourceModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Dialog that lets the user find and select resources to add as member 
 * resources.
 */
public class SelectResourcesPanel
  extends ModalPanel
{
  // ---------------------------------------------------------------------------
  // Fields
  // ---------------------------------------------------------------------------

  private JaznDataPanel _hostPanel;
  /**
   * Supplies the resource finder factory and the secondary resource cache that loading relies on.
   */
  private JaznDataContext _jaznDataContext;

  // main layout components
  private JSplitPane _splitter;
  /**
   * Its current resource type decides which rows are loaded, and which removed rows may go back
   * into the available table.
   */
  private ResourceTypeSelector _resourceTypeSelector;
  private SourceProjectSelector _sourceProjectSelector;

  // our own
  private String _forEntitlementName;
  private SearchField _searchField;
  /**
   * Title bar around the available table; its label is swapped between the plain label and the
   * loading indicator while a background load runs.
   */
  private TitleBarComponent _availableResourcesComponent;
  private ControlBar _controlBar;
  private ResourceTable _availableResourcesTable;
  private final JLabel _availableResourcesLabel = new JLabel();
  /**
   * Created by a field initializer, which runs before the constructor body, so it already exists
   * when loadResourceInstances first compares the title label against it.
   */
  private final JComponent _loadingResourcesComponent = createLoadingResourcesComponent();
  private JButton _addSelectedButton;
  private JButton _addAllButton;
  private JButton _removeSelectedButton;
  private JButton _removeAllButton;
  /**
   * May hold rows of several resource types; addMemberResources reads it once the dialog is
   * accepted.
   */
  private ResourceTable _selectedResourcesTable;
  /**
   * Lower-cased search text, or null when no filter applies; passesFilter compares values against
   * it.
   */
  private String _filter;

  /**
   * Keys forced to true in the copied display options so that finders report resources both with
   * and without grants.
   */
  static final String SHOW_RESOURCES_WITHOUT_GRANTS = "show-resources-without-grants";
  static final String SHOW_RESOURCES_WITH_GRANTS = "show-resources-with-grants";

  // ---------------------------------------------------------------------------
  // Constructor
  // ---------------------------------------------------------------------------

  public SelectResourcesPanel(
    JaznDataPanel hostPanel,
    ResourceType initialSelection,
    String forEntitlementName)
  {
    super(
      new BorderLayout(), 
      JaznBundle.get("SELECT_RESOURCES_DIALOG_TITLE"),
      "f1_secselectres_html");

    _hostPanel = hostPanel;
    _jaznDataContext = hostPanel.getJaznDataContext();
    // May be null, in which case getExistingMemberResources returns an empty set and no existing
    // member is hidden.
    _forEntitlementName = forEntitlementName;

    // --- _splitter --------------------------------------------------

    ResourceTypeFactory factory = 
      hostPanel.getParentTabs().getResourceGrantsPanel().getResourceTypeFactory();

    _resourceTypeSelector = 
      new ResourceTypeSelector(
        hostPanel, factory, false, initialSelection);

    ResourceUtils.resLabel(
      _resourceTypeSelector.getLabel(),
      _resourceTypeSelector.getCombo(),
      JaznBundle.get("SELECT_RESOURCES_RESOURCE_TYPE_LABEL"));

    _splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    add(BorderLayout.CENTER, _splitter);

    JPanel left = new JPanel(new BorderLayout());

    _sourceProjectSelector = new SourceProjectSelector(hostPanel);
    ResourceUtils.resLabel(
      _sourceProjectSelector.getLabel(),
      _sourceProjectSelector.getField(),
      JaznBundle.get("SELECT_RESOURCES_SOURCE_PROJECTS_LABEL"));

    _searchField = new SearchField();
    _searchField.setPrompt(JaznBundle.get("SELECT_RESOURCES_SEARCH_PROMPT"));

    JPanel components = new JPanel(new GridBagLayout());
    // The filler on top of the right side copies the preferred height of this controls grid, so
    // the selected table starts at the same height as the available table.
    FillPanel topRightFill = new FillPanel(components);
    // Grid rows: row 0 holds the resource type controls, row 1 the source project controls, and
    // row 2 the search field across all three columns.
    int y = 0;
    Insets noInsets = new Insets(0, 0, 0, 0);
    Insets labelInsets = new Insets(0, 0, 0, 8);
    components.add(
      _resourceTypeSelector.getLabel(),
      new GridBagConstraints(
        0, y, 1, 1, 0d, 0d,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        labelInsets, 0, 0));
    // Only the middle column has horizontal weight, so extra width goes to the combo and the
    // project field.
    components.add(
      _resourceTypeSelector.getCombo(),
      new GridBagConstraints(
        1, y, 1, 1, 1d, 0d,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        noInsets, 0, 0));
    components.add(
      _resourceTypeSelector.getButtonBar(),
      new GridBagConstraints(
        2, y, 1, 1, 0d, 0d,
        GridBagConstraints.CENTER, GridBagConstraints.NONE,
        noInsets, 0, 0));
    ++y;

    components.add(
      _sourceProjectSelector.getLabel(),
      new GridBagConstraints(
        0, y, 1, 1, 0d, 0d,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(6, 0, 0, 0), 0, 0));
    components.add(
      _sourceProjectSelector.getField(),
      new GridBagConstraints(
        1, y, 1, 1, 1d, 0d,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(6, 0, 0, 0), 0, 0));
    components.add(
      _sourceProjectSelector.getSelectToolbar(),
      new GridBagConstraints(
        2, y, 1, 1, 0d, 0d,
        GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(6, 0, 0, 0), 0, 0));
    ++y;

    components.add(
      _searchField,
      new GridBagConstraints(
        0, y, 3, 1, 1d, 0d,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(6, 0, 6, 0), 0, 0));
    left.add(BorderLayout.NORTH, components);

    // The available table shows display name and name columns; the selected table built below
    // shows only the display name column.
    _availableResourcesTable = new ResourceTable(
      new String[] 
        {
          JaznBundle.get("SELECT_RESOURCES_DISPLAY_NAME_COLUMN"),
          JaznBundle.get("SELECT_RESOURCES_NAME_COLUMN"),
        });
    _controlBar = new ControlBar();
    ResourceUtils.resLabel(
      _availableResourcesLabel,
      _availableResourcesTable,
      JaznBundle.get("SELECT_RESOURCES_AVAILABLE_LIST_LABEL"));
    _availableResourcesComponent = 
      new TitleBarComponent(
        _availableResourcesLabel, 
        _controlBar,
        new JScrollPane(_availableResourcesTable));
    left.add(BorderLayout.CENTER, _availableResourcesComponent);

    // --- _selectedResourcesTable ------------------------------------

    _selectedResourcesTable = new ResourceTable(
      new String[] 
        {
          JaznBundle.get("SELECT_RESOURCES_DISPLAY_NAME_COLUMN"),
        });
    // The header is hidden and given a zero preferred size, so the one-column selected table shows
    // no empty header strip.
    _selectedResourcesTable.getTableHeader().setVisible(false);
    _selectedResourcesTable.getTableHeader().setPreferredSize(new Dimension(0, 0));

    JLabel selectedLabel = new JLabel();
    ResourceUtils.resLabel(
      selectedLabel,
      _selectedResourcesTable,
      JaznBundle.get("SELECT_RESOURCES_SELECTED_LIST_LABEL"));
    // No control bar is passed for the selected list, only its label and scrolled table.
    TitleBarComponent selectedComponent = 
      new TitleBarComponent(
        selectedLabel, 
        null,
        new JScrollPane(_selectedResourcesTable));

    // --- right ------------------------------------------------------

    JPanel right = new JPanel(new BorderLayout());
    right.add(BorderLayout.NORTH, topRightFill);
    right.add(BorderLayout.CENTER, selectedComponent);

    // --- button bar in center ---------------------------------------

    Box shuttleButtons = Box.createVerticalBox();

    _addSelectedButton = createActionButton(new AddSelectedAction());
    _addAllButton = createActionButton(new AddAllAction());
    _removeSelectedButton = createActionButton(new RemoveSelectedAction());
    _removeAllButton = createActionButton(new RemoveAllAction());

    // Buttons are 3 pixels apart, and the glue above and below centres them vertically.
    int spacing = 3;
    shuttleButtons.add(Box.createVerticalGlue());
    shuttleButtons.add(_addSelectedButton);
    shuttleButtons.add(Box.createVerticalStrut(spacing));
    shuttleButtons.add(_addAllButton);
    shuttleButtons.add(Box.createVerticalStrut(spacing));
    shuttleButtons.add(_removeSelectedButton);
    shuttleButtons.add(Box.createVerticalStrut(spacing));
    shuttleButtons.add(_removeAllButton);
    shuttleButtons.add(Box.createVerticalGlue());
    right.add(BorderLayout.WEST, shuttleButtons);

    _splitter.setDividerSize(4);
    // The left side starts 275 pixels wide inside a preferred area of 575 by 350 pixels.
    _splitter.setDividerLocation(275);
    _splitter.setPreferredSize(new Dimension(575, 350));
    // The right inset equals the divider size, 4 pixels, and separates the shuttle buttons from
    // the selected table.
    shuttleButtons.setBorder(
      BorderFactory.createEmptyBorder(0, 0, 0, _splitter.getDividerSize()));
    _splitter.setLeftComponent(left);
    _splitter.setRightComponent(right);
    _splitter.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    PanelUtil.setSplitPaneDividerColor(_splitter, getBackground());

    // --- initial load and listeners ---------------------------------

    AbstractModel model = hostPanel.getModel();
    // The read lock covers loading the types, refreshing the projects and the first row load, all
    // of which read the host model.
    model.acquireReadLock();
    try
    {
      _resourceTypeSelector.loadResourceTypes(model);

      // finishing setting up
      ResourceType rt = _resourceTypeSelector.getResourceType();
      // The project selector applies only to types that filter instances by project; with no type
      // selected it is turned off.
      _sourceProjectSelector.setApplicable(
        rt != null && rt.getFilterInstancesByProject());
      _sourceProjectSelector.refresh();
      loadResourceInstances();
    }
    finally
    {
      model.releaseReadLock();
    }

    // Listeners are attached only after the initial load, so changes made during setup do not
    // start a second load.
    _searchField.addSearchListener(_searchListener);
    _resourceTypeSelector.addActionListener(_resourceTypeListener);
    _availableResourcesTable.getSelectionModel().addListSelectionListener(_shuttleSelectionListener);
    _selectedResourcesTable.getSelectionModel().addListSelectionListener(_shuttleSelectionListener);

    // Sets the shuttle and OK buttons for the first load; if a background load was started, the
    // available table is still empty at this point.
    refreshButtons();
  }


  /**
   * Builds the title shown while a background load runs: the searching text plus three spaces on
   * the left, and a throbber with the same text on the right.
   */
  private static JComponent createLoadingResourcesComponent()
  {
    TransparentPanel panel = new TransparentPanel();
    panel.setLayout(new BorderLayout());
    panel.add(
      new ThrobberLabel(JaznBundle.get("SELECT_RESOURCES_SEARCHING_LABEL")), 
      BorderLayout.EAST);
    panel.add(
      new JLabel(JaznBundle.get("SELECT_RESOURCES_SEARCHING_LABEL") + "   "),
      BorderLayout.WEST);
    panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    return panel;
  }

  // ---------------------------------------------------------------------------
  // Search field / filter support
  // ---------------------------------------------------------------------------

  private SearchListener _searchListener = new SearchListener()
    {
      // Category changes are ignored; only a performed search changes the filter.
      public void searchCategoryChanged(SearchEvent se)
      {
      }

      public void searchPerformed(SearchEvent se)
      {
        String searchText = se.getSearchText();
        setFilter(searchText);
      }
    };

  /**
   * Normalizes the search text and reloads only on an actual change. For example, typing "Foo"
   * while the filter is already "foo" lower-cases to the same value, so no reload happens.
   */
  private void setFilter(String searchText)
  {
    searchText = ModelUtil.nullifyIfEmpty(searchText);
    // A null result after nullifyIfEmpty leaves the filter off, and passesFilter then accepts
    // every value.
    if (searchText != null)
    {
      searchText = searchText.toLowerCase();
    }

    if (!ModelUtil.areEqual(_filter, searchText))
    {
      _filter = searchText;
      loadResourceInstances();
    }
  }

  // ---------------------------------------------------------------------------
  // ModalPanel overrides
  // ---------------------------------------------------------------------------

  protected boolean shouldEnableOKButton()
  {
    // refreshButtons calls refreshOKButton after every shuttle move and reload, so this row count
    // is checked again each time.
    return _selectedResourcesTable.getRowCount() > 0;
  }

  // ---------------------------------------------------------------------------
  // Implementation of ResourceTable (a subclass of JTable)
  // ---------------------------------------------------------------------------

  private class ResourceTable
    extends JTable
  {
    ResourceTable(String[] columns)
    {
      // Each table gets its own model with the given column headers.
      super(new ResourceTableModel(columns));

      setOpaque(true);
      setBackground(UIManager.getColor("window"));
      setShowGrid(false);
      // With no grid and a table that fills the viewport height, the window background colour also
      // covers the empty area below the rows.
      setFillsViewportHeight(true);
    }

    ResourceTableModel getResourceTableModel()
    {
      return (ResourceTableModel)getModel();
    }

    /**
     * Reports a minimum of zero width and 15 pixels of height.
     */
    public Dimension getMinimumSize()
    {
      return new Dimension(0, 15);
    }

    public TableCellRenderer getCellRenderer(int row, int column)
    {
      // One renderer instance serves every model column 0 in both tables, so it is given the row
      // being painted on every call, just before it is returned.
      if (convertColumnIndexToModel(column) == 0)
      {
        _nameAndIconRenderer.setItem(
          ((ResourceTableModel)getModel()).getRowAt(row));
        return _nameAndIconRenderer;
      }
      return super.getCellRenderer(row, column);
    }
  }

  // ---------------------------------------------------------------------------
  // Utility methods for button bar (used from constructor)
  // ---------------------------------------------------------------------------

  private JButton createActionButton(Action action)
  {
    // Same as the PanelUtil button, but with its border painted.
    JButton button = PanelUtil.createActionButton(action);
    button.setBorderPainted(true);
    return button;
  }

  // ---------------------------------------------------------------------------
  // Implementation of FillPanel
  // ---------------------------------------------------------------------------

  class FillPanel extends JPanel
  {
    /**
     * The component whose preferred height this panel copies; when it is null or reports no size,
     * the panel keeps its own height.
     */
    Component _heightLinkedComponent;

    FillPanel(Component c)
    {
      _heightLinkedComponent = c;
    }

    public Dimension getPreferredSize()
    {
      // Width always comes from the panel itself; only the height is taken from the linked
      // component.
      Dimension d = super.getPreferredSize();
      if (_heightLinkedComponent != null)
      {
        Dimension master = _heightLinkedComponent.getPreferredSize();
        if (master != null)
        {
          d.height = master.height;
        }
      }
      return d;
    }
  }

  // ---------------------------------------------------------------------------
  // Implementation of resource type combo-box listener event
  // ---------------------------------------------------------------------------

  ActionListener _resourceTypeListener = new ActionListener()
  {
    public void actionPerformed(ActionEvent e)
    {
      fireResourceTypeChanged();
    }
  };


  void fireResourceTypeChanged()
  {
    // Applies the new type's project rule to the project selector, refreshes it, and then reloads
    // the available rows.
    ResourceType rt = _resourceTypeSelector.getResourceType();
    _sourceProjectSelector.setApplicable(
      rt != null && rt.getFilterInstancesByProject());
    _sourceProjectSelector.refresh();
    loadResourceInstances();
  }

  public ResourceTypeSelector getResourceTypeSelector()
  {
    return _resourceTypeSelector;
  }

  // ---------------------------------------------------------------------------
  // Loading of resource instances
  // ---------------------------------------------------------------------------

  void loadResourceInstances()
  {
    // Stays empty when a background load starts, so the available table is cleared until
    // cacheLoaded runs this method again.
    ArrayList<ResourceInstanceListItem> available = new ArrayList<ResourceInstanceListItem>();

    ResourceType rt = _resourceTypeSelector.getResourceType();
    // A type that has a finder but is not yet in the secondary cache is loaded in the background;
    // every other case builds the rows right away.
    if (requiresBackgroundLoad(rt))
    {
      // The loading indicator is swapped in only if it is not already shown, which avoids repeated
      // repaints when reloads happen while waiting.
      if (_availableResourcesComponent.getLabel() != _loadingResourcesComponent)
      {
        _availableResourcesComponent.setLabel(_loadingResourcesComponent);
        _availableResourcesComponent.repaintTitleBar();
      }
      ResourceCache rc = _jaznDataContext.getSecondaryResourceCache();
      HashMap displayOptions = createDisplayOptions(rt);
      Collection<Project> projects = _sourceProjectSelector.getSelectedProjects();
      FinderContext finderContext = 
        _jaznDataContext.getResourceFinderFactory().createFinderContext(
          projects, displayOptions);
      // When this type's load finishes, _resourceCacheListener receives cacheLoaded and triggers
      // the next reload.
      rc.startLoading(rt, finderContext, _resourceCacheListener);
    }
    else
    {
      // The plain label is restored once rows can be shown.
      if (_availableResourcesComponent.getLabel() != _availableResourcesLabel)
      {
        _availableResourcesComponent.setLabel(_availableResourcesLabel);
        _availableResourcesComponent.repaintTitleBar();
      }

      // With no type or no type name there is nothing to compare against, so no row is excluded
      // as an existing member. With no type there are no rows.
      Set<String> existingMembers = (rt == null || rt.getName() == null) ? 
        Collections.<String>emptySet() : 
        getExistingMemberResources(rt.getName());

      Collection<ResourceInstanceListItem> rows = (rt == null) ?
        Collections.<ResourceInstanceListItem>emptyList() : getResourceRows(rt);
      for (ResourceInstanceListItem row : rows)
      {
        // A row is listed only if it is not in the selected table, not already a member of the
        // entitlement, and either its display name or its resource name contains the filter. With
        // the filter "emp", a row displayed as "Employees" passes even if its resource name does
        // not match.
        if (!((ResourceRow)row).isInSelectedList() &&
            !existingMembers.contains(row.getResourceName()) &&
            (passesFilter(row.getResourceInstance().getDisplayName()) ||
             passesFilter(row.getResourceName())))
        {
          available.add(row);
        }
      }
    }

    // The whole list is replaced in name order, so rows shuttled back since the last reload take
    // their sorted place, or disappear if they fail the filter.
    _availableResourcesTable.getResourceTableModel().refreshRows(available);
    refreshButtons();
  }

  /**
   * True only when the type has a finder and the secondary cache has not loaded that type yet.
   */
  private boolean requiresBackgroundLoad(ResourceType rt)
  {
    return (_jaznDataContext.getResourceFinderFactory().hasFinder(rt) &&
            !_jaznDataContext.getSecondaryResourceCache().isLoaded(rt));
  }

  private ResourceCacheListener _resourceCacheListener = new ResourceCacheListener()
    {
      public void cacheLoaded(String resourceTypeName)
      {
        // Reloads only when the finished type is still the selected one. For example, a load for
        // type A that finishes after the user switched to type B is ignored here, and A's rows are
        // built when A is selected again.
        ResourceType rt = _resourceTypeSelector.getResourceType();
        if (rt != null && ModelUtil.areEqual(rt.getName(), resourceTypeName))
        {
          loadResourceInstances();
        }
      }
    };

  /**
   * Returns true when no filter is set. Otherwise the value must be non-null and contain the
   * lower-cased filter anywhere, ignoring case, so "ord" matches "PurchaseOrders".
   */
  private boolean passesFilter(String value)
  {
    if (_filter == null)
    {
      return true;
    }
    return (value != null) && (value.toLowerCase().indexOf(_filter) >= 0);
  }

  Set<String> getExistingMemberResources(String resourceTypeName)
  {
    // The set ignores case, so a member named "Foo" also hides a row named "foo".
    Set<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    AbstractModel model = _hostPanel.getModel();
    model.acquireReadLock();
    try
    {
      ApplicationModel application = 
        _hostPanel.getParentTabs().getApplication(model);
      // With no application or no entitlement name, no lookup happens and the set stays empty.
      EntitlementModel entitlement =
        (application != null && _forEntitlementName != null) ?
          application.findEntitlement(_forEntitlementName) :
          null;
      if (entitlement != null)
      {
        for (MemberResourceModel mr : entitlement.getMemberResources())
        {
          // Only members of the given type count, and members with an empty name are skipped.
          if (ModelUtil.areEqual(mr.getTypeNameRef(), resourceTypeName))
          {
            String resourceName = mr.getResourceName();
            if (ModelUtil.hasLength(resourceName))
            {
              result.add(resourceName);
            }
          }
        }
      }
    }
    finally
    {
      model.releaseReadLock();
    }
    return result;
  }
  
  /**
   * Holds the rows built for each type, keyed by type name ignoring case. Entries are only ever
   * added, so the same ResourceRow objects, flags included, are reused for every reload of a type.
   * Rows built once are not rebuilt when the selected projects change later.
   */
  Map<String, Map<String, ResourceInstanceListItem>> _typeRowMap =
    new TreeMap<String, Map<String, ResourceInstanceListItem>>(
      String.CASE_INSENSITIVE_ORDER);

  Collection<ResourceInstanceListItem> getResourceRows(ResourceType rt)
  {
    Map<String, ResourceInstanceListItem> rowMap = _typeRowMap.get(rt.getName());
    if (rowMap == null)
    {
      // Rows are keyed by resource name ignoring case, so they list in name order. Two instances
      // named "a" and "A" collapse into one row, and the later one wins.
      rowMap = new TreeMap<String, ResourceInstanceListItem>(String.CASE_INSENSITIVE_ORDER);
      Collection<ResourceInstance> resources;
      ResourceFinderFactory finderFactory = 
        _jaznDataContext.getResourceFinderFactory();
      // Types with a finder read from the secondary cache; loadResourceInstances reaches this
      // point for such types only once that cache reports them loaded.
      if (finderFactory.hasFinder(rt))
      {
        resources = _jaznDataContext.getSecondaryResourceCache().getResources(rt);
      }
      else 
      {
        // Other types are queried at once, with a finder context built from the selected projects
        // and the widened display options.
        HashMap displayOptions = createDisplayOptions(rt);
        Collection<Project> projects = _sourceProjectSelector.getSelectedProjects();
        FinderContext finderContext = finderFactory.createFinderContext(
                                        projects, displayOptions);
        ResourceInstanceFinder finder = finderFactory.getFinder(rt);
        resources = finder.getResourceInstances(finderContext);
      }

      for (ResourceInstance ri : resources)
      {
        String resourceName = ri.getResourceName();
        if (ModelUtil.hasLength(resourceName))
        {
          rowMap.put(resourceName, new ResourceRow(rt, ri));
        }
      }

      AbstractModel model = _hostPanel.getModel();
      model.acquireReadLock();
      try
      {
        // Grant status is computed for the whole row map in one call, under the host model's read
        // lock.
        ResourceInstanceListItem.summarizeGrantStatus(
          _jaznDataContext, model, rt, rowMap);
      }
      finally
      {
        model.releaseReadLock();
      }

      _typeRowMap.put(rt.getName(), rowMap);
    }
    return rowMap.values();
  }

  private HashMap createDisplayOptions(ResourceType rt)
  {
    // Uses a shallow copy of the grants panel's display options, so setting both grant flags below
    // leaves the panel's own options unchanged.
    HashMap hashMap = (HashMap)_hostPanel.getParentTabs().getResourceGrantsPanel().
                                 getDisplayOptions().clone();
    hashMap.put(SHOW_RESOURCES_WITH_GRANTS, Boolean.TRUE);
    hashMap.put(SHOW_RESOURCES_WITHOUT_GRANTS, Boolean.TRUE);

    return hashMap;
  }

  // ---------------------------------------------------------------------------
  // Implementation of shuttle operations
  // ---------------------------------------------------------------------------

  ListSelectionListener _shuttleSelectionListener = new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        refreshButtons();
      }
    };

  void refreshButtons()
  {
    // Add buttons need at least one grantable row, because rows that are not grantable never leave
    // the available table. The remove buttons need rows in the selected table, and the OK button
    // is refreshed last.
    _addSelectedButton.setEnabled(
      hasSelectedAvailableGrantableResources());
    _addAllButton.setEnabled(
      hasAvailableGrantableResources());
    _removeSelectedButton.setEnabled(
      _selectedResourcesTable.getSelectedRowCount() > 0);
    _removeAllButton.setEnabled(_selectedResourcesTable.getRowCount() > 0);
    refreshOKButton();
  }

  private boolean hasSelectedAvailableGrantableResources()
  {
    ResourceTableModel availableModel = 
      _availableResourcesTable.getResourceTableModel();
    ResourceTableModel selectedModel = 
      _selectedResourcesTable.getResourceTableModel();
    // Only the rows selected in the available table are scanned, and the scan stops at the first
    // grantable one.
    int[] selected = _availableResourcesTable.getSelectedRows();
    for (int i = 0; i < selected.length; ++i)
    {
      ResourceRow row = availableModel.getRowAt(selected[i]);
      if (row.getResourceInstance().isGrantable())
      {
        return true;
      }
    }
    return false;
  }

  private boolean hasAvailableGrantableResources()
  {
    ResourceTableModel availableModel = 
      _availableResourcesTable.getResourceTableModel();
    int count = availableModel.getRowCount();
    for (int i = 0; i < count; ++i)
    {
      ResourceRow row = availableModel.getRowAt(i);
      if (row.getResourceInstance().isGrantable())
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Moves the grantable rows selected in the available table into the selected table, keeping
   * their relative order.
   */
  private class AddSelectedAction
    extends JaznDataAction
  {
    AddSelectedAction()
    {
      super(
        SelectResourcesPanel.this._hostPanel, 
        JaznBundle.get("SELECT_RESOURCES_ADD_ACTION"),
        "shuttle_right.png");
    }

    public void actionPerformed(ActionEvent event)
    {
      ResourceTableModel availableModel = 
        _availableResourcesTable.getResourceTableModel();
      ResourceTableModel selectedModel = 
        _selectedResourcesTable.getResourceTableModel();
      int[] selected = _availableResourcesTable.getSelectedRows();
      // The first pass appends rows in ascending index order and marks each one, so later reloads
      // leave it out of the available table.
      for (int i = 0; i < selected.length; ++i)
      {
        ResourceRow row = availableModel.getRowAt(selected[i]);
        if (row.getResourceInstance().isGrantable()) 
        {
          _selectedResourcesTable.getResourceTableModel().addRow(row);
          row.setIsInSelectedList(true);
        }
      }
      // The second pass removes rows from the highest index down, so lower indices stay valid.
      // With rows 1 and 3 selected, row 3 goes first and row 1 is still at index 1. Rows that are
      // not grantable are skipped in both passes and stay where they are.
      for (int i = selected.length-1; i >= 0; --i)
      {
        ResourceRow row = availableModel.getRowAt(selected[i]);
        if (row.getResourceInstance().isGrantable())
        {
          availableModel.removeRowAt(selected[i]);
        }
      }
      refreshButtons();
    }
  }

  /**
   * Applies the same two-pass move as the selected-row action, but to every available row; rows
   * that are not grantable remain.
   */
  private class AddAllAction 
    extends JaznDataAction
  {
    AddAllAction()
    {
      super(
        SelectResourcesPanel.this._hostPanel, 
        JaznBundle.get("SELECT_RESOURCES_ADD_ALL_ACTION"),
        "shuttle_rightall.png");
    }

    public void actionPerformed(ActionEvent event)
    {
      ResourceTableModel availableModel = 
        _availableResourcesTable.getResourceTableModel();
      ResourceTableModel selectedModel = 
        _selectedResourcesTable.getResourceTableModel();
      int count = availableModel.getRowCount();
      for (int i = 0; i < count; ++i)
      {
        ResourceRow row = availableModel.getRowAt(i);
        if (row.getResourceInstance().isGrantable())
        {
          selectedModel.addRow(row);
          row.setIsInSelectedList(true);
        }
      }
      for (int i = count-1; i >= 0; --i)
      {
        ResourceRow row = availableModel.getRowAt(i);
        if (row.getResourceInstance().isGrantable())
        {
          availableModel.removeRowAt(i);
        }
      }
      refreshButtons();
    }
  }

  /**
   * Takes the selected rows out of the selected table. Rows of the current type are appended to
   * the end of the available table without the filter being applied again. Rows of other types are
   * only unmarked, so they reappear the next time their type is loaded.
   */
  private class RemoveSelectedAction 
    extends JaznDataAction
  {
    RemoveSelectedAction()
    {
      super(
        SelectResourcesPanel.this._hostPanel, 
        JaznBundle.get("SELECT_RESOURCES_REMOVE_ACTION"),
        "shuttle_left.png");
    }

    public void actionPerformed(ActionEvent event)
    {
      ResourceType currentResourceType = 
        _resourceTypeSelector.getResourceType();
      ResourceTableModel availableModel = 
        _availableResourcesTable.getResourceTableModel();
      ResourceTableModel selectedModel = 
        _selectedResourcesTable.getResourceTableModel();
      int[] selected = _selectedResourcesTable.getSelectedRows();
      for (int i = 0; i < selected.length; ++i) 
      {
        ResourceRow row = selectedModel.getRowAt(selected[i]);
        if (row.getResourceType().equals(currentResourceType))
          availableModel.addRow(row);
      }
      // Removal runs from the highest index down, and clearing the flag lets later reloads list
      // the row again.
      for (int i = selected.length-1; i >= 0; --i) 
      {
        ResourceRow row = selectedModel.getRowAt(selected[i]);
        selectedModel.removeRowAt(selected[i]);
        row.setIsInSelectedList(false);
      }
      refreshButtons();
    }
  }

  private class RemoveAllAction 
    extends JaznDataAction
  {
    RemoveAllAction()
    {
      super(
        SelectResourcesPanel.this._hostPanel, 
        JaznBundle.get("SELECT_RESOURCES_REMOVE_ALL_ACTION"),
        "shuttle_leftall.png");
    }

    /**
     * Empties the selected table. Only rows of the current type return to the end of the available
     * table, but every row is unmarked.
     */
    public void actionPerformed(ActionEvent event)
    {
      ResourceType currentResourceType = 
        _resourceTypeSelector.getResourceType();
      ResourceTableModel availableModel = 
        _availableResourcesTable.getResourceTableModel();
      ResourceTableModel selectedModel = 
        _selectedResourcesTable.getResourceTableModel();
      int count = selectedModel.getRowCount();
      for (int i = 0; i < count; ++i) 
      {
        ResourceRow row = selectedModel.getRowAt(i);
        if (row.getResourceType().equals(currentResourceType))
        {
          availableModel.addRow(row);
        }
        row.setIsInSelectedList(false);
      }
      selectedModel.removeAllRows();
      refreshButtons();
    }
  }

  /**
   * A list item that remembers its resource type, since the selected table can mix types, and
   * whether it currently sits in the selected table.
   */
  private class ResourceRow
    extends ResourceInstanceListItem
  {
    private ResourceType _rt;
    private boolean _isInSelectedList;

    ResourceRow(ResourceType rt, ResourceInstance ri)
    {
      super(ri);
      _rt = rt;
    }

    ResourceType getResourceType()
    {
      return _rt;
    }

    boolean isInSelectedList()
    {
      return _isInSelectedList;
    }

    void setIsInSelectedList(boolean value)
    {
      _isInSelectedList = value;
    }
  }

  // ---------------------------------------------------------------------------
  // Implementation of the table cell renderer for name+icon column
  // ---------------------------------------------------------------------------

  ResourceNameAndIconTableCellRenderer _nameAndIconRenderer = 
    new ResourceNameAndIconTableCellRenderer();

  private class ResourceNameAndIconTableCellRenderer
    extends DefaultTableCellRenderer
  {
    /**
     * Set by ResourceTable.getCellRenderer immediately before each use; the cell value passed in
     * by the table is ignored.
     */
    private ResourceInstanceListItem _item;

    void setItem(ResourceInstanceListItem item)
    {
      _item = item;
    }

    protected void setValue(Object value)
    {
      // Draws the item's icon with its display name, and falls back to the resource name when the
      // display name is empty.
      if (_item != null)
      {
        setIcon(_item.getIcon());
        String label = _item.getResourceInstance().getDisplayName();
        if (!ModelUtil.hasLength(label))
        {
          label = _item.getResourceInstance().getResourceName();
        }
        setText(label);
      }
      else
      {
        // With no item set, the cell is left blank.
        setIcon(null);
        setText(null);
      }
    }
  }

  // ---------------------------------------------------------------------------
  // Implementation of the internal model for the resource table
  // ---------------------------------------------------------------------------

  private class ResourceTableModel
    extends AbstractTableModel
  {
    /**
     * The number of headers sets the column count, so only the available table has the resource
     * name column.
     */
    private String[] _columns;
    private ArrayList<ResourceRow> _rows = new ArrayList<ResourceRow>();

    ResourceTableModel(String[] columns)
    {
      _columns = columns;
    }

    public int getRowCount()
    {
      return _rows.size();
    }

    public int getColumnCount()
    {
      return _columns.length;
    }

    public String getColumnName(int index)
    {
      return _columns[index];
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
      ResourceRow row = getRowAt(rowIndex);
      // Column 0 gives the display name and column 1 the resource name; any other index throws,
      // and neither table built here has a third column.
      switch (columnIndex)
      {
        case 0:
          return row.getResourceInstance().getDisplayName();

        case 1:
          return row.getResourceInstance().getResourceName();

        default:
          throw new RuntimeException(); // not expected
      }
    }

    ResourceRow getRowAt(int rowIndex)
    {
      return _rows.get(rowIndex);
    }

    /**
     * Replaces every row, firing a deletion event for the old range and an insertion event for the
     * new one; an empty range fires nothing. Every item must be a ResourceRow, as the cast
     * requires.
     */
    void refreshRows(Collection<ResourceInstanceListItem> items)
    {
      int origSize = _rows.size();
      if (origSize > 0)
      {
        _rows.clear();
        fireTableRowsDeleted(0, origSize-1);
      }
      for (ResourceInstanceListItem item : items)
      {
        _rows.add((ResourceRow)item);
      }
      int newSize = _rows.size();
      if (newSize > 0)
      {
        fireTableRowsInserted(0, newSize-1);
      }
    }
    
    void addRow(ResourceRow row)
    {
      // Appends at the end and reports that single new index.
      int index = _rows.size();
      _rows.add(row);
      fireTableRowsInserted(index, index);
    }
    
    void removeRowAt(int index)
    {
      _rows.remove(index);
      fireTableRowsDeleted(index, index);
    }
    
    void removeAllRows()
    {
      // Fires no event when the table is already empty.
      int last = _rows.size()-1;
      if (last >= 0)
      {
        _rows.clear();
        fireTableRowsDeleted(0, last);
      }
    }
  }

  // ---------------------------------------------------------------------------
  // Logic to convert selector result to member resources
  // ---------------------------------------------------------------------------

  public void addMemberResources(
    ApplicationModel application,
    EntitlementModel entitlement)
  {
    ResourceTableModel model = _selectedResourcesTable.getResourceTableModel();
    int count = model.getRowCount();
    // Walks the selected rows in table order, and each row carries its own type, so rows of
    // several types can be added in one call.
    for (int i = 0; i < count; ++i)
    {
      ResourceRow row = model.getRowAt(i);
      ResourceType rt = row.getResourceType();
      ResourceInstance ri = row.getResourceInstance();
      String resourceTypeName = rt.getName();
      String resourceName = ri.getResourceName();
      // A row whose type and resource name are already members of the entitlement is skipped, so
      // accepting never duplicates a member.
      if (!entitlement.hasMemberResource(resourceTypeName, resourceName))
      {
        // The resource instance is auto-created in the application before the member resource that
        // refers to it is added.
        application.autoCreateResourceInstance(rt, ri);
        MemberResourceModel mr = entitlement.addMemberResource();
        mr.setTypeNameRef(resourceTypeName);
        mr.setResourceName(resourceName);
        mr.setDisplayName(ri.getDisplayName());
        // New members start with the actions their type grants by default.
        mr.setActions(rt.getActionsGrantedByDefault());
      }
    }
  }
}
