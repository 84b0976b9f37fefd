/*
 * Supplies the XML keys for the elements of a jazn-data document in one namespace, and the order
 * of child elements under each parent element. Each public ElementKey field holds only a tag name
 * until its first getKey call, which builds the XmlKey through JaznDataXmlKeys.createXmlKey with
 * this instance's namespace and caches it. Each KeyOrder field lists ElementKeys and, on its first
 * getOrder call, turns them into an XmlKey array by calling getKey on each entry, which also
 * builds any key not yet built. The namespace is read only inside those lazy calls, so nothing is
 * built while the object is still being constructed.
 */
package oracle.jdevimpl.jazn;

import oracle.bali.xml.metadata.XmlKey;

public class JaznDataKeys {

  /**
   * Namespace for every XmlKey made by this instance. It is still null while the field
   * initializers below run, because Java runs instance initializers before the constructor body
   * that assigns it.
   */
  private final String _namespace;
    
  /**
   * Field initializers have already created every ElementKey and KeyOrder by the time this
   * assignment runs. That is why the keys must stay lazy: building an XmlKey inside an initializer
   * would see a null namespace.
   */
  public JaznDataKeys(String namespace) {
    _namespace = namespace;
  }
  
  public String getNamespace() {
    return _namespace;
  }
  
  /** Gets the key of the element with the given tag name, created lazily. */
  private ElementKey elementKey(final String name) {
    // The anonymous key captures only the name. The namespace is read from the enclosing instance
    // at the first getKey call, after construction has finished.
    return new ElementKey() {
        // Stays null until the first getKey call. After that, every call returns this same XmlKey
        // instance.
        XmlKey _key;
          
        public XmlKey getKey() {
          if (_key == null) {
            _key = JaznDataXmlKeys.createXmlKey(_namespace, name);
          }
          
          return _key;
        }
      };
  }
    
  /**
   * Gets the key of the element as if it appears at a child of
   * another element in the hierarchy. The last value in the
   * supplied array is the child's name, and the first value
   * is the root element in the extended node tree.
   */
  private ElementKey elementKey(final String[] names) {
     // Same lazy scheme as the single-name overload, but the whole path array goes to
     // createXmlKey. The array is captured by reference, not copied, and is read only at the first
     // getKey call.
     return new ElementKey() {
         XmlKey _key;
         
         public XmlKey getKey() {
           if (_key == null) {
             _key = JaznDataXmlKeys.createXmlKey(_namespace, names);
           }
           
           return _key;
         }
       };
   }    
  
  /**
   * An inner, non-static class, so each key is tied to the JaznDataKeys instance whose namespace
   * it uses.
   */
  public abstract class ElementKey {
    public abstract XmlKey getKey();
  }

  /**
   * The position in childKeys sets the position in the result. For example, {_realmName, _users,
   * _roles} yields a three-entry XmlKey array in that same order.
   */
  private KeyOrder keyOrder(final ElementKey[] childKeys) {
    return new KeyOrder() {
      // Built once on the first getOrder call. Later calls return the same array object, so
      // changes a caller makes to its entries are seen by every other caller.
      XmlKey[] _keyOrder;
      
      public XmlKey[] getOrder() {
        if (_keyOrder == null) {
          _keyOrder = createOrder();
        }
        
        return _keyOrder;
      }

      // An empty childKeys gives a zero-length array. A null entry throws NullPointerException
      // here, at the first getOrder call, not when the order is declared.
      private XmlKey[] createOrder() {
        int count = childKeys.length;
        XmlKey[] xmlKeys = new XmlKey[count];
        
        for (int i=0; i < count; i++) {
          // Calling getKey here forces each child key's XmlKey to be built if nothing has built it
          // yet.
          xmlKeys[i] = childKeys[i].getKey();
        }
        
        return xmlKeys;
      }
    };
  }

