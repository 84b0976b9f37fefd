/*
 * Builds the entitlement grants page: a header with a hint and policy selector on top, and a
 * horizontal split with a searchable entitlement list on the left and a detail editor on the
 * right. The constructor wires list selection to the detail editor and search text to the list, so
 * the user drives both editors from the master list. updateUIComponents first moves the context
 * off the global policy onto the current application's policy, then refreshes the selector, the
 * list and then the detail editor against the same model. The other helpers expose the selected
 * entitlement and the shared application model to the sub-editors.
 */
package oracle.jdevimpl.jazn.entitlements;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import oracle.bali.xml.model.AbstractModel;
import oracle.ide.help.HelpSystem;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.RichHintLabel;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.search.SearchField;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataTabbedPanePanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.SecurityPolicySelectorPanel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.resourcegrants.ResourceType;

import org.w3c.dom.Node;

public class EntitlementsPanel extends JaznDataPanel
{
  private SecurityPolicySelectorPanel _securityPolicySelector;
  private SearchField _searchField;
  private EntitlementsListEditor _masterList;
  private EntitlementDetailEditor _detailEditor;

  public EntitlementsPanel(JaznDataTabbedPanePanel tabbedPanePanel)
  {
    super(tabbedPanePanel);

    setLayout(new BorderLayout());

    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    PanelUtil.setSplitPaneDividerColor(split, Color.white);
    split.setBorder(null);
    setBorder(PanelUtil.getPageBorder());

    // The search field must exist before the list editor is registered as its listener below, and
    // the list must exist before the detail editor listens to its selection.
    _searchField = createSearchField();
    _securityPolicySelector = new SecurityPolicySelectorPanel(this, false);
    _masterList = new EntitlementsListEditor(this);
    _detailEditor = new EntitlementDetailEditor(this);
    
    _masterList.getList().addListSelectionListener(_detailEditor);
    _searchField.addSearchListener(_masterList);
    
    Component hintComponent = buildHintComponent();
    JPanel headerPanel = 
        PanelUtil.buildHeader(JaznBundle.get("ENTITLEMENT_GRANTS_TITLE"),
                              hintComponent, _securityPolicySelector);
    add(BorderLayout.NORTH, headerPanel);

    TransparentPanel searchFieldAndEditor = new TransparentPanel();
    searchFieldAndEditor.setLayout(new BorderLayout());
    // Adds the search prompt's text width to the wrapper's preferred width, so the split pane
    // never lays the left side out narrower than the prompt text plus the field's own size.
    TransparentPanel searchWrapper = new TransparentPanel()
    {
      // pretend our size includes the size of a JLabel, for layout purposes
      private JLabel _dummy = new JLabel(JaznBundle.get("ENTITLEMENT_GRANTS_SEARCH_PROMPT"));

      @Override
      public Dimension getPreferredSize()
      {
        Dimension promptSize = _dummy.getPreferredSize();
        Dimension d = super.getPreferredSize();
        d.width += promptSize.width;
        return d;
      }
    };
    searchWrapper.setLayout(new GridBagLayout());
    searchWrapper.add(_searchField,
             new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                    GridBagConstraints.CENTER,
                                    GridBagConstraints.HORIZONTAL,
                                    new Insets(0, 0, 0, 0),
                                    0, 0));

    // The 6-pixel bottom gap separates the field from the list below; the 20-pixel top gap on the
    // detail editor roughly lines its content up with the list rather than the search field.
    _searchField.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
    searchFieldAndEditor.add(BorderLayout.NORTH, searchWrapper);
    
    ((JComponent)_detailEditor.getComponent()).setBorder(
        BorderFactory.createEmptyBorder(20, 0, 0, 0));
    searchFieldAndEditor.add(BorderLayout.CENTER, _masterList.getComponent());

