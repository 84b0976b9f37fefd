/*
 * Maps string keys to Japanese display text for labels, actions, dialog titles, hints, progress
 * lines and error messages, as a java.util.ListResourceBundle. The public String constants name
 * the keys, and each one's value spells its own name. The static contents table pairs each key
 * with a Unicode-escaped value. getContents hands that table to the ListResourceBundle machinery,
 * which builds its key lookup from it the first time a key is requested. Values holding {0}, {1}
 * or {2} slots expect the caller to substitute arguments. ResourceBundle.getBundle picks this
 * class for a Japanese locale by the _ja suffix on the base name.
 */
package oracle.jdevimpl.jazn.res;

import java.util.ListResourceBundle;

/**
 * Holds no instance fields. All text lives in the static contents table and in the compile-time
 * key constants, so every instance serves the same key-to-text pairs. Only getContents is
 * overridden; lookup, caching and fallback to a parent bundle come from ListResourceBundle and
 * ResourceBundle.
 */
public class JaznBundle_ja extends ListResourceBundle {
 /*
  * Keys
  */
  public static final String DEFAULT_APP_NAME_IF_NO_WORKSPACE =
      "DEFAULT_APP_NAME_IF_NO_WORKSPACE";
  /**
   * The value row for this key keeps the ASCII word Jazn in front of the escaped text, so that
   * term stays in Latin letters here. A caller gets the whole mixed string back from a single
   * lookup.
   */
  public static final String JAZN_DATA_EDITOR_XML_USAGE =
      "JAZN_DATA_EDITOR_XML_USAGE";
  /**
   * This text and the text for SORT_DESCENDING_TOOLTIP share every escaped character except the
   * first, so the two read as a matched pair. An edit to the shared tail belongs in both rows to
   * keep them parallel.
   */
  public static final String SORT_ASCENDING_TOOLTIP =
      "SORT_ASCENDING_TOOLTIP";
  /**
   * Neither sort tooltip carries a placeholder, a colon or an ampersand marker, so the value can
   * be shown exactly as the lookup returns it, without a formatting step.
   */
  public static final String SORT_DESCENDING_TOOLTIP =
      "SORT_DESCENDING_TOOLTIP";
  /**
   * The value is a short phrase with no placeholder and no ampersand letter. Any caller that looks
   * this key up gets fixed text and has no arguments to supply.
   */
  public static final String DEFAULT_ADD_DROP_DOWN_BUTTON_NAME =
      "DEFAULT_ADD_DROP_DOWN_BUTTON_NAME";
  /**
   * The TABNAME_ keys from here through TABNAME_ENTITLEMENT_GRANTS hold short captions. None of
   * their values carries a placeholder, a trailing colon or an ampersand marker, unlike the dialog
   * field labels further down. The text stored for this key is the same as for USERS_TITLE,
   * USERS_LIST_LABEL and SELECT_USER_USER_COLUMN.
   */
  public static final String TABNAME_USERS =
      "TABNAME_USERS";
  /**
   * The text here is the same as the text stored for ROLE_ENTERPRISE_ROLES_TITLE and
   * ROLES_LIST_EDITOR_LABEL. Each key still has its own row, so editing one row leaves the other
   * two lookups unchanged.
   */
  public static final String TABNAME_ENTERPRISE_ROLES =
      "TABNAME_ENTERPRISE_ROLES";
  /**
   * The value begins with the whole of the DEFAULT_APP_NAME_IF_NO_WORKSPACE text and then
   * continues. It is also identical to the text for TITLE_APP_ROLES and
   * SELECT_APP_ROLE_APP_ROLE_COLUMN.
   */
  public static final String TABNAME_APP_ROLES =
      "TABNAME_APP_ROLES";
  /**
   * TABNAME_APP_GRANTS, TABNAME_SYS_GRANTS and TABNAME_RESOURCE_GRANTS end in the same two escaped
   * characters and differ only in what precedes them. TABNAME_ENTITLEMENT_GRANTS uses a different
   * ending.
   */
  public static final String TABNAME_APP_GRANTS =
      "TABNAME_APP_GRANTS";
  /**
   * No argument is taken. The value is a two-part caption whose second part is shared with the
   * neighbouring application and resource grant captions.
   */
  public static final String TABNAME_SYS_GRANTS =
      "TABNAME_SYS_GRANTS";
  /**
   * The text stored here is identical to RESOURCE_GRANTS_TITLE, so that tab caption and that title
   * produce the same words only as long as both rows are kept alike.
   */
  public static final String TABNAME_RESOURCE_GRANTS =
      "TABNAME_RESOURCE_GRANTS";
  /**
   * The value matches ENTITLEMENT_GRANTS_TITLE exactly. Its second half also forms, on its own,
   * the text of APP_ROLE_GRANTS_TAB and ENTITLEMENT_DETAIL_GRANTS_TAB.
   */
  public static final String TABNAME_ENTITLEMENT_GRANTS =
      "TABNAME_ENTITLEMENT_GRANTS";
  /**
   * This key maps to exactly the same text as DEFAULT_APP_NAME_IF_NO_WORKSPACE. Because they are
   * separate keys with separate rows, either can be changed without affecting lookups of the
   * other.
   */
  public static final String DEFAULT_POLICYSTORE_APPNAME =
      "DEFAULT_POLICYSTORE_APPNAME";
  /**
   * The value ends in an ASCII colon and space followed by {0}, so the single caller-supplied
   * argument is appended at the very end. Formatting with the argument "#%" yields the escaped
   * text, then ": #%". Under java.text.MessageFormat a single quote inside that argument is
   * printed as is, because only the pattern, not the arguments, is parsed for quotes.
   */
  public static final String NAME_CHARS_INVALID =
      "NAME_CHARS_INVALID";
  /**
   * Both selector labels end in an ASCII colon and carry no ampersand marker, so they are used as
   * plain captions without a mnemonic letter embedded in the text.
   */
  public static final String REALM_SELECTOR_LABEL =
      "REALM_SELECTOR_LABEL";
  /**
   * Fixed text with a trailing ASCII colon. There is no placeholder, so no argument needs to
   * accompany a lookup of this key.
   */
  public static final String SECURITY_POLICY_SELECTOR_LABEL =
      "SECURITY_POLICY_SELECTOR_LABEL";
  /**
   * This value has no trailing colon, unlike the two selector labels just above. It is therefore a
   * standalone name rather than a caption placed before a field.
   */
  public static final String SECURITY_POLICY_GLOBAL_LABEL =
      "SECURITY_POLICY_GLOBAL_LABEL";

