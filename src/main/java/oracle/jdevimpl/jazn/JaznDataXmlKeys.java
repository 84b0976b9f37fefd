/*
 * Holds the element names of a jazn-data XML document and, for each element of interest, the full
 * path of local names from the jazn-data root down to it, stored as String arrays. createXmlKey
 * turns either such a path or one known container name into an XmlKey whose every step is
 * qualified with the caller's namespace through getQualifiedName. Paths that extend an earlier
 * path are built with concat, which appends one name to a copy of that path, so those fields
 * depend on declaration order during static initialization. The root has two branches:
 * jazn-realm/realm holds users and roles, and policy-store holds applications with their roles,
 * permission sets, resources and policies.
 */
package oracle.jdevimpl.jazn;

import java.util.ArrayList;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;

/**
 * Every member is static, so callers use the class name rather than an instance.
 */
public final class JaznDataXmlKeys
{
  /**
   * These are single values; each String[] field below is a path, and every such path starts with
   * JAZN_DATA.
   */
  static final String TRUE = "true";
  static final String FALSE = "false";

  /**
   * Private names that recur at the end of many paths; other classes reach them only as the last
   * step of a path such as USER_NAME.
   */
  private static final String NAME = "name";
  private static final String MEMBERS = "members";
  private static final String MEMBER = "member";
  private static final String TYPE = "type";
  private static final String DISPLAY_NAME = "display-name";
  private static final String DESCRIPTION = "description";
  private static final String CLASS = "class";

