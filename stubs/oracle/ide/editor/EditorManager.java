/*
 * Stand-in for the IDE's editor manager: opens one editor per node and editor class, hands it its
 * context, shows its GUI in the main window's editor area and makes it an observer of its node.
 * A node that no editor addin claims opens in the code editor.
 */
package oracle.ide.editor;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.model.Node;

public class EditorManager {
    private static final EditorManager _instance = new EditorManager();

    private final List<EditorAddin> _addins = new ArrayList<>();
    private final List<Editor> _editors = new ArrayList<>();

    public static EditorManager getEditorManager() {
        return _instance;
    }

    void registerEditorAddin(EditorAddin addin) {
        _addins.add(addin);
    }

    /** Opens the editor whose addin weighs the context's node highest. */
    public Editor openEditor(OpenEditorOptions options) {
        Context context = options.getContext();
        Class editorClass = CodeEditor.class;
        float best = 0f;
        for (EditorAddin addin : _addins) {
            float weight = addin.getEditorWeight(context.getNode());
            if (weight > best) {
                best = weight;
                editorClass = addin.getEditorClass();
            }
        }
        return openEditorInFrame(editorClass, context);
    }

    /** Shows the open editor of this class on the context's node, or opens a new one. */
    public Editor openEditorInFrame(Class editorClass, Context context) {
        Node node = context.getNode();
        for (Editor editor : _editors) {
            if (editorClass.isInstance(editor) && editor.getContext().getNode() == node) {
                if (Ide.getMainWindow() != null)
                    Ide.getMainWindow().showEditor(editor);
                return editor;
            }
        }
        Editor editor;
        try {
            editor = (Editor)editorClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot open " + editorClass.getName(), e);
        }
        editor.setContext(context);
        editor.open();
        _editors.add(editor);
        if (node != null)
            node.attach(editor);
        if (Ide.getMainWindow() != null) {
            Ide.getMainWindow().addEditor(editor);
        } else {
            editor.getGUI();
            editor.editorShown();
        }
        return editor;
    }

    /** The open editors on the context's node. */
    public List<Editor> findEditors(Context context) {
        List<Editor> found = new ArrayList<>();
        for (Editor editor : _editors) {
            if (editor.getContext().getNode() == context.getNode())
                found.add(editor);
        }
        return found;
    }

    public List<Editor> getEditors() {
        return new ArrayList<>(_editors);
    }

    public void closeEditor(Editor editor) {
        if (_editors.remove(editor)) {
            editor.editorHidden();
            editor.close();
            if (editor.getContext().getNode() != null)
                editor.getContext().getNode().detach(editor);
            if (Ide.getMainWindow() != null)
                Ide.getMainWindow().removeEditor(editor);
        }
    }
}