  /**
   * The APP_ROLE_ field labels end in an ASCII colon with no ampersand marker. The
   * CREATE_APP_ROLE_ labels further down begin with the same escaped text and add a parenthesized
   * ampersand letter. The text here also equals ROLE_NAME_LABEL and USER_NAME_LABEL.
   */
  public static final String APP_ROLE_NAME_LABEL =
      "APP_ROLE_NAME_LABEL";
  /**
   * The value is identical to ROLE_DISPLAY_NAME_LABEL and USER_DISPLAY_NAME_LABEL. Without the
   * colon it matches the display-name column headers and DISPLAYNAME.
   */
  public static final String APP_ROLE_DISP_NAME_LABEL =
      "APP_ROLE_DISP_NAME_LABEL";
  /**
   * Same text as ROLE_DESCR_LABEL and USER_DESCR_LABEL. Without its colon it equals DESCRIPTION
   * and the several description column headers.
   */
  public static final String APP_ROLE_DESCR_LABEL =
      "APP_ROLE_DESCR_LABEL";
  /**
   * There is no placeholder, so the text comes out the same for whichever application role
   * property a caller records under this key. ROLE_SET_PROPERTY_TASK and USER_SET_PROPERTY_TASK
   * end in the same escaped run and differ at the front.
   */
  public static final String APP_ROLE_SET_PROPERTY_TASK =
      "APP_ROLE_SET_PROPERTY_TASK";
  /**
   * This message takes no argument. The reserved-name and duplicate-name messages that follow do
   * take the rejected name, as argument {0}.
   */
  public static final String APP_ROLE_NAME_MISSING_ERROR =
      "APP_ROLE_NAME_MISSING_ERROR";
  /**
   * The {0} slot sits inside ASCII double quotes. Under java.text.MessageFormat a double quote is
   * ordinary text, so formatting with the name Admin prints Admin between quotes. A single quote
   * in this pattern would have to be doubled to print. The identical text is stored for
   * ROLE_NAME_RESERVED_ERROR and USER_NAME_RESERVED_ERROR.
   */
  public static final String APP_ROLE_NAME_RESERVED_ERROR =
      "APP_ROLE_NAME_RESERVED_ERROR";
  /**
   * This text shares its opening quoted {0} and its closing sentence with the reserved-name
   * message and differs only in the middle. It is not the same as ROLE_NAME_DUPLICATE_ERROR or
   * USER_NAME_DUPLICATE_ERROR, which share one text between them.
   */
  public static final String APP_ROLE_DUPLICATE_NAME_ERROR =
      "APP_ROLE_DUPLICATE_NAME_ERROR";
  /**
   * Short caption with no placeholder or colon, looked up by key like the other tab names in this
   * group.
   */
  public static final String APP_ROLE_MAPPINGS_TAB =
      "APP_ROLE_MAPPINGS_TAB";
  /**
   * The two escaped characters stored here are the same text as ENTITLEMENT_DETAIL_GRANTS_TAB.
   * They are also the ending of TABNAME_ENTITLEMENT_GRANTS and ENTITLEMENT_GRANTS_TITLE.
   */
  public static final String APP_ROLE_GRANTS_TAB =
      "APP_ROLE_GRANTS_TAB";
  /**
   * The value is the same as ROLE and SELECT_ROLE_ROLE_COLUMN, and it is the leading run of
   * several role-name texts such as ROLE_NAME.
   */
  public static final String APP_ROLE_ROLES_EDIT_LIST_LABEL =
      "APP_ROLE_ROLES_EDIT_LIST_LABEL";
  /**
   * APP_ROLE_NEW_APP_ROLE_ACTION, APP_ROLE_NEW_APP_ROLE_TOOLTIP and APP_ROLE_NEW_APP_ROLE_TASK map
   * to one identical text. Each has its own row, so editing one row changes only that key's
   * lookup.
   */
  public static final String APP_ROLE_NEW_APP_ROLE_ACTION =
      "APP_ROLE_NEW_APP_ROLE_ACTION";
  /**
   * Identical to the action text above. It carries no placeholder, so the tooltip is fixed
   * regardless of the current selection.
   */
  public static final String APP_ROLE_NEW_APP_ROLE_TOOLTIP =
      "APP_ROLE_NEW_APP_ROLE_TOOLTIP";
  /**
   * The third copy of the same text. Being a task key, it is fetched separately from the action
   * and tooltip, even though the words match today.
   */
  public static final String APP_ROLE_NEW_APP_ROLE_TASK =
      "APP_ROLE_NEW_APP_ROLE_TASK";
  /**
   * APP_ROLE_DELETE_APP_ROLE_ACTION and APP_ROLE_DELETE_APP_ROLE_TOOLTIP hold the same text. It
   * starts with the same escaped run as TITLE_APP_ROLES and ends with a two-character run also
   * used by the other delete actions.
   */
  public static final String APP_ROLE_DELETE_APP_ROLE_ACTION =
      "APP_ROLE_DELETE_APP_ROLE_ACTION";
  /**
   * Same text as the delete action just above, with no placeholder, so the tooltip does not name
   * the role being deleted.
   */
  public static final String APP_ROLE_DELETE_APP_ROLE_TOOLTIP =
      "APP_ROLE_DELETE_APP_ROLE_TOOLTIP";
  /**
   * The value is ASCII, NewApplicationRole{0}, so generated names stay in Latin letters in this
   * locale too. Formatting with 2 yields NewApplicationRole2. Through java.text.MessageFormat, an
   * Integer 1000 comes out as NewApplicationRole1,000 because numbers get locale grouping, whereas
   * the String "1000" is inserted as it is.
   */
  public static final String APP_ROLE_NEW_NAME =
      "APP_ROLE_NEW_NAME";
  /**
   * The text matches TABNAME_APP_ROLES and SELECT_APP_ROLE_APP_ROLE_COLUMN, and it is the leading
   * run of APP_ROLE_DELETE_APP_ROLE_ACTION and SELECT_APP_ROLE_APP_ROLE_SEARCH_CATEGORY.
   */
  public static final String TITLE_APP_ROLES =
      "TITLE_APP_ROLES";
  /**
   * A longer multi-sentence text with no placeholder and no HTML tags. ENTITLEMENT_GRANTS_HINT and
   * RESOURCE_GRANTS_HINT, by contrast, embed markup and a {0} slot.
   */
  public static final String HINT_APP_ROLES =
      "HINT_APP_ROLES";
  /**
   * The value equals ROLE_NAME, ROLE_NAME_SEARCH_FIELD_PROMPT and
   * SELECT_ROLE_ROLE_NAME_SEARCH_CATEGORY. It is the shortest text of the role-name family.
   */
  public static final String APP_ROLE_SEARCH_FIELD_PROMPT =
      "APP_ROLE_SEARCH_FIELD_PROMPT";
  /**
   * Despite the _ICON_KEY suffix, the value stored is a long sentence-like text rather than a
   * short identifier. The same is true of OTHERGRANTS_ICON_KEY, ROLES_LIST_ICON_KEY and
   * USER_ICON_KEY, so lookups of these keys return prose.
   */
  public static final String APP_ROLE_ICON_KEY =
      "APP_ROLE_ICON_KEY";
  /**
   * The APP_ROLE_TREE_ keys from here to APP_ROLE_TREE_SELECT_ROLES_HINT2 form one group. This
   * value equals APP_ROLE_TREE_ADD_NEW_ROLE_AS_PEER_ACTION and ROLES_LIST_NEW_ROLE_ACTION.
   */
  public static final String APP_ROLE_TREE_NEW_ROLE_ACTION =
      "APP_ROLE_TREE_NEW_ROLE_ACTION";
  /**
   * A two-character text, identical to CREATE_RESOURCE_TYPE_ADD_ACTION and
   * SELECT_RESOURCES_ADD_ACTION, and the same two characters that end many of the add actions
   * here.
   */
  public static final String APP_ROLE_TREE_ADD_ACTION =
      "APP_ROLE_TREE_ADD_ACTION";
  /**
   * The child and peer variants end in the same four escaped characters and differ only in what
   * comes before them. Neither takes an argument.
   */
  public static final String APP_ROLE_TREE_ADD_AS_CHILD_ACTION =
      "APP_ROLE_TREE_ADD_AS_CHILD_ACTION";
  /**
   * Like the child variant, this is fixed text, so the target of the peer addition is not named in
   * the caption.
   */
  public static final String APP_ROLE_TREE_ADD_AS_PEER_ACTION =
      "APP_ROLE_TREE_ADD_AS_PEER_ACTION";
  /**
   * No placeholder. The variant just below adds a {0} slot for the target instead of leaving it
   * out.
   */
  public static final String APP_ROLE_TREE_ADD_NEW_ROLE_ACTION =
      "APP_ROLE_TREE_ADD_NEW_ROLE_ACTION";
  /**
   * {0} sits in the middle of the text, so the caller passes the target name as argument 0. With
   * the argument Managers, that name appears between the surrounding escaped runs at the position
   * of the slot, not at either end.
   */
  public static final String APP_ROLE_TREE_ADD_NEW_ROLE_TO_ACTION =
      "APP_ROLE_TREE_ADD_NEW_ROLE_TO_ACTION";
  /**
   * The value starts with {0} and ends with one escaped character, so a formatted item leads with
   * the caller's argument. Formatting with Managers yields Managers followed by that single
   * character.
   */
  public static final String APP_ROLE_TREE_ADD_TO_MENU_ITEM =
      "APP_ROLE_TREE_ADD_TO_MENU_ITEM";
  /**
   * This text and the menu item below have the same shape as the {0} pair above, with fixed text
   * standing where the slot was. That is why neither root-level key takes an argument.
   */
  public static final String APP_ROLE_TREE_ADD_NEW_ROLE_AT_ROOT_LEVEL_ACTION =
      "APP_ROLE_TREE_ADD_NEW_ROLE_AT_ROOT_LEVEL_ACTION";
  /**
   * The value is a run taken from the middle of the root-level action text, matching the way the
   * {0} menu item relates to its {0} action.
   */
  public static final String APP_ROLE_TREE_ADD_AT_ROOT_LEVEL_MENU_ITEM =
      "APP_ROLE_TREE_ADD_AT_ROOT_LEVEL_MENU_ITEM";
  /**
   * The value ends in three ASCII dots, as APP_ROLE_TREE_ADD_EXISTING_ROLES_AS_PEERS_ACTION and
   * the two RESOURCE_LIST_ add-to-entitlement actions also do.
   */
  public static final String APP_ROLE_TREE_ADD_EXISTING_ROLES_ACTION =
      "APP_ROLE_TREE_ADD_EXISTING_ROLES_ACTION";
  /**
   * A localized caption. Its counterpart APP_ROLE_TREE_NEW_ROLE_CATEGORY_NAME below is ASCII with
   * a numeric slot, so caption and generated name differ in script.
   */
  public static final String APP_ROLE_TREE_NEW_ROLE_CATEGORY =
      "APP_ROLE_TREE_NEW_ROLE_CATEGORY";
  /**
   * The value is ASCII, NewRoleCategory{0}, like NewRole{0} and NewUser{0}. Formatting with the
   * argument 1 yields NewRoleCategory1. The generated default name therefore does not depend on
   * this locale's text.
   */
  public static final String APP_ROLE_TREE_NEW_ROLE_CATEGORY_NAME =
      "APP_ROLE_TREE_NEW_ROLE_CATEGORY_NAME";
  /**
   * A shorter text than APP_ROLE_TREE_ADD_NEW_ROLE_ACTION, and identical to
   * APP_ROLE_TREE_NEW_ROLE_ACTION and ROLES_LIST_NEW_ROLE_ACTION.
   */
  public static final String APP_ROLE_TREE_ADD_NEW_ROLE_AS_PEER_ACTION =
      "APP_ROLE_TREE_ADD_NEW_ROLE_AS_PEER_ACTION";
  /**
   * The text ends in ASCII dots and is a shortened form of APP_ROLE_TREE_ADD_EXISTING_ROLES_ACTION
   * without the final verb phrase.
   */
  public static final String APP_ROLE_TREE_ADD_EXISTING_ROLES_AS_PEERS_ACTION =
      "APP_ROLE_TREE_ADD_EXISTING_ROLES_AS_PEERS_ACTION";
  /**
   * The same text is stored for SELECT_ROLES_DIALOG_TITLE and USER_SELECT_ROLES_DIALOG_TITLE, so
   * those three dialog titles read alike.
   */
  public static final String APP_ROLE_TREE_SELECT_ROLES_DIALOG_TITLE =
      "APP_ROLE_TREE_SELECT_ROLES_DIALOG_TITLE";
  /**
   * No argument. The value ends in the same two escaped characters as APP_ROLE_TREE_DELETE_ACTION,
   * which holds only those two.
   */
  public static final String APP_ROLE_TREE_REMOVE_FROM_PARENT_ACTION =
      "APP_ROLE_TREE_REMOVE_FROM_PARENT_ACTION";
  /**
   * Two characters, identical to CREATE_RESOURCE_TYPE_DELETE_ACTION, RESOURCE_LIST_DELETE_ACTION
   * and SELECT_RESOURCES_REMOVE_ACTION.
   */
  public static final String APP_ROLE_TREE_DELETE_ACTION =
      "APP_ROLE_TREE_DELETE_ACTION";
  /**
   * The value begins with {0}, so the caller's argument is the first thing shown. The text ends
   * with the same escaped sentence as HINT2, so the two hints close identically.
   */
  public static final String APP_ROLE_TREE_SELECT_ROLES_HINT1 =
      "APP_ROLE_TREE_SELECT_ROLES_HINT1";
  /**
   * One argument, placed at the start like HINT1. The closing run matches HINT1's closing run
   * character for character.
   */
  public static final String APP_ROLE_TREE_SELECT_ROLES_HINT2 =
      "APP_ROLE_TREE_SELECT_ROLES_HINT2";
  /**
   * The value opens with an escaped phrase and an ASCII colon, then quotes {0}. Formatting with
   * Viewer puts Viewer inside the quotes after the colon.
   */
  public static final String DUPLICATE_APP_ROLE_TOOLTIP =
      "DUPLICATE_APP_ROLE_TOOLTIP";
  /**
   * Built the same way as the duplicate tooltip: an escaped prefix, a colon, then a quoted {0}
   * holding the single argument.
   */
  public static final String CIRCULAR_MEMBERSHIP_TOOLTIP =
      "CIRCULAR_MEMBERSHIP_TOOLTIP";
  /**
   * After the colon there are two ASCII spaces before the text continues, and the quoted {0} comes
   * in the middle rather than at the front.
   */
  public static final String INVALID_ROLE_CATEGORY_TOOLTIP =
      "INVALID_ROLE_CATEGORY_TOOLTIP";
  /**
   * The CREATE_APP_ROLE_ dialog labels below carry the ampersand letters N, D and E, which are
   * distinct from one another within this group. A new label here keeps that pattern by taking an
   * unused letter.
   */
  public static final String CREATE_APP_ROLE_DIALOG_TITLE =
      "CREATE_APP_ROLE_DIALOG_TITLE";
  /**
   * The text is the same as CREATE_ENTITLEMENT_NAME_LABEL, CREATE_RESOURCE_NAME_LABEL,
   * CREATE_RESOURCE_TYPE_NAME_LABEL, CREATE_ROLE_NAME_LABEL and CREATE_USER_NAME_LABEL. All of
   * them carry (&N) and an ASCII colon.
   */
  public static final String CREATE_APP_ROLE_NAME_LABEL =
      "CREATE_APP_ROLE_NAME_LABEL";
  /**
   * (&D) is embedded in the text. The same text appears for CREATE_ENTITLEMENT_DISPLAY_NAME_LABEL,
   * CREATE_ROLE_DISPLAY_NAME_LABEL and CREATE_USER_DISPLAY_NAME_LABEL.
   */
  public static final String CREATE_APP_ROLE_DISPLAY_NAME_LABEL =
      "CREATE_APP_ROLE_DISPLAY_NAME_LABEL";
  /**
   * This value has (&E) but no colon after it, while CREATE_ENTITLEMENT_DESCRIPTION_LABEL,
   * CREATE_ROLE_DESCRIPTION_LABEL and CREATE_USER_DESCRIPTION_LABEL end in "(&E):".
   */
  public static final String CREATE_APP_ROLE_DESCRIPTION_LABEL =
      "CREATE_APP_ROLE_DESCRIPTION_LABEL";
  /**
   * The APP_ROLE_MEMBERS_ keys from here to the remove action form one group. This value is a
   * caption with no placeholder.
   */
  public static final String APP_ROLE_MEMBERS_LIST_EDITOR =
      "APP_ROLE_MEMBERS_LIST_EDITOR";
  /**
   * The text equals ROLE_MEMBERS_ADD_USER_ACTION, RESOURCE_GRANTED_TO_ADD_USER_ACTION and
   * SELECT_USERS_ADD_USER_ACTION.
   */
  public static final String APP_ROLE_MEMBERS_ADD_USER_ACTION =
      "APP_ROLE_MEMBERS_ADD_USER_ACTION";
  /**
   * Same text as ROLE_MEMBERS_SELECT_USERS_DIALOG_TITLE and SELECT_USERS_DIALOG_TITLE.
   */
  public static final String APP_ROLE_MEMBERS_SELECT_USERS_TITLE =
      "APP_ROLE_MEMBERS_SELECT_USERS_TITLE";
  /**
   * The value matches ROLE_MEMBERS_ADD_ENTERPRISE_ROLE_ACTION and
   * RESOURCE_GRANTED_TO_ADD_ENTERPRISE_ROLE_ACTION.
   */
  public static final String APP_ROLE_ADD_ENTERPRISE_ROLE_ACTION =
      "APP_ROLE_ADD_ENTERPRISE_ROLE_ACTION";
  /**
   * The text equals ROLE_MEMBERS_SELECT_ENTERPRISE_ROLES_DIALOG_TITLE, even though that key's name
   * uses a plural.
   */
  public static final String APP_ROLE_MEMBERS_SELECT_ENTERPRISE_ROLE_TITLE =
      "APP_ROLE_MEMBERS_SELECT_ENTERPRISE_ROLE_TITLE";
  /**
   * The add text and the remove text below differ only in their last two escaped characters. They
   * are also identical to ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION and
   * ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION respectively.
   */
  public static final String APP_ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION =
      "APP_ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION";
  /**
   * Same as ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION. Its ending matches the other delete actions.
   */
  public static final String APP_ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION =
      "APP_ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION";
  /**
   * A search prompt with no colon and no placeholder, unlike the field labels.
   */
  public static final String APP_ROLE_PERMISSIONS_SEARCH_FIELD_PROMPT =
      "APP_ROLE_PERMISSIONS_SEARCH_FIELD_PROMPT";
  /**
   * The value equals ENTITLEMENT_DETAIL_RESOURCES_TAB and RESOURCE_LIST_TITLE. The TYPE and
   * ACTIONS column keys below work the same way.
   */
  public static final String APP_ROLE_PERMISSIONS_RESOURCE_COLUMN =
      "APP_ROLE_PERMISSIONS_RESOURCE_COLUMN";
  public static final String APP_ROLE_PERMISSIONS_TYPE_COLUMN =
      "APP_ROLE_PERMISSIONS_TYPE_COLUMN";
  /**
   * Same text as OTHERGRANTS_ACTIONS_LABEL and ACTIONS_CHECK_LIST_TITLE.
   */
  public static final String APP_ROLE_PERMISSIONS_ACTIONS_COLUMN =
      "APP_ROLE_PERMISSIONS_ACTIONS_COLUMN";
  /**
   * No argument. The text joins two terms that elsewhere appear alone as RESOURCE_LIST_TITLE and
   * ENTITLEMENT_LIST_EDITOR_TITLE.
   */
  public static final String APP_ROLE_PERMISSIONS_TITLE =
      "APP_ROLE_PERMISSIONS_TITLE";
  /**
   * The value wraps escaped text in literal ASCII angle brackets. This pattern is shared with
   * RESOURCE_TYPE_NOT_SPECIFIED_LABEL and the two SOURCE_PROJECT_ labels that set a marker entry
   * apart from real names.
   */
  public static final String APP_ROLE_PERMISSIONS_ENTITLEMENT_GRANT_LABEL =
      "APP_ROLE_PERMISSIONS_ENTITLEMENT_GRANT_LABEL";
  /**
   * The value is plain ASCII N/A and is left in Latin letters in this locale.
   */
  public static final String APP_ROLE_PERMISSIONS_ENTITLEMENT_ACTIONS_NOT_APPLICABLE =
      "APP_ROLE_PERMISSIONS_ENTITLEMENT_ACTIONS_NOT_APPLICABLE";
  /**
   * The SELECT_APP_ROLE_ keys below give the column headers, search category and add action of one
   * selection dialog. None of them takes an argument.
   */
  public static final String SELECT_APP_ROLES_DIALOG_TITLE =
      "SELECT_APP_ROLES_DIALOG_TITLE";
  public static final String SELECT_APP_ROLE_APP_ROLE_COLUMN =
      "SELECT_APP_ROLE_APP_ROLE_COLUMN";
  /**
   * Same text as DISPLAYNAME and the other display-name column keys for entitlements, resources,
   * roles and users.
   */
  public static final String SELECT_APP_ROLE_DISPLAY_NAME_COLUMN =
      "SELECT_APP_ROLE_DISPLAY_NAME_COLUMN";
  /**
   * Identical to DESCRIPTION and the description columns of the entitlement, role and user
   * selection dialogs.
   */
  public static final String SELECT_APP_ROLE_DESCRIPTION_COLUMN =
      "SELECT_APP_ROLE_DESCRIPTION_COLUMN";
  /**
   * The text is TITLE_APP_ROLES followed by one more escaped character, in the same way as the
   * role-name and user-name search categories.
   */
  public static final String SELECT_APP_ROLE_APP_ROLE_SEARCH_CATEGORY =
      "SELECT_APP_ROLE_APP_ROLE_SEARCH_CATEGORY";
  /**
   * Same text as OTHERGRANTS_ADD_APP_ROLE_ACTION, RESOURCE_GRANTED_TO_ADD_APP_ROLE_ACTION and
   * ADD_APP_ROLE.
   */
  public static final String SELECT_APP_ROLE_ADD_APP_ROLE_ACTION =
      "SELECT_APP_ROLE_ADD_APP_ROLE_ACTION";
  /**
   * The text equals SELECT_ENTITLEMENTS_ADD_ENTITLEMENT_ACTION.
   */
  public static final String ADD_ENTITLEMENT_ACTION =
      "ADD_ENTITLEMENT_ACTION";
  /**
   * Escaped text followed directly by {0} with no separator. Unlike the ASCII NewRole{0} style
   * names, this generated default is in the locale's script. An argument of 3 puts the digit right
   * after the escaped word.
   */
  public static final String ADD_ENTITLEMENT_DEFAULT_NAME =
      "ADD_ENTITLEMENT_DEFAULT_NAME";
  /**
   * Same as RESOURCE_LIST_ADD_RESOURCE_ACTION and CREATE_PERMISSION_RESOURCE_DIALOG_TITLE.
   */
  public static final String ENTITLEMENT_ADD_RESOURCE_ACTION =
      "ENTITLEMENT_ADD_RESOURCE_ACTION";
  /**
   * The add and delete role-grant actions share their leading four escaped characters and differ
   * in the trailing verb.
   */
  public static final String ENTITLEMENT_ADD_ROLE_GRANT_ACTION =
      "ENTITLEMENT_ADD_ROLE_GRANT_ACTION";
  public static final String ENTITLEMENT_DELETE_ROLE_GRANT_ACTION =
      "ENTITLEMENT_DELETE_ROLE_GRANT_ACTION";
  /**
   * The CREATE_ENTITLEMENT_ labels below use the letters N, D and E with a trailing colon after
   * each.
   */
  public static final String ENTITLEMENT_CREATE_ENTITLEMENT_DIALOG_TITLE =
      "ENTITLEMENT_CREATE_ENTITLEMENT_DIALOG_TITLE";
  public static final String CREATE_ENTITLEMENT_NAME_LABEL =
      "CREATE_ENTITLEMENT_NAME_LABEL";
  public static final String CREATE_ENTITLEMENT_DISPLAY_NAME_LABEL =
      "CREATE_ENTITLEMENT_DISPLAY_NAME_LABEL";
  /**
   * It has a colon after (&E), unlike CREATE_APP_ROLE_DESCRIPTION_LABEL, which ends at the
   * parenthesis.
   */
  public static final String CREATE_ENTITLEMENT_DESCRIPTION_LABEL =
      "CREATE_ENTITLEMENT_DESCRIPTION_LABEL";
  public static final String ENTITLEMENT_DELETE_ENTITLEMENT_ACTION =
      "ENTITLEMENT_DELETE_ENTITLEMENT_ACTION";
  /**
   * No placeholder, so the text does not vary with the property being set. It ends like the other
   * set-property texts in this table.
   */
  public static final String ENTITLEMENT_DETAIL_SET_PROPERTY_TXN =
      "ENTITLEMENT_DETAIL_SET_PROPERTY_TXN";
  /**
   * The two detail tab captions equal RESOURCE_LIST_TITLE and APP_ROLE_GRANTS_TAB respectively.
   */
  public static final String ENTITLEMENT_DETAIL_RESOURCES_TAB =
      "ENTITLEMENT_DETAIL_RESOURCES_TAB";
  public static final String ENTITLEMENT_DETAIL_GRANTS_TAB =
      "ENTITLEMENT_DETAIL_GRANTS_TAB";
  /**
   * The text is the two characters that also form SELECT_ENTITLEMENTS_ENTITLEMENT_COLUMN and begin
   * most entitlement texts here.
   */
  public static final String ENTITLEMENT_LIST_EDITOR_TITLE =
      "ENTITLEMENT_LIST_EDITOR_TITLE";
  /**
   * Fixed text with no argument, although its name suggests a target; the value names no resource.
   */
  public static final String ENTITLEMENT_LIST_EDITOR_ADD_RESOURCES_TO_NEW_ENTITLEMENT =
      "ENTITLEMENT_LIST_EDITOR_ADD_RESOURCES_TO_NEW_ENTITLEMENT";
  /**
   * Both entitlement list errors are complete sentences without a placeholder, so the caller
   * cannot name the entitlement or resource involved through them.
   */
  public static final String ENTITLEMENT_LIST_MISSING_MEMBER_RESOURCES_ERROR =
      "ENTITLEMENT_LIST_MISSING_MEMBER_RESOURCES_ERROR";
  public static final String ENTITLEMENT_LIST_INVALID_MEMBER_RESOURCE_ERROR =
      "ENTITLEMENT_LIST_INVALID_MEMBER_RESOURCE_ERROR";
  /**
   * Identical to TABNAME_ENTITLEMENT_GRANTS.
   */
  public static final String ENTITLEMENT_GRANTS_TITLE =
      "ENTITLEMENT_GRANTS_TITLE";
  /**
   * A prompt joining two search targets, with no colon and no ampersand letter.
   */
  public static final String ENTITLEMENT_GRANTS_SEARCH_PROMPT =
      "ENTITLEMENT_GRANTS_SEARCH_PROMPT";
  /**
   * The value embeds HTML tags: <br>, <b>, and an <a> whose href is the ASCII text http: followed
   * directly by {0}. The argument is spliced right after the colon, so it must itself carry the
   * double slash and the rest of the address. Everything from <b> onward is identical to
   * RESOURCE_GRANTS_HINT.
   */
  public static final String ENTITLEMENT_GRANTS_HINT =
      "ENTITLEMENT_GRANTS_HINT";
  /**
   * Same text as OTHERGRANTS_GRANTED_TO_LABEL and RESOURCE_GRANTED_TO_LIST_TITLE.
   */
  public static final String ENTITLEMENT_GRANTED_TO_LIST_TITLE =
      "ENTITLEMENT_GRANTED_TO_LIST_TITLE";
  /**
   * {0} sits inside the text, between an escaped word and the trailing verb. The remove variant
   * below puts its slot in the same position, so one argument fills either.
   */
  public static final String ENTITLEMENT_RESOURCE_ADD_ACTION =
      "ENTITLEMENT_RESOURCE_ADD_ACTION";
  public static final String ENTITLEMENT_RESOURCE_REMOVE_ACTION =
      "ENTITLEMENT_RESOURCE_REMOVE_ACTION";
  /**
   * Character for character the same as ACTIONS_CHECK_LIST_INVALID_ACTION. No argument is taken,
   * so the rejected action is not named.
   */
  public static final String ENTITLEMENT_MEMBER_RESOURCE_ACTIONS_INVALID_ACTION =
      "ENTITLEMENT_MEMBER_RESOURCE_ACTIONS_INVALID_ACTION";
  /**
   * The member-resource title and its add and delete actions share the same leading escaped run.
   */
  public static final String ENTITLEMENT_MEMBER_RESOURCES_TITLE =
      "ENTITLEMENT_MEMBER_RESOURCES_TITLE";
  public static final String ENTITLEMENT_MEMBER_RESOURCES_ADD_ACTION =
      "ENTITLEMENT_MEMBER_RESOURCES_ADD_ACTION";
  public static final String ENTITLEMENT_MEMBER_RESOURCES_DELETE_ACTION =
      "ENTITLEMENT_MEMBER_RESOURCES_DELETE_ACTION";
  /**
   * No placeholder. The text ends in the same escaped run as
   * RESOURCE_GRANTED_TO_MISSING_ACTIONS_ERROR but differs in the verb before it.
   */
  public static final String ENTITLEMENT_MEMBER_RESOURCES_MISSING_ACTIONS_ERROR =
      "ENTITLEMENT_MEMBER_RESOURCES_MISSING_ACTIONS_ERROR";
  /**
   * The SELECT_ENTITLEMENTS_ keys below reuse the texts of the app role selection dialog for
   * display name and description.
   */
  public static final String SELECT_ENTITLEMENTS_DIALOG_TITLE =
      "SELECT_ENTITLEMENTS_DIALOG_TITLE";
  public static final String SELECT_ENTITLEMENTS_ENTITLEMENT_COLUMN =
      "SELECT_ENTITLEMENTS_ENTITLEMENT_COLUMN";
  public static final String SELECT_ENTITLEMENTS_DISPLAY_NAME_COLUMN =
      "SELECT_ENTITLEMENTS_DISPLAY_NAME_COLUMN";
  public static final String SELECT_ENTITLEMENTS_DESCRIPTION_COLUMN =
      "SELECT_ENTITLEMENTS_DESCRIPTION_COLUMN";
  /**
   * The value is ENTITLEMENT_LIST_EDITOR_TITLE followed by one more escaped character, the same
   * suffix used by the other name search categories.
   */
  public static final String SELECT_ENTITLEMENTS_ENTITLEMENT_SEARCH_CATEGORY =
      "SELECT_ENTITLEMENTS_ENTITLEMENT_SEARCH_CATEGORY";
  public static final String SELECT_ENTITLEMENTS_ADD_ENTITLEMENT_ACTION =
      "SELECT_ENTITLEMENTS_ADD_ENTITLEMENT_ACTION";
  /**
   * The three SHOW_ENTITLEMENTS_ filters take no argument. The first two differ only in the
   * escaped run between their shared start and shared end.
   */
  public static final String SHOW_ENTITLEMENTS_WITHOUT_GRANTS_ACTION =
      "SHOW_ENTITLEMENTS_WITHOUT_GRANTS_ACTION";
  public static final String SHOW_ENTITLEMENTS_WITH_GRANTS_ACTION =
      "SHOW_ENTITLEMENTS_WITH_GRANTS_ACTION";
  /**
   * The text keeps the ASCII token test-all as is, as
   * RESOURCE_LIST_SHOW_RESOURCES_WITH_TEST_ALL_GRANTS_ONLY does.
   */
  public static final String SHOW_ENTITLEMENTS_WITH_TEST_ALL_GRANTS_ONLY_ACTION =
      "SHOW_ENTITLEMENTS_WITH_TEST_ALL_GRANTS_ONLY_ACTION";
  /**
   * Same text as APP_ROLE_PERMISSIONS_ACTIONS_COLUMN and ACTIONS_CHECK_LIST_TITLE.
   */
  public static final String OTHERGRANTS_ACTIONS_LABEL =
      "OTHERGRANTS_ACTIONS_LABEL";
  public static final String OTHERGRANTS_NEW_GRANTACTION_ACTION =
      "OTHERGRANTS_NEW_GRANTACTION_ACTION";
  /**
   * Identical to ACTIONS_CHECK_LIST_DELETE_ACTION_ACTION.
   */
  public static final String OTHERGRANTS_DELETE_GRANTACTION_ACTION =
      "OTHERGRANTS_DELETE_GRANTACTION_ACTION";
  /**
   * Uses (&N) and a colon. The permission class label below uses (&C), keeping the two letters
   * apart.
   */
  public static final String OTHERGRANTS_RESOURCE_NAME_LABEL =
      "OTHERGRANTS_RESOURCE_NAME_LABEL";
  /**
   * The text is RESOURCE_TYPE_SELECTOR_PERMISSION_CLASS_LABEL with (&C) inserted before the colon.
   */
  public static final String OTHERGRANTS_PERMISSION_CLASS =
      "OTHERGRANTS_PERMISSION_CLASS";
  /**
   * The value equals ENTITLEMENT_GRANTED_TO_LIST_TITLE and RESOURCE_GRANTED_TO_LIST_TITLE and has
   * no colon.
   */
  public static final String OTHERGRANTS_GRANTED_TO_LABEL =
      "OTHERGRANTS_GRANTED_TO_LABEL";
  /**
   * Same as ADD_APP_ROLE, SELECT_APP_ROLE_ADD_APP_ROLE_ACTION and
   * RESOURCE_GRANTED_TO_ADD_APP_ROLE_ACTION.
   */
  public static final String OTHERGRANTS_ADD_APP_ROLE_ACTION =
      "OTHERGRANTS_ADD_APP_ROLE_ACTION";
  /**
   * Identical to ROLES_LIST_DELETE_ROLE_ACTION and USER_REMOVE_ROLES.
   */
  public static final String OTHERGRANTS_REMOVE_ROLE_ACTION =
      "OTHERGRANTS_REMOVE_ROLE_ACTION";
  public static final String OTHERGRANTS_TAB_NAME =
      "OTHERGRANTS_TAB_NAME";
  /**
   * A two-sentence hint with no HTML and no placeholder, unlike the entitlement and resource grant
   * hints.
   */
  public static final String OTHERGRANTS_HINT =
      "OTHERGRANTS_HINT";
  public static final String OTHERGRANTS_PERMISSION_TYPE_SEARCH_FIELD_PROMPT =
      "OTHERGRANTS_PERMISSION_TYPE_SEARCH_FIELD_PROMPT";
  /**
   * Despite the name, the value is a full sentence of text, as with the other _ICON_KEY entries.
   */
  public static final String OTHERGRANTS_ICON_KEY =
      "OTHERGRANTS_ICON_KEY";
  public static final String OTHERGRANTS_PERMISSIONS_LIST_LABEL =
      "OTHERGRANTS_PERMISSIONS_LIST_LABEL";
  public static final String OTHERGRANTS_NEW_PERMISSION_ACTION =
      "OTHERGRANTS_NEW_PERMISSION_ACTION";
  /**
   * Create and edit dialog titles share their leading two escaped characters and differ in the
   * trailing verb.
   */
  public static final String OTHERGRANTS_CREATE_PERMISSION_DIALOG_TITLE =
      "OTHERGRANTS_CREATE_PERMISSION_DIALOG_TITLE";
  /**
   * OTHERGRANTS_EDIT_PERMISSION_DIALOG_TITLE and OTHERGRANTS_EDIT_PERMISSION_ACTION hold exactly
   * the same text.
   */
  public static final String OTHERGRANTS_EDIT_PERMISSION_DIALOG_TITLE =
      "OTHERGRANTS_EDIT_PERMISSION_DIALOG_TITLE";
  public static final String OTHERGRANTS_EDIT_PERMISSION_ACTION =
      "OTHERGRANTS_EDIT_PERMISSION_ACTION";
  public static final String OTHERGRANTS_DELETE_PERMISSION_ACTION =
      "OTHERGRANTS_DELETE_PERMISSION_ACTION";
  /**
   * The ACTIONS_CHECK_LIST_ keys below share the leading run of ACTIONS_CHECK_LIST_TITLE, and none
   * of them takes an argument.
   */
  public static final String ACTIONS_CHECK_LIST_TITLE =
      "ACTIONS_CHECK_LIST_TITLE";
  /**
   * No placeholder. The ending matches the set-property texts, so the action set is described
   * without naming its target.
   */
  public static final String ACTIONS_CHECK_LIST_SET_ACTIONS_TXN =
      "ACTIONS_CHECK_LIST_SET_ACTIONS_TXN";
  /**
   * The text equals CREATE_ACTION_DIALOG_TITLE, so the add action and the dialog it opens share
   * one caption.
   */
  public static final String ACTIONS_CHECK_LIST_ADD_ACTION_ACTION =
      "ACTIONS_CHECK_LIST_ADD_ACTION_ACTION";
  public static final String ACTIONS_CHECK_LIST_DELETE_ACTION_ACTION =
      "ACTIONS_CHECK_LIST_DELETE_ACTION_ACTION";
  /**
   * Identical to ENTITLEMENT_MEMBER_RESOURCE_ACTIONS_INVALID_ACTION.
   */
  public static final String ACTIONS_CHECK_LIST_INVALID_ACTION =
      "ACTIONS_CHECK_LIST_INVALID_ACTION";
  public static final String CREATE_ACTION_DIALOG_TITLE =
      "CREATE_ACTION_DIALOG_TITLE";
  /**
   * Carries (&A) and a colon, like CREATE_RESOURCE_TYPE_ACTIONS_LABEL.
   */
  public static final String CREATE_ACTION_ACTION_LABEL =
      "CREATE_ACTION_ACTION_LABEL";
  /**
   * The required and duplicate messages both take no argument, so neither echoes the value the
   * user typed.
   */
  public static final String CREATE_ACTION_REQUIRED_MSG =
      "CREATE_ACTION_REQUIRED_MSG";
  public static final String CREATE_ACTION_DUPLICATE_MSG =
      "CREATE_ACTION_DUPLICATE_MSG";
  /**
   * Same text as RESOURCE_GRANTED_TO_ADD_CODE_SOURCE_ACTION and
   * SELECT_CODESOURCES_ADD_CODE_SOURCE_ACTION.
   */
  public static final String CREATE_CODESOURCE_DIALOG_TITLE =
      "CREATE_CODESOURCE_DIALOG_TITLE";
  /**
   * The value keeps ASCII URL between the escaped text and (&C):, and the required message below
   * keeps the same ASCII word.
   */
  public static final String CREATE_CODESOURCE_URL_LABEL =
      "CREATE_CODESOURCE_URL_LABEL";
  public static final String CREATE_CODESOURCE_REQUIRED_MSG =
      "CREATE_CODESOURCE_REQUIRED_MSG";
  /**
   * No placeholder, so the duplicate URL is not shown in the message.
   */
  public static final String CREATE_CODESOURCE_DUPLICATE_MSG =
      "CREATE_CODESOURCE_DUPLICATE_MSG";
  /**
   * Identical to RESOURCE_TYPE_SELECTOR_ADD_PERMISSION_CLASS_ACTION.
   */
  public static final String CREATE_PERMISSION_CLASS_DIALOG_TITLE =
      "CREATE_PERMISSION_CLASS_DIALOG_TITLE";
  /**
   * The letter here is P, whereas OTHERGRANTS_PERMISSION_CLASS uses C for the same leading text.
   */
  public static final String CREATE_PERMISSION_CLASS_PERMISSION_CLASS_LABEL =
      "CREATE_PERMISSION_CLASS_PERMISSION_CLASS_LABEL";
  public static final String CREATE_PERMISSION_CLASS_REQUIRED_MSG =
      "CREATE_PERMISSION_CLASS_REQUIRED_MSG";
  /**
   * The value begins with {0}, so the caller's single argument opens the message. With the
   * argument a.b.C, the text reads a.b.C followed by the escaped explanation.
   */
  public static final String CREATE_PERMISSION_CLASS_RESOURCE_PERMISSION_MSG =
      "CREATE_PERMISSION_CLASS_RESOURCE_PERMISSION_MSG";
  /**
   * No argument. The ending matches CREATE_ACTION_DUPLICATE_MSG and
   * CREATE_PERMISSION_RESOURCE_DUPLICATE_MSG after a different subject.
   */
  public static final String  CREATE_PERMISSION_CLASS_DUPLICATE_MSG =
      "CREATE_PERMISSION_CLASS_DUPLICATE_MSG";
  public static final String CREATE_PERMISSION_RESOURCE_DIALOG_TITLE  =
      "CREATE_PERMISSION_RESOURCE_DIALOG_TITLE";
  /**
   * Uses (&R). The required and duplicate messages that follow begin with the same resource-name
   * run.
   */
  public static final String CREATE_PERMISSION_RESOURCE_RESOURCE_NAME_LABEL =
      "CREATE_PERMISSION_RESOURCE_RESOURCE_NAME_LABEL";
  public static final String CREATE_PERMISSION_RESOURCE_REQUIRED_MSG =
      "CREATE_PERMISSION_RESOURCE_REQUIRED_MSG";
  public static final String CREATE_PERMISSION_RESOURCE_DUPLICATE_MSG =
      "CREATE_PERMISSION_RESOURCE_DUPLICATE_MSG";
  /**
   * The CREATE_RESOURCE_ labels use R, N, P and D, all distinct. Display name takes P here instead
   * of the D used in the role and user dialogs.
   */
  public static final String CREATE_RESOURCE_DIALOG_TITLE  =
      "CREATE_RESOURCE_DIALOG_TITLE";
  public static final String CREATE_RESOURCE_RESOURCE_TYPE_LABEL =
      "CREATE_RESOURCE_RESOURCE_TYPE_LABEL";
  public static final String CREATE_RESOURCE_NAME_LABEL  =
      "CREATE_RESOURCE_NAME_LABEL";
  public static final String CREATE_RESOURCE_DISPLAY_NAME_LABEL =
      "CREATE_RESOURCE_DISPLAY_NAME_LABEL";
  public static final String CREATE_RESOURCE_DESCRIPTION_LABEL  =
      "CREATE_RESOURCE_DESCRIPTION_LABEL";
  /**
   * The CREATE_RESOURCE_TYPE_ labels use N, P, C, D and A, all distinct within that group.
   */
  public static final String CREATE_RESOURCE_TYPE_DIALOG_TITLE  =
      "CREATE_RESOURCE_TYPE_DIALOG_TITLE";
  public static final String CREATE_RESOURCE_TYPE_NAME_LABEL =
      "CREATE_RESOURCE_TYPE_NAME_LABEL";
  public static final String CREATE_RESOURCE_TYPE_DISPLAY_NAME_LABEL =
      "CREATE_RESOURCE_TYPE_DISPLAY_NAME_LABEL";
  public static final String CREATE_RESOURCE_TYPE_MATCHER_CLASS_LABEL =
      "CREATE_RESOURCE_TYPE_MATCHER_CLASS_LABEL";
  public static final String CREATE_RESOURCE_TYPE_DESCRIPTION_LABEL  =
      "CREATE_RESOURCE_TYPE_DESCRIPTION_LABEL";
  public static final String CREATE_RESOURCE_TYPE_ACTIONS_LABEL =
      "CREATE_RESOURCE_TYPE_ACTIONS_LABEL";
  /**
   * The two-character add and delete texts equal APP_ROLE_TREE_ADD_ACTION and
   * APP_ROLE_TREE_DELETE_ACTION.
   */
  public static final String CREATE_RESOURCE_TYPE_ADD_ACTION =
      "CREATE_RESOURCE_TYPE_ADD_ACTION";
  public static final String CREATE_RESOURCE_TYPE_DELETE_ACTION =
      "CREATE_RESOURCE_TYPE_DELETE_ACTION";
  /**
   * The RESOURCE_GRANTED_TO_ keys from here to the missing-actions error form one group. Their add
   * actions reuse texts found in the member and permission groups.
   */
  public static final String RESOURCE_GRANTED_TO_LIST_TITLE  =
      "RESOURCE_GRANTED_TO_LIST_TITLE";
  /**
   * A fixed filter caption with no placeholder.
   */
  public static final String RESOURCE_GRANTED_TO_ENTITLEMENTS_FILTER =
      "RESOURCE_GRANTED_TO_ENTITLEMENTS_FILTER";
  /**
   * {0} sits between two escaped runs, so the argument appears inside the sentence. An argument of
   * Ent1 is placed after the first escaped word.
   */
  public static final String RESOURCE_GRANTED_TO_ENTITLEMENT_TOOLTIP =
      "RESOURCE_GRANTED_TO_ENTITLEMENT_TOOLTIP";
  public static final String RESOURCE_GRANTED_TO_ADD_APP_ROLE_ACTION =
      "RESOURCE_GRANTED_TO_ADD_APP_ROLE_ACTION";
  public static final String RESOURCE_GRANTED_TO_ADD_USER_ACTION =
      "RESOURCE_GRANTED_TO_ADD_USER_ACTION";
  public static final String RESOURCE_GRANTED_TO_ADD_ENTERPRISE_ROLE_ACTION =
      "RESOURCE_GRANTED_TO_ADD_ENTERPRISE_ROLE_ACTION";
  public static final String RESOURCE_GRANTED_TO_ADD_CODE_SOURCE_ACTION =
      "RESOURCE_GRANTED_TO_ADD_CODE_SOURCE_ACTION";
  /**
   * The remove and add grantee texts share all but their last two escaped characters.
   */
  public static final String RESOURCE_GRANTED_TO_REMOVE_GRANTEE_ACTION  =
      "RESOURCE_GRANTED_TO_REMOVE_GRANTEE_ACTION";
  public static final String RESOURCE_GRANTED_TO_ADD_GRANTEE =
      "RESOURCE_GRANTED_TO_ADD_GRANTEE";
  /**
   * No placeholder. Its ending matches ENTITLEMENT_MEMBER_RESOURCES_MISSING_ACTIONS_ERROR but the
   * verb differs.
   */
  public static final String RESOURCE_GRANTED_TO_MISSING_ACTIONS_ERROR =
      "RESOURCE_GRANTED_TO_MISSING_ACTIONS_ERROR";
  public static final String RESOURCE_GRANTS_TITLE  =
      "RESOURCE_GRANTS_TITLE";
  public static final String RESOURCE_GRANTS_RESOURCE_NAME_SEARCH_PROMPT =
      "RESOURCE_GRANTS_RESOURCE_NAME_SEARCH_PROMPT";
  /**
   * The value starts at <b> and is identical to the tail of ENTITLEMENT_GRANTS_HINT after its <br>
   * and space. The href is http: followed directly by {0}, so the argument supplies the double
   * slash and the rest of the address.
   */
  public static final String RESOURCE_GRANTS_HINT =
      "RESOURCE_GRANTS_HINT";
  /**
   * The RESOURCE_LIST_ keys below take no arguments. The show filters, unlike the
   * SHOW_ENTITLEMENTS_ ones, are full sentences.
   */
  public static final String RESOURCE_LIST_TITLE =
      "RESOURCE_LIST_TITLE";
  public static final String RESOURCE_LIST_SHOW_RESOURCES_WITHOUT_GRANTS =
      "RESOURCE_LIST_SHOW_RESOURCES_WITHOUT_GRANTS";
  public static final String RESOURCE_LIST_SHOW_RESOURCES_WITH_GRANTS =
      "RESOURCE_LIST_SHOW_RESOURCES_WITH_GRANTS";
  /**
   * The ASCII token test-all is left untranslated, matching
   * SHOW_ENTITLEMENTS_WITH_TEST_ALL_GRANTS_ONLY_ACTION.
   */
  public static final String RESOURCE_LIST_SHOW_RESOURCES_WITH_TEST_ALL_GRANTS_ONLY =
      "RESOURCE_LIST_SHOW_RESOURCES_WITH_TEST_ALL_GRANTS_ONLY";
  public static final String RESOURCE_LIST_ADD_RESOURCE_ACTION =
      "RESOURCE_LIST_ADD_RESOURCE_ACTION";
  public static final String RESOURCE_LIST_DELETE_RESOURCE_ACTION =
      "RESOURCE_LIST_DELETE_RESOURCE_ACTION";
  /**
   * The existing and new entitlement actions both end in three ASCII dots and differ only in their
   * leading escaped word.
   */
  public static final String RESOURCE_LIST_ADD_TO_EXISTING_ENTITLEMENT_ACTION =
      "RESOURCE_LIST_ADD_TO_EXISTING_ENTITLEMENT_ACTION";
  public static final String RESOURCE_LIST_ADD_TO_NEW_ENTITLEMENT_ACTION =
      "RESOURCE_LIST_ADD_TO_NEW_ENTITLEMENT_ACTION";
  public static final String RESOURCE_LIST_DELETE_ACTION =
      "RESOURCE_LIST_DELETE_ACTION";
  /**
   * Identical to SELECT_RESOURCES_SEARCHING_LABEL, including the trailing ASCII dots.
   */
  public static final String RESOURCE_LIST_SEARCHING_LABEL =
      "RESOURCE_LIST_SEARCHING_LABEL";
  /**
   * Escaped text inside literal angle brackets, in the same style as the other marker entries.
   */
  public static final String RESOURCE_TYPE_NOT_SPECIFIED_LABEL =
      "RESOURCE_TYPE_NOT_SPECIFIED_LABEL";
  /**
   * The selector labels end in a colon with no ampersand letter.
   */
  public static final String RESOURCE_TYPE_SELECTOR_RESOURCE_TYPE_LABEL =
      "RESOURCE_TYPE_SELECTOR_RESOURCE_TYPE_LABEL";
  public static final String RESOURCE_TYPE_SELECTOR_PERMISSION_CLASS_LABEL =
      "RESOURCE_TYPE_SELECTOR_PERMISSION_CLASS_LABEL";
  /**
   * {0} appears in the first sentence after an escaped word, and the second sentence takes no
   * argument. The caller passes one value, for example com.x.P, which lands in that first
   * sentence.
   */
  public static final String RESOURCE_TYPE_SELECTOR_NO_TYPE_MSG =
      "RESOURCE_TYPE_SELECTOR_NO_TYPE_MSG";
  public static final String RESOURCE_TYPE_SELECTOR_ADD_RESOURCE_TYPE_ACTION =
      "RESOURCE_TYPE_SELECTOR_ADD_RESOURCE_TYPE_ACTION";
  public static final String RESOURCE_TYPE_SELECTOR_ADD_PERMISSION_CLASS_ACTION =
      "RESOURCE_TYPE_SELECTOR_ADD_PERMISSION_CLASS_ACTION";
  /**
   * The SELECT_CODESOURCES_ keys share the code-source run with the CREATE_CODESOURCE_ keys.
   */
  public static final String SELECT_CODESOURCES_DIALOG_TITLE  =
      "SELECT_CODESOURCES_DIALOG_TITLE";
  public static final String SELECT_CODESOURCES_CODE_SOURCE_COLUMN =
      "SELECT_CODESOURCES_CODE_SOURCE_COLUMN";
  public static final String SELECT_CODESOURCES_ADD_CODE_SOURCE_ACTION  =
      "SELECT_CODESOURCES_ADD_CODE_SOURCE_ACTION";
  /**
   * The SELECT_RESOURCES_ labels use T, P, A and R, all distinct. The two list labels end at the
   * closing parenthesis with no colon.
   */
  public static final String SELECT_RESOURCES_DIALOG_TITLE  =
      "SELECT_RESOURCES_DIALOG_TITLE";
  public static final String SELECT_RESOURCES_RESOURCE_TYPE_LABEL =
      "SELECT_RESOURCES_RESOURCE_TYPE_LABEL";
  public static final String SELECT_RESOURCES_SOURCE_PROJECTS_LABEL  =
      "SELECT_RESOURCES_SOURCE_PROJECTS_LABEL";
  /**
   * The prompt joins two search targets and takes no argument.
   */
  public static final String SELECT_RESOURCES_SEARCH_PROMPT =
      "SELECT_RESOURCES_SEARCH_PROMPT";
  public static final String SELECT_RESOURCES_DISPLAY_NAME_COLUMN =
      "SELECT_RESOURCES_DISPLAY_NAME_COLUMN";
  public static final String SELECT_RESOURCES_NAME_COLUMN  =
      "SELECT_RESOURCES_NAME_COLUMN";
  public static final String SELECT_RESOURCES_AVAILABLE_LIST_LABEL =
      "SELECT_RESOURCES_AVAILABLE_LIST_LABEL";
  public static final String SELECT_RESOURCES_SELECTED_LIST_LABEL =
      "SELECT_RESOURCES_SELECTED_LIST_LABEL";
  public static final String SELECT_RESOURCES_ADD_ACTION =
      "SELECT_RESOURCES_ADD_ACTION";
  /**
   * The add-all and remove-all texts share their first three escaped characters and differ in the
   * last two.
   */
  public static final String SELECT_RESOURCES_ADD_ALL_ACTION =
      "SELECT_RESOURCES_ADD_ALL_ACTION";
  public static final String SELECT_RESOURCES_REMOVE_ACTION =
      "SELECT_RESOURCES_REMOVE_ACTION";
  public static final String SELECT_RESOURCES_REMOVE_ALL_ACTION =
      "SELECT_RESOURCES_REMOVE_ALL_ACTION";
  public static final String SELECT_RESOURCES_SEARCHING_LABEL =
      "SELECT_RESOURCES_SEARCHING_LABEL";
  /**
   * The two marker labels wrap escaped text in literal angle brackets so that they stand out from
   * real project names in a list.
   */
  public static final String SOURCE_PROJECT_SELECT_ALL_LABEL =
      "SOURCE_PROJECT_SELECT_ALL_LABEL";
  public static final String SOURCE_PROJECT_NOT_APPLICABLE_LABEL =
      "SOURCE_PROJECT_NOT_APPLICABLE_LABEL";
  public static final String SOURCE_PROJECT_LABEL =
      "SOURCE_PROJECT_LABEL";
  /**
   * {0} is the first thing in the text, and the escaped unit word follows immediately. Formatting
   * with 3 yields 3 then that text. Through java.text.MessageFormat, an Integer 1200 is printed as
   * 1,200.
   */
  public static final String SOURCE_PROJECT_COUNT_LABEL =
      "SOURCE_PROJECT_COUNT_LABEL";
  public static final String SOURCE_PROJECT_SELECT_ACTION =
      "SOURCE_PROJECT_SELECT_ACTION";
  public static final String SOURCE_PROJECT_SELECT_DIALOG_TITLE =
      "SOURCE_PROJECT_SELECT_DIALOG_TITLE";
  /**
   * A single sentence with no HTML and no placeholder.
   */
  public static final String SOURCE_PROJECT_SELECT_HINT =
      "SOURCE_PROJECT_SELECT_HINT";
  public static final String SOURCE_PROJECT_SEARCH_PROMPT =
      "SOURCE_PROJECT_SEARCH_PROMPT";
  /**
   * Uses (&A) and a colon, while the selected list below uses (&S).
   * SELECT_RESOURCES_AVAILABLE_LIST_LABEL also uses A but has no colon.
   */
  public static final String SOURCE_PROJECT_AVAILABLE_LIST_LABEL =
      "SOURCE_PROJECT_AVAILABLE_LIST_LABEL";
  public static final String SOURCE_PROJECT_SELECTED_LIST_LABEL =
      "SOURCE_PROJECT_SELECTED_LIST_LABEL";
  /**
   * No placeholder. The selection error title below is a short caption shown alongside it.
   */
  public static final String SOURCE_PROJECT_REQUIRED_MSG =
      "SOURCE_PROJECT_REQUIRED_MSG";
  public static final String SOURCE_PROJECT_SELECTION_ERROR_TITLE =
      "SOURCE_PROJECT_SELECTION_ERROR_TITLE";
  /**
   * Same text as ROLE_ASSIGNED_ROLES_LIST_TAB_NAME and USER_ASSIGNED_ROLES_LIST_LABEL.
   */
  public static final String ROLES_ASSIGNED_ROLES_LIST_LABEL =
      "ROLES_ASSIGNED_ROLES_LIST_LABEL";
  /**
   * The CREATE_ROLE_ labels use N, D and E with colons, matching the CREATE_USER_ and
   * CREATE_ENTITLEMENT_ label texts.
   */
  public static final String CREATE_ROLE_DIALOG_TITLE =
      "CREATE_ROLE_DIALOG_TITLE";
  public static final String CREATE_ROLE_NAME_LABEL =
      "CREATE_ROLE_NAME_LABEL";
  public static final String CREATE_ROLE_DISPLAY_NAME_LABEL =
      "CREATE_ROLE_DISPLAY_NAME_LABEL";
  public static final String CREATE_ROLE_DESCRIPTION_LABEL =
      "CREATE_ROLE_DESCRIPTION_LABEL";
  /**
   * There are two slots, {0} and then {1}, each in ASCII quotes. With the arguments Admins and
   * bob, Admins fills the first quoted slot and bob the second. The index, not the position in the
   * text, decides which argument fills which slot.
   */
  public static final String INVALID_ROLE_MEMBER_ERROR =
      "INVALID_ROLE_MEMBER_ERROR";
  /**
   * The ROLE_ field labels here repeat the APP_ROLE_ and USER_ label texts exactly.
   */
  public static final String ROLE_NAME_LABEL =
      "ROLE_NAME_LABEL";
  public static final String ROLE_DISPLAY_NAME_LABEL =
      "ROLE_DISPLAY_NAME_LABEL";
  public static final String ROLE_DESCR_LABEL =
      "ROLE_DESCR_LABEL";
  /**
   * No placeholder. It shares its leading role run with ROLE_NAME_MISSING_ERROR.
   */
  public static final String ROLE_SET_PROPERTY_TASK =
      "ROLE_SET_PROPERTY_TASK";
  /**
   * The text begins with the ROLE_NAME run and takes no argument, unlike the reserved and
   * duplicate messages below.
   */
  public static final String ROLE_NAME_MISSING_ERROR =
      "ROLE_NAME_MISSING_ERROR";
  public static final String ROLE_NAME_RESERVED_ERROR =
      "ROLE_NAME_RESERVED_ERROR";
  /**
   * Identical to USER_NAME_DUPLICATE_ERROR, with {0} in quotes, and different from
   * APP_ROLE_DUPLICATE_NAME_ERROR.
   */
  public static final String ROLE_NAME_DUPLICATE_ERROR =
      "ROLE_NAME_DUPLICATE_ERROR";
  /**
   * A short tab caption. The assigned-roles tab below equals ROLES_ASSIGNED_ROLES_LIST_LABEL.
   */
  public static final String ROLE_MEMBERS_LIST_TAB_NAME =
      "ROLE_MEMBERS_LIST_TAB_NAME";
  public static final String ROLE_ASSIGNED_ROLES_LIST_TAB_NAME =
      "ROLE_ASSIGNED_ROLES_LIST_TAB_NAME";
  /**
   * Same text as TABNAME_ENTERPRISE_ROLES and ROLES_LIST_EDITOR_LABEL.
   */
  public static final String ROLE_ENTERPRISE_ROLES_TITLE =
      "ROLE_ENTERPRISE_ROLES_TITLE";
  /**
   * A single hint sentence with no markup and no placeholder.
   */
  public static final String ROLE_ENTERPRISE_ROLES_HINT =
      "ROLE_ENTERPRISE_ROLES_HINT";
  public static final String ROLE_NAME_SEARCH_FIELD_PROMPT =
      "ROLE_NAME_SEARCH_FIELD_PROMPT";
  /**
   * The value is a full sentence despite the _ICON_KEY suffix.
   */
  public static final String ROLES_LIST_ICON_KEY =
      "ROLES_LIST_ICON_KEY";
  /**
   * The ROLE_MEMBERS_ keys below reuse the APP_ROLE_MEMBERS_ texts one for one.
   */
  public static final String ROLES_MEMBER_USERS_AND_ROLES_LIST_LABEL =
      "ROLES_MEMBER_USERS_AND_ROLES_LIST_LABEL";
  public static final String ROLE_MEMBERS_ADD_USER_ACTION =
      "ROLE_MEMBERS_ADD_USER_ACTION";
  public static final String ROLE_MEMBERS_SELECT_USERS_DIALOG_TITLE  =
      "ROLE_MEMBERS_SELECT_USERS_DIALOG_TITLE";
  public static final String ROLE_MEMBERS_ADD_ENTERPRISE_ROLE_ACTION  =
      "ROLE_MEMBERS_ADD_ENTERPRISE_ROLE_ACTION";
  public static final String ROLE_MEMBERS_SELECT_ENTERPRISE_ROLES_DIALOG_TITLE  =
      "ROLE_MEMBERS_SELECT_ENTERPRISE_ROLES_DIALOG_TITLE";
  public static final String ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION =
      "ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION";
  public static final String ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION =
      "ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION";
  /**
   * The same text as TABNAME_ENTERPRISE_ROLES, so the list editor caption and the tab read alike.
   */
  public static final String ROLES_LIST_EDITOR_LABEL =
      "ROLES_LIST_EDITOR_LABEL";
  public static final String ROLES_LIST_NEW_ROLE_ACTION =
      "ROLES_LIST_NEW_ROLE_ACTION";
  public static final String ROLES_LIST_DELETE_ROLE_ACTION =
      "ROLES_LIST_DELETE_ROLE_ACTION";
  /**
   * ASCII NewRole{0}. Formatting with 4 yields NewRole4, and a String argument is inserted
   * unchanged.
   */
  public static final String ROLE_NEW_NAME =
      "ROLE_NEW_NAME";
  /**
   * The SELECT_ROLE_ keys give the role selection dialog its columns, search category and add
   * action. The title equals APP_ROLE_TREE_SELECT_ROLES_DIALOG_TITLE.
   */
  public static final String SELECT_ROLES_DIALOG_TITLE  =
      "SELECT_ROLES_DIALOG_TITLE";
  public static final String SELECT_ROLE_ROLE_COLUMN =
      "SELECT_ROLE_ROLE_COLUMN";
  public static final String SELECT_ROLE_DISPLAY_NAME_COLUMN  =
      "SELECT_ROLE_DISPLAY_NAME_COLUMN";
  public static final String SELECT_ROLE_DESCRIPTION_COLUMN =
      "SELECT_ROLE_DESCRIPTION_COLUMN";
  public static final String SELECT_ROLE_ROLE_NAME_SEARCH_CATEGORY =
      "SELECT_ROLE_ROLE_NAME_SEARCH_CATEGORY";
  public static final String SELECT_ROLE_ADD_ROLE_ACTION =
      "SELECT_ROLE_ADD_ROLE_ACTION";
  /**
   * The USER_ assignment keys below come in pairs with equal text: USER_ASSIGN_ROLES with
   * USER_ASSIGN_ROLES_TASK, and USER_ASSIGN_ENTERPRISE_ROLE_ACTION with
   * USER_ASSIGN_ENTERPRISE_ROLES_TASK.
   */
  public static final String USER_ASSIGNED_ROLES_LIST_LABEL =
      "USER_ASSIGNED_ROLES_LIST_LABEL";
  /**
   * It begins with TITLE_APP_ROLES and ends like the other assign texts.
   */
  public static final String USER_ASSIGN_APP_ROLE_ACTION =
      "USER_ASSIGN_APP_ROLE_ACTION";
  public static final String USER_ASSIGN_ENTERPRISE_ROLE_ACTION =
      "USER_ASSIGN_ENTERPRISE_ROLE_ACTION";
  public static final String USER_ASSIGN_ROLES  =
      "USER_ASSIGN_ROLES";
  /**
   * The value equals ROLES_LIST_DELETE_ROLE_ACTION and OTHERGRANTS_REMOVE_ROLE_ACTION.
   */
  public static final String USER_REMOVE_ROLES  =
      "USER_REMOVE_ROLES";
  public static final String USER_ASSIGN_ROLES_TASK  =
      "USER_ASSIGN_ROLES_TASK";
  public static final String USER_ASSIGN_ENTERPRISE_ROLES_TASK =
      "USER_ASSIGN_ENTERPRISE_ROLES_TASK";
  public static final String USER_SELECT_ROLES_DIALOG_TITLE =
      "USER_SELECT_ROLES_DIALOG_TITLE";
  /**
   * The CREATE_USER_ labels use N, P, D and E, all distinct. The password label keeps P, which the
   * entitlement and role dialogs do not use.
   */
  public static final String CREATE_USER_DIALOG_TITLE  =
      "CREATE_USER_DIALOG_TITLE";
  public static final String CREATE_USER_NAME_LABEL =
      "CREATE_USER_NAME_LABEL";
  public static final String CREATE_USER_PASSWORD_LABEL  =
      "CREATE_USER_PASSWORD_LABEL";
  public static final String CREATE_USER_DISPLAY_NAME_LABEL =
      "CREATE_USER_DISPLAY_NAME_LABEL";
  public static final String CREATE_USER_DESCRIPTION_LABEL  =
      "CREATE_USER_DESCRIPTION_LABEL";
  /**
   * The SELECT_USER(S)_ keys mirror the role selection dialog with user texts.
   */
  public static final String SELECT_USERS_DIALOG_TITLE  =
      "SELECT_USERS_DIALOG_TITLE";
  public static final String SELECT_USERS_ADD_USER_ACTION =
      "SELECT_USERS_ADD_USER_ACTION";
  public static final String SELECT_USER_USER_COLUMN =
      "SELECT_USER_USER_COLUMN";
  public static final String SELECT_USER_DISPLAY_NAME_COLUMN  =
      "SELECT_USER_DISPLAY_NAME_COLUMN";
  public static final String SELECT_USER_DESCRIPTION_COLUMN =
      "SELECT_USER_DESCRIPTION_COLUMN";
  public static final String SELECT_USER_USER_NAME_SEARCH_CATEGORY =
      "SELECT_USER_USER_NAME_SEARCH_CATEGORY";
  /**
   * The USER_ field labels end in colons without ampersand letters, like the ROLE_ and APP_ROLE_
   * labels.
   */
  public static final String USER_NAME_LABEL =
      "USER_NAME_LABEL";
  public static final String USER_DISPLAY_NAME_LABEL =
      "USER_DISPLAY_NAME_LABEL";
  public static final String USER_PASSWORD_LABEL =
      "USER_PASSWORD_LABEL";
  public static final String USER_DESCR_LABEL =
      "USER_DESCR_LABEL";
  public static final String USER_SET_PROPERTY_TASK =
      "USER_SET_PROPERTY_TASK";
  /**
   * No placeholder. It ends differently from ROLE_NAME_MISSING_ERROR although both open with a
   * name run.
   */
  public static final String USER_NAME_MISSING_ERROR =
      "USER_NAME_MISSING_ERROR";
  /**
   * Identical to APP_ROLE_NAME_RESERVED_ERROR and ROLE_NAME_RESERVED_ERROR, with {0} in ASCII
   * quotes.
   */
  public static final String USER_NAME_RESERVED_ERROR =
      "USER_NAME_RESERVED_ERROR";
  public static final String USER_NAME_DUPLICATE_ERROR =
      "USER_NAME_DUPLICATE_ERROR";
  /**
   * No argument. The too-short message below is the one that takes a number.
   */
  public static final String USER_PASSWORD_MISSING_ERROR =
      "USER_PASSWORD_MISSING_ERROR";
  /**
   * {0} comes near the start, followed by the rest of the sentence. The caller passes the minimum
   * length; with 8, the digit 8 appears at the slot. Through java.text.MessageFormat a number
   * argument is formatted with locale grouping, so 1000 would show as 1,000.
   */
  public static final String USER_PASSWORD_TOO_SHORT_ERROR =
      "USER_PASSWORD_TOO_SHORT_ERROR";
  /**
   * Same text as TABNAME_USERS, USERS_TITLE and SELECT_USER_USER_COLUMN.
   */
  public static final String USERS_LIST_LABEL =
      "USERS_LIST_LABEL";
  public static final String USERS_LIST_NEW_USER_ACTION =
      "USERS_LIST_NEW_USER_ACTION";
  public static final String USERS_LIST_DELETE_USER_ACTION =
      "USERS_LIST_DELETE_USER_ACTION";
  /**
   * ASCII NewUser{0}. Formatting with 1 yields NewUser1, independent of this locale's text.
   */
  public static final String USER_NEW_NAME =
      "USER_NEW_NAME";
  public static final String USERS_TITLE  =
      "USERS_TITLE";
  /**
   * A one-sentence hint with no markup and no placeholder.
   */
  public static final String USERS_HINT =
      "USERS_HINT";
  public static final String USER_NAME_SEARCH_FIELD_PROMPT =
      "USER_NAME_SEARCH_FIELD_PROMPT";
  /**
   * Prose text despite the key name, like the other _ICON_KEY entries.
   */
  public static final String USER_ICON_KEY =
      "USER_ICON_KEY";
  /**
   * The value keeps the ASCII token jazn-data ahead of the escaped text, as
   * UPLOADING_ROLES_MESSAGE does.
   */
  public static final String UPLOADING_USERS_MESSAGE =
      "UPLOADING_USERS_MESSAGE";
  /**
   * The progress messages from here through ADDING_MEMBER_TO_GROUP_MESSAGE quote {0} in ASCII
   * double quotes. The updating and creating messages differ only in the verb run after the quoted
   * name.
   */
  public static final String UPDATING_USER_MESSAGE =
      "UPDATING_USER_MESSAGE";
  public static final String CREATING_USER_MESSAGE =
      "CREATING_USER_MESSAGE";
  /**
   * One quoted {0}. The creating-group message below also quotes {0}, but in a different position
   * in the sentence.
   */
  public static final String REMOVING_GROUP_MESSAGE =
      "REMOVING_GROUP_MESSAGE";
  public static final String CREATING_GROUP_MESSAGE =
      "CREATING_GROUP_MESSAGE";
  /**
   * There are two slots, {0} first and then {1}, each quoted. With the arguments bob and Admins,
   * bob fills the first slot and Admins the second. ADDING_MEMBER_ERROR uses the same two indices
   * in the same order.
   */
  public static final String ADDING_MEMBER_TO_GROUP_MESSAGE =
      "ADDING_MEMBER_TO_GROUP_MESSAGE";
  public static final String UPLOADING_ROLES_MESSAGE =
      "UPLOADING_ROLES_MESSAGE";
  /**
   * Each SKIPPING_ warning opens with an escaped word, an ASCII colon and two spaces, then quotes
   * {0}. The three differ only in the escaped run naming what is skipped.
   */
  public static final String SKIPPING_RESERVED_USER_WARNING =
      "SKIPPING_RESERVED_USER_WARNING";
  public static final String SKIPPING_RESERVED_ROLE_WARNING  =
      "SKIPPING_RESERVED_ROLE_WARNING";
  public static final String SKIPPING_RESERVED_MEMBER_WARNING  =
      "SKIPPING_RESERVED_MEMBER_WARNING";
  /**
   * The error texts from here through CREATE_GROUP_ERROR open with an escaped word, a colon and
   * two spaces, quote {0}, and end with a second colon, two spaces and {1}. With the arguments bob
   * and timeout, bob appears quoted and timeout closes the message.
   */
  public static final String RESETTING_PASSWORD_ERROR =
      "RESETTING_PASSWORD_ERROR";
  public static final String SET_USER_DESCR_ERROR =
      "SET_USER_DESCR_ERROR";
  /**
   * This shares its quoted-user opening and its trailing reason slot with the password and
   * description errors, differing in the verb run between them.
   */
  public static final String CREATE_USER_ERROR =
      "CREATE_USER_ERROR";
  public static final String CREATE_GROUP_ERROR =
      "CREATE_GROUP_ERROR";
  /**
   * Three slots: {0} and {1} quoted in the body and {2} at the very end after the colon and two
   * spaces. With bob, Admins and denied, denied closes the message. Supplying only two arguments
   * leaves the {2} text unfilled under java.text.MessageFormat.
   */
  public static final String ADDING_MEMBER_ERROR =
      "ADDING_MEMBER_ERROR";

