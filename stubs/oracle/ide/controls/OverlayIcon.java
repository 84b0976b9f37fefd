/* Stand-in for the IDE's overlay icon: one icon drawn over another, both from the top left. */
package oracle.ide.controls;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class OverlayIcon implements Icon {
    private final Icon _base;
    private final Icon _overlay;

    public OverlayIcon(Icon base, Icon overlay) {
        _base = base;
        _overlay = overlay;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (_base != null)
            _base.paintIcon(c, g, x, y);
        if (_overlay != null)
            _overlay.paintIcon(c, g, x, y);
    }

    public int getIconWidth() {
        return Math.max(_base == null ? 0 : _base.getIconWidth(), _overlay == null ? 0 : _overlay.getIconWidth());
    }

    public int getIconHeight() {
        return Math.max(_base == null ? 0 : _base.getIconHeight(), _overlay == null ? 0 : _overlay.getIconHeight());
    }
}
