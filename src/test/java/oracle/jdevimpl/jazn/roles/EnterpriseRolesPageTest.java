/*
 * Drives the Groups tab of the jazn-data.xml editor through its Swing components and checks both
 * the lists on screen and the XML written by Save All. Each test first writes a workspace whose
 * jazn-data.xml holds the given realm and policy-store fragments, then starts the IDE on it and
 * opens the tab; the page only exists after that start. The static helpers wrap the recurring
 * steps: choosing an entry of the Add User or Role menu button, checking rows in the select
 * dialog, reading rows and clicking a table header. They read and change Swing state inside
 * IdeFixture.onEdt.
 */
package oracle.jdevimpl.jazn.roles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.ide.model.Workspace;

import org.junit.jupiter.api.Test;

/** The Enterprise Roles (Groups) tab of the jazn-data.xml overview editor. */
class EnterpriseRolesPageTest {
    /**
     * Creates two roles, tries a name that a user already has, then renames and describes the
     * selected role. It adds a user and a role as members, removes the role member, deletes the
     * other role and checks what is saved.
     */
    @Test
    void addRenameDescribeDeleteRolesAndTheirMembers() throws Exception {
        Workspace ws = IdeFixture.start(workspace("shop", "<users><user><name>alice</name></user></users>"));
        EnterpriseRolesPanel page = IdeFixture.openTab("Groups", EnterpriseRolesPanel.class);

        // Each click adds a role; the second gets the suffix 1 because NewRole is taken, and it
        // stays selected for the edits below.
        IdeFixture.onEdt(() -> IdeFixture.click(page, "New Role"));
        IdeFixture.onEdt(() -> IdeFixture.click(page, "New Role"));
        assertEquals(List.of("NewRole", "NewRole1"), IdeFixture.items(page.getMasterList().getList()));

        // NewRole1 is selected: a name taken by a user is refused with its message, then it is renamed.
        JTextComponent name = IdeFixture.labelled(page, "Name:");
        JTextComponent description = IdeFixture.labelled(page, "Description:");
        // The refused name is not applied: the reason appears as the name field's tooltip, and the
        // master list below still shows NewRole1.
        IdeFixture.type(name, "alice", description);
        assertEquals("The name \"alice\" has been used for another user or role.  Please enter a different name.",
                     name.getToolTipText());
        assertEquals(List.of("NewRole", "NewRole1"), IdeFixture.items(page.getMasterList().getList()));
        IdeFixture.type(name, "managers", description);
        IdeFixture.type(description, "Shop managers", name);
        // Only the second entry changes, so the rename acts on the selected role in place.
        assertEquals(List.of("NewRole", "managers"), IdeFixture.items(page.getMasterList().getList()));

        JList members = membersList(page);
        // NewRole may join managers because neither role holds the other, directly or through
        // another role.
        checkInDialog(page, "Add User", "Select Users", "alice");
        checkInDialog(page, "Add Enterprise Role", "Select Enterprise Roles", "NewRole");
        assertEquals(List.of("alice", "NewRole"), IdeFixture.items(members));

        IdeFixture.onEdt(() -> {
            // Index 1 is NewRole, since members keep the order in which they were added.
            members.setSelectedIndex(1);
            IdeFixture.click(page, "Remove User or Role");
        });
        assertEquals(List.of("alice"), IdeFixture.items(members));

        IdeFixture.onEdt(() -> {
            // NewRole is no longer a member of managers at this point, so deleting it touches only
            // the role list.
            page.getMasterList().selectListItem("NewRole");
            IdeFixture.click(page, "Delete Role");
        });
        assertEquals(List.of("managers"), IdeFixture.items(page.getMasterList().getList()));

        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        String saved = IdeFixture.read(IdeFixture.metaInf(ws, "jazn-data.xml"));
        assertFalse(saved.contains("NewRole"), saved);
        // Stripping all whitespace makes the match independent of the file's layout, but it also
        // removes the space inside the description, hence Shopmanagers.
        assertTrue(saved.replaceAll("\\s", "").contains("<role><name>managers</name>"
            + "<description>Shopmanagers</description><members><member><type>user</type><name>alice</name>"
            + "</member></members></role>"), saved);
    }

