/*
 * End-to-end tests that drive the Security editor of jps-config.xml through the running IDE. Each
 * test starts a workspace through IdeFixture and opens the editor with Application > Configure
 * Security. It then works the editor's Swing components on the event thread and checks both the
 * widgets and the saved file with XPath queries through IdeFixture.saved. The static helpers find
 * components by class, tooltip resource or label, and they must run inside IdeFixture.onEdt or
 * another event-thread block. Every test starts at least one workspace of its own, and some start
 * the same folder again so that a fresh editor has to read back what was saved.
 */
package oracle.jdevimpl.jps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.adf.share.dt.jps.JpsConfigStorageFactory;
import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.Workspace;
import oracle.javatools.buffer.TextBuffer;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfigNode;
import oracle.jdevimpl.jps.res.SecArb;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Security editor of jps-config.xml: Configure Security, the JPS contexts page, the
 * anonymous provider page and the editor and the file staying in step.
 */
class SecurityEditorTest {
    /**
     * Providers and instances that writeJpsConfig puts before jpsContexts, so the contexts page
     * has an identity store, a credential store and two login instances to offer. idstore.xml is
     * the only IDENTITY_STORE instance here, which is why one context combo later lists just it
     * after the no-selection entry.
     */
    private static final String PROVIDERS =
        "  <serviceProviders>\n"
        + "    <serviceProvider name=\"idstore.xml.provider\" type=\"IDENTITY_STORE\" class=\"x.XmlStore\"/>\n"
        + "    <serviceProvider name=\"credstore.provider\" type=\"CREDENTIAL_STORE\" class=\"x.CredStore\"/>\n"
        + "    <serviceProvider name=\"jaas.login.provider\" type=\"LOGIN\" class=\"x.Login\"/>\n"
        + "  </serviceProviders>\n  <serviceInstances>\n"
        + "    <serviceInstance name=\"idstore.xml\" provider=\"idstore.xml.provider\"/>\n"
        + "    <serviceInstance name=\"credstore\" provider=\"credstore.provider\"/>\n"
        + "    <serviceInstance name=\"digest.authenticator\" provider=\"jaas.login.provider\"/>\n"
        + "    <serviceInstance name=\"certificate.authenticator\" provider=\"jaas.login.provider\"/>\n"
        + "  </serviceInstances>\n";

    /** Application > Configure Security; returns the editor that it shows. */
    private static SecurityEditor configureSecurity() throws Exception {
        // The menu action runs first, and the shown editor is read afterwards on the event thread.
        // The cast fails with a ClassCastException if any other kind of editor is in front at that
        // point.
        IdeFixture.chooseFromMenuBar("Application", "Configure Security");
        return IdeFixture.onEdt(() -> (SecurityEditor)Ide.getMainWindow().getShownEditor());
    }

    // The helpers below run on the event thread.

    private static Container gui(SecurityEditor editor) {
        return (Container)editor.getGUI();
    }

    /**
     * Each context sub-panel also holds combos, so the filter keeps only the combo with no
     * JpsContextSubPanel ancestor. That is the page-level default-context choice the tests read
     * and set.
     */
    private static JComboBox defaultContextCombo(SecurityEditor editor) {
        return IdeFixture.find(IdeFixture.find(gui(editor), JpsContextPage.class, p -> true), JComboBox.class,
                               c -> SwingUtilities.getAncestorOfClass(JpsContextSubPanel.class, c) == null);
    }

    /**
     * Names come in the order findAll returns the sub-panels, and the assertions compare that
     * order with the file's order, for example [shop, orders] after orders is added.
     */
    private static List<String> contextsShown(SecurityEditor editor) {
        List<String> names = new ArrayList<>();
        for (JpsContextSubPanel panel : IdeFixture.findAll(gui(editor), JpsContextSubPanel.class, p -> true))
            names.add(panel._jpsContextName);
        return names;
    }

