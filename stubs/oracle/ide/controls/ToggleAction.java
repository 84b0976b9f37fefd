/* Stand-in for the IDE's toggle action: the action of a tool button that opens a drop-down menu. */
package oracle.ide.controls;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public abstract class ToggleAction extends AbstractAction {
    protected ToggleAction(String name, Icon icon) {
        super(name, icon);
        putValue(SHORT_DESCRIPTION, name);
    }
}
