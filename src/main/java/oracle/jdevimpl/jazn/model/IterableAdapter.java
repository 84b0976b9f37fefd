/*
 * Turns an iterator of DOM elements into typed models: subclasses implement adapt, and iterator()
 * converts each element only when next reaches it. The element iterator is fetched once in the
 * constructor, and every iterator() call wraps that same one. So an adapter can be walked only
 * once, and a second loop continues where the first ended.
 */
package oracle.jdevimpl.jazn.model;

import java.util.Iterator;

import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

/**
 * Iterable child adapter for Elements found through an ElementKey.
 */
abstract class IterableAdapter<T> implements Iterable<T>
{
    private Iterator<Element> _iter;
    
    IterableAdapter(Element element, JaznDataKeys.ElementKey childKey) {
        this(ElementUtil.getChildren(element, childKey).iterator());
    }
    
    IterableAdapter(Element element, JaznDataKeys.ElementKey childKey, JaznDataKeys.ElementKey grandchildKey) {
        this(ElementUtil.getGrandchildren(element, childKey, grandchildKey).iterator());
    }
    
    IterableAdapter(Iterator<Element> iter) {
        _iter = iter;
    }
    
    abstract T adapt(Element element);
    
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            public boolean hasNext() {
                return _iter.hasNext();
            }
            public T next() {
                Element element = _iter.next();
                // A null element is returned as null without reaching adapt.
                if (element == null)
                    return null;
                return adapt(element);
            }
            public void remove() {
                // Removal is refused; callers detach DOM nodes themselves.
                throw new UnsupportedOperationException();
            }
        };
    }
}
