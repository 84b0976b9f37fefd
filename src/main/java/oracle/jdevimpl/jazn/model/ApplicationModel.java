package oracle.jdevimpl.jazn.model;

import java.text.MessageFormat;
import java.util.ArrayList;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.resourcegrants.ResourceType;
import oracle.jdevimpl.jazn.resourcegrants.UserDefinedResourceType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

// ---   ApplicationModel   ----------------------------------------------------
/**
  * Adapter for the &lt;application&gt; element.
 */
public class ApplicationModel extends ElementAdapter
  {
  /**
   * Passes the application key order so that children created through this adapter, such as the
   * entitlements or policy containers, are placed in that order.
   */
  public ApplicationModel(AbstractModel model, JaznDataKeys keys,
                             Element appElement)
    {
    super(model, keys, keys._applicationKeyOrder, appElement);
    }
    
    
  public String getName()
    {
    return getChildText(_keys._applicationName);
    }  
    
    
  public void setName(String name)
    {
    setChildText(_keys._applicationName, name, true);
    }  
    
  
  /**
   * Tries candidate names until one is free. Suffix 0 is formatted as an empty string, so the
   * first candidate carries no number; after that the suffixes 1, 2, 3, ... are tried.
   */
  public String generateAppRoleName()
    {
    int appRoleNameSuffix = 0;
    while (true)
      {
      // The suffix is passed as a string rather than a number so that MessageFormat applies no
      // digit grouping; 1000 stays "1000", not "1,000".
      String name = MessageFormat.format(
        JaznBundle.get("APP_ROLE_NEW_NAME"),
        (appRoleNameSuffix==0) ? "" : Integer.toString(appRoleNameSuffix));
      if (isNameUnique(name))
        return name;
      appRoleNameSuffix++;
      }  
    }  
    
    
  /**
   * App role names share one namespace with local roles, users, entitlements and role categories.
   * A name is unique only if it matches none of them.
   */
  public boolean isNameUnique(String name)
    {
    if (ElementUtil.findGrandchildByText(_element,
        _keys._appRoles, _keys._appRole, _keys._appRoleName, name) != null)
      return false; // Name is not unique among appRoles
      
    if (ElementUtil.findGrandchildByText(_element,
        _keys._roles, _keys._role, _keys._roleName, name) != null)
      return false; // Name is not unique among local roles
      
    if (ElementUtil.findGrandchildByText(_element,
        _keys._users, _keys._user, _keys._userName, name) != null)
      return false; // Name is not unique among users
      
    if (ElementUtil.findGrandchildByText(_element,
        _keys._entitlements, _keys._entitlement, _keys._entitlementName,
        name) != null)
      return false; // Name is not unique among entitlements
      
    if (ElementUtil.findGrandchildByText(_element,
        _keys._roleCategories, _keys._roleCategory, _keys._roleCategoryName,
        name) != null)
      return false;
      
      
    return true; // Name is unique
    }    
    
    
  // ---   Entitlement methods   ---------------------------------------------
  public boolean hasEntitlement(String entitlementName)
    {
    return ElementUtil.findGrandchildByText(_element,
              _keys._entitlements, _keys._entitlement, 
              _keys._entitlementName,
              entitlementName) != null;
    }
    
    
  public EntitlementModel findEntitlement(String entitlementName)
    {
    Element entitlementElement = ElementUtil.findGrandchildByText(_element,
      _keys._entitlements, _keys._entitlement, _keys._entitlementName,
      entitlementName);
    if (entitlementElement != null)
      return new EntitlementModel(_model, _keys, entitlementElement);
    else
      return null;
    }  
    
    
  /**
   * Creates the entitlements container if it is missing, then appends a new entitlement to it.
   */
  public EntitlementModel addEntitlement()
    {
    Element entitlementElement = addGrandchild(
      _keys._entitlements,
      _keys._entitlement);
      
    // Create a new EntitlementModel for entitlementElement
    return new EntitlementModel(_model, _keys, entitlementElement);
    }      
    
    
  public Iterable<EntitlementModel> getEntitlements()
    {
    return new IterableAdapter<EntitlementModel>(
      _element,
      _keys._entitlements,
      _keys._entitlement)
      {
      @Override
      EntitlementModel adapt(Element element)
        {
        return new EntitlementModel(_model, _keys, element);
        }
      };
    }    
    
    
  /**
   * If no entitlement has this name, nothing is removed, and grant references to the name are left
   * alone.
   */
  public void deleteEntitlement(String entitlementName)
    {
    Element entitlementElement = ElementUtil.findGrandchildByText(_element,
      _keys._entitlements, _keys._entitlement, _keys._entitlementName,
      entitlementName);
    if (entitlementElement != null)
      {
      // Delete the entitlement element
      ElementUtil.removeElement(entitlementElement);
      
      // Delete any grant entitlement element that references the entitlement
      for (GrantModel grant : getGrants())
        grant.deleteEntitlementRef(entitlementName);
      }  
    }    
    
    
  /**
   * Grant references are renamed only when the entitlement itself is found.
   */
  public void renameEntitlement(String oldEntitlementName,
    String newEntitlementName)
    {
    Element entitlementElement = ElementUtil.findGrandchildByText(_element,
      _keys._entitlements, _keys._entitlement, _keys._entitlementName,
      oldEntitlementName);
    if (entitlementElement != null)
      {
      // Rename the entitlement
      ElementUtil.setChildText(_model, entitlementElement,
        _keys._entitlementName, _keys._entitlementKeyOrder,
        newEntitlementName, true);
        
      // Rename any grant entitlements that reference the entitlement
      for (GrantModel grant : getGrants())
        grant.renameEntitlementRef(oldEntitlementName, newEntitlementName);
      }   
    }
    
    
  /**
   * True as soon as any grant refers to the entitlement by this name.
   */
  public boolean entitlementHasGrants(String entitlementName)
    {
    for (GrantModel grant : getGrants())
      if (grant.hasEntitlementRef(entitlementName))
        return true;
    return false;
    }
    
    
  // ---   RoleCategory methods   --------------------------------------------
  public Iterable<RoleCategoryModel> getRoleCategories()
    {
    return new IterableAdapter<RoleCategoryModel>(
      _element,
      _keys._roleCategories,
      _keys._roleCategory)
      {
      @Override
      RoleCategoryModel adapt(Element element)
        {
        return new RoleCategoryModel(_model, _keys, element);
        }
      };
    }
    
    
  public RoleCategoryModel addRoleCategory()
    {
    Element roleCategoryElement = addGrandchild(
      _keys._roleCategories,
      _keys._roleCategory);
      
    // Create a new RoleCategoryModel for roleCategoryElement
    return new RoleCategoryModel(_model, _keys, roleCategoryElement);
    }  
    
    
  public RoleCategoryModel findRoleCategory(String roleCategoryName)
    {
    Element roleCategoryElement = ElementUtil.findGrandchildByText(_element,
      _keys._roleCategories, _keys._roleCategory, _keys._roleCategoryName,
      roleCategoryName);
    if (roleCategoryElement != null)
      return new RoleCategoryModel(_model, _keys, roleCategoryElement);
    else
      return null;
    }      
    
    
  /**
   * Removes the category, then clears it from every app role that names it.
   */
  public void deleteRoleCategory(String roleCategoryName)
    {
    // A null or empty name returns here, before equalsIgnoreCase below is called on it.
    if (!ModelUtil.hasLength(roleCategoryName))
      return;

    Element roleCategoryElement = ElementUtil.findGrandchildByText(_element,
      _keys._roleCategories, _keys._roleCategory, _keys._roleCategoryName,
      roleCategoryName);
    if (roleCategoryElement != null)
      {
      // Delete the role category element
      ElementUtil.removeElement(roleCategoryElement, true);
      }  
      
    // Clear any categoryName element in an appRole
    for (AppRoleModel appRole : getAppRoles())
      {
      // The match ignores case. App roles are cleared even when no category element with this name
      // exists.
      if (roleCategoryName.equalsIgnoreCase(appRole.getRoleCategory()))
        appRole.setRoleCategory(null);
      }  
    }
    
    
  // ---   AppRole methods   -------------------------------------------------  
  public Iterable<AppRoleModel> getAppRoles()
    {
    return new IterableAdapter<AppRoleModel>(
      _element,
      _keys._appRoles,
      _keys._appRole)
      {
      @Override
      AppRoleModel adapt(Element element)
        {
        return new AppRoleModel(_model, _keys, element);
        }
      };
    }
    
    
  public AppRoleModel findAppRole(String appRoleName)
    {
    Element appRoleElement = ElementUtil.findGrandchildByText(_element,
      _keys._appRoles, _keys._appRole, _keys._appRoleName, appRoleName);
    if (appRoleElement != null)
      return new AppRoleModel(_model, _keys, appRoleElement);
    else
      return null;
    }      
    
    
  /**
    * Determines if the appRole exists.
    * @param appRoleName appRole name
    * @return true if the appRole exists
    */
  public boolean hasAppRole(String appRoleName)
    {
    return ElementUtil.findGrandchildByText(_element,
      _keys._appRoles, _keys._appRole, _keys._appRoleName, appRoleName) != null;
    }      
    
    
  private static final String TEST_ALL_APPROLENAME   = "test-all";
  
  private static final String ANON_ROLE = "oracle.security.jps.internal." +
    "core.principals.JpsAnonymousRoleImpl";
  private static final String ANON_ROLE_NAME = "anonymous-role";
  
  private static final String JPS_CLASS_APPROLE = 
    "oracle.security.jps.service.policystore.ApplicationRole";
  
  
  /**
    * Generates a testAll AppRole if one does not already exist.
    * @return appRole
    */
  public AppRoleModel autoCreateTestAllAppRole()
    {
    return autoCreateAppRole(JPS_CLASS_APPROLE, TEST_ALL_APPROLENAME, TEST_ALL_APPROLENAME);
    }
  
  
  /**
    * Generates a new AppRole if one does not already exist.
    * @return appRole
    */
  public AppRoleModel autoCreateAppRole(String appRoleClass, String name, String displayName)
    {
    // An existing app role found by name is reused as is; its class and display name are not
    // changed. The anonymous member is still checked for on reuse, and hasMember keeps repeated
    // calls from adding it twice.
    AppRoleModel appRole = findAppRole(name);
    if (appRole == null)
      {
      appRole = addAppRole();
      
      appRole.setAppRoleClass(appRoleClass);
      appRole.setName(name);
      appRole.setDisplayName(displayName);
      }
      
    // Only the testAll approle gets the anonymous role as a member.
    if (ModelUtil.areEqual(name, TEST_ALL_APPROLENAME) &&
        ModelUtil.areEqual(appRoleClass, JPS_CLASS_APPROLE) &&
        !appRole.hasMember(ANON_ROLE, ANON_ROLE_NAME))
      appRole.addMember(ANON_ROLE, ANON_ROLE_NAME);
      
    return appRole;
    }  
    
    
    /**
    * Creates an AppRole
    * @return appRole
    */
  public AppRoleModel addAppRole()
    {
    Element appRoleElement = addGrandchild(_keys._appRoles, _keys._appRole);
    return new AppRoleModel(_model, _keys, appRoleElement);
    }
    
    
  /**
    * Deletes an AppRole along with any member and grant references
    * @param appRoleName AppRole name
    */
  public void deleteAppRole(String appRoleName)
    {
    // Member references are removed only where the member class is the application role class.
    // Grants whose principal list becomes empty are removed with the principal.
    Element appRoleElement = ElementUtil.findGrandchildByText(_element,
      _keys._appRoles, _keys._appRole, _keys._appRoleName, appRoleName);
    ElementUtil.removeElement(appRoleElement, true);
      
    // Clear any appRole references in other appRoles
    for (AppRoleModel appRole : getAppRoles())
      appRole.removeMember(JPS_CLASS_APPROLE, appRoleName);
    
    // Clear any appRole references in grants; a grant whose principal
    // list becomes empty is removed entirely.
    
    // Make a list of all <principal> elements for the AppRole to be deleted.
    // We can't remove it right away since we get an iterator for the children.
    ArrayList<Element> deletePrincipals = new ArrayList<Element>();
    
    // A principal matches only when both its name and its class match exactly.
    for (GrantModel grant : getGrants())
      {
      GranteeModel grantee = grant.getGrantee();
      if (grantee != null)
        {
        for (PrincipalModel principal : grantee.getPrincipals())
          {
          if (ModelUtil.areEqual(principal.getPrincipalName(), appRoleName) &&
             ModelUtil.areEqual(principal.getPrincipalClass(), 
             JPS_CLASS_APPROLE))
            // Add the principal to the list of elements to delete.
            deletePrincipals.add(principal.getElement());
          }
        }  
      }
      
      // Now remove the list of principals individually and while we're at it, remove
      // grant elements from the &lt;policy&gt; element if they are empty.
      ArrayList<Element> deleteGrants = new ArrayList<Element>();
      for (Element element : deletePrincipals)
        {
        Node parent = element.getParentNode();
        // getFirstChild sees any node, including whitespace text. A grantee that still holds such
        // a node is not treated as empty, and its grant is kept.
        if (parent != null)
            {
            // remove this particular principal element
            parent.removeChild(element);
            // if there are no more principal elements...
            if (parent.getFirstChild() == null)
                {
                // this is within a grantee XML element
                // get it's parent so we can access the grant XML element
                Element grantee = (Element) parent.getParentNode();
                // The code assumes the principal list sits inside a grantee, and the grantee
                // inside a grant.
                Element grant = (Element) grantee.getParentNode();
                // add this grant to the list of grants to delete
                deleteGrants.add(grant);
                }
            }
        } 
        
        // Each grant is listed at most once, because its principal list empties only on its last
        // removal.
        for (Element grant : deleteGrants)
            {
            Node jaznPolicy = grant.getParentNode();
            jaznPolicy.removeChild(grant);
            }

    }  
    
    
  // ---   Rename methods   --------------------------------------------------  
  /**
    * Renames a role category.
    * @param oldRoleCategoryName old role category name
    * @param newRoleCategoryName new role category name
    */  
  public void renameRoleCategory(String oldRoleCategoryName,
    String newRoleCategoryName)
    {
    // Returns when either name is empty or the names are identical, so a rename to the same name
    // changes nothing.
    if (!ModelUtil.hasLength(oldRoleCategoryName) ||
        !ModelUtil.hasLength(newRoleCategoryName) ||
        oldRoleCategoryName.equals(newRoleCategoryName))
      return;
      
    // Rename role category
    for (RoleCategoryModel roleCategory : getRoleCategories())
      {
      // Every category whose name matches, ignoring case, is renamed.
      if (roleCategory.getName().equalsIgnoreCase(oldRoleCategoryName))
        roleCategory.setName(newRoleCategoryName);
      }  
      
    // Rename categoryName in any approle elements
    for (AppRoleModel appRole : getAppRoles())
      {
      if (oldRoleCategoryName.equalsIgnoreCase(appRole.getRoleCategory()))
        appRole.setRoleCategory(newRoleCategoryName);
      }  
    }  
    
  
  /**
    * Renames an appRole.
    * @param oldAppRoleName old approle name
    * @param newAppRoleName new approle name
    */
  public void renameAppRole(String oldAppRoleName, String newAppRoleName)
    {
    // Rename any member appRole references in other appRoles,
    // filtered by the appRole class
    for (AppRoleModel appRole : getAppRoles())
      {
      // Change any references to the old appRole to the new appRole
      for (AppRoleMemberModel member : appRole.getMembers())
        {
        // Member name and class are compared ignoring case, while the grant principals below are
        // compared with ModelUtil.areEqual.
        if (member.getName().equalsIgnoreCase(oldAppRoleName) && 
            member.getMemberClass().equalsIgnoreCase(
            JPS_CLASS_APPROLE))
          member.setName(newAppRoleName);
        }  
      
      // Rename appRole
      if (appRole.getName().equalsIgnoreCase(oldAppRoleName))
        appRole.setName(newAppRoleName);
      }  
   
    // Rename appRoles in grants
    for (GrantModel grant : getGrants())
      {
      // Rename principals
      GranteeModel grantee = grant.getGrantee();
      if (grantee != null)
        {
        for (PrincipalModel principal : grantee.getPrincipals())
          {
          // Only principals of the application role class are renamed. Other principals with the
          // same name keep it.
          if (ModelUtil.areEqual(principal.getPrincipalName(),
              oldAppRoleName) &&
              ModelUtil.areEqual(principal.getPrincipalClass(), 
              JPS_CLASS_APPROLE))
            principal.setPrincipalName(newAppRoleName);
            }
          }
      }
    }    
  
  
  // ---   Resource instance methods   ---------------------------------------
  public ResourceInstanceModel addResourceInstance()
    {
    // Add resourceInstance
    Element resourceInstanceElement = addGrandchild(
      _keys._resourceInstances,
      _keys._resourceInstance);
      
    return new ResourceInstanceModel(_model, _keys, resourceInstanceElement);
    }  
    
    
  /**
   * Removes every instance matching the key, then the matching member resources in entitlements,
   * then the permissions in the policy. If there is no policy element, the permission step is
   * skipped.
   */
  public void deleteResourceInstance(GrantedResourceKey resourceKey)
    {
    // Delete instance
    for (ResourceInstanceModel ri : getResourceInstances())
      {
      if (resourceKey.matchesResourceInstance(ri))
        ElementUtil.removeElement(ri.getElement(), true);
      }
      
    // Delete instance references from entitlements
    for (EntitlementModel entitlement : getEntitlements())
      {
      if (entitlement.hasMemberResource(resourceKey.getResourceTypeName(),
          resourceKey.getResourceName()))
        entitlement.deleteMemberResource(resourceKey.getResourceTypeName(), 
          resourceKey.getResourceName());
      }  
      
    // Delete instance references from permissions
    JaznPolicyModel jaznPolicy = getJaznPolicy();
    if (jaznPolicy != null)
      jaznPolicy.deletePermissions(resourceKey);
    }  
    
    
  public Iterable<ResourceInstanceModel> getResourceInstances()
    {
    return new IterableAdapter<ResourceInstanceModel>(
      _element,
      _keys._resourceInstances,
      _keys._resourceInstance)
      {
      @Override
      ResourceInstanceModel adapt(Element element)
        {
        return new ResourceInstanceModel(_model, _keys, element);
        }
      };
    }    
    
    
  /**
   * User-defined resource types and null arguments are skipped. An instance already present with
   * the same name and type is left unchanged.
   */
  public void autoCreateResourceInstance(ResourceType rt, ResourceInstance ri)
    {
    if (rt == null || (rt instanceof UserDefinedResourceType) || (ri == null))
      return;
      
    // Find existing resourceInstance
    String typeName = rt.getName();
    String resourceName = ri.getResourceName();
    for (ResourceInstanceModel rim : getResourceInstances())
      {
      if (ModelUtil.areEqual(rim.getName(), resourceName) &&
          ModelUtil.areEqual(rim.getTypeNameRef(), typeName))
        return;
      }  
      
    // Create the new type
    autoCreateResourceType(rt);
      
    // Create the new resource instance
    ResourceInstanceModel newInstance = addResourceInstance();
    // The instance refers to its type by name. The type is created just above if it is missing, so
    // the reference has a target.
    newInstance.setName(resourceName);
    newInstance.setTypeNameRef(typeName);
    newInstance.setDisplayName(ri.getDisplayName());
    newInstance.setDescription(ri.getDescription());
    }  
    
    
  /**
   * Does nothing for user-defined types or for a type name that already exists. Otherwise it
   * copies the type's name, display name, description, matcher class, action delimiter and
   * actions.
   */
  public void autoCreateResourceType(ResourceType rt)
    {
    if (rt == null || (rt instanceof UserDefinedResourceType))
      return;
      
    // See if the type already exists  
    String typeName = rt.getName();
    if (findResourceType(typeName) != null)
      return;
      
    // Create the new type
    ResourceTypeModel newType = addResourceType();

    newType.setName(typeName);
    newType.setDisplayName(rt.getDisplayName());
    newType.setDescription(rt.getDescription());
    newType.setMatcherClass(rt.getMatcherClass());
    newType.setActionsDelimiter(rt.getActionsDelimiter());
    newType.setActions(rt.getActions());
    }  
    
    
  // ---   ResourceType methods   --------------------------------------------
  public ResourceTypeModel addResourceType()
    {   
    // Add resource type
    Element resourceTypeElement = addGrandchild(
      _keys._resourceTypes,
      _keys._resourceType);
    return new ResourceTypeModel(_model, _keys, resourceTypeElement);
    }  
    
    
  public ResourceTypeModel findResourceType(String name)
    {   
    Element resourceTypeElement = ElementUtil.findGrandchildByText(_element,
      _keys._resourceTypes, _keys._resourceType, _keys._resourceTypeName,
      name);
    if (resourceTypeElement != null)
      return new ResourceTypeModel(_model, _keys, resourceTypeElement);
    else
      return null;
    }  
    
    
  public Iterable<ResourceTypeModel> getResourceTypes()
    {
    return new IterableAdapter<ResourceTypeModel>(
      _element,
      _keys._resourceTypes,
      _keys._resourceType)
      {
      @Override
      ResourceTypeModel adapt(Element element)
        {
        return new ResourceTypeModel(_model, _keys, element);
        }
      };
    }    
    
    
  // ---   JAZN Policy methods   ---------------------------------------------
  public JaznPolicyModel getJaznPolicy()
    {
    // Returns null when the application has no policy element; the policy is not created here.
    Element jaznPolicyElement = getChild(_keys._jaznPolicy);
    if (jaznPolicyElement != null)
      return new JaznPolicyModel(_model, _keys, jaznPolicyElement);
    else
      return null;
    }  
    
    
  public JaznPolicyModel getOrCreateJaznPolicy()
    {
    Element jaznPolicyElement = getOrCreateChild(_keys._jaznPolicy);
    return new JaznPolicyModel(_model, _keys, jaznPolicyElement); 
    }
    
    
  // ---   Grant methods   ---------------------------------------------------
  public Iterable<GrantModel> getGrants()
    {
    // Grants are the grant children of the policy element.
    return new IterableAdapter<GrantModel>(
      _element,
      _keys._jaznPolicy,
      _keys._grant)
      {
      @Override
      GrantModel adapt(Element element)
        {
        return new GrantModel(_model, _keys, element);
        }
      };
    }  
    
    
  /**
   * Creates the policy element if it is missing, then appends the grant to it.
   */
  public GrantModel addGrant()
    {
    Element grantElement = addGrandchild(
      _keys._jaznPolicy,
      _keys._grant);
      
    // Create a new GrantModel for grantElement
    return new GrantModel(_model, _keys, grantElement);
    }  
  }
