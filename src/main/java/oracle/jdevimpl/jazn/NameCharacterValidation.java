package oracle.jdevimpl.jazn;

import java.text.MessageFormat;

import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Class to validate names against invalid characters.
 *
 * <p>A set of constants are defined that represent the set of
 * characters that are not allowed in a user or role name.
 */
public class NameCharacterValidation {

    private static final String INVALID_WEBLOGIC_NAME_CHARS = "\t,<>#|&?(){}";

    /**
     * Checks the specified name against the set of invalid characters.
     * @param name the name to be checked
     * @return true if the name contains invalid characters, false otherwise
     */
    public static boolean containsInvalidCharacters(String name) {
        // A null name throws NullPointerException; an empty name returns false.
        int len = name.length();
        for (int i = 0; i < len; ++i) {
            char c = name.charAt(i);
            if (INVALID_WEBLOGIC_NAME_CHARS.indexOf(c) >= 0) {
                // Name contains an invalid character
                return true;
            }
        }
        // Name contains no invalid characters
        return false;
    }

    /**
     * Returns an error message describing the set of invalid characters
     * @return an error message describing the set of invalid characters
     */
    public static String getErrorMessage() {
        StringBuilder sb = new StringBuilder();
        int len = INVALID_WEBLOGIC_NAME_CHARS.length();
        for (int i = 0; i < len; ++i) {
            char c = INVALID_WEBLOGIC_NAME_CHARS.charAt(i);
            // A tab is written as the two characters backslash and t so it is visible in the
            // message; every other character appears as itself.
            if (c == '\t') {
                sb.append("\\t");
            } else {
                sb.append(c);
            }
        }
        // The character list is passed to MessageFormat as the only format argument.
        return MessageFormat.format(JaznBundle.get("NAME_CHARS_INVALID"),
                                    sb.toString());
    }
}
