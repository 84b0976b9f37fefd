package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

import oracle.bali.xml.model.AbstractModel;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Project;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Colors;
import oracle.javatools.ui.RichHintLabel;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.jazn.resourcegrants.ResourceGrantsPage;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataTabbedPanePanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.SecurityPolicySelectorPanel;
import oracle.jdevimpl.jazn.TitleBarComponent;
import oracle.jdevimpl.jazn.hook.JaznDataOverview;
import oracle.jdevimpl.jazn.hook.JaznDataOverviewHook;
import oracle.jdevimpl.jazn.model.AbstractGrantee;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.GrantedResourceKey;
import oracle.jdevimpl.jazn.model.GrantedResourceTypeKey;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.w3c.dom.Node;

/**
 * The resource grants page. Selection flows from left to right: choosing a resource instance
 * refreshes the granted-to list, and choosing a grantee refreshes the actions check list.
 */
public class ResourceGrantsPanel extends JaznDataPanel implements ResourceGrantsPage
{
    // Selection panel for security policies
    private SecurityPolicySelectorPanel _securityPolicySelector;
    
    // The ResourceTypeFactory creates ResourceType objects.
    private ResourceTypeFactory _resourceTypeFactory; 
    
    // Selects a resource type from a list of resource types. This also
    // maintains the selected resource type so it can notify the parent
    // when the selection changes
    private ResourceTypeSelector _resourceTypeSelector;

    // Filters the entries in the resource instance list
    private SearchField _searchField;
    
    // Panel for displaying a target project.  It's only applicable when
    // the resource type is filterable by project
    private SourceProjectSelector _sourceProjectSelector;
    
    // True if the global policy is selected. Used to re-establish the
    // global policy context when the UI is updated
    private boolean _globalPolicySelected;

    
    // Contains and manages the global and per-type display options.
    private HashMap _displayOptions;
    
    // The display options panel
    private DisplayOptionsPanel _displayOptionsPanel;
    
    //The resourceInstance panel
    private ResourceInstanceListEditor _resourceInstanceListEditor;
    
    //The policies panel (middle panel)
    private GrantedToListEditor _grantedToListEditor;
    
    //The granted actions panel
    private ActionsCheckList _actionsCheckList;
    
