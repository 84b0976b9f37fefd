/*
 * Stand-in for the IDE's context menu: the right-click menu of the navigator. Before it shows, each
 * registered listener fills it for the context, and each action in it is updated by its controller.
 */
package oracle.ide.controller;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import oracle.ide.Context;

public class ContextMenu {
    private static final List<ContextMenuListener> _listeners = new CopyOnWriteArrayList<>();

    private final Context _context;
    private final JPopupMenu _popup = new JPopupMenu();

    public ContextMenu(Context context) {
        _context = context;
    }

    public static void addContextMenuListener(ContextMenuListener listener) {
        _listeners.add(listener);
    }

    public Context getContext() {
        return _context;
    }

    public JPopupMenu getPopupMenu() {
        return _popup;
    }

    public JMenu createSubMenu(String label, Integer mnemonic) {
        JMenu menu = new JMenu(label);
        if (mnemonic != null)
            menu.setMnemonic(mnemonic);
        return menu;
    }

    public JMenuItem createMenuItem(IdeAction action, float weight) {
        JMenuItem item = new JMenuItem(action);
        item.putClientProperty(MenuManager.WEIGHT, weight);
        return item;
    }

    public void add(JMenuItem item, float section) {
        item.putClientProperty(MenuManager.SECTION, section);
        _popup.insert(item, MenuManager.position(_popup.getComponents(), item));
    }

    /** Shows the menu, once {@link #prepare()} has filled it. */
    public void show(Component invoker, int x, int y) {
        if (_popup.getComponentCount() > 0)
            _popup.show(invoker, x, y);
    }

    /** Lets the listeners fill the menu and updates its actions. */
    public void prepare() {
        for (ContextMenuListener listener : _listeners) {
            listener.menuWillShow(this);
        }
        updateActions(_popup);
    }

    private void updateActions(MenuElement element) {
        for (MenuElement child : element.getSubElements()) {
            if (child instanceof JMenuItem && ((JMenuItem)child).getAction() instanceof IdeAction)
                ((IdeAction)((JMenuItem)child).getAction()).updateAction(_context);
            updateActions(child);
        }
    }
}
