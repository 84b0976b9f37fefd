/*
 * Checks the Entitlement Grants tab of the jazn-data.xml editor. Small string builders write an
 * application named shop into src/META-INF/jazn-data.xml, with permission sets and grants to
 * application roles. Each test drives the page's buttons, modal dialogs and check-box lists on the
 * EDT through IdeFixture. Most tests then save and inspect the written file. One test builds
 * entitlements from nothing, one exercises the three show filters, and one removes grants and
 * member resources.
 */
package oracle.jdevimpl.jazn.entitlements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.ide.model.Workspace;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.TitleBarComponent;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxList;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.junit.jupiter.api.Test;

/** The Entitlement Grants tab of the jazn-data.xml overview editor. */
class EntitlementsPageTest {
    /**
     * Principal class given to every role in grant() and expected in the saved grants.
     */
    private static final String APP_ROLE = "oracle.security.jps.service.policystore.ApplicationRole";

    /** The list under the title bar with this title. */
    private static JList<?> list(Container page, String title) {
        // Matches the title bar whose label is a JLabel with exactly this text, so titles that
        // merely contain it are ignored; the first JList inside that bar is returned.
        TitleBarComponent bar = IdeFixture.find(page, TitleBarComponent.class,
            t -> t.getLabel() instanceof JLabel && title.equals(((JLabel)t.getLabel()).getText()));
        return IdeFixture.find(bar, JList.class, l -> true);
    }

