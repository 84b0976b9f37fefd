/*
 * Stand-in for the IDE's resize wrapper: shows a component above a small grip that the user drags
 * to make the component taller or shorter.
 */
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ResizeComponent extends JPanel {
    private static final int GRIP_HEIGHT = 5;
    private static final int MIN_HEIGHT = 20;

    public ResizeComponent(JComponent component) {
        super(new BorderLayout());
        setOpaque(false);
        add(component, BorderLayout.CENTER);
        JPanel grip = new JPanel();
        grip.setOpaque(false);
        grip.setPreferredSize(new Dimension(0, GRIP_HEIGHT));
        grip.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
        MouseAdapter drag = new MouseAdapter() {
            private int _startY;
            private int _startHeight;

            public void mousePressed(MouseEvent e) {
                _startY = e.getYOnScreen();
                _startHeight = component.getHeight();
            }

            public void mouseDragged(MouseEvent e) {
                int height = Math.max(MIN_HEIGHT, _startHeight + e.getYOnScreen() - _startY);
                component.setPreferredSize(new Dimension(component.getPreferredSize().width, height));
                component.revalidate();
            }
        };
        grip.addMouseListener(drag);
        grip.addMouseMotionListener(drag);
        add(grip, BorderLayout.SOUTH);
    }
}
