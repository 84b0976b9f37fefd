/*
 * Stand-in for the IDE's editor: a view on the node of its context. EditorManager opens it,
 * shows its GUI in an editor tab and passes it the node's update messages.
 */
package oracle.ide.editor;

import oracle.ide.help.HelpInfo;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.view.View;

public abstract class Editor extends View implements Observer {
    public void open() {
    }

    public void close() {
    }

    public void editorShown() {
    }

    public void editorHidden() {
    }

    public void update(Object observed, UpdateMessage change) {
    }

    /** Hints to the editor area (background colour, scrolling); none by default. */
    public Object getEditorAttribute(String attribute) {
        return null;
    }

    public HelpInfo getHelpInfo() {
        return null;
    }

    /** The title of the editor's tab. */
    public String getTabLabel() {
        return getContext() == null || getContext().getNode() == null ? getClass().getSimpleName()
                                                                       : getContext().getNode().getShortLabel();
    }
}
