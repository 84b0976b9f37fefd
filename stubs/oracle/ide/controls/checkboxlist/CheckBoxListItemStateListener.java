/* Stand-in for the IDE's check box list listener: told when the user checks or unchecks an item. */
package oracle.ide.controls.checkboxlist;

public interface CheckBoxListItemStateListener {
    /** The source is the CheckBoxListCellData whose check box changed. */
    void stateChanged(Object source);
}
