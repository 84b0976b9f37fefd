/* Stand-in for the IDE's menu specification: the label (and icon) under which an editor is offered. */
package oracle.ide.util;

import javax.swing.Icon;

public class MenuSpec {
    private final String _label;
    private final Icon _icon;

    public MenuSpec(String label, Icon icon) {
        _label = label;
        _icon = icon;
    }

    public String getLabel() {
        return _label;
    }

    public Icon getIcon() {
        return _icon;
    }
}
