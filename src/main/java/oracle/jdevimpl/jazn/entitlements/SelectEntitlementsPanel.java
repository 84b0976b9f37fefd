/*
 * Provides the contents of a dialog for choosing entitlements from checkable table rows, with
 * three display columns, three matching search categories and an add action that creates a new
 * entitlement and adds it to the table. Search text and cell text are looked up by comparing the
 * given category or column, by identity, with this panel's own instances, and anything else
 * throws. The panel also acts as its own help provider.
 */
package oracle.jdevimpl.jazn.entitlements;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;

import javax.swing.Action;

import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.model.AbstractModel;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.search.SearchCategory;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.table.CheckableSelectPanel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.table.ModalCheckableSelectPanel;

public class SelectEntitlementsPanel
    extends CheckableSelectPanel
    implements HelpProvider
{
  private JaznDataPanel _parent       = null;
  private Action _addEntitlement;
  
  /**
   * These are instance fields, so the identity checks in getSearchText and getRowString match only
   * this panel's objects; the array order sets the column order.
   */
  private final DisplayColumn ENTITLEMENT_COLUMN =
    new DisplayColumn(
      JaznBundle.get("SELECT_ENTITLEMENTS_ENTITLEMENT_COLUMN"));
  private final DisplayColumn DISPLAY_NAME_COLUMN =
    new DisplayColumn(
      JaznBundle.get("SELECT_ENTITLEMENTS_DISPLAY_NAME_COLUMN"));
  private final DisplayColumn DESCRIPTION_COLUMN =
    new DisplayColumn(
      JaznBundle.get("SELECT_ENTITLEMENTS_DESCRIPTION_COLUMN"));
  private final DisplayColumn[] DISPLAY_COLUMNS =
  {
    ENTITLEMENT_COLUMN,
    DISPLAY_NAME_COLUMN,
    DESCRIPTION_COLUMN
  };

  private final SearchCategory ENTITLEMENT_SEARCH_CATEGORY =
    new SearchCategory(
      JaznBundle.get("SELECT_ENTITLEMENTS_ENTITLEMENT_SEARCH_CATEGORY"));
  private final SearchCategory DISPLAY_NAME_SEARCH_CATEGORY =
      new SearchCategory(
        JaznBundle.get("DISPLAYNAME"));
  private final SearchCategory DESC_SEARCH_CATEGORY =
    new SearchCategory(JaznBundle.get("DESCRIPTION"));
  /**
   * Search categories line up one to one with the display columns: name, display name and
   * description.
   */
  private final SearchCategory[] SEARCH_CATEGORIES =
  {
    ENTITLEMENT_SEARCH_CATEGORY,
    DISPLAY_NAME_SEARCH_CATEGORY,
    DESC_SEARCH_CATEGORY
  };

  /**
   * Any exception from init is printed and swallowed, so the constructor still returns a panel,
   * which may be only partly set up.
   */
  public SelectEntitlementsPanel(JaznDataPanel parent,
      Collection<CheckableTableRow> rows)
  {
    super();

    try
    {
      _parent = parent;
      init(rows);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public ModalPanel toModalPanel()
  {
    return new ModalCheckableSelectPanel(
      this,
      JaznBundle.get("SELECT_ENTITLEMENTS_DIALOG_TITLE"),
      "f1_secselectentitlements_html");
  }

  /**
   * The base init runs before the size and help provider are set; the preferred size is 500 by 350
   * pixels.
   */
  protected void init(Collection<CheckableTableRow> availableRoles)
  {
    super.init(availableRoles);

    setPreferredSize(new Dimension(500, 350));
    
    HelpUtils.setHelpProvider(this, this);
  }

  /**
   * Adds one action to the control bar; the field keeps a reference to it.
   */
  protected void addControlBarActions(ControlBar controlBar)
  {
    _addEntitlement  = new AddEntitlementAction();
    controlBar.add(_addEntitlement);
  }

  protected SearchCategory[] getSearchCategories()
  {
    return SEARCH_CATEGORIES;
  }

  protected DisplayColumn[] getDisplayColumns()
  {
    return DISPLAY_COLUMNS;
  }

  private class AddEntitlementAction extends JaznDataPopupAction
  {
    AddEntitlementAction()
    {
      super(_parent,
        JaznBundle.get("SELECT_ENTITLEMENTS_ADD_ENTITLEMENT_ACTION"),
        "add.png");
    }
    
    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        // Each createPromptedTransaction call builds a fresh creation form, because this field is
        // set when the transaction object is created.
        CreateEntitlementPanel  _panel = new CreateEntitlementPanel(_parent);
      
        public ModalPanel getModalPanel()
        {
          return _panel;
        }
        
        // The application is created if it is missing. The new row goes into the full row list and
        // the table model, so it is both kept and shown at once.
        public void performTransactionTask(AbstractModel model)
        {
          ApplicationModel application =
            _parent.getParentTabs().getOrCreateApplication(model);
          EntitlementModel entitlement =
            _panel.createEntitlement(application);
          EntitlementRow entitlementRow = EntitlementRow.getInstance(entitlement);
          _allRowsList.add(entitlementRow);
          _tableModel.addRow(entitlementRow, true);
        }
      };
    }
  }
  
  /**
   * Opens the help topic "f1_jaznselectentitlements_html" through the IDE help system using the
   * default help info.
   */
  public void showHelp(Component component) throws HelpUnavailableException
  {
    HelpInfo hInfo = HelpInfo.getDefaultHelpInfo();
    hInfo.setHelpTopicID("f1_jaznselectentitlements_html");
    HelpSystem.getHelpSystem().showHelp(hInfo);
  }

  /**
   * Maps each of the three search categories to the matching row field; any other category throws
   * a RuntimeException.
   */
  protected String getSearchText(SearchCategory category,
      CheckableTableRow ctr)
  {
    EntitlementRow entitlementRow = (EntitlementRow)ctr;
    
    if (category == ENTITLEMENT_SEARCH_CATEGORY)
    {
      return entitlementRow.getName();
    }
    else if (category == DISPLAY_NAME_SEARCH_CATEGORY)
      {
        return entitlementRow.getDisplayName();
      }
    else if (category == DESC_SEARCH_CATEGORY)
    {
      return entitlementRow.getDescription();
    }
    else
    {
      throw new RuntimeException();
    }
  }

  /**
   * Same mapping for display columns: name, display name or description, with an exception for any
   * unknown column.
   */
  protected String getRowString(CheckableTableRow ctr, DisplayColumn column)
  {
    EntitlementRow entitlementRow = (EntitlementRow)ctr;

    if (column == ENTITLEMENT_COLUMN)
    {
      return entitlementRow.getName();
    }
    else if (column == DISPLAY_NAME_COLUMN)
      {
        return entitlementRow.getDisplayName();
      } else if (column == DESCRIPTION_COLUMN)
    {
      return entitlementRow.getDescription();
    }
    else
    {
      throw new RuntimeException();
    }
  }
}