  /**
   * An ordered list of XmlKeys for the children of one element, built on first request.
   */
  public abstract class KeyOrder {
    public abstract XmlKey[] getOrder();
  }

// ELEMENT KEYS
  
  public final ElementKey _jaznData = elementKey("jazn-data");
  /**
   * Element keys are given either as literal tag names, like this one, or as tag constants from
   * JaznDataXmlKeys. Each field stores only the name until its getKey call.
   */
  public final ElementKey _jaznRealm = elementKey("jazn-realm");
  public final ElementKey _realm = elementKey("realm");
  /**
   * From here on, tag names come from JaznDataXmlKeys constants, whose values are defined there.
   */
  public final ElementKey _realmName = elementKey(JaznDataXmlKeys.REALM_NAME);
  public final ElementKey _users = elementKey("users");
  public final ElementKey _user = elementKey("user");
  public final ElementKey _userName = elementKey(JaznDataXmlKeys.USER_NAME);
  public final ElementKey _userGuid = elementKey(JaznDataXmlKeys.USER_GUID);
  public final ElementKey _userCredentials = elementKey(JaznDataXmlKeys.USER_CREDENTIALS);
  public final ElementKey _userDisplayName = elementKey(JaznDataXmlKeys.USER_DISPLAY_NAME);
  public final ElementKey _userDescription = elementKey(JaznDataXmlKeys.USER_DESCRIPTION);
  public final ElementKey _roles = elementKey("roles");
  public final ElementKey _role = elementKey("role");
  public final ElementKey _roleName = elementKey(JaznDataXmlKeys.ROLE_NAME);
  public final ElementKey _roleDisplayName = elementKey(JaznDataXmlKeys.ROLE_DISPLAY_NAME);
  public final ElementKey _roleDescription = elementKey(JaznDataXmlKeys.ROLE_DESCRIPTION);
  public final ElementKey _roleMembers = elementKey(JaznDataXmlKeys.ROLE_MEMBERS);
  public final ElementKey _roleMember = elementKey(JaznDataXmlKeys.ROLE_MEMBER);
  public final ElementKey _roleMemberType = elementKey(JaznDataXmlKeys.ROLE_MEMBER_TYPE);
  public final ElementKey _roleMemberName = elementKey(JaznDataXmlKeys.ROLE_MEMBER_NAME);
  public final ElementKey _policyStore = elementKey("policy-store");
  public final ElementKey _applications = elementKey("applications");
  public final ElementKey _application = elementKey("application");
  public final ElementKey _applicationName = elementKey(JaznDataXmlKeys.APPLICATION_NAME);
  public final ElementKey _appRoles = elementKey("app-roles");
  public final ElementKey _appRole = elementKey("app-role");
  public final ElementKey _appRoleName = elementKey(JaznDataXmlKeys.APP_ROLE_NAME);
  public final ElementKey _appRoleDisplayName = elementKey(JaznDataXmlKeys.APP_ROLE_DISPLAY_NAME);
  public final ElementKey _appRoleClass = elementKey(JaznDataXmlKeys.APP_ROLE_CLASS);
  public final ElementKey _appRoleExtendedAttributes = elementKey(JaznDataXmlKeys.APP_ROLE_EXTENDED_ATTRIBUTES);
  public final ElementKey _appRoleMembers = elementKey(JaznDataXmlKeys.APP_ROLE_MEMBERS);
  public final ElementKey _appRoleMember = elementKey(JaznDataXmlKeys.APP_ROLE_MEMBER);
  public final ElementKey _appRoleMemberName = elementKey(JaznDataXmlKeys.APP_ROLE_MEMBER_NAME);
  public final ElementKey _appRoleMemberClass = elementKey(JaznDataXmlKeys.APP_ROLE_MEMBER_CLASS);
  public final ElementKey _extendedAttribute = elementKey(JaznDataXmlKeys.EXTENDED_ATTRIBUTE);
  public final ElementKey _extendedAttributeName = elementKey(JaznDataXmlKeys.EXTENDED_ATTRIBUTE_NAME);
  public final ElementKey _extendedAttributeValues = elementKey(JaznDataXmlKeys.EXTENDED_ATTRIBUTE_VALUES);
  public final ElementKey _extendedAttributeValue = elementKey(JaznDataXmlKeys.EXTENDED_ATTRIBUTE_VALUE);
  public final ElementKey _entitlements = elementKey(JaznDataXmlKeys.ENTITLEMENTS);
  public final ElementKey _entitlement = elementKey(JaznDataXmlKeys.ENTITLEMENT);
  public final ElementKey _entitlementName = elementKey(JaznDataXmlKeys.ENTITLEMENT_NAME);
  public final ElementKey _entitlementDisplayName = elementKey(JaznDataXmlKeys.ENTITLEMENT_DISPLAY_NAME);
  public final ElementKey _entitlementDescription = elementKey(JaznDataXmlKeys.ENTITLEMENT_DESCRIPTION);
  public final ElementKey _entitlementMemberResources = elementKey(JaznDataXmlKeys.ENTITLEMENT_MEMBER_RESOURCES);
  public final ElementKey _memberResource = elementKey(JaznDataXmlKeys.MEMBER_RESOURCE);
  public final ElementKey _memberResourceResourceName = elementKey(JaznDataXmlKeys.MEMBER_RESOURCE_RESOURCE_NAME);
  public final ElementKey _memberResourceTypeNameRef = elementKey(JaznDataXmlKeys.MEMBER_RESOURCE_TYPE_NAME_REF);
  public final ElementKey _memberResourceDisplayName = elementKey(JaznDataXmlKeys.MEMBER_RESOURCE_DISPLAY_NAME);
  public final ElementKey _memberResourceActions = elementKey(JaznDataXmlKeys.MEMBER_RESOURCE_ACTIONS);
  public final ElementKey _roleCategories = elementKey(JaznDataXmlKeys.ROLE_CATEGORIES);
  public final ElementKey _roleCategory = elementKey(JaznDataXmlKeys.ROLE_CATEGORY);
  public final ElementKey _roleCategoryName = elementKey(JaznDataXmlKeys.ROLE_CATEGORY_NAME);
  public final ElementKey _roleCategoryDisplayName = elementKey(JaznDataXmlKeys.ROLE_CATEGORY_DISPLAY_NAME);
  public final ElementKey _roleCategoryDescription = elementKey(JaznDataXmlKeys.ROLE_CATEGORY_DESCRIPTION);
  public final ElementKey _roleCategoryMembers = elementKey(JaznDataXmlKeys.ROLE_CATEGORY_MEMBERS);
  public final ElementKey _roleCategoryMembersRoleNameRef = elementKey(JaznDataXmlKeys.ROLE_CATEGORY_MEMBERS_ROLE_NAME_REF);
  public final ElementKey _resourceInstances = elementKey(JaznDataXmlKeys.RESOURCE_INSTANCES);
  public final ElementKey _resourceInstance = elementKey(JaznDataXmlKeys.RESOURCE_INSTANCE);
  public final ElementKey _resourceInstanceName = elementKey(JaznDataXmlKeys.RESOURCE_INSTANCE_NAME);
  public final ElementKey _resourceInstanceDisplayName = elementKey(JaznDataXmlKeys.RESOURCE_INSTANCE_DISPLAY_NAME);
  public final ElementKey _resourceInstanceDescription = elementKey(JaznDataXmlKeys.RESOURCE_INSTANCE_DESCRIPTION);
  public final ElementKey _resourceInstanceTypeNameRef = elementKey(JaznDataXmlKeys.RESOURCE_INSTANCE_TYPE_NAME_REF);
  public final ElementKey _resourceTypes = elementKey(JaznDataXmlKeys.RESOURCE_TYPES);
  public final ElementKey _resourceType = elementKey(JaznDataXmlKeys.RESOURCE_TYPE);
  public final ElementKey _resourceTypeName = elementKey(JaznDataXmlKeys.RESOURCE_TYPE_NAME);
  public final ElementKey _resourceTypeDisplayName = elementKey(JaznDataXmlKeys.RESOURCE_TYPE_DISPLAY_NAME);
  public final ElementKey _resourceTypeDescription = elementKey(JaznDataXmlKeys.RESOURCE_TYPE_DESCRIPTION);
  public final ElementKey _resourceTypeMatcherClass = elementKey(JaznDataXmlKeys.RESOURCE_TYPE_MATCHER_CLASS);
  public final ElementKey _resourceTypeActionsDelimiter = elementKey(JaznDataXmlKeys.RESOURCE_TYPE_ACTIONS_DELIMITER);
  public final ElementKey _resourceTypeActions = elementKey(JaznDataXmlKeys.RESOURCE_TYPE_ACTIONS);
  public final ElementKey _adminPolicy = elementKey(JaznDataXmlKeys.ADMIN_POLICY);
  public final ElementKey _policies = elementKey(JaznDataXmlKeys.POLICIES);
  public final ElementKey _policyDomains = elementKey(JaznDataXmlKeys.POLICY_DOMAINS);
  public final ElementKey _jaznPolicy = elementKey(JaznDataXmlKeys.JAZN_POLICY);
  public final ElementKey _grant = elementKey(JaznDataXmlKeys.GRANT);
  public final ElementKey _grantee = elementKey(JaznDataXmlKeys.GRANTEE);
  public final ElementKey _granteeDisplayName = elementKey(JaznDataXmlKeys.GRANTEE_DISPLAY_NAME);
  public final ElementKey _principals = elementKey(JaznDataXmlKeys.PRINCIPALS);
  public final ElementKey _principal = elementKey(JaznDataXmlKeys.PRINCIPAL);
  public final ElementKey _principalClass = elementKey(JaznDataXmlKeys.PRINCIPAL_CLASS);
  public final ElementKey _principalName = elementKey(JaznDataXmlKeys.PRINCIPAL_NAME);
  public final ElementKey _principalType = elementKey(JaznDataXmlKeys.PRINCIPAL_TYPE);
  public final ElementKey _principalRealmName = elementKey(JaznDataXmlKeys.PRINCIPAL_REALM_NAME);
  public final ElementKey _permissions = elementKey(JaznDataXmlKeys.PERMISSIONS);
  public final ElementKey _permission = elementKey(JaznDataXmlKeys.PERMISSION);
  public final ElementKey _permissionClass = elementKey(JaznDataXmlKeys.PERMISSION_CLASS);
  public final ElementKey _permissionName = elementKey(JaznDataXmlKeys.PERMISSION_NAME);
  public final ElementKey _permissionActions = elementKey(JaznDataXmlKeys.PERMISSION_ACTIONS);
  public final ElementKey _permissionDisplayName = elementKey(JaznDataXmlKeys.PERMISSION_DISPLAY_NAME);
  public final ElementKey _permissionDescription = elementKey(JaznDataXmlKeys.PERMISSION_DESCRIPTION);
  public final ElementKey _entitlementRefs = elementKey(JaznDataXmlKeys.ENTITLEMENT_REFS);
  public final ElementKey _entitlementRef = elementKey(JaznDataXmlKeys.ENTITLEMENT_REF);
  public final ElementKey _entitlementRefName = elementKey(JaznDataXmlKeys.ENTITLEMENT_REF_NAME);

