package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.GridBagLayout;
import java.util.Set;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Prompts for name for action being created.  If the name is blank or is the same as another name
 * in the table, the OK button is disabled and it gives a message showing what is wrong.
 */
class CreateActionPanel extends ModalPanel  {
    public CreateActionPanel(JaznDataContext jaznDataContext, String permissionClass) {
        super(new GridBagLayout(),
              JaznBundle.get("CREATE_ACTION_DIALOG_TITLE"),
              "f1_seccreateaction_html");

        _jaznDataContext = jaznDataContext;
        _permissionClass = permissionClass;
        addRow(_action, JaznBundle.get("CREATE_ACTION_ACTION_LABEL"));
        requireField(_action);

        _action.setInputVerifier(new actionVerifier());
        // getError reads _usedNames, which stays null until this call fills it. Verification must
        // not run before the constructor finishes.
        findUsedNames();
    }

    /**
     * Disables OK if action name is invalid.
     * @return true if OK button should be enabled for this panel, false if not
     */
    public boolean shouldEnableOKButton() {
        if (!super.shouldEnableOKButton()) {
            return false;
        }
        // Runs the verifier directly so the error matches the current text even if the field has
        // never lost focus. The result is read back through hasError.
        _action.getInputVerifier().verify(_action);
        if (_action.hasError()) {
            return false; // name is invalid
        } else {
            return true;
        }
    }

    /**
     * Verifies that a newly-entered action name is valid.
     */
    private class actionVerifier extends InputVerifier {
        /**
         * Always yields focus, so the user can leave a blank or duplicate name. Invalid input only
         * disables OK.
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
         * A blank name is checked first, so empty text reports "required" rather than "duplicate".
         * A null return means the name is valid.
         */
        String getError(String newName) {
            if (!ModelUtil.hasLength(newName)) {
                return JaznBundle.get("CREATE_ACTION_REQUIRED_MSG");
            } else if (_usedNames.contains(newName)) {
                return JaznBundle.get("CREATE_ACTION_DUPLICATE_MSG");
            } else {
                return null;
            }
        }
    }

    /**
     * Finds all the permission actions that are already defined for this permission class
     */
    private void findUsedNames() {
        // find all used actions for this permission class
        _usedNames = _jaznDataContext.getPermissionActions(_permissionClass);
    }

    /**
     * Returns the action name that the user entered.
     * @return the action name that the user entered
     */
    String getAction() {
        return _action.getText();
    }

    private JaznDataContext _jaznDataContext;
    private String _permissionClass;
    private ValidatedTextField _action = new ValidatedTextField(40);
    private Set<String> _usedNames; // names already used, not permitted to add to this
}
