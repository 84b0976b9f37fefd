package oracle.ide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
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
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.ide.controls.MenuToolButton;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;

import org.w3c.dom.NodeList;

/** Starts the IDE as its main does and drives its Swing parts from a test. */
public final class IdeFixture {
    static {
        // MouseEvent's class initializer asks the toolkit for the mouse's buttons. It runs here,
        // before any window shows, so the event thread and the toolkit thread never wait on each other.
        MouseEvent.getMouseModifiersText(0);
    }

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

    /** Right-clicks the workspace in the navigator and returns the context menu that shows. */
    public static JPopupMenu rightClickWorkspace() throws Exception {
        return onEdt(() -> {
            JTree navigator = find(Ide.getMainWindow(), JTree.class, t -> true);
            Rectangle row = navigator.getRowBounds(0);
            navigator.dispatchEvent(new MouseEvent(navigator, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                                   InputEvent.BUTTON3_DOWN_MASK, row.x + 2, row.y + 2, 1, true,
                                                   MouseEvent.BUTTON3));
            List<JPopupMenu> shown = new ArrayList<>();
            for (Window window : Window.getWindows())
                shown.addAll(findAll(window, JPopupMenu.class, Component::isShowing));
            assertEquals(1, shown.size(), "context menus showing");
            return shown.get(0);
        });
    }

    /** Chooses an item of the Secure submenu of the workspace's context menu. */
    public static void secure(String item) throws Exception {
        JPopupMenu menu = rightClickWorkspace();
        onEdt(() -> {
            menu.setVisible(false);
            JMenu secure = find(menu, JMenu.class, m -> "Secure".equals(m.getText()));
            for (Component c : secure.getMenuComponents()) {
                if (item.equals(((JMenuItem)c).getText()))
                    ((JMenuItem)c).doClick();
            }
        });
    }

    /** Chooses the Secure item and waits for the showing panel of the tab that it opens. */
    public static <T extends Component> T openTab(String secureItem, Class<T> panelClass) throws Exception {
        secure(secureItem);
        waitUntil(() -> !findAll(Ide.getMainWindow(), panelClass, Component::isShowing).isEmpty(),
                  "the tab " + secureItem);
        return onEdt(() -> find(Ide.getMainWindow(), panelClass, Component::isShowing));
    }

    /** Chooses an item of a menu of the main window's menu bar. */
    public static void chooseFromMenuBar(String menu, String item) throws Exception {
        onEdt(() -> {
            JMenu found = find(Ide.getMainWindow().getJMenuBar(), JMenu.class, m -> menu.equals(m.getText()));
            for (Component c : found.getMenuComponents()) {
                if (item.equals(((JMenuItem)c).getText()))
                    ((JMenuItem)c).doClick();
            }
        });
    }

    /** Chooses the entry of the drop-down button of that action name and waits for the dialog it opens. */
    public static JDialog openFromMenuButton(Container root, String button, String entry, String title)
        throws Exception {
        later(() -> {
            MenuToolButton found = find(root, MenuToolButton.class,
                                        b -> button.equals(b.getAction().getValue(Action.NAME)));
            for (Component item : found.getPopupMenu().getComponents()) {
                if (entry.equals(((AbstractButton)item).getText()))
                    ((AbstractButton)item).doClick();
            }
        });
        return awaitDialog(title);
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

    /** Runs the call on the event thread and returns its result; at once when already there. */
    public static <T> T onEdt(Callable<T> call) throws Exception {
        if (SwingUtilities.isEventDispatchThread())
            return call.call();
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

    /** As onEdt, for helpers that are called in conditions and filters, which may not throw checked exceptions. */
    private static <T> T onEdtUnchecked(Callable<T> call) {
        try {
            return onEdt(call);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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

    /** Clicks the enabled button whose text, name or (icon-only button) action name is the label. */
    public static void click(Container root, String label) {
        AbstractButton button = find(root, AbstractButton.class, b -> label.equals(b.getText())
            || label.equals(b.getName()) || b.getAction() != null && label.equals(b.getAction().getValue(Action.NAME)));
        assertTrue(button.isEnabled(), label + " is enabled");
        button.doClick();
    }

    /** The component that the label of this text names; a showing label is taken before a hidden one. */
    @SuppressWarnings("unchecked")
    public static <T extends Component> T labelled(Container root, String label) throws Exception {
        return onEdt(() -> {
            List<JLabel> labels = findAll(root, JLabel.class, l -> label.equals(l.getText()));
            for (JLabel l : labels) {
                if (l.isShowing())
                    return (T)l.getLabelFor();
            }
            return (T)find(root, JLabel.class, l -> label.equals(l.getText())).getLabelFor();
        });
    }

    /** The text of each item of the list. */
    public static List<String> items(JList<?> list) {
        return onEdtUnchecked(() -> texts(list.getModel()));
    }

    /** The text of each item of the combo box. */
    public static List<String> items(JComboBox<?> combo) {
        return onEdtUnchecked(() -> texts(combo.getModel()));
    }

    private static List<String> texts(ListModel<?> model) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++)
            texts.add(String.valueOf(model.getElementAt(i)));
        return texts;
    }

    /** Selects the list's item of this text. */
    public static void select(JList<?> list, String text) throws Exception {
        int index = items(list).indexOf(text);
        assertTrue(index >= 0, text + " is listed");
        onEdt(() -> list.setSelectedIndex(index));
    }

    /** Selects the combo box's item of this text. */
    public static void select(JComboBox<?> combo, String text) throws Exception {
        int index = items(combo).indexOf(text);
        assertTrue(index >= 0, text + " is listed");
        onEdt(() -> combo.setSelectedIndex(index));
    }

    /** A click on the check box in the first column of the table's row (on the event thread). */
    public static void checkRow(JTable table, int row) {
        table.setRowSelectionInterval(row, row);
        table.editCellAt(row, 0);
        ((JCheckBox)table.getEditorComponent()).doClick();
    }

    /** Gives the component (and its window) the focus, as a click does, and waits until it has it. */
    public static void focus(Component component) throws Exception {
        onEdt(() -> component.requestFocus());
        waitUntil(component::isFocusOwner, "the focus in the " + component.getClass().getSimpleName());
    }

    /** Types the text into the field as a user does: focus it, set the text, move the focus on to next. */
    public static void type(JTextComponent field, String text, Component next) throws Exception {
        focus(field);
        onEdt(() -> field.setText(text));
        focus(next);
        onEdt(() -> { });
    }

    public static String read(Path file) throws IOException {
        return Files.readString(file);
    }

    /** The values (text) of the nodes that the XPath expression selects in the saved file. */
    public static List<String> saved(Path file, String xpath) throws Exception {
        NodeList nodes = (NodeList)XPathFactory.newInstance().newXPath().evaluate(xpath,
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile()), XPathConstants.NODESET);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++)
            values.add(nodes.item(i).getTextContent());
        return values;
    }

    public static Path metaInf(Workspace ws, String file) {
        return new File(ws.getFolder(), "src/META-INF/" + file).toPath();
    }
}
