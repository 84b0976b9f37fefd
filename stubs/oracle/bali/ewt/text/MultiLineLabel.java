/*
 * Stand-in for the toolkit's multi-line label: read-only text that wraps at word boundaries to the
 * width it is given, and asks for the height that its wrapped lines need.
 */
package oracle.bali.ewt.text;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class MultiLineLabel extends JComponent {
    /** Widest preferred width when no aspect ratio is set. */
    private static final int MAX_PREFERRED_WIDTH = 400;

    private String _text;
    private WordWrapper _wrapper = WordWrapper.getTextWrapper();
    private float _aspectRatio;
    private boolean _forceWrapping;

    public MultiLineLabel(String text) {
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
        setText(text);
    }

    public void setText(String text) {
        _text = text == null ? "" : text;
        revalidate();
        repaint();
    }

    public void setTextWrapper(WordWrapper wrapper) {
        _wrapper = wrapper;
        revalidate();
    }

    /** Width to height ratio of the preferred size; 0 (the default) asks for at most 400 pixels of width. */
    public void setPreferredAspectRatio(float ratio) {
        _aspectRatio = ratio;
        revalidate();
    }

    /** When set, words wider than a line are cut rather than left sticking out. */
    public void setForceWrapping(boolean force) {
        _forceWrapping = force;
        revalidate();
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        Insets insets = getInsets();
        FontMetrics metrics = getFontMetrics(getFont());
        int preferred = preferredTextWidth(metrics);
        int width = getWidth() > 0 ? getWidth() - insets.left - insets.right : preferred;
        int height = lines(metrics, width).size() * metrics.getHeight();
        return new Dimension(preferred + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public Dimension getMinimumSize() {
        if (isMinimumSizeSet())
            return super.getMinimumSize();
        Dimension preferred = getPreferredSize();
        return new Dimension(Math.min(preferred.width, 50), preferred.height);
    }

    /** A new width changes the wrapped height, so the layout is done again. */
    public void setBounds(int x, int y, int width, int height) {
        int oldWidth = getWidth();
        super.setBounds(x, y, width, height);
        if (width != oldWidth)
            revalidate();
    }

    protected void paintComponent(Graphics g) {
        Insets insets = getInsets();
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        g.setFont(getFont());
        g.setColor(isEnabled() ? getForeground() : UIManager.getColor("Label.disabledForeground"));
        FontMetrics metrics = g.getFontMetrics();
        int y = insets.top + metrics.getAscent();
        for (String line : lines(metrics, getWidth() - insets.left - insets.right)) {
            g.drawString(line, insets.left, y);
            y += metrics.getHeight();
        }
    }

    private List<String> lines(FontMetrics metrics, int width) {
        return _text.isEmpty() ? List.of() : _wrapper.wrap(_text, metrics, Math.max(width, 1), _forceWrapping);
    }

    private int preferredTextWidth(FontMetrics metrics) {
        int textWidth = 0;
        for (String paragraph : _text.split("\n"))
            textWidth = Math.max(textWidth, metrics.stringWidth(paragraph));
        if (_aspectRatio > 0)
            return Math.min(textWidth, (int)Math.sqrt(textWidth * metrics.getHeight() * _aspectRatio));
        return Math.min(textWidth, MAX_PREFERRED_WIDTH);
    }
}
