/*
 * Flags a ValidatedPasswordField whose text is shorter than eight characters by setting or
 * clearing the field's error message; verify returns true only when the field ends with no error.
 */
package oracle.jdevimpl.jazn.users;

import java.text.MessageFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import oracle.jdevimpl.jazn.ValidatedPasswordField;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Input verifier for a JPS password. Checks for minimum length.
 */
public class PasswordVerifier extends InputVerifier {
  private static final int MIN_PASSWORD_LENGTH = 8;
  public boolean shouldYieldFocus(JComponent input) {
    verify(input);
    // Focus may always leave, so a short password shows an error but never blocks navigation.
    return true;
  }

  /**
   * @overrides
   */
  public boolean verify(JComponent input) {
    // The verifier only works on a ValidatedPasswordField; any other component fails this cast.
    ValidatedPasswordField field = (ValidatedPasswordField)input;
    String newValue = field.getText();
    if (newValue.length() < MIN_PASSWORD_LENGTH) {
      field.setError(MessageFormat.format(JaznBundle.get("USER_PASSWORD_TOO_SHORT_ERROR"),
                                              Integer.toString(MIN_PASSWORD_LENGTH)));
    }
    else {
      field.setError(null);
    }
    return !field.hasError();
  }
}
