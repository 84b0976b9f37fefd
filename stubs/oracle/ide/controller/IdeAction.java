/*
 * Stand-in for the IDE's action: a command id with a label, run either by its controller or by
 * its command class, on the context of the main window's selection.
 */
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;

import oracle.ide.Context;
import oracle.ide.Ide;

public class IdeAction extends AbstractAction {
    private static final Map<Integer, IdeAction> _actions = new HashMap<>();

    private final int _commandId;
    private final Controller _controller;
    private final Class _commandClass;

    private IdeAction(int commandId, String label, Controller controller, Class commandClass) {
        _commandId = commandId;
        _controller = controller;
        _commandClass = commandClass;
        int mnemonic = label.indexOf('&');
        if (mnemonic >= 0 && mnemonic + 1 < label.length()) {
            putValue(MNEMONIC_KEY, (int)Character.toUpperCase(label.charAt(mnemonic + 1)));
            label = label.substring(0, mnemonic) + label.substring(mnemonic + 1);
        }
        putValue(NAME, label);
    }

    /** The action of commandId, made on first request with its label and its controller or command. */
    public static synchronized IdeAction get(int commandId, String label, Controller controller, Class commandClass) {
        IdeAction action = _actions.get(commandId);
        if (action == null) {
            action = new IdeAction(commandId, label, controller, commandClass);
            _actions.put(commandId, action);
        }
        return action;
    }

    public static synchronized IdeAction find(int commandId) {
        return _actions.get(commandId);
    }

    public int getCommandId() {
        return _commandId;
    }

    /** Lets the controller enable or disable the action for the context. */
    public void updateAction(Context context) {
        if (_controller != null)
            _controller.update(this, context);
        else
            setEnabled(context.getWorkspace() != null);
    }

    public void actionPerformed(ActionEvent e) {
        performAction(Ide.getMainWindow() != null ? Ide.getMainWindow().getContext() : Context.newIdeContext());
    }

    public void performAction(Context context) {
        if (_controller != null) {
            _controller.handleEvent(this, context);
        } else if (_commandClass != null) {
            try {
                Command command = (Command)_commandClass.getConstructor().newInstance();
                command.setContext(context);
                command.doit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
