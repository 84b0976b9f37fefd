/* Stand-in for the IDE's border utilities: marks a component with a red error border and puts its own border back. */
package oracle.javatools.ui;

import java.awt.Color;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

public final class Borders {
    private static final String SAVED_BORDER = "Borders.savedBorder";

    private Borders() {
    }

    public static void attachErrorBorder(JComponent component) {
        if (component.getClientProperty(SAVED_BORDER) != null)
            return;
        component.putClientProperty(SAVED_BORDER, Optional.ofNullable(component.getBorder()));
        component.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.RED),
                                                               BorderFactory.createEmptyBorder(1, 1, 1, 1)));
    }

    /** Puts back the border that attachErrorBorder replaced; does nothing when none is attached. */
    @SuppressWarnings("unchecked")
    public static void restoreBorder(JComponent component) {
        Optional<Border> saved = (Optional<Border>)component.getClientProperty(SAVED_BORDER);
        if (saved == null)
            return;
        component.putClientProperty(SAVED_BORDER, null);
        component.setBorder(saved.orElse(null));
    }
}
