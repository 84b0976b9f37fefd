/*
 * Looks up the extension hook registered under the security-deployment-preferences element and
 * wraps the hash structure it holds in a shaping-preferences adapter. Callers can then read those
 * settings without going to the extension registry themselves.
 */
package oracle.jdevimpl.security.prefs;

import javax.ide.extension.ElementName;

import oracle.ide.ExtensionRegistry;
import oracle.ide.extension.HashStructureHook;
import oracle.javatools.data.HashStructure;

final class SecurityDeploymentPrefsHook extends HashStructureHook
{
  public static final ElementName NAME = new ElementName( "http://xmlns.oracle.com/ide/customization", "security-deployment-preferences" );

  public static SecurityDeploymentPrefsHook getInstance()
  {
    final ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
    // Each call asks the registry again, since no hook instance is kept here; the cast expects the
    // hook registered for this element name to be of this class.
    return (SecurityDeploymentPrefsHook) registry.getHook(NAME);
  }



  public SecurityDeploymentPrefsHook()
  {
    super();
  }


  public static SecurityDeploymentShapingPrefs getSecurityDeploymentPreferences()
  {
    final SecurityDeploymentPrefsHook hook = getInstance();
    final HashStructure struc = hook.getHashStructure();
    return SecurityDeploymentShapingPrefs.getInstance( struc );
  }


}
