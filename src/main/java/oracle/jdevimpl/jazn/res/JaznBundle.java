/*
 * Supplies the display text for the JAZN data editor as a list resource bundle and offers static
 * helpers that read it by key. Each public String constant is a key whose value is its own
 * identifier, and the contents table pairs those keys with text, some of it MessageFormat patterns
 * with numbered placeholders. Callers use get, res or format, and all three go through getBundle.
 * getBundle loads the bundle once through ResourceBundle.getBundle, using this class's own name,
 * and caches it in the static instance field. The ResourceBundle machinery, not the helpers here,
 * calls getContents to read the table.
 */
package oracle.jdevimpl.jazn.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 *   Standard Bundle for JAZN resources.
 *   <p>
 *   <ul>
 *     This class is the ListResourceBundle associated with
 *     the JAZN data editor implementation.<br>
 *     It provides convenient static access to the JAZN resource bundle.
 *   </ul>
 */

public class JaznBundle extends ListResourceBundle
{
  /**
   * Returns the shared bundle, loading it on the first call and reusing the cached one after that.
   * The base name passed is this class's fully qualified name. The standard lookup for the default
   * locale at load time can therefore pick a locale-suffixed subclass if one exists, and otherwise
   * falls back to this class. Because the result is cached, a later change of default locale does
   * not change which bundle callers receive. If no bundle can be found, ResourceBundle.getBundle
   * throws MissingResourceException, instance stays null, and the next call tries again.
   */
  public static final ResourceBundle getBundle()
  {
    // instance is assigned only on this path, so once a load has succeeded every later call skips
    // the lookup and returns the same object.
    if (instance == null)
      instance = ResourceBundle.getBundle("oracle.jdevimpl.jazn.res.JaznBundle");
    return instance;
  }

  /**
   * Returns the raw text stored under key, with no placeholder substitution. A pattern such as
   * USER_NAME_RESERVED_ERROR therefore comes back with its literal {0}, and callers that need the
   * value filled in must use format. ResourceBundle.getString throws MissingResourceException for
   * an unknown key, NullPointerException for a null key and ClassCastException if the stored value
   * is not a String. None of these is caught here, so they reach the caller.
   */
  public static String get
  (
    String key
  )
  {
    // getBundle runs first on every call, so the first text lookup anywhere in the program is what
    // triggers loading the bundle.
    return getBundle().getString(key);
  }

  /**
   * Second name for get, with identical results and exceptions; it only delegates and adds no
   * lookup of its own, so either name can be used for plain labels.
   */
  public static String res
  (
    String key
  )
  {
    return get(key);
  }


  /**
   * Looks up the pattern through get, then fills its numbered placeholders from arguments with
   * MessageFormat.format, which formats values using the default locale. For example,
   * format(USER_PASSWORD_TOO_SHORT_ERROR, 8) yields "Password must be at least 8 characters
   * long.", and format(AUTO_GRANT_TXN_NAME, "r1", "g1") yields "Grant r1 to g1". Arguments are
   * matched by position: the first one fills {0}, the second fills {1}, and so on. Lookup failures
   * from get propagate unchanged, before any formatting is attempted.
   */
  public static String format
  (
    String key,
    Object... arguments
  )
  {
    // A placeholder with no matching argument is left as literal text, so
    // format(CREATE_USER_ERROR, "u1") gives the sentence ending in "Reason:  {1}". Numbers are
    // formatted for the locale, so in an English locale format(SOURCE_PROJECT_COUNT_LABEL, 1500)
    // gives "1,500 projects". A single apostrophe in a pattern starts quoted text and would
    // suppress later placeholders. The patterns in contents contain none, so any new pattern that
    // needs an apostrophe must double it.
    return MessageFormat.format(get(key),arguments);
  }

