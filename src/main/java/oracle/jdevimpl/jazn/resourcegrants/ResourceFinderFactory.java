package oracle.jdevimpl.jazn.resourcegrants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import oracle.bali.xml.model.AbstractModel;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.jazn.resourcegrants.FinderContext;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstanceFinder;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.PermissionModel;
import oracle.jdevimpl.jazn.model.ResourceInstanceModel;

/**
 * A resource instance finder factory responsible for looking up
 * finders previously instantiated by this factory.
 * Once instantiated, the finders are cached in this factory
 * and reused.
 */
public class ResourceFinderFactory
{
  public ResourceFinderFactory(JaznDataContext jaznDataContext)
  {
    _jaznDataContext = jaznDataContext;
  }

  /**
   * If there exists a finder for the resource instance type, then return this finder;
   * otherwise return a default one (returns the user defined resources matching the requested type).
   * @return the finder for the requested resource instance type.
   */
  public ResourceInstanceFinder getFinder(ResourceType rt)
  {
    // A missing or blank finder class gets a fresh default finder on every call; only named finder
    // classes are cached.
    if (!hasFinder(rt))
    {
      // Return the default finder, handles user defined resources.
      return new UserDefinedResourceInstanceFinder(rt);
    }

    // The cache is keyed by resource type name, so types sharing a name share one finder instance.
    ResourceInstanceFinder finder = _finders.get(rt.getName());
    if (finder == null)
    {
      String finderClassName = getFinderClassName(rt);

      try
      {
        Class c = Class.forName(finderClassName);
        finder = (ResourceInstanceFinder)c.newInstance();
        _finders.put(rt.getName(), finder);
      }
      catch (Exception ex)
      {
        // On failure the user sees the error and null is returned; nothing is cached, so the next
        // call tries to load the class again.
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex);
      }
    }

