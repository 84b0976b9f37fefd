/*
 * Stand-in for the IDE's menu manager: keeps menus by id and places items in a menu by their
 * section, then by their weight.
 */
package oracle.ide.controller;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class MenuManager {
    static final String SECTION = "section";
    static final String WEIGHT = "weight";

    private final Map<String, JMenu> _menus = new HashMap<>();

    public static void putJMenu(String id, JMenu menu) {
        oracle.ide.Ide.getMenubar()._menus.put(id, menu);
    }

    public void add(JMenuItem item, JMenu menu, float section) {
        item.putClientProperty(SECTION, section);
        menu.insert(item, position(menu.getMenuComponents(), item));
    }

    /** The index before the first component that comes after item. */
    static int position(Component[] components, JComponent item) {
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof JComponent && compare((JComponent)components[i], item) > 0)
                return i;
        }
        return components.length;
    }

    private static int compare(JComponent a, JComponent b) {
        int bySection = Float.compare(value(a, SECTION), value(b, SECTION));
        return bySection != 0 ? bySection : Float.compare(value(a, WEIGHT), value(b, WEIGHT));
    }

    private static float value(JComponent c, String key) {
        Object value = c.getClientProperty(key);
        return value instanceof Float ? (Float)value : 0f;
    }
}
