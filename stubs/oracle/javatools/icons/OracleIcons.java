/* Stand-in for the IDE's icon library: a blank 16x16 placeholder icon for every name, as no images ship here. */
package oracle.javatools.icons;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;

public final class OracleIcons {
    private static final int SIZE = 16;
    private static final Map<String, ImageIcon> _icons = new ConcurrentHashMap<>();

    private OracleIcons() {
    }

    public static ImageIcon getIcon(String name) {
        return _icons.computeIfAbsent(name, n -> {
            ImageIcon icon = new ImageIcon(new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB));
            icon.setDescription(n);
            return icon;
        });
    }
}