    /**
     * Renames a role that is nested two levels deep and is also held by an application role. It
     * then deletes the role and checks that every reference follows the change in the saved file.
     */
    @Test
    void renamingAndDeletingARoleUpdatesTheOtherRolesAndTheApplicationRoles() throws Exception {
        // The member type that marks a nested enterprise role, as opposed to a user.
        String role = "<type>role</type>";
        Workspace ws = IdeFixture.start(workspace("bank",
            "<roles><role><name>clerks</name></role>"
            + "<role><name>staff</name><members><member>" + role + "<name>clerks</name></member></members></role>"
            + "<role><name>all</name><members><member>" + role + "<name>staff</name></member>"
            + "<member>" + role + "<name>clerks</name></member></members></role></roles>",
            "<policy-store><applications><application><name>bank</name><app-roles><app-role>"
            + "<name>tellers</name><class>oracle.security.jps.service.policystore.ApplicationRole</class>"
            + "<members><member><class>oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl</class>"
            + "<name>clerks</name></member></members></app-role></app-roles></application></applications>"
            + "</policy-store>"));
        // Kept so that the file can be read again after each save.
        Path file = IdeFixture.metaInf(ws, "jazn-data.xml");
        EnterpriseRolesPanel page = IdeFixture.openTab("Groups", EnterpriseRolesPanel.class);
        JList members = membersList(page);

        IdeFixture.onEdt(() -> page.getMasterList().selectListItem("clerks"));
        IdeFixture.type(IdeFixture.labelled(page, "Name:"), "cashiers", IdeFixture.labelled(page, "Description:"));
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        String saved = IdeFixture.read(file).replaceAll("\\s", "");
        assertFalse(saved.contains("clerks"), saved);
        // the role itself, its place in staff and in all, and its place in the application role
        assertEquals(4, saved.split("<name>cashiers</name>").length - 1, saved);
        IdeFixture.onEdt(() -> page.getMasterList().selectListItem("all"));
        // The file lists staff before clerks under all, yet the list shows cashiers first, so this
        // list does not follow the file order.
        assertEquals(List.of("cashiers", "staff"), IdeFixture.items(members));

        IdeFixture.onEdt(() -> {
            page.getMasterList().selectListItem("cashiers");
            IdeFixture.click(page, "Delete Role");
        });
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        saved = IdeFixture.read(file).replaceAll("\\s", "");
        assertFalse(saved.contains("cashiers"), saved);
        // The role that held only cashiers keeps an empty members element rather than losing it.
        assertTrue(saved.contains("<role><name>staff</name><members/></role>"), saved);
        assertTrue(saved.contains("<name>tellers</name><class>oracle.security.jps.service.policystore.ApplicationRole"
                                  + "</class><members/>"), saved);
        assertEquals(List.of("all", "staff"), IdeFixture.items(page.getMasterList().getList()));
        IdeFixture.onEdt(() -> page.getMasterList().selectListItem("all"));
        assertEquals(List.of("staff"), IdeFixture.items(members));
    }

    @Test
    void aRoleIsOfferedAsMemberOnlyWhenItIsNeitherAnAncestorNorADescendant() throws Exception {
        // all holds staff (named in another case), staff holds clerks; guests stands apart
        String role = "<type>role</type>";
        // The member of all is spelled Staff, while the role is staff. For staff to be offered
        // only guests, all must count as its ancestor, so the ancestor check ignores letter case.
        IdeFixture.start(workspace("club",
            "<roles><role><name>all</name><members><member>" + role + "<name>Staff</name></member></members>"
            + "</role>"
            + "<role><name>staff</name><members><member>" + role + "<name>clerks</name></member></members></role>"
            + "<role><name>clerks</name></role><role><name>guests</name></role></roles>"));
        EnterpriseRolesPanel page = IdeFixture.openTab("Groups", EnterpriseRolesPanel.class);

        // For staff, all is an ancestor and clerks a descendant; for clerks, staff and all are
        // ancestors.
        assertEquals(List.of("guests"), offeredRoles(page, "staff"));
        assertEquals(List.of("guests"), offeredRoles(page, "clerks"));
        // The role itself is never offered, and the other three come in name order.
        assertEquals(List.of("all", "clerks", "staff"), offeredRoles(page, "guests"));
    }

