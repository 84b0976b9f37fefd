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

public class CreateCodesourcePanel extends ModalPanel  {
  public CreateCodesourcePanel(JaznDataContext jaznDataContext) {
    super(new GridBagLayout(),
          JaznBundle.get("CREATE_CODESOURCE_DIALOG_TITLE"),
          "f1_seccreatecodesource_html");
    _jaznDataContext = jaznDataContext;
    addRow(_codesourceURL, JaznBundle.get("CREATE_CODESOURCE_URL_LABEL"));
    requireField(_codesourceURL);

    _codesourceURL.setInputVerifier(new CodesourceURLVerifier());
    // Existing codesources are read once, here. The duplicate check uses this set for as long as
    // the dialog is open.
    _existingValues = _jaznDataContext.getCodesources();
  }

  /**
   * Disables OK if codesource name is invalid.
   * @return true if OK button should be enabled for this panel, false if not
   */
  public boolean shouldEnableOKButton() {
      if (!super.shouldEnableOKButton()) {
          return false;
      }
      // Re-verifies on every OK-state check so the error tracks typing, not only focus loss.
      _codesourceURL.getInputVerifier().verify(_codesourceURL);
      if (_codesourceURL.hasError()) {
          return false; // name is invalid
      } else {
          return true;
      }
  }

  /**
   * Verifies that a newly-entered codesource URL is valid.
   */
  private class CodesourceURLVerifier extends InputVerifier {
      /**
       * Returns true even on error, so focus is never trapped in the field.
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
       * The URL is compared only as text and never parsed. Any nonblank text not already in the
       * set passes.
       */
      String getError(String newName) {
          if (!ModelUtil.hasLength(newName)) {
              return JaznBundle.get("CREATE_CODESOURCE_REQUIRED_MSG");
          } else if (_existingValues.contains(newName)) {
              return JaznBundle.get("CREATE_CODESOURCE_DUPLICATE_MSG");
          } else {
              return null;
          }
      }
  }

  /**
   * Returns the codesource URL that the user entered.
   * @return the codesource URL that the user entered
   */
  String getCodesourceURL() {
      return _codesourceURL.getText();
  }

  private JaznDataContext _jaznDataContext;
  private String _permissionClass;
  private ValidatedTextField _codesourceURL = new ValidatedTextField(40);
  private Set<String> _existingValues; // values already used, not permitted to add to this

}
