/*
 * Backs a two-column Swing table of property name/value pairs for one named service instance in a
 * JpsConfigModel, and writes each edit straight back to that model. Rows loaded by loadContent
 * mirror existing properties, while rows made by addNewRow start blank and stay out of the model
 * until they receive a non-empty name. Every write looks the service instance up again by name,
 * changes it through JpsConfigModel.setProperty or the instance's property list, and calls commit
 * on the model. Clearing the table only empties the rows, whereas deleting a row also removes the
 * matching property from the model.
 */
package oracle.jdevimpl.jps;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import oracle.javatools.util.ModelUtil;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.oc4j.jps.Property;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.jdevimpl.jps.res.SecArb;

/**
 * A list of property value pairs: this class is a table model for a table of
 * property/value pairs.
 */
class PropertiesTableModel extends AbstractTableModel {
    
    private JpsConfigModel _model;
    /**
     * The service instance is resolved through this name on each write rather than held, so edits
     * go to whatever instance the model holds under it at that moment.
     */
    private String _instanceName;
    
    private String[] columnNames = { SecArb.getString(SecArb.PROPERTIES_TABLE_NAME_COLUMN),
                                     SecArb.getString(SecArb.PROPERTIES_TABLE_VALUE_COLUMN) };
    private ArrayList<PropertyRow> _rows = new ArrayList<PropertyRow>();
    
    PropertiesTableModel(JpsConfigModel model, 
                         String instanceName)
    {
        _model = model;
        _instanceName = instanceName;
    }
    
    void loadContent(Iterable<Property> properties) {
        // Existing rows are dropped, without touching the model, before the given properties are
        // listed.
        clear();
        for (Property property : properties) {
            String name = property.getName();
            String value = property.getValue();
            addExistingRow(name, value);
        }
    }
    
    public int getRowCount() {
        return _rows.size();
    }

    public int getColumnCount() { return columnNames.length; }
    
    private void addExistingRow(String name, String value) {
        PropertyRow row = new PropertyRow(name, value);
        // The index is taken before adding, so with two rows the new row sits at 2 and
        // rowsInserted(2, 2) is fired.
        int index = _rows.size();
        _rows.add(row);
        fireTableRowsInserted(index, index);
    }
    
    public void addNewRow() {
        PropertyRow row = new PropertyRow();
        int index = _rows.size();
        _rows.add(row);
        fireTableRowsInserted(index, index);
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Object getValueAt(int row, 
                             int column)
    {
        PropertyRow pr = _rows.get(row);
        return pr.getValue(column);
    }

    public void setValueAt(Object value, 
                           int row, 
                           int column)
    {
        PropertyRow pr = _rows.get(row);
        pr.setValueAt(column, value);
        fireTableCellUpdated(row, column);
    }
    
    
    public boolean isCellEditable(int row, int column) { return true; }

    
    /**
     * Delete the property row corresponding to the row
     * @param row
     */
    public void deleteRow(int row) {
        // Out-of-range indices, such as -1 for no selection, are ignored and delete nothing.
        if (row < 0 || row >= _rows.size()) return;
        PropertyRow pr = _rows.get(row);
        _rows.remove(row);
        fireTableRowsDeleted(row, row);
        // The model entry is removed after the table event; a row that was never named skips this
        // step inside remove.
        pr.remove();
    }
  
    public void clear() {
        int count = _rows.size();
        if (count > 0) {
            _rows.clear();
            // With three rows this fires rowsDeleted(0, 2); an empty table fires nothing.
            fireTableRowsDeleted(0, count - 1);
        }
    }

    private class PropertyRow {

        String _name;
        String _value;
        /**
         * True while the row exists only in the table; commitNewRow turns it false. Rows built
         * from existing properties start false.
         */
        boolean _isNew;
        
        PropertyRow() {
            _name = "";
            _value = "";
            _isNew = true;
        }
        
        PropertyRow(String name, String value) {
            _name = name;
            _value = value;
        }
        
        void setNew() {
            _isNew = true;
        }
        
        private Object getValue(int column) {
            switch (column) {
            case 0:
                return _name;
            case 1:
                return _value;
            default:
                throw new IndexOutOfBoundsException();
            }
        }

        private void setValueAt(int column, 
                                Object value) {
            switch (column) {
            case 0:
                setName((String)value);
                break;
            case 1:
                setValue((String)value);
                break;
            default:
                throw new IndexOutOfBoundsException();
            }
    }

        void setName(String name) {
            // The equality check runs before trimming, so " a" against "a" still proceeds. A null
            // or blank name is ignored: a new row stays uncommitted and an existing row keeps its
            // old name.
            if (ModelUtil.areEqual(name, _name))
                return;
            if (name == null) name = "";
            name = name.trim();
            if (_isNew) {
                if (name.length() > 0) {
                    _name = name;
                    commitNewRow();
                }
            } else {
                if (name.length() > 0) {
                    renameRow(name);
                }
            }
        }

        void setValue(String value) {
            if (ModelUtil.areEqual(_value, value))
                return;
            if (value == null) value = "";
            value = value.trim();
            // The trimmed value is kept even for a new row, so commitNewRow later writes it
            // together with the name.
            _value = value;
            // A new row is written to the model once it gets a name
            if (!_isNew) {
                ServiceInstance si = _model.getServiceInstance(_instanceName);
                JpsConfigModel.setProperty(si, _name,
                                           _value);
                _model.commit();
            }
        }

        private void commitNewRow() {
        
            ServiceInstance si = _model.getServiceInstance(_instanceName);
            JpsConfigModel.setProperty(si, _name,
                                       _value);
            _model.commit();
            _isNew = false;
        }

        private void renameRow(String name) {
            ServiceInstance si = _model.getServiceInstance(_instanceName);
            ElementList<Property> propList = si.getProperties();
            // Only the first property whose name matches is renamed; if none matches, neither the
            // row's name nor the model changes.
            for (Property prop : propList) {
                if (ModelUtil.areEqual(prop.getName(), _name)) {
                    prop.setName(name);
                    _name = name;
                    _model.commit();
                    return;
                }
            }
        }

        private void remove() {
            // A row never committed has no property in the model to remove.
            if (_isNew) return;
            ServiceInstance si = _model.getServiceInstance(_instanceName);
            ElementList<Property> propList = si.getProperties();
            Iterator<Property> iter = propList.iterator();
            while (iter.hasNext()) {
                Property prop = iter.next();
                // Only the first property carrying this name is removed, through the iterator.
                if (ModelUtil.areEqual(prop.getName(), _name)) {
                    iter.remove();
                    _model.commit();
                    return;
                }
            }
        }

    }

}
