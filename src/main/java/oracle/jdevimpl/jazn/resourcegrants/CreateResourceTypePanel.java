/*
 * Lets the user enter a resource type's name, display name, matcher class, description and a list
 * of action strings, then writes them into a new resource type added to an application. The action
 * list is a one-column editable table backed by StringTableModel. AddAction appends an empty row
 * and starts editing it. DeleteAction removes the selected rows and is enabled only while the
 * table has a selection, since it listens to the table's selection model. Callers may prefill the
 * form with defaultPanelForResourcePermission or defaultPanelForUndefinedType, and afterwards call
 * createResourceType to build the model from the field values.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import oracle.bali.xml.gui.swing.controls.TrimmedJTextField;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.TitleBarComponent;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.PermissionModel;
import oracle.jdevimpl.jazn.model.ResourceTypeModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

public class CreateResourceTypePanel extends ModalPanel {

  TrimmedJTextField _name = new TrimmedJTextField(40);

  TrimmedJTextField _displayName = new TrimmedJTextField(40);

  TrimmedJTextField _matcherClass = new TrimmedJTextField(40);

  JTextArea _description = new JTextArea();
  JScrollPane _descriptionScroll = new JScrollPane(_description);

  /**
   * The model and table are fields of the outer class because StringTableModel.addRow reaches back
   * into _actions to stop editing, scroll to the new row and start editing it.
   */
  StringTableModel _actionsModel = new StringTableModel();
  JTable _actions = new StringEditTable(_actionsModel);
  JScrollPane _actionsScroll = new JScrollPane(_actions);

  AddAction _add = new AddAction();
  DeleteAction _delete = new DeleteAction();

  public CreateResourceTypePanel() {
    this(JaznBundle.get("CREATE_RESOURCE_TYPE_DIALOG_TITLE"));
  }

  public CreateResourceTypePanel(String title) {
    super(title, "f1_seccreaterestype_html");

    setPreferredSize(new Dimension(400, 350));

    ControlBar controlBar = new ControlBar();
    controlBar.add(_add);
    controlBar.add(_delete);
    // Delete starts disabled because the table starts with no selection; from then on
    // DeleteAction.valueChanged sets it on every selection change.
    _delete.setEnabled(false);
    _actions.getSelectionModel().addListSelectionListener(_delete);

    TitleBarComponent titlePanel = new TitleBarComponent(null, controlBar, _actionsScroll);
    _description.setRows(4);
    _description.setLineWrap(true);

    addRow(_name, JaznBundle.get("CREATE_RESOURCE_TYPE_NAME_LABEL"));
    addRow(_displayName, JaznBundle.get("CREATE_RESOURCE_TYPE_DISPLAY_NAME_LABEL"));
    addRow(_matcherClass, JaznBundle.get("CREATE_RESOURCE_TYPE_MATCHER_CLASS_LABEL"));
    addRow(_descriptionScroll,
           JaznBundle.get("CREATE_RESOURCE_TYPE_DESCRIPTION_LABEL"), 0.5);
    addRow(titlePanel,
           JaznBundle.get("CREATE_RESOURCE_TYPE_ACTIONS_LABEL"), 0.5);

    // Only the name and matcher class are required; display name, description and actions may stay
    // empty.
    requireField(_name);
    requireField(_matcherClass);
  }

  /**
   * Called when there is no manifest for the application, but there is a
   * Resource Permission that requires us to define a ResourceType  per the
   * attributes of the Resource Permission
   */
  void defaultPanelForResourcePermission() {
    _matcherClass.setText("oracle.security.jps.ResourcePermission");
  }

  /**
   * Called when there is no ResourceType defined for a particular resource and
   * we'd like to create one.
   *
   * Fills in the names and matcher class from the undefined type, and
   * collates the actions of all existing permissions with that matcher class.
   */
  void defaultPanelForUndefinedType(ResourceType undefinedType, ApplicationModel application) {
    // The undefined type's display name fills both the name and display name fields. Actions are
    // gathered from every permission of every grant whose permission class equals the matcher
    // class. The case-insensitive TreeSet sorts them and keeps only the first spelling of each, so
    // "Read", "write", "READ" yields "Read", "write".
    String matcherClass = undefinedType.getMatcherClass();

    _name.setText(undefinedType.getDisplayName());
    _displayName.setText(undefinedType.getDisplayName());
    _matcherClass.setText(matcherClass);

    TreeSet<String> actions = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    for (GrantModel grant : application.getGrants()) {
      for (PermissionModel permission : grant.getPermissions()) {
        String permissionClass = permission.getPermissionClass();
        if (ModelUtil.areEqual(permissionClass, matcherClass)) {
          permission.accumulateActions(actions, ",");
        }
      }
    }

    // addRows appends after any existing rows and fires a single insert event for the whole batch.
    _actionsModel.addRows(actions);
  }

  ResourceTypeModel createResourceType(ApplicationModel application) {
    // The resource type is added to the application first and then filled from the fields.
    ResourceTypeModel rt = application.addResourceType();

    rt.setName(_name.getText());
    rt.setDisplayName(_displayName.getText());
    rt.setDescription(_description.getText());
    rt.setMatcherClass(_matcherClass.getText());

    // Each row is trimmed, blank rows are skipped and the rest are joined with commas, so rows "
    // view ", "" and "edit" give "view,edit". If every row is blank, neither the delimiter nor the
    // actions are set.
    int rows = _actionsModel.getRowCount();
    if (rows > 0) {
      String delim = ",";
      StringBuilder sb = new StringBuilder();
      for (int i=0; i < rows; i++) {
        String action = (String) _actionsModel.getValueAt(i,0);
        action = action.trim();
        if (action.length() > 0) {
          if (sb.length() > 0) {
            sb.append(delim);
          }
          sb.append(action);
        }
      }

      if (sb.length() > 0) {
        rt.setActionsDelimiter(delim);
        rt.setActions(sb.toString());
      }
    }

    return rt;
  }

  private class StringEditTable extends JTable {

    StringEditTable(TableModel tm) {
      super(tm);
      // Hiding the header and giving it zero preferred size keeps the enclosing scroll pane from
      // reserving room for a column header.
      this.getTableHeader().setVisible(false);
      this.getTableHeader().setPreferredSize(new Dimension(0,0));

      setOpaque(true);
      setBackground(UIManager.getColor("window"));

      setShowGrid(false);
      setFillsViewportHeight(true);

      // Stops cell editing when focus leaves the table, so text still being typed reaches the
      // model before createResourceType reads it.
      putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
      // Keep the table no bigger than it needs to be: the viewport size
      // is just the preferred size.
      return getPreferredSize();
    }

    @Override
    public Dimension getPreferredSize() {
      Dimension d = super.getPreferredSize();
      // A floor of 30 pixels keeps an empty or one-row table from collapsing to nothing.
      if (d.height < 30) {
        d.height = 30;
      }

      return d;
    }

    @Override
    public Dimension getMinimumSize() {
      return new Dimension(0, 30);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      // Returns true without asking the model, whose AbstractTableModel default would make every
      // cell read-only.
      return true;
    }

  }

  private class StringTableModel extends AbstractTableModel {

    private ArrayList<String> _rows = new ArrayList<String>();

    public int getRowCount() {
      return _rows.size();
    }

    public int getColumnCount() {
      return 1;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
      return _rows.get(rowIndex);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
      // Called by the table when an edit is committed; replaces the row's text.
      _rows.set(rowIndex, (String) aValue);
    }

    public void addRows(Collection<String> values) {
      int count = 0;
      for (String value : values) {
        _rows.add(value);
        count++;
      }

      if (count > 0) {
        // With 3 existing rows and 2 added, the size is 5, so the event covers rows 3 through 4.
        // An empty collection fires no event.
        int firstIndex = _rows.size() - count;
        int lastIndex = _rows.size() - 1;

        fireTableRowsInserted(firstIndex, lastIndex);
      }
    }

    public void addRow(String value) {

      // A pending edit is committed into its own row before the row list grows.
      if (_actions.isEditing()) {
        _actions.getCellEditor().stopCellEditing();
      }

      _rows.add(value);
      int index = _rows.size() - 1;
      fireTableRowsInserted(index, index);

      Rectangle newCellRect = _actions.getCellRect(index, 0, true);
      _actions.scrollRectToVisible(newCellRect);

      // Focus is requested only when editing actually started, because otherwise there is no
      // editor component to focus.
      if (_actions.editCellAt(index,0)) {
        _actions.getEditorComponent().requestFocus();
      }
    }

    private void removeRow(int i) {
      _rows.remove(i);
      fireTableRowsDeleted(i,i);
    }

  }

  private class AddAction extends AbstractAction {

    AddAction() {
      super(JaznBundle.get("CREATE_RESOURCE_TYPE_ADD_ACTION"), OracleIcons.getIcon("add.png"));

      PanelUtil.setDefaultToolTip(this);
    }

    public void actionPerformed(ActionEvent e) {
      _actionsModel.addRow("");
    }

  }

  private class DeleteAction extends AbstractAction implements ListSelectionListener {

    DeleteAction() {
      super(JaznBundle.get("CREATE_RESOURCE_TYPE_DELETE_ACTION"), OracleIcons.getIcon("delete.png"));

      PanelUtil.setDefaultToolTip(this);
    }

    public void actionPerformed(ActionEvent e) {
      int[] rows = _actions.getSelectedRows();
      if (rows != null) {
        // Rows are removed from the highest index down, so earlier removals don't shift rows still
        // to be removed. With [1, 3] selected, removing 1 first would move the old row 3 to index
        // 2.
        Arrays.sort(rows);
        for (int i=rows.length-1; i >= 0; i--) {
          _actionsModel.removeRow(rows[i]);
        }
      }
    }

    public void valueChanged(ListSelectionEvent e) {
      ListSelectionModel sm = _actions.getSelectionModel();
      // A missing selection model counts as an empty selection.
      boolean selectionEmpty = (sm == null || sm.isSelectionEmpty());
      setEnabled(!selectionEmpty);
    }

  }

}