    /**
     * Checks the select dialog's header: clicking column 0 toggles every check box, while clicking
     * the other columns sorts the rows. It also checks that row indexes follow the sorted view
     * when a row is checked and OK adds it.
     */
    @Test
    void theSelectDialogChecksAllRowsFromItsHeaderAndSortsByTheClickedColumn() throws Exception {
        IdeFixture.start(workspace("club",
            "<users><user><name>bob</name><display-name>Max</display-name></user>"
            + "<user><name>carol</name><display-name>Amy</display-name></user>"
            + "<user><name>dave</name><display-name>Zed</display-name></user>"
            + "<user><name>erin</name></user></users>"
            + "<roles><role><name>team</name><members><member><type>user</type><name>erin</name></member>"
            + "</members></role></roles>"));
        EnterpriseRolesPanel page = IdeFixture.openTab("Groups", EnterpriseRolesPanel.class);
        JDialog dialog = IdeFixture.openFromMenuButton(page, "Add User or Role", "Add User", "Select Users");
        JTable table = IdeFixture.onEdt(() -> IdeFixture.find(dialog, JTable.class, t -> true));
        // The header renderer of column 0 is the select-all check box, so its state can be read
        // straight from it.
        JCheckBox selectAll = IdeFixture.onEdt(() -> (JCheckBox)table.getColumnModel().getColumn(0)
                                                                     .getHeaderRenderer());
        AbstractButton ok = IdeFixture.onEdt(() -> IdeFixture.find(dialog, AbstractButton.class,
                                                                   b -> "OK".equals(b.getText())));

        // erin is a member already; the rows come sorted by name
        assertEquals(List.of("bob:false", "carol:false", "dave:false"), rows(table));
        // OK stays disabled while no row is checked.
        assertFalse(ok.isEnabled());
        // A click on the check column's header checks every row instead of sorting.
        clickHeader(table, 0);
        assertEquals(List.of("bob:true", "carol:true", "dave:true"), rows(table));
        assertTrue(selectAll.isSelected());
        assertTrue(ok.isEnabled());
        IdeFixture.onEdt(() -> IdeFixture.checkRow(table, 1));
        // Unchecking a single row clears the header box again.
        assertFalse(selectAll.isSelected());

        clickHeader(table, 1);
        // The rows were in ascending name order, so the first click on the name column reverses
        // them: bob, carol, dave becomes dave, carol, bob.
        assertEquals(List.of("dave:true", "carol:false", "bob:true"), rows(table));
        clickHeader(table, 2);
        // Column 2 holds display names: Amy (carol), Max (bob) and Zed (dave) in ascending order.
        // A second click on the same column reverses them.
        assertEquals(List.of("carol:false", "bob:true", "dave:true"), rows(table));
        clickHeader(table, 2);
        assertEquals(List.of("dave:true", "bob:true", "carol:false"), rows(table));

        clickHeader(table, 0);
        // The header checks every row when one is unchecked, and the current sort order is kept.
        assertEquals(List.of("dave:true", "bob:true", "carol:true"), rows(table));
        clickHeader(table, 0);
        // When every row is already checked, the header unchecks them all.
        assertEquals(List.of("dave:false", "bob:false", "carol:false"), rows(table));
        assertFalse(ok.isEnabled());
        IdeFixture.onEdt(() -> {
            // Row 2 in the current view is carol, so row indexes refer to the sorted view.
            IdeFixture.checkRow(table, 2);
            ok.doClick();
        });
        IdeFixture.waitUntil(() -> !dialog.isShowing(), "dialog closed");
        JList members = membersList(page);
        // The newly added member goes after the existing one, erin.
        assertEquals(List.of("erin", "carol"), IdeFixture.items(members));
    }

