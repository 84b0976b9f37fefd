/*
 * Shows application roles as a checkable, searchable table with three text columns (name, display
 * name, description) and three matching search categories, and adds a control-bar action for
 * creating a new role. The column and category objects are per-instance fields, and getRowString
 * and getSearchText pick a value by comparing against these exact objects, so rows must be
 * AppRoleRow instances. The add action opens a CreateAppRolePanel over the parent panel, creates
 * the role in the model, then appends the new row and selects it. Help for the panel is routed
 * through showHelp.
 */
package oracle.jdevimpl.jazn.approles;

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
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.table.CheckableSelectPanel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.table.ModalCheckableSelectPanel;

/** 
 * Panel to allow the user to select a set of application roles.
 */
public class SelectAppRolesPanel extends CheckableSelectPanel
  implements HelpProvider
{
  /**
   * Read by AddAppRoleAction when it is constructed and by the CreateAppRolePanel it opens, so it
   * must be set before any such action is built.
   */
  private JaznDataPanel _parent=null;
  private Action _addAppRole;

  private final DisplayColumn NAME_COLUMN =
    new DisplayColumn(JaznBundle.get("SELECT_APP_ROLE_APP_ROLE_COLUMN"));
  private final DisplayColumn DISPLAY_NAME_COLUMN =
    new DisplayColumn(JaznBundle.get("SELECT_APP_ROLE_DISPLAY_NAME_COLUMN"));
  private final DisplayColumn DESCRIPTION_COLUMN = 
    new DisplayColumn(JaznBundle.get("SELECT_APP_ROLE_DESCRIPTION_COLUMN"));
  /**
   * Field initializers run before the constructor body, so these arrays are filled before init is
   * called.
   */
  private final DisplayColumn[] DISPLAY_COLUMNS = { NAME_COLUMN, 
    DISPLAY_NAME_COLUMN,
    DESCRIPTION_COLUMN } ;

  private final SearchCategory NAME_SEARCH_CATEGORY = new SearchCategory(
      JaznBundle.get("SELECT_APP_ROLE_APP_ROLE_SEARCH_CATEGORY"));
  private final SearchCategory DISPLAY_NAME_SEARCH_CATEGORY = new SearchCategory(JaznBundle.get("DISPLAYNAME"));
  private final SearchCategory DESCRIPTION_SEARCH_CATEGORY = new SearchCategory(JaznBundle.get("DESCRIPTION"));
                    
  private final SearchCategory[] SEARCH_CATEGORIES = 
    { NAME_SEARCH_CATEGORY,
      DISPLAY_NAME_SEARCH_CATEGORY,
      DESCRIPTION_SEARCH_CATEGORY };

  /** 
   * creates the dialog page 
   * @param parent the panel that the dialog will be shown over 
   * @param rows a Collection of CheckableTableRow object that contain the 
   * app roles the user can choose to select
   */
  public SelectAppRolesPanel(JaznDataPanel parent, 
                        Collection<CheckableTableRow> rows)
  {
    // Any exception from init is only printed, so the panel can still be constructed without being
    // fully set up.
    try 
    {
      // Assigned before init, so any action created during init already sees the parent.
      _parent = parent;
      init(rows);
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Wraps this panel in a ModalPanel suitable for displaying in a Modal
   * dialog.
   * @return ModalPanel Panel to display in a Modal dialog
   */
  public ModalPanel toModalPanel()
  {
    return new ModalCheckableSelectPanel(this,
	                                 JaznBundle.get("SELECT_APP_ROLES_DIALOG_TITLE"),
						 "f1_secselectapproles_html");
  }

  protected void init(Collection<CheckableTableRow> availableRoles)
  {
    super.init(availableRoles); 
    // A 500 by 350 preferred size for the panel.
    setPreferredSize(new Dimension(500,350)); 
    
    // Registers this panel as its own help provider, so help requests reach showHelp.
    HelpUtils.setHelpProvider(this, this);
  }

   protected void addControlBarActions(ControlBar controlBar)
   {
    // Kept in a field, but a new action is created each time the control bar is filled.
    _addAppRole = new AddAppRoleAction();
    controlBar.add(_addAppRole);
  }

  protected SearchCategory[] getSearchCategories()
  {
    return SEARCH_CATEGORIES;
  }

  protected DisplayColumn[] getDisplayColumns()
  {
    return DISPLAY_COLUMNS;
  }

  /** 
   * Action to add a new application role.
   */
  private class AddAppRoleAction extends JaznDataPopupAction
  { 
    AddAppRoleAction()
    {
      super(_parent,
	    JaznBundle.get("SELECT_APP_ROLE_ADD_APP_ROLE_ACTION"),
	    "add.png");
    }
    
    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
	{
	  // Created together with each transaction object, so every add gets a fresh create-role
	  // panel.
	  CreateAppRolePanel _panel=new CreateAppRolePanel(_parent);

	  public ModalPanel getModalPanel()
	  {
	    return _panel;
	  }

	  public void performTransactionTask(AbstractModel model)
	  {
	    // Creates the role in the supplied model before wrapping it in a row for the table.
	    AppRoleModel appRole = _panel.createAppRole(model);
	    AppRoleRow row = AppRoleRow.getInstance(appRole);
	    // Added to _allRowsList as well as the table model, so the new role is kept in both lists.
	    _allRowsList.add(row);
	    // add the role and select it in the list
	    _tableModel.addRow(row, true); 
	  }
	};
    }
  }
  
  public void showHelp(Component component) 
    throws HelpUnavailableException 
  {    
  HelpInfo hInfo          = HelpInfo.getDefaultHelpInfo();  // get default
  hInfo.setHelpTopicID("f1_jaznselectapproles_html");       // set topic we want
  HelpSystem.getHelpSystem().showHelp(hInfo);               // show it
  }

   /**
    * Matches the category by identity against the three category fields, so only those objects are
    * accepted and any other category throws a RuntimeException.
    */
   protected String getSearchText(SearchCategory category,
                                  CheckableTableRow ctr)
   {
     // A row that is not an AppRoleRow fails here with a ClassCastException.
     AppRoleRow row = (AppRoleRow)ctr;
     if( category == NAME_SEARCH_CATEGORY ){
       return row.getName();
     } else if( category == DISPLAY_NAME_SEARCH_CATEGORY ){
       return row.getDisplayName();
     } else if( category == DESCRIPTION_SEARCH_CATEGORY ){
       return row.getDescription();
     } else {
       // shouldn't get here
       throw new RuntimeException();
     }
   }

  /**
   * Matches the column by identity against the three column fields, for example NAME_COLUMN gives
   * the role's name, and any other column throws a RuntimeException.
   */
  protected String getRowString(CheckableTableRow ctr,
                                DisplayColumn col)
  {
    AppRoleRow row = (AppRoleRow)ctr;
    if( col == NAME_COLUMN ){
      return row.getName();
    } else if( col == DISPLAY_NAME_COLUMN ){
      return row.getDisplayName();
    } else if( col == DESCRIPTION_COLUMN ){
      return row.getDescription();
    } else {
    // shouldn't get here
      throw new RuntimeException();
    }
  }


}
