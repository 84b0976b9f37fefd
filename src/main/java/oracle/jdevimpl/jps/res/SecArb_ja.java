/*
 * Supplies the Japanese text for a security configuration editor that covers anonymous providers,
 * credential stores, identity stores, key stores, login modules, security contexts and overview
 * tabs. Each public int constant is a position in the private contents array, and getContents
 * hands that array to the ArrayResourceBundle base class. The constants run from 0 to 89 with no
 * gaps, and the array holds exactly 90 entries in the same order. The entry comments name the
 * constant each one belongs to, so a lookup with a constant gets the string at that position.
 */
package oracle.jdevimpl.jps.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * The class is final and adds only constants and data to ArrayResourceBundle. The constants are
 * compile-time constants, so Java copies their values into the classes that use them, and changing
 * a value means recompiling those classes. The order of the constants must match the order of the
 * array. For example, inserting a string after index 3 without renumbering would make
 * CRED_STORE_PAGE_TITLE (4) return that new string, and every later key would shift by one.
 */
public final class SecArb_ja extends ArrayResourceBundle {
    /**
     * Indices 0 to 3 hold the anonymous provider page: title, hint, and the two choice labels for
     * no provider and for enabling one.
     */
    static  public final int ANON_PROVIDER_PAGE_TITLE                   = 0 ;
    static  public final int ANON_PROVIDER_PAGE_HINT                    = 1 ;
    static  public final int ANON_PROVIDER_NONE                         = 2 ;
    static  public final int ANON_PROVIDER_ENABLE                       = 3 ;

    /**
     * Indices 4 to 9 hold the credential store page and its create dialog. CRED_STORE_LOCATION has
     * the same text as KEY_STORE_LOCATION (37) and KEY_STORE_IMPORT_LOCATION (45), but each keeps
     * its own index, so a caller using one of them can be changed on its own.
     */
    static  public final int CRED_STORE_PAGE_TITLE                      = 4 ;
    static  public final int CRED_STORE_PAGE_HINT                       = 5 ;
    static  public final int CRED_STORE_ADD_BUTTON_HINT                 = 6 ;
    static  public final int CRED_STORE_LOCATION                        = 7 ;
    static  public final int CRED_STORE_NEW_DIALOG_TITLE                = 8 ;
    static  public final int CRED_STORE_NEW_DIALOG_NEW_NAME             = 9 ;

    /**
     * Indices 10 to 28 hold the identity store page. At 19 entries it is the largest group,
     * covering the page text, the create dialog, and the fields for XML-based and LDAP-based
     * stores.
     */
    static  public final int IDENTITY_STORE_PAGE_TITLE                  = 10;
    static  public final int IDENTITY_STORE_PAGE_HINT                   = 11;
    static  public final int IDENTITY_STORE_ADD_BUTTON_HINT             = 12;
    static  public final int IDENTITY_STORE_NEW_DIALOG_TITLE            = 13;
    static  public final int IDENTITY_STORE_NEW_DIALOG_TYPE             = 14;
    static  public final int IDENTITY_STORE_NEW_DIALOG_NAME             = 15;
    /**
     * Indices 16 and 17 are adjacent labels for the XML-based and LDAP-based store types. The
     * realm and identities fields for XML follow at 18 and 19, and the LDAP connection and search
     * fields follow at 20 to 28.
     */
    static  public final int IDENTITY_STORE_TYPE_XML                    = 16;
    static  public final int IDENTITY_STORE_TYPE_LDAP                   = 17;
    static  public final int IDENTITY_STORE_XML_REALM                   = 18;
    static  public final int IDENTITY_STORE_XML_IDENTITIES              = 19;
    static  public final int IDENTITY_STORE_LDAP_SUBSCRIBER_NAME        = 20;
    static  public final int IDENTITY_STORE_LDAP_CONNECTION_USER        = 21;
    static  public final int IDENTITY_STORE_LDAP_CONNECTION_PASSWORD    = 22;
    static  public final int IDENTITY_STORE_LDAP_URL                    = 23;
    static  public final int IDENTITY_STORE_LDAP_USER_NAME_ATTR         = 24;
    static  public final int IDENTITY_STORE_LDAP_USER_SEARCH_BASES      = 25;
    static  public final int IDENTITY_STORE_LDAP_GROUP_NAME_ATTR        = 26;
    static  public final int IDENTITY_STORE_LDAP_GROUP_SEARCH_BASES     = 27;
    /**
     * IDENTITY_STORE_LDAP_SEARCH_BASES is the only label in the LDAP run without a trailing colon,
     * unlike the user and group search base labels at 25 and 27.
     */
    static  public final int IDENTITY_STORE_LDAP_SEARCH_BASES           = 28;

