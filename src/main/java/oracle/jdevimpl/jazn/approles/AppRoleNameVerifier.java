/*
 * A Swing input verifier for role name fields. It checks the field's text and stores any message
 * on the ValidatedTextField; subclasses decide whether the name changed and whether it clashes
 * with an existing name.
 */
package oracle.jdevimpl.jazn.approles;

import java.text.MessageFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import oracle.jdevimpl.jazn.JaznDataTabbedPanePanel;
import oracle.jdevimpl.jazn.ReservedNames;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.res.JaznBundle;

abstract class AppRoleNameVerifier
  extends InputVerifier
{
  protected final JaznDataTabbedPanePanel _tabs;

  AppRoleNameVerifier(JaznDataTabbedPanePanel tabs) {
    _tabs = tabs;
  }

  /**
   * Always lets focus leave, even when verify finds an error; the error stays on the field.
   */
  public boolean shouldYieldFocus(JComponent input) {
    verify(input);
    return true;
  }

  public boolean verify(JComponent input) {
    ValidatedTextField textField = (ValidatedTextField)input;
    String text = textField.getText();
    String error = getError(text);

    textField.setError(error);
    return !textField.hasError();
  }

  String getError(String text) {
    String error;

    // Checks run in order and the first match gives the message. The duplicate check applies only
    // to a changed name, so a role keeping its own name does not clash with itself.
    if (text.isEmpty()) {
      error =
        JaznBundle.get("APP_ROLE_NAME_MISSING_ERROR");
    }
    else if (ReservedNames.isReservedName(text)) {
      error = MessageFormat.format(JaznBundle.get("APP_ROLE_NAME_RESERVED_ERROR"),
                                   new Object[] { text });
    }
    else if (hasNameChanged(text) && isDuplicateName(text)) {
      error = MessageFormat.format(JaznBundle.get("APP_ROLE_DUPLICATE_NAME_ERROR"),
                                   new Object[] { text });
    }
    else {
      error = null;
    }
    return error;
  }

  abstract boolean hasNameChanged(String newName);

  abstract boolean isDuplicateName(String newName);
}
