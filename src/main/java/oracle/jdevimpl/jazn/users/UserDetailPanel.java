/*
 * Edits the user selected in a UsersPanel's master list: name, password, display name, description
 * and an editor for assigned roles. Selection changes go through valueChanged to
 * masterSelectionChanged. That method flushes pending edits for the previous user, then reloads
 * the fields in a read-only task via updateUIComponents. A TextChangeObserver turns each text edit
 * into a transaction that finds the user by the cached realm and user names and writes the changed
 * property. A valid rename goes through JaznDataModel and the master list. _currentRealm and
 * _currentUser tie these steps together and are refreshed by establishContext.
 */
package oracle.jdevimpl.jazn.users;

import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;
import java.util.TreeSet;

import javax.swing.InputVerifier;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import oracle.bali.xml.gui.swing.controls.ModelessEditorTextField;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.javatools.ui.ResizeComponent;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorSelectionTask;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorTransactionTask;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.TextChangeObserver;
import oracle.jdevimpl.jazn.ValidatedPasswordField;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.model.JaznDataModel;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.model.UserModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.roles.EnterpriseRoleRow;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.security.jps.internal.core.util.ChecksumHelper;

import org.w3c.dom.Node;

/**
 * <p>This class is the detail panel for a selected user. It displays a list of roles that
 *    are assigned to the selected user.
 */