  /**
   * Like every key above, this is a compile-time constant String, so code in other classes that
   * references it gets the literal copied in at compile time. Changing a key's value therefore
   * needs those classes recompiled for their lookups to follow. The text stored for ROLE equals
   * SELECT_ROLE_ROLE_COLUMN.
   */
  public static final String ROLE = "ROLE";

  /**
   * Same text as APP_ROLE_SEARCH_FIELD_PROMPT, ROLE_NAME_SEARCH_FIELD_PROMPT and
   * SELECT_ROLE_ROLE_NAME_SEARCH_CATEGORY.
   */
  public static final String ROLE_NAME = "ROLE_NAME";

  /**
   * Display name
   */

  public static final String DISPLAYNAME = "DISPLAYNAME";

  /**
   * Description
   */

  public static final String DESCRIPTION = "DESCRIPTION";

  /**
   * The value equals OTHERGRANTS_ADD_APP_ROLE_ACTION and the other add-application-role texts.
   */
  public static final String ADD_APP_ROLE = "ADD_APP_ROLE";

  /**
   * {0} comes first and {1} later in the text, each followed by an escaped particle. With the
   * arguments Ent1 and Admins, Ent1 leads and Admins follows. The caller keeps that index order
   * whatever the word order of the text.
   */
  public static final String AUTO_GRANT_TXN_NAME = "AUTO_GRANT_TXN_NAME";

