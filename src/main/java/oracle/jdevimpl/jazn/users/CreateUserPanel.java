/*
 * Collects the name, password, display name and description for a new user in a modal dialog, then
 * writes them into a realm. The constructor holds the model's read lock while it gathers existing
 * user names into a case-insensitive set and proposes a generated default name. The name verifier
 * checks new names against that set and that default. shouldEnableOKButton reruns both verifiers,
 * so OK stays disabled while either field has an error. createUser is called later with a
 * writeable model and copies the field values onto a newly added user.
 */
package oracle.jdevimpl.jazn.users;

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
import oracle.jdevimpl.jazn.ValidatedPasswordField;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.UserModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Panel for prompting the user for the name, password, display name,
 * and description of a new user.
 */
public class CreateUserPanel extends ModalPanel {
  private JaznDataPanel _hostPanel;
  private JaznDataContext _jaznDataContext;
  /**
   * The order ignores case, so "Alice" and "alice" are one entry and a new name differing only in
   * case counts as a duplicate.
   */
  private Set<String> _usedNames = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
  private String _defaultName;
  private ValidatedTextField _name = new ValidatedTextField(40);
  private ValidatedPasswordField _password = new ValidatedPasswordField(40);
  private TrimmedJTextField _displayName = new TrimmedJTextField(40);
  private JTextArea _description = new JTextArea();

  /**
   * Instantiate a new CreateUserPanel.
   * @param hostPanel the panel from which this panel will be launched
   */
  public CreateUserPanel(JaznDataPanel hostPanel) {
    super(JaznBundle.get("CREATE_USER_DIALOG_TITLE"),
          "f1_seccreateuser_html");
    _hostPanel = hostPanel;
    _jaznDataContext = hostPanel.getJaznDataContext();
    _description.setRows(4);
    _description.setLineWrap(true);
    addRow(_name, JaznBundle.get("CREATE_USER_NAME_LABEL"));
    addRow(_password, JaznBundle.get("CREATE_USER_PASSWORD_LABEL"));
    addRow(_displayName, JaznBundle.get("CREATE_USER_DISPLAY_NAME_LABEL"));
    addRow(_description, JaznBundle.get("CREATE_USER_DESCRIPTION_LABEL"), 1.0);
    requireField(_name);
    requireField(_password);
    _name.setInputVerifier(new ConcreteUserNameVerifier());
    _password.setInputVerifier(new PasswordVerifier());
    AbstractModel model = hostPanel.getModel();
    // One read lock covers both lookups, so the used-name set and the default name come from the
    // same model state; the finally block releases the lock even if a lookup throws.
    model.acquireReadLock();
    try {
      findUsedNames(model);
      _defaultName = generateName(model);
      _name.setText(_defaultName);
    }
    finally {
      model.releaseReadLock();
    }
  }

  private class ConcreteUserNameVerifier extends UserNameVerifier {
    ConcreteUserNameVerifier() {
      super(CreateUserPanel.this._hostPanel.getParentTabs());
    }
    boolean hasValueChanged(String newName) {
      // The generated default counts as unchanged, so the verifier sees no change until the user
      // edits the field.
      return !ModelUtil.areEqual(_defaultName, newName);
    }
    boolean isDuplicate(String newName) {
      return _usedNames.contains(newName);
    }  
  }
  
  protected boolean shouldEnableOKButton() {
    if (!super.shouldEnableOKButton()) {
      return false;
    }
    // Both verifiers are run here instead of waiting for a focus change, so the fields' error
    // state is current before it is read below.
    _name.getInputVerifier().verify(_name);
    _password.getInputVerifier().verify(_password);
    if (_name.hasError() || _password.hasError()) {
      return false;
    }
    return true;
  }

  private void findUsedNames(AbstractModel model) {
    RealmModel realm = _jaznDataContext.getRealm(model);
    if (realm != null) {
      for (UserModel user : realm.getUsers()) {
        _usedNames.add(user.getName());
      }
    }
  }

  private String generateName(AbstractModel model) {
    RealmModel realm = _jaznDataContext.getRealm(model);
    if (realm != null) {
      return realm.generateUserName();
    }
    // Without a realm there are no users to avoid, so the localized pattern is formatted with an
    // empty argument.
    return MessageFormat.format(JaznBundle.get("USER_NEW_NAME"),
                                "");
  }

  /**
   * Create a new user in the specified model.
   * @param model a writeable model.
   * @return A new user instance.
   */
  public UserModel createUser(AbstractModel model) {
    // getOrCreateRealm is used here, unlike getRealm in the constructor, so creating the first
    // user also creates the realm.
    RealmModel realm = _jaznDataContext.getOrCreateRealm(model);
    UserModel user = realm.addUser();
    user.setName(_name.getText());
    // The password is stored in the field's storable form, not as typed.
    user.setCredentials(_password.getStorableText());
    user.setDisplayName(_displayName.getText());
    user.setDescription(_description.getText());
    return user;
  }
}