    /**
     * Indices 29 to 46 hold the key store page: hint text, signing and encryption alias and
     * password fields, type, location, password, extra properties, the add dialog, and the import
     * error and import prompts.
     */
    static  public final int KEY_STORE_PAGE_TITLE                       = 29;
    static  public final int KEY_STORE_PAGE_HINT_TEXT                   = 30;
    static  public final int KEY_STORE_ADD_BUTTON_HINT                  = 31;
    static  public final int KEY_STORE_SIGN_ALIAS                       = 32;
    static  public final int KEY_STORE_SIGN_PASSWORD                    = 33;
    static  public final int KEY_STORE_CRYPT_ALIAS                      = 34;
    static  public final int KEY_STORE_CRYPT_PASSWORD                   = 35;
    static  public final int KEY_STORE_TYPE                             = 36;
    static  public final int KEY_STORE_LOCATION                         = 37;
    static  public final int KEY_STORE_PASSWORD                         = 38;
    static  public final int KEY_STORE_OTHER_PROPERTIES                 = 39;
    static  public final int KEY_STORE_ADD_DIALOG_TITLE                 = 40;
    /**
     * Indices 41 and 42 are the body and title of the import error, and 43 to 45 are the prompt
     * and fields for choosing the key store file to import.
     */
    static  public final int KEY_STORE_IMPORT_ERROR                     = 41;
    static  public final int KEY_STORE_IMPORT_ERROR_TITLE               = 42;
    static  public final int KEY_STORE_IMPORT_NAME_HINT                 = 43;
    static  public final int KEY_STORE_IMPORT_FILE                      = 44;
    static  public final int KEY_STORE_IMPORT_LOCATION                  = 45;
    static  public final int KEY_STORE_NAME                             = 46;

    /**
     * Indices 47 to 64 hold the login module page, the create and add dialogs, the module settings
     * fields, and the class chooser dialog at 62 to 64.
     */
    static  public final int LOGIN_MODULE_PAGE_TITLE                    = 47;
    static  public final int LOGIN_MODULE_PAGE_HINT                     = 48;
    static  public final int LOGIN_MODULE_NEW_BUTTON_HINT               = 49;
    static  public final int LOGIN_MODULE_NEW_DIALOG_TITLE              = 50;
    static  public final int LOGIN_MODULE_NEW_DIALOG_MODULE_NAME        = 51;
    static  public final int LOGIN_MODULE_ADD_BUTTON_HINT               = 52;
    static  public final int LOGIN_MODULE_ADD_DIALOG_TITLE              = 53;
    static  public final int LOGIN_MODULE_ADD_DIALOG_HINT               = 54;
    static  public final int LOGIN_MODULE_ADD_DIALOG_ADD_BUTTON         = 55;
    static  public final int LOGIN_MODULE_CLASS_NAME                    = 56;
    static  public final int LOGIN_MODULE_LOGIN_CONTROL_FLAG            = 57;
    static  public final int LOGIN_MODULE_LOG_LEVEL                     = 58;
    static  public final int LOGIN_MODULE_DEBUG                         = 59;
    static  public final int LOGIN_MODULE_ADD_ALL_ROLES                 = 60;
    static  public final int LOGIN_MODULE_OTHER_PROPERTIES              = 61;
    static  public final int LOGIN_MODULE_BROWSE_CLASS_DIALOG_TITLE     = 62;
    /**
     * Entries 63 and 64 are the only ones that contain an ampersand followed by a letter inside
     * parentheses, (&P) and (&C). These sequences are part of the stored text, so edits to these
     * strings should keep them as they are.
     */
    static  public final int LOGIN_MODULE_BROWSE_CLASS_USE_PATH         = 63;
    static  public final int LOGIN_MODULE_BROWSE_CLASS_NAME             = 64;

    /**
     * HELP_BUTTON_TIP is a group of one at index 65. Numbering stays continuous across it, so the
     * security context constants start at 66.
     */
    static  public final int HELP_BUTTON_TIP                            = 65;

