package oracle.jdevimpl.jazn.model;

/**
 * This class identifies a unique ResourcePermission or EntitlementPermission
 * representation of a resource type and instance on a per grant basis. It
 * is used to specify, recognize and locate logically similar permissions.
 */
public class GrantedResourceKey
{
  private final String _matcherClass;
  private final String _resourceTypeName;
  private final String _resourceName;
  /**
   * Not final because it is computed on first use by getPermissionName and cached.
   */
  private String _permissionName;

  static final String RESOURCE_TYPE_DECL = "resourceType=";
  static final String RESOURCE_NAME_DECL = "resourceName=";
  static final String DELIM = ",";

  public GrantedResourceKey(String matcherClass,
                            String resourceTypeName,
                            String resourceName)
  {
    _matcherClass = matcherClass;
    _resourceTypeName = resourceTypeName;
    _resourceName = resourceName;
  }

  /**
   * Return true if the specified permission matches this key. Returns false if the
   * permission is null.
   * @param permission the PermissionModel
   */
  public boolean matchesPermission(PermissionModel permission)
  {
    if ( permission != null )
    {
      // The permission name must match exactly, case included, together with the permission class.
      // _matcherClass is dereferenced, so it must be non-null.
      return getPermissionName().equals(permission.xgetPermissionName()) &&
             _matcherClass.equals(permission.getPermissionClass());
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
      // Resource name and type are both compared case-sensitively here.
      return _resourceName.equals(mr.getResourceName()) &&
             _resourceTypeName.equals(mr.getTypeNameRef());
    }
    return false;
  }

  /**
   * Return true if the specified resource instance matches this key. Returns false if the
   * instance is null.
   * @param ri the ResourceInstanceModel
   */
  public boolean matchesResourceInstance(ResourceInstanceModel ri)
  {
    if ( ri != null )
    {
      return _resourceName.equals(ri.getName()) &&
             _resourceTypeName.equals(ri.getTypeNameRef());
    }
    return false;
  }

  /**
   * Get the name of the permission specified by this key. This is the
   * <code>resourceType=&lt;typeName&gt;,resourceName=&lt;resourceName&gt;</code> string
   * for ResourcePermissions and the resource name otherwise.
   * @return the  name of the permission specified by this key.
   */
  public String getPermissionName()
  {
    // Caching is valid because class, type and resource name are final.
    if (_permissionName == null)
    {
      // For example, type "Page" and name "home" give "resourceType=Page,resourceName=home". Any
      // other class uses the resource name alone.
      if (_matcherClass.equals("oracle.security.jps.ResourcePermission"))
        _permissionName = toResourcePermissionName(_resourceTypeName, _resourceName);
      else
        _permissionName = _resourceName;
    }
    return _permissionName;
  }

  /**
   * Get the name of the permission class specified by this key.
   */
  public String getPermissionClass()
  {
    return _matcherClass;
  }

  /**
   * Create a granted resource instance name of the form<br>
   * <code>resourceType=&lt;typeName&gt;,resourceName=&lt;resourceName&gt;</code>
   * @param resourceTypeName the resource type name
   * @param resourceName the resource instance name
   * @return granted resource instance name
   */
  static String toResourcePermissionName(String resourceTypeName, String resourceName)
  {
    return new StringBuilder().append(RESOURCE_TYPE_DECL).append(resourceTypeName).append(DELIM).
                               append(RESOURCE_NAME_DECL).append(resourceName).toString();
  }

  public GrantedResourceTypeKey toResourceTypeKey()
  {
    // The resource name is dropped, so the type key matches every instance of the type.
    return new GrantedResourceTypeKey(_matcherClass, _resourceTypeName);
  }

  /**
   * Get the name of the resource type specified by this key.
   */
  public String getResourceTypeName()
  {
    return _resourceTypeName;
  }

  /**
   * Get the name of the resource instance specified by this key.
   */
  public String getResourceName()
  {
    return _resourceName;
  }
}
