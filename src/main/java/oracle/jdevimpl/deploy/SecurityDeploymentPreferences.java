package oracle.jdevimpl.deploy;

/**
 * The shared preferences for deploying an application's security data. An extension may install
 * its own subclass with setInstance; until then this base instance answers.
 */
public class SecurityDeploymentPreferences {
    private static SecurityDeploymentPreferences _instance = new SecurityDeploymentPreferences();

    public static SecurityDeploymentPreferences getInstance() {
        return _instance;
    }

    protected static void setInstance(SecurityDeploymentPreferences instance) {
        _instance = instance;
    }

    /**
     * Off: users and groups reach the server only when a workspace setting or an extension's
     * preference asks for it.
     */
    public boolean getMigrateUsersAndGroupsDefault() {
        return false;
    }
}
