package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.GridBagLayout;
import java.text.MessageFormat;
import java.util.Set;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.PermissionModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Prompts for name for permission class being created.  If the name is blank
 * or is the same as the name of Oracle's built-in resource name or is the 
 * same as another name in the table, the OK button is disabled and it gives 
 * a message showing what is wrong.
 */
public class CreatePermissionClassPanel extends ModalPanel  {
  /**
   * usedNames must be non-null and modifiable. findUsedNames adds the policy's permission classes
   * to this same set, so the caller's set grows.
   */
  public CreatePermissionClassPanel(JaznDataContext jaznDataContext, Set<String> usedNames) {
    super(new GridBagLayout(),
          JaznBundle.get("CREATE_PERMISSION_CLASS_DIALOG_TITLE"),
          "f1_seccreatepermissionclass_html");
    _jaznDataContext = jaznDataContext;
    _usedNames = usedNames;
    addRow(_permissionClass, JaznBundle.get("CREATE_PERMISSION_CLASS_PERMISSION_CLASS_LABEL"));
    requireField(_permissionClass);

    _permissionClass.setInputVerifier(new PermissionClassVerifier());
    // Merges the policy's classes into the caller's names before any verification reads
    // _usedNames.
    findUsedNames();
  }

  /**
   * Disables OK if permission class name is invalid.
   * @return true if OK button should be enabled for this panel, false if not
   */
  public boolean shouldEnableOKButton() {
      if (!super.shouldEnableOKButton()) {
          return false;
      }
      // Calling verify here keeps the error text and the OK state in step while the user types.
      _permissionClass.getInputVerifier().verify(_permissionClass);
      if (_permissionClass.hasError()) {
          return false; // name is invalid
      } else {
          return true;
      }
  }

  /**
   * Verifies that a newly-entered permission class name is valid.
   */
  private class PermissionClassVerifier extends InputVerifier {
      public boolean shouldYieldFocus(JComponent input) {
          // show the error message (if any) the first time it loses focus
          verify(input);
          return true;
      }

      public boolean verify(JComponent input) {
          ValidatedTextField field = (ValidatedTextField)input;
          String newName = field.getText();
          String error = getError(newName);
          field.setError(error);
          return !field.hasError();
      }

      /**
       * Checks run in order: blank, then the reserved ResourcePermission class, then duplicate.
       * The reserved name is rejected by exact match even when no grant uses it, and the message
       * names it.
       */
      String getError(String newName) {
          if (!ModelUtil.hasLength(newName)) {
              return JaznBundle.get("CREATE_PERMISSION_CLASS_REQUIRED_MSG");
          } else if (ModelUtil.areEqual(
              "oracle.security.jps.ResourcePermission",
              newName)) {
              return MessageFormat.format(
                    JaznBundle.get("CREATE_PERMISSION_CLASS_RESOURCE_PERMISSION_MSG"),
                    "oracle.security.jps.ResourcePermission");
          } else if (_usedNames.contains(newName)) {
              return JaznBundle.get("CREATE_PERMISSION_CLASS_DUPLICATE_MSG");
          } else {
              return null;
          }
      }
  }

  /**
   * Finds all the permission classes that are already defined.
   */
  private void findUsedNames() {
      // find all permission classes used in the policy's grants
      AbstractModel model = _jaznDataContext.getModel();
      // The read lock is held for the whole walk over grants and permissions. The finally block
      // releases it even if the walk throws.
      model.acquireReadLock();
      try {
          JaznPolicyModel jaznPolicy = _jaznDataContext.getJaznPolicy(model);
          // With no policy nothing is added, and only the names passed in count as used.
          if (jaznPolicy != null) {
              for (GrantModel grant : jaznPolicy.getGrants()) {
                  for (PermissionModel permission : grant.getPermissions()) {
                      String permissionClass = permission.getPermissionClass();
                      // Blank permission classes are skipped, so empty strings never enter the
                      // used set.
                      if (ModelUtil.hasLength(permissionClass)) {
                          _usedNames.add(permissionClass);
                      }
                  }
              }
          }
      } finally {
          model.releaseReadLock();
      }
  }

  /**
   * Returns the permission class name that the user entered.
   * @return the permission class name that the user entered
   */
  String getPermissionClass() {
      return _permissionClass.getText();
  }

  private JaznDataContext _jaznDataContext;
  private ValidatedTextField _permissionClass = new ValidatedTextField(40);
  private Set<String> _usedNames; // names already used, not permitted to add to this

}
