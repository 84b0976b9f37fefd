/*
 * Stand-in for the IDE's main window: a navigator with the workspace, its projects and its files,
 * whose right-click menu is the IDE's context menu and where a double-click opens a file's text in
 * the code editor; a menu bar with File (Save, Exit), the extension's actions and commands, and
 * Deploy; an area of editor tabs; and a log pane.
 */
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.model.ApplicationContent;

public class IdeMainWindow extends JFrame {
    private final Workspace _workspace;
    private final JTree _navigator = new JTree();
    private final JTabbedPane _editors = new JTabbedPane();
    private final JTextArea _log = new JTextArea(8, 80);
    private Editor _shownEditor;

    IdeMainWindow(Workspace workspace) {
        super(workspace.getShortLabel());
        _workspace = workspace;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setJMenuBar(createMenuBar());
        _log.setEditable(false);
        _log.setText(Ide.getLog());
        refreshNavigator();
        _navigator.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                TreePath path = _navigator.getPathForLocation(e.getX(), e.getY());
                if (path != null)
                    _navigator.setSelectionPath(path);
                if (e.isPopupTrigger())
                    createContextMenu().show(_navigator, e.getX(), e.getY());
                else if (e.getClickCount() == 2 && getContext().getNode() instanceof TextNode)
                    EditorManager.getEditorManager().openEditorInFrame(CodeEditor.class, getContext());
            }

            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger())
                    createContextMenu().show(_navigator, e.getX(), e.getY());
            }
        });
        _navigator.addTreeSelectionListener(e -> {
            Object selected = getSelectedElement();
            Ide.setActiveProject(selected instanceof Project ? (Project)selected : null);
        });
        _editors.addChangeListener(e -> editorSelected());
        JSplitPane top = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_navigator), _editors);
        top.setDividerLocation(220);
        JSplitPane main = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, new JScrollPane(_log));
        main.setResizeWeight(0.8);
        getContentPane().add(main, BorderLayout.CENTER);
        setSize(new Dimension(1200, 850));
    }

    private JMenuBar createMenuBar() {
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu("File");
        file.setMnemonic('F');
        JMenuItem save = new JMenuItem("Save");
        save.addActionListener(e -> saveAll());
        file.add(save);
        JMenuItem exit = new JMenuItem("Exit");
        exit.addActionListener(e -> dispose());
        file.add(exit);
        bar.add(file);
        JMenu application = new JMenu("Application");
        application.setMnemonic('A');
        for (String kind : new String[] { "actions", "commands" }) {
            for (org.w3c.dom.Element declared : ExtensionRegistry.getExtensionRegistry().getElements(kind, null)) {
                application.add(new JMenuItem(IdeAction.find(Ide.findOrCreateCmdID(declared.getAttribute("id")))));
            }
        }
        application.addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                for (Component item : application.getMenuComponents()) {
                    ((IdeAction)((JMenuItem)item).getAction()).updateAction(getContext());
                }
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuCanceled(MenuEvent e) {
            }
        });
        bar.add(application);
        JMenu deploy = new JMenu("Deploy");
        deploy.setMnemonic('D');
        JMenuItem deployWorkspace = new JMenuItem("Deploy Application to Server");
        deployWorkspace.addActionListener(e -> DeploymentManager.deploy(Ide.getActiveWorkspace()));
        deploy.add(deployWorkspace);
        bar.add(deploy);
        return bar;
    }

    /** The context of the navigator's selection; the workspace when nothing is selected. */
    public Context getContext() {
        Context context = Context.newIdeContext();
        Object selected = getSelectedElement();
        Element element = selected instanceof Element ? (Element)selected : _workspace;
        context.setElement(element);
        context.setNode(element instanceof Node ? (Node)element : null);
        return context;
    }

    private Object getSelectedElement() {
        TreePath path = _navigator.getSelectionPath();
        return path == null ? null : ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
    }

    /** Selects the element in the navigator; the workspace is its root. */
    public void select(Element element) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)_navigator.getModel().getRoot();
        for (int i = -1; i < root.getChildCount(); i++) {
            DefaultMutableTreeNode tn = i < 0 ? root : (DefaultMutableTreeNode)root.getChildAt(i);
            if (tn.getUserObject() == element)
                _navigator.setSelectionPath(new TreePath(tn.getPath()));
        }
    }

    /** The navigator's context menu for its selection, filled by the listeners. */
    private ContextMenu createContextMenu() {
        ContextMenu menu = new ContextMenu(getContext());
        menu.prepare();
        return menu;
    }

    /** Lists the workspace, its projects, and its open files and META-INF files. */
    public void refreshNavigator() {
        Object selected = getSelectedElement();
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(_workspace);
        for (Project project : _workspace.projects()) {
            root.add(new DefaultMutableTreeNode(project));
        }
        Set<Node> files = new LinkedHashSet<>();
        File[] metaInf = new File(ApplicationContent.getInstance(_workspace).getApplicationMetaInfURL().getPath()).listFiles(File::isFile);
        if (metaInf != null) {
            for (File f : metaInf) {
                files.add(NodeFactory.findOrCreate(URLFactory.newFileURL(f)));
            }
        }
        for (Node node : NodeFactory.getNodes()) {
            if (node instanceof TextNode && node.getURL().toExternalForm().startsWith(_workspace.getURL().toExternalForm()))
                files.add(node);
        }
        for (Node node : files) {
            root.add(new DefaultMutableTreeNode(node));
        }
        _navigator.setModel(new DefaultTreeModel(root));
        if (selected instanceof Element)
            select((Element)selected);
    }

    public void saveAll() {
        for (Node node : NodeFactory.getNodes()) {
            if (node.isDirty()) {
                try {
                    node.save();
                    Ide.log("Saved " + node.getURL().getPath());
                } catch (IOException e) {
                    Ide.log("Cannot save " + node.getURL().getPath() + ": " + e.getMessage());
                }
            }
        }
    }

    /** Adds the editor's tab and selects it, which tells the editor that it is shown. */
    public void addEditor(Editor editor) {
        Component gui = editor.getGUI();
        if (!Boolean.FALSE.equals(editor.getEditorAttribute("scrollable")))
            gui = new JScrollPane(gui);
        _editors.putClientProperty(gui, editor);
        _editors.addTab(editor.getTabLabel(), gui);
        showEditor(editor);
        refreshNavigator();
    }

    public void showEditor(Editor editor) {
        for (int i = 0; i < _editors.getTabCount(); i++) {
            if (_editors.getClientProperty(_editors.getComponentAt(i)) == editor)
                _editors.setSelectedIndex(i);
        }
    }

    public void removeEditor(Editor editor) {
        for (int i = 0; i < _editors.getTabCount(); i++) {
            if (_editors.getClientProperty(_editors.getComponentAt(i)) == editor)
                _editors.removeTabAt(i--);
        }
    }

    /** The editor of the selected tab. */
    public Editor getShownEditor() {
        Component selected = _editors.getSelectedComponent();
        return selected == null ? null : (Editor)_editors.getClientProperty(selected);
    }

    private void editorSelected() {
        Editor shown = getShownEditor();
        if (shown != _shownEditor) {
            if (_shownEditor != null)
                _shownEditor.editorHidden();
            _shownEditor = shown;
            if (shown != null)
                shown.editorShown();
        }
    }

    public void log(String message) {
        _log.append(message + "\n");
    }
}