  /**
   * Called by ListResourceBundle to build its key lookup from the table, where each row is a
   * two-element array holding a key and its String value. It returns the static contents array
   * itself rather than a copy, so every call hands out the same object. Any change made to that
   * array's rows is seen by every lookup built from it afterwards.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Like the others below, each key constant's value is exactly its identifier spelled out, and
   * the matching row in contents is keyed through the constant itself. Changing a constant's value
   * therefore moves its row along with it, but breaks any caller that passes the old string
   * literally. Two constants given the same value would produce two rows with one key. These first
   * two keys hold the fallback application name and the editor's own title text.
   */
  public static final String DEFAULT_APP_NAME_IF_NO_WORKSPACE = "DEFAULT_APP_NAME_IF_NO_WORKSPACE";
  public static final String JAZN_DATA_EDITOR_XML_USAGE = "JAZN_DATA_EDITOR_XML_USAGE";
  /**
   * Tooltip keys for the two sort directions, plus the default caption for an add drop-down
   * button; all three are plain text with no placeholders, so get is enough for them.
   */
  public static final String SORT_ASCENDING_TOOLTIP = "SORT_ASCENDING_TOOLTIP";
  public static final String SORT_DESCENDING_TOOLTIP = "SORT_DESCENDING_TOOLTIP";
  public static final String DEFAULT_ADD_DROP_DOWN_BUTTON_NAME = "DEFAULT_ADD_DROP_DOWN_BUTTON_NAME";
  /**
   * Tab caption keys for the editor's main pages: users, enterprise roles, application roles, and
   * the application, system, resource and entitlement grant pages.
   */
  public static final String TABNAME_USERS = "TABNAME_USERS";
  public static final String TABNAME_ENTERPRISE_ROLES = "TABNAME_ENTERPRISE_ROLES";
  public static final String TABNAME_APP_ROLES = "TABNAME_APP_ROLES";
  public static final String TABNAME_APP_GRANTS = "TABNAME_APP_GRANTS";
  public static final String TABNAME_SYS_GRANTS = "TABNAME_SYS_GRANTS";
  public static final String TABNAME_RESOURCE_GRANTS = "TABNAME_RESOURCE_GRANTS";
  public static final String TABNAME_ENTITLEMENT_GRANTS = "TABNAME_ENTITLEMENT_GRANTS";
  /**
   * Maps to the same text, "application", as DEFAULT_APP_NAME_IF_NO_WORKSPACE, but under a
   * separate key, so either text can be changed without affecting the other.
   */
  public static final String DEFAULT_POLICYSTORE_APPNAME = "DEFAULT_POLICYSTORE_APPNAME";
  /**
   * Pattern whose {0} receives the disallowed characters, so it must be read with format; through
   * get the braces would appear literally in the message.
   */
  public static final String NAME_CHARS_INVALID = "NAME_CHARS_INVALID";
  /**
   * Labels for the realm and security policy selectors, plus the text shown for the global policy
   * choice.
   */
  public static final String REALM_SELECTOR_LABEL = "REALM_SELECTOR_LABEL";
  public static final String SECURITY_POLICY_SELECTOR_LABEL = "SECURITY_POLICY_SELECTOR_LABEL";
  public static final String SECURITY_POLICY_GLOBAL_LABEL = "SECURITY_POLICY_GLOBAL_LABEL";
  /**
   * Field labels and the property-change task name used when an application role's name, display
   * name or description is edited.
   */
  public static final String APP_ROLE_NAME_LABEL = "APP_ROLE_NAME_LABEL";
  public static final String APP_ROLE_DISP_NAME_LABEL = "APP_ROLE_DISP_NAME_LABEL";
  public static final String APP_ROLE_DESCR_LABEL = "APP_ROLE_DESCR_LABEL";
  public static final String APP_ROLE_SET_PROPERTY_TASK = "APP_ROLE_SET_PROPERTY_TASK";
  /**
   * Validation messages for an application role name. The missing-name message is plain text,
   * while the reserved-name and duplicate-name messages put {0} inside quotes. For example,
   * format(APP_ROLE_DUPLICATE_NAME_ERROR, "r1") reads: The name "r1" is already in use.  Please
   * enter a different name.
   */
  public static final String APP_ROLE_NAME_MISSING_ERROR = "APP_ROLE_NAME_MISSING_ERROR";
  public static final String APP_ROLE_NAME_RESERVED_ERROR = "APP_ROLE_NAME_RESERVED_ERROR";
  public static final String APP_ROLE_DUPLICATE_NAME_ERROR = "APP_ROLE_DUPLICATE_NAME_ERROR";
  /**
   * Tab captions for an application role's mappings and grants, and the label for its roles list.
   */
  public static final String APP_ROLE_MAPPINGS_TAB = "APP_ROLE_MAPPINGS_TAB";
  public static final String APP_ROLE_GRANTS_TAB = "APP_ROLE_GRANTS_TAB";
  public static final String APP_ROLE_ROLES_EDIT_LIST_LABEL = "APP_ROLE_ROLES_EDIT_LIST_LABEL";
  /**
   * The action, tooltip and task keys for a new role all map to the same text, "New Application
   * Role", and the delete pair likewise share one text. Keeping them as separate keys lets each
   * wording change on its own.
   */
  public static final String APP_ROLE_NEW_APP_ROLE_ACTION = "APP_ROLE_NEW_APP_ROLE_ACTION";
  public static final String APP_ROLE_NEW_APP_ROLE_TOOLTIP = "APP_ROLE_NEW_APP_ROLE_TOOLTIP";
  public static final String APP_ROLE_NEW_APP_ROLE_TASK = "APP_ROLE_NEW_APP_ROLE_TASK";
  public static final String APP_ROLE_DELETE_APP_ROLE_ACTION = "APP_ROLE_DELETE_APP_ROLE_ACTION";
  public static final String APP_ROLE_DELETE_APP_ROLE_TOOLTIP = "APP_ROLE_DELETE_APP_ROLE_TOOLTIP";
  /**
   * Name template for a new application role. format(APP_ROLE_NEW_NAME, 2) gives
   * "NewApplicationRole2". An Integer of 1000 would give "NewApplicationRole1,000" in an English
   * locale because MessageFormat groups digits, while passing the number as a String avoids the
   * separator.
   */
  public static final String APP_ROLE_NEW_NAME = "APP_ROLE_NEW_NAME";
  /**
   * Title, hint, search prompt and icon legend text for the application roles page; all of it is
   * plain text with no placeholders.
   */
  public static final String TITLE_APP_ROLES = "TITLE_APP_ROLES";
  public static final String HINT_APP_ROLES = "HINT_APP_ROLES";
  public static final String APP_ROLE_SEARCH_FIELD_PROMPT = "APP_ROLE_SEARCH_FIELD_PROMPT";
  public static final String APP_ROLE_ICON_KEY = "APP_ROLE_ICON_KEY";
  /**
   * Menu and action texts for the application role tree. The short pieces "to {0}" and "at Root
   * Level" are separate menu items beside the longer full-sentence forms, and both {0} patterns
   * take the target role's name.
   */
  public static final String APP_ROLE_TREE_NEW_ROLE_ACTION = "APP_ROLE_TREE_NEW_ROLE_ACTION";
  public static final String APP_ROLE_TREE_ADD_ACTION = "APP_ROLE_TREE_ADD_ACTION";
  public static final String APP_ROLE_TREE_ADD_AS_CHILD_ACTION = "APP_ROLE_TREE_ADD_AS_CHILD_ACTION";
  public static final String APP_ROLE_TREE_ADD_AS_PEER_ACTION = "APP_ROLE_TREE_ADD_AS_PEER_ACTION";
  public static final String APP_ROLE_TREE_ADD_NEW_ROLE_ACTION = "APP_ROLE_TREE_ADD_NEW_ROLE_ACTION";
  public static final String APP_ROLE_TREE_ADD_NEW_ROLE_TO_ACTION = "APP_ROLE_TREE_ADD_NEW_ROLE_TO_ACTION";
  public static final String APP_ROLE_TREE_ADD_TO_MENU_ITEM = "APP_ROLE_TREE_ADD_TO_MENU_ITEM";
  public static final String APP_ROLE_TREE_ADD_NEW_ROLE_AT_ROOT_LEVEL_ACTION = "APP_ROLE_TREE_ADD_NEW_ROLE_AT_ROOT_LEVEL_ACTION";
  public static final String APP_ROLE_TREE_ADD_AT_ROOT_LEVEL_MENU_ITEM = "APP_ROLE_TREE_ADD_AT_ROOT_LEVEL_MENU_ITEM";
  public static final String APP_ROLE_TREE_ADD_EXISTING_ROLES_ACTION = "APP_ROLE_TREE_ADD_EXISTING_ROLES_ACTION";
  /**
   * The second key is a name template for a new role category, filled the same way as
   * APP_ROLE_NEW_NAME: format(APP_ROLE_TREE_NEW_ROLE_CATEGORY_NAME, 1) gives "NewRoleCategory1".
   */
  public static final String APP_ROLE_TREE_NEW_ROLE_CATEGORY = "APP_ROLE_TREE_NEW_ROLE_CATEGORY";
  public static final String APP_ROLE_TREE_NEW_ROLE_CATEGORY_NAME = "APP_ROLE_TREE_NEW_ROLE_CATEGORY_NAME";
  /**
   * Peer-add texts and the selection dialog title used by the role tree; the peer variants are
   * shorter than the child-add wording above.
   */
  public static final String APP_ROLE_TREE_ADD_NEW_ROLE_AS_PEER_ACTION = "APP_ROLE_TREE_ADD_NEW_ROLE_AS_PEER_ACTION";
  public static final String APP_ROLE_TREE_ADD_EXISTING_ROLES_AS_PEERS_ACTION = "APP_ROLE_TREE_ADD_EXISTING_ROLES_AS_PEERS_ACTION";
  public static final String APP_ROLE_TREE_SELECT_ROLES_DIALOG_TITLE = "APP_ROLE_TREE_SELECT_ROLES_DIALOG_TITLE";
  /**
   * Texts for removing a role from its parent and for deleting it outright from the tree.
   */
  public static final String APP_ROLE_TREE_REMOVE_FROM_PARENT_ACTION = "APP_ROLE_TREE_REMOVE_FROM_PARENT_ACTION";
  public static final String APP_ROLE_TREE_DELETE_ACTION = "APP_ROLE_TREE_DELETE_ACTION";
  /**
   * Both selection hints take the parent role's name as {0}. The first hint says that both
   * containing roles and directly contained roles were filtered out of the list, while the second
   * mentions only the directly contained roles.
   */
  public static final String APP_ROLE_TREE_SELECT_ROLES_HINT1 = "APP_ROLE_TREE_SELECT_ROLES_HINT1";
  public static final String APP_ROLE_TREE_SELECT_ROLES_HINT2 = "APP_ROLE_TREE_SELECT_ROLES_HINT2";
  /**
   * Tooltips for three tree problems: a name used more than once, a role that belongs to its own
   * members, and a role assigned to an undefined category. Each one takes the offending name as
   * {0} and must be read with format.
   */
  public static final String DUPLICATE_APP_ROLE_TOOLTIP = "DUPLICATE_APP_ROLE_TOOLTIP";
  public static final String CIRCULAR_MEMBERSHIP_TOOLTIP = "CIRCULAR_MEMBERSHIP_TOOLTIP";
  public static final String INVALID_ROLE_CATEGORY_TOOLTIP = "INVALID_ROLE_CATEGORY_TOOLTIP";
  /**
   * Create-dialog texts. The ampersand in each label stays in the text that get returns, because
   * nothing in this class strips or interprets it.
   */
  public static final String CREATE_APP_ROLE_DIALOG_TITLE = "CREATE_APP_ROLE_DIALOG_TITLE";
  public static final String CREATE_APP_ROLE_NAME_LABEL = "CREATE_APP_ROLE_NAME_LABEL";
  public static final String CREATE_APP_ROLE_DISPLAY_NAME_LABEL = "CREATE_APP_ROLE_DISPLAY_NAME_LABEL";
  public static final String CREATE_APP_ROLE_DESCRIPTION_LABEL = "CREATE_APP_ROLE_DESCRIPTION_LABEL";
  /**
   * Texts for the list of users and roles mapped to an application role, and for the dialogs that
   * add members to it or remove them.
   */
  public static final String APP_ROLE_MEMBERS_LIST_EDITOR = "APP_ROLE_MEMBERS_LIST_EDITOR";
  public static final String APP_ROLE_MEMBERS_ADD_USER_ACTION = "APP_ROLE_MEMBERS_ADD_USER_ACTION";
  public static final String APP_ROLE_MEMBERS_SELECT_USERS_TITLE = "APP_ROLE_MEMBERS_SELECT_USERS_TITLE";
  public static final String APP_ROLE_ADD_ENTERPRISE_ROLE_ACTION = "APP_ROLE_ADD_ENTERPRISE_ROLE_ACTION";
  public static final String APP_ROLE_MEMBERS_SELECT_ENTERPRISE_ROLE_TITLE = "APP_ROLE_MEMBERS_SELECT_ENTERPRISE_ROLE_TITLE";
  public static final String APP_ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION = "APP_ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION";
  public static final String APP_ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION = "APP_ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION";
  /**
   * Column headers, search prompt and title for an application role's permissions table.
   * "<Entitlement>" is literal text in angle brackets, and "N/A" fills the actions cell for
   * entitlement rows.
   */
  public static final String APP_ROLE_PERMISSIONS_SEARCH_FIELD_PROMPT = "APP_ROLE_PERMISSIONS_SEARCH_FIELD_PROMPT";
  public static final String APP_ROLE_PERMISSIONS_RESOURCE_COLUMN = "APP_ROLE_PERMISSIONS_RESOURCE_COLUMN";
  public static final String APP_ROLE_PERMISSIONS_TYPE_COLUMN = "APP_ROLE_PERMISSIONS_TYPE_COLUMN";
  public static final String APP_ROLE_PERMISSIONS_ACTIONS_COLUMN = "APP_ROLE_PERMISSIONS_ACTIONS_COLUMN";
  public static final String APP_ROLE_PERMISSIONS_TITLE = "APP_ROLE_PERMISSIONS_TITLE";
  public static final String APP_ROLE_PERMISSIONS_ENTITLEMENT_GRANT_LABEL = "APP_ROLE_PERMISSIONS_ENTITLEMENT_GRANT_LABEL";
  public static final String APP_ROLE_PERMISSIONS_ENTITLEMENT_ACTIONS_NOT_APPLICABLE = "APP_ROLE_PERMISSIONS_ENTITLEMENT_ACTIONS_NOT_APPLICABLE";
  /**
   * Dialog title, column headers, search category and add action for picking application roles
   * from a list.
   */
  public static final String SELECT_APP_ROLES_DIALOG_TITLE = "SELECT_APP_ROLES_DIALOG_TITLE";
  public static final String SELECT_APP_ROLE_APP_ROLE_COLUMN = "SELECT_APP_ROLE_APP_ROLE_COLUMN";
  public static final String SELECT_APP_ROLE_DISPLAY_NAME_COLUMN = "SELECT_APP_ROLE_DISPLAY_NAME_COLUMN";
  public static final String SELECT_APP_ROLE_DESCRIPTION_COLUMN = "SELECT_APP_ROLE_DESCRIPTION_COLUMN";
  public static final String SELECT_APP_ROLE_APP_ROLE_SEARCH_CATEGORY = "SELECT_APP_ROLE_APP_ROLE_SEARCH_CATEGORY";
  public static final String SELECT_APP_ROLE_ADD_APP_ROLE_ACTION = "SELECT_APP_ROLE_ADD_APP_ROLE_ACTION";
  /**
   * The default entitlement name is a pattern: format(ADD_ENTITLEMENT_DEFAULT_NAME, 3) gives
   * "entitlement 3", with a space before the number, unlike the role name templates.
   */
  public static final String ADD_ENTITLEMENT_ACTION = "ADD_ENTITLEMENT_ACTION";
  public static final String ADD_ENTITLEMENT_DEFAULT_NAME = "ADD_ENTITLEMENT_DEFAULT_NAME";
  /**
   * Action texts for adding resources and role grants to an entitlement and for deleting role
   * grants, plus the create dialog title.
   */
  public static final String ENTITLEMENT_ADD_RESOURCE_ACTION = "ENTITLEMENT_ADD_RESOURCE_ACTION";
  public static final String ENTITLEMENT_ADD_ROLE_GRANT_ACTION = "ENTITLEMENT_ADD_ROLE_GRANT_ACTION";
  public static final String ENTITLEMENT_DELETE_ROLE_GRANT_ACTION = "ENTITLEMENT_DELETE_ROLE_GRANT_ACTION";
  public static final String ENTITLEMENT_CREATE_ENTITLEMENT_DIALOG_TITLE = "ENTITLEMENT_CREATE_ENTITLEMENT_DIALOG_TITLE";
  /**
   * Labels for the create-entitlement dialog. Unlike the application role dialog's description
   * label, the entitlement one here ends in a colon.
   */
  public static final String CREATE_ENTITLEMENT_NAME_LABEL = "CREATE_ENTITLEMENT_NAME_LABEL";
  public static final String CREATE_ENTITLEMENT_DISPLAY_NAME_LABEL = "CREATE_ENTITLEMENT_DISPLAY_NAME_LABEL";
  public static final String CREATE_ENTITLEMENT_DESCRIPTION_LABEL = "CREATE_ENTITLEMENT_DESCRIPTION_LABEL";
  /**
   * Delete action text, the property-change transaction name, and the resources and grants tab
   * captions for the entitlement detail view.
   */
  public static final String ENTITLEMENT_DELETE_ENTITLEMENT_ACTION = "ENTITLEMENT_DELETE_ENTITLEMENT_ACTION";
  public static final String ENTITLEMENT_DETAIL_SET_PROPERTY_TXN = "ENTITLEMENT_DETAIL_SET_PROPERTY_TXN";
  public static final String ENTITLEMENT_DETAIL_RESOURCES_TAB = "ENTITLEMENT_DETAIL_RESOURCES_TAB";
  public static final String ENTITLEMENT_DETAIL_GRANTS_TAB = "ENTITLEMENT_DETAIL_GRANTS_TAB";
  /**
   * List title and action text for the entitlement list, and two validation messages: one for an
   * entitlement with no member resources, one for an entitlement with an invalid member.
   */
  public static final String ENTITLEMENT_LIST_EDITOR_TITLE = "ENTITLEMENT_LIST_EDITOR_TITLE";
  public static final String ENTITLEMENT_LIST_EDITOR_ADD_RESOURCES_TO_NEW_ENTITLEMENT = "ENTITLEMENT_LIST_EDITOR_ADD_RESOURCES_TO_NEW_ENTITLEMENT";
  public static final String ENTITLEMENT_LIST_MISSING_MEMBER_RESOURCES_ERROR = "ENTITLEMENT_LIST_MISSING_MEMBER_RESOURCES_ERROR";
  public static final String ENTITLEMENT_LIST_INVALID_MEMBER_RESOURCE_ERROR = "ENTITLEMENT_LIST_INVALID_MEMBER_RESOURCE_ERROR";
  /**
   * Title, search prompt and hint for the entitlement grants page. The hint is an HTML fragment
   * joined from two literals, and its {0} sits inside an anchor attribute, so it needs format. The
   * argument is inserted as given, without any HTML escaping.
   */
  public static final String ENTITLEMENT_GRANTS_TITLE = "ENTITLEMENT_GRANTS_TITLE";
  public static final String ENTITLEMENT_GRANTS_SEARCH_PROMPT = "ENTITLEMENT_GRANTS_SEARCH_PROMPT";
  public static final String ENTITLEMENT_GRANTS_HINT = "ENTITLEMENT_GRANTS_HINT";
  /**
   * Granted-to list title, plus per-action add and remove texts whose {0} takes the action's name.
   */
  public static final String ENTITLEMENT_GRANTED_TO_LIST_TITLE = "ENTITLEMENT_GRANTED_TO_LIST_TITLE";
  public static final String ENTITLEMENT_RESOURCE_ADD_ACTION = "ENTITLEMENT_RESOURCE_ADD_ACTION";
  public static final String ENTITLEMENT_RESOURCE_REMOVE_ACTION = "ENTITLEMENT_RESOURCE_REMOVE_ACTION";
  /**
   * Same wording as ACTIONS_CHECK_LIST_INVALID_ACTION, but under its own key, so the
   * member-resource view and the actions check list can diverge later.
   */
  public static final String ENTITLEMENT_MEMBER_RESOURCE_ACTIONS_INVALID_ACTION = "ENTITLEMENT_MEMBER_RESOURCE_ACTIONS_INVALID_ACTION";
  /**
   * Title, add and delete actions for an entitlement's member resources list, and the error shown
   * when a member has no actions selected.
   */
  public static final String ENTITLEMENT_MEMBER_RESOURCES_TITLE = "ENTITLEMENT_MEMBER_RESOURCES_TITLE";
  public static final String ENTITLEMENT_MEMBER_RESOURCES_ADD_ACTION = "ENTITLEMENT_MEMBER_RESOURCES_ADD_ACTION";
  public static final String ENTITLEMENT_MEMBER_RESOURCES_DELETE_ACTION = "ENTITLEMENT_MEMBER_RESOURCES_DELETE_ACTION";
  public static final String ENTITLEMENT_MEMBER_RESOURCES_MISSING_ACTIONS_ERROR = "ENTITLEMENT_MEMBER_RESOURCES_MISSING_ACTIONS_ERROR";
  /**
   * Dialog title, column headers, search category and add action for picking entitlements.
   */
  public static final String SELECT_ENTITLEMENTS_DIALOG_TITLE = "SELECT_ENTITLEMENTS_DIALOG_TITLE";
  public static final String SELECT_ENTITLEMENTS_ENTITLEMENT_COLUMN = "SELECT_ENTITLEMENTS_ENTITLEMENT_COLUMN";
  public static final String SELECT_ENTITLEMENTS_DISPLAY_NAME_COLUMN = "SELECT_ENTITLEMENTS_DISPLAY_NAME_COLUMN";
  public static final String SELECT_ENTITLEMENTS_DESCRIPTION_COLUMN = "SELECT_ENTITLEMENTS_DESCRIPTION_COLUMN";
  public static final String SELECT_ENTITLEMENTS_ENTITLEMENT_SEARCH_CATEGORY = "SELECT_ENTITLEMENTS_ENTITLEMENT_SEARCH_CATEGORY";
  public static final String SELECT_ENTITLEMENTS_ADD_ENTITLEMENT_ACTION = "SELECT_ENTITLEMENTS_ADD_ENTITLEMENT_ACTION";
  /**
   * Texts for the three filters on the entitlement list: entitlements without grants, entitlements
   * with grants, and entitlements with only test-all grants.
   */
  public static final String SHOW_ENTITLEMENTS_WITHOUT_GRANTS_ACTION = "SHOW_ENTITLEMENTS_WITHOUT_GRANTS_ACTION";
  public static final String SHOW_ENTITLEMENTS_WITH_GRANTS_ACTION = "SHOW_ENTITLEMENTS_WITH_GRANTS_ACTION";
  public static final String SHOW_ENTITLEMENTS_WITH_TEST_ALL_GRANTS_ONLY_ACTION = "SHOW_ENTITLEMENTS_WITH_TEST_ALL_GRANTS_ONLY_ACTION";
  /**
   * Texts for the all-grants page: the actions label, the new and delete action entries, the
   * resource name and permission class labels, and the granted-to list with its add-role and
   * remove-role actions.
   */
  public static final String OTHERGRANTS_ACTIONS_LABEL = "OTHERGRANTS_ACTIONS_LABEL";
  public static final String OTHERGRANTS_NEW_GRANTACTION_ACTION = "OTHERGRANTS_NEW_GRANTACTION_ACTION";
  public static final String OTHERGRANTS_DELETE_GRANTACTION_ACTION = "OTHERGRANTS_DELETE_GRANTACTION_ACTION";
  public static final String OTHERGRANTS_RESOURCE_NAME_LABEL = "OTHERGRANTS_RESOURCE_NAME_LABEL";
  public static final String OTHERGRANTS_PERMISSION_CLASS = "OTHERGRANTS_PERMISSION_CLASS";
  public static final String OTHERGRANTS_GRANTED_TO_LABEL = "OTHERGRANTS_GRANTED_TO_LABEL";
  public static final String OTHERGRANTS_ADD_APP_ROLE_ACTION = "OTHERGRANTS_ADD_APP_ROLE_ACTION";
  public static final String OTHERGRANTS_REMOVE_ROLE_ACTION = "OTHERGRANTS_REMOVE_ROLE_ACTION";
  /**
   * Tab caption, hint, search prompt, icon legend and permissions list label for the all-grants
   * page.
   */
  public static final String OTHERGRANTS_TAB_NAME = "OTHERGRANTS_TAB_NAME";
  public static final String OTHERGRANTS_HINT = "OTHERGRANTS_HINT";
  public static final String OTHERGRANTS_PERMISSION_TYPE_SEARCH_FIELD_PROMPT = "OTHERGRANTS_PERMISSION_TYPE_SEARCH_FIELD_PROMPT";
  public static final String OTHERGRANTS_ICON_KEY = "OTHERGRANTS_ICON_KEY";
  public static final String OTHERGRANTS_PERMISSIONS_LIST_LABEL = "OTHERGRANTS_PERMISSIONS_LIST_LABEL";
  /**
   * Action texts and dialog titles for creating, editing and deleting a permission. The edit
   * dialog title and the edit action share one text under separate keys.
   */
  public static final String OTHERGRANTS_NEW_PERMISSION_ACTION = "OTHERGRANTS_NEW_PERMISSION_ACTION";
  public static final String OTHERGRANTS_CREATE_PERMISSION_DIALOG_TITLE = "OTHERGRANTS_CREATE_PERMISSION_DIALOG_TITLE";
  public static final String OTHERGRANTS_EDIT_PERMISSION_DIALOG_TITLE = "OTHERGRANTS_EDIT_PERMISSION_DIALOG_TITLE";
  public static final String OTHERGRANTS_EDIT_PERMISSION_ACTION = "OTHERGRANTS_EDIT_PERMISSION_ACTION";
  public static final String OTHERGRANTS_DELETE_PERMISSION_ACTION = "OTHERGRANTS_DELETE_PERMISSION_ACTION";
  /**
   * Title, transaction name, add and delete action texts, and the invalid-action message for the
   * actions check list.
   */
  public static final String ACTIONS_CHECK_LIST_TITLE = "ACTIONS_CHECK_LIST_TITLE";
  public static final String ACTIONS_CHECK_LIST_SET_ACTIONS_TXN = "ACTIONS_CHECK_LIST_SET_ACTIONS_TXN";
  public static final String ACTIONS_CHECK_LIST_ADD_ACTION_ACTION = "ACTIONS_CHECK_LIST_ADD_ACTION_ACTION";
  public static final String ACTIONS_CHECK_LIST_DELETE_ACTION_ACTION = "ACTIONS_CHECK_LIST_DELETE_ACTION_ACTION";
  public static final String ACTIONS_CHECK_LIST_INVALID_ACTION = "ACTIONS_CHECK_LIST_INVALID_ACTION";
  /**
   * Texts for the add-action dialog: its title, its field label, the message shown when the field
   * is empty, and the message shown when the action is already listed.
   */
  public static final String CREATE_ACTION_DIALOG_TITLE = "CREATE_ACTION_DIALOG_TITLE";
  public static final String CREATE_ACTION_ACTION_LABEL = "CREATE_ACTION_ACTION_LABEL";
  public static final String CREATE_ACTION_REQUIRED_MSG = "CREATE_ACTION_REQUIRED_MSG";
  public static final String CREATE_ACTION_DUPLICATE_MSG = "CREATE_ACTION_DUPLICATE_MSG";
  /**
   * Texts for the add-code-source dialog, following the same title, label, required and duplicate
   * pattern as the add-action dialog.
   */
  public static final String CREATE_CODESOURCE_DIALOG_TITLE = "CREATE_CODESOURCE_DIALOG_TITLE";
  public static final String CREATE_CODESOURCE_URL_LABEL = "CREATE_CODESOURCE_URL_LABEL";
  public static final String CREATE_CODESOURCE_REQUIRED_MSG = "CREATE_CODESOURCE_REQUIRED_MSG";
  public static final String CREATE_CODESOURCE_DUPLICATE_MSG = "CREATE_CODESOURCE_DUPLICATE_MSG";
  /**
   * Texts for the add-permission-class dialog. The resource-permission message takes the class
   * name as {0} and explains that such a class cannot be used for global grants.
   */
  public static final String CREATE_PERMISSION_CLASS_DIALOG_TITLE = "CREATE_PERMISSION_CLASS_DIALOG_TITLE";
  public static final String CREATE_PERMISSION_CLASS_PERMISSION_CLASS_LABEL = "CREATE_PERMISSION_CLASS_PERMISSION_CLASS_LABEL";
  public static final String CREATE_PERMISSION_CLASS_REQUIRED_MSG = "CREATE_PERMISSION_CLASS_REQUIRED_MSG";
  public static final String CREATE_PERMISSION_CLASS_RESOURCE_PERMISSION_MSG = "CREATE_PERMISSION_CLASS_RESOURCE_PERMISSION_MSG";
  public static final String CREATE_PERMISSION_CLASS_DUPLICATE_MSG = "CREATE_PERMISSION_CLASS_DUPLICATE_MSG";
  /**
   * Texts for the add-resource-name dialog, with required and duplicate messages as in the other
   * add dialogs.
   */
  public static final String CREATE_PERMISSION_RESOURCE_DIALOG_TITLE = "CREATE_PERMISSION_RESOURCE_DIALOG_TITLE";
  public static final String CREATE_PERMISSION_RESOURCE_RESOURCE_NAME_LABEL = "CREATE_PERMISSION_RESOURCE_RESOURCE_NAME_LABEL";
  public static final String CREATE_PERMISSION_RESOURCE_REQUIRED_MSG = "CREATE_PERMISSION_RESOURCE_REQUIRED_MSG";
  public static final String CREATE_PERMISSION_RESOURCE_DUPLICATE_MSG = "CREATE_PERMISSION_RESOURCE_DUPLICATE_MSG";
  /**
   * Labels for the create-resource dialog. The mnemonic letter for the display name label is p,
   * not D, because the description label already uses D.
   */
  public static final String CREATE_RESOURCE_DIALOG_TITLE = "CREATE_RESOURCE_DIALOG_TITLE";
  public static final String CREATE_RESOURCE_RESOURCE_TYPE_LABEL = "CREATE_RESOURCE_RESOURCE_TYPE_LABEL";
  public static final String CREATE_RESOURCE_NAME_LABEL = "CREATE_RESOURCE_NAME_LABEL";
  public static final String CREATE_RESOURCE_DISPLAY_NAME_LABEL = "CREATE_RESOURCE_DISPLAY_NAME_LABEL";
  public static final String CREATE_RESOURCE_DESCRIPTION_LABEL = "CREATE_RESOURCE_DESCRIPTION_LABEL";
  /**
   * Labels and action texts for the create-resource-type dialog, including the matcher class field
   * and the add and delete buttons for its actions list.
   */
  public static final String CREATE_RESOURCE_TYPE_DIALOG_TITLE = "CREATE_RESOURCE_TYPE_DIALOG_TITLE";
  public static final String CREATE_RESOURCE_TYPE_NAME_LABEL = "CREATE_RESOURCE_TYPE_NAME_LABEL";
  public static final String CREATE_RESOURCE_TYPE_DISPLAY_NAME_LABEL = "CREATE_RESOURCE_TYPE_DISPLAY_NAME_LABEL";
  public static final String CREATE_RESOURCE_TYPE_MATCHER_CLASS_LABEL = "CREATE_RESOURCE_TYPE_MATCHER_CLASS_LABEL";
  public static final String CREATE_RESOURCE_TYPE_DESCRIPTION_LABEL = "CREATE_RESOURCE_TYPE_DESCRIPTION_LABEL";
  public static final String CREATE_RESOURCE_TYPE_ACTIONS_LABEL = "CREATE_RESOURCE_TYPE_ACTIONS_LABEL";
  public static final String CREATE_RESOURCE_TYPE_ADD_ACTION = "CREATE_RESOURCE_TYPE_ADD_ACTION";
  public static final String CREATE_RESOURCE_TYPE_DELETE_ACTION = "CREATE_RESOURCE_TYPE_DELETE_ACTION";
  /**
   * Texts for a resource's granted-to list. The entitlement tooltip takes the entitlement name as
   * {0}; the rest are plain action labels, plus the error shown when no actions were granted.
   */
  public static final String RESOURCE_GRANTED_TO_LIST_TITLE = "RESOURCE_GRANTED_TO_LIST_TITLE";
  public static final String RESOURCE_GRANTED_TO_ENTITLEMENTS_FILTER = "RESOURCE_GRANTED_TO_ENTITLEMENTS_FILTER";
  public static final String RESOURCE_GRANTED_TO_ENTITLEMENT_TOOLTIP = "RESOURCE_GRANTED_TO_ENTITLEMENT_TOOLTIP";
  public static final String RESOURCE_GRANTED_TO_ADD_APP_ROLE_ACTION = "RESOURCE_GRANTED_TO_ADD_APP_ROLE_ACTION";
  public static final String RESOURCE_GRANTED_TO_ADD_USER_ACTION = "RESOURCE_GRANTED_TO_ADD_USER_ACTION";
  public static final String RESOURCE_GRANTED_TO_ADD_ENTERPRISE_ROLE_ACTION = "RESOURCE_GRANTED_TO_ADD_ENTERPRISE_ROLE_ACTION";
  public static final String RESOURCE_GRANTED_TO_ADD_CODE_SOURCE_ACTION = "RESOURCE_GRANTED_TO_ADD_CODE_SOURCE_ACTION";
  public static final String RESOURCE_GRANTED_TO_REMOVE_GRANTEE_ACTION = "RESOURCE_GRANTED_TO_REMOVE_GRANTEE_ACTION";
  public static final String RESOURCE_GRANTED_TO_ADD_GRANTEE = "RESOURCE_GRANTED_TO_ADD_GRANTEE";
  public static final String RESOURCE_GRANTED_TO_MISSING_ACTIONS_ERROR = "RESOURCE_GRANTED_TO_MISSING_ACTIONS_ERROR";
  /**
   * Title, search prompt and hint for the resource grants page. The hint is HTML with {0} inside
   * an anchor attribute, just like the entitlement grants hint.
   */
  public static final String RESOURCE_GRANTS_TITLE = "RESOURCE_GRANTS_TITLE";
  public static final String RESOURCE_GRANTS_RESOURCE_NAME_SEARCH_PROMPT = "RESOURCE_GRANTS_RESOURCE_NAME_SEARCH_PROMPT";
  public static final String RESOURCE_GRANTS_HINT = "RESOURCE_GRANTS_HINT";
  /**
   * Resource list title and its three filter texts. The test-all filter wording here differs from
   * the matching entitlement filter.
   */
  public static final String RESOURCE_LIST_TITLE = "RESOURCE_LIST_TITLE";
  public static final String RESOURCE_LIST_SHOW_RESOURCES_WITHOUT_GRANTS = "RESOURCE_LIST_SHOW_RESOURCES_WITHOUT_GRANTS";
  public static final String RESOURCE_LIST_SHOW_RESOURCES_WITH_GRANTS = "RESOURCE_LIST_SHOW_RESOURCES_WITH_GRANTS";
  public static final String RESOURCE_LIST_SHOW_RESOURCES_WITH_TEST_ALL_GRANTS_ONLY = "RESOURCE_LIST_SHOW_RESOURCES_WITH_TEST_ALL_GRANTS_ONLY";
  /**
   * Action texts on the resource list, covering add, delete and adding resources to an existing or
   * new entitlement, plus the label shown while a search runs.
   */
  public static final String RESOURCE_LIST_ADD_RESOURCE_ACTION = "RESOURCE_LIST_ADD_RESOURCE_ACTION";
  public static final String RESOURCE_LIST_DELETE_RESOURCE_ACTION = "RESOURCE_LIST_DELETE_RESOURCE_ACTION";
  public static final String RESOURCE_LIST_ADD_TO_EXISTING_ENTITLEMENT_ACTION = "RESOURCE_LIST_ADD_TO_EXISTING_ENTITLEMENT_ACTION";
  public static final String RESOURCE_LIST_ADD_TO_NEW_ENTITLEMENT_ACTION = "RESOURCE_LIST_ADD_TO_NEW_ENTITLEMENT_ACTION";
  public static final String RESOURCE_LIST_DELETE_ACTION = "RESOURCE_LIST_DELETE_ACTION";
  public static final String RESOURCE_LIST_SEARCHING_LABEL = "RESOURCE_LIST_SEARCHING_LABEL";
  /**
   * Resource type selector texts. The no-type message takes the permission class name as {0}; the
   * rest are labels, a placeholder in angle brackets, and add actions.
   */
  public static final String RESOURCE_TYPE_NOT_SPECIFIED_LABEL = "RESOURCE_TYPE_NOT_SPECIFIED_LABEL";
  public static final String RESOURCE_TYPE_SELECTOR_RESOURCE_TYPE_LABEL = "RESOURCE_TYPE_SELECTOR_RESOURCE_TYPE_LABEL";
  public static final String RESOURCE_TYPE_SELECTOR_PERMISSION_CLASS_LABEL = "RESOURCE_TYPE_SELECTOR_PERMISSION_CLASS_LABEL";
  public static final String RESOURCE_TYPE_SELECTOR_NO_TYPE_MSG = "RESOURCE_TYPE_SELECTOR_NO_TYPE_MSG";
  public static final String RESOURCE_TYPE_SELECTOR_ADD_RESOURCE_TYPE_ACTION = "RESOURCE_TYPE_SELECTOR_ADD_RESOURCE_TYPE_ACTION";
  public static final String RESOURCE_TYPE_SELECTOR_ADD_PERMISSION_CLASS_ACTION = "RESOURCE_TYPE_SELECTOR_ADD_PERMISSION_CLASS_ACTION";
  /**
   * Dialog title, column header and add action for picking code sources.
   */
  public static final String SELECT_CODESOURCES_DIALOG_TITLE = "SELECT_CODESOURCES_DIALOG_TITLE";
  public static final String SELECT_CODESOURCES_CODE_SOURCE_COLUMN = "SELECT_CODESOURCES_CODE_SOURCE_COLUMN";
  public static final String SELECT_CODESOURCES_ADD_CODE_SOURCE_ACTION = "SELECT_CODESOURCES_ADD_CODE_SOURCE_ACTION";
  /**
   * Texts for the select-resources dialog, with available and selected lists, move actions for
   * single items and for all items, and a label shown while searching.
   */
  public static final String SELECT_RESOURCES_DIALOG_TITLE = "SELECT_RESOURCES_DIALOG_TITLE";
  public static final String SELECT_RESOURCES_RESOURCE_TYPE_LABEL = "SELECT_RESOURCES_RESOURCE_TYPE_LABEL";
  public static final String SELECT_RESOURCES_SOURCE_PROJECTS_LABEL = "SELECT_RESOURCES_SOURCE_PROJECTS_LABEL";
  public static final String SELECT_RESOURCES_SEARCH_PROMPT = "SELECT_RESOURCES_SEARCH_PROMPT";
  public static final String SELECT_RESOURCES_DISPLAY_NAME_COLUMN = "SELECT_RESOURCES_DISPLAY_NAME_COLUMN";
  public static final String SELECT_RESOURCES_NAME_COLUMN = "SELECT_RESOURCES_NAME_COLUMN";
  public static final String SELECT_RESOURCES_AVAILABLE_LIST_LABEL = "SELECT_RESOURCES_AVAILABLE_LIST_LABEL";
  public static final String SELECT_RESOURCES_SELECTED_LIST_LABEL = "SELECT_RESOURCES_SELECTED_LIST_LABEL";
  public static final String SELECT_RESOURCES_ADD_ACTION = "SELECT_RESOURCES_ADD_ACTION";
  public static final String SELECT_RESOURCES_ADD_ALL_ACTION = "SELECT_RESOURCES_ADD_ALL_ACTION";
  public static final String SELECT_RESOURCES_REMOVE_ACTION = "SELECT_RESOURCES_REMOVE_ACTION";
  public static final String SELECT_RESOURCES_REMOVE_ALL_ACTION = "SELECT_RESOURCES_REMOVE_ALL_ACTION";
  public static final String SELECT_RESOURCES_SEARCHING_LABEL = "SELECT_RESOURCES_SEARCHING_LABEL";
  /**
   * Source project texts. The count label takes a number as {0} and so gets locale digit grouping:
   * 1500 becomes "1,500 projects" in an English locale. The angle-bracketed labels are literal
   * text.
   */
  public static final String SOURCE_PROJECT_SELECT_ALL_LABEL = "SOURCE_PROJECT_SELECT_ALL_LABEL";
  public static final String SOURCE_PROJECT_NOT_APPLICABLE_LABEL = "SOURCE_PROJECT_NOT_APPLICABLE_LABEL";
  public static final String SOURCE_PROJECT_LABEL = "SOURCE_PROJECT_LABEL";
  public static final String SOURCE_PROJECT_COUNT_LABEL = "SOURCE_PROJECT_COUNT_LABEL";
  /**
   * Texts for the project selection dialog, including its hint, search prompt, list labels and the
   * error shown when no project is chosen.
   */
  public static final String SOURCE_PROJECT_SELECT_ACTION = "SOURCE_PROJECT_SELECT_ACTION";
  public static final String SOURCE_PROJECT_SELECT_DIALOG_TITLE = "SOURCE_PROJECT_SELECT_DIALOG_TITLE";
  public static final String SOURCE_PROJECT_SELECT_HINT = "SOURCE_PROJECT_SELECT_HINT";
  public static final String SOURCE_PROJECT_SEARCH_PROMPT = "SOURCE_PROJECT_SEARCH_PROMPT";
  public static final String SOURCE_PROJECT_AVAILABLE_LIST_LABEL = "SOURCE_PROJECT_AVAILABLE_LIST_LABEL";
  public static final String SOURCE_PROJECT_SELECTED_LIST_LABEL = "SOURCE_PROJECT_SELECTED_LIST_LABEL";
  public static final String SOURCE_PROJECT_REQUIRED_MSG = "SOURCE_PROJECT_REQUIRED_MSG";
  public static final String SOURCE_PROJECT_SELECTION_ERROR_TITLE = "SOURCE_PROJECT_SELECTION_ERROR_TITLE";
  /**
   * Assigned roles label and create-role dialog texts for enterprise roles.
   */
  public static final String ROLES_ASSIGNED_ROLES_LIST_LABEL = "ROLES_ASSIGNED_ROLES_LIST_LABEL";
  public static final String CREATE_ROLE_DIALOG_TITLE = "CREATE_ROLE_DIALOG_TITLE";
  public static final String CREATE_ROLE_NAME_LABEL = "CREATE_ROLE_NAME_LABEL";
  public static final String CREATE_ROLE_DISPLAY_NAME_LABEL = "CREATE_ROLE_DISPLAY_NAME_LABEL";
  public static final String CREATE_ROLE_DESCRIPTION_LABEL = "CREATE_ROLE_DESCRIPTION_LABEL";
  /**
   * Two-placeholder pattern, role first and member second: format(INVALID_ROLE_MEMBER_ERROR, "r1",
   * "m1") gives ERROR:  role "r1" has invalid member:  "m1".
   */
  public static final String INVALID_ROLE_MEMBER_ERROR = "INVALID_ROLE_MEMBER_ERROR";
  /**
   * Field labels, property-change task name and name validation messages for enterprise roles. The
   * duplicate message says the name may clash with a user as well as with a role.
   */
  public static final String ROLE_NAME_LABEL = "ROLE_NAME_LABEL";
  public static final String ROLE_DISPLAY_NAME_LABEL = "ROLE_DISPLAY_NAME_LABEL";
  public static final String ROLE_DESCR_LABEL = "ROLE_DESCR_LABEL";
  public static final String ROLE_SET_PROPERTY_TASK = "ROLE_SET_PROPERTY_TASK";
  public static final String ROLE_NAME_MISSING_ERROR = "ROLE_NAME_MISSING_ERROR";
  public static final String ROLE_NAME_RESERVED_ERROR = "ROLE_NAME_RESERVED_ERROR";
  public static final String ROLE_NAME_DUPLICATE_ERROR = "ROLE_NAME_DUPLICATE_ERROR";
  /**
   * Tab captions, page title, hint, search prompt and icon legend for the enterprise roles page.
   */
  public static final String ROLE_MEMBERS_LIST_TAB_NAME = "ROLE_MEMBERS_LIST_TAB_NAME";
  public static final String ROLE_ASSIGNED_ROLES_LIST_TAB_NAME = "ROLE_ASSIGNED_ROLES_LIST_TAB_NAME";
  public static final String ROLE_ENTERPRISE_ROLES_TITLE = "ROLE_ENTERPRISE_ROLES_TITLE";
  public static final String ROLE_ENTERPRISE_ROLES_HINT = "ROLE_ENTERPRISE_ROLES_HINT";
  public static final String ROLE_NAME_SEARCH_FIELD_PROMPT = "ROLE_NAME_SEARCH_FIELD_PROMPT";
  public static final String ROLES_LIST_ICON_KEY = "ROLES_LIST_ICON_KEY";
  /**
   * Texts for the enterprise role members list and for the dialogs that add users or roles to it.
   */
  public static final String ROLES_MEMBER_USERS_AND_ROLES_LIST_LABEL = "ROLES_MEMBER_USERS_AND_ROLES_LIST_LABEL";
  public static final String ROLE_MEMBERS_ADD_USER_ACTION = "ROLE_MEMBERS_ADD_USER_ACTION";
  public static final String ROLE_MEMBERS_SELECT_USERS_DIALOG_TITLE = "ROLE_MEMBERS_SELECT_USERS_DIALOG_TITLE";
  public static final String ROLE_MEMBERS_ADD_ENTERPRISE_ROLE_ACTION = "ROLE_MEMBERS_ADD_ENTERPRISE_ROLE_ACTION";
  public static final String ROLE_MEMBERS_SELECT_ENTERPRISE_ROLES_DIALOG_TITLE = "ROLE_MEMBERS_SELECT_ENTERPRISE_ROLES_DIALOG_TITLE";
  public static final String ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION = "ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION";
  public static final String ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION = "ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION";
  /**
   * List label and action texts for enterprise roles, plus the name template for a new role,
   * filled like APP_ROLE_NEW_NAME: format(ROLE_NEW_NAME, 4) gives "NewRole4".
   */
  public static final String ROLES_LIST_EDITOR_LABEL = "ROLES_LIST_EDITOR_LABEL";
  public static final String ROLES_LIST_NEW_ROLE_ACTION = "ROLES_LIST_NEW_ROLE_ACTION";
  public static final String ROLES_LIST_DELETE_ROLE_ACTION = "ROLES_LIST_DELETE_ROLE_ACTION";
  public static final String ROLE_NEW_NAME = "ROLE_NEW_NAME";
  /**
   * Dialog title, column headers, search category and add action for picking enterprise roles.
   */
  public static final String SELECT_ROLES_DIALOG_TITLE = "SELECT_ROLES_DIALOG_TITLE";
  public static final String SELECT_ROLE_ROLE_COLUMN = "SELECT_ROLE_ROLE_COLUMN";
  public static final String SELECT_ROLE_DISPLAY_NAME_COLUMN = "SELECT_ROLE_DISPLAY_NAME_COLUMN";
  public static final String SELECT_ROLE_DESCRIPTION_COLUMN = "SELECT_ROLE_DESCRIPTION_COLUMN";
  public static final String SELECT_ROLE_ROLE_NAME_SEARCH_CATEGORY = "SELECT_ROLE_ROLE_NAME_SEARCH_CATEGORY";
  public static final String SELECT_ROLE_ADD_ROLE_ACTION = "SELECT_ROLE_ADD_ROLE_ACTION";
  /**
   * Texts for assigning roles to a user. The assign texts and the assign task share one wording
   * under separate keys.
   */
  public static final String USER_ASSIGNED_ROLES_LIST_LABEL = "USER_ASSIGNED_ROLES_LIST_LABEL";
  public static final String USER_ASSIGN_APP_ROLE_ACTION = "USER_ASSIGN_APP_ROLE_ACTION";
  public static final String USER_ASSIGN_ENTERPRISE_ROLE_ACTION = "USER_ASSIGN_ENTERPRISE_ROLE_ACTION";
  public static final String USER_ASSIGN_ROLES = "USER_ASSIGN_ROLES";
  public static final String USER_REMOVE_ROLES = "USER_REMOVE_ROLES";
  public static final String USER_ASSIGN_ROLES_TASK = "USER_ASSIGN_ROLES_TASK";
  public static final String USER_ASSIGN_ENTERPRISE_ROLES_TASK = "USER_ASSIGN_ENTERPRISE_ROLES_TASK";
  public static final String USER_SELECT_ROLES_DIALOG_TITLE = "USER_SELECT_ROLES_DIALOG_TITLE";
  /**
   * Create-user dialog labels, each carrying its ampersand mnemonic marker.
   */
  public static final String CREATE_USER_DIALOG_TITLE = "CREATE_USER_DIALOG_TITLE";
  public static final String CREATE_USER_NAME_LABEL = "CREATE_USER_NAME_LABEL";
  public static final String CREATE_USER_PASSWORD_LABEL = "CREATE_USER_PASSWORD_LABEL";
  public static final String CREATE_USER_DISPLAY_NAME_LABEL = "CREATE_USER_DISPLAY_NAME_LABEL";
  public static final String CREATE_USER_DESCRIPTION_LABEL = "CREATE_USER_DESCRIPTION_LABEL";
  /**
   * Dialog title, add action, column headers and search category for picking users.
   */
  public static final String SELECT_USERS_DIALOG_TITLE = "SELECT_USERS_DIALOG_TITLE";
  public static final String SELECT_USERS_ADD_USER_ACTION = "SELECT_USERS_ADD_USER_ACTION";
  public static final String SELECT_USER_USER_COLUMN = "SELECT_USER_USER_COLUMN";
  public static final String SELECT_USER_DISPLAY_NAME_COLUMN = "SELECT_USER_DISPLAY_NAME_COLUMN";
  public static final String SELECT_USER_DESCRIPTION_COLUMN = "SELECT_USER_DESCRIPTION_COLUMN";
  public static final String SELECT_USER_USER_NAME_SEARCH_CATEGORY = "SELECT_USER_USER_NAME_SEARCH_CATEGORY";
  /**
   * Field labels and property-change task name for the user detail view.
   */
  public static final String USER_NAME_LABEL = "USER_NAME_LABEL";
  public static final String USER_DISPLAY_NAME_LABEL = "USER_DISPLAY_NAME_LABEL";
  public static final String USER_PASSWORD_LABEL = "USER_PASSWORD_LABEL";
  public static final String USER_DESCR_LABEL = "USER_DESCR_LABEL";
  public static final String USER_SET_PROPERTY_TASK = "USER_SET_PROPERTY_TASK";
  /**
   * User validation messages. The reserved and duplicate messages take the name as {0}. The
   * too-short message takes the minimum length: format(USER_PASSWORD_TOO_SHORT_ERROR, 8) says at
   * least 8 characters.
   */
  public static final String USER_NAME_MISSING_ERROR = "USER_NAME_MISSING_ERROR";
  public static final String USER_NAME_RESERVED_ERROR = "USER_NAME_RESERVED_ERROR";
  public static final String USER_NAME_DUPLICATE_ERROR = "USER_NAME_DUPLICATE_ERROR";
  public static final String USER_PASSWORD_MISSING_ERROR = "USER_PASSWORD_MISSING_ERROR";
  public static final String USER_PASSWORD_TOO_SHORT_ERROR = "USER_PASSWORD_TOO_SHORT_ERROR";
  /**
   * List label, action texts, new-name template, title, hint, search prompt and icon legend for
   * the users page. USER_NEW_NAME is filled like the other name templates.
   */
  public static final String USERS_LIST_LABEL = "USERS_LIST_LABEL";
  public static final String USERS_LIST_NEW_USER_ACTION = "USERS_LIST_NEW_USER_ACTION";
  public static final String USERS_LIST_DELETE_USER_ACTION = "USERS_LIST_DELETE_USER_ACTION";
  public static final String USER_NEW_NAME = "USER_NEW_NAME";
  public static final String USERS_TITLE = "USERS_TITLE";
  public static final String USERS_HINT = "USERS_HINT";
  public static final String USER_NAME_SEARCH_FIELD_PROMPT = "USER_NAME_SEARCH_FIELD_PROMPT";
  public static final String USER_ICON_KEY = "USER_ICON_KEY";
  /**
   * Progress messages for uploading users and roles. The per-item messages take a quoted name as
   * {0}, and the add-member message takes the member as {0} and the group as {1}.
   */
  public static final String UPLOADING_USERS_MESSAGE = "UPLOADING_USERS_MESSAGE";
  public static final String UPDATING_USER_MESSAGE = "UPDATING_USER_MESSAGE";
  public static final String CREATING_USER_MESSAGE = "CREATING_USER_MESSAGE";
  public static final String REMOVING_GROUP_MESSAGE = "REMOVING_GROUP_MESSAGE";
  public static final String CREATING_GROUP_MESSAGE = "CREATING_GROUP_MESSAGE";
  public static final String ADDING_MEMBER_TO_GROUP_MESSAGE = "ADDING_MEMBER_TO_GROUP_MESSAGE";
  public static final String UPLOADING_ROLES_MESSAGE = "UPLOADING_ROLES_MESSAGE";
  /**
   * Warnings for reserved names that are skipped during an upload; each takes the skipped name as
   * {0}.
   */
  public static final String SKIPPING_RESERVED_USER_WARNING = "SKIPPING_RESERVED_USER_WARNING";
  public static final String SKIPPING_RESERVED_ROLE_WARNING = "SKIPPING_RESERVED_ROLE_WARNING";
  public static final String SKIPPING_RESERVED_MEMBER_WARNING = "SKIPPING_RESERVED_MEMBER_WARNING";
  /**
   * Upload error patterns, with the subject in {0} and the reason last. ADDING_MEMBER_ERROR takes
   * three arguments: member, group and reason, in that order.
   */
  public static final String RESETTING_PASSWORD_ERROR = "RESETTING_PASSWORD_ERROR";
  public static final String SET_USER_DESCR_ERROR = "SET_USER_DESCR_ERROR";
  public static final String CREATE_USER_ERROR = "CREATE_USER_ERROR";
  public static final String CREATE_GROUP_ERROR = "CREATE_GROUP_ERROR";
  public static final String ADDING_MEMBER_ERROR = "ADDING_MEMBER_ERROR";
  /**
   * Generic column and action labels, plus the grant transaction name, whose pattern takes the
   * granted item as {0} and the grantee as {1}.
   */
  public static final String ROLE = "ROLE";
  public static final String ROLE_NAME = "ROLE_NAME";
  public static final String DISPLAYNAME = "DISPLAYNAME";
  public static final String DESCRIPTION = "DESCRIPTION";
  public static final String ADD_APP_ROLE = "ADD_APP_ROLE";
  public static final String AUTO_GRANT_TXN_NAME = "AUTO_GRANT_TXN_NAME";

