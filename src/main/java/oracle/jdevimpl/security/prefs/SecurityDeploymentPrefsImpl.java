/*
 * Makes this subclass the shared deployment-preferences instance so that the default for migrating
 * users and groups can be overridden by shaping settings.
 */
package oracle.jdevimpl.security.prefs;

import oracle.jdevimpl.deploy.SecurityDeploymentPreferences;

public class SecurityDeploymentPrefsImpl extends SecurityDeploymentPreferences
{
  static void initialize()
  {
    setInstance(new SecurityDeploymentPrefsImpl());
  }

  static SecurityDeploymentShapingPrefs getShapingPrefs()
  {
    return SecurityDeploymentPrefsHook.getSecurityDeploymentPreferences();
  }

  @Override
  public boolean getMigrateUsersAndGroupsDefault() 
  {
    SecurityDeploymentShapingPrefs prefs = getShapingPrefs();
    // The superclass default is passed as the fallback, so the shaping settings only replace it
    // through their own entry.
    return prefs.getMigrateUsersAndGroupsDefault(super.getMigrateUsersAndGroupsDefault());
  }

}
