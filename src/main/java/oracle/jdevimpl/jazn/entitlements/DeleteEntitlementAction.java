/*
 * Deletes the entitlements selected in the list editor from the application in the current
 * transaction, matching them by name.
 */
package oracle.jdevimpl.jazn.entitlements;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataImmediateAction;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

public class DeleteEntitlementAction extends JaznDataImmediateAction
{
  public DeleteEntitlementAction(EntitlementsListEditor listEditor)
  {
    super(listEditor.getEntitlementsPanel(), 
          JaznBundle.get("ENTITLEMENT_DELETE_ENTITLEMENT_ACTION"), 
          "delete.png"); // i18n
    _listEditor = listEditor;
  }
  
  public void performTransactionTask(AbstractModel transaction)
  {
    // Before doing anything else, abandon any outstanding edits.
      _listEditor.getEntitlementsPanel().getDetailEditor().abandonEdit();

    // Now delete whatever's selected.
    Object[] selection = _listEditor.getSelectedItems();
    // With no selection there is nothing to delete, and with no application the transaction is
    // left untouched.
    if (selection == null)
      return;
    ApplicationModel application =
      _listEditor.getEntitlementsPanel().getApplication(transaction);
    // Each selected item's toString is taken as the entitlement name passed to deleteEntitlement.
    if (application != null)
      for (Object item : selection)
        application.deleteEntitlement(item.toString());
  }

  EntitlementsListEditor _listEditor;
}