    split.setLeftComponent(searchFieldAndEditor);
    split.setRightComponent(_detailEditor.getComponent());
    add(BorderLayout.CENTER, split);
  }

  private Component buildHintComponent()
  {
    // create a hint with link to the docs
    String linkAction = "doclink";
    // The hint text's placeholder is filled with the action key, and the same key is registered
    // below, so clicking that link in the hint runs the action that opens the help topic.
    String htmlText = MessageFormat.format(JaznBundle.get("ENTITLEMENT_GRANTS_HINT"),
                                           linkAction);
    final RichHintLabel hintLabel = new RichHintLabel();
    hintLabel.setHtmlText(htmlText);
    hintLabel.registerAction(linkAction, new AbstractAction()
    {
      public void actionPerformed(ActionEvent evt)
      {
        HelpSystem.getHelpSystem().goTo("sec_psecadfresfusion_html");
      }
    });

    // Fixes the hint width at 400 pixels: the label is sized to that width before its preferred
    // height is read, and the preferred size is then pinned to that width and height so the header
    // does not stretch to the full text length.
    int limitedWidth = 400;
    hintLabel.setSize(limitedWidth, Integer.MAX_VALUE);
    hintLabel.setPreferredSize(new Dimension(limitedWidth, hintLabel.getPreferredSize().height));
    
    JLabel icon = new JLabel(OracleIcons.getIcon("lightbulb.png"));
    
    TransparentPanel panel = new TransparentPanel();
    panel.setLayout(new GridBagLayout()); 
    // Icon and text both anchor north-west, and only the label column takes extra width; the
    // 6-pixel top inset drops the icon slightly to align with the first text line.
    panel.add(icon, new GridBagConstraints(0, 0, 1, 1, 0, 0, 
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
              new Insets(6,0,0,0), 0,0));
    panel.add(hintLabel, new GridBagConstraints(1, 0, 1, 1, 1, 0, 
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
              new Insets(0,0,0,0), 0,0));
    
    return panel;
  }

  
  private SearchField createSearchField() {
    SearchField searchField = new SearchField();
    searchField.setPrompt(JaznBundle.get("ENTITLEMENT_GRANTS_SEARCH_PROMPT"));
    return searchField;
  
  }

  protected String getHelpTopicId()
  {
    return "f1_jaznentitlementspage_html";
  }

  @Override
  public void setPanelInitializing(boolean isPanelInitializing)
  {
    super.setPanelInitializing(isPanelInitializing);
    _securityPolicySelector.setPanelInitializing(isPanelInitializing);
  }

  /**
   * When the global policy is selected, switches to the current application's policy; otherwise
   * the existing selection is kept.
   */
  void establishContext()
  {
    if (_jaznDataContext.isGlobalPolicySelected())
    {
      // Edit Application policy for current application by default
      _jaznDataContext.selectApplicationPolicy(
        _jaznDataContext.getCurrentApplicationName());
    }
  }

  /**
   * Order matters: the context is settled before the selector, list and detail editor are
   * refreshed, so all of them read the application policy rather than the global one.
   */
  public void updateUIComponents()
  {
    // Refresh the context (application) of this page
    getParentTabs().currentPageUpdating();
    establishContext();

    _securityPolicySelector.updateUIComponents();
    AbstractModel model = getModel();
    getApplication(model);
    _masterList.refreshContents();
    _detailEditor.updateUIComponents(model);
  }
  
  /**
   * The detail editor is checked first; failing that, a node counts as recognized when it lies
   * beneath an element whose local name matches the entitlements key.
   */
  protected boolean isNodeRecognized(Node node)
  {
    if (_detailEditor.isNodeRecognized(node))
    {
      return true;
    }

    return FlatEditorModelUtils.isNodeUnderAncestor(node, _keys._entitlements.getKey().getLocalName());
  }

  /**
   * Always returns false.
   */
  public boolean updateUISelection(Node[] selNodes, Node firstNode)
  {
    return false;
  }

  ApplicationModel getApplication(AbstractModel model)
  {
    return _jaznDataContext.getApplication(model);
  }

  ApplicationModel getOrCreateApplication(AbstractModel model)
  {
    return _jaznDataContext.getOrCreateApplication(model);
  }
  
  String getEntitlementName()
  {
    return _masterList.getSelectedEntitlementName();
  }
  
  EntitlementsListEditor getMasterListEditor() {
    return _masterList;
  }
  
  EntitlementDetailEditor getDetailEditor() {
    return _detailEditor;
  }
  
  public void createEntitlementForResources(ResourceType rt, Collection<ResourceInstance> resources) {
    _masterList.createEntitlementForResources(rt, resources);
  }
  
  public void showEntitlement(String entitlementName) {
    _masterList.showEntitlement(entitlementName);
  }
}
