/*
 * Stand-in for the IDE's class popup: a text field for a fully qualified class name. As the action
 * listener of a browse button it lists the classes whose sources lie in the project's folder and
 * puts the chosen name in the field.
 */
package oracle.jdeveloper.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

public class ClassPopup extends JTextField implements ActionListener {
    private static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE);

    private Project _project;

    public ClassPopup() {
        super(30);
    }

    public void setProject(Project project) {
        _project = project;
    }

    /** Shows the project's classes and takes the one chosen. */
    public void actionPerformed(ActionEvent e) {
        JList<String> list = new JList<>(findClassNames().toArray(new String[0]));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setSelectedValue(getText().trim(), true);
        list.setVisibleRowCount(15);
        int choice = JOptionPane.showConfirmDialog(this, new JScrollPane(list), "Classes",
                                                   JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (choice == JOptionPane.OK_OPTION && list.getSelectedValue() != null)
            setText(list.getSelectedValue());
    }

    /** The qualified names of the .java sources under the project's folder, sorted. */
    private List<String> findClassNames() {
        if (_project == null || _project.getURL() == null)
            return List.of();
        Path folder = URLFileSystem.toFile(_project.getURL()).toPath().getParent();
        try (Stream<Path> files = Files.walk(folder)) {
            return files.filter(p -> p.toString().endsWith(".java")).map(ClassPopup::className).sorted()
                        .collect(Collectors.toList());
        } catch (IOException ex) {
            return List.of();
        }
    }

    private static String className(Path source) {
        String name = source.getFileName().toString();
        name = name.substring(0, name.length() - ".java".length());
        try {
            Matcher m = PACKAGE.matcher(Files.readString(source));
            return m.find() ? m.group(1) + "." + name : name;
        } catch (IOException ex) {
            return name;
        }
    }
}
