/*
 * Fixed role names and principal and permission class names that the model compares against
 * element text. JaznDataModel uses USER_CLASS and ROLE_CLASS to decide whether an application role
 * member refers to a user or to a realm role when renaming or deleting.
 */
package oracle.jdevimpl.jazn.model;

public final class JaznDataConstants
{
    public static final String ANONYMOUS_ROLE_NAME = "anonymous-role";
    public static final String ANONYMOUS_ROLE_CLASS = 
        "oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl";
    public static final String AUTHENTICATED_ROLE_NAME = "authenticated-role";
    public static final String AUTHENTICATED_ROLE_CLASS = 
        "oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl";
    public static final String TEST_ALL_ROLE = "test-all";
    public static final String APP_ROLE_CLASS = "oracle.security.jps.service.policystore.ApplicationRole";
    public static final String RESOURCE_PERMISSION_MATCHER_CLASS = "oracle.security.jps.ResourcePermission";
    public static final String USER_CLASS = "oracle.security.jps.internal.core.principals.JpsXmlUserImpl";
    public static final String ROLE_CLASS =
        "oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl";
}
