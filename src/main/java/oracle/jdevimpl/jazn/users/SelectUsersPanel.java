/*
 * Lists a realm's users as checkable rows with name, display-name and description columns, and
 * offers search over the same three fields. toModalPanel wraps the panel in a modal dialog.
 * getRowString and getSearchText match the column and search-category objects by reference and map
 * each one to a UserRow getter. The control bar's add action opens a CreateUserPanel. When its
 * transaction runs, the new user is created in the model and its row is appended to both the full
 * row list and the table model.
 */
package oracle.jdevimpl.jazn.users;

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
import oracle.jdevimpl.jazn.model.UserModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.table.CheckableSelectPanel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.table.ModalCheckableSelectPanel;

/**
 * This is the panel for selecting one or more users from all the users defined in a security realm.
 */
public class SelectUsersPanel extends CheckableSelectPanel
                              implements HelpProvider {
  private JaznDataPanel _parent = null;
  private Action _addUser;
  /**
   * These are per-instance objects matched by reference in getRowString, so a column passed there
   * must be one of them.
   */
  private final DisplayColumn NAME_COLUMN = new DisplayColumn(JaznBundle.get("SELECT_USER_USER_COLUMN"));
  private final DisplayColumn DISPLAY_NAME_COLUMN = new DisplayColumn(JaznBundle.get("SELECT_USER_DISPLAY_NAME_COLUMN"));
  private final DisplayColumn DESCRIPTION_COLUMN = new DisplayColumn(JaznBundle.get("SELECT_USER_DESCRIPTION_COLUMN"));
  private final DisplayColumn[] DISPLAY_COLUMNS = new DisplayColumn[] {NAME_COLUMN,
                                                                                    DISPLAY_NAME_COLUMN,
                                                                                    DESCRIPTION_COLUMN};
  /**
   * Matched by reference in getSearchText; any other category makes that method throw.
   */
  private final SearchCategory NAME_SEARCH_CATEGORY =
      new SearchCategory(JaznBundle.get("SELECT_USER_USER_NAME_SEARCH_CATEGORY"));
  private final SearchCategory DISPLAY_NAME_SEARCH_CATEGORY =
      new SearchCategory(JaznBundle.get("DISPLAYNAME"));
  private final SearchCategory DESCRIPTION_SEARCH_CATEGORY =
      new SearchCategory(JaznBundle.get("DESCRIPTION"));
  private final SearchCategory[] SEARCH_CATEGORIES =
      new SearchCategory[] {NAME_SEARCH_CATEGORY,
                            DISPLAY_NAME_SEARCH_CATEGORY,
                            DESCRIPTION_SEARCH_CATEGORY};

  public SelectUsersPanel(JaznDataPanel parent, Collection<CheckableTableRow> rows) {
    super();
    // Any exception from init is printed and swallowed, so the constructor always returns a panel.
    try {
      _parent = parent;
      init(rows);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Return a ModalPanel.
   */
  public ModalPanel toModalPanel() {
    // Uses the default localized title for the dialog.
    return toModalPanel(JaznBundle.get("SELECT_USERS_DIALOG_TITLE"));
  }
  
  /**
   * Return a ModalPanel.
   */
  public ModalPanel toModalPanel(String title) {
    // Wraps this panel with the given title and a help topic id.
    return new ModalCheckableSelectPanel(this,
                                         title,
                                         "f1_secselectusers_html");
  }

  /**
   * Initialize the components of the panel.
   * @overrides
   */
  protected void init(Collection<CheckableTableRow> availableRoles) {
    super.init(availableRoles);
    setPreferredSize(new Dimension(500, 350));
    // Registers the panel as its own help provider, so help requests on it reach showHelp.
    HelpUtils.setHelpProvider(this, this);
  }
  
  /**
   * @overrides
   */
  protected void addControlBarActions(ControlBar controlBar) {
    // The action is also kept in a field.
    _addUser = new AddUserAction();
    controlBar.add(_addUser);
  }

  /**
   * @overrides
   */
  @Override
  protected SearchCategory[] getSearchCategories() {
    return SEARCH_CATEGORIES;
  }

  /**
   * Get the array of columns for the table.
   * @overrides
   */
  protected DisplayColumn[] getDisplayColumns() {
    return DISPLAY_COLUMNS;
  }

  // --- Inner class(es) -------------------------------------------------

  private class AddUserAction extends JaznDataPopupAction {
    AddUserAction() {
      super(_parent,
            JaznBundle.get("SELECT_USERS_ADD_USER_ACTION"),
            "add.png");
    }
    protected JaznDataPromptedTransaction createPromptedTransaction() {
      return new JaznDataPromptedTransaction() {
        // The CreateUserPanel is built when the transaction object is created, so the existing
        // names and the default name are read at that point.
        CreateUserPanel _panel = new CreateUserPanel(_parent);
        public ModalPanel getModalPanel() {
          return _panel;
        }
        public void performTransactionTask(AbstractModel model) {
          // The model given to the transaction task is the writeable one that createUser needs.
          UserModel user = _panel.createUser(model);
          UserRow row = UserRow.getInstance(user);
          // The row goes into the full row list as well as the displayed table model, so both
          // include the new user.
          _allRowsList.add(row);
          _tableModel.addRow(row, true);
        }
      };
    }
  }

// --- HelpProvider interface ------------------------------------------------

  /**
   * Method required by HelpProvider interface.
   */
  public void showHelp(Component component)
    throws HelpUnavailableException
  {
    HelpInfo hInfo = HelpInfo.getDefaultHelpInfo();
    // F1 on the panel itself shows this topic, which is separate from the topic id given to the
    // modal wrapper.
    hInfo.setHelpTopicID("f1_jaznselectusers_html");
    HelpSystem helpSystem = HelpSystem.getHelpSystem();
    helpSystem.showHelp(hInfo);
  }
  
  // --- Overridden methods ----------------------------------------------
  
  /**
   * Get the searchable text from a table row.
   * @overrides
   */
  protected String getSearchText(SearchCategory category,
                                 CheckableTableRow ctr) {
    // Rows must be UserRow instances; any other row type fails this cast.
    UserRow row = (UserRow)ctr;
    if (category == NAME_SEARCH_CATEGORY) {
      return row.getName();
    }
    else if (category == DISPLAY_NAME_SEARCH_CATEGORY) {
      return row.getDisplayName();
    }
    else if (category == DESCRIPTION_SEARCH_CATEGORY) {
      return row.getDescription();
    }
    else {
      throw new RuntimeException();
    }
  }
  
  /**
   * Get a string from a table row.
   * @overrides
   */
  protected String getRowString(CheckableTableRow ctr,
                  DisplayColumn col) {
    // Each display column maps to the same getter as its search category, so search text matches
    // what the column shows.
    UserRow row = (UserRow)ctr;
    if (col == NAME_COLUMN) {
      return row.getName();
    }
    else if (col == DISPLAY_NAME_COLUMN) {
      return row.getDisplayName();
    }
    else if (col == DESCRIPTION_COLUMN) {
      return row.getDescription();
    }
    else {
      // Only the three columns defined above are valid; any other column throws.
      throw new RuntimeException();
    }
  }
}
