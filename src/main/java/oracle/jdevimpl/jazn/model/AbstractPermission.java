package oracle.jdevimpl.jazn.model;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AbstractPermission {
  
  public abstract boolean hasOtherPermissions(GrantModel grant);
  
  public abstract void removeFrom(GrantModel grant);

  public abstract boolean isInGrant(GrantModel grant);
  
  public abstract boolean matchesPermission(PermissionModel permission);
  
  public abstract boolean matchesEntitlementRef(String entitlementRef);
  
  /**
   * For every grant holding this permission for grantedTo: if grantedTo is its only grantee, the
   * permission is dropped from that grant; otherwise grantedTo is split out into its own grant
   * without this permission.
   */
  public void removeFromGrants(JaznPolicyModel jaznPolicy, AbstractGrantee grantedTo) {
    Collection<GrantModel> affectedGrants = findAffectedGrants(jaznPolicy, grantedTo);
    for (GrantModel grant : affectedGrants) {
      GranteeModel grantee = grant.getGrantee();
      if (!grantedTo.hasOtherItems(grantee)) {
        removePermissionFromSingleGranteeGrant(jaznPolicy, grantedTo, grant);
      }
      else {
        removePermissionFromMultipleGranteeGrant(jaznPolicy, grantedTo, grant);
      }      
     }
  }

  private void removePermissionFromSingleGranteeGrant(JaznPolicyModel jaznPolicy, AbstractGrantee grantedTo, GrantModel grant) {
    // for a single Grantee Grant - simply remove the permission from the list
    // and if necessary remove the grant
    removeFrom(grant);
    // A grant left with neither permissions nor entitlement refs is removed from the document.
    if (!grant.hasPermissions() && !grant.hasEntitlementRefs()) {
      ElementUtil.removeElement(grant.getElement());
    }
  }

  private void removePermissionFromMultipleGranteeGrant(JaznPolicyModel jaznPolicy, AbstractGrantee grantedTo, GrantModel grant) {
    // for a multiple Grantee Grant then
    // -> the selected grantee is taken out of the shared grant
    // -> a single grant must be created for the selected Grantee
    // -> that grant gets all the other permissions of the shared grant
    
    // so - firstly remove the selected grantee from the grants Grantees
    GranteeModel grantee = grant.getGrantee();
    // The shared grant keeps every permission for its remaining grantees; only grantedTo leaves
    // it.
    grantedTo.removeFrom(grantee);
    
    // then create the single grant for the selected Grantee
    if (hasOtherPermissions(grant)) {
      GrantModel newGrant = jaznPolicy.findOrCreateSingleGranteeGrant(grantedTo);
      // copy over all of the permissions except for the one that is being removed
      for (PermissionModel existingPermission : grant.getPermissions()) {
        if (!matchesPermission(existingPermission)) {
          PermissionModel newPermission = newGrant.addPermission();
          newPermission.setPermissionClass(existingPermission.getPermissionClass());
          newPermission.setPermissionName(existingPermission.xgetPermissionName());
          newPermission.setPermissionActions(existingPermission.getPermissionActions());
          newPermission.setDisplayName(existingPermission.getDisplayName());
          newPermission.setDescription(existingPermission.getDescription());
        }
      }
      // copy over all the entitlementRefs except for the one that is being removed
      for (String entitlementRef : grant.getEntitlementRefs()) {
        if (!matchesEntitlementRef(entitlementRef)) {
          newGrant.addEntitlementRef(entitlementRef);
        }
      }
    }
  }

  /**
   * Find all the grants - both single and multiple grantee grants that
   * this permission is assigned to for the given grantee
   * @param jaznPolicy the policy to search
   * @param grantedTo the grantee to match
   * @return the matching grants
   */
  private Collection<GrantModel> findAffectedGrants(JaznPolicyModel jaznPolicy, AbstractGrantee grantedTo) {
    // Matches are collected before any grant is changed, so the removals act on a fixed set.
    ArrayList<GrantModel> list = new ArrayList<GrantModel>();
    for (GrantModel grant : jaznPolicy.getGrants()) {
      if (isInGrant(grant)) {
        GranteeModel grantee = grant.getGrantee();
        // Grants without a grantee are skipped.
        if (grantee != null && grantedTo.isInGrantee(grantee)) {
          list.add(grant);
        }
      }
    }
    return list;
  }
}
