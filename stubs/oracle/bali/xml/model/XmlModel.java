/*
 * Stand-in for the XML framework's model of an XML node: the node's DOM behind one lock, which the
 * reads and transactions of one thread may nest. A transaction writes the DOM back into the node's
 * text (which marks the node dirty) and then tells the node's observers (the open editors, the code
 * editor) that its content was modified. A transaction that fails drops its half-made changes by
 * reading the node's text again. The DOM is always the node's own, so a change of the text from
 * elsewhere is seen by the next read. A transaction that changed nothing is neither written nor
 * announced.
 */
package oracle.bali.xml.model;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.ide.model.UpdateMessage;
import oracle.ide.model.XMLSourceNode;
import oracle.javatools.buffer.TextBuffer;

import org.w3c.dom.Document;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;

public class XmlModel extends AbstractModel {
    private final XMLSourceNode _node;
    private final ReentrantLock _lock = new ReentrantLock();
    private Document _blank;
    private int _transactionDepth;

    public XmlModel(XMLSourceNode node) {
        _node = node;
    }

    public Document getDocument() {
        try {
            return readDocument();
        } catch (IOException e) {
            return null;
        }
    }

    /** The node's DOM, or a new empty document (kept until written) while the node's text is blank. */
    private Document readDocument() throws IOException {
        Document document = _node.getDocument();
        if (document != null) {
            _blank = null;
            return document;
        }
        if (_blank == null) {
            try {
                _blank = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            } catch (ParserConfigurationException e) {
                throw new IOException(e.getMessage(), e);
            }
        }
        return _blank;
    }

    public void acquireReadLock() {
        _lock.lock();
    }

    public void releaseReadLock() {
        _lock.unlock();
    }

    /** A transaction run inside another one is written and announced with the outer one. */
    public void performTransaction(String name, Runnable change) {
        boolean outermost;
        boolean[] changed = { false };
        EventListener listener = e -> changed[0] = true;
        _lock.lock();
        try {
            Document document;
            try {
                document = readDocument();
            } catch (IOException e) {
                throw new IllegalStateException(name + ": " + e.getMessage(), e);
            }
            outermost = _transactionDepth == 0;
            boolean done = false;
            _transactionDepth++;
            EventTarget target = (EventTarget)document;
            target.addEventListener("DOMSubtreeModified", listener, true);
            target.addEventListener("DOMNodeInserted", listener, true);
            try {
                try {
                    change.run();
                } finally {
                    target.removeEventListener("DOMSubtreeModified", listener, true);
                    target.removeEventListener("DOMNodeInserted", listener, true);
                }
                if (outermost && changed[0])
                    _node.writeDocument(document);
                done = true;
            } catch (IOException e) {
                throw new IllegalStateException(name + ": " + e.getMessage(), e);
            } finally {
                _transactionDepth--;
                if (!done && outermost)
                    dropChanges();
            }
        } finally {
            _lock.unlock();
        }
        if (outermost && changed[0])
            _node.notifyObservers(_node, new UpdateMessage(UpdateMessage.CONTENT_MODIFIED, this));
    }

    /** Sets the node's text again, so that its DOM is read anew; the dirty flag stays as it was. */
    private void dropChanges() {
        boolean dirty = _node.isDirty();
        TextBuffer buffer = _node.acquireTextBuffer();
        if (buffer != null)
            buffer.setString(buffer.getString());
        _blank = null;
        _node.markDirty(dirty);
    }
}
