/*
 * Stand-in for the IDE's check box list cell: one item of a CheckBoxListModel, with its text (taken
 * from the item when it is added), icon, user object, check state, enabled state and tool tip.
 */
package oracle.ide.controls.checkboxlist;

import javax.swing.Icon;

public class CheckBoxListCellData {
    private final String _text;
    private final Icon _icon;
    private Object _userObject;
    private boolean _checked;
    private boolean _enabled;
    private String _toolTipText;

    CheckBoxListCellData(Object userObject, Icon icon, boolean enabled, boolean checked) {
        _text = String.valueOf(userObject);
        _icon = icon;
        _userObject = userObject;
        _enabled = enabled;
        _checked = checked;
    }

    public String getText() {
        return _text;
    }

    public Icon getIcon() {
        return _icon;
    }

    public Object getUserObject() {
        return _userObject;
    }

    public void setUserObject(Object userObject) {
        _userObject = userObject;
    }

    public Boolean getCheckBoxState() {
        return _checked;
    }

    void setCheckBoxState(boolean checked) {
        _checked = checked;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean enabled) {
        _enabled = enabled;
    }

    public String getToolTipText() {
        return _toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        _toolTipText = toolTipText;
    }

    public String toString() {
        return _text;
    }
}
