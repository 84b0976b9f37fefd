/*
 * Stand-in for the IDE's text buffer: the characters of an open file, guarded by a read/write
 * lock, with listeners that hear of each change.
 */
package oracle.javatools.buffer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TextBuffer {
    private final StringBuilder _text = new StringBuilder();
    private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
    private final List<Runnable> _listeners = new CopyOnWriteArrayList<>();

    public TextBuffer(String text) {
        _text.append(text);
    }

    public void writeLock() {
        _lock.writeLock().lock();
    }

    public void writeUnlock() {
        _lock.writeLock().unlock();
    }

    public void readLock() {
        _lock.readLock().lock();
    }

    public void readUnlock() {
        _lock.readLock().unlock();
    }

    public int getLength() {
        return _text.length();
    }

    public String getString() {
        readLock();
        try {
            return _text.toString();
        } finally {
            readUnlock();
        }
    }

    public void insert(int offset, char[] data) {
        writeLock();
        try {
            _text.insert(offset, data);
        } finally {
            writeUnlock();
        }
        fireChanged();
    }

    public void remove(int offset, int count) {
        writeLock();
        try {
            _text.delete(offset, offset + count);
        } finally {
            writeUnlock();
        }
        fireChanged();
    }

    /** Replaces the whole text; listeners hear of it once. */
    public void setString(String text) {
        writeLock();
        try {
            _text.setLength(0);
            _text.append(text);
        } finally {
            writeUnlock();
        }
        fireChanged();
    }

    public void addChangeListener(Runnable listener) {
        _listeners.add(listener);
    }

    private void fireChanged() {
        for (Runnable listener : _listeners) {
            listener.run();
        }
    }
}
