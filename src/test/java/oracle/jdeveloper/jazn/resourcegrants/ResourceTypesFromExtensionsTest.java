package oracle.jdeveloper.jazn.resourcegrants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import oracle.ide.IdeFixture;
import oracle.ide.model.Workspace;
import oracle.jdevimpl.jazn.JaznDataEditor;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxList;
import oracle.jdevimpl.jazn.resourcegrants.ResourceGrantsPanel;

import org.junit.jupiter.api.Test;

/** J9: the resource types that the manifest's jazn-data-overview-hook declares, with their finders. */
class ResourceTypesFromExtensionsTest {
    private static List<String> items(JComboBox<?> combo) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++)
            items.add(combo.getItemAt(i).toString());
        return items;
    }

    private static List<String> resources(ResourceGrantsPanel page) {
        JList<?> list = IdeFixture.find(page, JList.class, l -> l.isShowing() && !(l instanceof JaznCheckBoxList));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++)
            texts.add(list.getModel().getElementAt(i).toString());
        return texts;
    }

    private static boolean showsProjects(List<String> resources, String... projects) {
        for (String project : projects) {
            if (!resources.contains("untitled1 (" + project + ".pageDefs)"))
                return false;
        }
        return true;
    }

    @Test
    void exampleTypeListsTheInstancesOfTheChosenProjectsAndItsOptionHidesTheUngrantable() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web", "model"));
        IdeFixture.secure("Resource Grants");
        ResourceGrantsPanel page = IdeFixture.onEdt(() -> IdeFixture.find(
            JaznDataEditor.findInstance(ws).getJaznDataTabbedPanePanel(), ResourceGrantsPanel.class, p -> p.isShowing()));
        JComboBox<?> types = IdeFixture.onEdt(() -> IdeFixture.find(page, JComboBox.class,
                                                                    c -> items(c).contains("Example Resource Type")));
        JTextField project = IdeFixture.onEdt(() -> IdeFixture.find(page, JTextField.class, f -> !f.isEditable()));
        assertEquals(List.of("Example Resource Type", "Slow Resource Type"), IdeFixture.onEdt(() -> items(types)));
        assertEquals("Example Resource Type", IdeFixture.onEdt(() -> types.getSelectedItem().toString()));

        String first = IdeFixture.onEdt(() -> project.getText());
        IdeFixture.waitUntil(() -> resources(page).size() == 20 && showsProjects(resources(page), first), "one project's instances");

        IdeFixture.later(() -> IdeFixture.find(page, AbstractButton.class, b -> b.getAction() != null
            && "Select Source Project".equals(b.getAction().getValue(Action.NAME))).doClick());
        JDialog select = IdeFixture.awaitDialog("Select Projects");
        IdeFixture.onEdt(() -> {
            IdeFixture.click(select, "moveAllRight");
            IdeFixture.click(select, "OK");
        });
        assertEquals("<All Projects>", IdeFixture.onEdt(() -> project.getText()));
        IdeFixture.waitUntil(() -> resources(page).size() == 40 && showsProjects(resources(page), "web", "model"),
                             "both projects' instances");
        assertTrue(IdeFixture.onEdt(() -> resources(page).contains("untitled3 (no page definition file)")));

        JCheckBox hide = IdeFixture.onEdt(() -> IdeFixture.find(page, JCheckBox.class,
            c -> "Hide instances without a page definition".equals(c.getText())));
        assertFalse(IdeFixture.onEdt(() -> hide.isSelected()));
        IdeFixture.onEdt(() -> hide.doClick());
        IdeFixture.waitUntil(() -> resources(page).size() == 28, "the grantable instances");
        assertFalse(IdeFixture.onEdt(() -> resources(page).contains("untitled3 (no page definition file)")));

        IdeFixture.onEdt(() -> types.setSelectedItem(types.getItemAt(1)));
        assertEquals("<Not Applicable>", IdeFixture.onEdt(() -> project.getText()));
        IdeFixture.waitUntil(() -> !IdeFixture.findAll(page, JLabel.class, l -> l.isShowing()
            && "Searching...   ".equals(l.getText())).isEmpty(), "the slow finder's search");
        IdeFixture.waitUntil(() -> resources(page).size() == 30, "the slow finder's instances");
        assertEquals("Slow1", IdeFixture.onEdt(() -> resources(page).get(0)));
    }
}
