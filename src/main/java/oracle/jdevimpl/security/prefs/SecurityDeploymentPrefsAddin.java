/*
 * Installs the shaping-aware security deployment preferences implementation when the IDE
 * initializes this add-in.
 */
package oracle.jdevimpl.security.prefs;

import oracle.ide.Addin;

public class SecurityDeploymentPrefsAddin implements Addin
{
  public void initialize()
  {
    SecurityDeploymentPrefsImpl.initialize();
  }
}
