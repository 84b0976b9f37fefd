/*
 * Checks that the "migrate users and groups" choice of Configure Security Deployment starts
 * selected, is stored for a workspace once the dialog is confirmed, and does not reach another
 * workspace. The test opens the dialog through the registered action, clears the checkbox, presses
 * OK and reads SecurityDeploymentSettings for that workspace; it then reopens the dialog to see
 * the stored value, cancels, and starts a second workspace whose flag is still true.
 */
package oracle.jdevimpl.security;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JDialog;

import oracle.ide.IdeFixture;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.SecurityDeploymentSettings;

import org.junit.jupiter.api.Test;

/** Configure Security Deployment keeps "migrate users and groups" per workspace. */
class ConfigureSecurityDeploymentTest {
    /**
     * The action is handed to IdeFixture.later and the dialog is then awaited, so the test thread
     * does not run the action itself; the checkbox is matched by its component name, not its
     * label.
     */
    private static JCheckBox openMigrateChoice() throws Exception {
        IdeFixture.later(() -> IdeAction.find(J2eeSecurityController.CONFIGURE_SECURITY_DEPLOYMENT).actionPerformed(null));
        JDialog dialog = IdeFixture.awaitDialog("Application Properties");
        return IdeFixture.onEdt(() -> IdeFixture.find(dialog, JCheckBox.class, b -> "migrateUsersAndGroups".equals(b.getName())));
    }

    @Test
    void theChoiceIsKeptPerWorkspaceWithTheHooksDefault() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        JCheckBox migrate = openMigrateChoice();
        assertTrue(IdeFixture.onEdt(migrate::isSelected), "the manifest's hook makes migrating the default");
        // Unchecking and pressing OK happen in one task, and the settings are read only after OK.
        IdeFixture.onEdt(() -> {
            migrate.setSelected(false);
            IdeFixture.click(migrate.getRootPane(), "ok");
        });
        assertFalse(SecurityDeploymentSettings.getInstance(ws).getMigrateUsersAndGroupsFlag());

        // A reopened dialog showing false proves it reads the stored setting rather than the
        // default.
        JCheckBox again = openMigrateChoice();
        assertFalse(IdeFixture.onEdt(again::isSelected));
        // Cancel closes the dialog without writing anything before the second workspace starts.
        IdeFixture.onEdt(() -> IdeFixture.click(again.getRootPane(), "cancel"));
        Workspace other = IdeFixture.start(IdeFixture.newWorkspace("store", "web"));
        // The new workspace "store" still reads true, so the cleared flag belongs to "shop" only.
        assertTrue(SecurityDeploymentSettings.getInstance(other).getMigrateUsersAndGroupsFlag());
    }
}
