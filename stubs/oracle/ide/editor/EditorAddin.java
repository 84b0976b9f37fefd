/*
 * Stand-in for the IDE's editor addin: registers an editor class with EditorManager, which asks
 * each addin how well its editor suits a node.
 */
package oracle.ide.editor;

import oracle.ide.Addin;
import oracle.ide.model.Element;
import oracle.ide.util.MenuSpec;

public abstract class EditorAddin implements Addin {
    public void initialize() {
        EditorManager.getEditorManager().registerEditorAddin(this);
    }

    public abstract Class getEditorClass();

    /** 0 means the editor cannot show the element; the highest weight wins. */
    public float getEditorWeight(Element element) {
        return 0f;
    }

    public abstract MenuSpec getMenuSpecification();
}
