/*
 * Tests the Application Roles tab end to end and holds the helpers the other application-role
 * tests share: writing and reading jazn-data.xml, opening the tab, picking Add menu entries,
 * ticking rows in select dialogs, selecting and printing the role tree, and finding detail
 * components. Most helpers run their Swing work through IdeFixture.onEdt, while menu clicks that
 * may open a modal dialog go through pick's later call; the dialog is then fetched with
 * awaitDialog and closed by check. The first test builds, nests, maps, renames, saves and deletes
 * roles in one sequence, each step relying on the state the previous one left. The second checks
 * which roles the Select Roles dialog offers.
 */
package oracle.jdevimpl.jazn.approles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;

import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.ide.controls.MenuToolButton;
import oracle.jdevimpl.jazn.ValidatedTextField;

import org.junit.jupiter.api.Test;

/** The Application Roles tab of the jazn-data.xml overview editor, from the program's start. */
class ApplicationRolesPageTest {
    /**
     * Class name of an application role principal, used for app roles and role-typed members;
     * package-visible so the other application-role tests share it.
     */
    static final String ROLE = "oracle.security.jps.service.policystore.ApplicationRole";

    @Test
    void addNestMapRenameAndDeleteApplicationRoles() throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        writeJaznData(folder, "<jazn-data><jazn-realm><realm><name>jazn.com</name>"
                      + "<users><user><name>alice</name></user></users>"
                      + "<roles><role><name>staff</name></role></roles></realm></jazn-realm></jazn-data>");
        ApplicationRolesPanel page = openPage(folder);

        // The first new role takes the default name NewApplicationRole and the second, added
        // through the at Root Level submenu entry, NewApplicationRole1.
        add(page, "Add New Role");
        add(page, "Add New Role", "at Root Level");
        select(page, "NewApplicationRole");
        // Adding NewApplicationRole1 as an existing role of the selected role nests it under that
        // role in the tree, and the saved file later shows NewApplicationRole1 holding its parent
        // as a member.
        add(page, "Add Existing Roles...");
        check("Select Roles", "NewApplicationRole1");
        assertEquals("anonymous-role\nauthenticated-role\nNewApplicationRole\n  NewApplicationRole1\n", tree(page));

        select(page, "NewApplicationRole");
        // A realm user and an enterprise role are mapped, and the member list shows them in the
        // order they were added.
        addMember(page, "Add User");
        check("Select Users", "alice");
        addMember(page, "Add Enterprise Role");
        check("Select Enterprise Roles", "staff");
        assertEquals("[alice, staff]", IdeFixture.onEdt(() -> members(page)));

        ValidatedTextField name = detail(page, ValidatedTextField.class);
        JTree roleTree = page.getMasterTree().getTree();
        // A name used by another role, differing only in case, is refused and the tree keeps the
        // old name; the valid name then clears the error.
        IdeFixture.type(name, "newapplicationrole1", roleTree);
        assertEquals("The name \"newapplicationrole1\" is already in use.  Please enter a different name.",
                     IdeFixture.onEdt(() -> name.getToolTipText()));
        assertTrue(tree(page).contains("NewApplicationRole\n"));
        IdeFixture.type(name, "manager", roleTree);
        assertFalse(IdeFixture.onEdt(() -> name.hasError()));
        // The description is committed the same way, by moving focus to the tree.
        IdeFixture.type(detail(page, JTextArea.class), "Runs the shop", roleTree);
        assertEquals("anonymous-role\nauthenticated-role\nmanager\n  NewApplicationRole1\n", tree(page));

        // The saved members carry different principal classes for the user and the enterprise
        // role, and the nested role now names manager as its member.
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        String saved = saved(folder);
        assertTrue(saved.contains("<policy-store><applications><application><name>shop</name><app-roles>"
                                  + "<app-role><name>manager</name><class>" + ROLE + "</class>"
                                  + "<description>Runs the shop</description><members>"
                                  + member("alice", "oracle.security.jps.internal.core.principals.JpsXmlUserImpl")
                                  + member("staff", "oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl")
                                  + "</members></app-role>"
                                  + "<app-role><name>NewApplicationRole1</name><class>" + ROLE + "</class><members>"
                                  + member("manager", ROLE) + "</members></app-role></app-roles>"), saved);

