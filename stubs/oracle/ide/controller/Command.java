/* Stand-in for the IDE's command: a unit of work that an action runs on a context. */
package oracle.ide.controller;

import oracle.ide.Context;

public abstract class Command {
    private final int _id;
    private final int _type;
    private Context _context;

    protected Command(int id, int type) {
        _id = id;
        _type = type;
    }

    public int getId() {
        return _id;
    }

    public int getType() {
        return _type;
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
