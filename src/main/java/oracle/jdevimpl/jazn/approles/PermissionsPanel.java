/*
 * Shows the permissions and entitlement grants held by the selected application role in a
 * filterable three-column table. refreshContents scans the application's grants for those whose
 * grantee includes the role's principal. It turns their permissions into rows and gathers their
 * entitlement references, then adds one row for each application entitlement that was referenced.
 * The table model keeps the full row list and a filtered copy. The search field drives the filter
 * through the table's SearchListener. Entitlement rows are drawn as links, and clicking one opens
 * the entitlement grants tab at that entitlement.
 */
package oracle.jdevimpl.jazn.approles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.TitleBarComponent;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.GranteeModel;
import oracle.jdevimpl.jazn.model.PermissionModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

class PermissionsPanel extends TransparentPanel
{
  PermissionsPanel(ApplicationRoleDetailPanel applicationRoleDetailPanel)
  {
    _applicationRoleDetailPanel = applicationRoleDetailPanel;

    setLayout(new GridBagLayout());

    _tm = new PermissionsTableModel();
    _table = new PermissionsTable(_tm);
    JScrollPane scroll = new JScrollPane(_table);
    _controlBar = PanelUtil.createControlBar();
    _component =  new TitleBarComponent(new JLabel(JaznBundle.get("APP_ROLE_PERMISSIONS_TITLE")),
                  _controlBar, scroll);

    _searchField = new SearchField();
    _searchField.setPrompt(JaznBundle.get("APP_ROLE_PERMISSIONS_SEARCH_FIELD_PROMPT"));
    // Registering the table as the listener lets each search reach
    // PermissionsTableModel.setFilter.
    _searchField.addSearchListener(_table);
        
    // The search field only stretches horizontally and gets no extra weight, so all spare space
    // goes to the titled table below it.
    add(_searchField, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 3, 0, 30), 0, 0));
    add(_component, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 
      GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 3, 3, 3), 0, 0));
  }

  JComponent getComponent()
  {
    return this;
  }

  /**
   * Any row content is produced only when an application is resolved and the detail item is an
   * APP_ROLE. In every other case an empty list is set and the table is cleared. Entitlement
   * references go into a set, so an entitlement referenced by several grants still yields one row.
   */
  void refreshContents(AbstractModel model)
  {
    ArrayList<PermissionRow> permissionRows = new ArrayList<PermissionRow>();
    ApplicationModel application =
      _applicationRoleDetailPanel.getApplication(model);
    AppRoleItem appRoleItem =
      _applicationRoleDetailPanel.getDetailItem();

    if ((application != null) && (appRoleItem != null) &&
          (appRoleItem.getType() == AppRoleItem.APP_ROLE))
    {
      // First do permissions
      HashSet<String> entitlementRefs = new HashSet<String>();
      for (GrantModel grant : application.getGrants())
      {
        GranteeModel grantee = grant.getGrantee();
        if (grantee != null)
        {
          // A grant counts only if its grantee names the role by both principal class and role
          // name.
          if (grantee.hasPrincipal(appRoleItem.getAppRoleClass(),
                                       appRoleItem.getName()))
          {
            for (String entitlementRef : grant.getEntitlementRefs())
            {
              entitlementRefs.add(entitlementRef);
            }
            for (PermissionModel permission: grant.getPermissions())
            {
              PermissionRow row =
                new PermissionRow(PermissionRow.PERMISSION_ROW_TYPE,
                  permission.getPermissionClass(),
                  permission.getResourceName(),
                  permission.getPermissionActions());
              permissionRows.add(row);
            }
          }
        }
      }

      // Next do entitlement grants
      for (EntitlementModel entitlement : application.getEntitlements())
      {
        String entitlementName = entitlement.getName();
        if (entitlementRefs.contains(entitlementName))
        {
          PermissionRow row =
            new PermissionRow(PermissionRow.ENTITLEMENT_ROW_TYPE,
              JaznBundle.get("APP_ROLE_PERMISSIONS_ENTITLEMENT_GRANT_LABEL"),
              entitlementName,
              JaznBundle.get("APP_ROLE_PERMISSIONS_ENTITLEMENT_ACTIONS_NOT_APPLICABLE"));

          permissionRows.add(row);
        }
      }
    }

    // Update the table with the new permissions
    _tm.setRows(permissionRows);
  }

  /**
   * One table row, holding both full and shortened names. The short names are what the table shows
   * and what the filter searches. The full resource name is what a click on an entitlement link
   * passes on.
   */
  private class PermissionRow
  {
    PermissionRow(int rowType, String permissionClass, String resourceName,
                  String permissionActions)
    {
      _rowType = rowType;
      _permissionClass = permissionClass;
      // The short class name is the text after the last dot: "java.io.FilePermission" becomes
      // "FilePermission", and a name without dots is kept whole.
      int index = permissionClass.lastIndexOf('.');
      _shortClassName = (index == -1)
                        ? permissionClass
                        : permissionClass.substring(index + 1);
      _resourceName = resourceName;
      // The short resource name is the text after the last '#': "app#orders" becomes "orders", and
      // a name without '#' is kept whole.
      index = resourceName.lastIndexOf('#');
      _shortResourceName = (index == -1)
                           ? resourceName
                           : resourceName.substring(index + 1);
      _permissionActions = permissionActions;
    }

    static final int   PERMISSION_ROW_TYPE = 1;
    static final int   ENTITLEMENT_ROW_TYPE = 2;
    final int          _rowType;
    final String       _resourceName;
    final String       _shortResourceName;
    final String       _permissionClass;
    final String       _shortClassName;
    final String       _permissionActions;
  }

  class PermissionsTable extends JTable implements SearchListener
  {
    PermissionsTable(PermissionsTableModel tm)
    {
      super(tm);
      addMouseListener(_mouseHandler);
    }

    /**
     * Reports the table's full preferred size as the viewport size, so the scroll pane asks for
     * room for all rows.
     */
    public Dimension getPreferredScrollableViewportSize()
    {
      return getPreferredSize();
    }

    public void searchPerformed(SearchEvent se)
    {
      ((PermissionsTableModel) getModel()).setFilter(se.getSearchText());
    }

    public void searchCategoryChanged(SearchEvent se)
    {
    }
    
    /**
     * Only model column 0 of entitlement rows gets the link renderer. The row index is used
     * directly on the filtered list, and the bounds check guards against rows beyond it.
     */
    public TableCellRenderer getCellRenderer(int row, int column)
    {
      if (convertColumnIndexToModel(column) == 0 && row >= 0 && row < _tm.getRowCount())
      {
        PermissionRow pr = _tm.getRow(row);
        if (pr._rowType == PermissionRow.ENTITLEMENT_ROW_TYPE)
          return _hyperlinkRenderer;
      }
      return super.getCellRenderer(row, column);
    }

    private MouseHandler       _mouseHandler = new MouseHandler();
    private HyperlinkRenderer  _hyperlinkRenderer = new HyperlinkRenderer();

    class MouseHandler implements MouseListener, MouseMotionListener
    {
      /**
       * Tracks the cell under the pointer, using -1 for both when the pointer is over no cell, and
       * repaints the table.
       */
      public void mouseMoved(MouseEvent e)
      {
        JTable table = (JTable) e.getSource();
        Point pt = e.getPoint();
        _row = table.rowAtPoint(pt);
        _col = table.columnAtPoint(pt);
        if ((_row < 0) || (_col < 0))
          _row = _col = -1;
        table.repaint();
      }
      
      public void mouseExited(MouseEvent e)
      {
        JTable table = (JTable) e.getSource();
        _row = _col = -1;
        table.repaint();
      }

      /**
       * A click in the resource column of an entitlement row switches to the entitlement grants
       * tab. It then shows that entitlement by its full resource name, not the shortened name
       * displayed. Clicks on permission rows do nothing.
       */
      public void mouseClicked(MouseEvent e)
      {
        JTable table = (JTable) e.getSource();
        Point pt = e.getPoint();
        int crow = table.rowAtPoint(pt);
        int ccol = table.columnAtPoint(pt);

        if ((table.convertColumnIndexToModel(ccol) == 0) &&
            (crow >= 0) && (crow < _tm.getRowCount()))
        {
          PermissionRow row = _tm.getRow(crow);
          switch (row._rowType)
          {
            case PermissionRow.ENTITLEMENT_ROW_TYPE:
              _applicationRoleDetailPanel.getParentTabs().selectEntitlementGrantsTab();
              _applicationRoleDetailPanel.getParentTabs().getEntitlementsPanel().
                showEntitlement(row._resourceName);
              break;
          }
        }
      }
      public void mouseDragged(MouseEvent e) {}
      public void mouseEntered(MouseEvent e) {}
      public void mousePressed(MouseEvent e) {}
      public void mouseReleased(MouseEvent e) {}
      private int _row;
      private int _col;
    }

    class HyperlinkRenderer extends DefaultTableCellRenderer
    {
      public Component getTableCellRendererComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row, int column)
      {
        Component comp = super.getTableCellRendererComponent(table, value,
                            isSelected, hasFocus, row, column);
        // The underlined font is derived once from the first rendered component's font and reused
        // for every later cell.
        if (_font == null)
        {
          Font font = comp.getFont();
          Map attributes = font.getAttributes();
          attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
          _font = new Font(attributes);
        }
        comp.setFont(_font);
        // White text on a selected row, blue otherwise, so the link stays readable against the
        // selection background.
        comp.setForeground(isSelected ? Color.white : Color.blue);

        return comp;
      }
      
      private Font _font;
    }
  }

  class PermissionsTableModel extends AbstractTableModel
  {
    /**
     * A null filter means "show everything". A non-null filter is stored in lower case, so
     * passesFilter can compare case-insensitively.
     */
    void setFilter(String filter)
    {
      filter = ModelUtil.nullifyIfEmpty(filter);
      if (filter != null)
        filter = filter.toLowerCase();
      _filter = filter;
      refreshFilteredItems();
    }

    /**
     * Rebuilds the filtered rows from the full list and fires one delete event for the old range
     * and one insert event for the new range. For example, 5 rows narrowed to 2 fires a delete of
     * 0..4, then an insert of 0..1. Each event is skipped when its range would be empty.
     */
    private void refreshFilteredItems()
    {
      int beforeSize = _filteredRows.size();
      if (beforeSize > 0)
      {
        _filteredRows.clear();
        fireTableRowsDeleted(0, beforeSize - 1);
      }
      for (PermissionRow row: _unfilteredRows)
      {
        if (passesFilter(row))
          _filteredRows.add(row);
      }
      int afterSize = _filteredRows.size();
      if (afterSize > 0)
        fireTableRowsInserted(0, afterSize - 1);
    }

    /**
     * A row passes when the filter occurs anywhere in its short resource or short class name. For
     * example, "file" matches "FilePermission".
     */
    boolean passesFilter(PermissionRow row)
    {
      if (_filter != null)
      {
        return row._shortResourceName.toLowerCase().indexOf(_filter) >= 0 ||
               row._shortClassName.toLowerCase().indexOf(_filter) >= 0;
      }
      return true;
    }

    /**
     * Keeps the given list itself as the full row set and applies the current filter to it, so an
     * active search survives a refresh.
     */
    void setRows(ArrayList<PermissionRow> rows)
    {
      _unfilteredRows = rows;
      refreshFilteredItems();
    }

    public int getRowCount()
    {
      return _filteredRows.size();
    }
    public int getColumnCount()
    {
      return 3;
    }
    public String getColumnName(int column)
    {
      return _colNames[column];
    }

    PermissionRow getRow(int rowIndex)
    {
      return _filteredRows.get(rowIndex);
    }

    /**
     * An index outside the filtered rows yields null instead of an exception.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
      Object val = null;
      if ((rowIndex >= 0) && (rowIndex < getRowCount()))
      {
        PermissionRow row = _filteredRows.get(rowIndex);
        val = getValueAt(row, columnIndex);
      }
      return val;
    }

    /**
     * Column 0 is the short resource name, column 1 the short class name and column 2 the actions,
     * matching the order of _colNames. Any other column throws.
     */
    private Object getValueAt(PermissionRow row, int columnIndex)
    {
      switch (columnIndex)
      {
        case 0:
          return row._shortResourceName;
        case 1:
          return row._shortClassName;
        case 2:
          return row._permissionActions;
        default:
          throw new RuntimeException();
      }
    }
    private ArrayList<PermissionRow> _unfilteredRows = new ArrayList<PermissionRow>(0);
    private ArrayList<PermissionRow> _filteredRows = new ArrayList<PermissionRow>(0);
    private String[] _colNames = new String[] {
      JaznBundle.get("APP_ROLE_PERMISSIONS_RESOURCE_COLUMN"),
      JaznBundle.get("APP_ROLE_PERMISSIONS_TYPE_COLUMN"),
      JaznBundle.get("APP_ROLE_PERMISSIONS_ACTIONS_COLUMN") };
    private String _filter;
  }
  
  /**
   * Fills the clip area with the background colour before normal painting, then restores the
   * graphics colour it found.
   */
  public void paintComponent(Graphics g)
  {
    Rectangle rc = g.getClipBounds();
    Color c = g.getColor();
    g.setColor(getBackground());
    g.fillRect(rc.x, rc.y, rc.width, rc.height);
    g.setColor(c);
    super.paintComponent(g);
  }

  private SearchField _searchField;
  private PermissionsTableModel _tm;
  private PermissionsTable _table;
  private ApplicationRoleDetailPanel _applicationRoleDetailPanel;
  private ControlBar _controlBar;
  private TitleBarComponent _component;
}
