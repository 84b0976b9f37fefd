package oracle.jdevimpl.jazn.resourcegrants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Icon;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.images.ImageLoader;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.GrantedResourceTypeKey;
import oracle.jdevimpl.jazn.model.GranteeModel;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.MemberResourceModel;
import oracle.jdevimpl.jazn.model.PermissionModel;

/**
   List item representing a resource instance
 */
@SuppressWarnings("serial")
public class ResourceInstanceListItem extends AbstractListEditComponent.DefaultListItem
{
    /**
     * Status only ever moves forward through these constants via updateGranteeStatus, from no
     * grantees to test-all only to other grantees, and never back.
     */
    public enum GranteeStatus
    {
        HAS_NO_GRANTEES,
        HAS_TEST_ALL_GRANTEE_ONLY,
        HAS_GRANTEES
    }
    
    /**
       Populate resource instance items as to whether each is granted
       explicitly to other grantees
     
       @param  model        the Model containing the grants to check
       @param  rt           ResourceType being evaluated
       @param  itemMap      Map with items to be populated, keyed by resource name.
                            When this method returns, each item will have
                            the correct grant status
     */
    public static void summarizeGrantStatus(JaznDataContext jaznDataContext, AbstractModel model,
                                            ResourceType rt,
                                            Map<String, ResourceInstanceListItem> itemMap)
    {
        // With no key for this type, itemMap is left untouched and every item keeps its current
        // status.
        GrantedResourceTypeKey resourceTypeKey = GrantedResourceTypeKey.getInstance(rt);
        if(null == resourceTypeKey)
        {
            return;
        }

        // Get the info on which resources exist within each entitlement
        TreeMap<String, Collection<String>>entitlementResourceMap =
            getEntitlementResourcesForType(jaznDataContext, model, resourceTypeKey);
        
        // Reconcile each grant with each entitlement and ResourceType
        JaznPolicyModel jaznPolicy = jaznDataContext.getJaznPolicy(model);
        if(null != jaznPolicy)
        {
            // Grants may be visited in any order and an item may be updated many times, because
            // its status only rises and the final result is the same.
            for(GrantModel grant : jaznPolicy.getGrants())
            {
                GranteeModel grantee = grant.getGrantee();
                if(null == grantee)
                {
                    continue;
                }
                // First look through referenced entitlements for this resourcetype
                for(String entitlementRef : grant.getEntitlementRefs())
                {
                    // This lookup ignores case, since the entitlement map is ordered with
                    // CASE_INSENSITIVE_ORDER.
                    Collection<String> resources = entitlementResourceMap.get(entitlementRef);
                    if(null != resources)
                    {
                        for(String resourceName : resources)
                        {
                            ResourceInstanceListItem item = itemMap.get(resourceName);
                            if(null != item)
                            {
                                item.updateGranteeStatus(grantee);
                            }
                        }
                    }
                }
                // Now find matching permissions
                for(PermissionModel permission : grant.getPermissions())
                {
                    if(resourceTypeKey.matchesPermission(permission))
                    {
                        String resourceName = permission.getResourceName();
                        ResourceInstanceListItem item = itemMap.get(resourceName);
                        if(null != item)
                        {
                            item.updateGranteeStatus(grantee);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Every item starts as ungranted, and the constructor's first updateIcon call relies on this
     * value.
     */
    private GranteeStatus _granteeStatus = GranteeStatus.HAS_NO_GRANTEES;
    
    /**
       Get a TreeMap keyed by entitlement name, with a value being the list of resources of
       requested resource type name within the entitlement.
     */
    private static TreeMap<String, Collection<String>>
        getEntitlementResourcesForType(JaznDataContext jaznDataContext,
                                       AbstractModel model,
                                       GrantedResourceTypeKey resourceTypeKey)
    {
        // Keys ignore case so that entitlement references in grants match names that differ only
        // in case. Entitlements whose names differ only in case collapse into one entry, and the
        // later one wins.
        TreeMap<String, Collection<String>>result =
            new TreeMap<String, Collection<String>>(String.CASE_INSENSITIVE_ORDER);

        // When no application policy is selected, the map stays empty and no grant is reconciled
        // through entitlements.
        if(jaznDataContext.isApplicationPolicySelected()) // If we're not looking at an
                                                          // ApplicationModel, there are none
        {
            ApplicationModel application = jaznDataContext.getApplication(model);
            if(null != application)
            {
                for(EntitlementModel entitlement : application.getEntitlements())
                {
                    String entitlementName = entitlement.getName();

                    // The shared empty list stands in until a first matching resource is found, so
                    // entitlements without matches allocate nothing. The identity check below
                    // replaces it before any add, because the shared list cannot be modified.
                    Collection<String> resources = Collections.EMPTY_LIST;
                    for(MemberResourceModel mr : entitlement.getMemberResources())
                    {
                        if(resourceTypeKey.matchesMemberResource(mr))
                        {
                            String resourceName = mr.getResourceName();
                            // Null or empty resource names are skipped.
                            if(ModelUtil.hasLength(resourceName))
                            {
                                if(resources == Collections.EMPTY_LIST)
                                {
                                    resources = new ArrayList<String>();
                                }
                                resources.add(resourceName);
                            }
                        }
                    }
                    // Entitlements with no matching resources are still stored, with an empty
                    // list. Duplicate resource names are kept, which is harmless because a
                    // repeated update changes nothing.
                    result.put(entitlementName, resources);
                }
            }
        }
        return result;
    }

    private final ResourceInstance _ri;
    
    public ResourceInstanceListItem(ResourceInstance ri)
    {
        // The label falls back to the resource name when the display name is null or empty.
        super(toLabel (ri));
        _ri = ri;
        updateIcon();
    }
    
    private static String toLabel(ResourceInstance ri)
    {
        String label = ri.getDisplayName();
        if(!ModelUtil.hasLength(label))
        {
            label = ri.getResourceName();
        }
        return label;
    }
    
    public ResourceInstance getResourceInstance()
    {
        return _ri;
    }

    public String getResourceName ()
    {
      return _ri.getResourceName ();
    }

    @Override
    public String getToolTipText()
    {
        return _ri.getDescription ();
    }
        
    private void updateIcon()
    {
        // An icon supplied by the resource instance always wins, so status changes never alter the
        // icon of such an item.
        Icon icon = _ri.getIcon();
        if(null != icon)
        {
            setIcon(icon);
        }
        else
        {
            switch(_granteeStatus)
            {
            case HAS_NO_GRANTEES:
                if(_ri.isGrantable())
                {
                    setIcon(OracleIcons.getIcon("listLockIcon.png"));
                }
                else
                {
                    setIcon(OracleIcons.getIcon("unsecurable.png"));
                }
                break;
            case HAS_TEST_ALL_GRANTEE_ONLY:
                setIcon(ImageLoader.getImageIcon("key_asterisk_status.png"));
                break;
            case HAS_GRANTEES:
                setIcon(OracleIcons.getIcon("key.png"));
                break;
            }
        }
    }

    /**
       Update the status of this item based on the given grantee of a GrantModel that
       grants this ResourceInstance, either directly or via an entitlement.
       
       The icon is only updated when the status changes.
     */
    void updateGranteeStatus(GranteeModel grantee)
    {
        // HAS_GRANTEES is final and has no case here.
        switch(_granteeStatus)
        {
        case HAS_NO_GRANTEES:
            // Other grantees are checked first, so a grantee that includes test-all alongside
            // others counts as HAS_GRANTEES and not test-all only.
            if(grantee.hasOtherGrantees("oracle.security.jps.service.policystore.ApplicationRole",
                                        "test-all"))
            {
                _granteeStatus = GranteeStatus.HAS_GRANTEES;
                updateIcon();
            }
            else if(grantee.hasPrincipal("oracle.security.jps.service.policystore.ApplicationRole",
                                         "test-all"))
            {
                _granteeStatus = GranteeStatus.HAS_TEST_ALL_GRANTEE_ONLY;
                updateIcon();
            }
            break;
        case HAS_TEST_ALL_GRANTEE_ONLY:
            // From test-all only, only a grantee other than test-all can move the status on.
            if(grantee.hasOtherGrantees("oracle.security.jps.service.policystore.ApplicationRole",
                                        "test-all"))
            {
                _granteeStatus = GranteeStatus.HAS_GRANTEES;
                updateIcon();
            }
            break;
        }
    }
    
    /**
       Compute if this element should be shown
     
       @param showWithGrants     Resource instances with grants are shown; this also
                                 covers instances whose only grant is to the test-all role
       @param showWithoutGrants  Resource instances with no grants are shown
       @param showTestAllOnly    Resource instances whose only grant is to the test-all
                                 role are shown
       @return True if the list item should be added to the list
     */
    public boolean isShowable(boolean showWithGrants,
                              boolean showWithoutGrants,
                              boolean showTestAllOnly)
    {
        boolean showItem;
        switch(_granteeStatus)
        {
        case HAS_NO_GRANTEES:
            showItem = showWithoutGrants;
            break;
        case HAS_TEST_ALL_GRANTEE_ONLY:
            // Test-all-only items also count as granted, so showWithGrants shows them too.
            showItem = showTestAllOnly || showWithGrants;
            break;
        case HAS_GRANTEES:
            showItem = showWithGrants;
            break;
        default:
            // This cannot be reached with the current constants and guards against one being added
            // without a case here.
            throw new RuntimeException();
        }
        return showItem;
    }

  public boolean hasAnyGrants ()
  {
    // This is also true for items granted only to test-all.
    return _granteeStatus != GranteeStatus.HAS_NO_GRANTEES;
  }

}
