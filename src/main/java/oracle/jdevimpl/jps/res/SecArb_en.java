/*
 * Holds the English text for the security-configuration screens: the anonymous provider,
 * credential store, identity store, key store, login module and security-context pages, plus
 * overview tabs, a name/value properties table, a context menu entry and one error message. Each
 * public int constant is a position in the private static contents array, and getContents hands
 * that whole array to the ArrayResourceBundle superclass. A caller therefore picks a string by
 * passing one of these constants rather than a string key. Constants and array entries must stay
 * in the same order, because the number is the only link between them.
 */
package oracle.jdevimpl.jps.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * <p>Resource bundle for package oracle.jdevimpl.jps.res</p>
 * <pre>
 *   English resource bundle.
 * </pre>
 */
public final class SecArb_en extends ArrayResourceBundle
{
    /**
     * Keys start at zero and rise by one with no gaps up to 89, matching the 90 entries in
     * contents, so ANON_PROVIDER_PAGE_TITLE picks the first entry, "Anonymous Provider". Adding a
     * string anywhere but the end means renumbering every later constant and keeping the per-entry
     * comments in the array in step.
     */
    public static final int ANON_PROVIDER_PAGE_TITLE = 0;

    /**
     * Index 1 holds a long hint written as three literals joined with +; constant literals joined
     * this way form one string, so the array still holds a single entry at this position and the
     * numbering after it is not shifted.
     */
    public static final int ANON_PROVIDER_PAGE_HINT = 1;

    public static final int ANON_PROVIDER_NONE = 2;

    /**
     * ANON_PROVIDER_NONE at 2 and ANON_PROVIDER_ENABLE at 3 are the labels for the two choices on
     * the anonymous provider page, stored as adjacent entries.
     */
    public static final int ANON_PROVIDER_ENABLE = 3;

    /**
     * Credential store keys run from 4 through 9, covering the page, its add button, the location
     * label and the create dialog.
     */
    public static final int CRED_STORE_PAGE_TITLE = 4;

    public static final int CRED_STORE_PAGE_HINT = 5;

    public static final int CRED_STORE_ADD_BUTTON_HINT = 6;

    /**
     * The text at index 7, "Location:", is also stored at 37 and 45; the three are separate
     * entries, so changing the wording of one leaves the other two as they are.
     */
    public static final int CRED_STORE_LOCATION = 7;

    public static final int CRED_STORE_NEW_DIALOG_TITLE = 8;

    public static final int CRED_STORE_NEW_DIALOG_NEW_NAME = 9;

    /**
     * Identity store keys occupy 10 through 28, with the XML-specific labels at 18 and 19 and the
     * LDAP-specific ones from 20 through 28.
     */
    public static final int IDENTITY_STORE_PAGE_TITLE = 10;

    public static final int IDENTITY_STORE_PAGE_HINT = 11;

    public static final int IDENTITY_STORE_ADD_BUTTON_HINT = 12;

    public static final int IDENTITY_STORE_NEW_DIALOG_TITLE = 13;

    public static final int IDENTITY_STORE_NEW_DIALOG_TYPE = 14;

    public static final int IDENTITY_STORE_NEW_DIALOG_NAME = 15;

    /**
     * Indexes 16 and 17 name the two identity store kinds, XML-based and LDAP-based, beside the
     * type label at 14 used by the create dialog.
     */
    public static final int IDENTITY_STORE_TYPE_XML = 16;

    public static final int IDENTITY_STORE_TYPE_LDAP = 17;

    public static final int IDENTITY_STORE_XML_REALM = 18;

    public static final int IDENTITY_STORE_XML_IDENTITIES = 19;

    public static final int IDENTITY_STORE_LDAP_SUBSCRIBER_NAME = 20;

    public static final int IDENTITY_STORE_LDAP_CONNECTION_USER = 21;

    public static final int IDENTITY_STORE_LDAP_CONNECTION_PASSWORD = 22;

    public static final int IDENTITY_STORE_LDAP_URL = 23;

    public static final int IDENTITY_STORE_LDAP_USER_NAME_ATTR = 24;

    public static final int IDENTITY_STORE_LDAP_USER_SEARCH_BASES = 25;

    public static final int IDENTITY_STORE_LDAP_GROUP_NAME_ATTR = 26;

