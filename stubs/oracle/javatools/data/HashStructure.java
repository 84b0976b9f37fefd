/*
 * Stand-in for the IDE's hash structure: named strings and lists of nested structures, as a hook's
 * elements in the extension manifests give them.
 */
package oracle.javatools.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class HashStructure {
    private final Map<String, Object> _values = new LinkedHashMap<>();

    protected HashStructure() {
    }

    public static HashStructure newInstance() {
        return new HashStructure();
    }

    public String getString(String name) {
        Object value = _values.get(name);
        return value instanceof String ? (String)value : null;
    }

    public void putString(String name, String value) {
        _values.put(name, value);
    }

    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = getString(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /** The nested structures under name, in manifest order; null when there are none. */
    public List<HashStructure> getAsList(String name) {
        Object value = _values.get(name);
        return value instanceof List ? (List<HashStructure>)value : null;
    }

    /**
     * Adds an element's attributes and children: a child holding only text becomes a string,
     * any other child a structure appended to the list of its name.
     */
    public void addElement(Element element) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr)attributes.item(i);
            if (!attribute.getName().startsWith("xmlns"))
                putString(attribute.getName(), attribute.getValue());
        }
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element child = (Element)n;
                String name = child.getLocalName() != null ? child.getLocalName() : child.getTagName();
                if (hasChildElements(child) || child.hasAttributes()) {
                    HashStructure nested = new HashStructure();
                    nested.addElement(child);
                    List<HashStructure> list = getAsList(name);
                    if (list == null)
                        _values.put(name, list = new ArrayList<>());
                    list.add(nested);
                } else {
                    putString(name, child.getTextContent().trim());
                }
            }
        }
    }

    private static boolean hasChildElements(Element element) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element)
                return true;
        }
        return false;
    }
}
