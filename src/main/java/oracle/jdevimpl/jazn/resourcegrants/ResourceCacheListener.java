package oracle.jdevimpl.jazn.resourcegrants;

/**
 * Passed to ResourceCache.startLoading and called once the requested type's resources are
 * available.
 */
interface ResourceCacheListener {

  /**
   * Called by the ResourceCache when the resources of the named resource
   * type have been loaded.
   */
  public void cacheLoaded(String resourceTypeName);

}
