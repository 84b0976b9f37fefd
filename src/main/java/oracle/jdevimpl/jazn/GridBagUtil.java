package oracle.jdevimpl.jazn;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.javatools.ui.ResizeComponent;

/**
 * Helpers for two-column label/component forms laid out with GridBagLayout.
 */
public class GridBagUtil 
{
  /**
   * Add a row to a GridBagLayout.  The first row gets a top inset of 10.
   * Use the 5-argument method to supply the right
   * weightY to components that take a full-height.  e.g.  JTextAreas.
   * Use addFill() method once more to make the right component top align if
   * needed.
   * @param panel The panel to add the component to.  Use the addFill() method.
   * @param y The row index.  Remember -1 for RELATIVE.
   * @param label Optional label, if null, then the component spans 2 cells.
   * @param component Mandatory component to add tot he panel.
   */
  public static void addRow(JPanel panel, 
                            int y,
                            JLabel label, 
                            Component component) {
    addRow(panel, y, label, component, 0d);    
  }

  /**
   * Add a row to a GridBagLayout.  The first row gets a top inset of 10.
   * Use the addFill() method once more to make the 
   * right component top align if needed.
   * @param panel The panel to add the component to.  
   * @param y The row index.  Remember -1 for RELATIVE.
   * @param label Optional label, if null, then the component spans 2 cells.
   * @param component Mandatory component to add tot he panel.
   * @param weightY Use to resize the right Component to take a full-height.  
   * Also use the addFill() method once more to align this one to the top of the
   * panel if needed.
   */
  public static void addRow(JPanel panel, 
                            int y,
                            JLabel label, 
                            Component component, 
                            double weightY) {
    GridBagConstraints compGBC;
    // The first row gets 10 pixels above it; later rows get 6.
    int insetTop = y == 0 ? 10 : 6;
    if (label != null) {
      GridBagConstraints labelGBC = 
        new GridBagConstraints(0, y, 1, 1, 0, 0, 
                               GridBagConstraints.CENTER, 
                               GridBagConstraints.BOTH, 
                               new Insets(insetTop, 0, 0, 0), 0, 0);
      // Tall components get their label pinned to the top-left instead of centered beside them.
      if (component instanceof JTextArea ||
          component instanceof JScrollPane ||
          component instanceof ResizeComponent) {
        labelGBC.anchor = GridBagConstraints.NORTHWEST;
        labelGBC.fill = GridBagConstraints.HORIZONTAL;
      }
      panel.add(label, labelGBC);
      compGBC = 
        new GridBagConstraints(1, y, 1, 1, 1, weightY,
                               GridBagConstraints.CENTER,
                               GridBagConstraints.BOTH, 
                               new Insets(insetTop, 8, 0, 0), 0, 0);
    }
    else
      compGBC = 
        new GridBagConstraints(0, y, 2, 1, 1, 1,
                               GridBagConstraints.CENTER,
                               GridBagConstraints.BOTH, 
                               new Insets(16, 0, 0, 0), 0, 0);
    
    panel.add(component, compGBC);
  }
  
  /**
   * Adds an empty label that absorbs the leftover space, so the rows above pack toward the top.
   */
  public static void addFill(JPanel panel, int y) {
    panel.add(new JLabel(), 
              new GridBagConstraints(0, y, 2, 1, 1.0, 1.0, 
                                     GridBagConstraints.NORTHWEST, 
                                     GridBagConstraints.BOTH, 
                                     new Insets(0, 0, 0, 0), 0, 0));
    
  }

}
