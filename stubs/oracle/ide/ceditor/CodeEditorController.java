/* Stand-in for the IDE's code editor controller: the id of the message sent after a text replace. */
package oracle.ide.ceditor;

public class CodeEditorController {
    public static final int UNDO_WRAPPER_MSG = 101;
}