class UserDetailPanel extends JaznDataPanel
                      implements FocusListener, ListSelectionListener,
                                 AssigneeDetailPanel {
  private static final int MIN_PASSWORD_LENGTH = 8;
  // State
  private UsersPanel _usersPanel;
  // Other components
  private JLabel _nameLabel;
  private JLabel _credentialsLabel;
  private JLabel _displayNameLabel;
  private JLabel _descriptionLabel;
  private ValidatedTextField _name;
  private ValidatedPasswordField _credentials;
  private ModelessEditorTextField _displayName;
  private JTextArea _description;
  private AssignedRolesListEditor _assignedRolesEditor;
  /** Class that watches for changes in text fields */
  private TextChangeObserver _textChangeObserver;
  /** The name of the current Realm */
  private String _currentRealm;
  /** The name of the current item (User) */
  private String _currentUser;

  /**
   * <p>Create the detail panel for a user.</p>
   * @param usersPanel the panel that created this panel
   */
  UserDetailPanel(UsersPanel usersPanel) {
    super(usersPanel.getParentTabs());
    _usersPanel = usersPanel;
    setLayout(new GridBagLayout());
    _name = new ValidatedTextField();
    _credentials = new ValidatedPasswordField();
    _displayName = new ModelessEditorTextField();
    _description = new JTextArea();
    _description.setRows(4);
    _description.setLineWrap(true);
    _assignedRolesEditor = new AssignedRolesListEditor(_usersPanel,
                                                       JaznBundle.get("USER_ASSIGNED_ROLES_LIST_LABEL"),
                                                       this);

    // Create and set up components
    _nameLabel = new JLabel(JaznBundle.get("USER_NAME_LABEL"));
    _nameLabel.setLabelFor(_name);
    _credentialsLabel = new JLabel(JaznBundle.get("USER_PASSWORD_LABEL"));
    _credentialsLabel.setLabelFor(_credentials);
    _displayNameLabel = new JLabel(JaznBundle.get("USER_DISPLAY_NAME_LABEL"));
    _displayNameLabel.setLabelFor(_displayName);
    _descriptionLabel = new JLabel(JaznBundle.get("USER_DESCR_LABEL"));
    _descriptionLabel.setLabelFor(_description);

    // Add the components to the panel
    int y = 0;
    // Rows are laid out top to bottom as y increments; the roles editor comes last and has no
    // label.
    addRow(y++, _nameLabel, _name);
    addRow(y++, _credentialsLabel, _credentials);
    addRow(y++, _displayNameLabel, _displayName);
    addRow(y++, _descriptionLabel, new ResizeComponent(new JScrollPane(_description)));
    addRow(y++, null, _assignedRolesEditor.getComponent());
    
    // FOCUS LISTENER
    _name.addFocusListener(this);
    _displayName.addFocusListener(this);
    _description.addFocusListener(this);
    _credentials.addFocusListener(this);

    // Push text changes into the model as they are made.
    _textChangeObserver = createTextChangeObserver();
    // All four fields share one observer, so textChanged tells them apart by comparing the
    // component.
    _textChangeObserver.addTo(_name);
    _textChangeObserver.addTo(_displayName);
    _textChangeObserver.addTo(_description);
    _textChangeObserver.addTo(_credentials);
    
    // textChanged calls these verifiers again before it writes a name or a password.
    _name.setInputVerifier(new ConcreteUserNameVerifier());
    _credentials.setInputVerifier(new PasswordVerifier());
  }

  /**
   * Set _currentRealm and _currentUser from the current realm name and the
   * selection in _usersPanel.getMasterList().getSelectedUserName().
   */
  void establishContext() {
    // Later lookups use these cached names, so they reflect the selection at the last call, not
    // the list's live state.
    _currentRealm = _jaznDataContext.getCurrentRealmName();
    _currentUser = _usersPanel.getMasterList().getSelectedUserName();
  }

  /**
   * Return the selected user.
   */
  UserModel getUser(AbstractModel model) {
    // The user is found by the cached realm and user names, not by the current list selection.
    return _jaznDataContext.getUser(model,
                                    _currentRealm,
                                    _currentUser);
  }

  // --- FocusListener interface -------------------------------------------

  public void focusGained(final FocusEvent e) {
    (new FlatEditorSelectionTask(this) {
      // Runs on every focus gain and returns the model child for the focused field. It returns
      // null when no user is loaded or the source is not one of the four fields.
      protected Node getNode(AbstractModel model) {
        UserModel user = getUser(model);
        if (user != null) {
          Object source = e.getSource();
          if (source == _name) {
            return user.getChild(_keys._userName);
          }
          else if (source == _displayName) {
            return user.getChild(_keys._userDisplayName);
          }
          else if (source == _description) {
            return user.getChild(_keys._userDescription);
          }
          else if (source == _credentials) {
            return user.getChild(_keys._userCredentials);
          }
        }
        return null;
      }
    }).run(getModel());
  }

  public void focusLost(FocusEvent e) {
  }

  // --- ListSelectionListener interface -----------------------------------

  public void valueChanged(ListSelectionEvent e) {
    Object source = e.getSource();
    // Events still adjusting are ignored, so the reload runs once per finished selection change;
    // events from other sources are ignored too.
    if (!e.getValueIsAdjusting()) {
      if (source == _usersPanel.getMasterList().getList()) {
        masterSelectionChanged();
      }
    }
  }
  
  /**
   * React to a user selection change in the master list.
   */
  private void masterSelectionChanged() {
    if (isPanelInitializing()) {
      return;
    }
    // Push edits to user
    if (_currentUser != null) {
      // This runs while _currentUser still names the previous user, so pending text is written to
      // that user before the context moves to the new selection.
      _textChangeObserver.finishEdit();
    }
    // Update detail list from master list selection.
    new ReadOnlyTask() {
        @Override
        protected Object runImpl(AbstractModel model) {
          // updateUIComponents expects a read lock, which the ReadOnlyTask provides.
          updateUIComponents();
          return null;
        }
      }.run(getModel());
  }
  
  // --- Change handling ---------------------------------------------------

  public void updateUIComponents() {
    // Model has a read lock
    establishContext();
    // No selected name, or no matching user in the model, leads to empty, disabled fields.
    UserModel user = (_currentUser != null) ? getUser(getModel()) : null;
    if (user == null) {
      _name.setText("");
      _credentials.setText("");
      _displayName.setText("");
      _description.setText("");
      _assignedRolesEditor.updateUIComponents();
      PanelUtil.disable(_nameLabel, _name);
      PanelUtil.disable(_credentialsLabel, _credentials);
      PanelUtil.disable(_displayNameLabel, _displayName);
      PanelUtil.disable(_descriptionLabel, _description);
      // Errors are cleared so a previous user's message does not stay on the disabled fields.
      _name.setError(null);
      _credentials.setError(null);
    } else {
      PanelUtil.enable(_nameLabel, _name);
      PanelUtil.enable(_credentialsLabel, _credentials);
      PanelUtil.enable(_displayNameLabel, _displayName);
      PanelUtil.enable(_descriptionLabel, _description);
      _name.setText(user.getName());
      // The password is shown through getCredentials(user), which decodes a prefixed stored value.
      _credentials.setText(getCredentials(user));
      _displayName.setText(user.getDisplayName());
      _description.setText(user.getDescription());
      // Moves the caret to the start so a long description is shown from its first line.
      _description.select(0,0);
      _assignedRolesEditor.updateUIComponents();
      // The verifiers rerun on the loaded values, so a stored password of 5 characters shows its
      // error at once.
      _name.getInputVerifier().verify(_name);
      _credentials.getInputVerifier().verify(_credentials);
    }
    _textChangeObserver.refresh();
  }

  /**
   * Check whether a node is recognized by this panel.
   * @param node Any interesting changed node.
   * @overrides
   */
  protected boolean isNodeRecognized(Node node) {
    // A node counts when it lies under an element with the user key's local name.
    return FlatEditorModelUtils.isNodeUnderAncestor(node, _keys._user.getKey().getLocalName());
  }

  /**
   * Make a UI selection based on a changed model selection.
   * @return true if something was selected.
   */
  public boolean updateUISelection(Node[] selNodes,
                                   Node firstNode) {
    // Always returns false; model selections are not mirrored in this panel.
    return false;
  }

  // --- Other methods -----------------------------------------------------

  void newItemSelected() {
    // Moving focus to the name lets a newly added user be renamed straight away.
    _name.requestFocusInWindow();
  }
  
  UsersPanel getUsersPanel() {
    return _usersPanel;
  }

  String getCurrentUserName() {
    return _currentUser;
  }
    
  /**
   * Abandon any active edits
   */
  void abandonEdit() {
    // Forget about editing the current user but do not store changes in
    // model.
    _currentUser = null;
    // With _currentUser now null, a later masterSelectionChanged skips finishEdit, so the
    // abandoned text is not written.
    _textChangeObserver.abandonEdit();
  }

  /**
   * Create a TextChangeObserver for the editor that will make the changes
   * a Transaction. 
   */
  TextChangeObserver createTextChangeObserver() {
    return new TextChangeObserver() {
        protected void textChanged(final JTextComponent tc,
                                   final String text,
                                   final String newText) {
          // Each text change runs as its own transaction under a localized name.
          new FlatEditorTransactionTask(JaznBundle.get("USER_SET_PROPERTY_TASK"),
                                        isPanelInitializing()) {
            protected void performTransactionTask(AbstractModel model) {
              RealmModel realm = _jaznDataContext.getRealm(model, _currentRealm);
              // If either cached name no longer resolves, the change is dropped.
              UserModel user = (realm != null) ? realm.findUser(_currentUser) : null;
              if (user == null) {
                return;
              }
              if (tc == _name) {
                InputVerifier verifier = tc.getInputVerifier();
                // The rename happens only if the name verifier accepts the new text.
                if (verifier.verify(tc)) {
                  String oldName = user.getName();
                  JaznDataModel jaznData = JaznDataModel.getOrCreateJaznData(model, _keys);
                  // The rename goes through JaznDataModel, created if absent, instead of setting
                  // the name on the user directly.
                  jaznData.renameUser(oldName, newText);
                  // Updating the cached name lets the next transaction's findUser locate the
                  // renamed user, and the master list item is renamed to match.
                  _currentUser = newText;
                  _usersPanel.getMasterList().renameItem(oldName, newText);
                }
              }
              else if (tc == _credentials) {
                InputVerifier verifier = tc.getInputVerifier();
                if (verifier.verify(tc)) {
                  // A password is written only after it passes the length check, and it is written
                  // in the encoded form from getCredentials().
                  user.setCredentials(getCredentials());
                }
              }
              else if (tc == _displayName) {
                // Display name and description are written without any validation.
                user.setDisplayName(_displayName.getText());
              }
              else if (tc == _description) {
                user.setDescription(_description.getText());
              }
            }
          }.run(getModel());
        }
      };
  }

  // ------------- AssigneeDetailPanel interface --------------------
  
  public String getAssignedToMemberName() {
    return getCurrentUserName();
  }
  
  public String getMemberTypeForRoles() {
    // "user" is also the member type checked in getCandidateRoles.
    return "user";
  }

  public String getMemberClassForAppRoles() {
    return "oracle.security.jps.internal.core.principals.JpsXmlUserImpl";
  }

  public RealmModel getRealm(AbstractModel model) {
    return _usersPanel.getRealm(model);
  }

  public Collection<CheckableTableRow> getCandidateRoles(AbstractModel model) {
    // The TreeSet keeps the candidate rows in their natural order and drops equal rows.
    TreeSet<CheckableTableRow> result = new TreeSet<CheckableTableRow>();
    RealmModel realm = getRealm(model);
    if (realm != null) {
      UserModel editingUser = (realm != null) ? getUser(model) : null;
      if (editingUser != null) {
        for (RoleModel role : realm.getRoles()) {
          // Roles that already have this user as a "user" member are left out. The result is empty
          // when no realm or no user is found.
          if (!role.hasMember("user",
                              editingUser.getName())) {
            result.add(EnterpriseRoleRow.getInstance(role));
          }
        }
      }
    }
    return result;
  }

  // -------------- Private methods and class --------------------

  private class ConcreteUserNameVerifier extends UserNameVerifier {
    ConcreteUserNameVerifier() {
      super(_usersPanel.getParentTabs());
    }

    boolean hasValueChanged(String newName) {
      String oldName = _currentUser;
      // Compares with the current name ignoring case, so renaming "bob" to "Bob" counts as
      // unchanged. With no current name, any non-empty value counts as changed.
      if (ModelUtil.hasLength(oldName)) {
        return !oldName.equalsIgnoreCase(newName);
      } else {
        return ModelUtil.hasLength(newName);
      }
    }

    boolean isDuplicate(String newName) {
      AbstractModel model = getModel();
      // Takes and releases its own read lock around the lookup. A name used by an existing user or
      // an existing role counts as a duplicate.
      model.acquireReadLock();
      try {
        RealmModel realm = _jaznDataContext.getRealm(model);
        return (realm != null && (realm.hasUser(newName) ||
                                  realm.hasRole(newName)));
      } finally {
        model.releaseReadLock();
      }
    }
  }

  private String getCredentials(UserModel user) {
    String creds = user.getCredentials();
    // Stored credentials that start with the fixed prefix have the rest passed through
    // ChecksumHelper.dbAsc; others are shown as stored, and null becomes an empty string.
    if (creds != null && creds.startsWith("{903}")) {
      creds = ChecksumHelper.dbAsc(creds.substring("{903}".length()));
    }
    return (creds != null) ? creds : "";
  }

  private int getCredentialsLength() {
    String creds = _credentials.getText();
    if (creds != null && creds.startsWith("{903}")) {
      creds = ChecksumHelper.dbAsc(creds.substring("{903}".length()));
    }
    return (creds != null) ? creds.length() : 0;
  }

  private String getCredentials() {
    String creds = _credentials.getText();
    // An empty field gives null, and text that already has the prefix is returned unchanged. Any
    // other text is encoded with ChecksumHelper.encAsc and given the prefix.
    if (creds == null || creds.length() == 0) {
      return null;
    }
    if (creds.startsWith("{903}")) {
      return creds;
    }
    return "{903}" + ChecksumHelper.encAsc(creds);
  }
}