    /**
     * Indices 66 to 70 hold the security context page, its add and delete hints, and its create
     * dialog. The delete hint at 68 has the same text as SECURITY_PAGE_DELETE_BUTTON_HINT (86).
     */
    static  public final int SEC_CONTEXT_PAGE_TITLE                     = 66;
    static  public final int SEC_CONTEXT_ADD_BUTTON_HINT                = 67;
    static  public final int SEC_CONTEXT_DELETE_BUTTON_HINT             = 68;
    static  public final int SEC_CONTEXT_NEW_DIALOG_TITLE               = 69;
    static  public final int SEC_CONTEXT_NEW_DIALOG_NEW_NAME            = 70;
    
    /**
     * Indices 71 to 76 are the field labels that link a context to each kind of store and
     * provider. Entry 76 ends with a space after its colon, and that space is part of the value
     * that is returned.
     */
    static  public final int SEC_CONTEXT_DEFAULT_CONTEXT                = 71;
    static  public final int SEC_CONTEXT_IDENTITY_STORE                 = 72;
    static  public final int SEC_CONTEXT_CREDENTIAL_STORE               = 73;
    static  public final int SEC_CONTEXT_KEY_STORE                      = 74;
    static  public final int SEC_CONTEXT_ANONYMOUS                      = 75;
    static  public final int SEC_CONTEXT_LOGIN_MODULES                  = 76;
    /**
     * Index 77 is a placeholder display value, shown in angle brackets, for when no item is
     * chosen, as opposed to a field label.
     */
    static  public final int SEC_CONTEXT_NO_SELECTION                  = 77;

    /**
     * Indices 78 to 83 are tab labels that repeat the page titles. Entry 83 ends with a space, so
     * it does not exactly equal entry 0 even though the words are the same.
     */
    static  public final int OVERVIEW_TAB_SECURITY_CONTEXTS             = 78;
    static  public final int OVERVIEW_TAB_IDENTITY_STORE                = 79;
    static  public final int OVERVIEW_TAB_CREDENTIAL_STORE              = 80;
    static  public final int OVERVIEW_TAB_LOGIN_MODULES                 = 81;
    static  public final int OVERVIEW_TAB_KEY_STORE                     = 82;
    static  public final int OVERVIEW_TAB_ANONYMOUS                     = 83;
    /**
     * Indices 84 and 85 are the name and value column headers of the properties tables.
     */
    static  public final int PROPERTIES_TABLE_NAME_COLUMN               = 84;
    static  public final int PROPERTIES_TABLE_VALUE_COLUMN              = 85;
    static  public final int SECURITY_PAGE_DELETE_BUTTON_HINT           = 86;
    static  public final int SECURE_CONTEXT_MENU                        = 87;
    /**
     * The mnemonic at 88 is kept as a separate one-character string, apart from the menu text at
     * 87. The letter does not appear in the Japanese menu text, so changing either entry does not
     * change the other.
     */
    static  public final int SECURE_CONTEXT_MENU_MNEMONIC               = 88;

    /**
     * READ_ONLY_UPDATE_ERROR is the last index, 89, which is one less than the array length of 90.
     * Its text contains a {0} slot for the caller to fill with an argument, and removing the slot
     * would drop that value from the message. A new key needs the next number, 90, and a new
     * string added at the end of the array.
     */
    static  public final int READ_ONLY_UPDATE_ERROR                     = 89;
	
    //
    // Using ArrayResourceBundle
    //
    protected Object[] getContents() {
        // Returns the static array itself rather than a copy, so every call returns the same
        // object. Any change a caller makes to that array would be seen by every later lookup in
        // this bundle.
        return contents;
    }
    