  /**
   * Policy, role and class-list elements that the key orders below place inside jazn-data,
   * policy-store and role entries.
   */
  public final ElementKey _systemJaznPolicy = elementKey(JaznDataXmlKeys.SYSTEM_JAZN_POLICY);
  public final ElementKey _nonAppJaznPolicy = elementKey(JaznDataXmlKeys.NON_APP_JAZN_POLICY);
  public final ElementKey _roleGuid = elementKey(JaznDataXmlKeys.ROLE_GUID);

  public final ElementKey _jaznPermissionClasses = elementKey(JaznDataXmlKeys.JAZN_PERMISSION_CLASSES);
  public final ElementKey _jaznPrincipalClasses = elementKey(JaznDataXmlKeys.JAZN_PRINCIPAL_CLASSES);
  public final ElementKey _applicationDescription = elementKey(JaznDataXmlKeys.APPLICATION_DESCRIPTION);
  public final ElementKey _jaccRepository = elementKey(JaznDataXmlKeys.JACC_REPOSITORY);
  public final ElementKey _appRoleDescription = elementKey(JaznDataXmlKeys.APP_ROLE_DESCRIPTION);

  /**
   * These three appear in _appRoleKeyOrder between the description and the extended attributes.
   */
  public final ElementKey _appRoleGuid = elementKey(JaznDataXmlKeys.APP_ROLE_GUID);
  public final ElementKey _appRoleUniquename = elementKey(JaznDataXmlKeys.APP_ROLE_UNIQUENAME);
  public final ElementKey _appRoleInheritedAppRoles = elementKey(JaznDataXmlKeys.APP_ROLE_INHERITEDAPPROLES);

