/*
 * Edits the grants under a policy element, where each grant pairs a grantee (codesource URL and
 * principals) with permissions. Grantee items go through AbstractGrantee, with PrincipalGrantee
 * and CodesourceGrantee as the kinds used here, so the same logic serves both through isInGrantee,
 * hasOtherItems, addTo and removeFrom. Reading actions merges every matching permission across all
 * grants that include the item. Writing actions first splits the item out of shared grants so the
 * change touches only that item, then stores the new actions on one grant whose grantee holds the
 * item alone. Removal collects the affected grants before altering them.
 */
package oracle.jdevimpl.jazn.model;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JaznPolicyModel extends ElementAdapter
{
    public JaznPolicyModel(AbstractModel model, JaznDataKeys keys, Element element) {
        super(model, keys, element);
    }

    /**
     * Returns the first grant whose grantee display name matches the passed name,
     * ignoring case. A grant without a grantee has an empty display name.
     */
    public GrantModel findGrant(String granteeDisplayName) {
        // Linear scan in document order. "Admins" matches "admins", and a null name never matches
        // because equalsIgnoreCase(null) is false.
        for (GrantModel grant : getGrants()) {
            String grantDisplayName;
            GranteeModel grantee = grant.getGrantee();
            if (grantee == null) {
                grantDisplayName = "";
            } else {
                grantDisplayName = grantee.getDisplayName();
            }
            if (grantDisplayName.equalsIgnoreCase(granteeDisplayName)) {
                return grant;
            }
        }
        return null;
    }

    private ArrayList<Element> getGrantElements() {
        return getChildList(_keys._grant);
    }

    public Iterable<GrantModel> getGrants() {
        // Each call builds a new adapter, so every loop in this class gets its own pass over the
        // grants.
        return new IterableAdapter<GrantModel>(_element, _keys._grant) {
            GrantModel adapt(Element element) {
                return new GrantModel(_model, _keys, element);
            }
        };
    }
    
    public GrantModel addGrant() {
        Element grant = addChild(_keys._grant);
        return new GrantModel(_model, _keys, grant);
    }

    public void deleteGrant(String granteeDisplayName) {
        // Calls findGrant from the start after each removal instead of reusing one iterator over a
        // changing tree; two grants displayed as "A" take two passes, and the third call returns
        // null.
        for ( ; ; ) {
            GrantModel grant = findGrant(granteeDisplayName);
            if (grant == null) {
                break;
            }
            Element element = grant.getElement();
            Node parent = element.getParentNode();
            if (parent != null) {
                parent.removeChild(element);
            }
        }
    }

    /**
     * Remove all permission entries matching the resource key from all grants. 
     * Remove any affected grants which no longer have any permissions or entitlement refs.
     */
    public void deletePermissions(GrantedResourceKey resourceKey) {
        ArrayList<Element> permissionsToDelete = new ArrayList<Element>();
        ArrayList<GrantModel> affectedGrants = new ArrayList<GrantModel>();

        // A grant is queued once for each matching permission, so it may appear more than once in
        // affectedGrants.
        for (GrantModel grant : getGrants()) {
            for (PermissionModel permission : grant.getPermissions()) {
                if (resourceKey.matchesPermission(permission)) {
                    permissionsToDelete.add(permission.getElement());
                    affectedGrants.add(grant);
                }
            }
        }

        for (Element permission : permissionsToDelete) {
            ElementUtil.removeElement(permission, true);
        }

        // Only grants left with neither permissions nor entitlement refs are dropped; a grant that
        // still has a ref survives with no permissions.
        for (GrantModel grant : affectedGrants) {
            if (!grant.hasPermissions() && !grant.hasEntitlementRefs()) {
                ElementUtil.removeElement(grant.getElement(), true);
            }
        }
    }

    public void removePermissionFromGrantee(GrantedResourceKey resourceKey, AbstractGrantee grantee) {
        disassociatePermissionFromGranteeItem(resourceKey, grantee);
    }
    
    public void removePermissionFromCodesource(GrantedResourceKey resourceKey, String codesourceUrl) {
        CodesourceGrantee codesource = new CodesourceGrantee(codesourceUrl);
        disassociatePermissionFromGranteeItem(resourceKey, codesource);
    }
    
    public void removePermissionFromPrincipal(GrantedResourceKey resourceKey, String principalClass, String principalName) {
        PrincipalGrantee principal = new PrincipalGrantee(principalClass, principalName);
        disassociatePermissionFromGranteeItem(resourceKey, principal);
    }
    
    /**
     * Finds the grants that include the item and hold a permission for the key, then changes each
     * one in a second loop so getGrants is never walked while grants are being split or removed.
     */
    public void disassociatePermissionFromGranteeItem(GrantedResourceKey resourceKey, AbstractGrantee granteeItem) {
        ArrayList<GrantModel> affectedGrants = new ArrayList<GrantModel>();
        for (GrantModel grant : getGrants()) {
            GranteeModel grantee = grant.getGrantee();
            if (grantee != null && granteeItem.isInGrantee(grantee)) {
                    if (grant.hasPermission(resourceKey)) {
                        affectedGrants.add(grant);
                    }
            }
        }
        
        for (GrantModel grant : affectedGrants) {
            disassociatePermissionsFromGranteeItem(grant, resourceKey, granteeItem);
        }
    }
    
    /**
     * Has four outcomes. Take grant G with principals P and Q and permissions R (the key) and S,
     * and remove R from P. P is taken out of G, so G keeps Q with R and S, and P gets its own
     * grant holding a copy of S. Without S, P is just taken out. If P were G's only member, R
     * alone is deleted, or all of G when R is its only permission.
     */
    private void disassociatePermissionsFromGranteeItem(GrantModel grant, GrantedResourceKey resourceKey, AbstractGrantee granteeItem) {
        GranteeModel grantee = grant.getGrantee();
        if (grantee == null) {
            return;
        }
        if (granteeItem.hasOtherItems(grantee)) {
            if (grant.hasOtherPermissions(resourceKey)) {
                // Move the item out of this grant into its own grant, keeping its other permissions.
                granteeItem.removeFrom(grantee);

                GrantModel copyToGrant = findOrCreateSingleGranteeGrant(granteeItem);
                copyToGrant.getOrCreateGrantee();

                for (PermissionModel permission : grant.getPermissions()) {
                    // Only permissions other than the removed one are copied, each with its class,
                    // name, actions, display name and description; entitlement refs are not
                    // carried over.
                    if (!resourceKey.matchesPermission(permission)) {
                        PermissionModel copiedPermission = copyToGrant.addPermission();
                        copiedPermission.setPermissionClass(permission.getPermissionClass());
                        copiedPermission.setPermissionName(permission.xgetPermissionName());
                        copiedPermission.setPermissionActions(permission.getPermissionActions());
                        copiedPermission.setDisplayName(permission.getDisplayName());
                        copiedPermission.setDescription(permission.getDescription());
                    }
                }
            } else {
                granteeItem.removeFrom(grantee);
            }
        } else { // removal of grantee would remove all
            // Here the item is the grantee's only member, so touching the grantee would affect no
            // one else.
            if (grant.hasOtherPermissions(resourceKey)) {
                grant.deletePermission(resourceKey);
            } else { // removal of grant would remove all
                ElementUtil.removeElement(grant.getElement(), true);
            }
        }
    }
    
    public GrantModel findOrCreateSinglePrincipalGrant(String principalClass, String principalName) {
        return findOrCreateSingleGranteeGrant(new PrincipalGrantee(principalClass, principalName));
    }
    
    public GrantModel findOrCreateSingleCodesourceGrant(String codesourceUrl) {
        return findOrCreateSingleGranteeGrant(new CodesourceGrantee(codesourceUrl));
    }
    
    // Returns a grant whose grantee holds only the given item, creating one if needed.
    public GrantModel findOrCreateSingleGranteeGrant(AbstractGrantee granteeItem) {
        for (GrantModel grant : getGrants()) {
            GranteeModel grantee = grant.getGrantee();
            if (grantee != null) {
                if (granteeItem.isInGrantee(grantee)) {
                    if (!granteeItem.hasOtherItems(grantee)) {
                        return grant;
                    }
                }
            }
        }
    
        // No grant holds the item alone, so a new grant with a new grantee is added, starting
        // without permissions.
        GrantModel grant = addGrant();
        GranteeModel grantee = grant.getOrCreateGrantee();
        granteeItem.addTo(grantee);
    
        return grant;
    }

    public Set<String> getActionsForPrincipal(GrantedResourceKey resourceKey, String principalClass, String principalName, String actionsDelim) {
        return getActionsForGrantee(resourceKey, new PrincipalGrantee(principalClass, principalName), actionsDelim);
    }
    
    public Set<String> getActionsForCodesource(GrantedResourceKey resourceKey, String url, String actionsDelim) {
        return getActionsForGrantee(resourceKey, new CodesourceGrantee(url), actionsDelim);
    }
    
    /**
     * Return actions granted for this grantee, gathered from all permissions matching the
     * resource key in every grant that includes the grantee.
     */
    public Set<String> getActionsForGrantee(GrantedResourceKey resourceKey, AbstractGrantee item, String delim) {
        // Sorted and case-insensitive, so "read" and "READ" collapse into one entry. If no grant
        // includes the item, the result is empty rather than null.
        Set<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (GrantModel grant : getGrants()) {
            GranteeModel grantee = grant.getGrantee();
            if (grantee != null) {
                if (item.isInGrantee(grantee)) {
                    for (PermissionModel permission : grant.getPermissions()) {
                        if (resourceKey.matchesPermission(permission)) {
                            permission.accumulateActions(result, delim);
                        }
                    }
                }
            }
        }
    
        return result;
    }

    /**
     * Gathers the grants that include the target and hold a permission for the key, keeps at most
     * one of them, and splits the target out of or trims the rest. The new actions are then
     * written to the kept grant.
     */
    public void setActionsForGrantee(GrantedResourceKey resourceKey, Set<String> actions,
                                     String actionsDelim, AbstractGrantee granteeTarget) {
        ArrayList<GrantModel> affectedGrants = new ArrayList<GrantModel>();
        for (GrantModel grant : getGrants()) {
            GranteeModel grantee = grant.getGrantee();
            if (grantee != null) {
                if (granteeTarget.isInGrantee(grantee)) {
                    if (grant.hasPermission(resourceKey)) {
                        affectedGrants.add(grant);
                    }
                }
            }
        }

        GrantModel addToGrant = null;        
        for (GrantModel grant : affectedGrants) {
            GranteeModel grantee = grant.getGrantee();
            // Just keep one grant - we'll add a permission to that with the new actions.
            if (addToGrant == null && !granteeTarget.hasOtherItems(grantee)) {
                addToGrant = grant;
            } else {
                // For all superfluous grants, remove the specified grantee, and remove the corresponding permissions. 
                disassociatePermissionsFromGranteeItem(grant, resourceKey, granteeTarget);
            }
        }

        if (addToGrant == null) {
            // When no affected grant held the target alone, the target's single-item grant is
            // found or created here.
            addToGrant = findOrCreateSingleGranteeGrant(granteeTarget);
        }

        // The permission for the key is found or added on the chosen grant, and the given action
        // set is written onto it with the delimiter.
        PermissionModel permission = addToGrant.findOrCreatePermission(resourceKey);
        permission.setPermissionActions(actions, actionsDelim);
    }
}
