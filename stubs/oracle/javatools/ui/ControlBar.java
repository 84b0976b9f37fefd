/*
 * Stand-in for the IDE's control bar: a small tool bar of icon buttons laid out in one row at the
 * chosen alignment, whose buttons can be walked over.
 */
package oracle.javatools.ui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class ControlBar extends JToolBar implements Iterable<Component> {
    public ControlBar() {
        setFloatable(false);
        setAlignment(FlowLayout.LEADING);
    }

    /** Lines the controls up as a FlowLayout alignment does (4, TRAILING, puts them at the right). */
    public void setAlignment(int alignment) {
        setLayout(new FlowLayout(alignment, 1, 0));
    }

    public Iterator<Component> iterator() {
        return Arrays.asList(getComponents()).iterator();
    }

    /** Action buttons show only their icon, so the action's name is their tool tip (and name). */
    public JButton add(Action action) {
        JButton button = super.add(action);
        nameButton(button, action);
        action.addPropertyChangeListener(e -> {
            if (Action.NAME.equals(e.getPropertyName()))
                nameButton(button, action);
        });
        return button;
    }

    private static void nameButton(JButton button, Action action) {
        Object name = action.getValue(Action.NAME);
        button.setName(name == null ? null : name.toString());
        if (action.getValue(Action.SHORT_DESCRIPTION) == null)
            button.setToolTipText(name == null ? null : name.toString());
    }
}
