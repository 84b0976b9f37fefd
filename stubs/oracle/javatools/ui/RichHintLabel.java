/*
 * Stand-in for the IDE's rich hint: read-only HTML text whose links run the actions registered under
 * their names. A link "http:name" (or "http://name", or just "name") runs the action "name".
 */
package oracle.javatools.ui;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;

public class RichHintLabel extends JEditorPane {
    private final Map<String, Action> _actions = new HashMap<>();

    public RichHintLabel() {
        super("text/html", "");
        setEditable(false);
        setOpaque(false);
        setBorder(null);
        putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        setFont(UIManager.getFont("Label.font"));
        addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                runLink(e.getDescription());
        });
    }

    public void setHtmlText(String html) {
        setText(html.regionMatches(true, 0, "<html>", 0, 6) ? html : "<html>" + html + "</html>");
    }

    public void registerAction(String name, Action action) {
        _actions.put(name, action);
    }

    private void runLink(String href) {
        String name = href.replaceFirst("^[A-Za-z]+:", "").replaceFirst("^/+", "");
        Action action = _actions.containsKey(href) ? _actions.get(href) : _actions.get(name);
        if (action != null)
            action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name));
    }
}
