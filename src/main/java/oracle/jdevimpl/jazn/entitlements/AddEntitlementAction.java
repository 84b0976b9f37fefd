package oracle.jdevimpl.jazn.entitlements;

import java.text.MessageFormat;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataImmediateAction;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Adds a new entitlement under a numbered default name that no existing entitlement uses, then
 * opens it in the editor.
 */
public class AddEntitlementAction extends JaznDataImmediateAction
{
  public AddEntitlementAction(EntitlementsListEditor listEditor)
  {
    super(listEditor.getEntitlementsPanel(), 
          JaznBundle.get("ADD_ENTITLEMENT_ACTION"), 
          "add.png"); // i18n
    _listEditor = listEditor;
  }
  
  public void performTransactionTask(AbstractModel transaction)
  {
    ApplicationModel application =
      _listEditor.getEntitlementsPanel().getOrCreateApplication(transaction);
    
    // Pick a default name for the entitlement, and create the entitlement.
    String newName = generateName(application);
    // The name is chosen before the entitlement is added, so generateName checks only entitlements
    // that already exist.
    EntitlementModel entitlement = application.addEntitlement();
    entitlement.setName(newName);

    // Bring up the new entitlement in an editor for further work.
    _listEditor.showNewEntitlement(application, entitlement);
  }

  /**
    * Generates a name for an entitlement which is guaranteed not to conflict
    * with any existing name.
    * 
    * @param application The application which might already contain entitlements.
    * @return The generated name.
    */
  static String generateName(ApplicationModel application)
  {
    // Numbering starts at 1, so the first default name is the one built from "1".
    for (int i = 1;; i++)   // try numbered names until an unused one is found
    {
      String newName = 
        MessageFormat.format(JaznBundle.get("ADD_ENTITLEMENT_DEFAULT_NAME"), 
                             Integer.toString(i)); // i18n
      // A null application has no entitlements, so the name for 1 is returned at once.
      if (application == null || !application.hasEntitlement(newName))
        return newName;
    }
  }
  
  EntitlementsListEditor _listEditor;
}
