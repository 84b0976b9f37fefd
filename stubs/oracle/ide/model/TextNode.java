/*
 * Stand-in for the IDE's text node: a node whose content is a text buffer read from its file.
 * A change of the buffer marks the node dirty; save() writes the buffer back as UTF-8.
 */
package oracle.ide.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;

public class TextNode extends Node {
    private TextBuffer _buffer;

    public TextNode() {
    }

    public TextNode(URL url) {
        super(url);
    }

    public synchronized TextBuffer acquireTextBuffer() {
        try {
            return acquireTextBufferOrThrow();
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized TextBuffer acquireTextBufferOrThrow() throws IOException {
        if (_buffer == null) {
            String text = "";
            if (URLFileSystem.exists(getURL())) {
                try (InputStream in = URLFileSystem.openInputStream(getURL())) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            _buffer = new TextBuffer(text);
            _buffer.addChangeListener(this::textChanged);
        }
        return _buffer;
    }

    /** The buffer stays with the node until it is closed. */
    public void releaseTextBuffer() {
    }

    public String getText() throws IOException {
        return acquireTextBufferOrThrow().getString();
    }

    public Reader getReader() throws IOException {
        return new StringReader(getText());
    }

    /** Called on every change of the buffer. */
    protected void textChanged() {
        markDirty(true);
    }

    public void save() throws IOException {
        String text = getText();
        URLFileSystem.mkdirs(URLFileSystem.getParent(getURL()));
        try (OutputStream out = URLFileSystem.openOutputStream(getURL())) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        super.save();
    }

    public synchronized void close() throws IOException {
        _buffer = null;
        super.close();
        notifyObservers(this, new UpdateMessage(UpdateMessage.OBJECT_RELOADED, this));
    }
}
