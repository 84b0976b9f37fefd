/*
 * Stand-in for the IDE's per-workspace security deployment settings, kept in the properties file
 * deployment-settings.properties of the workspace folder. An unset flag takes its default from the
 * shared SecurityDeploymentPreferences.
 */
package oracle.jdeveloper.deploy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import oracle.ide.model.Workspace;
import oracle.jdevimpl.deploy.SecurityDeploymentPreferences;

public class SecurityDeploymentSettings {
    private static final String MIGRATE_USERS_AND_GROUPS = "migrate-users-and-groups";

    private final File _file;
    private final Properties _properties = new Properties();

    private SecurityDeploymentSettings(File file) {
        _file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                _properties.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The settings as the workspace's file holds them now. */
    public static SecurityDeploymentSettings getInstance(Workspace workspace) {
        return new SecurityDeploymentSettings(new File(workspace.getFolder(), "deployment-settings.properties"));
    }

    public boolean getMigrateUsersAndGroupsFlag() {
        String value = _properties.getProperty(MIGRATE_USERS_AND_GROUPS);
        if (value == null)
            return SecurityDeploymentPreferences.getInstance().getMigrateUsersAndGroupsDefault();
        return Boolean.parseBoolean(value);
    }

    /** Sets the flag and writes the workspace's file. */
    public void setMigrateUsersAndGroupsFlag(boolean migrate) {
        _properties.setProperty(MIGRATE_USERS_AND_GROUPS, String.valueOf(migrate));
        try (OutputStream out = new FileOutputStream(_file)) {
            _properties.store(out, "Security deployment settings of the workspace");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
