/*
 * Stand-in for the IDE's node of jps-config.xml: an XML node whose DOM is seen through the
 * JpsConfig binding. Changes to the binding are written back into the node's text through the
 * registered jps-config storage, as any other writer of the file would.
 */
package oracle.jdeveloper.xml.oc4j.jps;

import java.io.IOException;

import oracle.adf.share.dt.jps.JpsConfigStorageFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.XMLSourceNode;
import oracle.jdeveloper.deploy.DeployException;
import oracle.security.jps.JpsException;

import org.w3c.dom.Document;

public class JpsConfigNode extends XMLSourceNode {
    private static final String FILE_NAME = "jps-config.xml";
    private static final String NEW_CONTENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jpsConfig/>\n";

    public JpsConfigNode() {
    }

    /**
     * The node of jps-config.xml in the application's META-INF folder (the file is the
     * application's, so the project is not needed). A new file holds an empty jpsConfig root.
     */
    public static JpsConfigNode findOrCreateIn(Workspace ws, Project project, boolean create,
                                               boolean leaveDirty) throws DeployException {
        try {
            return (JpsConfigNode)findOrCreateIn(ws, FILE_NAME, NEW_CONTENT, create, leaveDirty);
        } catch (IOException e) {
            throw new DeployException(e);
        }
    }

    /** The binding of the current DOM, or null when the text is blank. */
    public JpsConfig getApplication() throws IOException {
        Document document = getDocument();
        return document == null ? null : new JpsConfig(document.getDocumentElement());
    }

    /** Writes the DOM into the node's text; the text is parsed again on the next getApplication. */
    public void commit() throws IOException {
        Document document = getDocument();
        if (document == null)
            return;
        try {
            JpsConfigStorageFactory.getFactory().getWriter(getURL()).write(document);
        } catch (JpsException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