    /** Each row as "name:checked". */
    static List<String> rows(JTable table) throws Exception {
        // JTable.getValueAt takes view indexes, so the result follows the current sort. Column 1
        // holds the name and column 0 the Boolean check state, which prints as true or false.
        return IdeFixture.onEdt(() -> {
            List<String> rows = new ArrayList<>();
            for (int row = 0; row < table.getRowCount(); row++)
                rows.add(table.getValueAt(row, 1) + ":" + table.getValueAt(row, 0));
            return rows;
        });
    }

    /** A mouse click on the header cell of the column. */
    static void clickHeader(JTable table, int column) throws Exception {
        IdeFixture.onEdt(() -> {
            JTableHeader header = table.getTableHeader();
            Rectangle cell = header.getHeaderRect(column);
            // Sends a single left-button click with no modifiers at the centre of the header cell,
            // so the header resolves the column from the point just as it would for a real click.
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                                                cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false,
                                                MouseEvent.BUTTON1));
        });
    }

    /** The names that Add User or Role > Add Enterprise Role offers to the role; the dialog is cancelled. */
    static List<String> offeredRoles(EnterpriseRolesPanel page, String roleName) throws Exception {
        // The role is selected first because the choices the dialog offers depend on the selected
        // role.
        IdeFixture.onEdt(() -> page.getMasterList().selectListItem(roleName));
        JDialog dialog = IdeFixture.openFromMenuButton(page, "Add User or Role", "Add Enterprise Role",
                                                       "Select Enterprise Roles");
        // The names are read inside the same edit-thread step, before Cancel closes the dialog and
        // its table.
        return IdeFixture.onEdt(() -> {
            JTable table = IdeFixture.find(dialog, JTable.class, t -> true);
            List<String> names = new ArrayList<>();
            for (int row = 0; row < table.getRowCount(); row++)
                names.add((String)table.getValueAt(row, 1));
            IdeFixture.click(dialog, "Cancel");
            return names;
        });
    }

    static Path workspace(String name, String realmContent) throws Exception {
        // An empty policy store leaves jazn-data with only the realm.
        return workspace(name, realmContent, "");
    }

    static Path workspace(String name, String realmContent, String policyStore) throws Exception {
        Path folder = IdeFixture.newWorkspace(name, "web");
        Path metaInf = Files.createDirectories(folder.resolve("src/META-INF"));
        // The policy store goes after jazn-realm, as a sibling inside jazn-data, and jazn.com is
        // written as the default realm.
        Files.writeString(metaInf.resolve("jazn-data.xml"),
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jazn-data><jazn-realm default=\"jazn.com\"><realm>"
            + "<name>jazn.com</name>" + realmContent + "</realm></jazn-realm>" + policyStore + "</jazn-data>\n");
        return folder;
    }

    /** The list of the Members tab of the detail panel. */
    static JList membersList(EnterpriseRolesPanel page) throws Exception {
        // Picks a JList on the page that is not the master list.
        return IdeFixture.onEdt(() -> IdeFixture.find(page, JList.class, l -> l != page.getMasterList().getList()));
    }

    /** Add User or Role > the entry; in its dialog checks the row of each name and presses OK. */
    static void checkInDialog(JComponent page, String entry, String title, String... names) throws Exception {
        // A name that matches no row is skipped without error, and a name that matches several
        // rows checks each of them.
        JDialog dialog = IdeFixture.openFromMenuButton(page, "Add User or Role", entry, title);
        IdeFixture.onEdt(() -> {
            JTable table = IdeFixture.find(dialog, JTable.class, t -> true);
            for (String n : names)
                for (int row = 0; row < table.getRowCount(); row++)
                    if (n.equals(table.getValueAt(row, 1)))
                        IdeFixture.checkRow(table, row);
            IdeFixture.click(dialog, "OK");
        });
        // Waits for the dialog to close so that later reads see the members added by OK.
        IdeFixture.waitUntil(() -> !dialog.isShowing(), "dialog closed");
    }
}
