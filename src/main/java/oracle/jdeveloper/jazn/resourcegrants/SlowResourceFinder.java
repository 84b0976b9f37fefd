/*
 * Returns thirty grantable instances named SLOW1 to SLOW30, shown as Slow1 to Slow30, with no
 * icon. It pauses 250 ms before each one, so a full search takes about 7.5 seconds.
 */
package oracle.jdeveloper.jazn.resourcegrants;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

/**
 * A resource finder for testing purposes that deliberately takes a while
 * (250 ms per instance) to find its resources.
 */
public class SlowResourceFinder implements ResourceInstanceFinder
{
  public SlowResourceFinder()
  {
  }

  public Collection<ResourceInstance> getResourceInstances(FinderContext finderContext)
  {
    ArrayList<ResourceInstance> result = new ArrayList<ResourceInstance>();

    for (int i = 1; i <= 30; i++)
    {
      final String name = "SLOW" + i;
      final String displayName = "Slow" + i;
      final String descr = "Slow" + i + " description";

      try
      {
        // wait needs the monitor of result, and here it acts as a timed sleep. An interrupt only
        // ends that one pause early, and the loop goes on.
        synchronized (result)
        { result.wait(250); }
      }
      catch (InterruptedException ex)
      { }

      // The anonymous instance keeps the final name, display name and description of its own
      // iteration.
      ResourceInstance inst = new ResourceInstance()
        {
          public String getResourceName()
          { return name; }
        
          public String getDisplayName()
          { return displayName; }
        
          public String getDescription()
          { return descr; }
        
          public boolean isGrantable()
          { return true; }
        
          public Icon getIcon()
          { return null; }
        };

      result.add(inst);
    }

    return result;
  }
}
