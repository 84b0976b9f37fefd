package oracle.jdevimpl.jazn.roles;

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
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.w3c.dom.Node;

/**
 * A panel for viewing and editing enterprise roles.
 */
public class EnterpriseRolesPanel extends JaznDataPanel
{
  /**
   * Construct a panel for viewing and editing enterprise role data.
   * 
   * @param parentTabs the tabbed pane containing this panel, CANNOT BE NULL
   */
  public EnterpriseRolesPanel(
    JaznDataTabbedPanePanel parentTabs)
  {
    // The superclass constructor must run first, because _jaznDataContext and _keys are not
    // declared here and are used below.
    super(parentTabs);
    
    setLayout(new MasterDetailLayout());
    setBorder(PanelUtil.getPageBorder());

    _realmSelector = new RealmSelectorPanel(_jaznDataContext,this);
    _searchField = createSearchField();
    // The list editor and the detail panel are both created before the listeners are wired,
    // because each listener line needs both ends to exist.
    _rolesListEditor = new RolesListEditor(this);
    Component key = createIconKey();
    _detailPanel = new EnterpriseRoleDetailPanel(this);  
    // Selecting a role in the master list drives the detail panel through this listener.
    _rolesListEditor.getList().addListSelectionListener(_detailPanel);    
    // Typing in the search field is forwarded to the roles list editor.
    _searchField.addSearchListener(_rolesListEditor);
    JPanel headerPanel = PanelUtil.buildHeaderPanel(
      JaznBundle.get("ROLE_ENTERPRISE_ROLES_TITLE"),
      JaznBundle.get("ROLE_ENTERPRISE_ROLES_HINT"),
      _realmSelector);
    // These strings are the constraint names handed to MasterDetailLayout, which places each child
    // by name.
    add("PageHeader", headerPanel);
    add("Master", _rolesListEditor.getComponent());
    add("Detail", _detailPanel);
    add("Search",  _searchField);
    add("Key", key);
  }
  
  protected String getHelpTopicId()
  {
    return "f1_jaznentrolespage_html";
  }
  
  /**
   * In addition to its more usual behavior, will notify both of its subcomponents
   * that their panel initialization status has changed.
   */
  @Override
  public void setPanelInitializing(boolean isPanelInitializing)
  {
    super.setPanelInitializing(isPanelInitializing);

    // Only the realm selector and the detail panel get the flag; the list editor and search field
    // are not told.
    _realmSelector.setPanelInitializing(isPanelInitializing);
    _detailPanel.setPanelInitializing(isPanelInitializing);
  }

  /**
   * Update the panel's current context to match the current Jazn-data model.
   */
  void establishContext()
  {
    // getRealm and getOrCreateRealm read this cached name, so it must be refreshed before anything
    // asks for the realm.
    _currentRealm = _jaznDataContext.getCurrentRealmName();
  }
  
  @ Override
  public void updateUIComponents()
  {
    // Order matters. The realm name is re-read before the list refresh, because refreshContents
    // looks the realm up through getRealm. The detail panel is updated last, after the list has
    // restored its selection.
    getParentTabs().currentPageUpdating();
    establishContext();
    _realmSelector.updateUIComponents();
    _rolesListEditor.refreshContents();
    _detailPanel.updateUIComponents();
  }
  
  /**
   * Consult the panel's various components to see if any of them are capable
   * of handling a selection change involving the given node, or a change in
   * the file's flat-editor GUI.
   * <p> 
   * A return of true does not mean that any of the panel's components will
   * need to be updated, but that some of them <I>may</I> need to be, depending 
   * on what has been changed in the jazn-data model. 
   *  
   * @param node the node whose selection has changed,
   *             or a change in the flat-editor GUI.
   * @return true if the given node may pertain to this panel, false if it should be ignored.
   */  
  protected boolean isNodeRecognized(Node node)
  {
    // If the detail panel can recognize it, then this panel can, too.
    if (_detailPanel.isNodeRecognized(node))
      return true;

    // Whenever anything changes anywhere under the roles node, assume
    // (conservatively) that it may affect the name list.
    return FlatEditorModelUtils.isNodeUnderAncestor(node, _keys._roles.getKey().getLocalName());
  }
  
  /**
   * Always returns false; a selection of model nodes is never turned into a selection in this
   * panel.
   */
  public boolean updateUISelection(Node[] selNodes, Node firstNode)
  {
    return false;
  }

  /**
   * Create a field for specifying search criteria in the panel.
   * @return the field, never null
   */
  private SearchField createSearchField()
  {
    SearchField searchField = new SearchField();
    searchField.setPrompt(JaznBundle.get("ROLE_NAME_SEARCH_FIELD_PROMPT"));
    return searchField;
  }
  
  /**
   * Create an 'icon key' explaining the meaning of the icons shown in roles lists.
   * @return the label, never null
   */
  private Component createIconKey()
  {
    JLabel key = new JLabel(JaznBundle.get("ROLES_LIST_ICON_KEY"));
    // This is the same icon RolesListEditor gives a role with no app-role of the same name, so the
    // key explains that mark.
    key.setIcon(ImageLoader.getImageIcon("locked_status.png"));
    key.setForeground(Color.gray);
    
    return key;
  }
  
  /**
   * Get the realm being used in this panel.
   * 
   * @param model the model
   * @return the realm, may be null
   */
  RealmModel getRealm(AbstractModel model)
  {
    // Returns null when the current realm does not exist in the model; getOrCreateRealm is the
    // variant that adds it.
    return _jaznDataContext.getRealm(model,_currentRealm);
  }
  
  /**
   * Get the realm being used in this panel, creating it if necessary.
   * 
   * @param model the model
   * @return the realm
   */
  RealmModel getOrCreateRealm(AbstractModel model)
  {
    return _jaznDataContext.getOrCreateRealm(model,_currentRealm);
  }

  /**
   * @return the master (list) editor of this panel, never null.
   */
  RolesListEditor getMasterList()
  {
    return _rolesListEditor;
  }
  
  /**
   * @return the detail panel of this panel, never null.
   */
  EnterpriseRoleDetailPanel getDetailPanel()
  {
    return _detailPanel;
  }

  /**
   * @return the underlying abstract model of this panel.
   */
  AbstractModel getAbstractModel()
  {
    // The model is the view of the flat-editor GUI.
    AbstractModel model = getFlatEditorGui().getView();
    return model;
  }
  
  /**
   * @return the name of the role currently selected in the list editor
   */
  String getSelectedRoleName()
  {
    return _rolesListEditor.getSelectedRoleName();
  }

  /**
   * @return the role currently selected in the list editor
   */
  RoleModel getSelectedRole(AbstractModel model)
  {
    return _rolesListEditor.getSelectedRole(model);
  }
    
 
  private RealmSelectorPanel _realmSelector;
  private SearchField _searchField;  
  private RolesListEditor _rolesListEditor; //  ("master" list)
  private EnterpriseRoleDetailPanel _detailPanel;
  
  /** The name of the currently active realm. */
  private String _currentRealm;
}
