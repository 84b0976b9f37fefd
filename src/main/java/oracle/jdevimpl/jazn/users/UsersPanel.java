package oracle.jdevimpl.jazn.users;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.ui.search.SearchField;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataTabbedPanePanel;
import oracle.jdevimpl.jazn.MasterDetailLayout;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.RealmSelectorPanel;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.w3c.dom.Node;

/**
 * Panel showing the realm users: a page header with the realm
 * selector, a master list of users with a search field, a detail
 * panel for the selected user and an icon key.
 */

public class UsersPanel extends JaznDataPanel
{
    /**
     * The list and detail panel are built before wiring. Selecting in the list drives the detail
     * panel, and searches go to the master list.
     */
    public UsersPanel(final JaznDataTabbedPanePanel panel)
    {
        super(panel);

        setLayout( new MasterDetailLayout());
        setBorder(PanelUtil.getPageBorder());

        _realmSelector = new RealmSelectorPanel(_jaznDataContext, this);
        _searchField = createSearchField();

        _masterList = new UsersListEditor(this);
        _detailPanel = new UserDetailPanel(this);
        final Component keyPane = createIconKey();

        _masterList.getList().addListSelectionListener( _detailPanel );
        _searchField.addSearchListener
            (_masterList
             );

        // Bind the sections to the panel:

        final JPanel headerPanel = PanelUtil.buildHeaderPanel
            (JaznBundle.get("USERS_TITLE"),
             JaznBundle.get("USERS_HINT"),
             _realmSelector);
        // MasterDetailLayout places each section by these constraint names.
        add ( "PageHeader", headerPanel );
        add ( "Master", _masterList.getComponent() );
        add ( "Detail", _detailPanel );
        add ( "Search", _searchField );
        add ( "Key", keyPane );
    }
    
    protected String getHelpTopicId()
    {
        return "f1_jaznuserspage_html";
    }

    /**
     * Set the panel and its sub-panels as being in an initialization
     * phase or not.
     * @param isPanelInitializing If true, the panel is initializing, otherwise
     * not.
     */
    public void setPanelInitializing(boolean isPanelInitializing)
    {
        // Passed on to the realm selector and detail panel. The master list is not told.
        super.setPanelInitializing(isPanelInitializing);
        _realmSelector.setPanelInitializing(isPanelInitializing);
        _detailPanel.setPanelInitializing(isPanelInitializing);
    }

    /**
     * Set the current realm context.
     */
    void establishContext()
    {
        _currentRealm = _jaznDataContext.getCurrentRealmName();
    }


    /**
     * Updates every GUI component on this panel starting with
     * the master UI then the detail UI.
     */
    public void updateUIComponents()
    {
        // Order matters. establishContext must set the realm name before the list refresh reads
        // it. The list refreshes before the detail panel, which follows its selection.
        getParentTabs().currentPageUpdating();

        establishContext();

        _realmSelector.updateUIComponents();
        _masterList.refreshContents();
        _detailPanel.updateUIComponents();
    }


    /**
     * Return true if this node is recognized by the detail panel or
     * lies under the users element.
     */
    protected boolean isNodeRecognized(final Node node)
        {
            if ( _detailPanel.isNodeRecognized( node ) )
            {
                return true;
            }
            
            // Otherwise the node counts only if it lies under the element named by the users key's
            // local name.
            return FlatEditorModelUtils.isNodeUnderAncestor
                (node, _keys._users.getKey().getLocalName()
                 );
        }

    /**
     * This panel does not update its selection from the model;
     * always returns false.
     */

    public boolean updateUISelection(Node[] selNodes, Node commonNode)
    {
        return false;
    }



    private SearchField createSearchField()
    {
        final SearchField searchField = new SearchField();
        searchField.setPrompt( JaznBundle.get("USER_NAME_SEARCH_FIELD_PROMPT") );
        return searchField;
    }

    private Component createIconKey()
    {
        final JLabel keyPane = new JLabel(JaznBundle.get("USER_ICON_KEY"));
        // Uses the same image the list shows for users that are in no role.
        keyPane.setIcon( ImageLoader.getImageIcon("locked_status.png") );
        keyPane.setForeground(Color.gray);
        return keyPane;
    }

    /**
     * @param abstractModel
     * @return A realm for the model. May return null if no realm exists.
     */
    RealmModel getRealm(AbstractModel abstractModel)
    {
        // Looks up the realm named by _currentRealm, which stays null until establishContext has
        // run.
        return _jaznDataContext.getRealm(abstractModel, _currentRealm);
    }

    /**
     * @param model
     * @return A realm for the model, created if needed.
     */
    RealmModel getOrCreateRealm(AbstractModel model)
    {
        return _jaznDataContext.getOrCreateRealm(model, _currentRealm);
    }

    UsersListEditor getMasterList() { return _masterList; }

    UserDetailPanel getDetailPanel() { return _detailPanel; }


    private RealmSelectorPanel _realmSelector;
    private SearchField _searchField;
    private UsersListEditor _masterList;
    private UserDetailPanel _detailPanel;
 
    // The name of the current realm, set by establishContext().
    private String _currentRealm;
}
