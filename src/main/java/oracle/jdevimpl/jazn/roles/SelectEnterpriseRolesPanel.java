/*
 * Shows a checkable, searchable table for picking enterprise roles, built on CheckableSelectPanel.
 * The constructor keeps the parent data panel and calls init, which loads the given rows and sets
 * a fixed preferred size. The protected overrides supply the control-bar action, the search
 * categories, the display columns and the text of each row cell. The add action prompts for a new
 * role, then appends it to both the full row list and the table model. Every row is cast to
 * EnterpriseRoleRow, so callers must pass only that type.
 */
package oracle.jdevimpl.jazn.roles;

import java.awt.Dimension;
import java.util.Collection;

import javax.swing.Action;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.search.SearchCategory;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.table.CheckableSelectPanel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.table.ModalCheckableSelectPanel;

public class SelectEnterpriseRolesPanel extends CheckableSelectPanel {
    
    /**
     * Read by AddRoleAction and handed to CreateEnterpriseRolePanel, so it must be assigned before
     * init runs.
     */
    private JaznDataPanel _parent = null;
    private Action _addRole;
    
    public SelectEnterpriseRolesPanel(JaznDataPanel parent,
                                      Collection<CheckableTableRow> rows) {
        // Any exception from init is only printed, so the constructor still returns a panel that
        // may be only partly set up.
        try {
            _parent = parent;
            init(rows);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public ModalPanel toModalPanel() {
        return toModalPanel(JaznBundle.get("SELECT_ROLES_DIALOG_TITLE"));
    }
    
    /**
     * The help topic id is fixed; only the title varies.
     */
    public ModalPanel toModalPanel(String title) {
        return new ModalCheckableSelectPanel(this,
                                             title,
                                             "f1_secselectrole_html");
    }
    
    protected void init(Collection<CheckableTableRow> availableRoles) {
        super.init(availableRoles);
        setPreferredSize(new Dimension(500, 350));
    }
    
    /**
     * The action is built here rather than in a field initializer, so it picks up the _parent
     * value already set by the constructor.
     */
    protected void addControlBarActions(ControlBar controlBar) {
        _addRole = new AddRoleAction();
        controlBar.add(_addRole);
    }
    
    protected SearchCategory[] getSearchCategories() {
        return SEARCH_CATEGORIES;
    }
    
    protected DisplayColumn[] getDisplayColumns() {
        return DISPLAY_COLUMNS;
    }
    
    
    private class AddRoleAction extends JaznDataPopupAction {
        AddRoleAction() {
            super(_parent,
                  JaznBundle.get("SELECT_ROLE_ADD_ROLE_ACTION"),
                  "add.png");
        }
        protected JaznDataPromptedTransaction createPromptedTransaction() {
            return
                new JaznDataPromptedTransaction() {
                CreateEnterpriseRolePanel _panel =
                    new CreateEnterpriseRolePanel(_parent);
                public ModalPanel getModalPanel() {
                    return _panel;
                }
                // The row goes into _allRowsList as well as the table model, so a later search
                // over all rows still finds the new role.
                public void performTransactionTask(AbstractModel model) {
                    RoleModel role = _panel.createRole(model);
                    EnterpriseRoleRow row = EnterpriseRoleRow.getInstance(role);
                    _allRowsList.add(row);
                    _tableModel.addRow(row, true);
                }
            };
        }
    }

    /**
     * Categories are matched by identity against this panel's own instances, so a category from
     * any other panel instance falls through to the RuntimeException.
     */
    protected String getSearchText(SearchCategory category,
                                   CheckableTableRow ctr) {
        EnterpriseRoleRow row = (EnterpriseRoleRow)ctr;
        if (category == NAME_SEARCH_CATEGORY) {
            return row.getName();
        }
        if (category == DISPLAY_NAME_SEARCH_CATEGORY) {
            return row.getDisplayName();
        }
        if (category == DESCRIPTION_SEARCH_CATEGORY) {
            return row.getDescription();
        }
        throw new RuntimeException();
    }
    
    /**
     * Columns are matched by identity, as in getSearchText, and an unknown column throws.
     */
    protected String getRowString(CheckableTableRow ctr,
                                  DisplayColumn col) {
        EnterpriseRoleRow row = (EnterpriseRoleRow)ctr;
        if (col == NAME_COLUMN) {
            return row.getName();
        }
        if (col == DISPLAY_NAME_COLUMN) {
            return row.getDisplayName();
        }
        if (col == DESCRIPTION_COLUMN) {
            return row.getDescription();
        }
        throw new RuntimeException();
    }
    
    
    /**
     * These instance fields are initialized before the constructor body runs, so they already
     * exist when init(rows) is called.
     */
    private final DisplayColumn NAME_COLUMN =
        new DisplayColumn(JaznBundle.get("SELECT_ROLE_ROLE_COLUMN"));
    
    private final DisplayColumn DISPLAY_NAME_COLUMN =
        new DisplayColumn(JaznBundle.get("SELECT_ROLE_DISPLAY_NAME_COLUMN"));
    
    private final DisplayColumn DESCRIPTION_COLUMN =
        new DisplayColumn(JaznBundle.get("SELECT_ROLE_DESCRIPTION_COLUMN"));
    
    private final DisplayColumn[] DISPLAY_COLUMNS =
    {NAME_COLUMN,
     DISPLAY_NAME_COLUMN,
     DESCRIPTION_COLUMN
    };
    
    private final SearchCategory NAME_SEARCH_CATEGORY =
        new SearchCategory( JaznBundle.get("SELECT_ROLE_ROLE_NAME_SEARCH_CATEGORY") );
    
    /**
     * DISPLAY_NAME_SEARCH_CATEGORY and DESCRIPTION_SEARCH_CATEGORY take shared bundle keys, unlike
     * the role-specific key used for NAME_SEARCH_CATEGORY.
     */
    private final SearchCategory DISPLAY_NAME_SEARCH_CATEGORY =
        new SearchCategory( JaznBundle.get("DISPLAYNAME") );
    
    private final SearchCategory DESCRIPTION_SEARCH_CATEGORY = 
        new SearchCategory( JaznBundle.get("DESCRIPTION") );
    
    private final SearchCategory[] SEARCH_CATEGORIES =
    {NAME_SEARCH_CATEGORY,
     DISPLAY_NAME_SEARCH_CATEGORY,
     DESCRIPTION_SEARCH_CATEGORY
    };
}