    /** The context's part of the page, expanded as the user does to see it. */
    private static JpsContextSubPanel contextPanel(SecurityEditor editor, String name) {
        JpsContextSubPanel panel = IdeFixture.find(gui(editor), JpsContextSubPanel.class,
                                                   p -> name.equals(p._jpsContextName));
        // A collapsed sub-panel is not visible, and its expand control lives on the parent, so the
        // click goes to the parent. Only a hidden panel is expanded.
        if (!panel.isVisible())
            IdeFixture.click((Container)panel.getParent(), "expand");
        return panel;
    }

    /**
     * Writing the file before Configure Security makes the editor open this content instead of
     * creating a default file. The content must be inner elements only, because the XML header and
     * the jpsConfig root are added here.
     */
    private static Path writeJpsConfig(Workspace ws, String content) throws Exception {
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        Files.createDirectories(jps.getParent());
        Files.writeString(jps, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jpsConfig>\n" + content + "</jpsConfig>\n");
        return jps;
    }

    /** Configure Security creates and saves jps-config.xml with the workspace's context and opens it. */
    @Test
    void configureSecurityCreatesTheFileWithTheWorkspacesDefaultContextAndOpensIt() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        // The file must not exist yet, so the menu action itself has to create it.
        assertFalse(Files.exists(jps));

        SecurityEditor editor = configureSecurity();
        // saved reads the file on disk, not the editor's buffer. These checks therefore prove the
        // new file was written, with the workspace name as both the default and the only context,
        // and that nothing is left unsaved.
        assertEquals(List.of("shop"), IdeFixture.saved(jps, "/jpsConfig/jpsContexts/@default"));
        assertEquals(List.of("shop"), IdeFixture.saved(jps, "/jpsConfig/jpsContexts/jpsContext/@name"));
        assertFalse(editor.getJpsConfigNode().isDirty());
        assertEquals("jps-config.xml", IdeFixture.onEdt(() -> editor.getTabLabel()));
        assertEquals("shop", IdeFixture.onEdt(() -> defaultContextCombo(editor).getSelectedItem()));

        // Choosing it again finds the file, leaves it as it is and shows the same editor.
        String before = IdeFixture.read(jps);
        // A second Configure Security must find the existing file: it returns the same editor
        // instance, the file text stays byte for byte the same, and only one editor is open.
        assertSame(editor, configureSecurity());
        assertEquals(before, IdeFixture.read(jps));
        assertEquals(1, EditorManager.getEditorManager().getEditors().size());
    }

    /** Add and remove contexts, choose the default, pick the service instances a context uses. */
    @Test
    void contextsPageAddsRemovesAndConfiguresContexts() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        Path jps = writeJpsConfig(ws, PROVIDERS + "  <jpsContexts default=\"shop\">\n    <jpsContext name=\"shop\">\n"
                                      + "      <serviceInstanceRef ref=\"credstore\"/>\n    </jpsContext>\n"
                                      + "  </jpsContexts>\n");
        SecurityEditor editor = configureSecurity();

        // The click is posted with later instead of onEdt, so the test thread stays free to wait
        // for the dialog. awaitDialog then finds that dialog by its title resource.
        IdeFixture.later(() -> IdeFixture.find(gui(editor), JButton.class,
            b -> SecArb.getString(67).equals(b.getToolTipText())).doClick());
        JDialog dialog = IdeFixture.awaitDialog(SecArb.getString(69));
        JTextField name = IdeFixture.onEdt(() -> IdeFixture.find(dialog, JTextField.class, f -> true));
        JButton ok = IdeFixture.onEdt(() -> IdeFixture.find(dialog, JButton.class, b -> "OK".equals(b.getName())));
        // The dialog proposes the name context. OK stays disabled for an empty name and for a name
        // that a context already uses.
        assertEquals("context", IdeFixture.onEdt(() -> name.getText()));
        IdeFixture.onEdt(() -> name.setText(""));
        assertFalse(IdeFixture.onEdt(() -> ok.isEnabled()), "an empty name is refused");
        IdeFixture.onEdt(() -> name.setText("shop"));
        assertFalse(IdeFixture.onEdt(() -> ok.isEnabled()), "the name of an existing context is refused");
        IdeFixture.onEdt(() -> {
            name.setText("orders");
            ok.doClick();
        });
        // The new panel is polled for before the file and the page are compared. Both list orders
        // after shop, in that order.
        IdeFixture.waitUntil(() -> contextsShown(editor).contains("orders"), "the new context");
        assertEquals(List.of("shop", "orders"), IdeFixture.saved(jps, "//jpsContext/@name"));
        assertEquals(List.of("shop", "orders"), IdeFixture.onEdt(() -> contextsShown(editor)));

