/* Stand-in for the IDE's flat tab look: tabs without raised edges over a content area with a single rule above it. */
package oracle.javatools.ui.plaf;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

import oracle.javatools.ui.Colors;

public class FlatTabbedPaneUI extends BasicTabbedPaneUI {
    protected void installDefaults() {
        super.installDefaults();
        contentBorderInsets = new Insets(1, 0, 0, 0);
    }

    protected void paintTabBorder(Graphics g, int placement, int index, int x, int y, int w, int h,
                                  boolean selected) {
        g.setColor(Colors.FLAT_EDITOR_BORDER);
        g.drawRect(x, y, w - 1, h);
    }

    protected void paintTabBackground(Graphics g, int placement, int index, int x, int y, int w, int h,
                                      boolean selected) {
        g.setColor(selected ? tabPane.getBackground() : Colors.TAB_PANE_BACKGROUND);
        g.fillRect(x, y, w, h);
    }

    protected void paintContentBorder(Graphics g, int placement, int selectedIndex) {
        g.setColor(Colors.FLAT_EDITOR_BORDER);
        int y = calculateTabAreaHeight(placement, runCount, maxTabHeight);
        g.drawLine(0, y, tabPane.getWidth(), y);
    }
}