  /**
   * Root and realm-branch names; JAZN_DATA is the only name that createXmlKey(String, String)
   * turns into a one-step key.
   */
  static final String JAZN_DATA = "jazn-data";
  static final String JAZN_REALM = "jazn-realm";
  static final String REALM = "realm";
  /**
   * Each path lists local names from the root outward, so REALM_NAME is jazn-data, jazn-realm,
   * realm, name: four steps, which createXmlKey(String, String[]) turns into a four-step key.
   */
  static final String[] REALM_NAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.NAME};
  static final String USERS = "users";
  static final String USER = "user";
  /**
   * User paths add users and user after realm; USER_NAME is six steps, and each USER_* path below
   * also ends one step past user.
   */
  static final String[] USER_NAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.USERS,
    JaznDataXmlKeys.USER, JaznDataXmlKeys.NAME};
  /**
   * Trailing steps such as credentials and guid are inline literals, so the same text appears in
   * several arrays (guid ends USER_GUID, ROLE_GUID, APP_ROLE_GUID, APP_ROLE_MEMBER_GUID and
   * PRINCIPAL_GUID), and a rename must touch each one.
   */
  static final String[] USER_CREDENTIALS =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.USERS, JaznDataXmlKeys.USER,
    "credentials"};
  static final String[] USER_GUID =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.USERS, JaznDataXmlKeys.USER,
    "guid"};
  static final String[] USER_DISPLAY_NAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.USERS, JaznDataXmlKeys.USER,
    JaznDataXmlKeys.DISPLAY_NAME};
  static final String[] USER_DESCRIPTION =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.USERS, JaznDataXmlKeys.USER,
    JaznDataXmlKeys.DESCRIPTION};
  static final String ROLES = "roles";
  static final String ROLE = "role";
  /**
   * Realm roles mirror users: the same first three steps, then roles and role in place of users
   * and user.
   */
  static final String[] ROLE_NAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.ROLES,
    JaznDataXmlKeys.ROLE, JaznDataXmlKeys.NAME};
  static final String[] ROLE_DISPLAY_NAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.ROLES,
    JaznDataXmlKeys.ROLE, JaznDataXmlKeys.DISPLAY_NAME};
  static final String[] ROLE_DESCRIPTION =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.ROLES,
    JaznDataXmlKeys.ROLE, JaznDataXmlKeys.DESCRIPTION};
  static final String[] ROLE_GUID =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.ROLES, JaznDataXmlKeys.ROLE,
    "guid"};
  /**
   * ROLE_MEMBERS is the container and ROLE_MEMBER the repeated child, seven steps long.
   */
  static final String[] ROLE_MEMBERS =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.ROLES, JaznDataXmlKeys.ROLE,
    JaznDataXmlKeys.MEMBERS};
  static final String[] ROLE_MEMBER =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.JAZN_REALM,
    JaznDataXmlKeys.REALM, JaznDataXmlKeys.ROLES, JaznDataXmlKeys.ROLE,
    JaznDataXmlKeys.MEMBERS, JaznDataXmlKeys.MEMBER};
  /**
   * concat copies ROLE_MEMBER and appends one name, giving an eight-step path ending in type.
   * ROLE_MEMBER must stay declared above this line: the qualified reference still compiles if it
   * is moved below, but the array would then be null during static initialization, and concat
   * would fail and stop the class from loading.
   */
  static final String[] ROLE_MEMBER_TYPE =
    concat(JaznDataXmlKeys.ROLE_MEMBER, JaznDataXmlKeys.TYPE);
  static final String[] ROLE_MEMBER_NAME =
    concat(JaznDataXmlKeys.ROLE_MEMBER, JaznDataXmlKeys.NAME);
  /**
   * Second branch of the root; every path from here down runs through jazn-data/policy-store
   * rather than the realm.
   */
  static final String POLICY_STORE = "policy-store";
  /**
   * Three-step paths directly under policy-store, outside any application.
   */
  static final String[] JAZN_PERMISSION_CLASSES =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    "jazn-permission-classes"};
  static final String[] JAZN_PRINCIPAL_CLASSES =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    "jazn-principal-classes"};
  /**
   * These two names form the third and fourth steps of every application-level path that follows.
   */
  static final String APPLICATIONS = "applications";
  static final String APPLICATION = "application";
  /**
   * Application-level paths share the four-step prefix jazn-data, policy-store, applications,
   * application, which is written out in full in each literal array.
   */
  static final String[] APPLICATION_NAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.NAME};
  static final String[] APPLICATION_DESCRIPTION =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.DESCRIPTION};
  static final String APP_ROLES = "app-roles";
  static final String APP_ROLE = "app-role";
  /**
   * App roles add app-roles and app-role to the application prefix; every APP_ROLE_* path here is
   * seven steps.
   */
  static final String[] APP_ROLE_NAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE, JaznDataXmlKeys.NAME};
  static final String[] APP_ROLE_DESCRIPTION =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE,
    JaznDataXmlKeys.DESCRIPTION};
  static final String[] APP_ROLE_GUID =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE, "guid"};
  static final String[] APP_ROLE_UNIQUENAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE, "uniquename"};
  /**
   * APP_ROLE_EXTENDED_ATTRIBUTES is the parent of the EXTENDED_ATTRIBUTE chain below, so it must
   * remain declared before it.
   */
  static final String[] APP_ROLE_EXTENDED_ATTRIBUTES =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE, "extended-attributes"};
  static final String[] APP_ROLE_INHERITEDAPPROLES =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE, "inheritedapproles"};
  static final String[] APP_ROLE_DISPLAY_NAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE,
    JaznDataXmlKeys.DISPLAY_NAME};
  static final String[] APP_ROLE_CLASS =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE, JaznDataXmlKeys.CLASS};
  /**
   * Each concat adds one step: APP_ROLE_EXTENDED_ATTRIBUTES is 7 steps, EXTENDED_ATTRIBUTE 8,
   * EXTENDED_ATTRIBUTE_NAME and EXTENDED_ATTRIBUTE_VALUES 9, and EXTENDED_ATTRIBUTE_VALUE 10,
   * ending attribute, values, value.
   */
  static final String[] EXTENDED_ATTRIBUTE =
    concat(JaznDataXmlKeys.APP_ROLE_EXTENDED_ATTRIBUTES, "attribute");
  static final String[] EXTENDED_ATTRIBUTE_NAME =
    concat(JaznDataXmlKeys.EXTENDED_ATTRIBUTE, JaznDataXmlKeys.NAME);
  static final String[] EXTENDED_ATTRIBUTE_VALUES =
    concat(JaznDataXmlKeys.EXTENDED_ATTRIBUTE, "values");
  static final String[] EXTENDED_ATTRIBUTE_VALUE =
    concat(JaznDataXmlKeys.EXTENDED_ATTRIBUTE_VALUES, "value");
  static final String[] APP_ROLE_MEMBERS =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE,
    JaznDataXmlKeys.MEMBERS};
  /**
   * APP_ROLE_MEMBER is eight steps and the member-level paths below it nine; unlike the realm
   * ROLE_MEMBER paths they are spelled out in full rather than built with concat.
   */
  static final String[] APP_ROLE_MEMBER =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE,
    JaznDataXmlKeys.MEMBERS, JaznDataXmlKeys.MEMBER};
  static final String[] APP_ROLE_MEMBER_NAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE,
    JaznDataXmlKeys.MEMBERS, JaznDataXmlKeys.MEMBER, JaznDataXmlKeys.NAME};
  static final String[] APP_ROLE_MEMBER_CLASS =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE,
    JaznDataXmlKeys.MEMBERS, JaznDataXmlKeys.MEMBER, JaznDataXmlKeys.CLASS};
  static final String[] APP_ROLE_MEMBER_GUID =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE,
    JaznDataXmlKeys.MEMBERS, JaznDataXmlKeys.MEMBER, "guid"};
  static final String[] APP_ROLE_MEMBER_UNIQUENAME =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    JaznDataXmlKeys.APP_ROLES, JaznDataXmlKeys.APP_ROLE,
    JaznDataXmlKeys.MEMBERS, JaznDataXmlKeys.MEMBER, "uniquename"};
  /**
   * The ENTITLEMENT fields map to the XML elements permission-sets and permission-set, so search
   * by the string text, not the Java name, when matching a document.
   */
  static final String[] ENTITLEMENTS =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    "permission-sets"};
  /**
   * ENTITLEMENT is six steps; its name, display-name and description children are seven.
   */
  static final String[] ENTITLEMENT =
    concat(JaznDataXmlKeys.ENTITLEMENTS, "permission-set");
  static final String[] ENTITLEMENT_NAME =
    concat(JaznDataXmlKeys.ENTITLEMENT, JaznDataXmlKeys.NAME);
  static final String[] ENTITLEMENT_DISPLAY_NAME =
    concat(JaznDataXmlKeys.ENTITLEMENT, JaznDataXmlKeys.DISPLAY_NAME);
  static final String[] ENTITLEMENT_DESCRIPTION =
    concat(JaznDataXmlKeys.ENTITLEMENT, JaznDataXmlKeys.DESCRIPTION);
  static final String[] ENTITLEMENT_MEMBER_RESOURCES =
    concat(JaznDataXmlKeys.ENTITLEMENT, "member-resources");
  /**
   * MEMBER_RESOURCE is eight steps (application prefix, permission-sets, permission-set,
   * member-resources, member-resource), and each of its four children is nine.
   */
  static final String[] MEMBER_RESOURCE =
    concat(JaznDataXmlKeys.ENTITLEMENT_MEMBER_RESOURCES, "member-resource");
  static final String[] MEMBER_RESOURCE_RESOURCE_NAME =
    concat(JaznDataXmlKeys.MEMBER_RESOURCE, "resource-name");
  static final String[] MEMBER_RESOURCE_TYPE_NAME_REF =
    concat(JaznDataXmlKeys.MEMBER_RESOURCE, "type-name-ref");
  static final String[] MEMBER_RESOURCE_DISPLAY_NAME =
    concat(JaznDataXmlKeys.MEMBER_RESOURCE, JaznDataXmlKeys.DISPLAY_NAME);
  static final String[] MEMBER_RESOURCE_ACTIONS =
    concat(JaznDataXmlKeys.MEMBER_RESOURCE, "actions");
  /**
   * Role categories follow the same container-then-child pattern under the application prefix;
   * their members element holds role-name-ref entries.
   */
  static final String[] ROLE_CATEGORIES =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    "role-categories"};
  static final String[] ROLE_CATEGORY =
    concat(JaznDataXmlKeys.ROLE_CATEGORIES, "role-category");
  static final String[] ROLE_CATEGORY_NAME =
    concat(JaznDataXmlKeys.ROLE_CATEGORY, JaznDataXmlKeys.NAME);
  static final String[] ROLE_CATEGORY_DISPLAY_NAME =
    concat(JaznDataXmlKeys.ROLE_CATEGORY, JaznDataXmlKeys.DISPLAY_NAME);
  static final String[] ROLE_CATEGORY_DESCRIPTION =
    concat(JaznDataXmlKeys.ROLE_CATEGORY, JaznDataXmlKeys.DESCRIPTION);
  static final String[] ROLE_CATEGORY_MEMBERS =
    concat(JaznDataXmlKeys.ROLE_CATEGORY, JaznDataXmlKeys.MEMBERS);
  static final String[] ROLE_CATEGORY_MEMBERS_ROLE_NAME_REF =
    concat(JaznDataXmlKeys.ROLE_CATEGORY_MEMBERS, "role-name-ref");
  /**
   * RESOURCE_INSTANCES maps to the resources element and RESOURCE_INSTANCE to resource; resource
   * instances and permission-set member resources both have a type-name-ref step.
   */
  static final String[] RESOURCE_INSTANCES =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION, "resources"};
  /**
   * RESOURCE_INSTANCE is six steps, and the four paths derived from it are seven.
   */
  static final String[] RESOURCE_INSTANCE =
    concat(JaznDataXmlKeys.RESOURCE_INSTANCES, "resource");
  static final String[] RESOURCE_INSTANCE_NAME =
    concat(JaznDataXmlKeys.RESOURCE_INSTANCE, JaznDataXmlKeys.NAME);
  static final String[] RESOURCE_INSTANCE_DISPLAY_NAME =
    concat(JaznDataXmlKeys.RESOURCE_INSTANCE, JaznDataXmlKeys.DISPLAY_NAME);
  static final String[] RESOURCE_INSTANCE_DESCRIPTION =
    concat(JaznDataXmlKeys.RESOURCE_INSTANCE, JaznDataXmlKeys.DESCRIPTION);
  static final String[] RESOURCE_INSTANCE_TYPE_NAME_REF =
    concat(JaznDataXmlKeys.RESOURCE_INSTANCE, "type-name-ref");
  /**
   * Resource types carry matcher-class, actions-delimiter and actions as one-step children of
   * resource-type, beside the usual name, display-name and description.
   */
  static final String[] RESOURCE_TYPES =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    "resource-types"};
  static final String[] RESOURCE_TYPE =
    concat(JaznDataXmlKeys.RESOURCE_TYPES, "resource-type");
  static final String[] RESOURCE_TYPE_NAME =
    concat(JaznDataXmlKeys.RESOURCE_TYPE, JaznDataXmlKeys.NAME);
  static final String[] RESOURCE_TYPE_DISPLAY_NAME =
    concat(JaznDataXmlKeys.RESOURCE_TYPE, JaznDataXmlKeys.DISPLAY_NAME);
  static final String[] RESOURCE_TYPE_DESCRIPTION =
    concat(JaznDataXmlKeys.RESOURCE_TYPE, JaznDataXmlKeys.DESCRIPTION);
  static final String[] RESOURCE_TYPE_MATCHER_CLASS =
    concat(JaznDataXmlKeys.RESOURCE_TYPE, "matcher-class");
  static final String[] RESOURCE_TYPE_ACTIONS_DELIMITER =
    concat(JaznDataXmlKeys.RESOURCE_TYPE, "actions-delimiter");
  static final String[] RESOURCE_TYPE_ACTIONS =
    concat(JaznDataXmlKeys.RESOURCE_TYPE, "actions");
  /**
   * Five-step paths naming single sections of an application; only JAZN_POLICY has children
   * defined here, through GRANT.
   */
  static final String[] ADMIN_POLICY =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION, "admin-policy"};
  static final String[] POLICIES =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION, "policies"};
  static final String[] POLICY_DOMAINS =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    "policy-domains"};
  static final String[] JAZN_POLICY =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION, "jazn-policy"};
  static final String[] JACC_REPOSITORY =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE,
    JaznDataXmlKeys.APPLICATIONS, JaznDataXmlKeys.APPLICATION,
    "jacc-repository"};
  /**
   * Two more jazn-policy locations, directly under the root (two steps) and under policy-store
   * (three steps); GRANT and everything below it derive from the application-level JAZN_POLICY,
   * not from these.
   */
  static final String[] SYSTEM_JAZN_POLICY =
    {JaznDataXmlKeys.JAZN_DATA, "jazn-policy"};
  static final String[] NON_APP_JAZN_POLICY =
    {JaznDataXmlKeys.JAZN_DATA, JaznDataXmlKeys.POLICY_STORE, "jazn-policy"};
  /**
   * GRANT is six steps, the application prefix followed by jazn-policy and grant; the grantee,
   * permissions and permission-set-refs chains below all start from it.
   */
  static final String[] GRANT = concat(JaznDataXmlKeys.JAZN_POLICY, "grant");
  static final String[] GRANT_DESCRIPTION =
    concat(JaznDataXmlKeys.GRANT, JaznDataXmlKeys.DESCRIPTION);
  static final String[] GRANTEE =
    concat(JaznDataXmlKeys.GRANT, "grantee");
  static final String[] GRANTEE_DISPLAY_NAME =
    concat(JaznDataXmlKeys.GRANTEE, JaznDataXmlKeys.DISPLAY_NAME);
  /**
   * PRINCIPALS and CODESOURCE are siblings under grantee: GRANTEE is 7 steps, PRINCIPALS and
   * CODESOURCE 8, and CODESOURCE_URL 9.
   */
  static final String[] PRINCIPALS =
    concat(JaznDataXmlKeys.GRANTEE, "principals");
  static final String[] CODESOURCE =
    concat(JaznDataXmlKeys.GRANTEE, "codesource");
  static final String[] CODESOURCE_URL =
    concat(JaznDataXmlKeys.CODESOURCE, "url");
  /**
   * PRINCIPAL is 9 steps and each PRINCIPAL_* child 10; PRINCIPAL only needs PRINCIPALS declared
   * above it.
   */
  static final String[] PRINCIPAL =
    concat(JaznDataXmlKeys.PRINCIPALS, "principal");
  static final String[] PRINCIPAL_CLASS =
    concat(JaznDataXmlKeys.PRINCIPAL, JaznDataXmlKeys.CLASS);
  static final String[] PRINCIPAL_UNIQUENAME =
    concat(JaznDataXmlKeys.PRINCIPAL, "uniquename");
  static final String[] PRINCIPAL_NAME =
    concat(JaznDataXmlKeys.PRINCIPAL, JaznDataXmlKeys.NAME);
  static final String[] PRINCIPAL_TYPE =
    concat(JaznDataXmlKeys.PRINCIPAL, JaznDataXmlKeys.TYPE);
  static final String[] PRINCIPAL_REALM_NAME =
    concat(JaznDataXmlKeys.PRINCIPAL, "realm-name");
  static final String[] PRINCIPAL_GUID =
    concat(JaznDataXmlKeys.PRINCIPAL, "guid");
  /**
   * PERMISSIONS is 7 steps, PERMISSION 8, and each PERMISSION_* child 9.
   */
  static final String[] PERMISSIONS =
    concat(JaznDataXmlKeys.GRANT, "permissions");
  static final String[] PERMISSION =
    concat(JaznDataXmlKeys.PERMISSIONS, "permission");
  static final String[] PERMISSION_CLASS =
    concat(JaznDataXmlKeys.PERMISSION, JaznDataXmlKeys.CLASS);
  static final String[] PERMISSION_NAME =
    concat(JaznDataXmlKeys.PERMISSION, JaznDataXmlKeys.NAME);
  static final String[] PERMISSION_ACTIONS =
    concat(JaznDataXmlKeys.PERMISSION, "actions");
  static final String[] PERMISSION_DISPLAY_NAME =
    concat(JaznDataXmlKeys.PERMISSION, JaznDataXmlKeys.DISPLAY_NAME);
  static final String[] PERMISSION_DESCRIPTION =
    concat(JaznDataXmlKeys.PERMISSION, JaznDataXmlKeys.DESCRIPTION);
  /**
   * Permission-set references sit beside permissions under grant; ENTITLEMENT_REF_NAME ends
   * permission-set-refs, permission-set-ref, name, nine steps in all.
   */
  static final String[] ENTITLEMENT_REFS =
    concat(JaznDataXmlKeys.GRANT, "permission-set-refs");
  static final String[] ENTITLEMENT_REF =
    concat(JaznDataXmlKeys.ENTITLEMENT_REFS, "permission-set-ref");
  static final String[] ENTITLEMENT_REF_NAME =
    concat(JaznDataXmlKeys.ENTITLEMENT_REF, JaznDataXmlKeys.NAME);

  /**
   * Builds an element key from a path of local names, all in the given
   * namespace.
   */
  public static XmlKey createXmlKey(String namespace, String[] localNames)
  {
    // Presized to the path length; each local name becomes one QualifiedName in the same order, so
    // entry 0 is the outermost element. An empty array gives an empty list, and a null array
    // throws NullPointerException on length.
    ArrayList names = new ArrayList(localNames.length);
    for (int i = 0; i < localNames.length; i++)
      names.add(getQualifiedName(namespace, localNames[i]));

    // The raw list goes in array order, so for example ROLE_MEMBER_NAME gives eight names ending
    // member, name.
    return ImmutableXmlKey.createElementKey(names);
  }

  /**
   * Returns a new array one longer than parent, holding parent's names followed by child, so a
   * derived path never shares storage with its parent; a null parent throws NullPointerException,
   * which during static initialization stops the class from loading.
   */
  private static String[] concat(String[] parent, String child)
  {
    String[] result = new String[parent.length + 1];
    System.arraycopy(parent, 0, result, 0, parent.length);
    // The last slot, at index parent.length, is the only one arraycopy left unset.
    result[result.length - 1] = child;
    return result;
  }

  /**
   * Builds the element key for one of the known container elements; any
   * other local name is rejected.
   */
  public static XmlKey createXmlKey(String namespace, String localName)
  {
    // Matched with equals on localName, so a null name throws NullPointerException before any
    // branch runs. The twelve handled names are all containers; leaf names such as name or member,
    // and anything deeper than app-role, reach the RuntimeException.
    if (localName.equals(JaznDataXmlKeys.JAZN_DATA))
    {
      return ImmutableXmlKey.createElementKey(
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA));
    }
    else if (localName.equals(JaznDataXmlKeys.JAZN_REALM))
    {
      // Each branch spells out the path from the root with the same names in the same order as the
      // matching String[] prefix; the user branch, for example, equals the first five steps of
      // USER_NAME.
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_REALM)});
    }
    else if (localName.equals(JaznDataXmlKeys.REALM))
    {
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_REALM),
        getQualifiedName(namespace, JaznDataXmlKeys.REALM)});
    }
    else if (localName.equals(JaznDataXmlKeys.USERS))
    {
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_REALM),
        getQualifiedName(namespace, JaznDataXmlKeys.REALM),
        getQualifiedName(namespace, JaznDataXmlKeys.USERS)});
    }
    else if (localName.equals(JaznDataXmlKeys.USER))
    {
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_REALM),
        getQualifiedName(namespace, JaznDataXmlKeys.REALM),
        getQualifiedName(namespace, JaznDataXmlKeys.USERS),
        getQualifiedName(namespace, JaznDataXmlKeys.USER)});
    }
    else if (localName.equals(JaznDataXmlKeys.ROLES))
    {
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_REALM),
        getQualifiedName(namespace, JaznDataXmlKeys.REALM),
        getQualifiedName(namespace, JaznDataXmlKeys.ROLES)});
    }
    else if (localName.equals(JaznDataXmlKeys.ROLE))
    {
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_REALM),
        getQualifiedName(namespace, JaznDataXmlKeys.REALM),
        getQualifiedName(namespace, JaznDataXmlKeys.ROLES),
        getQualifiedName(namespace, JaznDataXmlKeys.ROLE)});
    }
    else if (localName.equals(JaznDataXmlKeys.POLICY_STORE))
    {
      // policy-store starts the second branch, so its key goes straight from jazn-data and skips
      // jazn-realm and realm.
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.POLICY_STORE)});
    }
    else if (localName.equals(JaznDataXmlKeys.APPLICATIONS))
    {
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.POLICY_STORE),
        getQualifiedName(namespace, JaznDataXmlKeys.APPLICATIONS)});
    }
    else if (localName.equals(JaznDataXmlKeys.APPLICATION))
    {
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.POLICY_STORE),
        getQualifiedName(namespace, JaznDataXmlKeys.APPLICATIONS),
        getQualifiedName(namespace, JaznDataXmlKeys.APPLICATION)});
    }
    else if (localName.equals(JaznDataXmlKeys.APP_ROLES))
    {
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.POLICY_STORE),
        getQualifiedName(namespace, JaznDataXmlKeys.APPLICATIONS),
        getQualifiedName(namespace, JaznDataXmlKeys.APPLICATION),
        getQualifiedName(namespace, JaznDataXmlKeys.APP_ROLES)});
    }
    else if (localName.equals(JaznDataXmlKeys.APP_ROLE))
    {
      return ImmutableXmlKey.createElementKey(new QualifiedName[]{
        getQualifiedName(namespace, JaznDataXmlKeys.JAZN_DATA),
        getQualifiedName(namespace, JaznDataXmlKeys.POLICY_STORE),
        getQualifiedName(namespace, JaznDataXmlKeys.APPLICATIONS),
        getQualifiedName(namespace, JaznDataXmlKeys.APPLICATION),
        getQualifiedName(namespace, JaznDataXmlKeys.APP_ROLES),
        getQualifiedName(namespace, JaznDataXmlKeys.APP_ROLE)});
    }
    else
      throw new RuntimeException("unhandled:  " + localName);
  }

  /**
   * Both createXmlKey overloads create every QualifiedName through this one method, so they
   * resolve names the same way.
   */
  public static QualifiedName getQualifiedName(String namespace,
    String localName)
  {
    return QualifiedName.getQualifiedName(namespace, localName);
  }
}