  /**
   * Key-to-text table that getContents returns to ListResourceBundle. The field is package-private
   * and final, but the array and its rows can still be changed by code in this package. Texts that
   * hold {n} are meant for format. Plain texts can go through get or format alike, because none of
   * them contains braces or apostrophes that MessageFormat would alter.
   */
  final static Object[][] contents = {

    {DEFAULT_APP_NAME_IF_NO_WORKSPACE, "application"},
    {JAZN_DATA_EDITOR_XML_USAGE, "Jazn Data Editor"},
    {SORT_ASCENDING_TOOLTIP, "Sort Ascending"},
    {SORT_DESCENDING_TOOLTIP, "Sort Descending"},
    {DEFAULT_ADD_DROP_DOWN_BUTTON_NAME, "Add to List"},
    {TABNAME_USERS, "Users"},
    {TABNAME_ENTERPRISE_ROLES, "Enterprise Roles"},
    {TABNAME_APP_ROLES, "Application Roles"},
    {TABNAME_APP_GRANTS, "Application Grants"},
    {TABNAME_SYS_GRANTS, "System Grants"},
    {TABNAME_RESOURCE_GRANTS, "Resource Grants"},
    {TABNAME_ENTITLEMENT_GRANTS, "Entitlement Grants"},
    {DEFAULT_POLICYSTORE_APPNAME, "application"},
    {NAME_CHARS_INVALID, "The name may not contain any of the following characters:  {0}"},
    {REALM_SELECTOR_LABEL, "Realm:"},
    {SECURITY_POLICY_SELECTOR_LABEL, "Security Policy:"},
    {SECURITY_POLICY_GLOBAL_LABEL, "Global"},
    {APP_ROLE_NAME_LABEL, "Name:"},
    {APP_ROLE_DISP_NAME_LABEL, "Display Name:"},
    {APP_ROLE_DESCR_LABEL, "Description:"},
    {APP_ROLE_SET_PROPERTY_TASK, "Set Application Role Property"},
    {APP_ROLE_NAME_MISSING_ERROR, "Name must be specified."},
    {APP_ROLE_NAME_RESERVED_ERROR, "The name \"{0}\" is reserved.  Please enter a different name."},
    {APP_ROLE_DUPLICATE_NAME_ERROR, "The name \"{0}\" is already in use.  Please enter a different name."},
    {APP_ROLE_MAPPINGS_TAB, "Mappings"},
    {APP_ROLE_GRANTS_TAB, "Grants"},
    {APP_ROLE_ROLES_EDIT_LIST_LABEL, "Roles"},
    {APP_ROLE_NEW_APP_ROLE_ACTION, "New Application Role"},
    {APP_ROLE_NEW_APP_ROLE_TOOLTIP, "New Application Role"},
    {APP_ROLE_NEW_APP_ROLE_TASK, "New Application Role"},
    {APP_ROLE_DELETE_APP_ROLE_ACTION, "Delete Application Role"},
    {APP_ROLE_DELETE_APP_ROLE_TOOLTIP, "Delete Application Role"},
    {APP_ROLE_NEW_NAME, "NewApplicationRole{0}"},
    {TITLE_APP_ROLES, "Application Roles"},
    {HINT_APP_ROLES,"Create roles that are specific to the application.  Add users or enterprise roles as members."},
    {APP_ROLE_SEARCH_FIELD_PROMPT, "Role Name"},
    {APP_ROLE_ICON_KEY, "Indicates role with no grants.  Add roles to a grant from the Application Grants tab."},
    {APP_ROLE_TREE_NEW_ROLE_ACTION, "New Role"},
    {APP_ROLE_TREE_ADD_ACTION, "Add"},
    {APP_ROLE_TREE_ADD_AS_CHILD_ACTION, "Add as Child"},
    {APP_ROLE_TREE_ADD_AS_PEER_ACTION, "Add as Peer"},
    {APP_ROLE_TREE_ADD_NEW_ROLE_ACTION, "Add New Role"},
    {APP_ROLE_TREE_ADD_NEW_ROLE_TO_ACTION, "Add new role to {0}"},
    {APP_ROLE_TREE_ADD_TO_MENU_ITEM, "to {0}"},
    {APP_ROLE_TREE_ADD_NEW_ROLE_AT_ROOT_LEVEL_ACTION, "Add new role at Root Level"},
    {APP_ROLE_TREE_ADD_AT_ROOT_LEVEL_MENU_ITEM, "at Root Level"},
    {APP_ROLE_TREE_ADD_EXISTING_ROLES_ACTION, "Add Existing Roles..."},
    {APP_ROLE_TREE_NEW_ROLE_CATEGORY, "New Role Category"},
    {APP_ROLE_TREE_NEW_ROLE_CATEGORY_NAME, "NewRoleCategory{0}"},
    {APP_ROLE_TREE_ADD_NEW_ROLE_AS_PEER_ACTION, "New Role"},
    {APP_ROLE_TREE_ADD_EXISTING_ROLES_AS_PEERS_ACTION, "Existing Roles..."},
    {APP_ROLE_TREE_SELECT_ROLES_DIALOG_TITLE, "Select Roles"},
    {APP_ROLE_TREE_REMOVE_FROM_PARENT_ACTION, "Remove from Parent"},
    {APP_ROLE_TREE_DELETE_ACTION, "Delete"},
    {APP_ROLE_TREE_SELECT_ROLES_HINT1, "Select roles to add as children of {0}.  Its containing roles and directly contained roles have been removed from this list."},
    {APP_ROLE_TREE_SELECT_ROLES_HINT2, "Any roles already directly contained by {0} have been removed from the list."},
    {DUPLICATE_APP_ROLE_TOOLTIP, "Duplicate name error:  The name \"{0}\" is used by more than one application role or role category."},
    {CIRCULAR_MEMBERSHIP_TOOLTIP, "Circular membership error:  The application role \"{0}\" is a member of one or more of its own members."},
    {INVALID_ROLE_CATEGORY_TOOLTIP, "Invalid role category:  This application role is assigned to the role category \"{0}\", which has not been defined."},
    {CREATE_APP_ROLE_DIALOG_TITLE, "Create Application Role"},
    {CREATE_APP_ROLE_NAME_LABEL, "&Name:"},
    {CREATE_APP_ROLE_DISPLAY_NAME_LABEL, "&Display Name:"},
    {CREATE_APP_ROLE_DESCRIPTION_LABEL, "D&escription"},
    {APP_ROLE_MEMBERS_LIST_EDITOR, "Mapped Users and Roles"},
    {APP_ROLE_MEMBERS_ADD_USER_ACTION, "Add User"},
    {APP_ROLE_MEMBERS_SELECT_USERS_TITLE, "Select Users"},
    {APP_ROLE_ADD_ENTERPRISE_ROLE_ACTION, "Add Enterprise Role"},
    {APP_ROLE_MEMBERS_SELECT_ENTERPRISE_ROLE_TITLE, "Select Enterprise Roles"},
    {APP_ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION, "Add User or Role"},
    {APP_ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION, "Remove User or Role"},
    {APP_ROLE_PERMISSIONS_SEARCH_FIELD_PROMPT, "Name or Type"},
    {APP_ROLE_PERMISSIONS_RESOURCE_COLUMN, "Resource"},
    {APP_ROLE_PERMISSIONS_TYPE_COLUMN, "Type"},
    {APP_ROLE_PERMISSIONS_ACTIONS_COLUMN, "Actions"},
    {APP_ROLE_PERMISSIONS_TITLE, "Resources and Entitlements"},
    {APP_ROLE_PERMISSIONS_ENTITLEMENT_GRANT_LABEL, "<Entitlement>"},
    {APP_ROLE_PERMISSIONS_ENTITLEMENT_ACTIONS_NOT_APPLICABLE, "N/A"},
    {SELECT_APP_ROLES_DIALOG_TITLE, "Select Application Roles"},
    {SELECT_APP_ROLE_APP_ROLE_COLUMN, "Application Role"},
    {SELECT_APP_ROLE_DISPLAY_NAME_COLUMN, "Display Name"},
    {SELECT_APP_ROLE_DESCRIPTION_COLUMN, "Description"},
    {SELECT_APP_ROLE_APP_ROLE_SEARCH_CATEGORY, "Application Role Name"},
    {SELECT_APP_ROLE_ADD_APP_ROLE_ACTION, "Add Application Role"},
    {ADD_ENTITLEMENT_ACTION, "Add Entitlement"},
    {ADD_ENTITLEMENT_DEFAULT_NAME, "entitlement {0}"},
    {ENTITLEMENT_ADD_RESOURCE_ACTION, "Add Resource"},
    {ENTITLEMENT_ADD_ROLE_GRANT_ACTION, "Add Role Grant"},
    {ENTITLEMENT_DELETE_ROLE_GRANT_ACTION, "Delete Role Grant"},
    {ENTITLEMENT_CREATE_ENTITLEMENT_DIALOG_TITLE, "Create Entitlement"},
    {CREATE_ENTITLEMENT_NAME_LABEL, "&Name:"},
    {CREATE_ENTITLEMENT_DISPLAY_NAME_LABEL, "&Display Name:"},
    {CREATE_ENTITLEMENT_DESCRIPTION_LABEL, "D&escription:"},
    {ENTITLEMENT_DELETE_ENTITLEMENT_ACTION, "Delete Entitlement"},
    {ENTITLEMENT_DETAIL_SET_PROPERTY_TXN, "Set property of entitlement"},
    {ENTITLEMENT_DETAIL_RESOURCES_TAB, "Resources"},
    {ENTITLEMENT_DETAIL_GRANTS_TAB, "Grants"},
    {ENTITLEMENT_LIST_EDITOR_TITLE, "Entitlements"},
    {ENTITLEMENT_LIST_EDITOR_ADD_RESOURCES_TO_NEW_ENTITLEMENT, "Add Entitlement for Resources"},
    {ENTITLEMENT_LIST_MISSING_MEMBER_RESOURCES_ERROR, "At least one member resource must be added for the entitlement to be valid."},
    {ENTITLEMENT_LIST_INVALID_MEMBER_RESOURCE_ERROR, "This entitlement contains an invalid member resource."},
    {ENTITLEMENT_GRANTS_TITLE, "Entitlement Grants"},
    {ENTITLEMENT_GRANTS_SEARCH_PROMPT, "Entitlement or Resource Name"},
    {ENTITLEMENT_GRANTS_HINT, "Use entitlements to group resources and corresponding actions into a single unit for granting.<br> " +
                              "<b>Not sure what to do?</b>  Review <a href=\"http:{0}\">Security Best Practice</a> recommendations."},
    {ENTITLEMENT_GRANTED_TO_LIST_TITLE, "Granted To"},
    {ENTITLEMENT_RESOURCE_ADD_ACTION, "Add action {0}"},
    {ENTITLEMENT_RESOURCE_REMOVE_ACTION, "Remove action {0}"},
    {ENTITLEMENT_MEMBER_RESOURCE_ACTIONS_INVALID_ACTION, "This action is not in the list of valid actions for the resource type."},
    {ENTITLEMENT_MEMBER_RESOURCES_TITLE, "Member Resources"},
    {ENTITLEMENT_MEMBER_RESOURCES_ADD_ACTION, "Add Member Resource"},
    {ENTITLEMENT_MEMBER_RESOURCES_DELETE_ACTION, "Delete Member Resource"},
    {ENTITLEMENT_MEMBER_RESOURCES_MISSING_ACTIONS_ERROR, "No actions have been selected."},
    {SELECT_ENTITLEMENTS_DIALOG_TITLE, "Select Entitlements"},
    {SELECT_ENTITLEMENTS_ENTITLEMENT_COLUMN, "Entitlement"},
    {SELECT_ENTITLEMENTS_DISPLAY_NAME_COLUMN, "Display Name"},
    {SELECT_ENTITLEMENTS_DESCRIPTION_COLUMN, "Description"},
    {SELECT_ENTITLEMENTS_ENTITLEMENT_SEARCH_CATEGORY, "Entitlement Name"},
    {SELECT_ENTITLEMENTS_ADD_ENTITLEMENT_ACTION, "Add Entitlement"},
    {SHOW_ENTITLEMENTS_WITHOUT_GRANTS_ACTION, "Show entitlements without any grants"},
    {SHOW_ENTITLEMENTS_WITH_GRANTS_ACTION, "Show entitlements with grants"},
    {SHOW_ENTITLEMENTS_WITH_TEST_ALL_GRANTS_ONLY_ACTION, "Show entitlements with test-all grants only"},
    {OTHERGRANTS_ACTIONS_LABEL, "Actions"},
    {OTHERGRANTS_NEW_GRANTACTION_ACTION, "New Action"},
    {OTHERGRANTS_DELETE_GRANTACTION_ACTION, "Delete Action"},
    {OTHERGRANTS_RESOURCE_NAME_LABEL, "Resource &Name:"},
    {OTHERGRANTS_PERMISSION_CLASS, "Permission &Class:"},
    {OTHERGRANTS_GRANTED_TO_LABEL, "Granted To"},
    {OTHERGRANTS_ADD_APP_ROLE_ACTION, "Add Application Role"},
    {OTHERGRANTS_REMOVE_ROLE_ACTION, "Remove Role"},
    {OTHERGRANTS_TAB_NAME, "All Grants"},
    {OTHERGRANTS_HINT, "Add a permission to secure a given resource.  Add principal roles or code sources and indicate which actions each can perform."},
    {OTHERGRANTS_PERMISSION_TYPE_SEARCH_FIELD_PROMPT, "Permission Type"},
    {OTHERGRANTS_ICON_KEY, "Indicates permission type with no granted roles."},
    {OTHERGRANTS_PERMISSIONS_LIST_LABEL, "Permissions"},
    {OTHERGRANTS_NEW_PERMISSION_ACTION, "New Permission"},
    {OTHERGRANTS_CREATE_PERMISSION_DIALOG_TITLE, "Create Permission"},
    {OTHERGRANTS_EDIT_PERMISSION_DIALOG_TITLE, "Edit Permission"},
    {OTHERGRANTS_EDIT_PERMISSION_ACTION, "Edit Permission"},
    {OTHERGRANTS_DELETE_PERMISSION_ACTION, "Delete Permission"},
    {ACTIONS_CHECK_LIST_TITLE, "Actions"},
    {ACTIONS_CHECK_LIST_SET_ACTIONS_TXN, "Set actions"},
    {ACTIONS_CHECK_LIST_ADD_ACTION_ACTION, "Add Action"},
    {ACTIONS_CHECK_LIST_DELETE_ACTION_ACTION, "Delete Action"},
    {ACTIONS_CHECK_LIST_INVALID_ACTION, "This action is not in the list of valid actions for the resource type."},
    {CREATE_ACTION_DIALOG_TITLE, "Add Action"},
    {CREATE_ACTION_ACTION_LABEL, "&Action:"},
    {CREATE_ACTION_REQUIRED_MSG, "Action must be specified."},
    {CREATE_ACTION_DUPLICATE_MSG, "This action is already in the list."},
    {CREATE_CODESOURCE_DIALOG_TITLE, "Add Code Source"},
    {CREATE_CODESOURCE_URL_LABEL, "&Code Source URL:"},
    {CREATE_CODESOURCE_REQUIRED_MSG, "Code Source URL must be specified."},
    {CREATE_CODESOURCE_DUPLICATE_MSG, "This Code Source URL has already been added."},
    {CREATE_PERMISSION_CLASS_DIALOG_TITLE, "Add Permission Class"},
    {CREATE_PERMISSION_CLASS_PERMISSION_CLASS_LABEL, "&Permission Class:"},
    {CREATE_PERMISSION_CLASS_REQUIRED_MSG, "Permission Class must be specified."},
    {CREATE_PERMISSION_CLASS_RESOURCE_PERMISSION_MSG, "{0} requires an application scoped resource type definition, so it may not be used for global grants."},
    {CREATE_PERMISSION_CLASS_DUPLICATE_MSG, "This Permission Class is already in the list."},
    {CREATE_PERMISSION_RESOURCE_DIALOG_TITLE, "Add Resource"},
    {CREATE_PERMISSION_RESOURCE_RESOURCE_NAME_LABEL, "&Resource Name:"},
    {CREATE_PERMISSION_RESOURCE_REQUIRED_MSG, "Resource Name must be specified."},
    {CREATE_PERMISSION_RESOURCE_DUPLICATE_MSG, "This Resource Name is already in the list."},
    {CREATE_RESOURCE_DIALOG_TITLE, "Create Resource"},
    {CREATE_RESOURCE_RESOURCE_TYPE_LABEL, "&Resource Type:"},
    {CREATE_RESOURCE_NAME_LABEL, "&Name:"},
    {CREATE_RESOURCE_DISPLAY_NAME_LABEL, "Dis&play Name:"},
    {CREATE_RESOURCE_DESCRIPTION_LABEL, "&Description:"},
    {CREATE_RESOURCE_TYPE_DIALOG_TITLE, "Create Resource Type"},
    {CREATE_RESOURCE_TYPE_NAME_LABEL, "&Name:"},
    {CREATE_RESOURCE_TYPE_DISPLAY_NAME_LABEL, "Dis&play Name:"},
    {CREATE_RESOURCE_TYPE_MATCHER_CLASS_LABEL, "Matcher &Class:"},
    {CREATE_RESOURCE_TYPE_DESCRIPTION_LABEL, "&Description:"},
    {CREATE_RESOURCE_TYPE_ACTIONS_LABEL, "&Actions:"},
    {CREATE_RESOURCE_TYPE_ADD_ACTION, "Add"},
    {CREATE_RESOURCE_TYPE_DELETE_ACTION, "Delete"},
    {RESOURCE_GRANTED_TO_LIST_TITLE, "Granted To"},
    {RESOURCE_GRANTED_TO_ENTITLEMENTS_FILTER, "Show Grants from Entitlements"},
    {RESOURCE_GRANTED_TO_ENTITLEMENT_TOOLTIP, "Granted in entitlement:  {0}"},
    {RESOURCE_GRANTED_TO_ADD_APP_ROLE_ACTION, "Add Application Role"},
    {RESOURCE_GRANTED_TO_ADD_USER_ACTION, "Add User"},
    {RESOURCE_GRANTED_TO_ADD_ENTERPRISE_ROLE_ACTION, "Add Enterprise Role"},
    {RESOURCE_GRANTED_TO_ADD_CODE_SOURCE_ACTION, "Add Code Source"},
    {RESOURCE_GRANTED_TO_REMOVE_GRANTEE_ACTION, "Remove Grantee"},
    {RESOURCE_GRANTED_TO_ADD_GRANTEE, "Add Grantee"},
    {RESOURCE_GRANTED_TO_MISSING_ACTIONS_ERROR, "No actions have been granted."},
    {RESOURCE_GRANTS_TITLE, "Resource Grants"},
    {RESOURCE_GRANTS_RESOURCE_NAME_SEARCH_PROMPT, "Resource Name"},
    {RESOURCE_GRANTS_HINT, "<b>Not sure what to do?</b>  Review <a href=\"http:{0}\">Security Best Practice</a> recommendations."},
    {RESOURCE_LIST_TITLE, "Resources"},
    {RESOURCE_LIST_SHOW_RESOURCES_WITHOUT_GRANTS, "Show resources without any grants."},
    {RESOURCE_LIST_SHOW_RESOURCES_WITH_GRANTS, "Show resources with grants."},
    {RESOURCE_LIST_SHOW_RESOURCES_WITH_TEST_ALL_GRANTS_ONLY, "Show only resources granted exclusively to test-all."},
    {RESOURCE_LIST_ADD_RESOURCE_ACTION, "Add Resource"},
    {RESOURCE_LIST_DELETE_RESOURCE_ACTION, "Delete Resource"},
    {RESOURCE_LIST_ADD_TO_EXISTING_ENTITLEMENT_ACTION, "Add to Existing Entitlement..."},
    {RESOURCE_LIST_ADD_TO_NEW_ENTITLEMENT_ACTION, "Add to New Entitlement..."},
    {RESOURCE_LIST_DELETE_ACTION, "Delete"},
    {RESOURCE_LIST_SEARCHING_LABEL, "Searching..."},
    {RESOURCE_TYPE_NOT_SPECIFIED_LABEL, "<Not Specified>"},
    {RESOURCE_TYPE_SELECTOR_RESOURCE_TYPE_LABEL, "Resource Type:"},
    {RESOURCE_TYPE_SELECTOR_PERMISSION_CLASS_LABEL, "Permission Class:"},
    {RESOURCE_TYPE_SELECTOR_NO_TYPE_MSG, "There is no resource type associated with the permission class {0}.  Create a new resource type for this class and specify associated actions."},
    {RESOURCE_TYPE_SELECTOR_ADD_RESOURCE_TYPE_ACTION, "New Resource Type"},
    {RESOURCE_TYPE_SELECTOR_ADD_PERMISSION_CLASS_ACTION, "Add Permission Class"},
    {SELECT_CODESOURCES_DIALOG_TITLE, "Select Code Sources"},
    {SELECT_CODESOURCES_CODE_SOURCE_COLUMN, "Code Source"},
    {SELECT_CODESOURCES_ADD_CODE_SOURCE_ACTION, "Add Code Source"},
    {SELECT_RESOURCES_DIALOG_TITLE, "Select Resources"},
    {SELECT_RESOURCES_RESOURCE_TYPE_LABEL, "Resource &Type:"},
    {SELECT_RESOURCES_SOURCE_PROJECTS_LABEL, "Source &Projects:"},
    {SELECT_RESOURCES_SEARCH_PROMPT, "Resource Name or Display Name"},
    {SELECT_RESOURCES_DISPLAY_NAME_COLUMN, "Display Name"},
    {SELECT_RESOURCES_NAME_COLUMN, "Name"},
    {SELECT_RESOURCES_AVAILABLE_LIST_LABEL, "&Available Resources"},
    {SELECT_RESOURCES_SELECTED_LIST_LABEL, "Selected &Resources"},
    {SELECT_RESOURCES_ADD_ACTION, "Add"},
    {SELECT_RESOURCES_ADD_ALL_ACTION, "Add All"},
    {SELECT_RESOURCES_REMOVE_ACTION, "Remove"},
    {SELECT_RESOURCES_REMOVE_ALL_ACTION, "Remove All"},
    {SELECT_RESOURCES_SEARCHING_LABEL, "Searching..."},
    {SOURCE_PROJECT_SELECT_ALL_LABEL, "<All Projects>"},
    {SOURCE_PROJECT_NOT_APPLICABLE_LABEL, "<Not Applicable>"},
    {SOURCE_PROJECT_LABEL, "Source Project:"},
    {SOURCE_PROJECT_COUNT_LABEL, "{0} projects"},
    {SOURCE_PROJECT_SELECT_ACTION, "Select Source Project"},
    {SOURCE_PROJECT_SELECT_DIALOG_TITLE, "Select Projects"},
    {SOURCE_PROJECT_SELECT_HINT, "Select the projects whose resources you want to see together in a consolidated overview."},
    {SOURCE_PROJECT_SEARCH_PROMPT, "Project Name"},
    {SOURCE_PROJECT_AVAILABLE_LIST_LABEL, "&Available Projects:"},
    {SOURCE_PROJECT_SELECTED_LIST_LABEL, "&Selected Projects:"},
    {SOURCE_PROJECT_REQUIRED_MSG, "At least one project must be selected."},
    {SOURCE_PROJECT_SELECTION_ERROR_TITLE, "Selection Error"},
    {ROLES_ASSIGNED_ROLES_LIST_LABEL, "Assigned Roles"},
    {CREATE_ROLE_DIALOG_TITLE, "Create Role"},
    {CREATE_ROLE_NAME_LABEL, "&Name:"},
    {CREATE_ROLE_DISPLAY_NAME_LABEL, "&Display Name:"},
    {CREATE_ROLE_DESCRIPTION_LABEL, "D&escription:"},
    {INVALID_ROLE_MEMBER_ERROR, "ERROR:  role \"{0}\" has invalid member:  \"{1}\""},
    {ROLE_NAME_LABEL, "Name:"},
    {ROLE_DISPLAY_NAME_LABEL, "Display Name:"},
    {ROLE_DESCR_LABEL, "Description:"},
    {ROLE_SET_PROPERTY_TASK, "Set Role Property"},
    {ROLE_NAME_MISSING_ERROR, "Role name must be specified."},
    {ROLE_NAME_RESERVED_ERROR, "The name \"{0}\" is reserved.  Please enter a different name."},
    {ROLE_NAME_DUPLICATE_ERROR, "The name \"{0}\" has been used for another user or role.  Please enter a different name."},
    {ROLE_MEMBERS_LIST_TAB_NAME, "Members"},
    {ROLE_ASSIGNED_ROLES_LIST_TAB_NAME, "Assigned Roles"},
    {ROLE_ENTERPRISE_ROLES_TITLE, "Enterprise Roles"},
    {ROLE_ENTERPRISE_ROLES_HINT, "Optionally create enterprise roles to group users for adding to an application role."},
    {ROLE_NAME_SEARCH_FIELD_PROMPT, "Role Name"},
    {ROLES_LIST_ICON_KEY, "Indicates enterprise roles not assigned to an application role."},
    {ROLES_MEMBER_USERS_AND_ROLES_LIST_LABEL, "Member Users and Roles"},
    {ROLE_MEMBERS_ADD_USER_ACTION, "Add User"},
    {ROLE_MEMBERS_SELECT_USERS_DIALOG_TITLE, "Select Users"},
    {ROLE_MEMBERS_ADD_ENTERPRISE_ROLE_ACTION, "Add Enterprise Role"},
    {ROLE_MEMBERS_SELECT_ENTERPRISE_ROLES_DIALOG_TITLE, "Select Enterprise Roles"},
    {ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION, "Add User or Role"},
    {ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION, "Remove User or Role"},
    {ROLES_LIST_EDITOR_LABEL, "Enterprise Roles"},
    {ROLES_LIST_NEW_ROLE_ACTION, "New Role"},
    {ROLES_LIST_DELETE_ROLE_ACTION, "Delete Role"},
    {ROLE_NEW_NAME, "NewRole{0}"},
    {SELECT_ROLES_DIALOG_TITLE, "Select Roles"},
    {SELECT_ROLE_ROLE_COLUMN, "Role"},
    {SELECT_ROLE_DISPLAY_NAME_COLUMN, "Display Name"},
    {SELECT_ROLE_DESCRIPTION_COLUMN, "Description"},
    {SELECT_ROLE_ROLE_NAME_SEARCH_CATEGORY, "Role Name"},
    {SELECT_ROLE_ADD_ROLE_ACTION, "Add Role"},
    {USER_ASSIGNED_ROLES_LIST_LABEL, "Assigned Roles"},
    {USER_ASSIGN_APP_ROLE_ACTION, "Assign Application Role"},
    {USER_ASSIGN_ENTERPRISE_ROLE_ACTION, "Assign Enterprise Role"},
    {USER_ASSIGN_ROLES, "Assign Roles"},
    {USER_REMOVE_ROLES, "Remove Roles"},
    {USER_ASSIGN_ROLES_TASK, "Assign Roles"},
    {USER_ASSIGN_ENTERPRISE_ROLES_TASK, "Assign Enterprise Roles"},
    {USER_SELECT_ROLES_DIALOG_TITLE, "Select Roles"},
    {CREATE_USER_DIALOG_TITLE, "Create User"},
    {CREATE_USER_NAME_LABEL, "&Name:"},
    {CREATE_USER_PASSWORD_LABEL, "&Password:"},
    {CREATE_USER_DISPLAY_NAME_LABEL, "&Display Name:"},
    {CREATE_USER_DESCRIPTION_LABEL, "D&escription:"},
    {SELECT_USERS_DIALOG_TITLE, "Select Users"},
    {SELECT_USERS_ADD_USER_ACTION, "Add User"},
    {SELECT_USER_USER_COLUMN, "User"},
    {SELECT_USER_DISPLAY_NAME_COLUMN, "Display Name"},
    {SELECT_USER_DESCRIPTION_COLUMN, "Description"},
    {SELECT_USER_USER_NAME_SEARCH_CATEGORY, "User Name"},
    {USER_NAME_LABEL, "Name:"},
    {USER_DISPLAY_NAME_LABEL, "Display Name:"},
    {USER_PASSWORD_LABEL, "Password:"},
    {USER_DESCR_LABEL, "Description:"},
    {USER_SET_PROPERTY_TASK, "Set User Property"},
    {USER_NAME_MISSING_ERROR, "User name must be specified."},
    {USER_NAME_RESERVED_ERROR, "The name \"{0}\" is reserved.  Please enter a different name."},
    {USER_NAME_DUPLICATE_ERROR, "The name \"{0}\" has been used for another user or role.  Please enter a different name."},
    {USER_PASSWORD_MISSING_ERROR, "User password must be specified."},
    {USER_PASSWORD_TOO_SHORT_ERROR, "Password must be at least {0} characters long."},
    {USERS_LIST_LABEL, "Users"},
    {USERS_LIST_NEW_USER_ACTION, "New User"},
    {USERS_LIST_DELETE_USER_ACTION, "Delete User"},
    {USER_NEW_NAME, "NewUser{0}"},
    {USERS_TITLE, "Users"},
    {USERS_HINT, "Create users and add them to application roles to test your application."},
    {USER_NAME_SEARCH_FIELD_PROMPT, "User Name"},
    {USER_ICON_KEY, "Indicates user with no assigned roles."},
    {UPLOADING_USERS_MESSAGE, "Uploading jazn-data users."},
    {UPDATING_USER_MESSAGE, "Updating user \"{0}\"."},
    {CREATING_USER_MESSAGE, "Creating user \"{0}\"."},
    {REMOVING_GROUP_MESSAGE, "Removing existing group \"{0}\"."},
    {CREATING_GROUP_MESSAGE, "Creating group for role \"{0}\"."},
    {ADDING_MEMBER_TO_GROUP_MESSAGE, "Adding \"{0}\" to group \"{1}\"."},
    {UPLOADING_ROLES_MESSAGE, "Uploading jazn-data roles."},
    {SKIPPING_RESERVED_USER_WARNING, "WARNING:  User with reserved name \"{0}\" will be skipped."},
    {SKIPPING_RESERVED_ROLE_WARNING, "WARNING:  Role with reserved name \"{0}\" will be skipped."},
    {SKIPPING_RESERVED_MEMBER_WARNING, "WARNING:  Role member with reserved name \"{0}\" will be skipped."},
    {RESETTING_PASSWORD_ERROR, "ERROR:  Unable to reset password for user \"{0}\".  Reason:  {1}"},
    {SET_USER_DESCR_ERROR, "ERROR:  Unable to set description for user \"{0}\".  Reason:  {1}"},
    {CREATE_USER_ERROR, "ERROR:  Unable to create user \"{0}\".  Reason:  {1}"},
    {CREATE_GROUP_ERROR, "ERROR:  Unable to create group \"{0}\".  Reason:  {1}"},
    {ADDING_MEMBER_ERROR, "ERROR:  Unable to add \"{0}\" to group \"{1}\".  Reason:  {2}"},
    {ROLE, "Role"},
    {ROLE_NAME, "Role Name"},
    {DISPLAYNAME, "Display Name"},
    {DESCRIPTION, "Description"},
    {ADD_APP_ROLE, "Add Application Role"},
    {AUTO_GRANT_TXN_NAME, "Grant {0} to {1}"} 
    };


  /**
   * Holds the bundle once getBundle has loaded it. Its null initializer runs during class
   * initialization, after contents is built. Any call to getBundle made from a static initializer
   * placed above this line would have its stored bundle reset to null here, so static code that
   * reads the bundle belongs below this field.
   */
  private static ResourceBundle instance = null;

}


// end of class JaznBundle
