package oracle.jdevimpl.jazn.resourcegrants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.model.Workspace;
import oracle.jdevimpl.jazn.JaznDataEditor;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxList;

import org.junit.jupiter.api.Test;

/** J6: the Resource Grants tab of the overview editor. */
class ResourceGrantsPageTest {
    private static final String APP_ROLE = "oracle.security.jps.service.policystore.ApplicationRole";
    private static final String USER = "oracle.security.jps.internal.core.principals.JpsXmlUserImpl";

    static ResourceGrantsPanel open(Workspace ws) throws Exception {
        IdeFixture.secure("Resource Grants");
        return IdeFixture.onEdt(() -> IdeFixture.find(JaznDataEditor.findInstance(ws).getJaznDataTabbedPanePanel(),
                                                      ResourceGrantsPanel.class, p -> p.isShowing()));
    }

    /** Clicks the button whose text or action name is the label (the tool bar buttons show only an icon). */
    static void press(Container root, String label) {
        IdeFixture.find(root, AbstractButton.class, b -> label.equals(b.getText())
            || b.getAction() != null && label.equals(b.getAction().getValue(Action.NAME))).doClick();
    }

    /** The showing lists of the page: resources, then granted to. */
    static JList<?> list(ResourceGrantsPanel page, int index) {
        return IdeFixture.findAll(page, JList.class, l -> l.isShowing() && !(l instanceof JaznCheckBoxList)).get(index);
    }

