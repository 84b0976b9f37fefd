/*
 * Stand-in for the IDE's XML binding base: a typed view on one DOM element, with its attributes,
 * the text of its children, its single children and its lists of children. Child elements are made
 * in the parent's namespace.
 */
package oracle.javatools.xml.bind;

import java.util.function.Function;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BoundElement {
    protected final Element _element;

    protected BoundElement(Element element) {
        _element = element;
    }

    public Element getElement() {
        return _element;
    }

    public boolean equals(Object o) {
        return o instanceof BoundElement && ((BoundElement)o)._element == _element;
    }

    public int hashCode() {
        return _element.hashCode();
    }

    static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    protected String getAttribute(String name) {
        return _element.hasAttribute(name) ? _element.getAttribute(name) : null;
    }

    /** A null value removes the attribute. */
    protected void setAttribute(String name, String value) {
        if (value == null)
            _element.removeAttribute(name);
        else
            _element.setAttribute(name, value);
    }

    protected Element findChild(String localName) {
        for (Node n = _element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(localName(n)))
                return (Element)n;
        }
        return null;
    }

    protected Element findOrCreateChild(String localName) {
        Element child = findChild(localName);
        if (child == null) {
            child = _element.getOwnerDocument().createElementNS(_element.getNamespaceURI(), localName);
            _element.appendChild(child);
        }
        return child;
    }

    protected Element createChild(String localName) {
        return _element.getOwnerDocument().createElementNS(_element.getNamespaceURI(), localName);
    }

    /** The text of the named child, or null when it is absent. */
    protected String getChildText(String localName) {
        Element child = findChild(localName);
        return child == null ? null : child.getTextContent();
    }

    /** A null value removes the child. */
    protected void setChildText(String localName, String text) {
        if (text == null) {
            Element child = findChild(localName);
            if (child != null)
                _element.removeChild(child);
        } else {
            findOrCreateChild(localName).setTextContent(text);
        }
    }

    protected <T> T getChild(String localName, Function<Element, T> bind) {
        Element child = findChild(localName);
        return child == null ? null : bind.apply(child);
    }

    protected <T> T getOrCreateChild(String localName, Function<Element, T> bind) {
        return bind.apply(findOrCreateChild(localName));
    }

    /** The live list of the named children, each bound by bind. */
    protected <T extends BoundElement> ElementList<T> getList(String localName, Function<Element, T> bind) {
        return new ElementList<>(_element, localName, bind, (parent, item) -> item.getElement());
    }
}