  /**
   * In _appRoleMemberKeyOrder these follow the member name and class.
   */
  public final ElementKey _appRoleMemberUniquename = elementKey(JaznDataXmlKeys.APP_ROLE_MEMBER_UNIQUENAME);
  public final ElementKey _appRoleMemberGuid = elementKey(JaznDataXmlKeys.APP_ROLE_MEMBER_GUID);

  /**
   * The grant description leads _grantKeyOrder, and codesource follows principals in
   * _granteeKeyOrder.
   */
  public final ElementKey _grantDescription = elementKey(JaznDataXmlKeys.GRANT_DESCRIPTION);
  public final ElementKey _codesource = elementKey(JaznDataXmlKeys.CODESOURCE);
  public final ElementKey _codesourceUrl = elementKey(JaznDataXmlKeys.CODESOURCE_URL);
  public final ElementKey _principalUniquename = elementKey(JaznDataXmlKeys.PRINCIPAL_UNIQUENAME);
  public final ElementKey _principalGuid = elementKey(JaznDataXmlKeys.PRINCIPAL_GUID);

  
// KEY ORDERINGS
  
  public final KeyOrder _jaznDataKeyOrder = keyOrder(new ElementKey[] {
    _jaznRealm, _policyStore, _systemJaznPolicy });

