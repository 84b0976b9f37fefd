/*
 * Builds the application roles page of the security editor. A header holds the title, the hint and
 * a security policy selector. Below it, a split pane puts a search field and the master role tree
 * on the left and the detail panel for the selected role on the right. Search events from the
 * field go straight to the master tree. updateUIComponents first marks the page as updating and
 * makes sure an application policy is selected, then refreshes the selector, the tree and the
 * detail panel in that order. The children reach the model's application through the
 * getApplication and getOrCreateApplication helpers.
 */
package oracle.jdevimpl.jazn.approles;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.search.SearchField;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataTabbedPanePanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.SecurityPolicySelectorPanel;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.w3c.dom.Node;

public class ApplicationRolesPanel extends JaznDataPanel {
    
    private SecurityPolicySelectorPanel _securityPolicySelector;
    private SearchField                 _searchField;
    private ApplicationRolesTreeEditor  _masterTree;
    private ApplicationRoleDetailPanel  _detailPanel;
    
    // Name of the application whose context was last established
    private String                      _currentApplication;
    
    public ApplicationRolesPanel(JaznDataTabbedPanePanel tabbedPanePanel) {
        super(tabbedPanePanel);
        setLayout(new BorderLayout());
        
        // The divider starts 250 pixels from the left, which gives the tree and search column its
        // starting width.
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        PanelUtil.setSplitPaneDividerColor(split, Color.white);
        split.setBorder(null);
        split.setDividerLocation(250);
        setBorder(PanelUtil.getPageBorder());

        _searchField               = createSearchField();
        _securityPolicySelector    = new SecurityPolicySelectorPanel(this, false);
        _masterTree                = new ApplicationRolesTreeEditor(this);
        _detailPanel               = new ApplicationRoleDetailPanel(this);
               
        // The tree filters itself as the user types, because it listens to the search field
        // directly.
        _searchField.addSearchListener( _masterTree);
        
        JPanel           headerPanel = PanelUtil.buildHeaderPanel(JaznBundle.get("TITLE_APP_ROLES"),
                                                                  JaznBundle.get("HINT_APP_ROLES"),
                                                                  _securityPolicySelector);
        add(BorderLayout.NORTH, headerPanel);
        
        TransparentPanel searchFieldAndEditor = new TransparentPanel();
        searchFieldAndEditor.setLayout(new BorderLayout());
        // Six pixels of padding above and below separate the search field from the header and from
        // the tree.
        _searchField.setBorder(BorderFactory.createEmptyBorder(6, 0, 6, 0));
        searchFieldAndEditor.add(BorderLayout.NORTH, _searchField);

        ((JComponent)_detailPanel.getComponent()).setBorder(BorderFactory.createEmptyBorder(20,0,0,0));
        searchFieldAndEditor.add(BorderLayout.CENTER, _masterTree.getComponent());
       
        // The search field and tree are grouped in one transparent panel, so they sit together on
        // the left side of the split.
        split.setLeftComponent(searchFieldAndEditor);
        split.setRightComponent(_detailPanel.getComponent());
        add(BorderLayout.CENTER, split);
    }
    
    protected String getHelpTopicId() { 
        return "f1_jaznapprolespage_html";
    }
    
    /**
     * Passes the initializing state on to the policy selector and the detail panel, so changes
     * they make during setup can be recognised as initialization.
     */
    @Override
    public void setPanelInitializing(boolean isPanelInitializing) {
        super.setPanelInitializing(isPanelInitializing);
        _securityPolicySelector.setPanelInitializing(isPanelInitializing);
        _detailPanel.setPanelInitializing(isPanelInitializing);
    }

    /**
     * This page works on an application's roles, so if the global policy is selected, the current
     * application's policy is selected in its place before anything is refreshed.
     */
    void establishContext() {

        if (_jaznDataContext.isGlobalPolicySelected())
            _jaznDataContext.selectApplicationPolicy( _jaznDataContext.getCurrentApplicationName());
        
        _currentApplication = _jaznDataContext.getCurrentApplicationName();
    }

    @Override
    public void updateUIComponents() {
        
        getParentTabs().currentPageUpdating();
        // The context must be set before the children refresh, because they read the application
        // from it.
        establishContext();
        _securityPolicySelector.updateUIComponents();
        _masterTree.updateUIComponents();
        _detailPanel.updateUIComponents();
    }
    
    /**
     * A node counts as belonging to this page if the detail panel claims it or if it sits under
     * the element whose local name comes from the app-roles key.
     */
    protected boolean isNodeRecognized(Node node) {
        
        if (_detailPanel.isNodeRecognized(node))
            return true;

        return FlatEditorModelUtils.isNodeUnderAncestor(node, _keys._appRoles.getKey().getLocalName());
    }
    
    public boolean updateUISelection(Node[] selNodes, Node firstNode) {
        return false;
    }
    
    private SearchField createSearchField() {

        SearchField searchField = new SearchField();
        searchField.setPrompt(JaznBundle.get("APP_ROLE_SEARCH_FIELD_PROMPT"));
        return searchField;
    }
    
    private Component createIconKey() {
        JLabel key = new JLabel(JaznBundle.get("APP_ROLE_ICON_KEY"));
        key.setIcon(ImageLoader.getImageIcon("locked_status.png"));
        key.setForeground(Color.gray);
        return key;
    }
    
    /**
     * Used by the list and tree editors to find the application in the given model; it can return
     * null.
     */
    ApplicationModel getApplication(AbstractModel model) {
        return _jaznDataContext.getApplication(model);
    }

    /**
     * Used when adding a role, so that an application exists to hold it.
     */
    ApplicationModel getOrCreateApplication(AbstractModel model) {
        return _jaznDataContext.getOrCreateApplication(model);
    }

    ApplicationRolesTreeEditor getMasterTree() {
        return _masterTree;
    }
    
    ApplicationRoleDetailPanel getDetailPanel() {
        return _detailPanel;
    }
}
