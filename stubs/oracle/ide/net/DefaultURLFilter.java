/* Stand-in for the IDE's URL filter: accepts folders and the files with one of its extensions. */
package oracle.ide.net;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DefaultURLFilter extends FileFilter {
    private final String _description;
    private final String[] _extensions;

    public DefaultURLFilter(String description, String extension) {
        this(description, new String[] {extension});
    }

    public DefaultURLFilter(String description, String[] extensions) {
        _extensions = extensions;
        StringBuilder text = new StringBuilder(description).append(" (");
        for (int i = 0; i < extensions.length; i++)
            text.append(i == 0 ? "*" : ", *").append(extensions[i]);
        _description = text.append(')').toString();
    }

    public boolean accept(File file) {
        if (file.isDirectory())
            return true;
        String name = file.getName().toLowerCase();
        for (String extension : _extensions) {
            if (name.endsWith(extension.toLowerCase()))
                return true;
        }
        return false;
    }

    public String getDescription() {
        return _description;
    }
}