    static void chooseType(ResourceGrantsPanel page, String displayName) {
        JComboBox<?> combo = page.getResourceTypeSelector().getCombo();
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (displayName.equals(combo.getItemAt(i).toString()))
                combo.setSelectedIndex(i);
        }
    }

    static List<String> texts(JList<?> list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++)
            texts.add(list.getModel().getElementAt(i).toString());
        return texts;
    }

    static void select(JList<?> list, String text) {
        list.setSelectedIndex(texts(list).indexOf(text));
    }

    /** The Actions list: each action with whether it is checked, "(disabled)" marking cells that cannot change. */
    static Map<String, Boolean> actions(ResourceGrantsPanel page) {
        JaznCheckBoxList list = IdeFixture.find(page, JaznCheckBoxList.class, l -> true);
        Map<String, Boolean> actions = new LinkedHashMap<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            CheckBoxListCellData cell = (CheckBoxListCellData)list.getModel().getElementAt(i);
            actions.put(cell.getText() + (cell.isEnabled() ? "" : " (disabled)"), cell.getCheckBoxState());
        }
        return actions;
    }

    /** Chooses an item of the Granted To list's Add Grantee menu. */
    static void addGrantee(ResourceGrantsPanel page, String item) {
        for (Component c : IdeFixture.find(page, MenuToolButton.class, b -> true).getPopupMenu().getComponents()) {
            if (item.equals(((JMenuItem)c).getText()))
                ((JMenuItem)c).doClick();
        }
    }

    /** Adds a grantee through its select dialog, creating it there with the create dialog. */
    static void grantToNew(ResourceGrantsPanel page, String kind, String name, String password) throws Exception {
        IdeFixture.later(() -> addGrantee(page, "Add " + kind));
        JDialog select = IdeFixture.awaitDialog("Select " + kind + "s");
        IdeFixture.later(() -> press(select, "Add " + kind));
        JDialog create = IdeFixture.awaitDialog("Create " + kind);
        IdeFixture.onEdt(() -> {
            List<JTextField> fields = IdeFixture.findAll(create, JTextField.class, f -> true);
            fields.get(0).setText(name);
            if (password != null)
                fields.get(1).setText(password);
            IdeFixture.click(create, "OK");
        });
        IdeFixture.onEdt(() -> IdeFixture.click(select, "OK"));
    }

    static String xpath(Path file, String expression) throws Exception {
        return XPathFactory.newInstance().newXPath().evaluate(expression,
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile()));
    }

    @Test
    void createTypeAddInstanceGrantToRoleAndUserRemoveOneAndSave() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        ResourceGrantsPanel page = open(ws);

        IdeFixture.later(() -> press(page, "New Resource Type"));
        JDialog type = IdeFixture.awaitDialog("Create Resource Type");
        IdeFixture.onEdt(() -> {
            AbstractButton ok = IdeFixture.find(type, AbstractButton.class, b -> "OK".equals(b.getText()));
            assertFalse(ok.isEnabled(), "OK is disabled while the name is empty");
            List<JTextField> fields = IdeFixture.findAll(type, JTextField.class, f -> true);
            fields.get(0).setText("TaskFlowType");
            fields.get(1).setText("Task Flows");
            JTable actions = IdeFixture.find(type, JTable.class, t -> true);
            for (String action : new String[] { "view", "customize" }) {
                press(type, "Add");
                actions.getCellEditor().stopCellEditing();
                actions.setValueAt(action, actions.getRowCount() - 1, 0);
            }
            assertTrue(ok.isEnabled());
            ok.doClick();
        });
        assertEquals("Task Flows", IdeFixture.onEdt(() -> page.getResourceTypeSelector().getCombo().getSelectedItem().toString()));

        IdeFixture.later(() -> press(page, "Add Resource"));
        JDialog resource = IdeFixture.awaitDialog("Create Resource");
        IdeFixture.onEdt(() -> {
            List<JTextField> fields = IdeFixture.findAll(resource, JTextField.class, f -> true);
            fields.get(0).setText("flows.checkout");
            fields.get(1).setText("Checkout");
            IdeFixture.click(resource, "OK");
        });
        assertEquals(List.of("Checkout"), IdeFixture.onEdt(() -> texts(list(page, 0))));

        grantToNew(page, "Application Role", "viewer", null);
        assertEquals(Map.of("customize", false, "view", false), IdeFixture.onEdt(() -> actions(page)));
        IdeFixture.onEdt(() -> {
            JaznCheckBoxList actions = IdeFixture.find(page, JaznCheckBoxList.class, l -> true);
            actions.setSelectedIndex(1);
            actions.getActionMap().get("toggleCheckBox").actionPerformed(null);
        });
        grantToNew(page, "User", "alice", "welcome1");
        assertEquals(List.of("alice", "viewer"), IdeFixture.onEdt(() -> texts(list(page, 1))));

        IdeFixture.onEdt(() -> {
            select(list(page, 1), "alice");
            press(page, "Remove Grantee");
        });
        assertEquals(List.of("viewer"), IdeFixture.onEdt(() -> texts(list(page, 1))));

        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        Path saved = IdeFixture.metaInf(ws, "jazn-data.xml");
        String app = "/jazn-data/policy-store/applications/application";
        assertEquals("view,customize", xpath(saved, app + "/resource-types/resource-type[name='TaskFlowType']/actions"));
        assertEquals("TaskFlowType", xpath(saved, app + "/resources/resource[name='flows.checkout']/type-name-ref"));
        assertEquals("viewer", xpath(saved, app + "/app-roles/app-role/name"));
        assertEquals("alice", xpath(saved, "//realm/users/user/name"));
        assertEquals("1", xpath(saved, "count(" + app + "/jazn-policy/grant)"));
        String grant = app + "/jazn-policy/grant[grantee/principals/principal[name='viewer' and class='" + APP_ROLE + "']]";
        assertEquals("resourceType=TaskFlowType,resourceName=flows.checkout", xpath(saved, grant + "/permissions/permission/name"));
        assertEquals("view", xpath(saved, grant + "/permissions/permission/actions"));
        assertEquals("0", xpath(saved, "count(//principal[class='" + USER + "'])"));
    }

    /** A jazn-data.xml with a Reports type whose instance r1 is granted to three grantees and an entitlement, r2 to none. */
    static Workspace startWithReports() throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        Files.createDirectories(folder.resolve("src/META-INF"));
        String permission = "<permission><class>oracle.security.jps.ResourcePermission</class>"
            + "<name>resourceType=Reports,resourceName=r1</name><actions>%s</actions></permission>";
        String principal = "<principal><name>%s</name><class>%s</class></principal>";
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
        ResourceGrantsPanel page = open(startWithReports());
        IdeFixture.onEdt(() -> {
            chooseType(page, "Reports");
            assertEquals(List.of("r1", "r2"), texts(list(page, 0)));
            select(list(page, 0), "r1");
            assertEquals(List.of("alice", "auditor", "bob", "file:/lib/x.jar", "viewer"), texts(list(page, 1)));

            select(list(page, 1), "alice");
            assertEquals(Map.of("edit", true, "export", false, "view", true), actions(page));
            select(list(page, 1), "viewer");
            assertEquals(Map.of("edit", false, "export", false, "view", true), actions(page));
            select(list(page, 1), "file:/lib/x.jar");
            assertEquals(Map.of("edit", false, "export", true, "view", false), actions(page));
            select(list(page, 1), "auditor");
            assertEquals(Map.of("edit (disabled)", false, "export (disabled)", false, "view (disabled)", true),
                         actions(page));

            select(list(page, 1), "bob");
            press(page, "Remove Grantee");
            assertEquals(List.of("alice", "auditor", "file:/lib/x.jar", "viewer"), texts(list(page, 1)));
            select(list(page, 1), "viewer");
            assertEquals(Map.of("edit", false, "export", false, "view", true), actions(page));

            press(page, "Show Grants from Entitlements");
            assertEquals(List.of("alice", "file:/lib/x.jar", "viewer"), texts(list(page, 1)));

            select(list(page, 0), "r2");
            assertEquals(List.of(), texts(list(page, 1)));
            assertEquals(Map.of(), actions(page));
        });
    }

    /** The Resources list's toggles show the instances with grants, without grants, or both. */
    @Test
    void resourceListShowsInstancesWithOrWithoutGrants() throws Exception {
        ResourceGrantsPanel page = open(startWithReports());
        IdeFixture.onEdt(() -> {
            chooseType(page, "Reports");
            press(page, "Show resources without any grants.");
            assertEquals(List.of("r1"), texts(list(page, 0)));
            press(page, "Show resources without any grants.");
            press(page, "Show resources with grants.");
            assertEquals(List.of("r2"), texts(list(page, 0)));
            press(page, "Show resources with grants.");
            assertEquals(Set.of("r1", "r2"), Set.copyOf(texts(list(page, 0))));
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
        String type = "<resource-type><name>%s</name><display-name>%s</display-name>"
            + "<matcher-class>oracle.security.jps.ResourcePermission</matcher-class>%s</resource-type>";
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
        ResourceGrantsPanel page = open(IdeFixture.start(folder));

        JComboBox<?> combo = page.getResourceTypeSelector().getCombo();
        IdeFixture.onEdt(() -> {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < combo.getItemCount(); i++)
                items.add(combo.getItemAt(i).toString());
            assertEquals(List.of("Example Resource Type", "ReportPermission", "Slow Resource Type", "Task Flows"), items);

            ResourceTypeFactory factory = page.getResourceTypeFactory();
            assertNotNull(factory.getResourceType("ExampleResourceType").getResourceInstanceFinderClass());
            assertEquals("Shadow", factory.getResourceType("exampleresourcetype").getDisplayName());
            assertInstanceOf(UserDefinedResourceType.class, factory.getResourceType("TaskFlowType"));
            assertNull(factory.getResourceType("NoSuchType"));

            chooseType(page, "Task Flows");
            assertEquals(List.of("flows.checkout"), texts(list(page, 0)));
            assertEquals(List.of("viewer"), texts(list(page, 1)));
            assertEquals(Map.of(), actions(page));

            chooseType(page, "ReportPermission");
            assertTrue(combo.getToolTipText().contains("no resource type associated with the permission class ReportPermission"),
                       combo.getToolTipText());
            assertEquals(List.of("sales"), texts(list(page, 0)));
        });

        IdeFixture.later(() -> press(page, "New Resource Type"));
        JDialog create = IdeFixture.awaitDialog("Create Resource Type");
        IdeFixture.onEdt(() -> {
            List<JTextField> fields = IdeFixture.findAll(create, JTextField.class, f -> true);
            assertEquals("ReportPermission", fields.get(0).getText());
            assertEquals("com.acme.ReportPermission", fields.get(2).getText());
            JTable actions = IdeFixture.find(create, JTable.class, t -> true);
            assertEquals(List.of("print", "read"), List.of(actions.getValueAt(0, 0), actions.getValueAt(1, 0)));
            IdeFixture.click(create, "OK");
        });
        IdeFixture.onEdt(() -> {
            assertEquals("ReportPermission", combo.getSelectedItem().toString());
            assertInstanceOf(UserDefinedResourceType.class, page.getResourceType());
            assertNull(combo.getToolTipText());
        });
    }
}