        JpsContextSubPanel orders = IdeFixture.onEdt(() -> contextPanel(editor, "orders"));
        // The combo labelled by resource 72 offers a no-selection entry and then idstore.xml only.
        // credstore and the authenticators from PROVIDERS are not among its items.
        assertEquals(List.of("<no selection>", "idstore.xml"), IdeFixture.onEdt(
            () -> IdeFixture.items(IdeFixture.<JComboBox<?>>labelled(orders, SecArb.getString(72)))));
        IdeFixture.onEdt(() -> {
            IdeFixture.select(IdeFixture.<JComboBox<?>>labelled(orders, SecArb.getString(72)), "idstore.xml");
            IdeFixture.select(IdeFixture.<JComboBox<?>>labelled(orders, SecArb.getString(73)), "credstore");
            // A login instance is ticked by selecting its row and then firing the list's
            // toggleCheckBox action with a null event. The selection must come first because the
            // action is fired with nothing else to say which row it is for.
            CheckBoxList modules = IdeFixture.find(orders, CheckBoxList.class, l -> true);
            for (int i = 0; i < modules.getModel().getSize(); i++) {
                if ("digest.authenticator".equals(modules.getModel().getElementAt(i).toString()))
                    modules.setSelectedIndex(i);
            }
            modules.getActionMap().get("toggleCheckBox").actionPerformed(null);
            // The default is moved to orders before shop is deleted, and both steps run in the
            // same event-thread block. shop's delete button sits on the parent of its sub-panel
            // and is matched by its tooltip resource.
            IdeFixture.select(defaultContextCombo(editor), "orders");
            IdeFixture.find(contextPanel(editor, "shop").getParent(), JButton.class,
                            b -> SecArb.getString(68).equals(b.getToolTipText())).doClick();
        });