    //
    // R E S O U R C E S
    //
    private static final Object[] contents = {
        "無名プロバイダ",                           // ANON_PROVIDER_PAGE_TITLE
        "「無名プロバイダの有効化」を選択すると、無名の内容が、無名のサービスおよび無名のログイン・モジュールとともに構成ファイルに追加されます。",// ANON_PROVIDER_PAGE_HINT
        "無名プロバイダなし",                                    // ANON_PROVIDER_NONE
        "無名プロバイダの有効化",                               // ANON_PROVIDER_ENABLE

        "資格証明ストア",                           // CRED_STORE_PAGE_TITLE
        "資格証明ストアは、接続、キー・ストアおよびLDAPアイデンティティ・ストアのために必要です。資格証明ストアは、これらの1つが定義されたときに自動的に作成されることがあります。",// CRED_STORE_PAGE_HINT
        "資格証明ストアを追加します。",             // CRED_STORE_ADD_BUTTON_HINT
        "場所:",                                    // CRED_STORE_LOCATION
        "資格証明ストアの作成",             // CRED_STORE_NEW_DIALOG_TITLE
        "資格証明ストア名:",                        // CRED_STORE_NEW_DIALOG_NEW_NAME

        "アイデンティティ・ストア",                 // IDENTITY_STORE_PAGE_TITLE
        "アイデンティティ・ストアは、認可に関するユーザーおよびロール情報を格納するリポジトリです。",         // IDENTITY_STORE_PAGE_HINT
        "新規アイデンティティ・ストアの追加",       // IDENTITY_STORE_ADD_BUTTON_HINT
        "アイデンティティ・ストアの作成",       // IDENTITY_STORE_NEW_DIALOG_TITLE
        "アイデンティティ・ストア・タイプ:",        // IDENTITY_STORE_NEW_DIALOG_TYPE
        "アイデンティティ・ストア名:",             // IDENTITY_STORE_NEW_DIALOG_NAME
        "XMLベースのアイデンティティ・ストア",      // IDENTITY_STORE_TYPE_XML
        "LDAPベースのアイデンティティ・ストア",     // IDENTITY_STORE_TYPE_LDAP
        "レルム:",                                  // IDENTITY_STORE_XML_REALM
        "アイデンティティ...",                      // IDENTITY_STORE_XML_IDENTITIES
        "サブスクライバ名:",                        // IDENTITY_STORE_LDAP_SUBSCRIBER_NAME
        "LDAP接続ユーザー:",                        // IDENTITY_STORE_LDAP_CONNECTION_USER
        "LDAP接続パスワード:",                      // IDENTITY_STORE_LDAP_CONNECTION_PASSWORD
        "LDAP URL:",                                // IDENTITY_STORE_LDAP_URL
        "ユーザー名属性:",                          // IDENTITY_STORE_LDAP_USER_NAME_ATTR
        "ユーザー検索ベース:",                      // IDENTITY_STORE_LDAP_USER_SEARCH_BASES
        "グループ名属性:",                          // IDENTITY_STORE_LDAP_GROUP_NAME_ATTR
        "グループ検索ベース:",                      // IDENTITY_STORE_LDAP_GROUP_SEARCH_BASES
        "検索ベース",                               // IDENTITY_STORE_LDAP_SEARCH_BASES
        
        "キー・ストア",                                     // KEY_STORE_PAGE_TITLE
        "キー・ストア構成は、セキュリティ・サービスの証明書の構成を許可します。",  // KEY_STORE_PAGE_HINT_TEXT
        "キー・ストアを追加します。",                                               // KEY_STORE_ADD_BUTTON_HINT
        "エイリアスの署名:",                                                        // KEY_STORE_SIGN_ALIAS
        "パスワードの署名:",                                                        // KEY_STORE_SIGN_PASSWORD        
        "Crypt別名:",                                                               // KEY_STORE_CRYPT_ALIAS                
        "Cryptパスワード:",                                                         // KEY_STORE_CRYPT_PASSWORD                
        "キー・ストア・タイプ:",                                                    // KEY_STORE_TYPE
        "場所:",                                                                    // KEY_STORE_LOCATION                
        "パスワード:",                                                              // KEY_STORE_PASSWORD                
        "その他のプロパティ:",                                                      // KEY_STORE_OTHER_PROPERTIES
        "キー・ストアの追加",                                                       // KEY_STORE_ADD_DIALOG_TITLE        
        "キー・ストア・ファイルのインポート中にエラーが発生しました。新規キー・ストアを定義できません。", // KEY_STORE_IMPORT_ERROR
        "キー・ストアのコピー中にエラーが発生しました",                         // KEY_STORE_IMPORT_ERROR_TITLE
        "アプリケーションにインポートするキー・ストア・ファイルの名前を入力してください。", // KEY_STORE_IMPORT_NAME_HINT
        "キー・ストア・ファイルのインポート:",                                  // KEY_STORE_IMPORT_FILE
        "場所:",                                                                // KEY_STORE_IMPORT_LOCATION
        "キー・ストア名:",                                                      // KEY_STORE_NAME

        "ログイン・モジュール",                         // LOGIN_MODULE_PAGE_TITLE
        "ログイン・モジュールは、アプリケーション・ユーザーの認証に使用されます。", // LOGIN_MODULE_PAGE_HINT
        "新規ログイン・モジュールの作成",               // LOGIN_MODULE_NEW_BUTTON_HINT
        "ログイン・モジュールの作成",                   // LOGIN_MODULE_NEW_DIALOG_TITLE
        "ログイン・モジュール名:",                      // LOGIN_MODULE_NEW_DIALOG_MODULE_NAME
        "事前定義済ログイン・モジュールのリストから選択", // LOGIN_MODULE_ADD_BUTTON_HINT
        "ログイン・モジュールの追加",                   // LOGIN_MODULE_ADD_DIALOG_TITLE
        "追加するログイン・モジュールを選択してください。",   // LOGIN_MODULE_ADD_DIALOG_HINT
        "追加",                                         // LOGIN_MODULE_ADD_DIALOG_ADD_BUTTON
        "クラス名:",                                    // LOGIN_MODULE_CLASS_NAME
        "ログイン制御フラグ:",                          // LOGIN_MODULE_LOGIN_CONTROL_FLAG
        "ログ・レベル:",                                // LOGIN_MODULE_LOG_LEVEL
        "デバッグ",                                     // LOGIN_MODULE_DEBUG
        "すべてのロールの追加",                         // LOGIN_MODULE_ADD_ALL_ROLES
        "その他のプロパティ:",                          // LOGIN_MODULE_OTHER_PROPERTIES
        "クラスの選択",                                 // LOGIN_MODULE_BROWSE_CLASS_DIALOG_TITLE
        "プロジェクトのパスを使用(&P):",                  // LOGIN_MODULE_BROWSE_CLASS_USE_PATH
        "クラス(&C):",                                   // LOGIN_MODULE_BROWSE_CLASS_NAME

        "ヘルプ",                                       // HELP_BUTTON_TIP

        "セキュリティ・コンテキスト",                   // SEC_CONTEXT_PAGE_TITLE
        "新規セキュリティ・コンテキストの追加",         // SEC_CONTEXT_ADD_BUTTON_HINT
        "削除",                                         // SEC_CONTEXT_DELETE_BUTTON_HINT
        "セキュリティ・コンテキストの作成",             // SEC_CONTEXT_NEW_DIALOG_TITLE
        "セキュリティ・コンテキスト名:",                // SEC_CONTEXT_NEW_DIALOG_NEW_NAME

        "デフォルト・コンテキスト:",                    // SEC_CONTEXT_DEFAULT_CONTEXT
        "アイデンティティ・ストア:",                    // SEC_CONTEXT_IDENTITY_STORE
        "資格証明ストア:",                              // SEC_CONTEXT_CREDENTIAL_STORE
        "キー・ストア:",                                // SEC_CONTEXT_KEY_STORE
        "無名プロバイダ:",                              // SEC_CONTEXT_ANONYMOUS
        "ログイン・モジュール: ",                       // SEC_CONTEXT_LOGIN_MODULES
        "<選択なし>",                                   // SEC_CONTEXT_NO_SELECTION
        "セキュリティ・コンテキスト",                   // OVERVIEW_TAB_SECURITY_CONTEXTS
        "アイデンティティ・ストア",                     // OVERVIEW_TAB_IDENTITY_STORE
        "資格証明ストア",                               // OVERVIEW_TAB_CREDENTIAL_STORE
        "ログイン・モジュール",                         // OVERVIEW_TAB_LOGIN_MODULES
        "キー・ストア",                                 // OVERVIEW_TAB_KEY_STORE
        "無名プロバイダ ",                              // OVERVIEW_TAB_ANONYMOUS
        "名前",                                         // PROPERTIES_TABLE_NAME_COLUMN
        "値",                                           // PROPERTIES_TABLE_VALUE_COLUMN
        "削除",                                         // SECURITY_PAGE_DELETE_BUTTON_HINT
        "保護",                                       // SECURE_CONTEXT_MENU
        "S",                                           // SECURE_CONTEXT_MENU_MNEMONIC
        "読取り専用ファイルを更新できません: {0}"       // READ_ONLY_UPDATE_ERROR
        
    };
}
