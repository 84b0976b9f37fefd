package oracle.jdevimpl.jazn.model;

import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.resourcegrants.ResourceType;

/**
 * This class identifies a unique ResourcePermission or EntitlementPermission
 * representation of a resource type on a per grant basis. It is used to
 * specify, recognize and locate logically similar permissions.
 */
public class GrantedResourceTypeKey
{
  private final String _matcherClass;
  private final String _resourceTypeName;
  private final String _partialPermissionName;

  /**
   * Returns null when rt is null or its matcher class or name is null or empty.
   */
  public static GrantedResourceTypeKey getInstance(ResourceType rt)
  {
    if (rt != null)
    {
      String matcherClass = rt.getMatcherClass();
      String resourceTypeName = rt.getName();
      if (ModelUtil.hasLength(matcherClass) && ModelUtil.hasLength(resourceTypeName))
        return new GrantedResourceTypeKey(matcherClass, resourceTypeName);
    }
    return null;
  }

  public GrantedResourceTypeKey(String matcherClass, String resourceTypeName)
  {
    _matcherClass = matcherClass;
    _resourceTypeName = resourceTypeName;
    // For ResourcePermission, permission names are matched by prefix. For example, type "Page"
    // gives the prefix "resourceType=Page".
    if (_matcherClass.equals("oracle.security.jps.ResourcePermission"))
    {
      _partialPermissionName = GrantedResourceKey.RESOURCE_TYPE_DECL + resourceTypeName;
    }
    else
      _partialPermissionName = null;
  }

  /**
   * Return true if the specified permission matches this key. Returns false if the
   * permission is null.
   * @param permission the PermissionModel
   */
  public boolean matchesPermission(PermissionModel permission)
  {
    // For other classes the prefix is null, so a class match alone is enough, whatever the
    // permission name.
    if ( permission != null )
    {
      return _matcherClass.equals(permission.getPermissionClass()) &&
             (_partialPermissionName == null ||
              permission.xgetPermissionName().startsWith(_partialPermissionName));
    }
    return false;
  }

  /**
   * Return true if the specified entitlement member matches this key. Returns false if the
   * member is null.
   * @param mr the MemberResourceModel
   */
  public boolean matchesMemberResource(MemberResourceModel mr)
  {
    if ( mr != null )
    {
      // Only the type name is compared, case-sensitively, so every member resource of the type
      // matches.
      return _resourceTypeName.equals(mr.getTypeNameRef());
    }
    return false;
  }

  public String getMatcherClass()
  {
    return _matcherClass;
  }
}
