/* Stand-in for the IDE's command: a unit of work that an action runs on a context. */
package oracle.ide.controller;

import oracle.ide.Context;

public abstract class Command {
    private Context _context;

    /** The command's id and kind; the stand-in runs every command the same way. */
    protected Command(int id, int type) {
    }

    public Context getContext() {
        return _context;
    }

    public void setContext(Context context) {
        _context = context;
    }

    /** Runs the command; 0 means done. */
    public abstract int doit() throws Exception;
}
