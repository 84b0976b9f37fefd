/*
 * Stand-in for the IDE's action menu tool button: a click runs the button's action, and a click on
 * its arrow drops down a menu of other actions.
 */
package oracle.ide.controls;

import javax.swing.Action;

public class ActionMenuToolButton extends MenuToolButton {
    public ActionMenuToolButton(Action action) {
        super(action, true);
    }

    public void setMenuActions(Action[] actions) {
        getPopupMenu().removeAll();
        for (Action action : actions)
            getPopupMenu().add(action);
    }
}
