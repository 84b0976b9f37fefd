/*
 * Stand-in for the toolkit's shuttle: two list pickers side by side, with buttons between them that
 * move the selected items (or all items) from the "from" list to the "to" list and back. A
 * double-click moves the clicked item across. Components added with the constraint "FromHeader" or
 * "ToHeader" are placed above the matching list.
 */
package oracle.bali.ewt.shuttle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

public class Shuttle extends JPanel {
    private static final String FROM_HEADER = "FromHeader";
    private static final String TO_HEADER = "ToHeader";

    private ListPicker _from;
    private ListPicker _to;

    public Shuttle() {
        super(new GridBagLayout());
        Box buttons = Box.createVerticalBox();
        buttons.add(createButton(">", "moveRight", "Move", () -> move(_from, _to, false)));
        buttons.add(createButton(">>", "moveAllRight", "Move All", () -> move(_from, _to, true)));
        buttons.add(Box.createVerticalStrut(12));
        buttons.add(createButton("<", "moveLeft", "Remove", () -> move(_to, _from, false)));
        buttons.add(createButton("<<", "moveAllLeft", "Remove All", () -> move(_to, _from, true)));
        add(buttons, new GridBagConstraints(1, 1, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                            new Insets(0, 6, 0, 6), 0, 0));
    }

    public void setFromPicker(ListPicker picker) {
        _from = replace(_from, picker, 0);
    }

    public void setToPicker(ListPicker picker) {
        _to = replace(_to, picker, 2);
    }

    protected void addImpl(Component component, Object constraints, int index) {
        if (FROM_HEADER.equals(constraints) || TO_HEADER.equals(constraints))
            constraints = new GridBagConstraints(FROM_HEADER.equals(constraints) ? 0 : 2, 0, 1, 1, 0, 0,
                                                 GridBagConstraints.WEST, GridBagConstraints.NONE,
                                                 new Insets(0, 0, 4, 0), 0, 0);
        super.addImpl(component, constraints, index);
    }

    private ListPicker replace(ListPicker old, ListPicker picker, int column) {
        if (old != null)
            remove(old);
        add(picker, new GridBagConstraints(column, 1, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                           new Insets(0, 0, 0, 0), 0, 0));
        picker.getList().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2)
                    move(picker, picker == _from ? _to : _from, false);
            }
        });
        revalidate();
        return picker;
    }

    private static void move(ListPicker source, ListPicker target, boolean all) {
        if (source != null && target != null)
            target.putItems(source.takeItems(all));
    }

    private static JButton createButton(String text, String name, String tip, Runnable move) {
        JButton button = new JButton(text);
        button.setName(name);
        button.setToolTipText(tip);
        button.setAlignmentX(CENTER_ALIGNMENT);
        button.addActionListener(e -> move.run());
        return button;
    }
}