    public static final int IDENTITY_STORE_LDAP_GROUP_SEARCH_BASES = 27;

    /**
     * The text at 28, "Search Bases", has no trailing colon, unlike the user and group search base
     * labels at 25 and 27.
     */
    public static final int IDENTITY_STORE_LDAP_SEARCH_BASES = 28;

    /**
     * Key store keys span 29 through 46, covering sign and crypt alias and password labels, type,
     * location, password, extra properties, the add dialog and the import flow.
     */
    public static final int KEY_STORE_PAGE_TITLE = 29;

    public static final int KEY_STORE_PAGE_HINT_TEXT = 30;

    public static final int KEY_STORE_ADD_BUTTON_HINT = 31;

    public static final int KEY_STORE_SIGN_ALIAS = 32;

    public static final int KEY_STORE_SIGN_PASSWORD = 33;

    public static final int KEY_STORE_CRYPT_ALIAS = 34;

    public static final int KEY_STORE_CRYPT_PASSWORD = 35;

    public static final int KEY_STORE_TYPE = 36;

    public static final int KEY_STORE_LOCATION = 37;

    public static final int KEY_STORE_PASSWORD = 38;

    public static final int KEY_STORE_OTHER_PROPERTIES = 39;

    public static final int KEY_STORE_ADD_DIALOG_TITLE = 40;

    /**
     * Indexes 41 and 42 form a pair for one failure case: 41 is the message text and 42 the title
     * shown with it.
     */
    public static final int KEY_STORE_IMPORT_ERROR = 41;

    public static final int KEY_STORE_IMPORT_ERROR_TITLE = 42;

    public static final int KEY_STORE_IMPORT_NAME_HINT = 43;

    public static final int KEY_STORE_IMPORT_FILE = 44;

    public static final int KEY_STORE_IMPORT_LOCATION = 45;

    public static final int KEY_STORE_NAME = 46;

    /**
     * Login module keys span 47 through 64, covering the page, the create and add dialogs,
     * per-module settings and the class browse dialog.
     */
    public static final int LOGIN_MODULE_PAGE_TITLE = 47;

    public static final int LOGIN_MODULE_PAGE_HINT = 48;

    public static final int LOGIN_MODULE_NEW_BUTTON_HINT = 49;

    public static final int LOGIN_MODULE_NEW_DIALOG_TITLE = 50;

    public static final int LOGIN_MODULE_NEW_DIALOG_MODULE_NAME = 51;

    public static final int LOGIN_MODULE_ADD_BUTTON_HINT = 52;

    public static final int LOGIN_MODULE_ADD_DIALOG_TITLE = 53;

    public static final int LOGIN_MODULE_ADD_DIALOG_HINT = 54;

    public static final int LOGIN_MODULE_ADD_DIALOG_ADD_BUTTON = 55;

    public static final int LOGIN_MODULE_CLASS_NAME = 56;

    public static final int LOGIN_MODULE_LOGIN_CONTROL_FLAG = 57;

    public static final int LOGIN_MODULE_LOG_LEVEL = 58;

    public static final int LOGIN_MODULE_DEBUG = 59;

    public static final int LOGIN_MODULE_ADD_ALL_ROLES = 60;

    public static final int LOGIN_MODULE_OTHER_PROPERTIES = 61;

    public static final int LOGIN_MODULE_BROWSE_CLASS_DIALOG_TITLE = 62;

    /**
     * The ampersands in the texts at 63 and 64 are part of the stored strings; getContents returns
     * them unchanged along with the rest of the array.
     */
    public static final int LOGIN_MODULE_BROWSE_CLASS_USE_PATH = 63;

    public static final int LOGIN_MODULE_BROWSE_CLASS_NAME = 64;

    /**
     * HELP_BUTTON_TIP at 65 sits between the login module and security context groups and is named
     * apart from both.
     */
    public static final int HELP_BUTTON_TIP = 65;

    /**
     * Security context keys span 66 through 77; 72 through 76 label, in turn, the context's
     * identity store, credential store, key store, anonymous provider and login modules.
     */
    public static final int SEC_CONTEXT_PAGE_TITLE = 66;

    public static final int SEC_CONTEXT_ADD_BUTTON_HINT = 67;

