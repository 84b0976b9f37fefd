/* Stand-in for the IDE's iconic button look: a compact, flat button around its icon that shows its edge when the mouse is over it. */
package oracle.javatools.ui.plaf;

import java.awt.Insets;

import javax.swing.AbstractButton;

public final class IconicButtonUI {
    private IconicButtonUI() {
    }

    public static void install(AbstractButton button) {
        button.setMargin(new Insets(1, 1, 1, 1));
        button.setFocusPainted(false);
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(true);
        button.getModel().addChangeListener(e -> button.setContentAreaFilled(button.getModel().isRollover()));
    }
}
