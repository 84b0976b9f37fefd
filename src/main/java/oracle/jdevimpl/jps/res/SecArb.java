/*
 * Holds the English texts shown by the jps-config pages (page titles, hints, field labels, dialog
 * texts and error messages) in one array, and names each one by an int constant whose value is its
 * position in that array. Callers pass a constant to the static getters or format methods, which
 * forward to the one shared bundle loaded when the class initializes. The constants and the array
 * must stay in the same order and count: inserting a text without renumbering every later constant
 * would shift each later lookup onto the wrong string.
 */
package oracle.jdevimpl.jps.res;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Final, and every access point is static, so callers use the constants and helpers here rather
 * than creating their own instances.
 */
public final class SecArb extends ArrayResourceBundle {

    /**
     * Loaded once, by this class's name and through its own class loader; every static helper
     * below reads from this one shared instance rather than from the array directly.
     */
    private static final ArrayResourceBundle resources =
        (ArrayResourceBundle)BundleLoader.getBundle(SecArb.class.getName(),
                                                    SecArb.class.getClassLoader());
    /**
     * Keys run from 0 with no gaps and are grouped by page; for example, ANON_PROVIDER_PAGE_TITLE
     * is 0 and selects "Anonymous Provider", the first entry of contents.
     */
    public static final int ANON_PROVIDER_PAGE_TITLE = 0;
    public static final int ANON_PROVIDER_PAGE_HINT = 1;
    public static final int ANON_PROVIDER_NONE = 2;
    public static final int ANON_PROVIDER_ENABLE = 3;
    public static final int CRED_STORE_PAGE_TITLE = 4;
    public static final int CRED_STORE_PAGE_HINT = 5;
    public static final int CRED_STORE_ADD_BUTTON_HINT = 6;
    /**
     * Has the same text, "Location:", as KEY_STORE_LOCATION and KEY_STORE_IMPORT_LOCATION, but
     * each key keeps its own slot so one label can be reworded without changing the others.
     */
    public static final int CRED_STORE_LOCATION = 7;
    public static final int CRED_STORE_NEW_DIALOG_TITLE = 8;
    public static final int CRED_STORE_NEW_DIALOG_NEW_NAME = 9;
    public static final int IDENTITY_STORE_PAGE_TITLE = 10;
    public static final int IDENTITY_STORE_PAGE_HINT = 11;
    public static final int IDENTITY_STORE_ADD_BUTTON_HINT = 12;
    public static final int IDENTITY_STORE_NEW_DIALOG_TITLE = 13;
    public static final int IDENTITY_STORE_NEW_DIALOG_TYPE = 14;
    public static final int IDENTITY_STORE_NEW_DIALOG_NAME = 15;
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
    public static final int IDENTITY_STORE_LDAP_SEARCH_BASES = 28;
    /**
     * Key store keys start at 29, right after the last identity store key at 28; each group
     * continues the numbering of the group before it, so a new group appended in the middle forces
     * every later value up.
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
    public static final int KEY_STORE_IMPORT_ERROR = 41;
    public static final int KEY_STORE_IMPORT_ERROR_TITLE = 42;
    public static final int KEY_STORE_IMPORT_NAME_HINT = 43;
    public static final int KEY_STORE_IMPORT_FILE = 44;
    public static final int KEY_STORE_IMPORT_LOCATION = 45;
    public static final int KEY_STORE_NAME = 46;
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
    public static final int LOGIN_MODULE_BROWSE_CLASS_USE_PATH = 63;
    public static final int LOGIN_MODULE_BROWSE_CLASS_NAME = 64;
    /**
     * From here on the keys serve the help button, the security context page, the overview tabs
     * and shared widgets rather than a single service type.
     */
    public static final int HELP_BUTTON_TIP = 65;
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
    public static final int SEC_CONTEXT_NO_SELECTION = 77;
    /**
     * Tab captions repeat page titles such as "Identity Store", yet have separate slots so a tab
     * can be renamed apart from its page.
     */
    public static final int OVERVIEW_TAB_SECURITY_CONTEXTS = 78;
    public static final int OVERVIEW_TAB_IDENTITY_STORE = 79;
    public static final int OVERVIEW_TAB_CREDENTIAL_STORE = 80;
    public static final int OVERVIEW_TAB_LOGIN_MODULES = 81;
    public static final int OVERVIEW_TAB_KEY_STORE = 82;
    public static final int OVERVIEW_TAB_ANONYMOUS = 83;
    public static final int PROPERTIES_TABLE_NAME_COLUMN = 84;
    public static final int PROPERTIES_TABLE_VALUE_COLUMN = 85;
    public static final int SECURITY_PAGE_DELETE_BUTTON_HINT = 86;
    /**
     * Paired with SECURE_CONTEXT_MENU: entry 87 is "Secure" and entry 88 is the single letter "S",
     * the first letter of that caption.
     */
    public static final int SECURE_CONTEXT_MENU = 87;
    public static final int SECURE_CONTEXT_MENU_MNEMONIC = 88;
    /**
     * The highest key, 89, selects the last of the 90 entries; its text holds a {0} placeholder
     * that the one-argument format overload can fill.
     */
    public static final int READ_ONLY_UPDATE_ERROR = 89;

