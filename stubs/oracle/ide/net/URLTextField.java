/*
 * Stand-in for the IDE's URL text field: a text field holding a file path. As the action listener
 * of a "Browse..." button it opens a file chooser (files or folders only, with the chooseable
 * filters) and puts the chosen path in the field.
 */
package oracle.ide.net;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

public class URLTextField extends JTextField implements ActionListener {
    private boolean _directoryOnly;
    private final List<DefaultURLFilter> _filters = new ArrayList<>();

    public void setDirectoryOnly(boolean directoryOnly) {
        _directoryOnly = directoryOnly;
    }

    public void clearChooseableURLFilters() {
        _filters.clear();
    }

    public void addChooseableURLFilter(DefaultURLFilter filter) {
        _filters.add(filter);
    }

    /** The URL of the path in the field, or null when the field is empty. */
    public URL getURL() {
        String path = getText().trim();
        if (path.isEmpty())
            return null;
        File file = new File(path);
        return _directoryOnly ? URLFactory.newDirURL(file) : URLFactory.newFileURL(file);
    }

    /** Browses for the file or folder. */
    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(_directoryOnly ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
        for (DefaultURLFilter filter : _filters)
            chooser.addChoosableFileFilter(filter);
        if (!_filters.isEmpty())
            chooser.setFileFilter(_filters.get(0));
        String path = getText().trim();
        if (!path.isEmpty())
            chooser.setSelectedFile(new File(path));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            setText(chooser.getSelectedFile().getAbsolutePath());
    }
}