    /**
     * The directory is created first because Files.writeString does not create missing parents.
     */
    private static Path workspaceWith(String jaznData) throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        Files.createDirectories(folder.resolve("src/META-INF"));
        Files.writeString(folder.resolve("src/META-INF/jazn-data.xml"), jaznData);
        return folder;
    }

    /**
     * Wraps the given elements in a single application named shop, with an XML declaration in
     * front.
     */
    private static String application(String content) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jazn-data><policy-store><applications><application>"
            + "<name>shop</name>" + content + "</application></applications></policy-store></jazn-data>";
    }

    /**
     * A permission set with one member resource, untitled1PageDef of ExampleResourceType, allowing
     * view.
     */
    private static String entitlement(String name) {
        return "<permission-set><name>" + name + "</name><member-resources><member-resource>"
            + "<resource-name>web.pageDefs.untitled1PageDef</resource-name><type-name-ref>ExampleResourceType</type-name-ref>"
            + "<actions>view</actions></member-resource></member-resources></permission-set>";
    }

    /**
     * Builds one grant listing each role as an ApplicationRole principal and each entitlement as a
     * permission-set-ref; for example grant({"viewer"}, "A", "B") gives one principal and two
     * refs. Names are inserted without escaping.
     */
    private static String grant(String[] roles, String... entitlements) {
        StringBuilder xml = new StringBuilder("<grant><grantee><principals>");
        for (String role : roles)
            xml.append("<principal><name>").append(role).append("</name><class>").append(APP_ROLE).append("</class></principal>");
        xml.append("</principals></grantee><permission-set-refs>");
        for (String entitlement : entitlements)
            xml.append("<permission-set-ref><name>").append(entitlement).append("</name></permission-set-ref>");
        return xml.append("</permission-set-refs></grant>").toString();
    }

    @Test
    void createsEntitlementsWithResourcesAndRoleGrantsAndSavesThem() throws Exception {
        // The workspace starts with no jazn-data.xml, so every entitlement here is made in the
        // editor.
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        EntitlementsPanel page = IdeFixture.openTab("Entitlement Grants", EntitlementsPanel.class);
        JList<?> entitlements = list(page, "Entitlements");

        // Two clicks give the default names numbered 1 and 2, in the order they were added.
        IdeFixture.onEdt(() -> IdeFixture.click(page, "Add Entitlement"));
        IdeFixture.onEdt(() -> IdeFixture.click(page, "Add Entitlement"));
        assertEquals(List.of("entitlement 1", "entitlement 2"), IdeFixture.items(entitlements));

        // The harmless mistake: a name that another entitlement has.
        IdeFixture.select(entitlements, "entitlement 1");
        JTextField name = IdeFixture.labelled(page, "Name:");
        JTextField displayName = IdeFixture.labelled(page, "Display Name:");
        // Moving focus to Display Name commits the name. A duplicate is refused with a tooltip,
        // and the list keeps the old name.
        IdeFixture.type(name, "entitlement 2", displayName);
        assertEquals("The name \"entitlement 2\" is already in use.  Please enter a different name.",
                     IdeFixture.onEdt(() -> name.getToolTipText()));
        assertEquals(List.of("entitlement 1", "entitlement 2"), IdeFixture.items(entitlements));
        IdeFixture.type(name, "ViewPages", displayName);
        assertEquals(List.of("ViewPages", "entitlement 2"), IdeFixture.items(entitlements));

        // A member resource of the example type, with the action it lacks ticked.
        IdeFixture.later(() -> IdeFixture.click(page, "Add Member Resource"));
        JDialog resources = IdeFixture.awaitDialog("Select Resources");
        // The resource table is the one with two columns; rows are matched by the resource name in
        // column 1.
        JTable available = IdeFixture.onEdt(() -> IdeFixture.find(resources, JTable.class, t -> t.getColumnCount() == 2));
        // The example resources fill the table after the dialog opens, so the test waits for at
        // least one row.
        IdeFixture.waitUntil(() -> available.getRowCount() > 0, "the example resources");
        IdeFixture.onEdt(() -> {
            for (int row = 0; row < available.getRowCount(); row++)
                if ("web.pageDefs.untitled1PageDef".equals(available.getValueAt(row, 1)))
                    available.setRowSelectionInterval(row, row);
            IdeFixture.click(resources, "Add");
            IdeFixture.click(resources, "OK");
        });
        assertEquals(List.of("untitled1 (web.pageDefs)"), IdeFixture.items(list(page, "Member Resources")));
        JaznCheckBoxList actions = IdeFixture.onEdt(() -> IdeFixture.find(page, JaznCheckBoxList.class, l -> true));
        // Index 0 is edit; ticking it adds edit after the view the resource already had, which is
        // why the saved actions read view,edit.
        assertEquals(List.of("edit", "view"), IdeFixture.items(actions));
        IdeFixture.onEdt(() -> {
            actions.setSelectedIndex(0);
            actions.getActionMap().get("toggleCheckBox").actionPerformed(null);
        });

        // Granted to a new application role made in the role dialog.
        IdeFixture.onEdt(() -> {
            // Looks for the inner tabbed pane that has a Grants tab, not the editor's outer tabs.
            JTabbedPane tabs = IdeFixture.find(page, JTabbedPane.class, t -> t.indexOfTab("Grants") >= 0);
            tabs.setSelectedIndex(tabs.indexOfTab("Grants"));
        });
        // The dialogs nest: Select Application Roles opens Create Application Role, and the
        // created role is granted once Select closes with OK.
        IdeFixture.later(() -> IdeFixture.click(page, "Add Role Grant"));
        JDialog roles = IdeFixture.awaitDialog("Select Application Roles");
        IdeFixture.later(() -> IdeFixture.click(roles, "Add Application Role"));
        JDialog create = IdeFixture.awaitDialog("Create Application Role");
        IdeFixture.onEdt(() -> {
            IdeFixture.find(create, JTextField.class, f -> true).setText("viewer");
            IdeFixture.click(create, "OK");
        });
        IdeFixture.onEdt(() -> IdeFixture.click(roles, "OK"));
        assertEquals(List.of("viewer"), IdeFixture.items(list(page, "Granted To")));

        // Deleting the default-named entitlement leaves no name containing "entitlement" in the
        // saved file.
        IdeFixture.select(entitlements, "entitlement 2");
        IdeFixture.onEdt(() -> IdeFixture.click(page, "Delete Entitlement"));
        assertEquals(List.of("ViewPages"), IdeFixture.items(entitlements));

        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        String saved = IdeFixture.read(IdeFixture.metaInf(ws, "jazn-data.xml"));
        assertFalse(saved.contains("entitlement"), saved);
        // Whitespace is stripped so the layout of the saved file does not matter; display-name is
        // written from the shown label without any spaces.
        assertTrue(saved.replaceAll("\\s+", "").contains("<permission-set><name>ViewPages</name><member-resources><member-resource>"
            + "<resource-name>web.pageDefs.untitled1PageDef</resource-name><type-name-ref>ExampleResourceType</type-name-ref>"
            + "<display-name>untitled1(web.pageDefs)</display-name><actions>view,edit</actions>"), saved);
        assertTrue(saved.replaceAll("\\s+", "").contains("<grant><grantee><principals><principal><name>viewer</name><class>"
            + APP_ROLE + "</class></principal></principals></grantee><permission-set-refs><permission-set-ref>"
            + "<name>ViewPages</name></permission-set-ref></permission-set-refs></grant>"), saved);
    }

    /**
     * The list marks each entitlement with the status the three filters go by: granted to a role
     * other than test-all (key), granted to test-all only (key with asterisk), or not granted (lock).
     */
    @Test
    void theShowButtonsFilterEntitlementsWithGrantsWithoutGrantsAndWithTestAllGrantsOnly() throws Exception {
        // The test-all grant refers to TestOnly as "testonly", yet the filters count TestOnly as
        // granted, so the reference is matched regardless of case. Granted is also granted to
        // viewer, so it is not test-all only.
        IdeFixture.start(workspaceWith(application(
            "<permission-sets>" + entitlement("Granted") + entitlement("TestOnly") + entitlement("Ungranted")
            + "</permission-sets><jazn-policy>" + grant(new String[] { "test-all" }, "Granted", "testonly")
            + grant(new String[] { "viewer" }, "Granted") + "</jazn-policy>")));
        EntitlementsPanel page = IdeFixture.openTab("Entitlement Grants", EntitlementsPanel.class);
        JList<?> entitlements = list(page, "Entitlements");
        assertEquals(List.of("Granted", "TestOnly", "Ungranted"), IdeFixture.items(entitlements));

        // Turning off the without-grants filter hides Ungranted.
        IdeFixture.onEdt(() -> IdeFixture.click(page, JaznBundle.get("SHOW_ENTITLEMENTS_WITHOUT_GRANTS_ACTION")));
        assertEquals(List.of("Granted", "TestOnly"), IdeFixture.items(entitlements));
        // Turning off test-all-only then hides TestOnly; Granted stays because viewer holds it.
        IdeFixture.onEdt(() -> IdeFixture.click(page,
                                                JaznBundle.get("SHOW_ENTITLEMENTS_WITH_TEST_ALL_GRANTS_ONLY_ACTION")));
        assertEquals(List.of("Granted"), IdeFixture.items(entitlements));
        // The buttons toggle: with-grants goes off, then without-grants comes back on, leaving
        // Ungranted alone.
        IdeFixture.onEdt(() -> IdeFixture.click(page, JaznBundle.get("SHOW_ENTITLEMENTS_WITH_GRANTS_ACTION")));
        IdeFixture.onEdt(() -> IdeFixture.click(page, JaznBundle.get("SHOW_ENTITLEMENTS_WITHOUT_GRANTS_ACTION")));
        assertEquals(List.of("Ungranted"), IdeFixture.items(entitlements));
    }

    @Test
    void removesRoleGrantsAndMemberResources() throws Exception {
        // ViewPages has two member resources and is granted to viewer alone and, together with
        // Other, to editor.
        Workspace ws = IdeFixture.start(workspaceWith(application(
            "<permission-sets><permission-set><name>ViewPages</name><member-resources>"
            + "<member-resource><resource-name>web.pageDefs.untitled1PageDef</resource-name>"
            + "<type-name-ref>ExampleResourceType</type-name-ref><actions>view</actions></member-resource>"
            + "<member-resource><resource-name>web.pageDefs.untitled2PageDef</resource-name>"
            + "<type-name-ref>ExampleResourceType</type-name-ref><actions>view</actions></member-resource>"
            + "</member-resources></permission-set>" + entitlement("Other") + "</permission-sets><jazn-policy>"
            + grant(new String[] { "viewer" }, "ViewPages") + grant(new String[] { "editor" }, "ViewPages", "Other")
            + "</jazn-policy>")));
        EntitlementsPanel page = IdeFixture.openTab("Entitlement Grants", EntitlementsPanel.class);
        IdeFixture.select(list(page, "Entitlements"), "ViewPages");
        JList<?> granted = list(page, "Granted To");
        // The grantees show sorted, editor before viewer, although viewer's grant comes first in
        // the file.
        assertEquals(List.of("editor", "viewer"), IdeFixture.items(granted));

        IdeFixture.select(granted, "viewer");
        IdeFixture.onEdt(() -> IdeFixture.click(page, "Delete Role Grant"));
        IdeFixture.select(granted, "editor");
        IdeFixture.onEdt(() -> IdeFixture.click(page, "Delete Role Grant"));
        // Once both are deleted, viewer's grant is gone; editor's grant survives holding only
        // Other, as the saved check shows.
        assertEquals(List.of(), IdeFixture.items(granted));

        // Clearing an action of the second member resource keeps that resource selected.
        JList<?> members = list(page, "Member Resources");
        // These resources have no display-name in the file, so they are listed by their resource
        // names.
        IdeFixture.select(members, "web.pageDefs.untitled2PageDef");
        JaznCheckBoxList actions = IdeFixture.onEdt(() -> IdeFixture.find(page, JaznCheckBoxList.class, l -> true));
        // The index is looked up because the position of view depends on the order of the type's
        // actions.
        int view = IdeFixture.items(actions).indexOf("view");
        IdeFixture.onEdt(() -> {
            actions.setSelectedIndex(view);
            actions.getActionMap().get("toggleCheckBox").actionPerformed(null);
        });
        // Unticking view kept untitled2 selected, so Delete removes untitled2.
        IdeFixture.onEdt(() -> IdeFixture.click(page, "Delete Member Resource"));
        assertEquals(List.of("web.pageDefs.untitled1PageDef"), IdeFixture.items(members));

        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        // Whitespace is removed so the substring checks do not depend on the file's formatting.
        String saved = IdeFixture.read(IdeFixture.metaInf(ws, "jazn-data.xml")).replaceAll("\\s+", "");
        // viewer must be absent everywhere; its only grant was removed as a whole.
        assertFalse(saved.contains("viewer"), saved);
        assertFalse(saved.contains("untitled2"), saved);
        assertTrue(saved.contains("<resource-name>web.pageDefs.untitled1PageDef</resource-name>"
            + "<type-name-ref>ExampleResourceType</type-name-ref><actions>view</actions>"), saved);
        // editor's grant remains, now referring to Other only.
        assertTrue(saved.contains("<principal><name>editor</name><class>" + APP_ROLE + "</class></principal></principals>"
            + "</grantee><permission-set-refs><permission-set-ref><name>Other</name></permission-set-ref></permission-set-refs>"),
            saved);
    }
}
