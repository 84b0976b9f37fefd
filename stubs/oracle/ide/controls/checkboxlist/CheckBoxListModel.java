/*
 * Stand-in for the IDE's check box list model: a list of CheckBoxListCellData whose check boxes the
 * user toggles in a CheckBoxList; each toggle is reported to the state listeners.
 */
package oracle.ide.controls.checkboxlist;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.Icon;

public class CheckBoxListModel extends AbstractListModel<Object> {
    private final List<CheckBoxListCellData> _cells = new ArrayList<>();
    private final List<CheckBoxListItemStateListener> _listeners = new ArrayList<>();

    /** Adds a cell for item (its text is item's string) that is enabled and checked as given. */
    public void addElement(Object item, Icon icon, boolean enabled, boolean checked) {
        _cells.add(new CheckBoxListCellData(item, icon, enabled, checked));
        fireIntervalAdded(this, _cells.size() - 1, _cells.size() - 1);
    }

    /**
     * Removes every cell and every state listener: a caller that fills the list again adds its
     * listener again after the new cells.
     */
    public void clear() {
        int count = _cells.size();
        _listeners.clear();
        if (count > 0) {
            _cells.clear();
            fireIntervalRemoved(this, 0, count - 1);
        }
    }

    public int getSize() {
        return _cells.size();
    }

    public Object getElementAt(int index) {
        return _cells.get(index);
    }

    public boolean isElementSelected(int index) {
        return _cells.get(index).getCheckBoxState();
    }

    public String getToolTipTextForElement(int index) {
        return _cells.get(index).getToolTipText();
    }

    public void addCheckBoxStateListener(CheckBoxListItemStateListener listener) {
        if (!_listeners.contains(listener))
            _listeners.add(listener);
    }

    /** Flips the check box of an enabled cell and tells the state listeners. */
    void toggle(int index) {
        CheckBoxListCellData cell = _cells.get(index);
        if (!cell.isEnabled())
            return;
        cell.setCheckBoxState(!cell.getCheckBoxState());
        fireContentsChanged(this, index, index);
        for (CheckBoxListItemStateListener listener : new ArrayList<>(_listeners))
            listener.stateChanged(cell);
    }
}
