/*
 * Checks that renaming and then deleting the shop application's clerk role updates exactly the
 * places that refer to it as an application role. The seeded file gives boss a role-typed and a
 * user-typed member, both named clerk, two grants that name clerk, a permission set, and a clerk
 * role in a second application; principal, grant and count build and measure those XML pieces. The
 * rename is checked in the tree, on the Grants tab and in the saved file, and the delete that
 * follows acts on the renamed role, so the two halves must run in this order.
 */
package oracle.jdevimpl.jazn.approles;

import static oracle.jdevimpl.jazn.approles.ApplicationRolesPageTest.ROLE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.JTable;

import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.jdevimpl.jazn.ValidatedTextField;

import org.junit.jupiter.api.Test;

/** Renaming or deleting an application role follows it into role members and grants, and nowhere else. */
class ApplicationRoleReferencesTest {
    /**
     * The user principal class, so the user-typed clerk member differs from the role-typed one
     * only by its class.
     */
    private static final String USER = "oracle.security.jps.internal.core.principals.JpsXmlUserImpl";

    @Test
    void renameAndDeleteFollowTheRoleIntoMembersAndGrants() throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        ApplicationRolesPageTest.writeJaznData(folder, "<jazn-data><policy-store><applications>"
            + "<application><name>shop</name><app-roles>"
            + "<app-role><name>clerk</name><class>" + ROLE + "</class></app-role>"
            + "<app-role><name>boss</name><class>" + ROLE + "</class><members>"
            + "<member><name>clerk</name><class>" + ROLE + "</class></member>"
            + "<member><name>clerk</name><class>" + USER + "</class></member></members></app-role>"
            + "</app-roles>"
            + "<permission-sets><permission-set><name>ViewOrders</name></permission-set></permission-sets>"
            + "<jazn-policy>"
            + grant(principal("clerk"), "<permissions><permission><class>java.io.FilePermission</class>"
                    + "<name>/orders/today</name><actions>read</actions></permission></permissions>"
                    + "<permission-set-refs><permission-set-ref><name>ViewOrders</name></permission-set-ref>"
                    + "</permission-set-refs>")
            + grant(principal("clerk") + principal("boss"), "<permissions><permission>"
                    + "<class>java.util.PropertyPermission</class><name>till</name><actions>write</actions>"
                    + "</permission></permissions>")
            + "</jazn-policy></application>"
            + "<application><name>hr</name><app-roles>"
            + "<app-role><name>clerk</name><class>" + ROLE + "</class></app-role></app-roles></application>"
            + "</applications></policy-store></jazn-data>");
        ApplicationRolesPanel page = ApplicationRolesPageTest.openPage(folder);

        ApplicationRolesPageTest.select(page, "clerk");
        // Moving focus to the role tree commits the typed name; cashier then shows boss nested
        // under it, because boss holds it as a member.
        IdeFixture.type(ApplicationRolesPageTest.detail(page, ValidatedTextField.class), "cashier",
                        page.getMasterTree().getTree());
        assertEquals("anonymous-role\nauthenticated-role\ncashier\n  boss\n", ApplicationRolesPageTest.tree(page));
        ApplicationRolesPageTest.select(page, "cashier");
        // Both grants and the permission set reference follow the rename, the set listed as type
        // <Entitlement> with N/A actions.
        assertEquals("/orders/today FilePermission read\ntill PropertyPermission write\nViewOrders <Entitlement> N/A\n",
                     grants(page));

        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        String saved = ApplicationRolesPageTest.saved(folder);
        // Only the role-typed member is renamed; the user-typed clerk member keeps its name.
        assertTrue(saved.contains("<member><name>cashier</name><class>" + ROLE + "</class></member>"
                                  + "<member><name>clerk</name><class>" + USER + "</class></member>"), saved);
        // Exactly two principal elements name cashier, one in each grant.
        assertEquals(2, count(saved, principal("cashier")), saved);
        // The clerk role of the hr application is left unchanged.
        assertTrue(saved.contains("<name>hr</name><app-roles><app-role><name>clerk</name>"), saved);

        // Delete acts on the selection, which is still cashier.
        IdeFixture.onEdt(() -> IdeFixture.click(page, "Delete"));
        assertEquals("anonymous-role\nauthenticated-role\nboss\n", ApplicationRolesPageTest.tree(page));
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        saved = ApplicationRolesPageTest.saved(folder);
        // No trace of cashier remains, and the grant that named only it is gone together with its
        // file permission.
        assertFalse(saved.contains("cashier"), saved);
        assertFalse(saved.contains("/orders/today"), saved);
        assertTrue(saved.contains("<app-role><name>boss</name><class>" + ROLE + "</class><members>"
                                  + "<member><name>clerk</name><class>" + USER + "</class></member></members>"), saved);
        // The shared grant survives with boss as its only principal and is now the first grant of
        // the policy.
        assertTrue(saved.contains("<jazn-policy><grant><grantee><principals>" + principal("boss")
                                  + "</principals></grantee><permissions><permission>"
                                  + "<class>java.util.PropertyPermission</class>"), saved);
        assertTrue(saved.contains("<name>hr</name><app-roles><app-role><name>clerk</name>"), saved);
    }

    private static String principal(String name) {
        return "<principal><class>" + ROLE + "</class><name>" + name + "</name></principal>";
    }

    private static String grant(String principals, String rest) {
        return "<grant><grantee><principals>" + principals + "</principals></grantee>" + rest + "</grant>";
    }

    private static int count(String text, String part) {
        // Counts non-overlapping occurrences: limit -1 keeps trailing empty pieces, so "a,b,"
        // split on "," gives 3 pieces and 2 occurrences, and Pattern.quote makes the XML match
        // literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** The rows of the role's Grants tab: resource, type and actions. */
    private static String grants(ApplicationRolesPanel page) throws Exception {
        JTable table = ApplicationRolesPageTest.detail(page, JTable.class);
        return IdeFixture.onEdt(() -> {
            StringBuilder rows = new StringBuilder();
            // Each row becomes "resource type actions" joined by single spaces and ended by a
            // newline, the form of the expected strings above.
            for (int row = 0; row < table.getRowCount(); row++)
                rows.append(table.getValueAt(row, 0)).append(' ').append(table.getValueAt(row, 1)).append(' ')
                    .append(table.getValueAt(row, 2)).append('\n');
            return rows.toString();
        });
    }
}
