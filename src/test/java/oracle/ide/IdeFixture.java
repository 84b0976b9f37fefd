package oracle.ide;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;

/** Starts the IDE as its main does and drives its Swing parts from a test. */
public final class IdeFixture {
    private IdeFixture() {
    }

    /** A new workspace folder holding a project folder with a .jpr file for each name. */
    public static Path newWorkspace(String name, String... projects) throws IOException {
        Path folder = Files.createTempDirectory("ws").resolve(name);
        for (String project : projects) {
            Files.createDirectories(folder.resolve(project));
            Files.createFile(folder.resolve(project).resolve(project + ".jpr"));
        }
        Files.createDirectories(folder);
        return folder;
    }

    /**
     * Runs "Ide <folder>" and returns the workspace it opened. What an earlier start left open is
     * closed first, so that files are read again as after a restart.
     */
    public static Workspace start(Path folder) throws Exception {
        onEdt(() -> {
            for (Editor editor : EditorManager.getEditorManager().getEditors())
                EditorManager.getEditorManager().closeEditor(editor);
            for (Node node : NodeFactory.getNodes())
                node.close();
            if (Ide.getMainWindow() != null)
                Ide.getMainWindow().dispose();
        });
        Ide.main(new String[] { folder.toString() });
        return Ide.getActiveWorkspace();
    }

    /** Chooses an item of the Secure submenu of the workspace's context menu. */
    public static void secure(String item) throws Exception {
        onEdt(() -> {
            JMenu secure = find(Ide.getMainWindow().createContextMenu().getPopupMenu(), JMenu.class,
                                m -> "Secure".equals(m.getText()));
            for (Component c : secure.getMenuComponents()) {
                if (item.equals(((JMenuItem)c).getText()))
                    ((JMenuItem)c).doClick();
            }
        });
    }

    public interface Block {
        void run() throws Exception;
    }

    public static void onEdt(Block block) throws Exception {
        onEdt(() -> {
            block.run();
            return null;
        });
    }

    public static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null)
            throw failure.get();
        return result.get();
    }

    /** Runs the block later on the event thread: for actions that open a modal dialog. */
    public static void later(Block block) {
        SwingUtilities.invokeLater(() -> {
            try {
                block.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static void waitUntil(BooleanSupplier condition, String what) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("Timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    /** Waits for a showing dialog whose title contains the text. */
    public static JDialog awaitDialog(String title) throws Exception {
        AtomicReference<JDialog> found = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog)w).getTitle() != null
                    && ((JDialog)w).getTitle().contains(title))
                    found.set((JDialog)w);
            }
            return found.get() != null;
        }, "dialog " + title);
        return found.get();
    }

    public static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c)))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(findAll((Container)c, type, test));
        }
        return found;
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = findAll(root, type, test);
        if (found.isEmpty())
            throw new AssertionError("No " + type.getSimpleName() + " found");
        return found.get(0);
    }

    /** Clicks the button whose text or name is the label. */
    public static void click(Container root, String label) {
        find(root, AbstractButton.class, b -> label.equals(b.getText()) || label.equals(b.getName())).doClick();
    }

    public static String read(Path file) throws IOException {
        return Files.readString(file);
    }

    public static Path metaInf(Workspace ws, String file) {
        return new File(ws.getFolder(), "src/META-INF/" + file).toPath();
    }
}
