/*
 * Stand-in for the IDE's flat editor model helpers: find, create and fill the elements of a model's
 * document that XmlKeys name. An element matches a qualified name by its namespace (none for null)
 * and local name.
 */
package oracle.jdeveloper.xml.j2ee.flateditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class FlatEditorModelUtils {
    private FlatEditorModelUtils() {
    }

    public static boolean matches(Node node, QualifiedName name) {
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
            return false;
        String localName = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
        return localName.equals(name.getName())
            && Objects.equals(ModelUtil.nullifyIfEmpty(node.getNamespaceURI()), name.getNamespace());
    }

    /** The element at the key's path from the document's root; null when there is none. */
    public static Node findNode(AbstractModel model, XmlKey key) {
        Document document = model.getDocument();
        Element element = document == null ? null : document.getDocumentElement();
        List<QualifiedName> path = key.getElementPath();
        if (!matches(element, path.get(0)))
            return null;
        for (int i = 1; i < path.size() && element != null; i++) {
            element = findChildElement(element, path.get(i));
        }
        return element;
    }

    /** The element at the key's path, made (with the elements above it) where missing. */
    public static Node findOrCreateNode(AbstractModel model, XmlKey key) {
        Document document = model.getDocument();
        List<QualifiedName> path = key.getElementPath();
        Element element = document.getDocumentElement();
        if (element == null) {
            element = createElement(document, path.get(0));
            document.appendChild(element);
        } else if (!matches(element, path.get(0))) {
            throw new IllegalStateException("The document's root is not " + path.get(0));
        }
        for (int i = 1; i < path.size(); i++) {
            Element child = findChildElement(element, path.get(i));
            if (child == null)
                child = (Element)element.appendChild(createElement(document, path.get(i)));
            element = child;
        }
        return element;
    }

    public static Element findChildElement(Element parent, XmlKey key) {
        return findChildElement(parent, key.getElementQName());
    }

    private static Element findChildElement(Element parent, QualifiedName name) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (matches(child, name))
                return (Element)child;
        }
        return null;
    }

    /** The child elements of that name, in document order. */
    public static Iterator<Element> findChildElements(Element parent, QualifiedName name) {
        List<Element> children = new ArrayList<>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (matches(child, name))
                children.add((Element)child);
        }
        return children.iterator();
    }

    /** Whether the node, or an element above it, has that local name. */
    public static boolean isNodeUnderAncestor(Node node, String localName) {
        for (Node n = node; n != null; n = n.getParentNode()) {
            if (n.getNodeType() == Node.ELEMENT_NODE
                && localName.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName()))
                return true;
        }
        return false;
    }

    /** A new element of the key's name, not yet placed in the document. */
    public static Element createElement(AbstractModel model, XmlKey key) {
        return createElement(model.getDocument(), key.getElementQName());
    }

    private static Element createElement(Document document, QualifiedName name) {
        return document.createElementNS(name.getNamespace(), name.getName());
    }

    /** Adds a new element of the key's name as the parent's last child. */
    public static Element addElement(AbstractModel model, Element parent, XmlKey key) {
        return (Element)parent.appendChild(createElement(model, key));
    }

    /**
     * Adds a new element of the key's name where the order puts it: before the first child whose
     * name comes later in the order; last when the key is not in the order.
     */
    public static Element createChildElementAt(AbstractModel model, Element parent, XmlKey key, XmlKey[] order) {
        int rank = rank(key.getElementQName(), order);
        Node before = null;
        if (rank >= 0) {
            for (Node child = parent.getFirstChild(); child != null && before == null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.ELEMENT_NODE && rank(qualifiedName(child), order) > rank)
                    before = child;
            }
        }
        return (Element)parent.insertBefore(createElement(model, key), before);
    }

    /**
     * Sets the text of the parent's child of the key's name, adding the child last when missing.
     * Empty text removes the child unless the child is required (forceCreation).
     */
    public static void addElementWithText(AbstractModel model, Element parent, XmlKey key, boolean forceCreation,
                                          String text) {
        addElementWithTextAt(model, parent, key, null, forceCreation, text);
    }

    /** As addElementWithText, a missing child being added where the order puts it. */
    public static void addElementWithTextAt(AbstractModel model, Element parent, XmlKey key, XmlKey[] order,
                                            boolean forceCreation, String text) {
        Element child = findChildElement(parent, key);
        if (!forceCreation && !ModelUtil.hasLength(text)) {
            if (child != null)
                parent.removeChild(child);
            return;
        }
        if (child == null)
            child = order == null ? addElement(model, parent, key) : createChildElementAt(model, parent, key, order);
        DomUtils.setTextNodeValue(child, text);
    }

    /** The text of the element; null for no element. */
    public static String getNodeText(Node node) {
        return node == null ? null : node.getTextContent();
    }

    private static QualifiedName qualifiedName(Node element) {
        return QualifiedName.getQualifiedName(element.getNamespaceURI(),
                                              element.getLocalName() != null ? element.getLocalName()
                                                                             : element.getNodeName());
    }

    private static int rank(QualifiedName name, XmlKey[] order) {
        for (int i = 0; i < order.length; i++) {
            if (order[i].getElementQName().equals(name))
                return i;
        }
        return -1;
    }
}
