/*
 * Initializes the security extension when the IDE loads it: it registers keyboard accelerator
 * definitions and then places four of the controller's commands under the localized Secure
 * category. The command IDs come from J2eeSecurityController.
 */
package oracle.jdevimpl.security;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.jdevimpl.res.J2EESecurityExtensionResource;

/**
 *  Initializes the J2EE Security Extension.
 *
 */
class J2eeSecurityAddin implements Addin
{
  public void initialize()
  {
    registerAccelerators();
    setActionCategories();
  }

  /**
   * The XML path is resolved through this addin's own class loader, so the file must sit on that
   * loader's classpath at the given package-relative path.
   */
  private void registerAccelerators()
  {
    KeyStrokeContextRegistry keyReg =
      Ide.getKeyStrokeContextRegistry();

    String defs = "oracle/jdevimpl/security/accelerators.xml";

    keyReg.addAcceleratorDefinitionFile(this.getClass().getClassLoader(),
                                        defs);
  }

  /**
   * The category is the SECURE_MENU text resolved at startup in the default locale; the grant
   * commands are not given a category here.
   */
  private void setActionCategories()
  {
    final String category =
      J2EESecurityExtensionResource.get("SECURE_MENU");
    setActionCategory(J2eeSecurityController.CONFIGURE_SECURITY_DEPLOYMENT,
                      category);
    setActionCategory(J2eeSecurityController.USERS,
                      category);
    setActionCategory(J2eeSecurityController.GROUPS,
                      category);
    setActionCategory(J2eeSecurityController.APPLICATION_ROLES,
                      category);
  }

  /**
   * IdeAction.find can return null when no action exists for the ID; that command is then left
   * without a category, and no error is raised.
   */
  private void setActionCategory(final int commandID, 
                                 final String category)
  {
    final IdeAction action = IdeAction.find(commandID);
    if (action != null)
    {
      action.putValue("Category", category);
    }
  }
}