    /**
     * Constructor
     */
    public ResourceGrantsPanel(JaznDataTabbedPanePanel tabbedPanePanel)
    {
        super(tabbedPanePanel);
        
        _resourceTypeFactory = new ResourceTypeFactory(this);
        
        setLayout(new BorderLayout());
        
        // Hint component
        Component hintComponent = buildHintComponent();
        
        // Security policy selector
        _securityPolicySelector = new SecurityPolicySelectorPanel(this, 
            true);
        _securityPolicySelector.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The choice is remembered so establishContext can reselect the global policy
                    // when the UI is next updated.
                    _globalPolicySelected = 
                        _jaznDataContext.isGlobalPolicySelected();
                }            
            }
        );
        JPanel header = PanelUtil.buildHeader(
            JaznBundle.get("RESOURCE_GRANTS_TITLE"),
            hintComponent, _securityPolicySelector);
        
        // Set a border so the content is not drawn right up against the 
        // panel edge.
        setBorder(PanelUtil.getPageBorder());
        
        // Project selector
        _sourceProjectSelector = new SourceProjectSelector(this);
        // The listener fields are initialized before this constructor body runs (right after
        // super), so they are non-null here and at the resource type selector.
        _sourceProjectSelector.addActionListener(_sourceProjectSelectorListener);

        _searchField = new SearchField();
        _searchField.setPrompt(JaznBundle.get(
                "RESOURCE_GRANTS_RESOURCE_NAME_SEARCH_PROMPT"));
        // This creates _displayOptions, which getDisplayOption and setDisplayOption dereference.
        // It must run before the panels that receive this are built.
        initDisplayOptions();
        _displayOptionsPanel = new DisplayOptionsPanel(this);
        _resourceInstanceListEditor = new ResourceInstanceListEditor(this);
        _grantedToListEditor = new GrantedToListEditor(this);
        _actionsCheckList = new ActionsCheckList(this);
        // The instance list editor has to exist before it can be registered as the search
        // listener.
        _searchField.addSearchListener(_resourceInstanceListEditor);
        
        // Resource type selector, created after the other editors
        _resourceTypeSelector = new ResourceTypeSelector(this, 
            _resourceTypeFactory, false, null); 
        // The listener is attached only after the selector is fully built, so events raised while
        // it is constructed are not forwarded.
        _resourceTypeSelector.addActionListener(_resourceTypeSelectorListener);
        
        TransparentPanel body = new TransparentPanel();
        body.setLayout(new java.awt.GridBagLayout());
        // Rows: 0 holds the type selector, 1 the project selector, 2 the search field and 3 the
        // three editors.
        int y = 0;
        body.add(_resourceTypeSelector.getLabel(),
            new GridBagConstraints(0, y, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(8,0,0,8), 0, 0));
        body.add(_resourceTypeSelector.getCombo(),
            new GridBagConstraints(1, y, 1, 1, 1.0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                new Insets(8,0,0,0), 0, 0));
        body.add(_resourceTypeSelector.getButtonBar(),
            new GridBagConstraints(2, y, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(8,0,0,0), 0, 0));
        // The display options span two rows and two columns (columns 3 and 4, rows 0 and 1), so
        // they sit beside both the type row and the project row.
        body.add(_displayOptionsPanel.getComponent(),
            new GridBagConstraints(3, y, 2, 2, 1.0, 0, 
                GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, 
                new Insets(8,10,0,0), 0, 0));
        
        JLabel label = _sourceProjectSelector.getLabel();
        body.add(label, 
            new GridBagConstraints(0, ++y, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(6,0,0,8), 0, 0));
        body.add(_sourceProjectSelector.getField(),
            new GridBagConstraints(1, y, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                new Insets(6,0,0,0), 0, 0));
        body.add(_sourceProjectSelector.getSelectToolbar(),
            new GridBagConstraints(2, y, 1, 1, 0, 0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(6,0,0,0), 0, 0));
        
        body.add(_searchField, 
            new GridBagConstraints(0, ++y, 2, 1, 1.0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                new Insets(6,0,6,0), 0, 0));

        //paint only the top and bottom border lines (top, left, bottom, right)
        _grantedToListEditor.setBorderLinesPainted(true, false, true, false);
        
        JComponent component = _resourceInstanceListEditor.getComponent();
        // Only the editor row has weighty 1.0, so it takes all extra height. Each editor has
        // weightx 1.0, so the extra width is split evenly among the three.
        body.add(component, 
            new GridBagConstraints(0, ++y, 2, 1, 1.0, 1.0, 
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                new Insets(0, 0, 0, 0), 0, 0));
        //policy list editor in the middle
        body.add(_grantedToListEditor.getComponent(), 
            new GridBagConstraints(2, y, 2, 1, 1.0, 1.0, 
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                new Insets(0, 0, 0, 0), 0, 0));
        //the actions check list is in the far right
        body.add(_actionsCheckList.getComponent(), 
             new GridBagConstraints(4, y, 2, 1, 1.0, 1.0, 
                 GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                 new Insets(0, 0, 0, 0), 0, 0));

       // The header sits above, and the body takes the remaining space.
       add(BorderLayout.NORTH, header);
       add(BorderLayout.CENTER, body);        
    }
   
    /**
     * Draws the top and bottom border of a JSplitPane.
     */
    private class TitleBarComponentSplitBorder implements Border
    {
        private JSplitPane _split;
        
        /**
         * Paints the split's frame, with a title bar band whose height comes from the split's left
         * component.
         */
        TitleBarComponentSplitBorder(JSplitPane split)
        {
            _split = split;
        }

        public void paintBorder(Component c, Graphics g, int x,
            int y, int width, int height)
        {
            // Get the title bar height
            TitleBarComponent tbc = 
                (TitleBarComponent) _split.getLeftComponent();
            // The split's left component must be a TitleBarComponent, or this cast throws
            // ClassCastException on every paint.
            int tbHeight = tbc.getTitleBarHeight(); 
            
            // Fill the editor background
            g.setColor(Color.white);
            // The area below the title bar is filled white. With tbHeight 20, the band fillRect
            // covers rows y+1 to y+19 and the white fill starts at y+20. Row y is left for the top
            // line and row y+19 is overdrawn by the separator.
            g.fillRect(x, y + tbHeight, width, height - tbHeight);
            
            // With tbHeight 0 the whole area is white and only the top and bottom lines are drawn.
            if (tbHeight > 0)
            {
                g.setColor(Colors.TAB_PANE_BACKGROUND);
                g.fillRect(x, y + 1, width, tbHeight - 1);
            }
            
            g.setColor(Colors.FLAT_EDITOR_BORDER);
            
            // Top border
            g.drawLine(x, y, x + width - 1, y);

            // Bottom border
            g.drawLine(x, y + height - 1, x + width - 1, 
               y + height - 1);
            
            if (tbHeight > 0)
            {
                // Line between the title bar and the component
                g.drawLine(x, y + tbHeight - 1, x + width - 1, 
                   y + tbHeight - 1);
            }
        }
            
        public Insets getBorderInsets(Component c)
        {
            return null;
        }
        
        public boolean isBorderOpaque()
        {
            return false;
        }
    }


    /**
     * Initialize the display options.
     */
    private void initDisplayOptions()
    {
        _displayOptions = new HashMap();
        
        // Get the display options from the overview
        JaznDataOverviewHook hook = JaznDataOverviewHook.getInstance();
        JaznDataOverview overview = hook.getJaznDataOverview();
        Iterator it = overview.getResourceTypes().iterator();
        
        // Walk the resource types and add each display option to the map
        while (it.hasNext())
        {
            ResourceType rt = (ResourceType) it.next();
            Iterator optionIt = rt.getDisplayOptions().iterator();
            
            // Walk the display options for this resource type
            while (optionIt.hasNext())
            {
                DisplayOption option = (DisplayOption) optionIt.next();
                String name = option.getName();
                boolean initialValue = option.getInitialValue();
                // Options are keyed by name only, so a name shared by several resource types holds
                // a single value, and the last type walked sets its initial value.
                _displayOptions.put(name, initialValue);            

                // If the initial value is true, turn off all of the
                // mutually exclusive options.
                if (initialValue)
                {
                    // Clearing runs after the put, so if two mutually exclusive options both start
                    // out true, the one reached later in the walk wins. The order of resource
                    // types and their options therefore decides the initial state.
                    clearMutuallyExclusiveOptions(name);
                }
            }
        }
    }

    /**
     * Build the hint component from the text defined in JaznBundle which
     * includes an HTML link. 
     * 
     * @return Component the hint component
     */
    private Component buildHintComponent()
    {   
        // A tag name that is used to identify the document link
        String linkAction = "doclink";
        
        // Hint panel for policies panel
        String htmlText = MessageFormat.format(
            JaznBundle.get("RESOURCE_GRANTS_HINT"), linkAction);
        RichHintLabel hintLabel = new RichHintLabel();
        hintLabel.setHtmlText(htmlText);
        // The key "doclink" is substituted into the bundle text by MessageFormat. The link in that
        // text and the action registered here must use the same name.
        hintLabel.registerAction(linkAction, new AbstractAction()
        {
            public void actionPerformed(ActionEvent evt)
            {
                HelpSystem.getHelpSystem().goTo("sec_psecadfresfusion_html");
            }
        });
        
        // Constrain the width of the hint text so it doesn't push out 
        // the preferred size of the page. Set a width, determine the preferred 
        // height, then reset the preferred size with the width.
        int limitedWidth = 400;
        // The huge height lets the label wrap at 400 pixels before its preferred height is read.
        hintLabel.setSize(limitedWidth, Integer.MAX_VALUE);
        hintLabel.setPreferredSize(new Dimension(limitedWidth, 
            hintLabel.getPreferredSize().height));

        JLabel icon = new JLabel(OracleIcons.getIcon("lightbulb.png"));
        
        TransparentPanel panel = new TransparentPanel();
        panel.setLayout(new GridBagLayout());
        panel.add(icon, 
            new GridBagConstraints(0, 0, 1, 1, 0, 0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                new Insets(0,0,0,0), 0, 0));
        panel.add(hintLabel, 
            new GridBagConstraints(1, 0, 1, 1, 1.0, 0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(0,0,0,0), 0, 0));
        return panel;
    }
    
    /**
     * Return the help topic id for this page.
     * @return String the help topic id for the resource grants page
     */
    protected String getHelpTopicId()
    {
        return "f1_jaznresourcegrantspage_html";
    }
    
    /**
     * Set whether the panel is initializing.
     */
    public void setPanelInitializing(boolean isPanelInitializing)
    {
        super.setPanelInitializing(isPanelInitializing);
        
        // Update the selector panels as well
        _securityPolicySelector.setPanelInitializing(isPanelInitializing);
    }

    /**
     * Establishes the security policy context based on the state of the
     * security policy selection panel.
     */
    private void establishContext()
    {
        // If the global policy is the selected, select the global policy.
        if (_globalPolicySelected && ! _jaznDataContext.isGlobalPolicySelected())
        {
            // This only ever switches to the global policy. A false flag never deselects it.
            _jaznDataContext.selectGlobalPolicy();
        }
    }
   
    /**
     * Update the UI components.
     */
    public void updateUIComponents()
    {
        // Notify the parent tabs that the current page is updating
        getParentTabs().currentPageUpdating();

        // Establish the context based on which policies are selected
        // in the policy selection panels
        establishContext();
        
        // Update the selector panels as well
        _securityPolicySelector.updateUIComponents();
        
        // Build the resource type combo box
        AbstractModel model = getModel();
        // While the selector loads, its selection events are suppressed by
        // _resourceTypeSelectorListener. The steps below redo the work
        // fireResourceTypeSelectionChanged would have done.
        _resourceTypeSelector.loadResourceTypes(model);
        
        // Enable/disable the source projects panel
        ResourceType rt = getResourceType();
        // Both branches call refresh, so the project field is redrawn whether or not the new type
        // filters by project.
        if (rt != null && rt.getFilterInstancesByProject())
        {
            _sourceProjectSelector.setApplicable(true);
            _sourceProjectSelector.refresh();
        }
        else
        {
            _sourceProjectSelector.setApplicable(false);
            _sourceProjectSelector.refresh();
        }

        // Build the display options check boxes
        _displayOptionsPanel.loadContents();
        
        _resourceInstanceListEditor.refreshContents(model);
        _grantedToListEditor.refreshContents(model);
        _actionsCheckList.refreshContents(model);
    }
    
