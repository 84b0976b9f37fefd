/*
 * Drives the Users tab, and in one case the new-user dialog reached from the Groups tab. Tests
 * edit through Swing components, save, and check the XML written, with whitespace between tags
 * removed. Test input goes through the same small builders (roleMember, appRole, appRoleMember)
 * that the tests also use for expected output, so input and expected text share one format. The
 * workspace helper writes a jazn-data.xml with the realm jazn.com and, only when given content, a
 * policy store for an application named shop.
 */
package oracle.jdevimpl.jazn.users;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.ide.model.Workspace;
import oracle.javatools.ui.search.SearchField;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.security.jps.internal.core.util.ChecksumHelper;

import org.junit.jupiter.api.Test;

/** The Users tab of the jazn-data.xml overview editor. */
class UsersPageTest {
    /**
     * Member class names for application-role members: one for a user and one for an enterprise
     * role with the same name. They are used to build the input and to match the saved output.
     */
    private static final String USER_CLASS = "oracle.security.jps.internal.core.principals.JpsXmlUserImpl";
    private static final String ROLE_CLASS = "oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl";

    /**
     * Covers adding, editing, searching, deleting and saving users, and shows that the password
     * can be read back after saving.
     */
    @Test
    void addRenameDescribeSetAPasswordSearchDeleteAndSave() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        UsersPanel page = IdeFixture.openTab("Users", UsersPanel.class);
        JList users = page.getMasterList().getList();

        IdeFixture.onEdt(() -> IdeFixture.click(page, "New User"));
        // The second user gets the suffix 1 because NewUser is already taken, and it becomes the
        // selection that the edits below change.
        IdeFixture.onEdt(() -> IdeFixture.click(page, "New User"));
        assertEquals(List.of("NewUser", "NewUser1"), IdeFixture.items(users));

        // NewUser1 is selected: a name that another user has is refused with its message.
        JTextComponent name = IdeFixture.labelled(page, "Name:");
        JTextComponent password = IdeFixture.labelled(page, "Password:");
        JTextComponent displayName = IdeFixture.labelled(page, "Display Name:");
        JTextComponent description = IdeFixture.labelled(page, "Description:");
        // NewUser1 may not take the name of the other user; the list below stays unchanged.
        IdeFixture.type(name, "NewUser", password);
        assertEquals("The name \"NewUser\" has been used for another user or role.  Please enter a different name.",
                     name.getToolTipText());
        assertEquals(List.of("NewUser", "NewUser1"), IdeFixture.items(users));

        IdeFixture.type(name, "alice", password);
        IdeFixture.type(password, "secret123", displayName);
        IdeFixture.type(displayName, "Alice Liddell", description);
        IdeFixture.type(description, "Tries the shop", name);
        // The rename shows up in the master list in place of NewUser1.
        assertEquals(List.of("NewUser", "alice"), IdeFixture.items(users));

        SearchField search = IdeFixture.onEdt(() -> IdeFixture.find(page, SearchField.class, s -> true));
        // LI is in upper case while the user data is not, so the search ignores letter case;
        // NewUser contains no li and drops out.
        IdeFixture.onEdt(() -> IdeFixture.find(search, JTextComponent.class, t -> true).setText("LI"));
        // Filtering does not happen at once, so the test waits for the list size.
        IdeFixture.waitUntil(() -> users.getModel().getSize() == 1, "the search to filter the list");
        assertEquals(List.of("alice"), IdeFixture.items(users));
        IdeFixture.onEdt(() -> IdeFixture.find(search, JTextComponent.class, t -> true).setText(""));
        IdeFixture.waitUntil(() -> users.getModel().getSize() == 2, "the search to be cleared");

