package oracle.jdevimpl.jazn.model;

import java.util.ArrayList;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

/**
 * A flat-editor model on a single entitlement element in a config file.
 */
public class EntitlementModel extends ElementAdapter
{
  public EntitlementModel(AbstractModel model, JaznDataKeys keys, Element entitlementElement)
  {
    // Passes the entitlement key order to the base class together with the element.
    super(model, keys, keys._entitlementKeyOrder, entitlementElement);
  }

  /**
   * Get the name of this entitlement.
   * @return The non-null name of this entitlement.
   */
  public String getName()
  {
    return getChildText(_keys._entitlementName);
  }

  /**
   * Set the name of this entitlement.
   * @param entitlementName The name which is a non-null, non-empty string.
   */
  public void setName(String entitlementName)
  {
    // true forces the name element to be created. The name is required, while display name and
    // description pass false.
    setChildText(_keys._entitlementName, entitlementName, true);
  }

  /**
   * Get the display name of this entitlement.
   * @return The non-null display name of this entitlement.
   */
  public String getDisplayName()
  {
    return getChildText(_keys._entitlementDisplayName);
  }

  /**
   * Set the display name of this entitlement.
   * @param displayName The display name which may be null or an empty string.
   */
  public void setDisplayName(String displayName)
  {
    // false: the display name element is optional, and a null or empty value is accepted here.
    setChildText(_keys._entitlementDisplayName, displayName, false);
  }

  /**
   * Get the description of this entitlement.
   * @return The non-null description of this entitlement.
   */
  public String getDescription()
  {
    return getChildText(_keys._entitlementDescription);
  }

  /**
   * Set the description of this entitlement.
   * @param description The description.
   */
  public void setDescription(String description)
  {
    setChildText(_keys._entitlementDescription, description, false);
  }

  /**
   * Returns an iterable over the member resources belonging to this entitlement.
   * @return The non-null Iterable over the member resources belonging to this
   * entitlement.
   */
  public Iterable<MemberResourceModel> getMemberResources()
  {
    // Each member resource under the member-resources container is wrapped in a new
    // MemberResourceModel as it is reached.
    return new IterableAdapter<MemberResourceModel>(_element,
                                                    _keys._entitlementMemberResources,
                                                    _keys._memberResource)
    {
      @Override
      MemberResourceModel adapt(Element element)
      {
        return new MemberResourceModel(_model, _keys, element);
      }
    };
  }

  /**
   * Return true if this entitlement has at least one member resource.
   * @return true if this entitlement has at least one member resource.
   */
  public boolean hasMemberResources()
  {
    return hasGrandchildren(_keys._entitlementMemberResources, _keys._memberResource);
  }

  /**
   * Checks the member resources contained by this entitlement for a resource matching
   * the specified type and name.
   * @param typeNameRef The non-null name of the type to match.
   * @param resourceName The non-null name of the instance to match.
   * @return Returns true if this entitlement contains a member resource having a matching
   * name and type.
   */
  public boolean hasMemberResource(String typeNameRef, String resourceName)
  {
    return findMemberResourceElement(typeNameRef, resourceName) != null;
  }

  /**
   * The resource name is matched ignoring case, but the type name ref must match exactly. The
   * first match in document order wins.
   */
  private Element findMemberResourceElement(String typeNameRef, String resourceName)
  {
    for (Element memberResource : getGrandchildren(_keys._entitlementMemberResources, _keys._memberResource))
    {
      if (ElementUtil.getChildText(memberResource, _keys._memberResourceResourceName).equalsIgnoreCase(resourceName) &&
          ElementUtil.getChildText(memberResource, _keys._memberResourceTypeNameRef).equals(typeNameRef))
      {
        return memberResource;
      }
    }
    return null;
  }

  /**
   * Delete the member resources contained by this entitlement of the
   * specified type and having the specified name.
   * @param typeNameRef The non-null name of the type to delete.
   * @param resourceName The non-null name of the instance to delete.
   */
  public void deleteMemberResource(String typeNameRef, String resourceName)
  {
    // Matches are collected before anything is removed, so the walk over siblings is not disturbed
    // by removal. Every match is deleted, not just the first.
    ArrayList<Element> list = new ArrayList<Element>();
    for (Element memberResource : getGrandchildren(_keys._entitlementMemberResources, _keys._memberResource))
    {
      if (ElementUtil.getChildText(memberResource, _keys._memberResourceResourceName).equalsIgnoreCase(resourceName) &&
          ElementUtil.getChildText(memberResource, _keys._memberResourceTypeNameRef).equals(typeNameRef))
      {
        list.add(memberResource);
      }
    }
    // true also removes the member-resources container once it has no child nodes left.
    for (Element element : list)
      ElementUtil.removeElement(element, true);
  }

  /**
   * Add a member resource to this entitlement. Initially has no type or resource name.
   * @return Returns a non-null MemberResourceModel.
   */
  public MemberResourceModel addMemberResource()
  {
    // The new member resource has no type or resource name until the caller sets them.
    Element element = addGrandchild(_keys._entitlementMemberResources, _keys._memberResource);
    return new MemberResourceModel(_model, _keys, element);
  }
}
