/* Stand-in for the IDE's busy label: its text followed by dots that keep cycling while the label is shown. */
package oracle.javatools.controls;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.Timer;

public class ThrobberLabel extends JLabel {
    private final String _text;
    private final Timer _timer;
    private int _dots;

    public ThrobberLabel(String text) {
        super(text);
        _text = text;
        _timer = new Timer(300, e -> {
            _dots = (_dots + 1) % 4;
            setText(_text + ".".repeat(_dots));
        });
    }

    /** Room for all three dots, so the label keeps its width while they cycle. */
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        size.width += getFontMetrics(getFont()).stringWidth(".".repeat(3 - _dots));
        return size;
    }

    public void addNotify() {
        super.addNotify();
        _timer.start();
    }

    public void removeNotify() {
        _timer.stop();
        super.removeNotify();
    }
}
