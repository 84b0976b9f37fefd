/*
 * Dialog that collects a name, display name and description for a new entitlement. On construction
 * it reads the existing entitlement names under the model's read lock and pre-fills the name with
 * AddEntitlementAction.generateName. The OK button stays disabled when the base check fails or the
 * name matches a used one. createEntitlement then copies the three fields into a new entitlement
 * of the application it is given.
 */
package oracle.jdevimpl.jazn.entitlements;

import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTextArea;

import oracle.bali.xml.gui.swing.controls.TrimmedJTextField;
import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

public class CreateEntitlementPanel extends ModalPanel
{
  public CreateEntitlementPanel(JaznDataPanel hostPanel)
  {
    super(JaznBundle.get("ENTITLEMENT_CREATE_ENTITLEMENT_DIALOG_TITLE"),  // i18n
          "f1_seccreateentitlement_html"); // online help
    _description.setRows(4);
    _description.setLineWrap(true);
    addRow(_name, JaznBundle.get("CREATE_ENTITLEMENT_NAME_LABEL")); // i18n
    addRow(_displayName, JaznBundle.get("CREATE_ENTITLEMENT_DISPLAY_NAME_LABEL")); // i18n
    addRow(_description, JaznBundle.get("CREATE_ENTITLEMENT_DESCRIPTION_LABEL"), 1.0); // i18n
    
    requireField(_name);

    AbstractModel transaction = hostPanel.getModel();
    transaction.acquireReadLock();
    try
    {
      ApplicationModel application =
        hostPanel.getParentTabs().getApplication(transaction);
      findUsedNames(application);
      _name.setText(AddEntitlementAction.generateName(application));
    }
    finally
    {
      transaction.releaseReadLock();
    }
  }

  protected boolean shouldEnableOKButton()
  {
    if (!super.shouldEnableOKButton())
      return false;
    // The match ignores case because _usedNames uses CASE_INSENSITIVE_ORDER: with entitlement1
    // present, typing Entitlement1 keeps OK disabled.
    if (_usedNames.contains(_name.getText()))
      return false;
    return true;
  }
  
  private void findUsedNames(ApplicationModel application)
  {
    // A null application has no entitlements, so no name is blocked.
    if (application != null)
      for (EntitlementModel entitlement : application.getEntitlements())
        _usedNames.add(entitlement.getName());
  }

  public EntitlementModel createEntitlement(ApplicationModel application)
  {
    EntitlementModel entitlement = application.addEntitlement();
    entitlement.setName(_name.getText());
    entitlement.setDisplayName(_displayName.getText());
    entitlement.setDescription(_description.getText());

    return entitlement;
  }

  private Set<String> _usedNames = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
  private TrimmedJTextField _name = new TrimmedJTextField(40);
  private TrimmedJTextField _displayName = new TrimmedJTextField(40);
  private JTextArea _description = new JTextArea();
}
