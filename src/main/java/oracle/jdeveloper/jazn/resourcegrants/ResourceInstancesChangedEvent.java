package oracle.jdeveloper.jazn.resourcegrants;

import javax.swing.SwingUtilities;

import oracle.ide.model.Workspace;
import oracle.jdevimpl.jazn.JaznDataEditor;

/**
 * Notifies the open jazn-data editor of a workspace, on the event thread,
 * that the instances of a resource type have changed.
 */
public class ResourceInstancesChangedEvent
{
  /**
   * Can be called from any thread. The editor lookup and notification run later on the Swing event
   * thread. Nothing happens when findInstance returns no editor, and exceptions are printed, not
   * thrown.
   */
  public static void
  fireResourceInstancesChanged(final Workspace ws, final String resourceType)
  {
    Runnable r = new Runnable()
      {
        public void run()
        {
          try
          {
            JaznDataEditor editor = JaznDataEditor.findInstance(ws);

            if (editor != null)
              editor.fireResourceInstancesChanged(resourceType);
          }
          catch (Exception ex)
          { ex.printStackTrace(); }
        }
      };

    SwingUtilities.invokeLater(r);
  }

}
