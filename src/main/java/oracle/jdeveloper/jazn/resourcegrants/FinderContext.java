package oracle.jdeveloper.jazn.resourcegrants;

import java.util.Collection;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

/**
 * Contextual information implementation objects need to implement the
 * search to find relevant resource instances. This is passed to the
 * ResourceInstanceFinder when it is used to find resource instances
 * corresponding to a specific resource type.
 */
public interface FinderContext
{
  /** Get the workspace whose resource instances are being found. */
  public Workspace getWorkspace();

  /**
   * Get access to the display option corresponding to the given management key.
   * Undefined results for a key not defined for the resource type.
   */
  public boolean getDisplayOption(String managedKey);

  /** Get the source projects related to jazn-data's application. */
  public Collection<Project> getSourceProjects();
}
