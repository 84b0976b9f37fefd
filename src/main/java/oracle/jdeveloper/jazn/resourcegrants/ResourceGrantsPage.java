package oracle.jdeveloper.jazn.resourcegrants;

import oracle.ide.model.Project;

/**
 * This interface provides access to a grants page for specific grants. This is
 * expected to be applied like follows:
 * <UL>
 * <LI>call <I>JaznDataOverview.openResourceGrantsPage</I> to get a handle on
 *   the page in the jazn-data overview page;</LI>
 * <LI>call setResourceType to fix the page to a specific resource type;</LI>
 * <LI>call setDisplayOption to affect how the search is constrained;</LI> 
 * <LI>call setSourceProjects to define the source project(s) for the search
 *   for specific resources;</LI>
 * <LI>call setResourceInstance to pre-define the search and pre-select the
 *   intended resource instance.</LI>
 * </UL>
 */
public interface ResourceGrantsPage
{
    /**
     * Set the resource type whose UI is being shown.
     */
    void setResourceType(String resourceType);
    
    /**
     * Set the source projects used to find instances of this resource type.
     */
    public void setSourceProjects(Project[] sourceProjects);
    
    /**
     * Specify the value of a display option. This overrides the default value,
     * the default being taken when a display option hasn't been explicitly set.
     */
    void setDisplayOption(String key, boolean value);

    /**
     * Set the resourceName of a resource instance to define the currently
     * selected resource instance on the page. You must make this call after
     * defining <B>all</B> options which could control how the search for the
     * resource instance is done (otherwise there's a chance the resource
     * instance changes because of search criteria).
     */
    void setResourceInstance(String resourceName);
}