// JaznDataPage methods
    /**
     * @return boolean true if the node is recognized by the page
     */
    protected boolean isNodeRecognized(Node node)
    {
        // This page never recognizes nodes.
        return(false);
    }
    
    /**
     * @return boolean true if the UI is updated, false otherwise
     */
    public boolean updateUISelection(Node[] selNodes, Node firstNode)
    {
        // Node selections never update this page.
        return(false);
    }

    /**
     * @return Returns currently active resource type
     */
    public ResourceType getResourceType ()
    {
        return _resourceTypeSelector.getResourceType();
    }
    
    /**
     * returns the named resourceType or null
     */
    public ResourceType getResourceType (String resourceTypeName)
    {
        if (resourceTypeName!= null)
        {
            return _resourceTypeFactory.getResourceType(resourceTypeName);
        }
        return null;
    }
    
    /**
     * Return the selected source projects.
     */
    Collection<Project> getSourceProjects()
    {
        return _sourceProjectSelector.getSelectedProjects();
    }

    
    /**
     * Fired when the content of the specified resource type has changed
     */
    public void fireResourceInstancesChanged(String resourceTypeName)
    {
        // Invalidate the resources cache
        _jaznDataContext.getResourceCache().invalidateCache(resourceTypeName);
        // The cache entry for the named type is invalidated even when another type is showing. The
        // visible list is refreshed only when the named type is the current one.
        ResourceType rtd = getResourceType();
        if (rtd != null && ModelUtil.areEqual(resourceTypeName, rtd.getName()))
        {
            refreshResourceInstances();
        }
    }
    
    /**
     * Fired when the selected resource type changes
     */
    void fireResourceTypeSelectionChanged()
    {
        // Enable/disable source project selection
        ResourceType rtd = getResourceType();
        boolean filterableByProject = (rtd!= null && 
            rtd.getFilterInstancesByProject());
        _sourceProjectSelector.setApplicable(filterableByProject);
        _sourceProjectSelector.refresh();
        
        // Rebuild the list of display options
        _displayOptionsPanel.loadContents();
        
        // Update the resource instance list
        refreshResourceInstances();
    }
    
    /**
     * Fired when the source project selection changes
     */
    void fireSourceProjectSelectionChanged()
    {
        // Instances can depend on the chosen projects, so the whole cache is dropped, not one
        // type's entry.
        _jaznDataContext.getResourceCache().invalidateCache();
        refreshResourceInstances();
    }
        
    /**
     * Fired when a display option changes
     */
    void fireDisplayOptionChanged()
    {
        // Refresh the selected options, then the resource instance list
        _displayOptionsPanel.refreshSelectedOptions();
        // The selected options are refreshed first, then the cache is dropped, so the reload uses
        // the new option values.
        _jaznDataContext.getResourceCache().invalidateCache();
        refreshResourceInstances();
    }
    
    /**
     * fired when the selection of the resource instance selection panel changes
     */
    void fireResourceInstanceSelectionChanged()
    {
        // The read lock is held only for the refresh and is released in finally, so an exception
        // cannot leave the model locked.
        AbstractModel model = getModel();
        model.acquireReadLock();
        try
        {
            _grantedToListEditor.refreshContents(model);
        }
        finally
        {
            model.releaseReadLock();
        }
    }
    
    /**
     * fired when the filter criteria of the GrantedTo panel changes
     */
    void fireGrantedToFilterChanged()
    {
        AbstractModel model = getModel();
        model.acquireReadLock();
        try
        {
            _grantedToListEditor.refreshContents(model);
        }
        finally
        {
            model.releaseReadLock();
        }
    }

    /**
     * fired when the selection of the 'granted to' panel changes
     */
    void fireGranteeSelectionChanged()
    {
        AbstractModel model = getModel();
        model.acquireReadLock();
        try
        {
            _actionsCheckList.refreshContents(model);
        }
        finally
        {
            model.releaseReadLock();
        }
    }
    
    /**
     * Refreshes the resource instance list
     */
    void refreshResourceInstances()
    {
        // This may be called before the resource instance list editor
        // has been created
        if (_resourceInstanceListEditor == null)
            return;
        
        AbstractModel model = getModel();
        model.acquireReadLock();
        try
        {
            _resourceInstanceListEditor.refreshContents(model);
        }
        finally
        {
            model.releaseReadLock();
        }
    }
    
    /**
     * Creates and returns the key for a ResourceInstanceGrantedEvent or
     * JaznPermissions
     * 
     * @return GrantedResourceKey the key
     */
    GrantedResourceKey getGrantedResourceKey()
    {
        // Returns null unless an instance name is set, a type is selected, and that type has both
        // a name and a matcher class of nonzero length.
        String resourceInstanceName = getResourceInstanceName();
        if (resourceInstanceName != null)
        {
            ResourceType rt = getResourceType();
            if (rt != null)
            {
                String resourceTypeName = rt.getName();
                String matcherClass = rt.getMatcherClass();
                if (ModelUtil.hasLength(resourceTypeName) && 
                        ModelUtil.hasLength(matcherClass))
                {
                    return new GrantedResourceKey(matcherClass, 
                        resourceTypeName, resourceInstanceName);
                }                
            }
        }
        return null;
    }

    /**
     * Creates and returns the key for a ResourceTypeGrantedEvent or
     * JaznPermissions
     * 
     * @return GrantedResourceTypeKey or null if parameters not satisfied
     */
    GrantedResourceTypeKey getGrantedResourceTypeKey()
    {
        // Same conditions as getGrantedResourceKey, apart from the instance name.
        ResourceType rt = getResourceType();
        if (rt != null)
        {
            String resourceTypeName = rt.getName();
            String matcherClass = rt.getMatcherClass();
            if (ModelUtil.hasLength(resourceTypeName) && 
                    ModelUtil.hasLength(matcherClass))
            {
                return new GrantedResourceTypeKey(matcherClass, 
                    resourceTypeName);
            }                
        }
        return null;
    }
    
    /**
     * Return the permission class associated with the current resource type
     * @return String the permission class name associated with the current 
     * resource type
     */
    String getPermissionClassName()
    {
        // The matcher class doubles as the permission class name.
        ResourceType rtd = getResourceType();
        if (rtd != null)
        {
            return rtd.getMatcherClass();
        }
        return null;
    }
    
    /**
     * Returns the current selected resource instance or null if nothing is 
     * selected.
     * 
     * @return the selected resource instance
     */
    ResourceInstance getResourceInstance()
    {
        return _resourceInstanceListEditor.getSelectedResourceInstance();
    }
    
    /**
     * Returns the name of the current selected resource instance or null 
     * if nothing is selected.
     * 
     * @return String the name of the selected resource instance
     */
    String getResourceInstanceName()
    {
        return _resourceInstanceListEditor.getResourceInstanceName();
    }

    /**
     * Returns the current selected grantee.
     * 
     * @return AbstractGrantee the selected grantee
     */
    AbstractGrantee getGrantee()
    {
        return _grantedToListEditor.getSelectedGrantee();
    }

    String getEntitlementRef()
    {
        return _grantedToListEditor.getSelectedEntitlementRef();
    }
    
