/*
 * Collects the name, display name and description for a new role in a modal dialog, and writes
 * them into a new role when asked. The constructor takes a read lock on the host panel's model.
 * Under that lock it caches the existing role names case-insensitively and fills the name field
 * with a generated default. The name verifier flags a duplicate only when the entered name differs
 * from that default and matches a cached name. createRole is called separately with a model and
 * reads the field texts at that moment.
 */
package oracle.jdevimpl.jazn.roles;

import java.text.MessageFormat;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTextArea;

import oracle.bali.xml.gui.swing.controls.TrimmedJTextField;
import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * <p>Dialog panel helper which allows a user create a new enterprise role.</p>
 */
public class CreateEnterpriseRolePanel
    extends ModalPanel
{
  public CreateEnterpriseRolePanel(
    JaznDataPanel hostPanel)
  {
    super(JaznBundle.get("CREATE_ROLE_DIALOG_TITLE"), "f1_seccreaterole_html");

    _hostPanel = hostPanel;
    _jaznDataContext = hostPanel.getJaznDataContext();

    _description.setRows(4);
    _description.setLineWrap(true);

    addRow(_name, JaznBundle.get("CREATE_ROLE_NAME_LABEL"));
    addRow(_displayName, JaznBundle.get("CREATE_ROLE_DISPLAY_NAME_LABEL"));
    addRow(_description, JaznBundle.get("CREATE_ROLE_DESCRIPTION_LABEL"), 1.0D);

    // The name is required before the OK button is enabled
    requireField(_name);

    _name.setInputVerifier(new ConcreteRoleNameVerifier());

    AbstractModel model = hostPanel.getModel();
    // Both lookups run under one read lock, so the cached names and the generated default come
    // from the same model state. The finally block releases the lock even if a lookup throws.
    model.acquireReadLock();
    try
    {
      // Cache the role names
      findUsedNames(model);

      // Generate a role name and use it for the
      // default value in the text field that gets
      // displayed in the create dialog
      _defaultName = generateName(model);
      _name.setText(_defaultName);
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  private class ConcreteRoleNameVerifier
    extends EnterpriseRoleNameVerifier
  {
    ConcreteRoleNameVerifier()
    {
      super(_hostPanel.getParentTabs());
    }

     boolean hasNameChanged(
       String newName)
     {
       // Leaving the generated default untouched counts as no change, so the duplicate check is
       // skipped entirely.
       return !ModelUtil.areEqual(_defaultName, newName);
     }

    boolean isDuplicateName(
       String newName)
    {
      // The lookup ignores case because _usedNames is ordered by CASE_INSENSITIVE_ORDER. With
      // "Admin" cached, "ADMIN" counts as a duplicate.
      return _usedNames.contains(newName);
    }
  }

  protected boolean shouldEnableOKButton()
  {
    if (!super.shouldEnableOKButton()) return false;

    // Runs the verifier again so the field's stored error matches the current text before hasError
    // reads it.
    _name.getInputVerifier().verify(_name);
    if (_name.hasError()) return false;

    return true;
  }

  private void findUsedNames(
    AbstractModel model)
  {
    RealmModel realm = _jaznDataContext.getRealm(model);
    // With no realm yet the set stays empty, so no name is treated as a duplicate.
    if (realm != null)
    {
      for (RoleModel role : realm.getRoles())
      {
        _usedNames.add(role.getName());
      }
    }
  }

  private String generateName(
    AbstractModel model)
  {
    RealmModel realm = _jaznDataContext.getRealm(model);
    if (realm != null)
      return realm.generateRoleName();
    else
      return MessageFormat.format(JaznBundle.get("ROLE_NEW_NAME"), "");
  }

  public RoleModel createRole(
    AbstractModel model)
  {
    // Unlike the lookups above, getOrCreateRealm can supply a realm when none exists yet. The
    // field texts are read here, at call time.
    RealmModel realm = _jaznDataContext.getOrCreateRealm(model);

    RoleModel role = realm.addRole();
    role.setName(_name.getText());
    role.setDisplayName(_displayName.getText());
    role.setDescription(_description.getText());

    return role;
  }

  private JaznDataPanel _hostPanel;
  private JaznDataContext _jaznDataContext;
  /**
   * Role names present when the dialog was built. The set is filled once and not refreshed
   * afterwards.
   */
  private Set<String> _usedNames = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
  private String _defaultName;

  private ValidatedTextField _name = new ValidatedTextField(40);
  private TrimmedJTextField _displayName = new TrimmedJTextField(40);
  private JTextArea _description = new JTextArea();
}
