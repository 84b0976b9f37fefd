/*
 * Assembles an editable property table: a JTable over a PropertiesTableModel inside a scroll pane,
 * placed in a ListEditPanel with add and delete buttons from a ListControlBar. Callers fill it
 * through loadContent and embed the panel returned by toComponent. The add button appends a blank
 * row and opens its name cell for editing, and the delete button removes the selected rows and
 * reselects a neighbour. A selection listener keeps the delete button enabled only while some row
 * is selected.
 */
package oracle.jdevimpl.jps;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.jdeveloper.xml.oc4j.jps.Property;

// A component for editing a list of property/value pairs.
public class PropertyTableFacade  {

    private PropertiesTableModel _tm;
    private JTable _table;
    private JScrollPane _scroll;
    private ListControlBar _listControlBar;
    private ListEditPanel _listEditPanel;

    public PropertyTableFacade(JpsConfigModel model, 
                         String instanceName,
                         String title)
    {
        _tm = new PropertiesTableModel(model, instanceName);
        _table = new JTable(_tm);
        // This Swing client property makes the table stop editing when it loses focus, so a typed
        // value reaches the model instead of staying in the open editor.
        _table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE); // NOI18N
        _scroll = new JScrollPane(_table);
        _listControlBar = new ListControlBar(ListControlBar.ADD_DELETE);
        _listControlBar.getAddButton().addActionListener(createAddButtonListener());
        _listControlBar.getDeleteButton().addActionListener(createDeleteButtonListener());
        _listEditPanel = new ListEditPanel(_scroll, _listControlBar, title);
        _listEditPanel.setPreferredSize(new Dimension(100, 125));
        _table.getSelectionModel().addListSelectionListener(createSelectionListener());
        // initialize button states
        refreshDeleteButton();
    }
    
    void loadContent(Iterable<Property> properties) {
        _tm.loadContent(properties);
    }
    
    Component toComponent() {
        return _listEditPanel;
    }
    
    private ListSelectionListener createSelectionListener() {
        return new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                refreshDeleteButton();
            }
        };
    }
    
    private ActionListener createAddButtonListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _tm.addNewRow();
                // addNewRow always appends, so the new row is the last one.
                int rowIndex = _tm.getRowCount() - 1;
                _table.getSelectionModel().setSelectionInterval(rowIndex, 
                                                                rowIndex);
                // trigger the text field editor
                _table.editCellAt(rowIndex, 0);
                _table.scrollRectToVisible(_table.getCellRect(rowIndex, 0, true));
                _table.requestFocus();
                _table.updateUI();
            }
        };
    }
    
    private ActionListener createDeleteButtonListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                                   
                // An open edit is finished first, so its value is written through setValueAt
                // before rows shift or disappear.
                if (_table.isEditing()) {
                    _table.getCellEditor().stopCellEditing();
                }
                int[] selections = _table.getSelectedRows();
                if (selections != null) {
                    // Rows go from the highest selected index down, so each removal leaves the
                    // lower indices still to be deleted unchanged; with rows 1 and 3 selected, 3
                    // goes first.
                    for (int i = selections.length - 1; i >= 0; i--) {
                        _tm.deleteRow(selections[i]);
                    }
                    if(selections.length > 0){
                        // find the selection that would now be at this position
                        int next = selections[0];
                        // With four rows and rows 2 and 3 selected, two rows remain and next is
                        // clamped from 2 to 1.
                        if (next >= _tm.getRowCount()) {
                            next = _tm.getRowCount() - 1;
                        }
                        _table.getSelectionModel().setSelectionInterval(next, next);
                    }
                }
            }
        };
    }

    private void refreshDeleteButton() {
        JButton deleteButton = _listControlBar.getDeleteButton();
        ListSelectionModel sm = _table.getSelectionModel();
        deleteButton.setEnabled(!sm.isSelectionEmpty());
    }
}