    /**
     * Returns the shared bundle itself, for callers that need the ArrayResourceBundle object
     * rather than one text at a time.
     */
    public static final ArrayResourceBundle getInstance() {
        return resources;
    }

    /**
     * Supplies the array to the ArrayResourceBundle superclass as is, so position i of contents is
     * what key i refers to.
     */
    protected Object[] getContents() {
        return contents;
    }

    /**
     * Takes one of the int keys above, not a string key; a value outside 0 to 89 has no entry
     * behind it in contents.
     */
    public static String getString(int key) {
        return resources.getStringImpl(key);
    }

    /**
     * Forwards the key to the shared bundle's char lookup, the kind of read suited to one-letter
     * entries such as the one at SECURE_CONTEXT_MENU_MNEMONIC.
     */
    public static char getChar(int key) {
        return resources.getCharImpl(key);
    }

    /**
     * Integer counterpart of getString, passing the same int key through to the shared bundle.
     */
    public static Integer getInteger(int key) {
        return resources.getIntegerImpl(key);
    }

    /**
     * Entry i is the text for the constant whose value is i; labels that end in a colon go beside
     * fields, and an ampersand, as in "&Class:" or "Use Path from &Project:", is stored as part of
     * the text.
     */
    private static final Object[] contents =
    {
            "Anonymous Provider",
            "If you select Enable Anonymous Provider, an anonymous context will be added to your config file, with an anonymous service and anonymous login module.",
            "No Anonymous Provider",
            "Enable Anonymous Provider",
            "Credential Store",
            "The Credential Store is required for Connections, Key Stores, and the LDAP Identity Store.  The Credential Store may be created automatically when one of these is defined.",
            "Add the Credential Store.",
            "Location:",
            "Create Credential Store",
            "Credential Store Name:",
            "Identity Store",
            "The identity store is a repository that stores user and role information for authorization.",
            "Add a new Identity Store",
            "Create Identity Store",
            "Identity Store Type:",
            "Identity Store Name:",
            "XML-Based Identity Store",
            "LDAP-Based Identity Store",
            "Realm:",
            "Identities...",
            "Subscriber Name:",
            "LDAP Connection User:",
            "LDAP Connection Password:",
            "LDAP URL:",
            "User Name Attribute:",
            "User Search Bases:",
            "Group Name Attribute:",
            "Group Search Bases:",
            "Search Bases",
            "Key Store",
            "Keystore configuration allows configuration of certificates for secure services.",
            "Add a Key Store.",
            "Sign Alias:",
            "Sign Password:",
            "Crypt Alias:",
            "Crypt Password:",
            "Key Store Type:",
            "Location:",
            "Password:",
            "Other Properties:",
            "Add Key Store",
            "An error occurred while importing the key store file.  Unable to define new key store.",
            "Error Copying Key Store",
            "Enter the name of the Key Store file to import into your application.",
            "Import Key Store File:",
            "Location:",
            "Key Store Name:",
            "Login Modules",
            "Login Modules are used to authenticate your application users.",
            "Create a new Login Module",
            "Create Login Module",
            "Login Module Name:",
            "Choose from a list of pre-defined Login Modules",
            "Add Login Modules",
            "Select the login modules to add.",
            "Add",
            "Class Name:",
            "Login Control Flag:",
            "Log Level:",
            "Debug",
            "Add All Roles",
            "Other Properties:",
            "Select class",
            "Use Path from &Project:",
            "&Class:",
            "Help",
            "Security Contexts",
            "Add a new Security Context",
            "Delete",
            "Create Security Context",
            "Security Context Name:",
            "Default Context:",
            "Identity Store:",
            "Credential Store:",
            "Key Store:",
            "Anonymous Provider:",
            "Login Modules: ",
            "<no selection>",
            "Security Contexts",
            "Identity Store",
            "Credential Store",
            "Login Modules",
            "Key Store",
            "Anonymous Provider ",
            "Name",
            "Value",
            "Delete",
            "Secure",
            "S",
            "Cannot update read-only file:  {0}",
    };
    /**
     * Each format overload takes the key of a pattern entry plus the values to insert; for
     * example, READ_ONLY_UPDATE_ERROR with a file name yields the read-only message with that name
     * as the value for {0}.
     */
    public static String format(int index, Object[] params) {
        return resources.formatImpl(index, params);
    }

    /**
     * Single-value form, matching patterns such as the read-only error that have one placeholder,
     * without making the caller build an array.
     */
    public static String format(int index, Object param1) {
        return resources.formatImpl(index, param1);
    }

    /**
     * Two-value form; the values are passed in order as the first and second arguments of the
     * pattern.
     */
    public static String format(int index, Object param1, Object param2) {
        return resources.formatImpl(index, param1, param2);
    }

    /**
     * Three-value form; patterns needing more values go through the array overload instead.
     */
    public static String format(int index, Object param1, Object param2, Object param3) {
        return resources.formatImpl(index, param1, param2, param3);
    }

    /**
     * Forwards the key to the shared bundle's mnemonic lookup, for labels such as "&Class:" whose
     * text carries an ampersand.
     */
    public static char getMnemonic(int key) {
        return resources.getMnemonicImpl(key);
    }
}
