/*
 * Checks the Resource Grants tab. The tab has a resource type selector, a list of resources, a
 * Granted To list and an Actions check-box list. Helpers read the showing lists and the action
 * states, and add a grantee through the select dialog and the nested create dialog. Another helper
 * writes a workspace with a Reports type whose r1 instance is reached by direct grants, a code
 * source and an entitlement. The tests create a type, a resource and grants, then read the saved
 * file back with XPath. They also check how grants are found per grantee, the resource filters,
 * and how registered and user-defined types are merged.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;

import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.model.Workspace;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxList;

import org.junit.jupiter.api.Test;

/** The Resource Grants tab of the overview editor. */
class ResourceGrantsPageTest {
    /**
     * Principal class of application roles, used both in written XML and in saved-file queries.
     */
    private static final String APP_ROLE = "oracle.security.jps.service.policystore.ApplicationRole";
    /**
     * Principal class of realm users, used the same way.
     */
    private static final String USER = "oracle.security.jps.internal.core.principals.JpsXmlUserImpl";

    /** The showing lists of the page: resources, then granted to. */
    static JList<?> list(ResourceGrantsPanel page, int index) {
        // Invisible lists and the Actions check-box list are skipped, so index 0 is Resources and
        // index 1 is Granted To, following the order findAll returns them.
        return IdeFixture.findAll(page, JList.class, l -> l.isShowing() && !(l instanceof JaznCheckBoxList)).get(index);
    }

