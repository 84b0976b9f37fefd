/* Stand-in for the IDE's project: a <name>.jpr file in a direct sub-folder of the workspace. */
package oracle.ide.model;

import java.net.URL;

public class Project extends Node {
    public Project() {
    }

    public Project(URL url) {
        super(url);
    }
}
