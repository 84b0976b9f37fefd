package oracle.jdeveloper.jazn.resourcegrants;

import java.util.Collection;

/**
 * This handles finding resource instances which correspond to a specific
 * resource type, for use in a grants UI.
 */
public interface ResourceInstanceFinder
{
  /**
   * Returns the instances found for a resource type, using the projects and display options in the
   * given context.
   */
  public Collection<ResourceInstance> getResourceInstances(FinderContext finderContext);
}
