/* Stand-in for the IDE's editor-opening options: the context to open an editor on. */
package oracle.ide.editor;

import oracle.ide.Context;

public class OpenEditorOptions {
    private final Context _context;

    public OpenEditorOptions(Context context) {
        _context = context;
    }

    public Context getContext() {
        return _context;
    }
}
