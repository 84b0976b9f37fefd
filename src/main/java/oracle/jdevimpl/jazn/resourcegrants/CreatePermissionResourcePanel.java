package oracle.jdevimpl.jazn.resourcegrants;

import java.util.Set;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Prompts for name for resource being created.  If the name is blank or is the same as another name
 * in the table, the OK button is disabled and it gives a message showing what is wrong.
 */
public class CreatePermissionResourcePanel extends ModalPanel  {
  public CreatePermissionResourcePanel(JaznDataContext jaznDataContext, String permissionClass) {
    super(JaznBundle.get("CREATE_PERMISSION_RESOURCE_DIALOG_TITLE"),
          "f1_seccreatepermissionresource_html");

    _jaznDataContext = jaznDataContext;
    _permissionClass = permissionClass;
    addRow(_resourceName, JaznBundle.get("CREATE_PERMISSION_RESOURCE_RESOURCE_NAME_LABEL"));
    requireField(_resourceName);

    _resourceName.setInputVerifier(new ResourceNameVerifier());
    // Looks up the resources of this permission class only. The same name under a different class
    // is not a duplicate.
    findUsedNames();
  }

  /**
   * Disables OK if resource name is invalid.
   * @return true if OK button should be enabled for this panel, false if not
   */
  public boolean shouldEnableOKButton() {
      if (!super.shouldEnableOKButton()) {
          return false;
      }
      // Re-verifies on each OK-state check so a duplicate typed without leaving the field still
      // disables OK.
      _resourceName.getInputVerifier().verify(_resourceName);
      if (_resourceName.hasError()) {
          return false; // name is invalid
      } else {
          return true;
      }
  }

  /**
   * Verifies that a newly-entered resource name is valid.
   */
  private class ResourceNameVerifier extends InputVerifier {
      /**
       * Always lets focus leave. Invalid input is reported in the field and blocks OK instead.
       */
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
       * Blank text is reported before a duplicate, and null means the name can be used.
       */
      String getError(String newName) {
          if (!ModelUtil.hasLength(newName)) {
              return JaznBundle.get("CREATE_PERMISSION_RESOURCE_REQUIRED_MSG");
          } else if (_usedNames.contains(newName)) {
              return JaznBundle.get("CREATE_PERMISSION_RESOURCE_DUPLICATE_MSG");
          } else {
              return null;
          }
      }
  }

  /**
   * Finds all the global resources that are already defined for this permission class
   */
  private void findUsedNames() {
      // find all used resources for this permission class
      _usedNames = _jaznDataContext.getGlobalResources(_permissionClass);
  }

  /**
   * Returns the resource name that the user entered.
   * @return the resource name that the user entered
   */
  String getResourceName() {
      return _resourceName.getText();
  }

  private JaznDataContext _jaznDataContext;
  private String _permissionClass;
  private ValidatedTextField _resourceName = new ValidatedTextField(40);
  private Set<String> _usedNames; // names already used, not permitted to add to this

}