    return finder;
  }

  /**
   * Create a finder context for invoking the finder corresponding to the resource type.
   * @param sourceProjects the projects to be searched.
   * @param displayOptions the display options to be applied while searching for the resource instances.
   * @return the finder context
   */
  public FinderContext createFinderContext(Collection<Project> sourceProjects,
                                           HashMap displayOptions)
  {
    Workspace ws = _jaznDataContext.getWorkspace();
    return new FinderContextImpl(ws, sourceProjects, displayOptions);
  }

  /**
   * Test if a finder is available for a resource type
   * @param rt the resource type
   * @return true if a finder is available for the resource type otherwise false
   */
  boolean hasFinder(ResourceType rt)
  {
    return ModelUtil.hasLength(getFinderClassName(rt));
  }

  /**
   * Get the fully qualified name of the finder class corresponding to the specified resource type.
   * @param rt the resource type
   * @return the finder class name for the resource type otherwise null
   */
  String getFinderClassName(ResourceType rt)
  {
    String finderClassName = null;
    if (rt != null)
    {
      finderClassName = rt.getResourceInstanceFinderClass();
      if (finderClassName != null)
      {
        // The trimmed name is what both hasFinder and Class.forName use, so a whitespace-only
        // value counts as no finder.
        finderClassName = finderClassName.trim();
      }
    }

    return finderClassName;
  }

  /**
   * An instance representing the context information to be passed to the finder.
   */
  private static class FinderContextImpl implements FinderContext
  {
    private Workspace _workspace;
    private Collection<Project> _sourceProjects;
    private HashMap _displayOptions;

    FinderContextImpl(Workspace ws, Collection<Project> sourceProjects, HashMap displayOptions)
    {
      // The collection and options are copied so later changes by the caller do not affect this
      // context; sourceProjects and displayOptions must not be null.
      ArrayList<Project> projects = new ArrayList<Project>(sourceProjects.size());
      projects.addAll(sourceProjects);
      _sourceProjects = Collections.unmodifiableCollection(projects);
      _displayOptions = (HashMap)displayOptions.clone();
      _workspace = ws;
    }

    // ---------- Begin implementation of the FinderContext interface ----------

    /**
     * Get the workspace to be searched.
     *
     * @return the workspace to be searched.
     */
    @Override
    public Workspace getWorkspace()
    {
      return _workspace;
    }

    /**
     * Test if a display option is set to true.
     * @return true if the display options is set to true.
     */
    @Override
    public boolean getDisplayOption(String key)
    {
      // A missing key counts as false; a non-Boolean value for the key throws ClassCastException.
      return Boolean.TRUE.equals((Boolean)_displayOptions.get(key));
    }

    /**
     * Get the projects to be searched.
     *
     * @return the projects to be searched.
     */
    @Override
    public Collection<Project> getSourceProjects()
    {
      return _sourceProjects;
    }


    // ---------- End implementation of the FinderContext interface ----------
  }

  /** Implementation of a default resource instance finder used for user defined resources. */
  private class UserDefinedResourceInstanceFinder implements ResourceInstanceFinder
  {
    private ResourceType _rt;

    UserDefinedResourceInstanceFinder(ResourceType rt)
    {
      _rt = rt;
    }

    // ---------- Begin implementation of ResourceInstanceFinder ----------

    /**
     * Find the resource instances.
     *
     * @param finderContext the finder context.
     * @return the resource instances.  Never null.
     */
    @Override
    public Collection<ResourceInstance> getResourceInstances(FinderContext finderContext)
    {
      // Names are compared case-insensitively, so entries differing only in case collapse into one
      // and the result comes back sorted that way, e.g. "Foo" and "foo" yield a single entry.
      Map<String, ResourceInstance> map = new TreeMap<String, ResourceInstance>(String.CASE_INSENSITIVE_ORDER);
      AbstractModel model = _jaznDataContext.getModel();
      // The read lock covers every model read below and is always released in the finally block,
      // even if a lookup throws.
      model.acquireReadLock();
      try
      {
        String selectedTypeName = _rt.getName();
        // Add the resource instances defined in the application policy
        if (_jaznDataContext.isApplicationPolicySelected())
        {
          ApplicationModel application = _jaznDataContext.getApplication(model);
          if (application != null)
          {
            for (ResourceInstanceModel ri : application.getResourceInstances())
            {
              String typeName = ri.getTypeNameRef();
              if (ModelUtil.areEqual(typeName, selectedTypeName))
              { // Exclude resources of a different type.
                String name = ri.getName();
                String displayName = ri.getDisplayName();
                String description = ri.getDescription();

                // The first source to add a name wins, so application policy entries keep their
                // display name and description over later entries of the same name from grants or
                // global resources.
                if (!map.containsKey(name))
                {
                  ResourceInstance newRI = new UserDefinedResourceInstance(name, displayName, description, true);
                  map.put(name, newRI);
                }
              }
            }
          }
        }

        String matcherClass = _rt.getMatcherClass();
        // Add the resources referenced by matching permissions in the grants
        JaznPolicyModel jaznPolicy = _jaznDataContext.getJaznPolicy(model);
        if (jaznPolicy != null)
        {
          for (GrantModel grant : jaznPolicy.getGrants())
          {
            for (PermissionModel permission : grant.getPermissions())
            {
              if (permission.matchesResourceType(selectedTypeName, matcherClass))
              {
                String name = permission.getResourceName();
                if (!map.containsKey(name))
                {
                  // Permissions carry only a resource name, which doubles as the display name,
                  // with an empty description.
                  ResourceInstance newRI = new UserDefinedResourceInstance(name, name, "", true);
                  map.put(name, newRI);
                }
              }
            }
          }
        }

        if (_jaznDataContext.isGlobalPolicySelected())
        {
          // Add the global resources
          for (String name : _jaznDataContext.getGlobalResources(matcherClass))
          {
            if (!map.containsKey(name))
            {
              ResourceInstance newRI = new UserDefinedResourceInstance(name, name, "", true);
              map.put(name, newRI);
            }
          }
        }
      }
      finally
      {
        model.releaseReadLock();
      }

      // Never null; the result is empty when no source contributes a name.
      return map.values();
    }

    // ---------- End implementation of ResourceInstanceFinder ----------
  }

  private JaznDataContext _jaznDataContext;
  private Map<String, ResourceInstanceFinder> _finders = new TreeMap<String, ResourceInstanceFinder>();
}
