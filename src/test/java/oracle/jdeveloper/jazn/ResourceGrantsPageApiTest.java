/*
 * Writes a workspace with web and model projects and a jazn-data.xml before starting the IDE, so
 * the file is read when the workspace opens. It then calls the page's setters on the event thread.
 * It waits until the resource list has filled and shows the chosen instance. Last, it checks the
 * selected tab, the type combo box, the project field and the option check box.
 */
package oracle.jdeveloper.jazn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import oracle.ide.IdeFixture;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.jazn.resourcegrants.ResourceGrantsPage;
import oracle.jdevimpl.jazn.JaznDataEditor;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxList;
import oracle.jdevimpl.jazn.resourcegrants.ResourceGrantsPanel;

import org.junit.jupiter.api.Test;

/** A caller opens the resource grants page and selects a type, projects, an option and an instance. */
class ResourceGrantsPageApiTest {
    @Test
    void openResourceGrantsPageAndTheSettersSelectTypeAndInstance() throws Exception {
        // Creates web/web.jpr and model/model.jpr under a fresh temporary folder.
        Path folder = IdeFixture.newWorkspace("shop", "web", "model");
        Files.createDirectories(folder.resolve("src/META-INF"));
        Files.writeString(folder.resolve("src/META-INF/jazn-data.xml"), "<jazn-data><policy-store><applications>"
            + "<application><name>shop</name><resource-types><resource-type><name>Alpha</name>"
            + "<display-name>Alpha Pages</display-name><matcher-class>oracle.security.jps.ResourcePermission</matcher-class>"
            + "</resource-type></resource-types></application></applications></policy-store></jazn-data>");
        Workspace ws = IdeFixture.start(folder);

        IdeFixture.onEdt(() -> {
            Project web = null;
            // Picks the project whose short label starts with "web"; if none matches, web stays
            // null.
            for (Project p : ws.projects())
                if (p.getShortLabel().startsWith("web"))
                    web = p;
            ResourceGrantsPage page = JaznDataOverview.openResourceGrantsPage(ws);
            page.setResourceType("ExampleResourceType");
            page.setDisplayOption("example-display-option-2-key", true);
            page.setSourceProjects(new Project[] { web });
            page.setResourceInstance("web.pageDefs.untitled4PageDef");
        });

        JaznDataEditor editor = JaznDataEditor.findInstance(ws);
        ResourceGrantsPanel page = IdeFixture.onEdt(() -> editor.getJaznDataTabbedPanePanel().getResourceGrantsPanel());
        // JaznCheckBoxList is itself a JList, so it is excluded to reach the other showing list.
        JList<?> resources = IdeFixture.onEdt(() -> IdeFixture.find(page, JList.class,
                                                                    l -> l.isShowing() && !(l instanceof JaznCheckBoxList)));
        // The list can fill after the setters return, so this polls on the event thread until
        // waitUntil's 20-second limit.
        IdeFixture.waitUntil(() -> resources.getModel().getSize() == 14
            && "untitled4 (web.pageDefs)".equals(String.valueOf(resources.getSelectedValue())), "the selected instance");
        IdeFixture.onEdt(() -> {
            JTabbedPane tabs = IdeFixture.find(editor.getJaznDataTabbedPanePanel(), JTabbedPane.class, t -> true);
            assertEquals("Resource Grants", tabs.getTitleAt(tabs.getSelectedIndex()));
            assertTrue(page.isShowing());
            // The combo box is found by its selected text rather than by position.
            assertEquals("Example Resource Type", IdeFixture.find(page, JComboBox.class,
                c -> c.getSelectedItem() != null && c.getSelectedItem().toString().contains("Resource Type")).getSelectedItem().toString());
            // The source project is shown in the page's non-editable text field.
            assertEquals("web", IdeFixture.find(page, JTextField.class, f -> !f.isEditable()).getText());
            // find returns the first showing check box in component order; the test expects it
            // checked after setDisplayOption(..., true).
            assertTrue(IdeFixture.find(page, JCheckBox.class, c -> c.isShowing()).isSelected());
        });
    }
}
