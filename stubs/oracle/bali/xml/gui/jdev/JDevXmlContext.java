/*
 * Stand-in for the IDE's XML context: the model of an XML node together with the workspace and
 * project it is edited in, and the factories that make the views and GUIs of its editors.
 */
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.XmlViewFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class JDevXmlContext extends XmlContext {
    private final Workspace _workspace;
    private final Project _project;
    private final JDevXmlGuiFactory _guiFactory;

    public JDevXmlContext(Workspace workspace, Project project, XmlModel model, XmlViewFactory viewFactory,
                          JDevXmlGuiFactory guiFactory) {
        super(model, viewFactory);
        _workspace = workspace;
        _project = project;
        _guiFactory = guiFactory;
    }

    public Workspace getWorkspace() {
        return _workspace;
    }

    public Project getProject() {
        return _project;
    }

    public XmlGui createGui(XmlView view, XmlUsage usage) {
        return _guiFactory.createGui(view, usage);
    }
}
