package oracle.jdevimpl.jazn.users;

import java.text.MessageFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import oracle.jdevimpl.jazn.JaznDataTabbedPanePanel;
import oracle.jdevimpl.jazn.NameCharacterValidation;
import oracle.jdevimpl.jazn.ReservedNames;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Base check for a user-name field. Subclasses say whether the text differs from the stored name
 * and whether it clashes with another user.
 */
abstract class UserNameVerifier extends InputVerifier
{
    UserNameVerifier(JaznDataTabbedPanePanel panel)
    {
        _tabbedPanePanel = panel;
    }
    
    
    /**
     * This verifier runs every time we're about to leave the
     * component being verified, so the current value in the
     * text field is always checked.
     * @param input The component being verified
     * @return true, to always allow all focus transitions.
     */
    
    public boolean shouldYieldFocus(JComponent input)
    {
        // The result of verify is ignored. Any error is shown on the field, but focus is never
        // held back.
        verify(input);
        return true;
    }
    
    
    /**
     * Verify the name in the text field is acceptable and show
     * the error on the field, if any.
     * @param input The component being verified
     * @return true if the name is acceptable, false otherwise.
     */
    
    public boolean verify(JComponent input)
    {
        // The input must be a ValidatedTextField, or this cast throws ClassCastException.
        final ValidatedTextField comp = (ValidatedTextField) input;
        final String newName = comp.getText();
        
        final String errorDescription = getError(newName);
        comp.setError(errorDescription);      
        // The result comes from the field's own error state after setError, not from the
        // description directly.
        return !comp.hasError();
    }

    String getError(final String newName)
        {
            final String errorDescription;
            // The first failing check wins: empty, bad characters, reserved, then duplicate. A
            // null name throws here.
            if (newName.isEmpty())
            {
                errorDescription = JaznBundle.get("USER_NAME_MISSING_ERROR");
            }
            else if (NameCharacterValidation.containsInvalidCharacters(newName))
            {
                errorDescription =
                    NameCharacterValidation.getErrorMessage();
            }
            else if (ReservedNames.isReservedName(newName))
            {
                errorDescription =
                    MessageFormat.format(JaznBundle.get("USER_NAME_RESERVED_ERROR"),
                                         newName);
            }
            else if (hasValueChanged(newName) && isDuplicate(newName))
            {
                errorDescription =
                    MessageFormat.format(JaznBundle.get("USER_NAME_DUPLICATE_ERROR"),
                                         newName);
            }
            else
            {
                errorDescription = null;
            }
            return errorDescription;
        }
            
    abstract boolean hasValueChanged(String newName);

    abstract boolean isDuplicate(String newValue);

    protected final JaznDataTabbedPanePanel _tabbedPanePanel;

}
