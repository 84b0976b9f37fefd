/*
 * Stand-in for the IDE's workspace: the folder that the IDE was started on. Its label is the
 * folder's name, and each direct sub-folder holding a <name>.jpr file is one of its projects.
 */
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public class Workspace extends Node {
    public Workspace(URL folderURL) {
        super(folderURL);
    }

    public File getFolder() {
        return URLFileSystem.toFile(getURL());
    }

    public String getShortLabel() {
        return getFolder().getName();
    }

    public Collection<Project> projects() {
        List<Project> projects = new ArrayList<>();
        File[] dirs = getFolder().listFiles(File::isDirectory);
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                File jpr = new File(dir, dir.getName() + ".jpr");
                if (jpr.isFile())
                    projects.add((Project)NodeFactory.findOrCreate(URLFactory.newFileURL(jpr)));
            }
        }
        return projects;
    }
}
