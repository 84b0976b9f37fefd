/*
 * Stand-in for the IDE's node: a document at a URL, with a dirty flag and observers. NodeFactory
 * keeps one node per URL.
 */
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.net.URLFileSystem;

public class Node implements Element {
    private URL _url;
    private boolean _dirty;
    private final List<Observer> _observers = new CopyOnWriteArrayList<>();

    public Node() {
    }

    public Node(URL url) {
        _url = url;
    }

    public URL getURL() {
        return _url;
    }

    public void setURL(URL url) {
        _url = url;
    }

    public Object getData() {
        return this;
    }

    public String getShortLabel() {
        return _url == null ? "" : URLFileSystem.getFileName(_url);
    }

    public String toString() {
        return getShortLabel();
    }

    public boolean isDirty() {
        return _dirty;
    }

    public void markDirty(boolean dirty) {
        _dirty = dirty;
    }

    /** Writes the node to its URL; the base node has nothing to write. */
    public void save() throws IOException {
        markDirty(false);
        notifyObservers(this, new UpdateMessage(UpdateMessage.OBJECT_SAVED, this));
    }

    /** Drops what the node holds in memory, so that the next use reads the file again. */
    public void close() throws IOException {
        markDirty(false);
    }

    public void attach(Observer observer) {
        if (!_observers.contains(observer))
            _observers.add(observer);
    }

    public void detach(Observer observer) {
        _observers.remove(observer);
    }

    public void notifyObservers(Object subject, UpdateMessage message) {
        for (Observer observer : _observers) {
            observer.update(subject, message);
        }
    }
}
