/*
 * Drives the Resource Grants tab of a started workspace with two projects and checks the resource
 * list as the project choice, the hide option and the resource type change. The resources helper
 * reads the panel's visible non-checkbox list, and waitUntil polls it because the expected counts
 * are not checked on a single read. showsProjects then checks that each expected project
 * contributed its pageDefs row. The steps depend on one another: the type combo and the read-only
 * project field are found once and reused as the selection and the filter change.
 */
package oracle.jdeveloper.jazn.resourcegrants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import oracle.ide.IdeFixture;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxList;
import oracle.jdevimpl.jazn.resourcegrants.ResourceGrantsPanel;

import org.junit.jupiter.api.Test;

/** The resource types that the manifest's jazn-data-overview-hook declares, with their finders. */
class ResourceTypesFromExtensionsTest {
    /**
     * Skips any JaznCheckBoxList, so a checkbox list on the same panel is never taken for the
     * resource list, and only a list that is showing counts.
     */
    private static List<String> resources(ResourceGrantsPanel page) {
        return IdeFixture.items(IdeFixture.find(page, JList.class,
                                                l -> l.isShowing() && !(l instanceof JaznCheckBoxList)));
    }

    /**
     * True only if every given project has its "untitled1 (<project>.pageDefs)" row, and true when
     * no project is given; with "web" and "model" both "untitled1 (web.pageDefs)" and "untitled1
     * (model.pageDefs)" must be present.
     */
    private static boolean showsProjects(List<String> resources, String... projects) {
        for (String project : projects) {
            if (!resources.contains("untitled1 (" + project + ".pageDefs)"))
                return false;
        }
        return true;
    }

    @Test
    void exampleTypeListsTheInstancesOfTheChosenProjectsAndItsOptionHidesTheUngrantable() throws Exception {
        IdeFixture.start(IdeFixture.newWorkspace("shop", "web", "model"));
        ResourceGrantsPanel page = IdeFixture.openTab("Resource Grants", ResourceGrantsPanel.class);
        JComboBox<?> types = IdeFixture.onEdt(() -> IdeFixture.find(
            page, JComboBox.class, c -> IdeFixture.items(c).contains("Example Resource Type")));
        // The only non-editable text field looked for here; it names the project whose instances
        // the list shows.
        JTextField project = IdeFixture.onEdt(() -> IdeFixture.find(page, JTextField.class, f -> !f.isEditable()));
        assertEquals(List.of("Example Resource Type", "Slow Resource Type"),
                     IdeFixture.onEdt(() -> IdeFixture.items(types)));
        assertEquals("Example Resource Type", IdeFixture.onEdt(() -> types.getSelectedItem().toString()));

        String first = IdeFixture.onEdt(() -> project.getText());
        // One project yields 20 rows, and its name is read from the field rather than assumed.
        IdeFixture.waitUntil(() -> resources(page).size() == 20 && showsProjects(resources(page), first), "one project's instances");

        // Clicked through later because the button opens the modal Select Projects dialog, which
        // awaitDialog then picks up.
        IdeFixture.later(() -> IdeFixture.click(page, "Select Source Project"));
        JDialog select = IdeFixture.awaitDialog("Select Projects");
        IdeFixture.onEdt(() -> {
            IdeFixture.click(select, "moveAllRight");
            IdeFixture.click(select, "OK");
        });
        // With every project moved right the field reads <All Projects> and the rows double from
        // 20 to 40, both project names appearing.
        assertEquals("<All Projects>", IdeFixture.onEdt(() -> project.getText()));
        IdeFixture.waitUntil(() -> resources(page).size() == 40 && showsProjects(resources(page), "web", "model"),
                             "both projects' instances");
        assertTrue(IdeFixture.onEdt(() -> resources(page).contains("untitled3 (no page definition file)")));

        JCheckBox hide = IdeFixture.onEdt(() -> IdeFixture.find(page, JCheckBox.class,
            c -> "Hide instances without a page definition".equals(c.getText())));
        assertFalse(IdeFixture.onEdt(() -> hide.isSelected()));
        IdeFixture.onEdt(() -> hide.doClick());
        // Ticking the option removes the 12 rows without a page definition, taking 40 down to 28.
        IdeFixture.waitUntil(() -> resources(page).size() == 28, "the grantable instances");
        assertFalse(IdeFixture.onEdt(() -> resources(page).contains("untitled3 (no page definition file)")));

        // Index 1 is Slow Resource Type, per the item order asserted above, and the project field
        // switches to <Not Applicable> for it.
        IdeFixture.onEdt(() -> types.setSelectedItem(types.getItemAt(1)));
        assertEquals("<Not Applicable>", IdeFixture.onEdt(() -> project.getText()));
        // The Searching label, trailing blanks included, must be seen showing before the 30 rows
        // arrive, so the finder's in-progress state is checked as well as its result.
        IdeFixture.waitUntil(() -> !IdeFixture.findAll(page, JLabel.class, l -> l.isShowing()
            && "Searching...   ".equals(l.getText())).isEmpty(), "the slow finder's search");
        IdeFixture.waitUntil(() -> resources(page).size() == 30, "the slow finder's instances");
        assertEquals("Slow1", IdeFixture.onEdt(() -> resources(page).get(0)));
    }
}
