/*
 * Checks that the Application Roles page follows its own Security Policy box, and that it falls
 * back to an application policy after Global was picked on the Resource Grants tab. The test
 * writes two applications, each with one role, switches to the second and adds a role there. It
 * then picks Global on the grants tab and returns to roles, where hr is still selected. Finally it
 * saves and checks that each role stayed inside its own application. All Swing access goes through
 * IdeFixture.onEdt.
 */
package oracle.jdevimpl.jazn.approles;

import static oracle.jdevimpl.jazn.approles.ApplicationRolesPageTest.ROLE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.jdevimpl.jazn.SecurityPolicySelectorPanel;

import org.junit.jupiter.api.Test;

/**
 * The page works on the application policy chosen in its Security Policy box, and comes back to an
 * application policy when the global policy was chosen on the Resource Grants tab.
 */
class ApplicationRolesPolicySelectionTest {
    @Test
    void rolesAreShownAndAddedInTheChosenApplicationPolicy() throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        // Each application has one distinct role, so the tree shows at a glance which policy is
        // active.
        ApplicationRolesPageTest.writeJaznData(folder, "<jazn-data><policy-store><applications>"
            + "<application><name>store</name><app-roles>"
            + "<app-role><name>clerk</name><class>" + ROLE + "</class></app-role></app-roles></application>"
            + "<application><name>hr</name><app-roles>"
            + "<app-role><name>recruiter</name><class>" + ROLE + "</class></app-role></app-roles></application>"
            + "</applications></policy-store></jazn-data>");
        ApplicationRolesPanel page = ApplicationRolesPageTest.openPage(folder);
        JComboBox policies = policyBox(page);
        // The first application, store, is selected when the page opens.
        assertEquals("[store, hr] store", IdeFixture.onEdt(() -> items(policies)));
        // The two built-in roles come before the application's own roles.
        assertEquals("anonymous-role\nauthenticated-role\nclerk\n", ApplicationRolesPageTest.tree(page));

        IdeFixture.onEdt(() -> policies.setSelectedIndex(1));
        assertEquals("anonymous-role\nauthenticated-role\nrecruiter\n", ApplicationRolesPageTest.tree(page));
        // The new role goes into hr because hr is now the selected policy.
        ApplicationRolesPageTest.add(page, "Add New Role");

        // The page sits directly in the editor's tabbed pane; the cast relies on that.
        JTabbedPane tabs = IdeFixture.onEdt(() -> (JTabbedPane)page.getParent());
        IdeFixture.onEdt(() -> tabs.setSelectedIndex(tabs.indexOfTab("Resource Grants")));
        IdeFixture.onEdt(() -> {
            JComboBox grantPolicies = policyBox((Container)tabs.getSelectedComponent());
            // The grants box adds a Global entry and starts on hr, the policy chosen on the roles
            // page.
            assertEquals("[store, hr, Global] hr", items(grantPolicies));
            grantPolicies.setSelectedIndex(2);
        });
        // The shared context records the Global choice made on the other tab.
        assertTrue(IdeFixture.onEdt(() -> page.getJaznDataContext().isGlobalPolicySelected()));
        IdeFixture.onEdt(() -> tabs.setSelectedIndex(tabs.indexOfTab("Application Roles")));
        // The roles box has no Global entry, so it keeps the last application policy, hr.
        assertEquals("[store, hr] hr", IdeFixture.onEdt(() -> items(policies)));
        assertEquals("anonymous-role\nauthenticated-role\nNewApplicationRole\nrecruiter\n",
                     ApplicationRolesPageTest.tree(page));

        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        String saved = ApplicationRolesPageTest.saved(folder);
        // The store application's app-roles element closes right after clerk, so the new role did
        // not land in store.
        assertTrue(saved.contains("<name>store</name><app-roles><app-role><name>clerk</name><class>" + ROLE
                                  + "</class></app-role></app-roles></application>"), saved);
        assertTrue(saved.contains("<name>hr</name><app-roles><app-role><name>recruiter</name><class>" + ROLE
                                  + "</class></app-role><app-role><name>NewApplicationRole</name>"), saved);
    }

    /**
     * Takes the first SecurityPolicySelectorPanel in the container, then the first combo box
     * inside it.
     */
    private static JComboBox policyBox(Container page) {
        return IdeFixture.find(IdeFixture.find(page, SecurityPolicySelectorPanel.class, p -> true), JComboBox.class,
                               c -> true);
    }

    /** The box's items and its selection. */
    private static String items(JComboBox box) {
        // For example, items store and hr with store selected gives "[store, hr] store".
        return IdeFixture.items(box) + " " + box.getSelectedItem();
    }
}