// ResourceGrantsPage methods
    /**
     * Sets the selected resource type
     */
    public void setResourceType(String resourceTypeName)
    {
        ResourceType rt = _resourceTypeFactory.getResourceType(
            resourceTypeName);
        // Unknown type names are ignored and the current selection stays as it is.
        if (rt != null)
        {
            _resourceTypeSelector.setResourceType(rt);
        }
    }
    
    /**
     * Selects the requested source projects if they are available
     */
    public void setSourceProjects(Project[] projects)
    {
        _sourceProjectSelector.setProjects(projects);
    }
    
    /**
     * Selects the requested resource instance if it is avialable
     */
    public void setResourceInstance(String resourceInstanceName)
    {
        // A name that is not in the current list is stored as the last selected instance instead
        // of being selected.
        if (! _resourceInstanceListEditor.selectResourceInstance(
                resourceInstanceName))
        {
            _resourceInstanceListEditor.setLastSelectedResourceInstance(
                resourceInstanceName);
        }
        
    }
    
// Listeners    
    /**
     * Listen for source project selection changes
     */
    private ActionListener _sourceProjectSelectorListener = 
        new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                fireSourceProjectSelectionChanged();
            }
        };

    /**
     * Listen for resource type changes
     */
    private ActionListener _resourceTypeSelectorListener = 
        new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // If the ResourceTypeSelector is updating its list of
                // Resource Types, ignore the event. 
                if (! _resourceTypeSelector.isLoading())
                {
                    // updateUIComponents refreshes the project selector, display options and
                    // editors itself after loadResourceTypes. Events raised during loading are
                    // therefore not needed.
                    fireResourceTypeSelectionChanged();
                }
            }
        };
    
    // Display options methods ...
    
    /**
     * Returns the current selection of a display option
     * @param key the name of the option
     * 
     * @return boolean true if the display option is selected
     */
    boolean getDisplayOption(String key)
    {
        // A key that is absent or maps to null reads as false.
        return Boolean.TRUE.equals(_displayOptions.get(key));
    }
    
    /**
     * Sets the current selection of a display option
     * @param key the name of the option
     * @param value the value of the option
     */
    public void setDisplayOption(String key, boolean value)
    {
        // Unchanged values are ignored, so no event fires and no cache is invalidated. Setting an
        // absent key to false adds no entry, since a missing key already reads as false.
        if (getDisplayOption(key) != value)
        {
            // Set the value of the item in the options map
            _displayOptions.put(key, value ? Boolean.TRUE : Boolean.FALSE);
            
            // If the option is set to true, remove mutually exclusive
            // values
            if (value)
            {
                clearMutuallyExclusiveOptions(key);
            }
            
            // Notify listeners
            fireDisplayOptionChanged();
        }        
    }
    
    /**
     * Set the value of all options listed in the getMutuallyExclusiveOptions()
     * method of an option to false.
     * @param enabledOptionName the name of the option that has just been
     * set to true.
     */
    private void clearMutuallyExclusiveOptions(String enabledOptionName)
    {
        // Get the display options from the overview
        JaznDataOverviewHook hook = JaznDataOverviewHook.getInstance();
        JaznDataOverview overview = hook.getJaznDataOverview();
        Iterator it = overview.getResourceTypes().iterator();
        
        // Walk the resource types
        while (it.hasNext())
        {
            ResourceType rt = (ResourceType) it.next();
            Iterator optionIt = rt.getDisplayOptions().iterator();
            
            // Walk the display options for this resource type
            while (optionIt.hasNext())
            {
                DisplayOption option = (DisplayOption) optionIt.next();
                String optionName = option.getName();
                Iterator mutuallyExclusiveOptionIt =
                    option.getMutuallyExclusiveOptions().iterator();
                while (mutuallyExclusiveOptionIt.hasNext())
                {
                    MutuallyExclusiveOption mutuallyExclusiveOption = 
                        (MutuallyExclusiveOption) 
                        mutuallyExclusiveOptionIt.next();
                    String otherOptionName = mutuallyExclusiveOption.getName();
                    
                    // Turn off the option if the enabled option matches one
                    // of the mutually exclusive options. 
                    if (ModelUtil.areEqual(enabledOptionName, optionName))
                    {
                        // Turn off the other option
                        _displayOptions.put(otherOptionName, 
                            Boolean.FALSE);
                    }
                    else if (
                        ModelUtil.areEqual(enabledOptionName, otherOptionName))
                    {
                        // Turn off the option
                        _displayOptions.put(optionName, Boolean.FALSE);
                    }
                }
            }
        }
    }
    
    /**
     * Returns a HashMap that represents the current state of all of the
     * resource-type specific display options.
     * @return HashMap the HashMap
     */
    HashMap getDisplayOptions()
    {
        // This is the live map, not a copy. Writes made through it bypass setDisplayOption, so no
        // mutual exclusion is applied and no change event fires.
        return _displayOptions;
    }
    
    /**
     * Returns the resourceTypeSelector instance.
     * 
     * @return ResourceTypeSelector the resourceTypeSelector instance
     */
    ResourceTypeSelector getResourceTypeSelector()
    {
        return _resourceTypeSelector;
    }
    
    /**
     * Returns the resourceTypeFactory instance
     * 
     * @return ResourceTypeFactory the resourceTypeFactory instance
     */
    public ResourceTypeFactory getResourceTypeFactory()
    {
        return _resourceTypeFactory;
    }
    
    // The next four methods provide support for working with the
    // Application model
    /**
     * Get the ADF application, or null  
     * @see JaznDataContext#getApplication(AbstractModel)
     */
    ApplicationModel getApplication(AbstractModel model)
    {
        return _jaznDataContext.getApplication(model);
    }
    
    /**
     * Get or create the ADF application
     * @see JaznDataContext#getOrCreateApplication(AbstractModel)
     */
    ApplicationModel getOrCreateApplication(AbstractModel model)
    {
        return _jaznDataContext.getOrCreateApplication(model);
    }
    
    /**
     * Get the jazn-data.xml file, return null if it doesn't exist
     */
    public JaznPolicyModel getJaznPolicy(AbstractModel model)
    {
        return _jaznDataContext.getJaznPolicy(model);
    }

    /**
     * Get or create the jazn-data.xml file. 
     */
    public JaznPolicyModel getOrCreateJaznPolicy(AbstractModel model)
    {
        return _jaznDataContext.getOrCreateJaznPolicy(model);
    }
}
