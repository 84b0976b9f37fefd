/*
 * Stand-in for the IDE itself. Its main, "Ide <workspace-folder>", reads the extension manifests,
 * makes the actions and commands they declare, initialises the addins and deploy addins, registers
 * the context-menu listeners, opens the folder as the workspace and shows the main window.
 */
package oracle.ide;

import java.awt.EventQueue;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.ide.config.EnvironOptions;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.deploy.DeployAddin;

import org.w3c.dom.Element;

public final class Ide {
    private static final Map<String, Integer> _commandIds = new HashMap<>();
    private static final MenuManager _menubar = new MenuManager();
    private static final KeyStrokeContextRegistry _keyStrokes = new KeyStrokeContextRegistry();
    private static final EnvironOptions _environOptions = new EnvironOptions();

    private static Workspace _activeWorkspace;
    private static Project _activeProject;
    private static IdeMainWindow _mainWindow;
    private static boolean _started;
    private static final StringBuilder _logText = new StringBuilder();

    private Ide() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: Ide <workspace-folder>");
            System.exit(2);
        }
        startup(new File(args[0]));
        EventQueue.invokeAndWait(() -> {
            _mainWindow = new IdeMainWindow(_activeWorkspace);
            _mainWindow.setVisible(true);
        });
    }

    /** Loads the extensions once, then opens the folder as the active workspace. */
    public static synchronized void startup(File folder) {
        folder.mkdirs();
        _activeWorkspace = new Workspace(URLFactory.newDirURL(folder.getAbsoluteFile()));
        _activeProject = null;
        if (_started)
            return;
        _started = true;
        ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
        Map<String, Controller> controllers = new HashMap<>();
        for (Element action : registry.getElements("actions", "action")) {
            String controllerClass = action.getAttribute("controller");
            Controller controller = controllers.computeIfAbsent(controllerClass,
                name -> (Controller)ExtensionRegistry.newInstance(name));
            IdeAction.get(findOrCreateCmdID(action.getAttribute("id")), label(action), controller, null);
        }
        for (Element command : registry.getElements("commands", "command")) {
            try {
                IdeAction.get(findOrCreateCmdID(command.getAttribute("id")), label(command), null,
                              Class.forName(command.getAttribute("class")));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Element addin : registry.getElements("addins", "addin")) {
            ((Addin)ExtensionRegistry.newInstance(addin.getTextContent())).initialize();
            log("Addin initialised: " + addin.getTextContent().trim());
        }
        for (Element addin : registry.getElements("deploy-addins", "deploy-addin")) {
            ((DeployAddin)ExtensionRegistry.newInstance(addin.getTextContent())).startup();
            log("Deploy addin started: " + addin.getTextContent().trim());
        }
        for (Element listener : registry.getElements("context-menu-listeners", "listener")) {
            ContextMenu.addContextMenuListener((ContextMenuListener)ExtensionRegistry.newInstance(listener.getTextContent()));
        }
    }

    private static String label(Element action) {
        if (action.hasAttribute("label"))
            return action.getAttribute("label");
        return ResourceBundle.getBundle(action.getAttribute("bundle")).getString(action.getAttribute("key"));
    }

    public static synchronized int findOrCreateCmdID(String name) {
        return _commandIds.computeIfAbsent(name, n -> _commandIds.size() + 1);
    }

    public static int createCmdID(String name) {
        return findOrCreateCmdID(name);
    }

    public static Workspace getActiveWorkspace() {
        return _activeWorkspace;
    }

    public static Project getActiveProject() {
        return _activeProject;
    }

    public static void setActiveProject(Project project) {
        _activeProject = project;
    }

    public static IdeMainWindow getMainWindow() {
        return _mainWindow;
    }

    public static MenuManager getMenubar() {
        return _menubar;
    }

    public static KeyStrokeContextRegistry getKeyStrokeContextRegistry() {
        return _keyStrokes;
    }

    public static EnvironOptions getEnvironOptions() {
        return _environOptions;
    }

    /** Prints a line to standard output and to the main window's log pane. */
    public static synchronized void log(String message) {
        System.out.println(message);
        _logText.append(message).append('\n');
        if (_mainWindow != null)
            _mainWindow.log(message);
    }

    /** Every line logged so far. */
    public static synchronized String getLog() {
        return _logText.toString();
    }
}