  /**
   * ListResourceBundle calls this when it first needs its lookup table and copies each row's key
   * and value into a map. A row with a null key or value makes that load throw
   * NullPointerException. A key that is not a String fails its cast. Where a key repeats, the
   * later row's text replaces the earlier one.
   */
  @Override
  public Object[][] getContents() {
    // Returns the static table itself, so every instance of this class reports the same rows.
    return contents;
  }  
    
  /**
   * Each row is a two-element Object[]: the key constant, then its escaped String value. The table
   * is declared after getContents, which is fine because static fields are initialized when the
   * class is initialized, before any instance method can run. Row order does not affect lookup,
   * since the rows are loaded into a map, but it follows the order of the constant declarations.
   * Referring to the constants instead of repeating literals means a misspelled key name fails to
   * compile.
   */
  static final Object[][] contents = { 
   
  /*
   * Values
   */
  
     new Object[] { DEFAULT_APP_NAME_IF_NO_WORKSPACE, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"},
                     
     new Object[] { JAZN_DATA_EDITOR_XML_USAGE, 
               "Jazn\u30c7\u30fc\u30bf\u30fb\u30a8\u30c7\u30a3\u30bf"},
                     
     new Object[] { SORT_ASCENDING_TOOLTIP, 
               "\u6607\u9806\u30bd\u30fc\u30c8"},
  	             
     new Object[] { SORT_DESCENDING_TOOLTIP, 
               "\u964d\u9806\u30bd\u30fc\u30c8"},
  	             
     new Object[] { DEFAULT_ADD_DROP_DOWN_BUTTON_NAME, 
               "\u30ea\u30b9\u30c8\u306b\u8ffd\u52a0"},
  	             
     new Object[] { TABNAME_USERS, 
               "\u30e6\u30fc\u30b6\u30fc"},
  	             
     new Object[] { TABNAME_ENTERPRISE_ROLES, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb"},
  	             
     new Object[] { TABNAME_APP_ROLES, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb"},
  	             
     new Object[] { TABNAME_APP_GRANTS, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u6a29\u9650"},
  	             
     new Object[] { TABNAME_SYS_GRANTS, 
               "\u30b7\u30b9\u30c6\u30e0\u6a29\u9650"},
  	             
     new Object[] { TABNAME_RESOURCE_GRANTS, 
               "\u30ea\u30bd\u30fc\u30b9\u6a29\u9650"},
  	             
     new Object[] { TABNAME_ENTITLEMENT_GRANTS, 
               "\u8cc7\u683c\u4ed8\u4e0e"},
  	             
     new Object[] { DEFAULT_POLICYSTORE_APPNAME, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"},
  	             
     new Object[] { NAME_CHARS_INVALID, 
               "\u540d\u524d\u306f\u6b21\u306e\u3044\u305a\u308c\u306e\u6587\u5b57\u3082\u542b\u3080\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093: {0}"},
  	             
     new Object[] { REALM_SELECTOR_LABEL, 
               "\u30ec\u30eb\u30e0:"},
  	             
     new Object[] { SECURITY_POLICY_SELECTOR_LABEL, 
               "\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fb\u30dd\u30ea\u30b7\u30fc:"},
  	             
     new Object[] { SECURITY_POLICY_GLOBAL_LABEL, 
               "\u30b0\u30ed\u30fc\u30d0\u30eb"},
  	             
     new Object[] { APP_ROLE_NAME_LABEL, 
               "\u540d\u524d:"},
  	             
     new Object[] { APP_ROLE_DISP_NAME_LABEL, 
               "\u8868\u793a\u540d:"},
  	             
     new Object[] { APP_ROLE_DESCR_LABEL, 
               "\u8aac\u660e:"},
  	             
     new Object[] { APP_ROLE_SET_PROPERTY_TASK, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u8a2d\u5b9a"},
  	             
     new Object[] { APP_ROLE_NAME_MISSING_ERROR, 
               "\u540d\u524d\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
  	             
     new Object[] { APP_ROLE_NAME_RESERVED_ERROR, 
               "\u540d\u524d\"{0}\"\u306f\u4e88\u7d04\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u5225\u306e\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { APP_ROLE_DUPLICATE_NAME_ERROR, 
               "\u540d\u524d\"{0}\"\u306f\u3059\u3067\u306b\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u5225\u306e\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { APP_ROLE_MAPPINGS_TAB, 
               "\u30de\u30c3\u30d4\u30f3\u30b0"},
  	             
     new Object[] { APP_ROLE_GRANTS_TAB, 
               "\u4ed8\u4e0e"},
  	             
     new Object[] { APP_ROLE_ROLES_EDIT_LIST_LABEL, 
               "\u30ed\u30fc\u30eb"},
  	             
     new Object[] { APP_ROLE_NEW_APP_ROLE_ACTION, 
               "\u65b0\u898f\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb"},
  	             
     new Object[] { APP_ROLE_NEW_APP_ROLE_TOOLTIP, 
               "\u65b0\u898f\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb"},
  	             
     new Object[] { APP_ROLE_NEW_APP_ROLE_TASK, 
               "\u65b0\u898f\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb"},
  	             
     new Object[] { APP_ROLE_DELETE_APP_ROLE_ACTION, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306e\u524a\u9664"},
  	             
     new Object[] { APP_ROLE_DELETE_APP_ROLE_TOOLTIP, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306e\u524a\u9664"},
  	             
     new Object[] { APP_ROLE_NEW_NAME, 
               "NewApplicationRole{0}"},
  	             
     new Object[] { TITLE_APP_ROLES, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb"},
  	             
     new Object[] { HINT_APP_ROLES, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306b\u56fa\u6709\u306e\u30ed\u30fc\u30eb\u3092\u4f5c\u6210\u3057\u307e\u3059\u3002\u30e6\u30fc\u30b6\u30fc\u307e\u305f\u306f\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u3092\u30e1\u30f3\u30d0\u30fc\u3068\u3057\u3066\u8ffd\u52a0\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { APP_ROLE_SEARCH_FIELD_PROMPT, 
               "\u30ed\u30fc\u30eb\u540d"},
  	             
     new Object[] { APP_ROLE_ICON_KEY, 
               "\u6a29\u9650\u306e\u306a\u3044\u30ed\u30fc\u30eb\u3092\u793a\u3057\u307e\u3059\u3002\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u6a29\u9650\u30bf\u30d6\u304b\u3089\u30ed\u30fc\u30eb\u3092\u6a29\u9650\u306b\u8ffd\u52a0\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { APP_ROLE_TREE_NEW_ROLE_ACTION, 
               "\u65b0\u898f\u30ed\u30fc\u30eb"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_ACTION, 
               "\u8ffd\u52a0"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_AS_CHILD_ACTION, 
               "\u5b50\u3068\u3057\u3066\u8ffd\u52a0"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_AS_PEER_ACTION, 
               "\u30d4\u30a2\u3068\u3057\u3066\u8ffd\u52a0"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_NEW_ROLE_ACTION, 
               "\u65b0\u3057\u3044\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_NEW_ROLE_TO_ACTION, 
               "\u65b0\u3057\u3044\u30ed\u30fc\u30eb\u3092{0}\u306b\u8ffd\u52a0"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_TO_MENU_ITEM, 
               "{0}\u306b"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_NEW_ROLE_AT_ROOT_LEVEL_ACTION, 
               "\u65b0\u3057\u3044\u30ed\u30fc\u30eb\u3092\u30eb\u30fc\u30c8\u30fb\u30ec\u30d9\u30eb\u306b\u8ffd\u52a0"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_AT_ROOT_LEVEL_MENU_ITEM, 
               "\u30eb\u30fc\u30c8\u30fb\u30ec\u30d9\u30eb\u306b"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_EXISTING_ROLES_ACTION, 
               "\u65e2\u5b58\u306e\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0..."},
  	             
     new Object[] { APP_ROLE_TREE_NEW_ROLE_CATEGORY, 
               "\u65b0\u898f\u30ed\u30fc\u30eb\u30fb\u30ab\u30c6\u30b4\u30ea"},
  	             
     new Object[] { APP_ROLE_TREE_NEW_ROLE_CATEGORY_NAME, 
               "NewRoleCategory{0}"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_NEW_ROLE_AS_PEER_ACTION, 
               "\u65b0\u898f\u30ed\u30fc\u30eb"},
  	             
     new Object[] { APP_ROLE_TREE_ADD_EXISTING_ROLES_AS_PEERS_ACTION, 
               "\u65e2\u5b58\u306e\u30ed\u30fc\u30eb..."},
  	             
     new Object[] { APP_ROLE_TREE_SELECT_ROLES_DIALOG_TITLE, 
               "\u30ed\u30fc\u30eb\u306e\u9078\u629e"},
  	             
     new Object[] { APP_ROLE_TREE_REMOVE_FROM_PARENT_ACTION, 
               "\u89aa\u304b\u3089\u524a\u9664"},
  	             
     new Object[] { APP_ROLE_TREE_DELETE_ACTION, 
               "\u524a\u9664"},
  	             
     new Object[] { APP_ROLE_TREE_SELECT_ROLES_HINT1, 
               "{0}\u306e\u5b50\u3068\u3057\u3066\u8ffd\u52a0\u3059\u308b\u30ed\u30fc\u30eb\u3092\u9078\u629e\u3057\u307e\u3059\u3002\u305d\u3053\u306b\u542b\u307e\u308c\u308b\u30ed\u30fc\u30eb\u3068\u76f4\u63a5\u542b\u307e\u308c\u3066\u3044\u308b\u30ed\u30fc\u30eb\u306f\u30ea\u30b9\u30c8\u304b\u3089\u524a\u9664\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { APP_ROLE_TREE_SELECT_ROLES_HINT2, 
               "{0}\u306b\u3059\u3067\u306b\u76f4\u63a5\u542b\u307e\u308c\u3066\u3044\u305f\u30ed\u30fc\u30eb\u306f\u30ea\u30b9\u30c8\u304b\u3089\u524a\u9664\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { DUPLICATE_APP_ROLE_TOOLTIP, 
               "\u540d\u524d\u91cd\u8907\u30a8\u30e9\u30fc: \u540d\u524d\"{0}\"\u306f\u4e00\u3064\u4ee5\u4e0a\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u307e\u305f\u306f\u30ed\u30fc\u30eb\u30fb\u30ab\u30c6\u30b4\u30ea\u306b\u3088\u3063\u3066\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { CIRCULAR_MEMBERSHIP_TOOLTIP, 
               "\u5faa\u74b0\u30e1\u30f3\u30d0\u30fc\u30b7\u30c3\u30d7\u30fb\u30a8\u30e9\u30fc: \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\"{0}\"\u304c\u305d\u308c\u81ea\u4f53\u306e\u4e00\u3064\u4ee5\u4e0a\u306e\u30e1\u30f3\u30d0\u30fc\u306e\u30e1\u30f3\u30d0\u30fc\u306b\u306a\u3063\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { INVALID_ROLE_CATEGORY_TOOLTIP, 
               "\u7121\u52b9\u306a\u30ed\u30fc\u30eb\u30fb\u30ab\u30c6\u30b4\u30ea:  \u3053\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306f\u30ed\u30fc\u30eb\u30fb\u30ab\u30c6\u30b4\u30ea\"{0}\"\u306b\u5272\u308a\u5f53\u3066\u3089\u308c\u3066\u3044\u307e\u3059\u304c\u3001\u3053\u306e\u30ab\u30c6\u30b4\u30ea\u306f\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},
  	             
     new Object[] { CREATE_APP_ROLE_DIALOG_TITLE, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306e\u4f5c\u6210"},
  	             
     new Object[] { CREATE_APP_ROLE_NAME_LABEL, 
               "\u540d\u524d(&N):"},
  	             
     new Object[] { CREATE_APP_ROLE_DISPLAY_NAME_LABEL, 
               "\u8868\u793a\u540d(&D):"},
  	             
     new Object[] { CREATE_APP_ROLE_DESCRIPTION_LABEL, 
               "\u8aac\u660e(&E)"},
  	             
     new Object[] { APP_ROLE_MEMBERS_LIST_EDITOR, 
               "\u30de\u30c3\u30d7\u6e08\u30e6\u30fc\u30b6\u30fc\u3068\u30ed\u30fc\u30eb"},
  	             
     new Object[] { APP_ROLE_MEMBERS_ADD_USER_ACTION, 
               "\u30e6\u30fc\u30b6\u30fc\u306e\u8ffd\u52a0"},
  	             
     new Object[] { APP_ROLE_MEMBERS_SELECT_USERS_TITLE, 
               "\u30e6\u30fc\u30b6\u30fc\u306e\u9078\u629e"},
  	             
     new Object[] { APP_ROLE_ADD_ENTERPRISE_ROLE_ACTION, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { APP_ROLE_MEMBERS_SELECT_ENTERPRISE_ROLE_TITLE, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u306e\u9078\u629e"},
  	             
     new Object[] { APP_ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION, 
               "\u30e6\u30fc\u30b6\u30fc\u307e\u305f\u306f\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { APP_ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION, 
               "\u30e6\u30fc\u30b6\u30fc\u307e\u305f\u306f\u30ed\u30fc\u30eb\u306e\u524a\u9664"},
  	             
     new Object[] { APP_ROLE_PERMISSIONS_SEARCH_FIELD_PROMPT, 
               "\u540d\u524d\u307e\u305f\u306f\u30bf\u30a4\u30d7"},
  	             
     new Object[] { APP_ROLE_PERMISSIONS_RESOURCE_COLUMN, 
               "\u30ea\u30bd\u30fc\u30b9"},
  	             
     new Object[] { APP_ROLE_PERMISSIONS_TYPE_COLUMN, 
               "\u30bf\u30a4\u30d7"},
  	             
     new Object[] { APP_ROLE_PERMISSIONS_ACTIONS_COLUMN, 
               "\u30a2\u30af\u30b7\u30e7\u30f3"},
  	             
     new Object[] { APP_ROLE_PERMISSIONS_TITLE, 
               "\u30ea\u30bd\u30fc\u30b9\u304a\u3088\u3073\u8cc7\u683c"},
  	             
     new Object[] { APP_ROLE_PERMISSIONS_ENTITLEMENT_GRANT_LABEL, 
               "<\u8cc7\u683c>"},
  	             
     new Object[] { APP_ROLE_PERMISSIONS_ENTITLEMENT_ACTIONS_NOT_APPLICABLE, 
               "N/A"},
  	             
     new Object[] { SELECT_APP_ROLES_DIALOG_TITLE, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306e\u9078\u629e"},
  	             
     new Object[] { SELECT_APP_ROLE_APP_ROLE_COLUMN, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb"},
  	             
     new Object[] { SELECT_APP_ROLE_DISPLAY_NAME_COLUMN, 
               "\u8868\u793a\u540d"},
  	             
     new Object[] { SELECT_APP_ROLE_DESCRIPTION_COLUMN, 
               "\u8aac\u660e"},
  	             
     new Object[] { SELECT_APP_ROLE_APP_ROLE_SEARCH_CATEGORY, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u540d"},
  	             
     new Object[] { SELECT_APP_ROLE_ADD_APP_ROLE_ACTION, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ADD_ENTITLEMENT_ACTION, 
               "\u8cc7\u683c\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ADD_ENTITLEMENT_DEFAULT_NAME, 
               "\u8cc7\u683c{0}"},
  	             
     new Object[] { ENTITLEMENT_ADD_RESOURCE_ACTION, 
               "\u30ea\u30bd\u30fc\u30b9\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ENTITLEMENT_ADD_ROLE_GRANT_ACTION, 
               "\u30ed\u30fc\u30eb\u4ed8\u4e0e\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ENTITLEMENT_DELETE_ROLE_GRANT_ACTION, 
               "\u30ed\u30fc\u30eb\u4ed8\u4e0e\u306e\u524a\u9664"},
  	             
     new Object[] { ENTITLEMENT_CREATE_ENTITLEMENT_DIALOG_TITLE, 
               "\u8cc7\u683c\u306e\u4f5c\u6210"},
  	             
     new Object[] { CREATE_ENTITLEMENT_NAME_LABEL, 
               "\u540d\u524d(&N):"},
  	             
     new Object[] { CREATE_ENTITLEMENT_DISPLAY_NAME_LABEL, 
               "\u8868\u793a\u540d(&D):"},
  	             
     new Object[] { CREATE_ENTITLEMENT_DESCRIPTION_LABEL, 
               "\u8aac\u660e(&E):"},
  	             
     new Object[] { ENTITLEMENT_DELETE_ENTITLEMENT_ACTION, 
               "\u8cc7\u683c\u306e\u524a\u9664"},
  	             
     new Object[] { ENTITLEMENT_DETAIL_SET_PROPERTY_TXN, 
               "\u8cc7\u683c\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u8a2d\u5b9a"},
  	             
     new Object[] { ENTITLEMENT_DETAIL_RESOURCES_TAB, 
               "\u30ea\u30bd\u30fc\u30b9"},
  	             
     new Object[] { ENTITLEMENT_DETAIL_GRANTS_TAB, 
               "\u4ed8\u4e0e"},
  	             
     new Object[] { ENTITLEMENT_LIST_EDITOR_TITLE, 
               "\u8cc7\u683c"},
  	             
     new Object[] { ENTITLEMENT_LIST_EDITOR_ADD_RESOURCES_TO_NEW_ENTITLEMENT, 
               "\u30ea\u30bd\u30fc\u30b9\u306e\u8cc7\u683c\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ENTITLEMENT_LIST_MISSING_MEMBER_RESOURCES_ERROR, 
               "\u8cc7\u683c\u3092\u6709\u52b9\u306b\u3059\u308b\u305f\u3081\u306b\u306f\u3001\u5c11\u306a\u304f\u3068\u30821\u3064\u306e\u30e1\u30f3\u30d0\u30fc\u30fb\u30ea\u30bd\u30fc\u30b9\u3092\u8ffd\u52a0\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
  	             
     new Object[] { ENTITLEMENT_LIST_INVALID_MEMBER_RESOURCE_ERROR, 
               "\u3053\u306e\u8cc7\u683c\u306b\u306f\u7121\u52b9\u306a\u30e1\u30f3\u30d0\u30fc\u30fb\u30ea\u30bd\u30fc\u30b9\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { ENTITLEMENT_GRANTS_TITLE, 
               "\u8cc7\u683c\u4ed8\u4e0e"},
  	             
     new Object[] { ENTITLEMENT_GRANTS_SEARCH_PROMPT, 
               "\u8cc7\u683c\u307e\u305f\u306f\u30ea\u30bd\u30fc\u30b9\u540d"},
  	             
     new Object[] { ENTITLEMENT_GRANTS_HINT, 
               "\u8cc7\u683c\u3092\u4f7f\u7528\u3057\u3066\u30ea\u30bd\u30fc\u30b9\u3068\u305d\u306e\u5bfe\u5fdc\u3059\u308b\u30a2\u30af\u30b7\u30e7\u30f3\u30921\u3064\u306e\u30e6\u30cb\u30c3\u30c8\u306b\u30b0\u30eb\u30fc\u30d7\u5316\u3057\u3066\u4ed8\u4e0e\u3057\u307e\u3059\u3002<br> <b>\u51e6\u7406\u304c\u308f\u304b\u3089\u306a\u3044\u5834\u5408</b> <a href=\"http:{0}\">\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u306e\u30d9\u30b9\u30c8\u30fb\u30d7\u30e9\u30af\u30c6\u30a3\u30b9</a>\u306e\u63a8\u5968\u4e8b\u9805\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	           		    	
     new Object[] { ENTITLEMENT_GRANTED_TO_LIST_TITLE, 
               "\u4ed8\u4e0e\u5148"},
  	             
     new Object[] { ENTITLEMENT_RESOURCE_ADD_ACTION, 
               "\u30a2\u30af\u30b7\u30e7\u30f3{0}\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ENTITLEMENT_RESOURCE_REMOVE_ACTION, 
               "\u30a2\u30af\u30b7\u30e7\u30f3{0}\u306e\u524a\u9664"},
  	             
     new Object[] { ENTITLEMENT_MEMBER_RESOURCE_ACTIONS_INVALID_ACTION, 
               "\u3053\u306e\u30a2\u30af\u30b7\u30e7\u30f3\u306f\u3001\u30ea\u30bd\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7\u306b\u6709\u52b9\u306a\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u30ea\u30b9\u30c8\u306b\u3042\u308a\u307e\u305b\u3093\u3002"},
  	             
     new Object[] { ENTITLEMENT_MEMBER_RESOURCES_TITLE, 
               "\u30e1\u30f3\u30d0\u30fc\u30fb\u30ea\u30bd\u30fc\u30b9"},
  	             
     new Object[] { ENTITLEMENT_MEMBER_RESOURCES_ADD_ACTION, 
               "\u30e1\u30f3\u30d0\u30fc\u30fb\u30ea\u30bd\u30fc\u30b9\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ENTITLEMENT_MEMBER_RESOURCES_DELETE_ACTION, 
               "\u30e1\u30f3\u30d0\u30fc\u30fb\u30ea\u30bd\u30fc\u30b9\u306e\u524a\u9664"},
  	             
     new Object[] { ENTITLEMENT_MEMBER_RESOURCES_MISSING_ACTIONS_ERROR, 
               "\u30a2\u30af\u30b7\u30e7\u30f3\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},
  	             
     new Object[] { SELECT_ENTITLEMENTS_DIALOG_TITLE, 
               "\u8cc7\u683c\u306e\u9078\u629e"},
  	             
     new Object[] { SELECT_ENTITLEMENTS_ENTITLEMENT_COLUMN, 
               "\u8cc7\u683c"},
  	             
     new Object[] { SELECT_ENTITLEMENTS_DISPLAY_NAME_COLUMN, 
               "\u8868\u793a\u540d"},
  	             
     new Object[] { SELECT_ENTITLEMENTS_DESCRIPTION_COLUMN, 
               "\u8aac\u660e"},
  	             
     new Object[] { SELECT_ENTITLEMENTS_ENTITLEMENT_SEARCH_CATEGORY, 
               "\u8cc7\u683c\u540d"},
  	             
     new Object[] { SELECT_ENTITLEMENTS_ADD_ENTITLEMENT_ACTION, 
               "\u8cc7\u683c\u306e\u8ffd\u52a0"},
  	             
     new Object[] { SHOW_ENTITLEMENTS_WITHOUT_GRANTS_ACTION, 
               "\u4ed8\u4e0e\u3055\u308c\u3066\u3044\u306a\u3044\u8cc7\u683c\u306e\u8868\u793a"},
  	             
     new Object[] { SHOW_ENTITLEMENTS_WITH_GRANTS_ACTION, 
               "\u4ed8\u4e0e\u3055\u308c\u3066\u3044\u308b\u8cc7\u683c\u306e\u8868\u793a"},
  	             
     new Object[] { SHOW_ENTITLEMENTS_WITH_TEST_ALL_GRANTS_ONLY_ACTION, 
               "test-all\u306e\u307f\u304c\u4ed8\u4e0e\u3055\u308c\u305f\u8cc7\u683c\u306e\u8868\u793a"},
  	             
     new Object[] { OTHERGRANTS_ACTIONS_LABEL, 
               "\u30a2\u30af\u30b7\u30e7\u30f3"},
  	             
     new Object[] { OTHERGRANTS_NEW_GRANTACTION_ACTION, 
               "\u65b0\u898f\u30a2\u30af\u30b7\u30e7\u30f3"},
  	             
     new Object[] { OTHERGRANTS_DELETE_GRANTACTION_ACTION, 
               "\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u524a\u9664"},
  	             
     new Object[] { OTHERGRANTS_RESOURCE_NAME_LABEL, 
               "\u30ea\u30bd\u30fc\u30b9\u540d(&N):"},
  	             
     new Object[] { OTHERGRANTS_PERMISSION_CLASS, 
               "\u6a29\u9650\u30af\u30e9\u30b9(&C):"},
  	             
     new Object[] { OTHERGRANTS_GRANTED_TO_LABEL, 
               "\u4ed8\u4e0e\u5148"},
  	             
     new Object[] { OTHERGRANTS_ADD_APP_ROLE_ACTION, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { OTHERGRANTS_REMOVE_ROLE_ACTION, 
               "\u30ed\u30fc\u30eb\u306e\u524a\u9664"},
  	             
     new Object[] { OTHERGRANTS_TAB_NAME, 
               "\u3059\u3079\u3066\u306e\u6a29\u9650"},
  	             
     new Object[] { OTHERGRANTS_HINT, 
               "\u6307\u5b9a\u3055\u308c\u305f\u30ea\u30bd\u30fc\u30b9\u3092\u4fdd\u8b77\u3059\u308b\u6a29\u9650\u3092\u8ffd\u52a0\u3057\u307e\u3059\u3002\u30d7\u30ea\u30f3\u30b7\u30d1\u30eb\u30fb\u30ed\u30fc\u30eb\u307e\u305f\u306f\u30b3\u30fc\u30c9\u30fb\u30bd\u30fc\u30b9\u3092\u8ffd\u52a0\u3057\u3001\u305d\u308c\u305e\u308c\u304c\u5b9f\u884c\u3067\u304d\u308b\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u6307\u5b9a\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { OTHERGRANTS_PERMISSION_TYPE_SEARCH_FIELD_PROMPT, 
               "\u6a29\u9650\u30bf\u30a4\u30d7"},
  	             
     new Object[] { OTHERGRANTS_ICON_KEY, 
               "\u4ed8\u4e0e\u6e08\u306e\u30ed\u30fc\u30eb\u304c\u306a\u3044\u6a29\u9650\u30bf\u30a4\u30d7\u3092\u793a\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { OTHERGRANTS_PERMISSIONS_LIST_LABEL, 
               "\u6a29\u9650"},
  	             
     new Object[] { OTHERGRANTS_NEW_PERMISSION_ACTION, 
               "\u65b0\u898f\u6a29\u9650"},
  	             
     new Object[] { OTHERGRANTS_CREATE_PERMISSION_DIALOG_TITLE, 
               "\u6a29\u9650\u306e\u4f5c\u6210"},
  	             
     new Object[] { OTHERGRANTS_EDIT_PERMISSION_DIALOG_TITLE, 
               "\u6a29\u9650\u306e\u7de8\u96c6"},
  	             
     new Object[] { OTHERGRANTS_EDIT_PERMISSION_ACTION, 
               "\u6a29\u9650\u306e\u7de8\u96c6"},
  	             
     new Object[] { OTHERGRANTS_DELETE_PERMISSION_ACTION, 
               "\u6a29\u9650\u306e\u524a\u9664"},
  	             
     new Object[] { ACTIONS_CHECK_LIST_TITLE, 
               "\u30a2\u30af\u30b7\u30e7\u30f3"},
  	             
     new Object[] { ACTIONS_CHECK_LIST_SET_ACTIONS_TXN, 
               "\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u8a2d\u5b9a"},
  	             
     new Object[] { ACTIONS_CHECK_LIST_ADD_ACTION_ACTION, 
               "\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ACTIONS_CHECK_LIST_DELETE_ACTION_ACTION, 
               "\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u524a\u9664"},
  	             
     new Object[] { ACTIONS_CHECK_LIST_INVALID_ACTION, 
               "\u3053\u306e\u30a2\u30af\u30b7\u30e7\u30f3\u306f\u3001\u30ea\u30bd\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7\u306b\u6709\u52b9\u306a\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u30ea\u30b9\u30c8\u306b\u3042\u308a\u307e\u305b\u3093\u3002"},
  	             
     new Object[] { CREATE_ACTION_DIALOG_TITLE, 
               "\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u8ffd\u52a0"},
  	             
     new Object[] { CREATE_ACTION_ACTION_LABEL, 
               "\u30a2\u30af\u30b7\u30e7\u30f3(&A):"},
  	             
     new Object[] { CREATE_ACTION_REQUIRED_MSG, 
               "\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
  	             
     new Object[] { CREATE_ACTION_DUPLICATE_MSG, 
               "\u3053\u306e\u30a2\u30af\u30b7\u30e7\u30f3\u306f\u30ea\u30b9\u30c8\u306b\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { CREATE_CODESOURCE_DIALOG_TITLE, 
               "\u30b3\u30fc\u30c9\u30fb\u30bd\u30fc\u30b9\u306e\u8ffd\u52a0"},
  	             
     new Object[] { CREATE_CODESOURCE_URL_LABEL, 
               "\u30b3\u30fc\u30c9\u30fb\u30bd\u30fc\u30b9URL(&C):"},
  	             
     new Object[] { CREATE_CODESOURCE_REQUIRED_MSG, 
               "\u30b3\u30fc\u30c9\u30fb\u30bd\u30fc\u30b9URL\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
  	             
     new Object[] { CREATE_CODESOURCE_DUPLICATE_MSG, 
               "\u3053\u306e\u30b3\u30fc\u30c9\u30fb\u30bd\u30fc\u30b9URL\u306f\u3059\u3067\u306b\u8ffd\u52a0\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { CREATE_PERMISSION_CLASS_DIALOG_TITLE, 
               "\u6a29\u9650\u30af\u30e9\u30b9\u306e\u8ffd\u52a0"},
  	             
     new Object[] { CREATE_PERMISSION_CLASS_PERMISSION_CLASS_LABEL, 
               "\u6a29\u9650\u30af\u30e9\u30b9(&P):"},
  	             
     new Object[] { CREATE_PERMISSION_CLASS_REQUIRED_MSG, 
               "\u6a29\u9650\u30af\u30e9\u30b9\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
  	             
     new Object[] { CREATE_PERMISSION_CLASS_RESOURCE_PERMISSION_MSG, 
               "{0}\u306f\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u7bc4\u56f2\u306e\u30ea\u30bd\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7\u5b9a\u7fa9\u3092\u5fc5\u8981\u3068\u3059\u308b\u305f\u3081\u3001\u30b0\u30ed\u30fc\u30d0\u30eb\u6a29\u9650\u306b\u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002"},
  	             
     new Object[] { CREATE_PERMISSION_CLASS_DUPLICATE_MSG, 
               "\u3053\u306e\u6a29\u9650\u30af\u30e9\u30b9\u306f\u30ea\u30b9\u30c8\u306b\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { CREATE_PERMISSION_RESOURCE_DIALOG_TITLE, 
               "\u30ea\u30bd\u30fc\u30b9\u306e\u8ffd\u52a0"},
  	             
     new Object[] { CREATE_PERMISSION_RESOURCE_RESOURCE_NAME_LABEL, 
               "\u30ea\u30bd\u30fc\u30b9\u540d(&R):"},
  	             
     new Object[] { CREATE_PERMISSION_RESOURCE_REQUIRED_MSG, 
               "\u30ea\u30bd\u30fc\u30b9\u540d\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
  	             
     new Object[] { CREATE_PERMISSION_RESOURCE_DUPLICATE_MSG, 
               "\u3053\u306e\u30ea\u30bd\u30fc\u30b9\u540d\u306f\u30ea\u30b9\u30c8\u306b\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { CREATE_RESOURCE_DIALOG_TITLE, 
               "\u30ea\u30bd\u30fc\u30b9\u306e\u4f5c\u6210"},
  	             
     new Object[] { CREATE_RESOURCE_RESOURCE_TYPE_LABEL, 
               "\u30ea\u30bd\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7(&R):"},
  	             
     new Object[] { CREATE_RESOURCE_NAME_LABEL, 
               "\u540d\u524d(&N):"},
  	             
     new Object[] { CREATE_RESOURCE_DISPLAY_NAME_LABEL, 
               "\u8868\u793a\u540d(&P):"},
  	             
     new Object[] { CREATE_RESOURCE_DESCRIPTION_LABEL, 
               "\u8aac\u660e(&D):"},
  	             
     new Object[] { CREATE_RESOURCE_TYPE_DIALOG_TITLE, 
               "\u30ea\u30bd\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7\u306e\u4f5c\u6210"},
  	             
     new Object[] { CREATE_RESOURCE_TYPE_NAME_LABEL, 
               "\u540d\u524d(&N):"},
  	             
     new Object[] { CREATE_RESOURCE_TYPE_DISPLAY_NAME_LABEL, 
               "\u8868\u793a\u540d(&P):"},
  	             
     new Object[] { CREATE_RESOURCE_TYPE_MATCHER_CLASS_LABEL, 
               "\u30de\u30c3\u30c1\u30e3\u30fb\u30af\u30e9\u30b9(&C):"},
  	             
     new Object[] { CREATE_RESOURCE_TYPE_DESCRIPTION_LABEL, 
               "\u8aac\u660e(&D):"},
  	             
     new Object[] { CREATE_RESOURCE_TYPE_ACTIONS_LABEL, 
               "\u30a2\u30af\u30b7\u30e7\u30f3(&A):"},
  	             
     new Object[] { CREATE_RESOURCE_TYPE_ADD_ACTION, 
               "\u8ffd\u52a0"},
  	             
     new Object[] { CREATE_RESOURCE_TYPE_DELETE_ACTION, 
               "\u524a\u9664"},
  	             
     new Object[] { RESOURCE_GRANTED_TO_LIST_TITLE, 
               "\u4ed8\u4e0e\u5148"},
  	             
     new Object[] { RESOURCE_GRANTED_TO_ENTITLEMENTS_FILTER, 
               "\u8cc7\u683c\u304b\u3089\u4ed8\u4e0e\u3092\u8868\u793a"},
  	             
     new Object[] { RESOURCE_GRANTED_TO_ENTITLEMENT_TOOLTIP, 
               "\u8cc7\u683c{0}\u3067\u4ed8\u4e0e\u6e08"},
  	             
     new Object[] { RESOURCE_GRANTED_TO_ADD_APP_ROLE_ACTION, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { RESOURCE_GRANTED_TO_ADD_USER_ACTION, 
               "\u30e6\u30fc\u30b6\u30fc\u306e\u8ffd\u52a0"},
  	             
     new Object[] { RESOURCE_GRANTED_TO_ADD_ENTERPRISE_ROLE_ACTION, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { RESOURCE_GRANTED_TO_ADD_CODE_SOURCE_ACTION, 
               "\u30b3\u30fc\u30c9\u30fb\u30bd\u30fc\u30b9\u306e\u8ffd\u52a0"},
  	             
     new Object[] { RESOURCE_GRANTED_TO_REMOVE_GRANTEE_ACTION, 
               "\u6a29\u9650\u53d7\u9818\u8005\u306e\u524a\u9664"},
  	             
     new Object[] { RESOURCE_GRANTED_TO_ADD_GRANTEE, 
               "\u6a29\u9650\u53d7\u9818\u8005\u306e\u8ffd\u52a0"},
  	             
     new Object[] { RESOURCE_GRANTED_TO_MISSING_ACTIONS_ERROR, 
               "\u30a2\u30af\u30b7\u30e7\u30f3\u304c\u4ed8\u4e0e\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},
  	             
     new Object[] { RESOURCE_GRANTS_TITLE, 
               "\u30ea\u30bd\u30fc\u30b9\u6a29\u9650"},
  	             
     new Object[] { RESOURCE_GRANTS_RESOURCE_NAME_SEARCH_PROMPT, 
               "\u30ea\u30bd\u30fc\u30b9\u540d"},
  	             
     new Object[] { RESOURCE_GRANTS_HINT, 
               "<b>\u51e6\u7406\u304c\u308f\u304b\u3089\u306a\u3044\u5834\u5408</b> <a href=\"http:{0}\">\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u306e\u30d9\u30b9\u30c8\u30fb\u30d7\u30e9\u30af\u30c6\u30a3\u30b9</a>\u306e\u63a8\u5968\u4e8b\u9805\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { RESOURCE_LIST_TITLE, 
               "\u30ea\u30bd\u30fc\u30b9"},
  	             
     new Object[] { RESOURCE_LIST_SHOW_RESOURCES_WITHOUT_GRANTS, 
               "\u6a29\u9650\u306e\u306a\u3044\u30ea\u30bd\u30fc\u30b9\u3092\u8868\u793a\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { RESOURCE_LIST_SHOW_RESOURCES_WITH_GRANTS, 
               "\u6a29\u9650\u4ed8\u304d\u30ea\u30bd\u30fc\u30b9\u3092\u8868\u793a\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { RESOURCE_LIST_SHOW_RESOURCES_WITH_TEST_ALL_GRANTS_ONLY, 
               "test-all\u306b\u6392\u4ed6\u7684\u306b\u4ed8\u4e0e\u3055\u308c\u3066\u3044\u308b\u30ea\u30bd\u30fc\u30b9\u306e\u307f\u3092\u8868\u793a\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { RESOURCE_LIST_ADD_RESOURCE_ACTION, 
               "\u30ea\u30bd\u30fc\u30b9\u306e\u8ffd\u52a0"},
  	             
     new Object[] { RESOURCE_LIST_DELETE_RESOURCE_ACTION, 
               "\u30ea\u30bd\u30fc\u30b9\u306e\u524a\u9664"},
  	             
     new Object[] { RESOURCE_LIST_ADD_TO_EXISTING_ENTITLEMENT_ACTION, 
               "\u65e2\u5b58\u306e\u8cc7\u683c\u306b\u8ffd\u52a0..."},
  	             
     new Object[] { RESOURCE_LIST_ADD_TO_NEW_ENTITLEMENT_ACTION, 
               "\u65b0\u898f\u306e\u8cc7\u683c\u306b\u8ffd\u52a0..."},
  	             
     new Object[] { RESOURCE_LIST_DELETE_ACTION, 
               "\u524a\u9664"},
  	             
     new Object[] { RESOURCE_LIST_SEARCHING_LABEL, 
               "\u691c\u7d22\u4e2d..."},
  	             
     new Object[] { RESOURCE_TYPE_NOT_SPECIFIED_LABEL, 
               "<\u672a\u6307\u5b9a>"},
  	             
     new Object[] { RESOURCE_TYPE_SELECTOR_RESOURCE_TYPE_LABEL, 
               "\u30ea\u30bd\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7:"},
  	             
     new Object[] { RESOURCE_TYPE_SELECTOR_PERMISSION_CLASS_LABEL, 
               "\u6a29\u9650\u30af\u30e9\u30b9:"},
  	             
     new Object[] { RESOURCE_TYPE_SELECTOR_NO_TYPE_MSG, 
               "\u6a29\u9650\u30af\u30e9\u30b9{0}\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u30ea\u30bd\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7\u306f\u3042\u308a\u307e\u305b\u3093\u3002\u3053\u306e\u30af\u30e9\u30b9\u306b\u5bfe\u3057\u3066\u65b0\u898f\u306e\u30ea\u30bd\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7\u3092\u4f5c\u6210\u3057\u3001\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { RESOURCE_TYPE_SELECTOR_ADD_RESOURCE_TYPE_ACTION, 
               "\u65b0\u898f\u30ea\u30bd\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7"},
  	             
     new Object[] { RESOURCE_TYPE_SELECTOR_ADD_PERMISSION_CLASS_ACTION, 
               "\u6a29\u9650\u30af\u30e9\u30b9\u306e\u8ffd\u52a0"},
  	             
     new Object[] { SELECT_CODESOURCES_DIALOG_TITLE, 
               "\u30b3\u30fc\u30c9\u30fb\u30bd\u30fc\u30b9\u306e\u9078\u629e"},
  	             
     new Object[] { SELECT_CODESOURCES_CODE_SOURCE_COLUMN, 
               "\u30b3\u30fc\u30c9\u30fb\u30bd\u30fc\u30b9"},
  	             
     new Object[] { SELECT_CODESOURCES_ADD_CODE_SOURCE_ACTION, 
               "\u30b3\u30fc\u30c9\u30fb\u30bd\u30fc\u30b9\u306e\u8ffd\u52a0"},
  	             
     new Object[] { SELECT_RESOURCES_DIALOG_TITLE, 
               "\u30ea\u30bd\u30fc\u30b9\u306e\u9078\u629e"},
  	             
     new Object[] { SELECT_RESOURCES_RESOURCE_TYPE_LABEL, 
               "\u30ea\u30bd\u30fc\u30b9\u30fb\u30bf\u30a4\u30d7(&T):"},
  	             
     new Object[] { SELECT_RESOURCES_SOURCE_PROJECTS_LABEL, 
               "\u30bd\u30fc\u30b9\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8(&P):"},
  	             
     new Object[] { SELECT_RESOURCES_SEARCH_PROMPT, 
               "\u30ea\u30bd\u30fc\u30b9\u540d\u307e\u305f\u306f\u8868\u793a\u540d"},
  	             
     new Object[] { SELECT_RESOURCES_DISPLAY_NAME_COLUMN, 
               "\u8868\u793a\u540d"},
  	             
     new Object[] { SELECT_RESOURCES_NAME_COLUMN, 
               "\u540d\u524d"},
  	             
     new Object[] { SELECT_RESOURCES_AVAILABLE_LIST_LABEL, 
               "\u4f7f\u7528\u53ef\u80fd\u306a\u30ea\u30bd\u30fc\u30b9(&A)"},
  	             
     new Object[] { SELECT_RESOURCES_SELECTED_LIST_LABEL, 
               "\u9078\u629e\u6e08\u30ea\u30bd\u30fc\u30b9(&R)"},
  	             
     new Object[] { SELECT_RESOURCES_ADD_ACTION, 
               "\u8ffd\u52a0"},
  	             
     new Object[] { SELECT_RESOURCES_ADD_ALL_ACTION, 
               "\u3059\u3079\u3066\u8ffd\u52a0"},
  	             
     new Object[] { SELECT_RESOURCES_REMOVE_ACTION, 
               "\u524a\u9664"},
  	             
     new Object[] { SELECT_RESOURCES_REMOVE_ALL_ACTION, 
               "\u3059\u3079\u3066\u524a\u9664"},
  	             
     new Object[] { SELECT_RESOURCES_SEARCHING_LABEL, 
               "\u691c\u7d22\u4e2d..."},
  	             
     new Object[] { SOURCE_PROJECT_SELECT_ALL_LABEL, 
               "<\u3059\u3079\u3066\u306e\u30d7\u30ed\u30b8\u30a7\u30af\u30c8>"},
  	             
     new Object[] { SOURCE_PROJECT_NOT_APPLICABLE_LABEL, 
               "<\u9069\u7528\u306a\u3057>"},
  	             
     new Object[] { SOURCE_PROJECT_LABEL, 
               "\u30bd\u30fc\u30b9\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8:"},
  	             
     new Object[] { SOURCE_PROJECT_COUNT_LABEL, 
               "{0}\u4ef6\u306e\u30d7\u30ed\u30b8\u30a7\u30af\u30c8"},
  	             
     new Object[] { SOURCE_PROJECT_SELECT_ACTION, 
               "\u30bd\u30fc\u30b9\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306e\u9078\u629e"},
  	             
     new Object[] { SOURCE_PROJECT_SELECT_DIALOG_TITLE, 
               "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306e\u9078\u629e"},
  	             
     new Object[] { SOURCE_PROJECT_SELECT_HINT, 
               "\u7d71\u5408\u3055\u308c\u305f\u6982\u8981\u306b\u30ea\u30bd\u30fc\u30b9\u3092\u307e\u3068\u3081\u3066\u8868\u793a\u3059\u308b\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { SOURCE_PROJECT_SEARCH_PROMPT, 
               "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u540d"},
  	             
     new Object[] { SOURCE_PROJECT_AVAILABLE_LIST_LABEL, 
               "\u4f7f\u7528\u53ef\u80fd\u306a\u30d7\u30ed\u30b8\u30a7\u30af\u30c8(&A):"},
  	             
     new Object[] { SOURCE_PROJECT_SELECTED_LIST_LABEL, 
               "\u9078\u629e\u3057\u305f\u30d7\u30ed\u30b8\u30a7\u30af\u30c8(&S):"},
  	             
     new Object[] { SOURCE_PROJECT_REQUIRED_MSG, 
               "\u5c11\u306a\u304f\u3068\u30821\u3064\u306e\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { SOURCE_PROJECT_SELECTION_ERROR_TITLE, 
               "\u9078\u629e\u30a8\u30e9\u30fc"},
  	             
     new Object[] { ROLES_ASSIGNED_ROLES_LIST_LABEL, 
               "\u5272\u5f53\u6e08\u30ed\u30fc\u30eb"},
  	             
     new Object[] { CREATE_ROLE_DIALOG_TITLE, 
               "\u30ed\u30fc\u30eb\u306e\u4f5c\u6210"},
  	             
     new Object[] { CREATE_ROLE_NAME_LABEL, 
               "\u540d\u524d(&N):"},
  	             
     new Object[] { CREATE_ROLE_DISPLAY_NAME_LABEL, 
               "\u8868\u793a\u540d(&D):"},
  	             
     new Object[] { CREATE_ROLE_DESCRIPTION_LABEL, 
               "\u8aac\u660e(&E):"},
  	             
     new Object[] { INVALID_ROLE_MEMBER_ERROR, 
               "\u30a8\u30e9\u30fc: \u30ed\u30fc\u30eb\"{0}\"\u306e\u30e1\u30f3\u30d0\u30fc: \"{1}\"\u306f\u7121\u52b9\u3067\u3059"},
  	             
     new Object[] { ROLE_NAME_LABEL, 
               "\u540d\u524d:"},
  	             
     new Object[] { ROLE_DISPLAY_NAME_LABEL, 
               "\u8868\u793a\u540d:"},
  	             
     new Object[] { ROLE_DESCR_LABEL, 
               "\u8aac\u660e:"},
  	             
     new Object[] { ROLE_SET_PROPERTY_TASK, 
               "\u30ed\u30fc\u30eb\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u8a2d\u5b9a"},
  	             
     new Object[] { ROLE_NAME_MISSING_ERROR, 
               "\u30ed\u30fc\u30eb\u540d\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
  	             
     new Object[] { ROLE_NAME_RESERVED_ERROR, 
               "\u540d\u524d\"{0}\"\u306f\u4e88\u7d04\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u5225\u306e\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { ROLE_NAME_DUPLICATE_ERROR, 
               "\u540d\u524d\"{0}\"\u306f\u5225\u306e\u30e6\u30fc\u30b6\u30fc\u307e\u305f\u306f\u30ed\u30fc\u30eb\u306b\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u5225\u306e\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { ROLE_MEMBERS_LIST_TAB_NAME, 
               "\u30e1\u30f3\u30d0\u30fc"},
  	             
     new Object[] { ROLE_ASSIGNED_ROLES_LIST_TAB_NAME, 
               "\u5272\u5f53\u6e08\u30ed\u30fc\u30eb"},
  	             
     new Object[] { ROLE_ENTERPRISE_ROLES_TITLE, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb"},
  	             
     new Object[] { ROLE_ENTERPRISE_ROLES_HINT, 
               "\u30aa\u30d7\u30b7\u30e7\u30f3\u3067\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u3092\u4f5c\u6210\u3057\u3001\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u3092\u8ffd\u52a0\u3059\u308b\u305f\u3081\u306b\u30e6\u30fc\u30b6\u30fc\u3092\u30b0\u30eb\u30fc\u30d7\u5316\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { ROLE_NAME_SEARCH_FIELD_PROMPT, 
               "\u30ed\u30fc\u30eb\u540d"},
  	             
     new Object[] { ROLES_LIST_ICON_KEY, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u304c\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306b\u5272\u308a\u5f53\u3066\u3089\u308c\u3066\u3044\u306a\u3044\u3053\u3068\u3092\u793a\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { ROLES_MEMBER_USERS_AND_ROLES_LIST_LABEL, 
               "\u30e1\u30f3\u30d0\u30fc\u30fb\u30e6\u30fc\u30b6\u30fc\u3068\u30ed\u30fc\u30eb"},
  	             
     new Object[] { ROLE_MEMBERS_ADD_USER_ACTION, 
               "\u30e6\u30fc\u30b6\u30fc\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ROLE_MEMBERS_SELECT_USERS_DIALOG_TITLE, 
               "\u30e6\u30fc\u30b6\u30fc\u306e\u9078\u629e"},
  	             
     new Object[] { ROLE_MEMBERS_ADD_ENTERPRISE_ROLE_ACTION, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ROLE_MEMBERS_SELECT_ENTERPRISE_ROLES_DIALOG_TITLE, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u306e\u9078\u629e"},
  	             
     new Object[] { ROLE_MEMBERS_ADD_USER_OR_ROLE_ACTION, 
               "\u30e6\u30fc\u30b6\u30fc\u307e\u305f\u306f\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { ROLE_MEMBERS_REMOVE_USER_OR_ROLE_ACTION, 
               "\u30e6\u30fc\u30b6\u30fc\u307e\u305f\u306f\u30ed\u30fc\u30eb\u306e\u524a\u9664"},
  	             
     new Object[] { ROLES_LIST_EDITOR_LABEL, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb"},
  	             
     new Object[] { ROLES_LIST_NEW_ROLE_ACTION, 
               "\u65b0\u898f\u30ed\u30fc\u30eb"},
  	             
     new Object[] { ROLES_LIST_DELETE_ROLE_ACTION, 
               "\u30ed\u30fc\u30eb\u306e\u524a\u9664"},
  	             
     new Object[] { ROLE_NEW_NAME, 
               "NewRole{0}"},
  	             
     new Object[] { SELECT_ROLES_DIALOG_TITLE, 
               "\u30ed\u30fc\u30eb\u306e\u9078\u629e"},
  	             
     new Object[] { SELECT_ROLE_ROLE_COLUMN, 
               "\u30ed\u30fc\u30eb"},
  	             
     new Object[] { SELECT_ROLE_DISPLAY_NAME_COLUMN, 
               "\u8868\u793a\u540d"},
  	             
     new Object[] { SELECT_ROLE_DESCRIPTION_COLUMN, 
               "\u8aac\u660e"},
  	             
     new Object[] { SELECT_ROLE_ROLE_NAME_SEARCH_CATEGORY, 
               "\u30ed\u30fc\u30eb\u540d"},
  	             
     new Object[] { SELECT_ROLE_ADD_ROLE_ACTION, 
               "\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { USER_ASSIGNED_ROLES_LIST_LABEL, 
               "\u5272\u5f53\u6e08\u30ed\u30fc\u30eb"},
  	             
     new Object[] { USER_ASSIGN_APP_ROLE_ACTION, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306e\u5272\u5f53\u3066"},
  	             
     new Object[] { USER_ASSIGN_ENTERPRISE_ROLE_ACTION, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u306e\u5272\u5f53\u3066"},
  	             
     new Object[] { USER_ASSIGN_ROLES, 
               "\u30ed\u30fc\u30eb\u306e\u5272\u5f53\u3066"},
  	             
     new Object[] { USER_REMOVE_ROLES, 
               "\u30ed\u30fc\u30eb\u306e\u524a\u9664"},
  	             
     new Object[] { USER_ASSIGN_ROLES_TASK, 
               "\u30ed\u30fc\u30eb\u306e\u5272\u5f53\u3066"},
  	             
     new Object[] { USER_ASSIGN_ENTERPRISE_ROLES_TASK, 
               "\u30a8\u30f3\u30bf\u30fc\u30d7\u30e9\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u306e\u5272\u5f53\u3066"},
  	             
     new Object[] { USER_SELECT_ROLES_DIALOG_TITLE, 
               "\u30ed\u30fc\u30eb\u306e\u9078\u629e"},
  	             
     new Object[] { CREATE_USER_DIALOG_TITLE, 
               "\u30e6\u30fc\u30b6\u30fc\u306e\u4f5c\u6210"},
  	             
     new Object[] { CREATE_USER_NAME_LABEL, 
               "\u540d\u524d(&N):"},
  	             
     new Object[] { CREATE_USER_PASSWORD_LABEL, 
               "\u30d1\u30b9\u30ef\u30fc\u30c9(&P):"},
  	             
     new Object[] { CREATE_USER_DISPLAY_NAME_LABEL, 
               "\u8868\u793a\u540d(&D):"},
  	             
     new Object[] { CREATE_USER_DESCRIPTION_LABEL, 
               "\u8aac\u660e(&E):"},
  	             
     new Object[] { SELECT_USERS_DIALOG_TITLE, 
               "\u30e6\u30fc\u30b6\u30fc\u306e\u9078\u629e"},
  	             
     new Object[] { SELECT_USERS_ADD_USER_ACTION, 
               "\u30e6\u30fc\u30b6\u30fc\u306e\u8ffd\u52a0"},
  	             
     new Object[] { SELECT_USER_USER_COLUMN, 
               "\u30e6\u30fc\u30b6\u30fc"},
  	             
     new Object[] { SELECT_USER_DISPLAY_NAME_COLUMN, 
               "\u8868\u793a\u540d"},
  	             
     new Object[] { SELECT_USER_DESCRIPTION_COLUMN, 
               "\u8aac\u660e"},
  	             
     new Object[] { SELECT_USER_USER_NAME_SEARCH_CATEGORY, 
               "\u30e6\u30fc\u30b6\u30fc\u540d"},
  	             
     new Object[] { USER_NAME_LABEL, 
               "\u540d\u524d:"},
  	             
     new Object[] { USER_DISPLAY_NAME_LABEL, 
               "\u8868\u793a\u540d:"},
  	             
     new Object[] { USER_PASSWORD_LABEL, 
               "\u30d1\u30b9\u30ef\u30fc\u30c9:"},
  	             
     new Object[] { USER_DESCR_LABEL, 
               "\u8aac\u660e:"},
  	             
     new Object[] { USER_SET_PROPERTY_TASK, 
               "\u30e6\u30fc\u30b6\u30fc\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u8a2d\u5b9a"},
  	             
     new Object[] { USER_NAME_MISSING_ERROR, 
               "\u30e6\u30fc\u30b6\u30fc\u540d\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { USER_NAME_RESERVED_ERROR, 
               "\u540d\u524d\"{0}\"\u306f\u4e88\u7d04\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u5225\u306e\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { USER_NAME_DUPLICATE_ERROR, 
               "\u540d\u524d\"{0}\"\u306f\u5225\u306e\u30e6\u30fc\u30b6\u30fc\u307e\u305f\u306f\u30ed\u30fc\u30eb\u306b\u4f7f\u7528\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u5225\u306e\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
  	             
     new Object[] { USER_PASSWORD_MISSING_ERROR, 
               "\u30e6\u30fc\u30b6\u30fc\u30fb\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
  	             
     new Object[] { USER_PASSWORD_TOO_SHORT_ERROR, 
               "\u30d1\u30b9\u30ef\u30fc\u30c9\u306f{0}\u6587\u5b57\u4ee5\u4e0a\u3067\u3042\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"},
  	             
     new Object[] { USERS_LIST_LABEL, 
               "\u30e6\u30fc\u30b6\u30fc"},
  	             
     new Object[] { USERS_LIST_NEW_USER_ACTION, 
               "\u65b0\u898f\u30e6\u30fc\u30b6\u30fc"},
  	             
     new Object[] { USERS_LIST_DELETE_USER_ACTION, 
               "\u30e6\u30fc\u30b6\u30fc\u306e\u524a\u9664"},
  	             
     new Object[] { USER_NEW_NAME, 
               "NewUser{0}"},
  	             
     new Object[] { USERS_TITLE, 
               "\u30e6\u30fc\u30b6\u30fc"},
  	             
     new Object[] { USERS_HINT, 
               "\u30e6\u30fc\u30b6\u30fc\u3092\u4f5c\u6210\u3057\u3001\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306b\u8ffd\u52a0\u3057\u3066\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u30c6\u30b9\u30c8\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { USER_NAME_SEARCH_FIELD_PROMPT, 
               "\u30e6\u30fc\u30b6\u30fc\u540d"},
  	             
     new Object[] { USER_ICON_KEY, 
               "\u5272\u5f53\u6e08\u30ed\u30fc\u30eb\u306e\u306a\u3044\u30e6\u30fc\u30b6\u30fc\u3092\u793a\u3057\u307e\u3059\u3002"},
  	             
     new Object[] { UPLOADING_USERS_MESSAGE, 
               "jazn-data\u30e6\u30fc\u30b6\u30fc\u3092\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u3057\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { UPDATING_USER_MESSAGE, 
               "\u30e6\u30fc\u30b6\u30fc\"{0}\"\u3092\u66f4\u65b0\u3057\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { CREATING_USER_MESSAGE, 
               "\u30e6\u30fc\u30b6\u30fc\"{0}\"\u3092\u4f5c\u6210\u3057\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { REMOVING_GROUP_MESSAGE, 
               "\u65e2\u5b58\u306e\u30b0\u30eb\u30fc\u30d7\"{0}\"\u3092\u524a\u9664\u3057\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { CREATING_GROUP_MESSAGE, 
               "\u30ed\u30fc\u30eb\"{0}\"\u306e\u30b0\u30eb\u30fc\u30d7\u3092\u4f5c\u6210\u3057\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { ADDING_MEMBER_TO_GROUP_MESSAGE, 
               "\"{0}\"\u3092\u30b0\u30eb\u30fc\u30d7\"{1}\"\u306b\u8ffd\u52a0\u3057\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { UPLOADING_ROLES_MESSAGE, 
               "jazn-data\u30ed\u30fc\u30eb\u3092\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u3057\u3066\u3044\u307e\u3059\u3002"},
  	             
     new Object[] { SKIPPING_RESERVED_USER_WARNING, 
               "\u8b66\u544a:  \u4e88\u7d04\u540d\"{0}\"\u306e\u30e6\u30fc\u30b6\u30fc\u306f\u30b9\u30ad\u30c3\u30d7\u3055\u308c\u307e\u3059\u3002"},
  	             
     new Object[] { SKIPPING_RESERVED_ROLE_WARNING, 
               "\u8b66\u544a:  \u4e88\u7d04\u540d\"{0}\"\u306e\u30ed\u30fc\u30eb\u306f\u30b9\u30ad\u30c3\u30d7\u3055\u308c\u307e\u3059\u3002"},
  	             
     new Object[] { SKIPPING_RESERVED_MEMBER_WARNING, 
               "\u8b66\u544a:  \u4e88\u7d04\u540d\"{0}\"\u306e\u30ed\u30fc\u30eb\u30fb\u30e1\u30f3\u30d0\u30fc\u306f\u30b9\u30ad\u30c3\u30d7\u3055\u308c\u307e\u3059\u3002"},
  	             
     new Object[] { RESETTING_PASSWORD_ERROR, 
               "\u30a8\u30e9\u30fc:  \u30e6\u30fc\u30b6\u30fc\"{0}\"\u306e\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u30ea\u30bb\u30c3\u30c8\u3067\u304d\u307e\u305b\u3093\u3002  \u7406\u7531:  {1}"},
  	             
     new Object[] { SET_USER_DESCR_ERROR, 
               "\u30a8\u30e9\u30fc:  \u30e6\u30fc\u30b6\u30fc\"{0}\"\u306e\u8aac\u660e\u3092\u8a2d\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002  \u7406\u7531:  {1}"},
  	             
     new Object[] { CREATE_USER_ERROR, 
               "\u30a8\u30e9\u30fc:  \u30e6\u30fc\u30b6\u30fc\"{0}\"\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002  \u7406\u7531:  {1}"},
  	             
     new Object[] { CREATE_GROUP_ERROR, 
               "\u30a8\u30e9\u30fc:  \u30b0\u30eb\u30fc\u30d7\"{0}\"\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002  \u7406\u7531:  {1}"},
  	             
     new Object[] { ADDING_MEMBER_ERROR, 
               "\u30a8\u30e9\u30fc:  \"{0}\"\u3092\u30b0\u30eb\u30fc\u30d7\"{1}\"\u306b\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093\u3002  \u7406\u7531:  {2}"},
  	             
     new Object[] { ROLE, 
               "\u30ed\u30fc\u30eb"},
  	             
     new Object[] { ROLE_NAME, 
               "\u30ed\u30fc\u30eb\u540d"},
  	             
     new Object[] { DISPLAYNAME, 
               "\u8868\u793a\u540d"},
  	             
     new Object[] { DESCRIPTION, 
               "\u8aac\u660e"},
  	             
     new Object[] { ADD_APP_ROLE, 
               "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ed\u30fc\u30eb\u306e\u8ffd\u52a0"},
  	             
     new Object[] { AUTO_GRANT_TXN_NAME, 
               "{0}\u306e{1}\u3078\u306e\u4ed8\u4e0e"}
  };
  
}
