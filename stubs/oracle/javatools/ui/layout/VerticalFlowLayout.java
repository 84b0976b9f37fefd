/* Stand-in for the IDE's vertical flow layout: stacks the visible components top to bottom, each at its preferred height and the full width. */
package oracle.javatools.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
    public void addLayoutComponent(String name, Component component) {
    }

    public void removeLayoutComponent(Component component) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, false);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, true);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int y = insets.top;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            int height = c.getPreferredSize().height;
            c.setBounds(insets.left, y, width, height);
            y += height;
        }
    }

    private static Dimension size(Container parent, boolean minimum) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            Dimension preferred = c.getPreferredSize();
            width = Math.max(width, minimum ? c.getMinimumSize().width : preferred.width);
            height += preferred.height;
        }
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }
}