    /** The Actions list: each action with whether it is checked, "(disabled)" marking cells that cannot change. */
    static Map<String, Boolean> actions(ResourceGrantsPanel page) {
        // The first JaznCheckBoxList on the page is taken as the Actions list.
        JaznCheckBoxList list = IdeFixture.find(page, JaznCheckBoxList.class, l -> true);
        Map<String, Boolean> actions = new LinkedHashMap<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            CheckBoxListCellData cell = (CheckBoxListCellData)list.getModel().getElementAt(i);
            // A disabled cell gets " (disabled)" on its key; the value is the check state.
            // Map.equals ignores order, so the tests below do not check action order.
            actions.put(cell.getText() + (cell.isEnabled() ? "" : " (disabled)"), cell.getCheckBoxState());
        }
        return actions;
    }

    /** Chooses an item of the Granted To list's Add Grantee menu. */
    static void addGrantee(ResourceGrantsPanel page, String item) {
        // Clicks every popup item whose text matches exactly; the cast assumes every popup
        // component is a JMenuItem.
        for (Component c : IdeFixture.find(page, MenuToolButton.class, b -> true).getPopupMenu().getComponents()) {
            if (item.equals(((JMenuItem)c).getText()))
                ((JMenuItem)c).doClick();
        }
    }

    /** Adds a grantee through its select dialog, creating it there with the create dialog. */
    static void grantToNew(ResourceGrantsPanel page, String kind, String name, String password) throws Exception {
        // The titles follow from the kind: "Application Role" gives "Select Application Roles" and
        // "Create Application Role". Both dialogs are modal, so their openers run later.
        IdeFixture.later(() -> addGrantee(page, "Add " + kind));
        JDialog select = IdeFixture.awaitDialog("Select " + kind + "s");
        IdeFixture.later(() -> IdeFixture.click(select, "Add " + kind));
        JDialog create = IdeFixture.awaitDialog("Create " + kind);
        IdeFixture.onEdt(() -> {
            List<JTextField> fields = IdeFixture.findAll(create, JTextField.class, f -> true);
            fields.get(0).setText(name);
            // Application roles are created with a null password and fill only the name; users
            // fill the second field as well.
            if (password != null)
                fields.get(1).setText(password);
            IdeFixture.click(create, "OK");
        });
        // Closing Select with OK grants the entry just created.
        IdeFixture.onEdt(() -> IdeFixture.click(select, "OK"));
    }

    @Test
    void createTypeAddInstanceGrantToRoleAndUserRemoveOneAndSave() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        ResourceGrantsPanel page = IdeFixture.openTab("Resource Grants", ResourceGrantsPanel.class);

        IdeFixture.later(() -> IdeFixture.click(page, "New Resource Type"));
        JDialog type = IdeFixture.awaitDialog("Create Resource Type");
        IdeFixture.onEdt(() -> {
            AbstractButton ok = IdeFixture.find(type, AbstractButton.class, b -> "OK".equals(b.getText()));
            // OK stays disabled until a name is entered.
            assertFalse(ok.isEnabled(), "OK is disabled while the name is empty");
            List<JTextField> fields = IdeFixture.findAll(type, JTextField.class, f -> true);
            fields.get(0).setText("TaskFlowType");
            fields.get(1).setText("Task Flows");
            JTable actions = IdeFixture.find(type, JTable.class, t -> true);
            for (String action : new String[] { "view", "customize" }) {
                IdeFixture.click(type, "Add");
                // Add leaves the new row being edited; the edit is stopped first so it does not
                // overwrite the value set into column 0 of the last row.
                actions.getCellEditor().stopCellEditing();
                actions.setValueAt(action, actions.getRowCount() - 1, 0);
            }
            assertTrue(ok.isEnabled());
            ok.doClick();
        });
        // The new type becomes selected and is shown by its display name.
        assertEquals("Task Flows", IdeFixture.onEdt(() -> page.getResourceTypeSelector().getCombo().getSelectedItem().toString()));

        IdeFixture.later(() -> IdeFixture.click(page, "Add Resource"));
        JDialog resource = IdeFixture.awaitDialog("Create Resource");
        IdeFixture.onEdt(() -> {
            List<JTextField> fields = IdeFixture.findAll(resource, JTextField.class, f -> true);
            fields.get(0).setText("flows.checkout");
            fields.get(1).setText("Checkout");
            IdeFixture.click(resource, "OK");
        });
        // The new resource is listed by its display name, Checkout, not by flows.checkout.
        assertEquals(List.of("Checkout"), IdeFixture.onEdt(() -> IdeFixture.items(list(page, 0))));

        grantToNew(page, "Application Role", "viewer", null);
        // The new grantee starts with none of the type's actions ticked.
        assertEquals(Map.of("customize", false, "view", false), IdeFixture.onEdt(() -> actions(page)));
        IdeFixture.onEdt(() -> {
            JaznCheckBoxList actions = IdeFixture.find(page, JaznCheckBoxList.class, l -> true);
            // Index 1 is view, as the saved grant's actions show.
            actions.setSelectedIndex(1);
            actions.getActionMap().get("toggleCheckBox").actionPerformed(null);
        });
        grantToNew(page, "User", "alice", "welcome1");
        assertEquals(List.of("alice", "viewer"), IdeFixture.onEdt(() -> IdeFixture.items(list(page, 1))));

        IdeFixture.onEdt(() -> {
            // Removing alice drops her grant, so no user principal is saved, although alice stays
            // in the realm.
            IdeFixture.select(list(page, 1), "alice");
            IdeFixture.click(page, "Remove Grantee");
        });
        assertEquals(List.of("viewer"), IdeFixture.onEdt(() -> IdeFixture.items(list(page, 1))));

        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        Path file = IdeFixture.metaInf(ws, "jazn-data.xml");
        String app = "/jazn-data/policy-store/applications/application";
        // The type's actions are saved in the order they were entered, view then customize.
        assertEquals(List.of("view,customize"),
                     IdeFixture.saved(file, app + "/resource-types/resource-type[name='TaskFlowType']/actions"));
        assertEquals(List.of("TaskFlowType"),
                     IdeFixture.saved(file, app + "/resources/resource[name='flows.checkout']/type-name-ref"));
        assertEquals(List.of("viewer"), IdeFixture.saved(file, app + "/app-roles/app-role/name"));
        assertEquals(List.of("alice"), IdeFixture.saved(file, "//realm/users/user/name"));
        assertEquals(1, IdeFixture.saved(file, app + "/jazn-policy/grant").size());
        // XPath that picks the grant whose principal is viewer with the application role class.
        String grant = app + "/jazn-policy/grant[grantee/principals/principal[name='viewer' and class='" + APP_ROLE + "']]";
        // The permission name is built as resourceType=<type>,resourceName=<resource>.
        assertEquals(List.of("resourceType=TaskFlowType,resourceName=flows.checkout"),
                     IdeFixture.saved(file, grant + "/permissions/permission/name"));
        assertEquals(List.of("view"), IdeFixture.saved(file, grant + "/permissions/permission/actions"));
        assertEquals(List.of(), IdeFixture.saved(file, "//principal[class='" + USER + "']"));
    }

    /** A jazn-data.xml with a Reports type whose instance r1 is granted to three grantees and an entitlement, r2 to none. */
    static Workspace startWithReports() throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        Files.createDirectories(folder.resolve("src/META-INF"));
        // The template's %s takes the actions; every permission made from it targets r1 of
        // Reports.
        String permission = "<permission><class>oracle.security.jps.ResourcePermission</class>"
            + "<name>resourceType=Reports,resourceName=r1</name><actions>%s</actions></permission>";
        String principal = "<principal><name>%s</name><class>%s</class></principal>";
        // r1 is reached four ways. viewer and bob share one grant with view, alice has view,edit,
        // and a code source has export. auditor reaches it through ViewReports, which holds view
        // on r1. r2 has no grants.
        Files.writeString(folder.resolve("src/META-INF/jazn-data.xml"), "<jazn-data><policy-store><applications><application>"
            + "<name>shop</name>"
            + "<resource-types><resource-type><name>Reports</name><display-name>Reports</display-name>"
            + "<matcher-class>oracle.security.jps.ResourcePermission</matcher-class>"
            + "<actions-delimiter>,</actions-delimiter><actions>view,edit,export</actions></resource-type></resource-types>"
            + "<resources><resource><name>r1</name><type-name-ref>Reports</type-name-ref></resource>"
            + "<resource><name>r2</name><type-name-ref>Reports</type-name-ref></resource></resources>"
            + "<permission-sets><permission-set><name>ViewReports</name><member-resources><member-resource>"
            + "<type-name-ref>Reports</type-name-ref><resource-name>r1</resource-name><actions>view</actions>"
            + "</member-resource></member-resources></permission-set></permission-sets>"
            + "<jazn-policy>"
            + "<grant><grantee><principals>" + String.format(principal, "viewer", APP_ROLE)
            + String.format(principal, "bob", USER) + "</principals></grantee>"
            + "<permissions>" + String.format(permission, "view") + "</permissions></grant>"
            + "<grant><grantee><principals>" + String.format(principal, "alice", USER) + "</principals></grantee>"
            + "<permissions>" + String.format(permission, "view,edit") + "</permissions></grant>"
            + "<grant><grantee><codesource><url>file:/lib/x.jar</url></codesource></grantee>"
            + "<permissions>" + String.format(permission, "export") + "</permissions></grant>"
            + "<grant><grantee><principals>" + String.format(principal, "auditor", APP_ROLE) + "</principals></grantee>"
            + "<permission-set-refs><permission-set-ref><name>ViewReports</name></permission-set-ref></permission-set-refs></grant>"
            + "</jazn-policy></application></applications></policy-store></jazn-data>");
        return IdeFixture.start(folder);
    }

    /** Which grantees show for an instance, and which of its actions are checked for the selected grantee. */
    @Test
    void grantsAreFoundPerGrantee() throws Exception {
        startWithReports();
        ResourceGrantsPanel page = IdeFixture.openTab("Resource Grants", ResourceGrantsPanel.class);
        IdeFixture.onEdt(() -> {
            IdeFixture.select(page.getResourceTypeSelector().getCombo(), "Reports");
            assertEquals(List.of("r1", "r2"), IdeFixture.items(list(page, 0)));
            IdeFixture.select(list(page, 0), "r1");
            // Grantees are listed sorted, with the code source shown by its URL and the two
            // principals of the shared grant listed separately.
            assertEquals(List.of("alice", "auditor", "bob", "file:/lib/x.jar", "viewer"),
                         IdeFixture.items(list(page, 1)));

            IdeFixture.select(list(page, 1), "alice");
            // alice's ticks come from her own grant, view,edit.
            assertEquals(Map.of("edit", true, "export", false, "view", true), actions(page));
            IdeFixture.select(list(page, 1), "viewer");
            assertEquals(Map.of("edit", false, "export", false, "view", true), actions(page));
            IdeFixture.select(list(page, 1), "file:/lib/x.jar");
            assertEquals(Map.of("edit", false, "export", true, "view", false), actions(page));
            IdeFixture.select(list(page, 1), "auditor");
            // auditor's action comes from the ViewReports entitlement, so every cell is disabled
            // here.
            assertEquals(Map.of("edit (disabled)", false, "export (disabled)", false, "view (disabled)", true),
                         actions(page));

            IdeFixture.select(list(page, 1), "bob");
            // Removing bob takes him out of the shared grant only; viewer keeps view.
            IdeFixture.click(page, "Remove Grantee");
            assertEquals(List.of("alice", "auditor", "file:/lib/x.jar", "viewer"), IdeFixture.items(list(page, 1)));
            IdeFixture.select(list(page, 1), "viewer");
            assertEquals(Map.of("edit", false, "export", false, "view", true), actions(page));

            // The toggle hides grantees that hold r1 only through an entitlement, so auditor
            // disappears.
            IdeFixture.click(page, "Show Grants from Entitlements");
            assertEquals(List.of("alice", "file:/lib/x.jar", "viewer"), IdeFixture.items(list(page, 1)));

            IdeFixture.select(list(page, 0), "r2");
            assertEquals(List.of(), IdeFixture.items(list(page, 1)));
            // r2 has no grantees, so no action is shown.
            assertEquals(Map.of(), actions(page));
        });
    }

    /** The Resources list's toggles show the instances with grants, without grants, or both. */
    @Test
    void resourceListShowsInstancesWithOrWithoutGrants() throws Exception {
        startWithReports();
        ResourceGrantsPanel page = IdeFixture.openTab("Resource Grants", ResourceGrantsPanel.class);
        IdeFixture.onEdt(() -> {
            IdeFixture.select(page.getResourceTypeSelector().getCombo(), "Reports");
            // Each toggle hides one group: without-grants hides r2, and with-grants hides r1.
            // Clicking a toggle again restores the group.
            IdeFixture.click(page, "Show resources without any grants.");
            assertEquals(List.of("r1"), IdeFixture.items(list(page, 0)));
            IdeFixture.click(page, "Show resources without any grants.");
            IdeFixture.click(page, "Show resources with grants.");
            assertEquals(List.of("r2"), IdeFixture.items(list(page, 0)));
            IdeFixture.click(page, "Show resources with grants.");
            // Compared as sets because this check does not fix the order.
            assertEquals(Set.of("r1", "r2"), Set.copyOf(IdeFixture.items(list(page, 0))));
        });
    }

    /**
     * The type choice: registered types first (a user-defined type whose name differs only in case is
     * left out of the list but found by its exact name), user-defined types of the application, and a
     * permission class without a type, shown with an error until a type is created for it. A type
     * may declare no actions.
     */
    @Test
    void resourceTypeChoiceMergesRegisteredAndUserDefinedTypes() throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        Files.createDirectories(folder.resolve("src/META-INF"));
        // The last %s takes an optional actions element; TaskFlowType is given none.
        String type = "<resource-type><name>%s</name><display-name>%s</display-name>"
            + "<matcher-class>oracle.security.jps.ResourcePermission</matcher-class>%s</resource-type>";
        // exampleresourcetype differs only in case from the registered ExampleResourceType.
        // com.acme.ReportPermission has no resource type. The TaskFlowType permission has empty
        // actions.
        Files.writeString(folder.resolve("src/META-INF/jazn-data.xml"), "<jazn-data><policy-store><applications><application>"
            + "<name>shop</name><resource-types>" + String.format(type, "exampleresourcetype", "Shadow", "<actions>view</actions>")
            + String.format(type, "TaskFlowType", "Task Flows", "") + "</resource-types>"
            + "<resources><resource><name>flows.checkout</name><type-name-ref>TaskFlowType</type-name-ref></resource></resources>"
            + "<jazn-policy><grant><grantee><principals><principal><name>viewer</name><class>" + APP_ROLE
            + "</class></principal></principals></grantee><permissions><permission><class>com.acme.ReportPermission</class>"
            + "<name>sales</name><actions>read,print</actions></permission>"
            + "<permission><class>oracle.security.jps.ResourcePermission</class>"
            + "<name>resourceType=TaskFlowType,resourceName=flows.checkout</name><actions/></permission>"
            + "</permissions></grant></jazn-policy>"
            + "</application></applications></policy-store></jazn-data>");
        IdeFixture.start(folder);
        ResourceGrantsPanel page = IdeFixture.openTab("Resource Grants", ResourceGrantsPanel.class);

        JComboBox<?> combo = page.getResourceTypeSelector().getCombo();
        IdeFixture.onEdt(() -> {
            // Entries are display names or, for the class without a type, its simple name. Shadow
            // is left out, and two entries come from registered types rather than from the file.
            assertEquals(List.of("Example Resource Type", "ReportPermission", "Slow Resource Type", "Task Flows"),
                         IdeFixture.items(combo));

            ResourceTypeFactory factory = page.getResourceTypeFactory();
            // The registered type found by exact name carries an instance finder class.
            assertNotNull(factory.getResourceType("ExampleResourceType").getResourceInstanceFinderClass());
            // The exact lowercase name still finds the user-defined type.
            assertEquals("Shadow", factory.getResourceType("exampleresourcetype").getDisplayName());
            assertInstanceOf(UserDefinedResourceType.class, factory.getResourceType("TaskFlowType"));
            // An unknown name gives null rather than an exception.
            assertNull(factory.getResourceType("NoSuchType"));

            IdeFixture.select(page.getResourceTypeSelector().getCombo(), "Task Flows");
            assertEquals(List.of("flows.checkout"), IdeFixture.items(list(page, 0)));
            assertEquals(List.of("viewer"), IdeFixture.items(list(page, 1)));
            // TaskFlowType declares no actions, so the list is empty even though viewer holds a
            // grant.
            assertEquals(Map.of(), actions(page));

            IdeFixture.select(page.getResourceTypeSelector().getCombo(), "ReportPermission");
            // The class without a type shows an error tooltip, and its permission name, sales, is
            // listed as a resource.
            assertTrue(combo.getToolTipText().contains("no resource type associated with the permission class ReportPermission"),
                       combo.getToolTipText());
            assertEquals(List.of("sales"), IdeFixture.items(list(page, 0)));
        });

        IdeFixture.later(() -> IdeFixture.click(page, "New Resource Type"));
        JDialog create = IdeFixture.awaitDialog("Create Resource Type");
        IdeFixture.onEdt(() -> {
            List<JTextField> fields = IdeFixture.findAll(create, JTextField.class, f -> true);
            // The dialog is prefilled from the class: its simple name as the type name and the
            // full class in the third field. The grant's actions read,print arrive sorted as
            // print, read.
            assertEquals("ReportPermission", fields.get(0).getText());
            assertEquals("com.acme.ReportPermission", fields.get(2).getText());
            JTable actions = IdeFixture.find(create, JTable.class, t -> true);
            assertEquals(List.of("print", "read"), List.of(actions.getValueAt(0, 0), actions.getValueAt(1, 0)));
            IdeFixture.click(create, "OK");
        });
        IdeFixture.onEdt(() -> {
            // The new user-defined type takes the entry's place and the error tooltip is cleared.
            assertEquals("ReportPermission", combo.getSelectedItem().toString());
            assertInstanceOf(UserDefinedResourceType.class, page.getResourceType());
            assertNull(combo.getToolTipText());
        });
    }
}
