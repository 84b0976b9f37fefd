/* Stand-in for the IDE's context: the workspace, project, node and element that an action is about. */
package oracle.ide;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class Context {
    private Workspace _workspace;
    private Project _project;
    private Node _node;
    private Element _element;

    public Context() {
    }

    public Context(Context other) {
        if (other != null) {
            _workspace = other._workspace;
            _project = other._project;
            _node = other._node;
            _element = other._element;
        }
    }

    /** A context on the IDE's current selection. */
    public static Context newIdeContext() {
        Context context = new Context();
        context.setWorkspace(Ide.getActiveWorkspace());
        context.setProject(Ide.getActiveProject());
        return context;
    }

    /** A context on the IDE's active workspace and project, about the given node. */
    public static Context newIdeContext(Node node) {
        Context context = newIdeContext();
        context.setNode(node);
        context.setElement(node);
        return context;
    }

    public Workspace getWorkspace() {
        return _workspace;
    }

    public void setWorkspace(Workspace workspace) {
        _workspace = workspace;
    }

    public Project getProject() {
        return _project;
    }

    public void setProject(Project project) {
        _project = project;
    }

    public Node getNode() {
        return _node;
    }

    public void setNode(Node node) {
        _node = node;
    }

    public Element getElement() {
        return _element;
    }

    public void setElement(Element element) {
        _element = element;
    }
}
