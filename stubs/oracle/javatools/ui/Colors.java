/* Stand-in for the IDE's UI colours: the few shared colours that the pages paint with. */
package oracle.javatools.ui;

import java.awt.Color;

public final class Colors {
    public static final Color HINT_TEXT = new Color(90, 90, 90);
    public static final Color TAB_PANE_BACKGROUND = new Color(230, 233, 238);
    public static final Color FLAT_EDITOR_BORDER = new Color(165, 172, 178);

    private Colors() {
    }
}
