package oracle.jdevimpl.jazn.model;

import oracle.javatools.util.ModelUtil;

/**
 * A permission granted by reference to an entitlement.
 */
public class EntitlementPermission extends AbstractPermission
{
  /**
   * The entitlement name this permission refers to; it is compared through ModelUtil.areEqual.
   */
  private String _entitlementRef;

  public EntitlementPermission(String entitlementRef)
  {
    _entitlementRef = entitlementRef;
  }

  /**
   * Return true if the specified grant contains other permissions in addition
   * to this permission.
   * @param grant The specified GrantModel.
   * @return the boolean
   */
  @Override
  public boolean hasOtherPermissions(GrantModel grant)
  {
    // Any ordinary permission in the grant already counts as "other".
    if (grant.hasPermissions())
      return true;
    else
    {
      // With no ordinary permissions, only an entitlement ref that does not match this one counts.
      // An empty ref list gives false.
      for (String entitlementRef : grant.getEntitlementRefs())
      {
        if (!matchesEntitlementRef(entitlementRef))
          return true;
      }
      return false;
    }
  }

  /**
   * Remove this permission from the specified grant.
   * @param grant The specified GrantModel.
   */
  @Override
  public void removeFrom(GrantModel grant)
  {
    // deleteEntitlementRef removes every ref with this name, ignoring case, and drops the
    // container once it is empty.
    grant.deleteEntitlementRef(_entitlementRef);
  }

  /**
   * Return true if this permission belongs to the specified grant.
   * @param grant The specified GrantModel.
   * @return the boolean
   */
  @Override
  public boolean isInGrant(GrantModel grant)
  {
    return grant.hasEntitlementRef(_entitlementRef);
  }

  /**
   * Return true if this permission refers to the specified PermissionModel.
   * @param otherPermission The specified PermissionModel.
   * @return the boolean
   */
  @Override
  public boolean matchesPermission(PermissionModel otherPermission)
  {
    // Always false: an entitlement reference never corresponds to a PermissionModel.
    return false;
  }

  /**
   * Return true if this permission refers to the specified entitlement ref.
   * @param entitlementRef An entitlement ref.
   * @return the boolean
   */
  @Override
  public boolean matchesEntitlementRef(String entitlementRef)
  {
    return ModelUtil.areEqual(entitlementRef, _entitlementRef);
  }
}
