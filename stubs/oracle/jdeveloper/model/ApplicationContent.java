/* Stand-in for the IDE's application content: where a workspace keeps its sources and META-INF. */
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

public class ApplicationContent {
    private final Workspace _workspace;

    private ApplicationContent(Workspace workspace) {
        _workspace = workspace;
    }

    public static ApplicationContent getInstance(Workspace workspace) {
        return new ApplicationContent(workspace);
    }

    /** The workspace's src/ folder. */
    public URL getSourceURL() {
        return URLFactory.newDirURL(_workspace.getURL(), "src");
    }

    /** The workspace's src/META-INF/ folder. */
    public URL getApplicationMetaInfURL() {
        return URLFactory.newDirURL(getSourceURL(), "META-INF");
    }
}
