/*
 * Looks up resource type descriptors from two sources: registered types copied once at
 * construction from the overview hook, and the user-defined types of the current application, read
 * from the host panel's model under its read lock. Single lookups try the registered map first and
 * fall back to the application. The full listing merges both into one map sorted by name, ignoring
 * case, where a registered type wins over a user-defined one of the same name.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.hook.JaznDataOverview;
import oracle.jdevimpl.jazn.hook.JaznDataOverviewHook;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.ResourceTypeModel;

/**
   Factory for getting ResourceType descriptors for resource types that are
   available to the ResourceGrantsEditor.
 */
public class ResourceTypeFactory
{
    /**
       Get the ResourceType for a given type name.
       
       If neither a registered nor a user-defined type has that name, null will be returned.
     */
    public ResourceType getResourceType(String name)
    {
        // Exact, case-sensitive match against the registered types, whereas getResourceTypes
        // compares names ignoring case.
        ResourceType rt = _map.get(name);
        if (null == rt)
        {
            rt = getUserDefinedResourceType(name);
        }
        return rt;
    }

    private ResourceType getUserDefinedResourceType(String name)
    {
        AbstractModel model = _hostPanel.getModel ();
        // Every return below, including the early null ones, passes through the finally block, so
        // the lock is always released.
        model.acquireReadLock ();
        try
        {
            ApplicationModel application = _hostPanel.getParentTabs().getApplication(model);
            if(null == application)
            {
                return null;
            }
            ResourceTypeModel rt = application.findResourceType(name);
            if(null == rt)
            {
                return null;
            }
            return UserDefinedResourceType.getInstance(rt);
        }
        finally
        {
            model.releaseReadLock ();
        }
    }
    

    /**
       Get ResourceType implementations for use in the ResourceGrantEditor,
       sorted by name: the registered types plus the user-defined types of
       the application.
     */
    public Collection<ResourceType> getResourceTypes()
    {
        // Ignoring case both sorts the result and makes names such as "Foo" and "foo" one key.
        Map<String, ResourceType> result =
            new TreeMap<String, ResourceType>(String.CASE_INSENSITIVE_ORDER);

        for(ResourceType rt : _map.values())
        {
            // If two registered names differ only in case, only one of them is kept.
            result.put(rt.getName(), rt);
        }

        AbstractModel model = _hostPanel.getModel ();
        model.acquireReadLock ();
        try
        {
            ApplicationModel application = _hostPanel.getParentTabs().getApplication(model);
            if(null != application)        
            {
                for(ResourceTypeModel rt : application.getResourceTypes())
                {
                    String name = rt.getName();
                    // A user-defined type is skipped when its name, ignoring case, is already
                    // taken, so a registered "Task" hides a user-defined "task".
                    if(!result.containsKey(name))
                    {
                        result.put(rt.getName(), UserDefinedResourceType.getInstance(rt));
                    }
                }
            }
        }
        finally
        {
            model.releaseReadLock ();
        }
        // The values come back in the map's sorted key order.
        return result.values();
    }

    /*
     ******************
       Implementation
     ******************
     */
    private JaznDataPanel _hostPanel;
    /**
     * Registered types keyed by exact name, filled only by the constructor.
     */
    private HashMap<String, ResourceType> _map = new HashMap<String, ResourceType>();

    @SuppressWarnings("unused")
    ResourceTypeFactory(JaznDataPanel hostPanel)
    {
        _hostPanel = hostPanel;

        JaznDataOverviewHook hook = JaznDataOverviewHook.getInstance();
        JaznDataOverview overview = hook.getJaznDataOverview();
        for(ResourceType rt : overview.getResourceTypes())
        {
            // A later type with the same name replaces an earlier one.
            _map.put(rt.getName(), rt);
        }
    }
}
