/* Stand-in for the IDE's transparent panel: a JPanel that lets its parent's background show through. */
package oracle.javatools.ui;

import javax.swing.JPanel;

public class TransparentPanel extends JPanel {
    public TransparentPanel() {
        setOpaque(false);
    }
}