    public static final int SEC_CONTEXT_DELETE_BUTTON_HINT = 68;

    public static final int SEC_CONTEXT_NEW_DIALOG_TITLE = 69;

    public static final int SEC_CONTEXT_NEW_DIALOG_NEW_NAME = 70;

    public static final int SEC_CONTEXT_DEFAULT_CONTEXT = 71;

    public static final int SEC_CONTEXT_IDENTITY_STORE = 72;

    public static final int SEC_CONTEXT_CREDENTIAL_STORE = 73;

    public static final int SEC_CONTEXT_KEY_STORE = 74;

    public static final int SEC_CONTEXT_ANONYMOUS = 75;

    public static final int SEC_CONTEXT_LOGIN_MODULES = 76;

    /**
     * The angle brackets in "<no selection>" at 77 are literal characters in the text.
     */
    public static final int SEC_CONTEXT_NO_SELECTION = 77;

    /**
     * Overview tab keys 78 through 83 repeat the words of the page titles at 66, 10, 4, 47, 29 and
     * 0 as separate entries, so tab labels and page titles can be worded apart.
     */
    public static final int OVERVIEW_TAB_SECURITY_CONTEXTS = 78;

    public static final int OVERVIEW_TAB_IDENTITY_STORE = 79;

    public static final int OVERVIEW_TAB_CREDENTIAL_STORE = 80;

    public static final int OVERVIEW_TAB_LOGIN_MODULES = 81;

    public static final int OVERVIEW_TAB_KEY_STORE = 82;

    public static final int OVERVIEW_TAB_ANONYMOUS = 83;

    /**
     * Indexes 84 and 85 head the two columns of a properties table, name first, then value.
     */
    public static final int PROPERTIES_TABLE_NAME_COLUMN = 84;

    public static final int PROPERTIES_TABLE_VALUE_COLUMN = 85;

    /**
     * Index 86 holds "Delete", the same text as 68, kept as its own entry.
     */
    public static final int SECURITY_PAGE_DELETE_BUTTON_HINT = 86;

    public static final int SECURE_CONTEXT_MENU = 87;

    /**
     * Index 88 holds the single letter "S", the first letter of the menu label "Secure" stored at
     * 87.
     */
    public static final int SECURE_CONTEXT_MENU_MNEMONIC = 88;

    /**
     * The last key, 89, pairs with the final array entry; its text holds a {0} placeholder in
     * java.text.MessageFormat pattern syntax, so formatting it with one argument, say a file path,
     * puts that value where {0} stands. No comma follows that entry in contents, so a new key goes
     * after it by adding a comma there and numbering the key 90.
     */
    public static final int READ_ONLY_UPDATE_ERROR = 89;

    // Returns the localized contents, indexed by the integer keys above.
    protected Object[] getContents()
    {
        // Returns the shared static array itself, not a copy, so every instance of this bundle
        // reads the same 90 entries; a key constant used as an index into it, for example
        // IDENTITY_STORE_LDAP_URL at 23, yields "LDAP URL:".
        return contents;
    }

