/*
 * Checks the name verifier of an application role, first on the detail field of the Application
 * Roles tab and then in the Create Application Role dialog reached from Add Existing Roles. The
 * test seeds jazn-data.xml with two roles and a role category through the ApplicationRolesPageTest
 * helpers, then feeds names through leave, which runs the field's verifier as losing focus does
 * and returns the tooltip only when the field reports an error.
 */
package oracle.jdevimpl.jazn.approles;

import static oracle.jdevimpl.jazn.approles.ApplicationRolesPageTest.ROLE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JDialog;

import oracle.ide.IdeFixture;
import oracle.jdevimpl.jazn.ValidatedTextField;

import org.junit.jupiter.api.Test;

/** The name checks of an application role, on the detail panel and in the Create Application Role dialog. */
class AppRoleNameVerifierTest {
    @Test
    void namesThatAreEmptyReservedOrInUseAreRefused() throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        ApplicationRolesPageTest.writeJaznData(folder, "<jazn-data><policy-store><applications><application>"
            + "<name>shop</name><app-roles>"
            + "<app-role><name>clerk</name><class>" + ROLE + "</class></app-role>"
            + "<app-role><name>NewApplicationRole</name><class>" + ROLE + "</class></app-role>"
            + "</app-roles><role-categories><role-category><name>Sales</name></role-category></role-categories>"
            + "</application></applications></policy-store></jazn-data>");
        ApplicationRolesPanel page = ApplicationRolesPageTest.openPage(folder);
        ApplicationRolesPageTest.select(page, "NewApplicationRole");
        ValidatedTextField name = ApplicationRolesPageTest.detail(page, ValidatedTextField.class);

        // Blanks alone count as an empty name, and the blanks around a reserved name are trimmed
        // before the check, as the quoted name in the message shows.
        assertEquals("Name must be specified.", leave(name, "  "));
        assertEquals("The name \"WebLogic\" is reserved.  Please enter a different name.", leave(name, " WebLogic "));
        // The in-use check ignores case and covers role categories too: sales clashes with the
        // Sales category.
        assertEquals("The name \"sales\" is already in use.  Please enter a different name.", leave(name, "sales"));
        // Renaming the selected role to its own name in another case is accepted, since it only
        // matches itself.
        assertNull(leave(name, "newapplicationrole"));

        ApplicationRolesPageTest.select(page, "clerk");
        ApplicationRolesPageTest.add(page, "Add Existing Roles...");
        JDialog select = IdeFixture.awaitDialog("Select Roles");
        // Clicked through later because the button opens the modal Create Application Role dialog
        // on top of Select Roles.
        IdeFixture.later(() -> IdeFixture.click(select, "Add Application Role"));
        JDialog create = IdeFixture.awaitDialog("Create Application Role");
        IdeFixture.onEdt(() -> {
            ValidatedTextField field = IdeFixture.find(create.getContentPane(), ValidatedTextField.class, f -> true);
            JButton ok = IdeFixture.find(create, JButton.class, b -> "OK".equals(b.getName()));
            // The offered default skips NewApplicationRole, which the file already holds, and
            // takes the next free name.
            assertEquals("NewApplicationRole1", field.getText());
            // anonymous-role, which the role tree shows without it being in the file, is refused
            // as in use, and OK stays disabled while the error stands; both dialogs are then
            // cancelled so nothing is created.
            field.setText("anonymous-role");
            assertFalse(ok.isEnabled());
            assertEquals("The name \"anonymous-role\" is already in use.  Please enter a different name.",
                         field.getToolTipText());
            IdeFixture.click(create, "Cancel");
            IdeFixture.click(select, "Cancel");
        });
    }

    /** Types the name and leaves the field, as the focus does: the field's error message, or null. */
    private static String leave(ValidatedTextField name, String text) throws Exception {
        return IdeFixture.onEdt(() -> {
            name.setText(text);
            // Called only to set the field's error state; its return value is not used.
            name.getInputVerifier().shouldYieldFocus(name);
            return name.hasError() ? name.getToolTipText() : null;
        });
    }
}
