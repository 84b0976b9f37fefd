/*
 * Extension hook whose collected hash structure is exposed as a JaznDataOverview; getInstance
 * looks the hook up in the IDE extension registry by its element name.
 */
package oracle.jdevimpl.jazn.hook;

import javax.ide.extension.ElementName;

import oracle.ide.ExtensionRegistry;
import oracle.ide.extension.HashStructureHook;

/**
 * Adapts the hook's hash structure to a JaznDataOverview object
 *
 */
public class JaznDataOverviewHook
  extends HashStructureHook
{

  public static final ElementName NAME =
    new ElementName("http://xmlns.oracle.com/ide/extension", "jazn-data-overview-hook");

  static public JaznDataOverviewHook getInstance()
  {
    ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
    // The cast throws ClassCastException if a hook of another type is registered under this name.
    return (JaznDataOverviewHook)registry.getHook(NAME);
  }

  public JaznDataOverviewHook()
  {
    super();
  }

  public JaznDataOverview getJaznDataOverview()
  {
    return JaznDataOverview.getInstance(getHashStructure());
  }

}
