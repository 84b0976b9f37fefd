/*
 * Stand-in for the IDE's node of jazn-data.xml: an XML node whose one model is shared by every
 * editor and task on it. Its XML context hands flat editors the view and GUI factories that the
 * extension registered at start.
 */
package oracle.jdeveloper.xml.oc4j.jazn;

import java.io.IOException;
import java.net.URL;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.JDevXmlGuiFactory;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlViewFactory;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.XMLSourceNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdevimpl.jazn.JaznDataGuiFactory;
import oracle.jdevimpl.jazn.JaznDataViewFactory;

public class JaznDataNode extends XMLSourceNode {
    private static final String FILE_NAME = "jazn-data.xml";
    /** A new file holds only the root element, in no namespace, as the overview editor's keys expect. */
    private static final String NEW_CONTENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jazn-data/>\n";

    private static JDevXmlGuiFactory _guiFactory = new JDevXmlGuiFactory();
    private static XmlViewFactory _viewFactory = new XmlViewFactory();

    private XmlModel _model;

    public JaznDataNode() {
    }

    /**
     * The node of the application's META-INF/jazn-data.xml (the project plays no part); when the
     * file is absent and create is set, the file is made, and written at once unless leaveDirty.
     */
    public static JaznDataNode findOrCreateIn(Workspace ws, Project project, boolean create, boolean leaveDirty)
        throws IOException {
        URL url = URLFactory.newURL(ApplicationContent.getInstance(ws).getApplicationMetaInfURL(), FILE_NAME);
        boolean existed = URLFileSystem.exists(url);
        JaznDataNode node = (JaznDataNode)findOrCreateIn(ws, FILE_NAME, NEW_CONTENT, create, leaveDirty);
        if (!existed && create)
            Ide.log("Created " + URLFileSystem.getPlatformPathName(url));
        return node;
    }

    public static void registerJaznDataGuiFactory(JaznDataGuiFactory factory) {
        _guiFactory = factory;
    }

    public static void registerJaznDataViewFactory(JaznDataViewFactory factory) {
        _viewFactory = factory;
    }

    /** The XML context of the context's jazn-data node, in the context's workspace and project. */
    public static JDevXmlContext getXmlContext(Context context) {
        JaznDataNode node = (JaznDataNode)context.getNode();
        synchronized (node) {
            if (node._model == null)
                node._model = new XmlModel(node);
        }
        return new JDevXmlContext(context.getWorkspace(), context.getProject(), node._model, _viewFactory,
                                  _guiFactory);
    }
}
