/*
 * Starts the IDE with a new workspace and checks what the security addins leave behind. It looks
 * at four things: the registered accelerator file, the "Secure" category of the USERS action, the
 * types of the jps-config storage factory and of the security deployment preferences, and the
 * workspace context menu. That menu must hold exactly one "Secure" submenu with five items in a
 * fixed order.
 */
package oracle.jdevimpl.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.adf.share.dt.jps.JpsConfigStorageFactory;
import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.ide.controller.IdeAction;
import oracle.jdevimpl.deploy.SecurityDeploymentPreferences;
import oracle.jdevimpl.jps.NodeBasedJpsConfigStorage;
import oracle.jdevimpl.security.prefs.SecurityDeploymentPrefsImpl;

import org.junit.jupiter.api.Test;

/** Starting the program runs every addin of the manifest. */
class ExtensionLoadsTest {
    @Test
    void startingTheProgramInitialisesTheManifestsAddins() throws Exception {
        IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));

        assertTrue(Ide.getKeyStrokeContextRegistry().getAcceleratorDefinitionFiles()
                   .contains("oracle/jdevimpl/security/accelerators.xml"));
        assertEquals("Secure", IdeAction.find(J2eeSecurityController.USERS).getValue("Category"));
        assertInstanceOf(NodeBasedJpsConfigStorage.class, JpsConfigStorageFactory.getFactory());
        assertInstanceOf(SecurityDeploymentPrefsImpl.class, SecurityDeploymentPreferences.getInstance());

        JPopupMenu menu = IdeFixture.rightClickWorkspace();
        // All menus titled "Secure" are collected, so the size check catches a submenu that was
        // added twice.
        List<JMenu> secure = IdeFixture.findAll(menu, JMenu.class, m -> "Secure".equals(m.getText()));
        assertEquals(1, secure.size(), "Secure submenus");
        List<String> labels = new ArrayList<>();
        // Each menu component is cast to JMenuItem, so a separator in the submenu would fail the
        // test with a ClassCastException rather than the assertion message.
        for (Component item : secure.get(0).getMenuComponents())
            labels.add(((JMenuItem)item).getText());
        // List equality checks both the order of the labels and that there are no extra items.
        assertEquals(List.of("Application Roles", "Resource Grants", "Entitlement Grants", "Users", "Groups"), labels);
    }
}
