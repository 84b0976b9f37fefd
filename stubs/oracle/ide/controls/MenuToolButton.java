/*
 * Stand-in for the IDE's menu tool button: a tool bar button with a small arrow that drops down its
 * popup menu. Its popup-menu listeners may fill the menu just before it shows.
 */
package oracle.ide.controls;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuListener;

public class MenuToolButton extends JButton {
    private static final int ARROW_WIDTH = 10;

    private final JPopupMenu _popup = new JPopupMenu();

    public MenuToolButton(ToggleAction action) {
        this(action, false);
    }

    /**
     * With split true a click on the arrow drops the menu down and a click elsewhere runs the
     * action; otherwise any click runs the action and drops the menu down.
     */
    MenuToolButton(Action action, boolean split) {
        super(action);
        setFocusable(false);
        setHorizontalAlignment(LEFT);
        if (getIcon() != null)
            setHideActionText(true);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (split && isEnabled() && e.getX() >= getWidth() - ARROW_WIDTH) {
                    getModel().setArmed(false);
                    getModel().setPressed(false);
                    showPopup();
                }
            }
        });
        if (!split)
            addActionListener(e -> showPopup());
    }

    public JPopupMenu getPopupMenu() {
        return _popup;
    }

    public void addPopupMenuListener(PopupMenuListener listener) {
        _popup.addPopupMenuListener(listener);
    }

    private void showPopup() {
        _popup.show(this, 0, getHeight());
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return new Dimension(d.width + ARROW_WIDTH, d.height);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(isEnabled() ? getForeground() : getBackground().darker());
        int x = getWidth() - ARROW_WIDTH + 1;
        int y = getHeight() / 2 - 1;
        g.fillPolygon(new int[] {x, x + 6, x + 3}, new int[] {y, y, y + 3}, 3);
    }
}
