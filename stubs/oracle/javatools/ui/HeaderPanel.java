/*
 * Stand-in for the IDE's header panel: a Header, an optional hint text under it and the hosted
 * component, which is shown while the header is expanded or cannot be collapsed.
 */
package oracle.javatools.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.bali.ewt.text.MultiLineLabel;

public class HeaderPanel extends JPanel {
    private final Header _header = new Header();
    private final MultiLineLabel _hint = new MultiLineLabel("");
    private JComponent _hosted;

    public HeaderPanel() {
        super(new BorderLayout());
        setOpaque(false);
        JPanel top = new JPanel(new BorderLayout());
        top.setOpaque(false);
        top.add(_header, BorderLayout.NORTH);
        top.add(_hint, BorderLayout.CENTER);
        _hint.setForeground(Colors.HINT_TEXT);
        _hint.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));
        _hint.setVisible(false);
        add(top, BorderLayout.NORTH);
        _header.addPropertyChangeListener("expanded", e -> showHosted());
        _header.addPropertyChangeListener("expandable", e -> showHosted());
    }

    public Header getHeader() {
        return _header;
    }

    public void setStaticHelpText(String text) {
        _hint.setText(text);
        _hint.setVisible(text != null && !text.isEmpty());
    }

    public JComponent getHostedComponent() {
        return _hosted;
    }

    public void setHostedComponent(JComponent component) {
        if (_hosted != null)
            remove(_hosted);
        _hosted = component;
        if (component != null)
            add(component, BorderLayout.CENTER);
        showHosted();
    }

    private void showHosted() {
        if (_hosted != null)
            _hosted.setVisible(_header.isExpanded() || !_header.isExpandable());
        revalidate();
        repaint();
    }
}
