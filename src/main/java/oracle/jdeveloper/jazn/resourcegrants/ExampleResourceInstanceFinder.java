/*
 * Builds sample page-definition resource instances, twenty for each source project. Every instance
 * whose index is divisible by three is marked not grantable. When the display option
 * "example-display-option-2-key" is true, those ungrantable instances are left out.
 */
package oracle.jdeveloper.jazn.resourcegrants;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import oracle.ide.model.Project;

/**
 * Sample implementation of ResourceInstanceFinder.
 */
public final class ExampleResourceInstanceFinder implements ResourceInstanceFinder
{
  public ExampleResourceInstanceFinder()
  {
  }

  public Collection<ResourceInstance> getResourceInstances(FinderContext finderContext)
  {
    boolean filterUngrantable =
      finderContext.getDisplayOption("example-display-option-2-key");

    ArrayList<ResourceInstance> result = new ArrayList<ResourceInstance>();

    for (Project project : finderContext.getSourceProjects())
    {
      // The project label is lowercased and ".jpr" is removed, so "Model.jpr" becomes "model".
      String projectName = project.getShortLabel().toLowerCase().replace(".jpr", "");

      for (int i = 1; i <= 20; i++)
      {
        // Indices 3, 6, 9, 12, 15 and 18 are ungrantable: six of twenty, so filtering leaves
        // fourteen per project.
        boolean grantable = ((i % 3) != 0);

        // An instance is dropped only when it is ungrantable and filtering is on.
        if (grantable || !filterUngrantable)
        {
          ExampleResourceInstance inst =
            new ExampleResourceInstance(projectName, "untitled" + i, grantable);

          result.add(inst);
        }
      }
    }

    return result;
  }

  private static class ExampleResourceInstance implements ResourceInstance
  {
    ExampleResourceInstance(String projectName, String partialName,
      boolean grantable)
    {
      // For project "model" and i = 4 this gives the resource name
      // "model.pageDefs.untitled4PageDef" and the display name "untitled4 (model.pageDefs)".
      _resourceName = projectName + ".pageDefs." + partialName + "PageDef";

      if (grantable)
        _displayName = partialName + " (" + projectName + ".pageDefs)";
      else
        _displayName = partialName + " (no page definition file)";

      _description = partialName + " description blah blah";
      _isGrantable = grantable;
    }

    public String getResourceName()
    { return _resourceName; }

    public String getDisplayName()
    { return _displayName; }

    public String getDescription()
    { return _description; }

    public boolean isGrantable()
    { return _isGrantable; }

    public Icon getIcon()
    { return null; }

    private String _resourceName;
    private String _displayName;
    private String _description;
    private boolean _isGrantable;
  }
}