    //
    // The array of localized contents, indexed by the integer keys defined above.
    //
    private static final Object[] contents =
    {
        // 0: ANON_PROVIDER_PAGE_TITLE
        "Anonymous Provider",
        
        // 1: ANON_PROVIDER_PAGE_HINT
        "If you select Enable Anonymous Provider, an anonymous " +
        "context will be added to your config file, with an " +
        "anonymous service and anonymous login module.",
        
        // 2: ANON_PROVIDER_NONE
        "No Anonymous Provider",
        
        // 3: ANON_PROVIDER_ENABLE
        "Enable Anonymous Provider",
        
        // 4: CRED_STORE_PAGE_TITLE
        "Credential Store",
        
        // 5: CRED_STORE_PAGE_HINT
        "The Credential Store is required for Connections, Key " +
        "Stores, and the LDAP Identity Store.  The Credential " +
        "Store may be created automatically when one of these " +
        "is defined.",
        
        // 6: CRED_STORE_ADD_BUTTON_HINT
        "Add the Credential Store.",
        
        // 7: CRED_STORE_LOCATION
        "Location:",
        
        // 8: CRED_STORE_NEW_DIALOG_TITLE
        "Create Credential Store",
        
        // 9: CRED_STORE_NEW_DIALOG_NEW_NAME
        "Credential Store Name:",
        
        // 10: IDENTITY_STORE_PAGE_TITLE
        "Identity Store",
        
        // 11: IDENTITY_STORE_PAGE_HINT
        "The identity store is a repository that stores user and role " +
        "information for authorization.",
        
        // 12: IDENTITY_STORE_ADD_BUTTON_HINT
        "Add a new Identity Store",
        
        // 13: IDENTITY_STORE_NEW_DIALOG_TITLE
        "Create Identity Store",
        
        // 14: IDENTITY_STORE_NEW_DIALOG_TYPE
        "Identity Store Type:",
        
        // 15: IDENTITY_STORE_NEW_DIALOG_NAME
        "Identity Store Name:",
        
        // 16: IDENTITY_STORE_TYPE_XML
        "XML-Based Identity Store",
        
        // 17: IDENTITY_STORE_TYPE_LDAP
        "LDAP-Based Identity Store",
        
        // 18: IDENTITY_STORE_XML_REALM
        "Realm:",
        
        // 19: IDENTITY_STORE_XML_IDENTITIES
        "Identities...",
        
        // 20: IDENTITY_STORE_LDAP_SUBSCRIBER_NAME
        "Subscriber Name:",
        
        // 21: IDENTITY_STORE_LDAP_CONNECTION_USER
        "LDAP Connection User:",
        
        // 22: IDENTITY_STORE_LDAP_CONNECTION_PASSWORD
        "LDAP Connection Password:",
        
        // 23: IDENTITY_STORE_LDAP_URL
        "LDAP URL:",
        
        // 24: IDENTITY_STORE_LDAP_USER_NAME_ATTR
        "User Name Attribute:",
        
        // 25: IDENTITY_STORE_LDAP_USER_SEARCH_BASES
        "User Search Bases:",
        
        // 26: IDENTITY_STORE_LDAP_GROUP_NAME_ATTR
        "Group Name Attribute:",
        
        // 27: IDENTITY_STORE_LDAP_GROUP_SEARCH_BASES
        "Group Search Bases:",
        
        // 28: IDENTITY_STORE_LDAP_SEARCH_BASES
        "Search Bases",
        
        // 29: KEY_STORE_PAGE_TITLE
        "Key Store",
        
        // 30: KEY_STORE_PAGE_HINT_TEXT
        "Keystore configuration allows configuration of certificates " +
        "for secure services.",
        
        // 31: KEY_STORE_ADD_BUTTON_HINT
        "Add a Key Store.",
        
        // 32: KEY_STORE_SIGN_ALIAS
        "Sign Alias:",
        
        // 33: KEY_STORE_SIGN_PASSWORD
        "Sign Password:",
        
        // 34: KEY_STORE_CRYPT_ALIAS
        "Crypt Alias:",
        
        // 35: KEY_STORE_CRYPT_PASSWORD
        "Crypt Password:",
        
        // 36: KEY_STORE_TYPE
        "Key Store Type:",
        
        // 37: KEY_STORE_LOCATION
        "Location:",
        
        // 38: KEY_STORE_PASSWORD
        "Password:",
        
        // 39: KEY_STORE_OTHER_PROPERTIES
        "Other Properties:",
        
        // 40: KEY_STORE_ADD_DIALOG_TITLE
        "Add Key Store",
        
        // 41: KEY_STORE_IMPORT_ERROR
        "An error occurred while importing the key store file.  " +
        "Unable to define new key store.",
        
        // 42: KEY_STORE_IMPORT_ERROR_TITLE
        "Error Copying Key Store",
        
        // 43: KEY_STORE_IMPORT_NAME_HINT
        "Enter the name of the Key Store file to import into your " +
        "application.",
        
        // 44: KEY_STORE_IMPORT_FILE
        "Import Key Store File:",
        
        // 45: KEY_STORE_IMPORT_LOCATION
        "Location:",
        
        // 46: KEY_STORE_NAME
        "Key Store Name:",
        
        // 47: LOGIN_MODULE_PAGE_TITLE
        "Login Modules",
        
        // 48: LOGIN_MODULE_PAGE_HINT
        "Login Modules are used to authenticate your application users.",
        
        // 49: LOGIN_MODULE_NEW_BUTTON_HINT
        "Create a new Login Module",
        
        // 50: LOGIN_MODULE_NEW_DIALOG_TITLE
        "Create Login Module",
        
        // 51: LOGIN_MODULE_NEW_DIALOG_MODULE_NAME
        "Login Module Name:",
        
        // 52: LOGIN_MODULE_ADD_BUTTON_HINT
        "Choose from a list of pre-defined Login Modules",
        
        // 53: LOGIN_MODULE_ADD_DIALOG_TITLE
        "Add Login Modules",
        
        // 54: LOGIN_MODULE_ADD_DIALOG_HINT
        "Select the login modules to add.",
        
        // 55: LOGIN_MODULE_ADD_DIALOG_ADD_BUTTON
        "Add",
        
        // 56: LOGIN_MODULE_CLASS_NAME
        "Class Name:",
        
        // 57: LOGIN_MODULE_LOGIN_CONTROL_FLAG
        "Login Control Flag:",
        
        // 58: LOGIN_MODULE_LOG_LEVEL
        "Log Level:",
        
        // 59: LOGIN_MODULE_DEBUG
        "Debug",
        
        // 60: LOGIN_MODULE_ADD_ALL_ROLES
        "Add All Roles",
        
        // 61: LOGIN_MODULE_OTHER_PROPERTIES
        "Other Properties:",
        
        // 62: LOGIN_MODULE_BROWSE_CLASS_DIALOG_TITLE
        "Select class",
        
        // 63: LOGIN_MODULE_BROWSE_CLASS_USE_PATH
        "Use Path from &Project:",
        
        // 64: LOGIN_MODULE_BROWSE_CLASS_NAME
        "&Class:",
        
        // 65: HELP_BUTTON_TIP
        "Help",
        
        // 66: SEC_CONTEXT_PAGE_TITLE
        "Security Contexts",
        
        // 67: SEC_CONTEXT_ADD_BUTTON_HINT
        "Add a new Security Context",
        
        // 68: SEC_CONTEXT_DELETE_BUTTON_HINT
        "Delete",
        
        // 69: SEC_CONTEXT_NEW_DIALOG_TITLE
        "Create Security Context",
        
        // 70: SEC_CONTEXT_NEW_DIALOG_NEW_NAME
        "Security Context Name:",
        
        // 71: SEC_CONTEXT_DEFAULT_CONTEXT
        "Default Context:",
        
        // 72: SEC_CONTEXT_IDENTITY_STORE
        "Identity Store:",
        
        // 73: SEC_CONTEXT_CREDENTIAL_STORE
        "Credential Store:",
        
        // 74: SEC_CONTEXT_KEY_STORE
        "Key Store:",
        
        // 75: SEC_CONTEXT_ANONYMOUS
        "Anonymous Provider:",
        
        // 76: SEC_CONTEXT_LOGIN_MODULES
        "Login Modules: ",
        
        // 77: SEC_CONTEXT_NO_SELECTION
        "<no selection>",
        
        // 78: OVERVIEW_TAB_SECURITY_CONTEXTS
        "Security Contexts",
        
        // 79: OVERVIEW_TAB_IDENTITY_STORE
        "Identity Store",
        
        // 80: OVERVIEW_TAB_CREDENTIAL_STORE
        "Credential Store",
        
        // 81: OVERVIEW_TAB_LOGIN_MODULES
        "Login Modules",
        
        // 82: OVERVIEW_TAB_KEY_STORE
        "Key Store",
        
        // 83: OVERVIEW_TAB_ANONYMOUS
        "Anonymous Provider ",
        
        // 84: PROPERTIES_TABLE_NAME_COLUMN
        "Name",
        
        // 85: PROPERTIES_TABLE_VALUE_COLUMN
        "Value",
        
        // 86: SECURITY_PAGE_DELETE_BUTTON_HINT
        "Delete",
        
        // 87: SECURE_CONTEXT_MENU
        "Secure",
        
        // 88: SECURE_CONTEXT_MENU_MNEMONIC
        "S",
        
        // 89: READ_ONLY_UPDATE_ERROR
        "Cannot update read-only file:  {0}"
    };
}
