package oracle.jdevimpl.jazn.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A flat-editor model on a single grant element in the config file.
 */
public class GrantModel extends ElementAdapter
{
  public GrantModel(AbstractModel model, JaznDataKeys keys, Element element)
  {
    super(model, keys, keys._grantKeyOrder, element);
  }

  /**
   * Get the grantee of this grant.
   * @return The grantee of this grant or null if unassigned.
   */
  public GranteeModel getGrantee()
  {
    // null means the grant has no grantee element yet; nothing is created.
    Element grantee = getChild(_keys._grantee);
    if (grantee != null)
      return new GranteeModel(_model, _keys, grantee);
    return null;
  }

  /**
   * Get the grantee of this grant.
   * @return The non-null grantee of this grant. Creates the grantee if it
   * doesn't already exist.
   */
  public GranteeModel getOrCreateGrantee()
  {
    Element grantee = getOrCreateChild(_keys._grantee);
    return new GranteeModel(_model, _keys, grantee);
  }

  /**
   * Return true if the grantee of this grant has a principal with the
   * specified name.
   * @param principalName The specified principal name.
   * @return the boolean
   */
  public boolean hasPrincipal(String principalName)
  {
    // Principal names are compared with case-sensitive equals, unlike entitlement refs, which
    // ignore case.
    Element grantee = ElementUtil.getChild(_element, _keys._grantee);
    if (grantee != null)
    {
      for (Element principal : ElementUtil.getGrandchildren(grantee, _keys._principals, _keys._principal))
      {
        if (ElementUtil.getChildText(principal, _keys._principalName).equals(principalName))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Get the list of permission elements for this grant.
   * @return The permission elements.
   */
  ArrayList<Element> getPermissionElements()
  {
    // A new list is returned each time, so callers may change it without touching the DOM.
    Element permissions = getChild(_keys._permissions);
    if (permissions != null)
      return ElementUtil.getChildList(permissions, _keys._permission);
    else
      return new ArrayList<Element>(0);
  }

  /**
   * Return true if this grant has at least one permission.
   * @return the boolean
   */
  public boolean hasPermissions()
  {
    return hasGrandchildren(_keys._permissions, _keys._permission);
  }

  /**
   * Get an Iterable over the permissions of this grant.
   * @return A non-null iterable over the permissions in this grant.
   */
  public Iterable<PermissionModel> getPermissions()
  {
    return new IterableAdapter<PermissionModel>(_element, _keys._permissions, _keys._permission)
    {
      @Override
      PermissionModel adapt(Element element)
      {
        return new PermissionModel(_model, _keys, element);
      }
    };
  }

  /**
   * Delete the specified permission. Does nothing if the index is invalid.
   * @param index The index of the specified permission.
   */
  public void deletePermission(int index)
  {
    // index counts only permission elements, in document order. A negative or too-large index
    // leaves the grant unchanged.
    int i = 0;
    for (Element element : ElementUtil.getGrandchildren(_element, _keys._permissions, _keys._permission))
    {
      if (i != index)
        i++;
      else
      {
        // The element is removed directly, so an emptied permissions container is kept. The loop
        // breaks right after removal, so the iterator is not advanced past the change.
        Node parent = element.getParentNode();
        if (parent != null)
        {
          parent.removeChild(element);
        }
        break;
      }
    }
  }

  /**
   * Return true if a permission matching the specified key already exists in this grant.
   * @param resourceKey The specified GrantedResourceKey.
   * @return the boolean
   */
  public boolean hasPermission(GrantedResourceKey resourceKey)
  {
    return findPermission(resourceKey) != null;
  }

  /**
   * Find the permission matching the specified key or create a permission if
   * it doesn't exist. Returns a non-null value.
   * @param resourceKey The specified GrantedResourceKey.
   * @return the PermissionModel
   */
  public PermissionModel findOrCreatePermission(GrantedResourceKey resourceKey)
  {
    // A permission is created only when none matches, so repeated calls do not add duplicates.
    PermissionModel permission = findPermission(resourceKey);
    if (permission == null)
    {
      // Class and name are taken from the key, so the new permission matches the same key on the
      // next lookup.
      permission = addPermission();
      permission.setPermissionClass(resourceKey.getPermissionClass());
      permission.setPermissionName(resourceKey.getPermissionName());
    }
    return permission;
  }

  /**
   * Find the permission belonging to this grant which matches the specified key.
   * Returns null if no permission matches.
   * @param resourceKey The specified GrantedResourceKey.
   * @return the PermissionModel
   */
  private PermissionModel findPermission(GrantedResourceKey resourceKey)
  {
    Element permissions = getChild(_keys._permissions);
    if (permissions != null)
    {
      // One PermissionModel is reused and repointed at each candidate through setElement. The
      // instance returned is this same object, left pointing at the match.
      PermissionModel pm = new PermissionModel(_model, _keys, null);
      for (Node permission = permissions.getFirstChild(); permission != null; permission = permission.getNextSibling())
      {
        if (FlatEditorModelUtils.matches(permission, _keys._permission.getKey().getElementQName()))
        {
          pm.setElement((Element)permission);
          if (resourceKey.matchesPermission(pm))
          {
            return pm;
          }
        }
      }
    }
    return null;
  }

  /**
   * Return true if this grant has permission other than one matching the
   * specified key.
   * @param resourceKey The specified GrantedResourceKey.
   * @return the boolean
   */
  public boolean hasOtherPermissions(GrantedResourceKey resourceKey)
  {
    // Returns true at the first permission the key does not match. A missing or empty permissions
    // container gives false.
    Element permissions = getChild(_keys._permissions);
    if (permissions != null)
    {
      PermissionModel pm = new PermissionModel(_model, _keys, null);
      for (Node permission = permissions.getFirstChild(); permission != null; permission = permission.getNextSibling())
      {
        if (FlatEditorModelUtils.matches(permission, _keys._permission.getKey().getElementQName()))
        {
          pm.setElement((Element)permission);
          if (!resourceKey.matchesPermission(pm))
            return true;
        }
      }
    }
    return false;
  }

  /**
   * Delete any permission matching the specified GrantedResourceKey.
   * @param resourceKey The specified GrantedResourceKey.
   */
  public void deletePermission(GrantedResourceKey resourceKey)
  {
    // Matches are collected first and removed afterwards, so the sibling walk is not cut short.
    // Capacity 1 fits the usual single match.
    ArrayList<Element> matchingPermissions = new ArrayList<Element>(1);

    Element permissions = getChild(_keys._permissions);
    if (permissions != null)
    {
      PermissionModel pm = new PermissionModel(_model, _keys, null);
      for (Node permission = permissions.getFirstChild(); permission != null; permission = permission.getNextSibling())
      {
        if (FlatEditorModelUtils.matches(permission, _keys._permission.getKey().getElementQName()))
        {
          pm.setElement((Element)permission);
          if (resourceKey.matchesPermission(pm))
            matchingPermissions.add((Element)permission);
        }
      }
    }
    // Removal leaves the permissions container in place even if it becomes empty.
    for (Element element : matchingPermissions)
      ElementUtil.removeElement(element);
  }

  public PermissionModel addPermission()
  {
    Element permission = addGrandchild(_keys._permissions, _keys._permission);
    return new PermissionModel(_model, _keys, permission);
  }

  public boolean hasEntitlementRefs()
  {
    return hasGrandchildren(_keys._entitlementRefs, _keys._entitlementRef);
  }

  public boolean hasEntitlementRef(String entitlementName)
  {
    // Matching ignores case, and refs without a name element are skipped.
    Element entitlementRefs = ElementUtil.getChild(_element, _keys._entitlementRefs);
    if (entitlementRefs != null)
    {
      for (Element entitlementRef : ElementUtil.getChildren(entitlementRefs, _keys._entitlementRef))
      {
        Element entitlementRefName = ElementUtil.getChild(entitlementRef, _keys._entitlementRefName);
        if (entitlementRefName != null &&
            ElementUtil.getNodeText(entitlementRefName).equalsIgnoreCase(entitlementName))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns the non-null, possibly-empty list of EntitlementRef entitlement names.
   * @return Non-null list of EntitlementRef entitlement names.
   */
  public List<String> getEntitlementRefs()
  {
    // Avoiding allocation of collection for most common empty list.
    List<String> list = Collections.emptyList();
    // emptyList() returns the shared immutable EMPTY_LIST, so the result must not be modified when
    // nothing was found.
    Element entitlementRefs = ElementUtil.getChild(_element, _keys._entitlementRefs);
    if (entitlementRefs != null)
    {
      for (Element entitlementRef : ElementUtil.getChildren(entitlementRefs, _keys._entitlementRef))
      {
        Element entitlementRefName = ElementUtil.getChild(entitlementRef, _keys._entitlementRefName);
        String er = entitlementRefName != null ? ElementUtil.getNodeText(entitlementRefName) : null;
        // Refs whose name element is missing or empty are left out of the list.
        if (ModelUtil.hasLength(er))
        {
          // Lazily create the collection.
          if (list == Collections.EMPTY_LIST)
            list = new ArrayList<String>();
          list.add(er);
        }
      }
    }
    return list;
  }

  /**
   * Adds an EntitlementRef to the grant.
   * @param entitlementName - The entitlement name. 
   */
  public void addEntitlementRef(String entitlementName)
  {
    // A null or empty name is ignored, and no container is created.
    if (ModelUtil.hasLength(entitlementName))
    {
      Element entitlementRefs = getOrCreateChild(_keys._entitlementRefs);
      // A new ref is always appended, even when one with the same name exists. Duplicates are
      // possible, and deleteEntitlementRef removes all of them.
      Element entitlementRef = ElementUtil.addChild(_model, entitlementRefs, _keys._entitlementRef);
      ElementUtil.setChildText(_model, entitlementRef,  _keys._entitlementRefName, _keys._entitlementRefKeyOrder, entitlementName, true);
    }
  }

  /**
   * Delete any EntitlementRef with the specified entitlement name.
   */
  public void deleteEntitlementRef(String entitlementName)
  {
    // Same lazy allocation as getEntitlementRefs; no list is created when nothing matches.
    List<Element> matched = Collections.emptyList();
    Element entitlementRefs = ElementUtil.getChild(_element, _keys._entitlementRefs);
    if (entitlementRefs != null)
    {
      for (Element entitlementRef : ElementUtil.getChildren(entitlementRefs, _keys._entitlementRef))
      {
        if (ElementUtil.getChildText(entitlementRef, _keys._entitlementRefName).equalsIgnoreCase(entitlementName))
        {
          // Lazily create remove list.
          if (matched == Collections.EMPTY_LIST)
            matched = new LinkedList<Element>();
          matched.add(entitlementRef);
        }
      }
    }
    // true also drops the entitlement-refs container once it has no child nodes left.
    for (Element entitlementRef : matched)
      ElementUtil.removeElement(entitlementRef, true);
  }

  /**
   * Renames all EntitlementRef's matching <code>oldEntitlementName</code> to
   * <code>newEntitlementName</code>.
   * @param oldEntitlementName The entitlement name to replace.
   * @param newEntitlementName The new entitlement name.
   */
  void renameEntitlementRef(String oldEntitlementName, String newEntitlementName)
  {
    Element entitlementRefs = ElementUtil.getChild(_element, _keys._entitlementRefs);
    if (entitlementRefs != null)
    {
      for (Element entitlementRef : ElementUtil.getChildren(entitlementRefs, _keys._entitlementRef))
      {
        // Every ref whose name matches ignoring case is renamed, not just the first.
        if (ElementUtil.getChildText(entitlementRef, _keys._entitlementRefName).equalsIgnoreCase(oldEntitlementName))
        {
          ElementUtil.setChildText(_model, entitlementRef, _keys._entitlementRefName,
                                   _keys._entitlementRefKeyOrder, newEntitlementName, true);
        }
      }
    }
  }
}
