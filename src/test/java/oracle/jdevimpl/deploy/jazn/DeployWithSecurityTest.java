/*
 * Deploys a one-project workspace whose META-INF jazn-data.xml holds a realm of users and roles,
 * and checks what deployment does to the archive manifest and to the server's users and groups.
 * The workspace helper writes the realm plus any given policy XML and an optional MANIFEST.MF
 * before starting the IDE, and versionIn reads the version entry back out of the built archive.
 * The first test deploys twice, once through the Deploy menu and once through DeploymentManager,
 * to see creation and then updating in the log. The second covers the cases left alone: no
 * policies, an existing version with migration off, and a server built without user editors.
 */
package oracle.jdevimpl.deploy.jazn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import javax.swing.JMenu;

import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.SecurityDeploymentSettings;
import oracle.jdeveloper.server.connection.AppServer;
import oracle.security.jps.internal.core.util.ChecksumHelper;

import org.junit.jupiter.api.Test;

/** Deploying the workspace marks the archive's manifest and moves users and groups to the server. */
class DeployWithSecurityTest {
    /**
     * One grant of a file read permission to the clerk application role of the shop application;
     * with it the archive gets a version entry, while the empty policy string in the second test
     * leaves none.
     */
    private static final String GRANT =
        "<policy-store><applications><application><name>shop</name><jazn-policy><grant><grantee><principals>"
        + "<principal><class>oracle.security.jps.service.policystore.ApplicationRole</class><name>clerk</name>"
        + "</principal></principals></grantee><permissions><permission><class>java.io.FilePermission</class>"
        + "<name>/tmp</name><actions>read</actions></permission></permissions></grant></jazn-policy>"
        + "</application></applications></policy-store>";

    /**
     * The realm has a user with a credential from ChecksumHelper.encAsc, one with a plain
     * credential, and one that deployment must skip; the staff role holds the clerks role and a
     * user, so the roles nest. A null manifest leaves META-INF without a MANIFEST.MF.
     */
    private static Workspace workspace(String policies, String manifest) throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        Path metaInf = Files.createDirectories(folder.resolve("src/META-INF"));
        Files.writeString(metaInf.resolve("jazn-data.xml"),
            "<jazn-data><jazn-realm default='jazn.com'><realm><name>jazn.com</name><users>"
            + "<user><name>ann</name><description>Ann</description><credentials>{903}" + ChecksumHelper.encAsc("secret1")
            + "</credentials></user><user><name>bob</name><credentials>plain2</credentials></user>"
            + "<user><name>weblogic</name><credentials>x</credentials></user></users><roles>"
            + "<role><name>clerks</name><members><member><type>user</type><name>ann</name></member></members></role>"
            + "<role><name>staff</name><members><member><type>role</type><name>clerks</name></member>"
            + "<member><type>user</type><name>bob</name></member></members></role>"
            + "</roles></realm></jazn-realm>" + policies + "</jazn-data>");
        if (manifest != null)
            Files.writeString(metaInf.resolve("MANIFEST.MF"), manifest);
        return IdeFixture.start(folder);
    }

    /**
     * Returns null when the main attributes have no such entry; try-with-resources closes the jar
     * in every case.
     */
    private static String versionIn(File archive) throws Exception {
        try (JarFile jar = new JarFile(archive)) {
            return jar.getManifest().getMainAttributes().getValue("Weblogic-Application-Version");
        }
    }

    @Test
    void deployMarksTheManifestAndCreatesThenUpdatesUsersAndGroups() throws Exception {
        Workspace ws = workspace(GRANT, null);
        AppServer server = AppServer.getDefault();
        // Clicks the first item of the main menu bar's Deploy menu, as a user would, instead of
        // calling the manager directly.
        IdeFixture.onEdt(() -> IdeFixture.find(Ide.getMainWindow().getJMenuBar(), JMenu.class,
            m -> "Deploy".equals(m.getText())).getItem(0).doClick());

        assertEquals("V2.0", versionIn(new File(ws.getFolder(), "deploy/shop.ear")));
        // Keyed by user name so each user can be looked up; Collectors.toMap throws if two users
        // share a name.
        Map<String, AppServer.User> users = server.getUsers().stream()
            .collect(Collectors.toMap(AppServer.User::name, u -> u));
        // The password on the server equals the text passed to encAsc, and the plain credential
        // arrives as written.
        assertEquals("secret1", users.get("ann").password());
        assertEquals("Ann", users.get("ann").description());
        assertEquals("plain2", users.get("bob").password());
        // That user is never sent, and the log records it as skipped.
        assertFalse(users.containsKey("weblogic"));
        Map<String, AppServer.Group> groups = server.getGroups().stream()
            .collect(Collectors.toMap(AppServer.Group::name, g -> g));
        assertTrue(groups.get("clerks").members().contains("ann"));
        // Role nesting becomes group membership: the staff group lists the clerks group as well as
        // the plain user.
        assertTrue(groups.get("staff").members().containsAll(java.util.List.of("clerks", "bob")));
        String log = Ide.getLog();
        assertTrue(log.contains("Creating user \"ann\"") && log.contains("\"weblogic\" will be skipped"), log);

        IdeFixture.onEdt(() -> DeploymentManager.deploy(ws));
        // Only the log written by the second deploy is examined, cut from the length the log had
        // after the first; the users already exist by then, so they are updated, while groups are
        // still logged as created for the roles.
        String second = Ide.getLog().substring(log.length());
        assertTrue(second.contains("Updating user \"ann\"") && second.contains("Creating group for role \"clerks\""), second);
    }

    @Test
    void theListenerLeavesWhatItMustNotTouch() throws Exception {
        Workspace noPolicies = workspace("", null);
        // Without any policies the deployed archive has no version entry.
        assertNull(versionIn(DeploymentManager.deploy(noPolicies, new AppServer(true))));

        Workspace versioned = workspace(GRANT, "Manifest-Version: 1.0\nWeblogic-Application-Version: V1.5\n");
        // With migration turned off, the version already in the given manifest is kept and no user
        // reaches the server.
        SecurityDeploymentSettings.getInstance(versioned).setMigrateUsersAndGroupsFlag(false);
        AppServer server = new AppServer(true);
        assertEquals("V1.5", versionIn(DeploymentManager.deploy(versioned, server)));
        assertTrue(server.getUsers().isEmpty(), "with migrating off no identity is sent");

        Workspace ws = workspace(GRANT, null);
        // A server built with false has no user editor: no user is sent, and only the log text
        // added after the recorded length is searched for UserEditorMBean.
        AppServer withoutEditors = new AppServer(false);
        int before = Ide.getLog().length();
        DeploymentManager.deploy(ws, withoutEditors);
        assertTrue(withoutEditors.getUsers().isEmpty());
        assertTrue(Ide.getLog().substring(before).contains("UserEditorMBean"), Ide.getLog().substring(before));
    }
}