        IdeFixture.onEdt(() -> {
            page.getMasterList().selectListItem("NewUser");
            IdeFixture.click(page, "Delete User");
        });
        assertEquals(List.of("alice"), IdeFixture.items(users));
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());

        // Only whitespace between tags is removed, so spaces inside text such as Alice Liddell are
        // kept.
        String saved = IdeFixture.read(IdeFixture.metaInf(ws, "jazn-data.xml")).replaceAll(">\\s+<", "><");
        assertFalse(saved.contains("NewUser"), saved);
        // The expected credentials are computed with ChecksumHelper rather than written out.
        String encoded = "{903}" + ChecksumHelper.encAsc("secret123");
        assertTrue(saved.contains("<users><user><name>alice</name><display-name>Alice Liddell</display-name>"
                                  + "<description>Tries the shop</description><credentials>" + encoded
                                  + "</credentials></user></users>"), saved);
        IdeFixture.onEdt(() -> page.getMasterList().selectListItem("alice"));
        // After selecting the saved user again, the password field shows the plain text.
        assertEquals("secret123", password.getText());
    }

    /**
     * A user and a role share the name bob. Renaming and deleting the user must change only the
     * members typed as users, or given the user class, and leave the role's memberships alone.
     */
    @Test
    void renamingAndDeletingAUserUpdatesItsRoleAndApplicationRoleMemberships() throws Exception {
        Workspace ws = IdeFixture.start(workspace(
            "<users><user><name>bob</name></user><user><name>carol</name></user></users>"
            + "<roles><role><name>bob</name></role>"
            + "<role><name>staff</name><members>" + roleMember("user", "bob") + roleMember("role", "bob")
            + roleMember("user", "carol") + "</members></role></roles>",
            appRole("clerks", appRoleMember(USER_CLASS, "bob") + appRoleMember(ROLE_CLASS, "bob"))));
        Path file = IdeFixture.metaInf(ws, "jazn-data.xml");
        UsersPanel page = IdeFixture.openTab("Users", UsersPanel.class);

        IdeFixture.onEdt(() -> page.getMasterList().selectListItem("bob"));
        IdeFixture.type(IdeFixture.labelled(page, "Name:"), "robert", IdeFixture.labelled(page, "Display Name:"));
        // Both kinds of assignment are listed together: clerks from the application role and staff
        // from the enterprise role.
        assertEquals(List.of("clerks", "staff"), IdeFixture.items(assignedRoles(page)));
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        String saved = IdeFixture.read(file).replaceAll(">\\s+<", "><");
        assertTrue(saved.contains("<user><name>robert</name></user>"), saved);
        // the user's memberships follow it; the role named bob and its memberships stay
        assertTrue(saved.contains("<members>" + roleMember("user", "robert") + roleMember("role", "bob")
                                  + roleMember("user", "carol") + "</members>"), saved);
        assertTrue(saved.contains("<members>" + appRoleMember(USER_CLASS, "robert") + appRoleMember(ROLE_CLASS, "bob")
                                  + "</members>"), saved);

        // robert is still selected after the rename, so Delete User removes it.
        IdeFixture.onEdt(() -> IdeFixture.click(page, "Delete User"));
        assertEquals(List.of("carol"), IdeFixture.items(page.getMasterList().getList()));
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        saved = IdeFixture.read(file).replaceAll(">\\s+<", "><");
        assertFalse(saved.contains("robert"), saved);
        // The user entries are gone while the role named bob is still a member of staff and of
        // clerks.
        assertTrue(saved.contains("<members>" + roleMember("role", "bob") + roleMember("user", "carol") + "</members>"),
                   saved);
        assertTrue(saved.contains("<members>" + appRoleMember(ROLE_CLASS, "bob") + "</members>"), saved);
    }

    /**
     * Tries each kind of refused name in turn. It checks the message shown, that nothing refused
     * is saved or listed, and that a change in letter case of the user's own name is accepted.
     */
    @Test
    void aUserNameMustBeGivenFreeUnreservedAndOfAllowedCharacters() throws Exception {
        Workspace ws = IdeFixture.start(workspace(
            "<users><user><name>alice</name></user><user><name>bob</name></user></users>"
            + "<roles><role><name>staff</name></role></roles>", ""));
        UsersPanel page = IdeFixture.openTab("Users", UsersPanel.class);
        IdeFixture.onEdt(() -> page.getMasterList().selectListItem("bob"));
        JTextComponent name = IdeFixture.labelled(page, "Name:");
        JTextComponent next = IdeFixture.labelled(page, "Display Name:");
        // The {0} placeholder is filled in with replace for each case below.
        String taken = "The name \"{0}\" has been used for another user or role.  Please enter a different name.";
        String reserved = "The name \"{0}\" is reserved.  Please enter a different name.";
        String characters = "The name may not contain any of the following characters:  \\t,<>#|&?(){}";

        // Pairs of input and expected tooltip: a blank name, a case-insensitive clash with a user,
        // a clash with a role name, reserved names, and forbidden characters.
        String[][] refused = {
            { "  ", "User name must be specified." },
            { "ALICE", taken.replace("{0}", "ALICE") },
            { "staff", taken.replace("{0}", "staff") },
            { "WebLogic", reserved.replace("{0}", "WebLogic") },
            { "administrators", reserved.replace("{0}", "administrators") },
            { "bob,jr", characters },
            { "bob(jr)", characters },
            { "bob\tjr", characters },
        };
        for (String[] bad : refused) {
            IdeFixture.type(name, bad[0], next);
            // The input is passed as the assertion message so that a failure shows which name was
            // refused wrongly.
            assertEquals(bad[1], name.getToolTipText(), bad[0]);
        }
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        // None of the refused names reached the model, so the saved file still names bob.
        assertTrue(IdeFixture.read(IdeFixture.metaInf(ws, "jazn-data.xml")).contains("<name>bob</name>"));
        assertEquals(List.of("alice", "bob"), IdeFixture.items(page.getMasterList().getList()));

        // the user's own name in other letters is no clash
        IdeFixture.type(name, "Bob", next);
        // An accepted name clears the tooltip to null.
        assertNull(name.getToolTipText());
        assertEquals(List.of("alice", "Bob"), IdeFixture.items(page.getMasterList().getList()));
    }

    /**
     * Assigns an enterprise role and an application role through the detail panel, then removes
     * the two roles assigned earlier, and checks the list order and the saved file.
     */
    @Test
    void enterpriseAndApplicationRolesAreAssignedToAUserAndRemoved() throws Exception {
        Workspace ws = IdeFixture.start(workspace(
            "<users><user><name>alice</name></user></users>"
            + "<roles><role><name>admins</name></role><role><name>staff</name><members>" + roleMember("user", "alice")
            + "</members></role></roles>",
            appRole("boss", "") + appRole("clerk", appRoleMember(USER_CLASS, "alice"))));
        UsersPanel page = IdeFixture.openTab("Users", UsersPanel.class);
        JList assigned = assignedRoles(page);
        // alice holds the application role clerk and the enterprise role staff from the start.
        assertEquals(List.of("clerk", "staff"), IdeFixture.items(assigned));

        // staff is not offered because alice already belongs to it, which leaves only admins.
        assertEquals(List.of("admins"), assign(page, "Assign Enterprise Role", "Select Roles", "admins"));
        // clerk is not offered because alice already holds it.
        assertEquals(List.of("boss", "test-all"), assign(page, "Assign Application Role", "Select Application Roles",
                                                         "boss"));
        // the roles assigned before keep their places
        assertEquals(List.of("clerk", "staff", "admins", "boss"), IdeFixture.items(assigned));

        IdeFixture.onEdt(() -> {
            // Indexes 0 and 1 are clerk and staff, the roles held before.
            assigned.setSelectedIndices(new int[] { 0, 1 });
            IdeFixture.click(page, "Remove Roles");
        });
        assertEquals(List.of("admins", "boss"), IdeFixture.items(assigned));
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        String saved = IdeFixture.read(IdeFixture.metaInf(ws, "jazn-data.xml")).replaceAll(">\\s+<", "><");
        // staff keeps an empty members element after losing its only member.
        assertTrue(saved.contains("<role><name>admins</name><members>" + roleMember("user", "alice")
                                  + "</members></role><role><name>staff</name><members/></role>"), saved);
        assertTrue(saved.contains("<name>boss</name><class>oracle.security.jps.service.policystore.ApplicationRole"
                                  + "</class><members>" + appRoleMember(USER_CLASS, "alice") + "</members>"), saved);
        // clerk, in contrast, loses its members element entirely.
        assertTrue(saved.contains("<name>clerk</name><class>oracle.security.jps.service.policystore.ApplicationRole"
                                  + "</class></app-role>"), saved);
    }

    @Test
    void theRealmChoiceSwitchesTheUsersShownAndTheRealmThatNewUsersJoin() throws Exception {
        Path folder = workspace("<users><user><name>alice</name></user></users>", "");
        String file = Files.readString(folder.resolve("src/META-INF/jazn-data.xml"));
        // A second realm is inserted before the closing jazn-realm tag, so the file holds two
        // realms.
        Files.writeString(folder.resolve("src/META-INF/jazn-data.xml"), file.replace("</jazn-realm>",
            "<realm><name>partners.com</name><users><user><name>zoe</name></user></users></realm></jazn-realm>"));
        Workspace ws = IdeFixture.start(folder);
        UsersPanel page = IdeFixture.openTab("Users", UsersPanel.class);
        JList users = page.getMasterList().getList();
        // The realm choice is found as the JComboBox on the page.
        JComboBox realms = IdeFixture.onEdt(() -> IdeFixture.find(page, JComboBox.class, c -> true));
        // The realm marked as default is the one selected at first.
        assertEquals("jazn.com", realms.getSelectedItem());
        assertEquals(List.of("alice"), IdeFixture.items(users));

        IdeFixture.onEdt(() -> realms.setSelectedItem("partners.com"));
        assertEquals(List.of("zoe"), IdeFixture.items(users));
        // The new user is created while partners.com is selected, so it is saved into that realm.
        IdeFixture.onEdt(() -> IdeFixture.click(page, "New User"));
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        String saved = IdeFixture.read(IdeFixture.metaInf(ws, "jazn-data.xml")).replaceAll(">\\s+<", "><");
        assertTrue(saved.contains("<realm><name>partners.com</name><users><user><name>zoe</name></user>"
                                  + "<user><name>NewUser</name></user></users></realm>"), saved);

        // Switching back shows only the users of jazn.com again.
        IdeFixture.onEdt(() -> realms.setSelectedItem("jazn.com"));
        assertEquals(List.of("alice"), IdeFixture.items(users));
    }

    /**
     * Opens Create User from the Select Users dialog of the Groups tab. It checks that OK follows
     * the password and name checks, and that the created user comes back checked in the table and
     * becomes a member when that dialog's OK is pressed.
     */
    @Test
    void theNewUserDialogChecksTheNameAndPasswordBeforeItCreatesTheUser() throws Exception {
        Workspace ws = IdeFixture.start(workspace(
            "<users><user><name>alice</name></user></users><roles><role><name>staff</name></role></roles>", ""));
        // Groups > Add User or Role > Add User opens Select Users, whose Add User opens the new user dialog.
        JaznDataPanel groups = IdeFixture.openTab("Groups", JaznDataPanel.class);
        JDialog select = IdeFixture.openFromMenuButton(groups, "Add User or Role", "Add User", "Select Users");
        // The click is queued rather than run in place, so this thread can go on to wait for the
        // Create User dialog that it opens.
        IdeFixture.later(() -> IdeFixture.click(select, "Add User"));
        JDialog dialog = IdeFixture.awaitDialog("Create User");
        JTextComponent name = IdeFixture.labelled(dialog, "Name:");
        JTextComponent password = IdeFixture.labelled(dialog, "Password:");
        AbstractButton ok = IdeFixture.onEdt(() -> IdeFixture.find(dialog, AbstractButton.class,
                                                                   b -> "OK".equals(b.getText())));
        assertEquals("NewUser", name.getText());
        // The name has a default, but OK stays disabled while the password is empty.
        assertFalse(ok.isEnabled());

        IdeFixture.onEdt(() -> password.setText("short"));
        assertFalse(ok.isEnabled());
        // short has 5 characters, below the minimum of 8; long enough has 11.
        assertEquals("Password must be at least 8 characters long.", password.getToolTipText());
        IdeFixture.onEdt(() -> password.setText("long enough"));
        assertTrue(ok.isEnabled());
        // Alice clashes with alice even though the letter case differs.
        IdeFixture.onEdt(() -> name.setText("Alice"));
        assertFalse(ok.isEnabled());
        assertEquals("The name \"Alice\" has been used for another user or role.  Please enter a different name.",
                     name.getToolTipText());
        IdeFixture.onEdt(() -> name.setText("dave"));
        assertTrue(ok.isEnabled());
        JTextComponent displayName = IdeFixture.labelled(dialog, "Display Name:");
        IdeFixture.onEdt(() -> {
            displayName.setText("Dave Brown");
            ok.doClick();
        });
        IdeFixture.waitUntil(() -> !dialog.isShowing(), "the new user dialog to close");

        // the new user is in the table, checked, and becomes a member of the role with OK
        IdeFixture.onEdt(() -> {
            JTable table = IdeFixture.find(select, JTable.class, t -> true);
            // Row 1 is dave, after alice in row 0, and the new user is already checked.
            assertEquals("dave", table.getValueAt(1, 1));
            assertEquals(Boolean.TRUE, table.getValueAt(1, 0));
            IdeFixture.click(select, "OK");
        });
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        String saved = IdeFixture.read(IdeFixture.metaInf(ws, "jazn-data.xml")).replaceAll(">\\s+<", "><");
        assertTrue(saved.contains("<user><name>dave</name><display-name>Dave Brown</display-name><credentials>{903}"
                                  + ChecksumHelper.encAsc("long enough") + "</credentials></user>"), saved);
        assertTrue(saved.contains("<role><name>staff</name><members>" + roleMember("user", "dave") + "</members>"),
                   saved);
    }

    /** A workspace whose jazn-data.xml has the realm jazn.com with the content, and the policy store given. */
    static Path workspace(String realmContent, String applicationContent) throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        Path metaInf = Files.createDirectories(folder.resolve("src/META-INF"));
        String policyStore = applicationContent.isEmpty() ? ""
            : "<policy-store><applications><application><name>shop</name><app-roles>" + applicationContent
              + "</app-roles></application></applications></policy-store>";
        Files.writeString(metaInf.resolve("jazn-data.xml"),
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<jazn-data><jazn-realm default=\"jazn.com\"><realm>"
            + "<name>jazn.com</name>" + realmContent + "</realm></jazn-realm>" + policyStore + "</jazn-data>\n");
        return folder;
    }

    /**
     * In a role member, the type comes before the name, matching the saved layout.
     */
    static String roleMember(String type, String name) {
        return "<member><type>" + type + "</type><name>" + name + "</name></member>";
    }

    /**
     * An empty member string leaves out the members element altogether, which is the shape the
     * saved clerk role is compared against.
     */
    static String appRole(String name, String members) {
        return "<app-role><name>" + name + "</name><class>oracle.security.jps.service.policystore.ApplicationRole"
               + "</class>" + (members.isEmpty() ? "" : "<members>" + members + "</members>") + "</app-role>";
    }

    /**
     * In an application-role member, the name comes before the class, which is the opposite order
     * to roleMember.
     */
    static String appRoleMember(String memberClass, String name) {
        return "<member><name>" + name + "</name><class>" + memberClass + "</class></member>";
    }

    static JList assignedRoles(UsersPanel page) throws Exception {
        // Takes a JList from the detail panel as the assigned-roles list.
        return IdeFixture.onEdt(() -> IdeFixture.find(page.getDetailPanel(), JList.class, l -> true));
    }

    /** Assigned Roles > the entry; checks the name in the dialog, presses OK and returns the names offered. */
    static List<String> assign(UsersPanel page, String entry, String title, String name) throws Exception {
        // Every row's name is collected before OK is pressed, so the result lists all that was
        // offered. A name that matches no row checks nothing.
        JDialog dialog = IdeFixture.openFromMenuButton(page.getDetailPanel(), "Assign Roles", entry, title);
        List<String> offered = IdeFixture.onEdt(() -> {
            JTable table = IdeFixture.find(dialog, JTable.class, t -> true);
            List<String> names = new ArrayList<>();
            for (int row = 0; row < table.getRowCount(); row++) {
                names.add((String)table.getValueAt(row, 1));
                if (name.equals(table.getValueAt(row, 1)))
                    IdeFixture.checkRow(table, row);
            }
            IdeFixture.click(dialog, "OK");
            return names;
        });
        // Waits for the dialog to close so that later reads see the assignment.
        IdeFixture.waitUntil(() -> !dialog.isShowing(), "the dialog to close");
        return offered;
    }
}
