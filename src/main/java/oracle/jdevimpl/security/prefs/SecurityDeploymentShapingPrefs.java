/*
 * Wraps a hash structure so that shaping preferences can be read from it by key, with each read
 * given a default by the caller.
 */
package oracle.jdevimpl.security.prefs;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

public final class SecurityDeploymentShapingPrefs extends HashStructureAdapter
{
  private SecurityDeploymentShapingPrefs(HashStructure hash)
  {
    super(hash);
  }

  public static SecurityDeploymentShapingPrefs getInstance(HashStructure hash )
  {
    SecurityDeploymentShapingPrefs prefs = null;

    // A new adapter is built on every call, so nothing is cached between lookups.
    prefs = new SecurityDeploymentShapingPrefs(hash);
    
    return prefs;
  }

  boolean getMigrateUsersAndGroupsDefault( boolean _default )
  {
    final String     name = "migrate-users-and-groups-default";
    // The caller's value is handed to the hash structure as the default for this key.
    return _hash.getBoolean(name,_default);
  }

}