  /**
   * Realm children: name, then users, then roles. Every order must be declared below the
   * ElementKey fields it lists, because Java rejects a forward reference by simple name inside a
   * field initializer.
   */
  public final KeyOrder _realmKeyOrder = keyOrder(new ElementKey[] {
    _realmName, _users, _roles });

  /**
   * Display name and description come before guid and credentials here, although the key fields
   * themselves are declared in a different order.
   */
  public final KeyOrder _userKeyOrder = keyOrder(new ElementKey[] {
    _userName, _userDisplayName, _userDescription, _userGuid, _userCredentials });
  
  /**
   * Role children place the guid after the description and before the members.
   */
  public final KeyOrder _roleKeyOrder = keyOrder(new ElementKey[] {
    _roleName, _roleDisplayName, _roleDescription, _roleGuid,  _roleMembers });
  
  public final KeyOrder _roleMemberKeyOrder = keyOrder(new ElementKey[] {
    _roleMemberType, _roleMemberName });

  /**
   * Policy-store children: the permission and principal class lists come first, then applications,
   * then the non-application policy.
   */
  public final KeyOrder _policyStoreKeyOrder = keyOrder(new ElementKey[] {
    _jaznPermissionClasses
    , _jaznPrincipalClasses
    , _applications, _nonAppJaznPolicy });
  