        select(page, "NewApplicationRole1");
        // Deleting the nested role leaves manager as a root role with no child, and the saved file
        // drops every trace of the deleted role.
        IdeFixture.onEdt(() -> IdeFixture.click(page, "Delete"));
        assertEquals("anonymous-role\nauthenticated-role\nmanager\n", tree(page));
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        saved = saved(folder);
        assertFalse(saved.contains("NewApplicationRole1"), saved);
        assertTrue(saved.contains("<app-roles><app-role><name>manager</name>"), saved);
    }

    /** CandidateMemberListModel: a role that holds the chosen role directly is not offered, also when it holds it through another role. */
    @Test
    void rolesThatHoldTheChosenRoleAreNotOffered() throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        writeJaznData(folder, "<jazn-data><policy-store><applications><application><name>shop</name><app-roles>"
                      + appRole("clerk") + appRole("supervisor", "clerk") + appRole("manager", "clerk", "supervisor")
                      + appRole("cashier") + "</app-roles></application></applications></policy-store></jazn-data>");
        ApplicationRolesPanel page = openPage(folder);
        // Of the three other roles only cashier has no path to clerk, so the dialog must list that
        // single role.
        select(page, "clerk");
        add(page, "Add Existing Roles...");
        JDialog dialog = IdeFixture.awaitDialog("Select Roles");
        assertEquals("[cashier]", IdeFixture.onEdt(() -> {
            // Column 1 of the model holds the role name; reading through getModel gives model
            // order whatever the view does.
            JTable table = IdeFixture.find(dialog.getContentPane(), JTable.class, t -> true);
            List<Object> offered = new ArrayList<>();
            for (int row = 0; row < table.getRowCount(); row++)
                offered.add(table.getModel().getValueAt(row, 1));
            // The dialog is disposed rather than confirmed, so nothing is added.
            dialog.dispose();
            return offered.toString();
        }));
    }

    /**
     * One role-typed member per given name; with no names it still writes an empty members
     * element.
     */
    static String appRole(String name, String... members) {
        StringBuilder role = new StringBuilder("<app-role><name>" + name + "</name><class>" + ROLE + "</class><members>");
        for (String member : members)
            role.append(member(member, ROLE));
        return role.append("</members></app-role>").toString();
    }

    static String member(String name, String memberClass) {
        return "<member><name>" + name + "</name><class>" + memberClass + "</class></member>";
    }

    /** The saved jazn-data.xml without the blanks between elements. */
    static String saved(Path folder) throws Exception {
        // The regex removes whitespace only between a > and the next <, so blanks inside element
        // text, such as a description, are kept.
        return IdeFixture.read(jaznData(folder)).replaceAll(">\\s+<", "><");
    }

    static void writeJaznData(Path folder, String xml) throws Exception {
        // Creates src/META-INF when absent, then writes an XML declaration, the given XML and a
        // newline, replacing any earlier file.
        Files.createDirectories(folder.resolve("src/META-INF"));
        Files.writeString(jaznData(folder), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml + "\n");
    }

    static Path jaznData(Path folder) {
        return folder.resolve("src/META-INF/jazn-data.xml");
    }

    /** Starts the program on the folder and chooses Secure > Application Roles on the workspace. */
    static ApplicationRolesPanel openPage(Path folder) throws Exception {
        IdeFixture.start(folder);
        return IdeFixture.openTab("Application Roles", ApplicationRolesPanel.class);
    }

    /** Picks an entry (or an entry of its submenu) of the role tree's Add menu. */
    static void add(ApplicationRolesPanel page, String... entry) throws Exception {
        // The role tree's Add button is looked up as a MenuToolButton inside the master tree's
        // component.
        pick(IdeFixture.onEdt(() -> IdeFixture.find((Container)page.getMasterTree().getComponent(),
                                                    MenuToolButton.class, b -> true)), entry);
    }

    /** Picks an entry of the Add menu of the role's mapped users and roles. */
    static void addMember(ApplicationRolesPanel page, String entry) throws Exception {
        pick(detail(page, MenuToolButton.class), entry);
    }

    /** Later, as the entry may open a modal dialog. */
    private static void pick(MenuToolButton button, String... entry) throws Exception {
        IdeFixture.later(() -> {
            // The click builds the popup; the top entry is matched on its text, and for a two-part
            // entry it is cast to JMenu and replaced by the submenu item whose text matches. The
            // popup is hidden before the chosen item is clicked.
            button.doClick();
            JMenuItem item = IdeFixture.find(button.getPopupMenu(), JMenuItem.class, m -> entry[0].equals(m.getText()));
            if (entry.length > 1)
                for (Component sub : ((JMenu)item).getMenuComponents())
                    if (entry[1].equals(((JMenuItem)sub).getText()))
                        item = (JMenuItem)sub;
            button.getPopupMenu().setVisible(false);
            item.doClick();
        });
        // An empty task sent through onEdt after the later call, so pick returns only once that
        // task has run.
        IdeFixture.onEdt(() -> { });
    }

    /** Ticks the named rows of the select dialog and presses OK. */
    static void check(String title, String... names) throws Exception {
        // For each name, column 0 of the model is set to TRUE on every row whose column 1 equals
        // it, so an unknown name ticks nothing.
        JDialog dialog = IdeFixture.awaitDialog(title);
        IdeFixture.onEdt(() -> {
            JTable table = IdeFixture.find(dialog.getContentPane(), JTable.class, t -> true);
            for (String name : names)
                for (int row = 0; row < table.getRowCount(); row++)
                    if (name.equals(table.getModel().getValueAt(row, 1)))
                        table.getModel().setValueAt(Boolean.TRUE, row, 0);
            IdeFixture.click(dialog, "OK");
        });
        // Waits until the dialog is gone, so the next step sees what OK added.
        IdeFixture.waitUntil(() -> !dialog.isShowing(), "dialog " + title + " to close");
    }

    static void select(ApplicationRolesPanel page, String name) throws Exception {
        IdeFixture.onEdt(() -> {
            JTree tree = page.getMasterTree().getTree();
            // Expanding a row inserts its children right after it, and the loop re-reads
            // getRowCount, so nested levels are expanded too.
            for (int row = 0; row < tree.getRowCount(); row++)
                tree.expandRow(row);
            // Selects the first row whose label equals the name exactly; when none does it fails
            // with the tree as printed.
            for (int row = 0; row < tree.getRowCount(); row++)
                if (name.equals(tree.getPathForRow(row).getLastPathComponent().toString())) {
                    tree.setSelectionRow(row);
                    return;
                }
            throw new AssertionError("No role " + name + " in\n" + tree(page));
        });
    }

    /** The role tree as shown, fully expanded, two spaces per level. */
    static String tree(ApplicationRolesPanel page) throws Exception {
        return IdeFixture.onEdt(() -> {
            JTree tree = page.getMasterTree().getTree();
            StringBuilder text = new StringBuilder();
            for (int row = 0; row < tree.getRowCount(); row++)
                tree.expandRow(row);
            for (int row = 0; row < tree.getRowCount(); row++)
                text.append("  ".repeat(tree.getPathForRow(row).getPathCount() - 2))
                    .append(tree.getPathForRow(row).getLastPathComponent()).append('\n');
            return text.toString();
        });
    }

    static String members(ApplicationRolesPanel page) {
        // Takes a JList found in the detail panel as the mapped users and roles; it does no onEdt
        // call of its own, so callers wrap it in one.
        return IdeFixture.items(IdeFixture.find((Container)page.getDetailPanel().getComponent(), JList.class,
                                                l -> true)).toString();
    }

    static <T extends Component> T detail(ApplicationRolesPanel page, Class<T> type) throws Exception {
        // Returns a component of the given type found in the detail panel, such as the name field,
        // the description area, the grants table or the members' Add button.
        return IdeFixture.onEdt(() -> IdeFixture.find((Container)page.getDetailPanel().getComponent(), type, c -> true));
    }
}