        // No save has run yet, so a clean node here shows that each of these edits wrote the file
        // as it happened.
        assertFalse(editor.getJpsConfigNode().isDirty(), "every change is saved at once");
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        assertEquals(List.of("orders"), IdeFixture.saved(jps, "//jpsContext/@name"));
        assertEquals(List.of("orders"), IdeFixture.saved(jps, "/jpsConfig/jpsContexts/@default"));
        // The refs are sorted, so the check does not depend on the order they are written in. The
        // expected three are the chosen credstore, the ticked digest.authenticator and the chosen
        // idstore.xml.
        List<String> refs = IdeFixture.saved(jps, "//jpsContext[@name = 'orders']/serviceInstanceRef/@ref");
        refs.sort(null);
        assertEquals(List.of("credstore", "digest.authenticator", "idstore.xml"), refs);
        assertEquals(List.of("orders"), IdeFixture.onEdt(() -> contextsShown(editor)));
        // The orders panel object taken before shop was deleted still reports idstore.xml as its
        // selection.
        assertEquals("idstore.xml", IdeFixture.onEdt(
            () -> String.valueOf(IdeFixture.<JComboBox<?>>labelled(orders, SecArb.getString(72)).getSelectedItem())));
    }

    /** The anonymous provider page enables and disables the anonymous provider. */
    @Test
    void anonymousProviderPageEnablesAndDisablesTheProvider() throws Exception {
        // The folder is kept so the same workspace can be started again later.
        Path folder = IdeFixture.newWorkspace("shop", "web");
        Workspace ws = IdeFixture.start(folder);
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        SecurityEditor editor = configureSecurity();
        IdeFixture.onEdt(() -> {
            // Tabs are chosen by title resource. The radio button clicked here is the one that
            // later must show as selected after the restart.
            JTabbedPane tabs = IdeFixture.find(gui(editor), JTabbedPane.class, t -> true);
            tabs.setSelectedIndex(tabs.indexOfTab(SecArb.getString(83)));
            IdeFixture.find(gui(editor), JRadioButton.class, b -> SecArb.getString(3).equals(b.getText())).doClick();
        });

        // Enabling writes three things: an ANONYMOUS provider, an instance named anonymous of it,
        // and references to that instance from two contexts, the workspace's shop and one named
        // anonymous.
        assertEquals(List.of("anonymous.provider"), IdeFixture.saved(jps, "//serviceProvider[@type = 'ANONYMOUS']/@name"));
        assertEquals(List.of("anonymous"), IdeFixture.saved(jps, "//serviceInstance[@provider = 'anonymous.provider']/@name"));
        assertEquals(List.of("shop", "anonymous"), IdeFixture.saved(jps, "//jpsContext[serviceInstanceRef/@ref = 'anonymous']/@name"));
        // shop's combo labelled by resource 75 now shows the anonymous instance.
        assertEquals("anonymous", IdeFixture.onEdt(() -> String.valueOf(
            IdeFixture.<JComboBox<?>>labelled(contextPanel(editor, "shop"), SecArb.getString(75)).getSelectedItem())));

        // Starting the folder again gives a new editor, which must read the enabled state from the
        // file.
        IdeFixture.start(folder);
        SecurityEditor again = configureSecurity();
        JRadioButton enabled = IdeFixture.onEdt(() -> IdeFixture.find(gui(again), JRadioButton.class,
                                                                       b -> SecArb.getString(3).equals(b.getText())));
        assertTrue(IdeFixture.onEdt(() -> enabled.isSelected()), "the page shows the saved choice after a restart");
        // Clicking the other radio button removes all three parts. An empty list means no matching
        // node is left in the saved file.
        IdeFixture.onEdt(() -> IdeFixture.find(gui(again), JRadioButton.class,
                                               b -> SecArb.getString(2).equals(b.getText())).doClick());
        assertEquals(List.of(), IdeFixture.saved(jps, "//serviceProvider[@type = 'ANONYMOUS']"));
        assertEquals(List.of(), IdeFixture.saved(jps, "//serviceInstance[@name = 'anonymous']"));
        assertEquals(List.of(), IdeFixture.saved(jps, "//serviceInstanceRef[@ref = 'anonymous']"));
    }

    /** Double-clicks the node in the navigator. */
    private static void openInNavigator(Node node) throws Exception {
        // Walks every visible row and compares each row's user object with the node by identity.
        // The cast assumes every row is a DefaultMutableTreeNode.
        IdeFixture.onEdt(() -> {
            JTree navigator = IdeFixture.find(Ide.getMainWindow().getContentPane(), JTree.class, t -> true);
            // A matching row gets one MOUSE_PRESSED event 5 pixels inside its bounds with a click
            // count of 2. A node that is in no visible row is not opened, and no error is raised.
            for (int row = 0; row < navigator.getRowCount(); row++) {
                if (((DefaultMutableTreeNode)navigator.getPathForRow(row).getLastPathComponent()).getUserObject() == node) {
                    Rectangle at = navigator.getRowBounds(row);
                    navigator.dispatchEvent(new MouseEvent(navigator, MouseEvent.MOUSE_PRESSED, 0, 0, at.x + 5,
                                                           at.y + 5, 2, false, MouseEvent.BUTTON1));
                }
            }
        });
    }

    /** A change of the text refreshes the Security editor, and its edits reach the text. */
    @Test
    void securityEditorAndTheFilesTextStayInStep() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        SecurityEditor editor = configureSecurity();
        JpsConfigNode node = editor.getJpsConfigNode();
        openInNavigator(node);
        // Opening the node from the navigator puts a code editor on its text in front, and the
        // test reads that editor here.
        CodeEditor source = IdeFixture.onEdt(() -> (CodeEditor)Ide.getMainWindow().getShownEditor());

        String opened = "<jpsContext name=\"typed\">";
        // Only the opening tag goes in, just before </jpsContexts>, so the text is no longer
        // well-formed.
        IdeFixture.onEdt(() -> source.getTextArea().insert(opened, source.getTextArea().getText().indexOf("</jpsContexts>")));
        // Typing reaches the node's text buffer only after a pause, so the test waits until the
        // buffer holds the tag before it switches editors.
        IdeFixture.waitUntil(() -> node.acquireTextBuffer().getString().contains(opened), "the typing pause");
        IdeFixture.onEdt(() -> Ide.getMainWindow().showEditor(editor));
        assertEquals(List.of("shop"), IdeFixture.onEdt(() -> contextsShown(editor)),
                     "a text that is not well-formed leaves the page as it was");

        IdeFixture.onEdt(() -> {
            Ide.getMainWindow().showEditor(source);
            // The closing tag is inserted right after the opening one, giving an empty typed
            // context and well-formed text again.
            source.getTextArea().insert("</jpsContext>", source.getTextArea().getText().indexOf(opened) + opened.length());
        });
        IdeFixture.waitUntil(() -> node.acquireTextBuffer().getString().contains("</jpsContext>"), "the typing pause");
        IdeFixture.onEdt(() -> Ide.getMainWindow().showEditor(editor));
        assertEquals(List.of("shop", "typed"), IdeFixture.onEdt(() -> contextsShown(editor)));
        assertEquals(List.of("shop", "typed"), IdeFixture.onEdt(() -> IdeFixture.items(defaultContextCombo(editor))));

        // A choice made in the Security editor is written into the node's text, so the code editor
        // shows the new default at once.
        IdeFixture.onEdt(() -> IdeFixture.select(defaultContextCombo(editor), "typed"));
        assertTrue(IdeFixture.onEdt(() -> source.getTextArea().getText()).contains("default=\"typed\""));
        // The node already held unsaved typing, so this edit is not saved on its own. After
        // saveAll the node is clean and the file has both contexts with typed as default.
        assertEquals(List.of("shop"), IdeFixture.saved(jps, "//jpsContext/@name"), "the node had unsaved text: nothing is saved yet");
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        assertFalse(node.isDirty());
        assertEquals(List.of("shop", "typed"), IdeFixture.saved(jps, "//jpsContext/@name"));
        assertEquals(List.of("typed"), IdeFixture.saved(jps, "/jpsConfig/jpsContexts/@default"));
    }

    /** SecurityEditor.addDefaultSettings: the workspace's name up to its first dot names the default context. */
    @Test
    void aFileWithoutADefaultGetsTheWorkspacesContextAndADefaultIsKept() throws Exception {
        // books.app is cut at its first dot, giving books, which matches a context already in the
        // file.
        Workspace books = IdeFixture.start(IdeFixture.newWorkspace("books.app", "web"));
        Path jps = writeJpsConfig(books, "  <jpsContexts>\n    <jpsContext name=\"orders\"/>\n"
                                         + "    <jpsContext name=\"books\"/>\n  </jpsContexts>\n");
        SecurityEditor editor = configureSecurity();
        // Since books exists, no context is added and only the default attribute is set and saved.
        assertEquals(List.of("orders", "books"), IdeFixture.saved(jps, "//jpsContext/@name"), "the existing context is used");
        assertEquals(List.of("books"), IdeFixture.saved(jps, "/jpsConfig/jpsContexts/@default"));
        assertEquals("books", IdeFixture.onEdt(() -> defaultContextCombo(editor).getSelectedItem()));

        Workspace music = IdeFixture.start(IdeFixture.newWorkspace("music", "web"));
        // This file already has a default, orders, which differs from the workspace name music. It
        // must be kept: the text is unchanged, the node is clean and the combo shows orders.
        Path kept = writeJpsConfig(music, "  <jpsContexts default=\"orders\">\n    <jpsContext name=\"orders\"/>\n"
                                          + "  </jpsContexts>\n");
        String before = IdeFixture.read(kept);
        SecurityEditor other = configureSecurity();
        assertEquals(before, IdeFixture.read(kept));
        assertFalse(other.getJpsConfigNode().isDirty());
        assertEquals("orders", IdeFixture.onEdt(() -> defaultContextCombo(other).getSelectedItem()));
    }

    /** JpsContextPage: deleting the default context takes it out of the file, the page and the default choice. */
    @Test
    void removingTheDefaultContextLeavesNoDefaultChosen() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        // orders is both a context and the default, and it is the one deleted below.
        Path jps = writeJpsConfig(ws, "  <jpsContexts default=\"orders\">\n    <jpsContext name=\"shop\"/>\n"
                                      + "    <jpsContext name=\"orders\"/>\n  </jpsContexts>\n");
        SecurityEditor editor = configureSecurity();
        IdeFixture.onEdt(() -> IdeFixture.find(contextPanel(editor, "orders").getParent(), JButton.class,
                                               b -> SecArb.getString(68).equals(b.getToolTipText())).doClick());

        assertEquals(List.of("shop"), IdeFixture.saved(jps, "//jpsContext/@name"));
        assertEquals(List.of("shop"), IdeFixture.onEdt(() -> contextsShown(editor)));
        assertEquals(List.of("shop"), IdeFixture.onEdt(() -> IdeFixture.items(defaultContextCombo(editor))));
        // The combo then lists only shop and selects nothing, so no remaining context is made the
        // default in place of the deleted one.
        assertNull(IdeFixture.onEdt(() -> defaultContextCombo(editor).getSelectedItem()));
    }

    /**
     * NodeBasedJpsConfigStorage: readers read the node's text, writers write into it and save it
     * only when it had no unsaved changes; the open Security editor shows what was written.
     */
    @Test
    void theStorageGoesThroughTheNodeAndSavesOnlyACleanNode() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        SecurityEditor editor = configureSecurity();
        JpsConfigNode node = editor.getJpsConfigNode();
        // Readers and writers are looked up by the node's URL from the global factory.
        JpsConfigStorageFactory storage = JpsConfigStorageFactory.getFactory();
        IdeFixture.onEdt(() -> {
            // The buffer is edited in place without saving, which leaves the node dirty.
            TextBuffer text = node.acquireTextBuffer();
            text.setString(text.getString().replace("</jpsContexts>", "<jpsContext name=\"brouillon-été\"/></jpsContexts>"));
        });
        assertTrue(node.isDirty());

        // The reader parses the unsaved buffer, not the file: it finds two contexts, the second
        // with the accented name intact.
        Document document = storage.getReader(node.getURL()).read();
        assertEquals(2, document.getElementsByTagName("jpsContext").getLength(), "the reader sees the unsaved text");
        assertEquals("brouillon-été", ((Element)document.getElementsByTagName("jpsContext").item(1)).getAttribute("name"));
        // A third context is added to the parsed document and written back through the writer on
        // the event thread.
        Element orders = document.createElement("jpsContext");
        orders.setAttribute("name", "orders");
        document.getElementsByTagName("jpsContexts").item(0).appendChild(orders);
        IdeFixture.onEdt(() -> storage.getWriter(node.getURL()).write(document));
        // Because the node was dirty, the writer leaves it dirty and the disk still holds only
        // shop. The open editor already lists all three contexts.
        assertTrue(node.isDirty());
        assertEquals(List.of("shop"), IdeFixture.saved(jps, "//jpsContext/@name"), "a node with unsaved changes is not saved");
        assertEquals(List.of("shop", "brouillon-été", "orders"), IdeFixture.onEdt(() -> contextsShown(editor)));

        // saveAll makes the node clean. The same document, with the added element renamed to
        // sales, is then written, and this time it reaches the disk at once.
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        orders.setAttribute("name", "sales");
        IdeFixture.onEdt(() -> storage.getWriter(node.getURL()).write(document));
        assertFalse(node.isDirty());
        assertEquals(List.of("shop", "brouillon-été", "sales"), IdeFixture.saved(jps, "//jpsContext/@name"), "a clean node is saved at once");
        assertEquals(List.of("shop", "brouillon-été", "sales"), IdeFixture.onEdt(() -> contextsShown(editor)));
    }
}