  /**
   * Twelve application children, from name and description through roles, resources, entitlements
   * and policies, ending with the JACC repository.
   */
  public final KeyOrder _applicationKeyOrder = keyOrder(new ElementKey[] {
    _applicationName
    , _applicationDescription
    , _appRoles, _roleCategories
    , _resourceTypes
    , _resourceInstances
    , _entitlements
    , _adminPolicy
    , _policies
    , _policyDomains
    , _jaznPolicy
    , _jaccRepository });
  
  /**
   * Nine app-role children. The class comes right after the name, before the display name.
   */
  public final KeyOrder _appRoleKeyOrder = keyOrder(new ElementKey[] {
    _appRoleName, _appRoleClass, _appRoleDisplayName
    , _appRoleDescription
    , _appRoleGuid
    , _appRoleUniquename
    , _appRoleExtendedAttributes
    , _appRoleInheritedAppRoles
    , _appRoleMembers });

  public final KeyOrder _extendedAttributeKeyOrder = keyOrder(new ElementKey[] {
    _extendedAttributeName, _extendedAttributeValues });
    
  /**
   * App-role member children: name, class, uniquename, guid.
   */
  public final KeyOrder _appRoleMemberKeyOrder = keyOrder(new ElementKey[] {
    _appRoleMemberName, _appRoleMemberClass
    , _appRoleMemberUniquename
    , _appRoleMemberGuid });
  
  /**
   * Entitlement children end with the member resources list.
   */
  public final KeyOrder _entitlementKeyOrder = keyOrder(new ElementKey[] {
    _entitlementName, _entitlementDisplayName, _entitlementDescription
    , _entitlementMemberResources });
  
  /**
   * Member resource children: resource name, type reference, display name, actions.
   */
  public final KeyOrder _memberResourceKeyOrder = keyOrder(new ElementKey[] {
    _memberResourceResourceName, _memberResourceTypeNameRef, _memberResourceDisplayName
    , _memberResourceActions });
  
  public final KeyOrder _roleCategoryKeyOrder = keyOrder(new ElementKey[] {
    _roleCategoryName, _roleCategoryDisplayName, _roleCategoryDescription
    , _roleCategoryMembers });
  
  /**
   * Grant children: description, grantee, permissions, entitlement references.
   */
  public final KeyOrder _grantKeyOrder = keyOrder(new ElementKey[] {
    _grantDescription
    , _grantee, _permissions, _entitlementRefs });
  
  public final KeyOrder _resourceInstanceKeyOrder = keyOrder(new ElementKey[] {
    _resourceInstanceName, _resourceInstanceDisplayName, _resourceInstanceDescription
    , _resourceInstanceTypeNameRef });
  
  /**
   * Resource type children end with the matcher class, the actions delimiter and then the actions.
   */
  public final KeyOrder _resourceTypeKeyOrder = keyOrder(new ElementKey[] {
    _resourceTypeName, _resourceTypeDisplayName, _resourceTypeDescription
    , _resourceTypeMatcherClass
    , _resourceTypeActionsDelimiter
    , _resourceTypeActions });
  
  public final KeyOrder _granteeKeyOrder = keyOrder(new ElementKey[] {
    _principals, _codesource });
  
  /**
   * Principal lists the name before the class, whereas _permissionKeyOrder below lists the class
   * before the name.
   */
  public final KeyOrder _principalKeyOrder = keyOrder(new ElementKey[] {
    _principalName, _principalClass, _principalUniquename, _principalGuid });
  
  public final KeyOrder _permissionKeyOrder = keyOrder(new ElementKey[] {
    _permissionClass, _permissionName, _permissionActions, _permissionDisplayName
    , _permissionDescription });

  /**
   * A single-entry order, which yields a one-element XmlKey array.
   */
  public final KeyOrder _entitlementRefKeyOrder = keyOrder(new ElementKey[] {
    _entitlementRefName });
}
