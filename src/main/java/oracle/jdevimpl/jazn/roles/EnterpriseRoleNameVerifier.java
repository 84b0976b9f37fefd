package oracle.jdevimpl.jazn.roles;

import java.text.MessageFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import oracle.jdevimpl.jazn.JaznDataTabbedPanePanel;
import oracle.jdevimpl.jazn.NameCharacterValidation;
import oracle.jdevimpl.jazn.ReservedNames;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * <p>Validator for enterprise role name.</p>
 */
public abstract class EnterpriseRoleNameVerifier
        extends InputVerifier
{
    EnterpriseRoleNameVerifier(
        JaznDataTabbedPanePanel tabs)
    {
        _tabs = tabs;
    }

    // The role name is validated as soon as the field loses focus.
    // The focus is always yielded, even if validation fails.
    public boolean shouldYieldFocus(
                JComponent input)
    {
        // verify() is called only to show the error. Returning true means an invalid name never
        // traps focus.
        verify(input);
        return true;
      }

    // Shows any error on the field and returns whether the name is valid
    public boolean verify(
                JComponent input)
    {
        ValidatedTextField field = (ValidatedTextField) input;
        String newName = field.getText();
        String error = getError(newName);
        
        // Show the error as a tool tip on the text field
        field.setError(error);
        
        // Validity is read back from the field, so it follows whatever setError() recorded.
        return !field.hasError();
    }

    String getError(
        String newName)
    {
        // newName must be non-null. Checks run in order and only the first error is reported. A
        // name counts as a duplicate only when it differs from the role's own name, so an
        // unchanged name never conflicts with itself.
        if (newName.isEmpty())
            return JaznBundle.get("ROLE_NAME_MISSING_ERROR");

        if (NameCharacterValidation.containsInvalidCharacters(newName))
            return NameCharacterValidation.getErrorMessage();

        else if (ReservedNames.isReservedName(newName))
            return MessageFormat.format(
                    JaznBundle.get("ROLE_NAME_RESERVED_ERROR"), newName);

        else if (hasNameChanged(newName) && isDuplicateName(newName))
            return MessageFormat.format(
                        JaznBundle.get("ROLE_NAME_DUPLICATE_ERROR"), newName);
        
        // No error found
        return null;
    }

    /**
     * Abstract method which should be defined with a check of whether 
     * the new name has changed from the old name.
     * @param newName The name of the enterprise role as it has been edited.
     * @return True if the current editing session has caused the name of the role to change.
     */
    abstract boolean hasNameChanged(String newName);

    /**
     * Abstract method which should be defined with a check of whether
     * a proposed new name is already in use.
     * @param newName The name the enterprise role now has.
     * @return True if the name is already in use.
     */
    abstract boolean isDuplicateName(String newName);

    JaznDataTabbedPanePanel _tabs;
}
