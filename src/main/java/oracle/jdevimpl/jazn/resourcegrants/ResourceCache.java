/*
 * Caches resource instances per resource type name, compared without regard to case, and loads
 * each type's instances on a SwingWorker background thread. startLoading creates the entry on
 * first use and notifies the listener at once if the entry is already loaded. Otherwise it
 * registers the listener and starts a worker only from the UNLOADED state, so requests made while
 * a type is LOADING share the one running load. When the worker finishes, its done step stores the
 * results, marks the entry LOADED, and notifies and clears the waiting listeners. Invalidation
 * resets entries to UNLOADED and detaches any running worker, so a late result from it is dropped.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import oracle.jdeveloper.jazn.resourcegrants.FinderContext;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstanceFinder;
import oracle.jdevimpl.jazn.JaznDataContext;

public class ResourceCache {

  private JaznDataContext _jaznDataContext;
  /**
   * Case-insensitive keys make "Users" and "users" share one entry.
   */
  private Map<String,CacheEntry> _map = new TreeMap<String,CacheEntry>(String.CASE_INSENSITIVE_ORDER);

  public ResourceCache(JaznDataContext jaznDataContext) {
    _jaznDataContext = jaznDataContext;
  }

  /**
   * Entries are kept but reset, so the next startLoading for each type runs a fresh load.
   */
  void invalidateCache() {
    for (CacheEntry entry : _map.values()) {
      entry.invalidate();
    }
  }

  public void invalidateCache(String resourceTypeName) {
    CacheEntry entry = _map.get(resourceTypeName);
    if (entry != null) {
      entry.invalidate();
    }
  }

  /**
   * False for an unknown type name and also while the type is still LOADING.
   */
  public boolean isLoaded(ResourceType rt) {
    CacheEntry entry = _map.get(rt.getName());

    if (entry != null) {
      return entry.getLoadState() == CacheEntry.LoadState.LOADED;
    }

    return false;
  }

  /**
   * Start a worker thread to load the resources associated with the
   * resource type into the cache, if the resource type
   * isn't already loaded or already in the process of being loaded.
   */
  public void startLoading(ResourceType rt, FinderContext finderContext, ResourceCacheListener listener) {
    String resourceTypeName = rt.getName();

    CacheEntry entry = _map.get(resourceTypeName);
    if (entry == null) {
      String finderClassName = rt.getResourceInstanceFinderClass();
      entry = new CacheEntry(resourceTypeName, finderClassName);
      _map.put(resourceTypeName, entry);
    }

    CacheEntry.LoadState loadState = entry.getLoadState();
    if (loadState == CacheEntry.LoadState.LOADED) {
      // Called synchronously on the caller's thread, before startLoading returns.
      listener.cacheLoaded(resourceTypeName);
    }
    else {
      entry.addListener(listener);  // When the entry is loaded, all listeners are notified.
      // While the entry is LOADING, no second worker is started; the listener waits for the
      // running one.
      if (loadState == CacheEntry.LoadState.UNLOADED) {
        ResourceFinderFactory finderFactory = _jaznDataContext.getResourceFinderFactory();
        ResourceInstanceFinder finder = finderFactory.getFinder(rt);
        entry.startLoading(finder, finderContext);
      }
    }
  }

  public Collection<ResourceInstance> getResources(ResourceType rt) {
    CacheEntry entry = _map.get(rt.getName());
    if (entry != null) {
      if (entry.getLoadState() == CacheEntry.LoadState.LOADED) {
        return entry.getResources();
      }
    }

    // Callers get an empty list until the type is LOADED, not a partial result.
    return Collections.EMPTY_LIST;
  }

  private static class CacheEntry {

    private final String _resourceTypeName;

    private final String _finderClassName;

    private Collection<ResourceInstance> _resources;

    enum LoadState { UNLOADED, LOADING, LOADED };
    private LoadState _loadState;

    private Collection<ResourceCacheListener> _listeners;

    private ResourceFinderWorker _worker;

    CacheEntry(String resourceTypeName, String finderClassName) {
      // The shared empty list acts as a marker; the identity checks in addListener and
      // setResources swap in an ArrayList before anything is added.
      _resources = Collections.EMPTY_LIST;
      _loadState = LoadState.UNLOADED;
      _listeners = Collections.EMPTY_LIST;

      _resourceTypeName = resourceTypeName;
      _finderClassName = finderClassName;
    }

    void addListener(ResourceCacheListener listener) {
      if (_listeners == Collections.EMPTY_LIST) {
        _listeners = new ArrayList<ResourceCacheListener>(1);
      }

      if (!_listeners.contains(listener)) {
        _listeners.add(listener);
      }
    }

    /**
     * Returns a snapshot and empties the list, so each waiting listener is notified once per
     * completed load.
     */
    ResourceCacheListener[] popListeners() {
      ResourceCacheListener[] listeners = _listeners.toArray(new ResourceCacheListener[_listeners.size()]);
      if (listeners.length > 0) {
        _listeners.clear();
      }

      return listeners;
    }

    /**
     * Starts a worker thread to find the resources for this entry.
     */
    void startLoading(ResourceInstanceFinder finder, FinderContext finderContext) {
      // The state becomes LOADING before execute, so calls arriving meanwhile attach a listener
      // instead of starting another worker.
      _loadState = LoadState.LOADING;

      ResourceFinderWorker worker = new ResourceFinderWorker(this, finder, finderContext);
      // The worker is recorded so that its done step can tell whether it still belongs to this
      // entry.
      _worker = worker;
      worker.execute();
    }

    void invalidate() {
      _resources.clear();
      _loadState = LoadState.UNLOADED;
      _worker = null;
    }

    LoadState getLoadState() {
      return _loadState;
    }

    Collection<ResourceInstance> getResources() {
      // Callers get a copy, so changing it can't alter the cached list.
      ArrayList<ResourceInstance> resources = new ArrayList<ResourceInstance>(_resources.size());
      resources.addAll(_resources);

      return resources;
    }

    /**
     * A null result is treated as empty. The entry becomes LOADED even when nothing was found, so
     * an empty type isn't reloaded until it is invalidated.
     */
    void setResources(Collection<ResourceInstance> resources) {
      if (resources == null) {
        resources = Collections.EMPTY_LIST;
      }

      int count = resources.size();
      if (count == 0) {
        if (_resources.size() > 0) {
          _resources.clear();
        }
      }
      else {
        if (_resources == Collections.EMPTY_LIST) {
          _resources = new ArrayList<ResourceInstance>(count);
        }

        ((ArrayList<ResourceInstance>)_resources).clear();
        ((ArrayList<ResourceInstance>)_resources).ensureCapacity(count);
        _resources.addAll(resources);
      }

      _loadState = LoadState.LOADED;

      ResourceCacheListener[] listeners = popListeners();
      for (ResourceCacheListener listener : listeners) {
        try {
          listener.cacheLoaded(_resourceTypeName);
        }
        catch (Exception ex) {
          // One failing listener must not keep the others from being notified
          ex.printStackTrace();
        }
      }
    }
  }

  private static class ResourceFinderWorker extends SwingWorker<Collection<ResourceInstance>,Object> {
    private final CacheEntry _entry;
    private final ResourceInstanceFinder _finder;
    private final FinderContext _finderContext;

    ResourceFinderWorker(CacheEntry entry, ResourceInstanceFinder finder, FinderContext finderContext) {
      _entry = entry;
      _finder = finder;
      _finderContext = finderContext;
    }

    @Override
    protected Collection<ResourceInstance> doInBackground() {
      try {
        // Runs off the event dispatch thread. On an exception, the trace is printed and an empty
        // list is returned, so the entry still ends up LOADED, holding nothing.
        return _finder.getResourceInstances(_finderContext);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }

      return Collections.EMPTY_LIST;
    }

    @Override
    protected void done() {
      // Runs on the event dispatch thread once the background work has finished, so get() returns
      // without blocking. Any checked failure is rethrown unchecked.
      try {
        // A worker started before the entry was invalidated is stale.
        if (_entry._worker == this)
          _entry.setResources(get());
      }
      catch (InterruptedException ex) {
        throw new RuntimeException(ex);
      }
      catch (ExecutionException ex) {
        throw new RuntimeException(ex.getCause());
      }
    }
  }

}
