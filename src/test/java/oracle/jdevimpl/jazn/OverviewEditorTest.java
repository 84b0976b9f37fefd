/*
 * Exercises the jazn-data.xml overview editor of a started workspace through the Secure menu
 * items, File Save, a restart and an auto-grant event. Each test reaches the open editor with
 * JaznDataEditor.findInstance and inspects its tabbed panel, and getJaznDataNode reports whether
 * unsaved changes remain. The restart test reuses the same folder, so the second start reads what
 * the first one saved.
 */
package oracle.jdevimpl.jazn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import java.util.List;

import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.jdeveloper.jazn.resourcegrants.AutoGrantEvent;
import oracle.ide.model.Workspace;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.junit.jupiter.api.Test;

/** The overview editor of jazn-data.xml: opening, saving and reloading, auto grants. */
class OverviewEditorTest {
    /**
     * Finds the editor's JTabbedPane (the predicate accepts any) and returns the title at the
     * selected index, so the check follows the selection whatever the number of tabs.
     */
    private static String selectedTab(JaznDataEditor editor) throws Exception {
        return IdeFixture.onEdt(() -> {
            JTabbedPane tabs = IdeFixture.find(editor.getJaznDataTabbedPanePanel(), JTabbedPane.class, t -> true);
            return tabs.getTitleAt(tabs.getSelectedIndex());
        });
    }

    /** The Secure items open the overview editor of the workspace's jazn-data.xml on their tab. */
    @Test
    void secureItemsCreateTheFileAndOpenOneEditorOnTheChosenTab() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        Path jaznData = IdeFixture.metaInf(ws, "jazn-data.xml");
        // The file is absent before the first Secure item, so the item itself must create it.
        assertFalse(Files.exists(jaznData));

        IdeFixture.secure("Users");
        assertTrue(Files.exists(jaznData));
        JaznDataEditor editor = JaznDataEditor.findInstance(ws);
        assertEquals(JaznBundle.get("TABNAME_USERS"), selectedTab(editor));

        IdeFixture.secure("Groups");
        // The second item must reuse the open editor, checked by identity with assertSame, and
        // only switch its tab; Groups selects the Enterprise Roles tab.
        assertSame(editor, JaznDataEditor.findInstance(ws));
        assertEquals(JaznBundle.get("TABNAME_ENTERPRISE_ROLES"), selectedTab(editor));
        IdeFixture.secure("Entitlement Grants");
        assertEquals(JaznBundle.get("TABNAME_ENTITLEMENT_GRANTS"), selectedTab(editor));
    }

    private static List<String> shownUsers(Workspace ws) throws Exception {
        // Reads the only showing JList of the editor's tabs, which on the Users tab is the user
        // list.
        return IdeFixture.onEdt(() -> IdeFixture.items(IdeFixture.find(
            JaznDataEditor.findInstance(ws).getJaznDataTabbedPanePanel(), JList.class, l -> l.isShowing())));
    }

    /** A change saved with File > Save is in the file and shows again after a restart. */
    @Test
    void savedChangesShowAgainAfterARestart() throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        Workspace ws = IdeFixture.start(folder);
        IdeFixture.secure("Users");
        String newUser = JaznBundle.get("USERS_LIST_NEW_USER_ACTION");
        IdeFixture.onEdt(() -> {
            // Two clicks on the new-user action add two users, each of which must then appear in
            // the saved file and again after the restart.
            IdeFixture.click(JaznDataEditor.findInstance(ws).getJaznDataTabbedPanePanel(), newUser);
            IdeFixture.click(JaznDataEditor.findInstance(ws).getJaznDataTabbedPanePanel(), newUser);
        });
        List<String> added = shownUsers(ws);
        assertEquals(2, added.size());
        assertTrue(JaznDataEditor.getJaznDataNode(ws).isDirty());

        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        assertFalse(JaznDataEditor.getJaznDataNode(ws).isDirty());
        String saved = IdeFixture.read(IdeFixture.metaInf(ws, "jazn-data.xml"));
        // Each name is searched between > and <, so it has to be the whole text of an element and
        // not part of a longer one.
        for (String user : added)
            assertTrue(saved.contains(">" + user + "<"), saved);

        // Starting again on the same folder rebuilds the editor from disk, and the list must match
        // in order as well as in content.
        Workspace again = IdeFixture.start(folder);
        IdeFixture.secure("Users");
        assertEquals(added, shownUsers(again));
    }

    /** An auto grant writes the grant and its application role, saves, and the open editor shows it. */
    @Test
    void autoGrantIsSavedAndShownInTheOpenEditor() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        IdeFixture.secure("Application Roles");
        // Fires an auto grant of the view action on the pages.home region permission to the viewer
        // application role while the Application Roles tab is open.
        IdeFixture.onEdt(() -> AutoGrantEvent.fireAutoGrant(ws, "oracle.security.jps.service.policystore.ApplicationRole",
            "viewer", "oracle.adf.share.security.authorization.RegionPermission", "pages.home", "view"));

        String saved = IdeFixture.read(IdeFixture.metaInf(ws, "jazn-data.xml"));
        assertTrue(saved.contains("<name>viewer</name>"), saved);
        assertTrue(saved.contains("pages.home") && saved.contains("RegionPermission") && saved.contains("view"), saved);
        // The event writes and saves on its own: the file already holds the role and the
        // permission, and the node is not dirty, although the test never saves.
        assertFalse(JaznDataEditor.getJaznDataNode(ws).isDirty());
        assertTrue(IdeFixture.onEdt(() -> !IdeFixture.findAll(JaznDataEditor.findInstance(ws).getJaznDataTabbedPanePanel(),
            JTree.class, t -> t.isShowing() && treeShows(t, "viewer")).isEmpty()));
    }

    /**
     * Scans only the rows the tree currently has, since getRowCount counts visible rows; a label
     * under a collapsed node is not seen, and matching by contains also accepts a longer label.
     */
    private static boolean treeShows(JTree tree, String text) {
        for (int row = 0; row < tree.getRowCount(); row++) {
            if (tree.getPathForRow(row).getLastPathComponent().toString().contains(text))
                return true;
        }
        return false;
    }
}
