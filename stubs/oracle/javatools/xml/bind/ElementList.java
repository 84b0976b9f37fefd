/*
 * Stand-in for the IDE's XML binding list: a live list of the child elements of one name under a
 * parent element, each seen through its binding. Adding or removing an item adds or removes its
 * element in the DOM.
 */
package oracle.javatools.xml.bind;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ElementList<E> extends AbstractList<E> {
    private final Element _parent;
    private final String _localName;
    private final Function<Element, E> _bind;
    private final BiFunction<Element, E, Element> _unbind;

    /**
     * @param bind   the item that an element stands for
     * @param unbind the element of an item, made in the parent's document when it is new
     */
    public ElementList(Element parent, String localName, Function<Element, E> bind,
                       BiFunction<Element, E, Element> unbind) {
        _parent = parent;
        _localName = localName;
        _bind = bind;
        _unbind = unbind;
    }

    /** A list of the text of each child element. */
    public static ElementList<String> ofText(Element parent, String localName) {
        return new ElementList<>(parent, localName, Element::getTextContent, (p, text) -> {
            Element e = p.getOwnerDocument().createElementNS(p.getNamespaceURI(), localName);
            e.setTextContent(text);
            return e;
        });
    }

    private List<Element> elements() {
        List<Element> list = new ArrayList<>();
        for (Node n = _parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && _localName.equals(BoundElement.localName(n)))
                list.add((Element)n);
        }
        return list;
    }

    public E get(int index) {
        return _bind.apply(elements().get(index));
    }

    public int size() {
        return elements().size();
    }

    /** Puts the item's element before the element now at index, or after the last one. */
    public void add(int index, E item) {
        List<Element> elements = elements();
        Element element = _unbind.apply(_parent, item);
        if (index < elements.size())
            _parent.insertBefore(element, elements.get(index));
        else if (!elements.isEmpty())
            _parent.insertBefore(element, elements.get(elements.size() - 1).getNextSibling());
        else
            _parent.appendChild(element);
    }

    public E remove(int index) {
        Element element = elements().get(index);
        _parent.removeChild(element);
        return _bind.apply(element);
    }

    public E set(int index, E item) {
        E old = remove(index);
        add(index, item);
        return old;
    }
}
