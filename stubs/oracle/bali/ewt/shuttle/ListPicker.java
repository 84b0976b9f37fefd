/* Stand-in for the toolkit's list picker: one side of a shuttle, a scrolling list whose items can be taken out and put in. */
package oracle.bali.ewt.shuttle;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public class ListPicker extends JScrollPane {
    private final JList _list;

    public ListPicker(JList list) {
        super(list);
        _list = list;
    }

    JList getList() {
        return _list;
    }

    /** Takes the selected items (or all of them) out of the list and returns them in list order. */
    List<Object> takeItems(boolean all) {
        DefaultListModel<Object> model = editableModel();
        List<Object> taken = all ? List.of(model.toArray()) : List.copyOf(_list.getSelectedValuesList());
        for (Object item : taken)
            model.removeElement(item);
        return taken;
    }

    /** Puts the items at the end of the list and selects them. */
    void putItems(List<Object> items) {
        DefaultListModel<Object> model = editableModel();
        int first = model.getSize();
        for (Object item : items)
            model.addElement(item);
        if (!items.isEmpty())
            _list.setSelectionInterval(first, model.getSize() - 1);
    }

    /** The list's model, first copied into a DefaultListModel when it is of another kind. */
    @SuppressWarnings("unchecked")
    private DefaultListModel<Object> editableModel() {
        ListModel<Object> model = _list.getModel();
        if (model instanceof DefaultListModel)
            return (DefaultListModel<Object>)model;
        DefaultListModel<Object> copy = new DefaultListModel<>();
        for (int i = 0; i < model.getSize(); i++)
            copy.addElement(model.getElementAt(i));
        _list.setModel(copy);
        return copy;
    }
}
