/*
 * Stand-in for the IDE's code editor: the text of a node in a text area. A pause in typing puts the
 * text into the node's text buffer and tells the node's observers that its content was modified.
 */
package oracle.ide.ceditor;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.editor.Editor;
import oracle.ide.model.TextNode;
import oracle.ide.model.UpdateMessage;

public class CodeEditor extends Editor implements DocumentListener {
    private JTextArea _text;
    private JScrollPane _gui;
    private boolean _loading;
    private final Timer _typingPause = new Timer(300, e -> textEdited());

    public Component getGUI() {
        if (_gui == null) {
            _typingPause.setRepeats(false);
            _text = new JTextArea();
            _text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
            _gui = new JScrollPane(_text);
            load();
            _text.getDocument().addDocumentListener(this);
        }
        return _gui;
    }

    public JTextArea getTextArea() {
        getGUI();
        return _text;
    }

    private TextNode getNode() {
        return (TextNode)getContext().getNode();
    }

    private void load() {
        _loading = true;
        try {
            _text.setText(getNode().getText());
            _text.setCaretPosition(0);
        } catch (Exception e) {
            _text.setText(e.toString());
        } finally {
            _loading = false;
        }
    }

    /** Reloads the text when somebody else changed the node. */
    public void update(Object observed, UpdateMessage change) {
        if (_text != null && !_loading && change.getSource() != this) {
            try {
                if (!_text.getText().equals(getNode().getText()))
                    load();
            } catch (Exception e) {
                _text.setText(e.toString());
            }
        }
    }

    private void textEdited() {
        if (_loading)
            return;
        _loading = true;
        try {
            getNode().acquireTextBufferOrThrow().setString(_text.getText());
            getNode().notifyObservers(getNode(), new UpdateMessage(UpdateMessage.CONTENT_MODIFIED, this));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            _loading = false;
        }
    }

    public void insertUpdate(DocumentEvent e) {
        if (!_loading)
            _typingPause.restart();
    }

    public void removeUpdate(DocumentEvent e) {
        if (!_loading)
            _typingPause.restart();
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
