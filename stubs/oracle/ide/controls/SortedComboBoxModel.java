/* Stand-in for the IDE's sorted combo box model: added items go in order of their text, ignoring case. */
package oracle.ide.controls;

import javax.swing.DefaultComboBoxModel;

public class SortedComboBoxModel extends DefaultComboBoxModel<Object> {
    public void addElement(Object item) {
        int index = 0;
        while (index < getSize() && String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(getElementAt(index)),
                                                                          String.valueOf(item)) <= 0)
            index++;
        insertElementAt(item, index);
        if (getSize() == 1 && getSelectedItem() == null && item != null)
            setSelectedItem(item);
    }
}
