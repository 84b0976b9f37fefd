/* Stand-in for the IDE's titled component: a component under a title bar holding a label and a control bar. */
package oracle.javatools.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ComponentWithTitlebar<T extends JComponent> extends JPanel {
    private final JPanel _titleBar = new JPanel(new BorderLayout());
    private T _component;
    private JComponent _controlBar;

    public ComponentWithTitlebar() {
        super(new BorderLayout());
        _titleBar.setBackground(Colors.TAB_PANE_BACKGROUND);
        _titleBar.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Colors.FLAT_EDITOR_BORDER));
        add(_titleBar, BorderLayout.NORTH);
    }

    public ComponentWithTitlebar(T component, JLabel label, JComponent controlBar) {
        this();
        label.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        _titleBar.add(label, BorderLayout.WEST);
        setControlBar(controlBar);
        setComponent(component);
    }

    public void setComponent(T component) {
        if (_component != null)
            remove(_component);
        _component = component;
        if (component != null)
            add(component, BorderLayout.CENTER);
        revalidate();
    }

    public void setControlBar(JComponent controlBar) {
        if (_controlBar != null)
            _titleBar.remove(_controlBar);
        _controlBar = controlBar;
        if (controlBar != null)
            _titleBar.add(controlBar, BorderLayout.EAST);
        revalidate();
    }
}
