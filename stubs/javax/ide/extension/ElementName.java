/* Stand-in for the extension API's element name: a namespace URI and a local name. */
package javax.ide.extension;

import java.util.Objects;

public final class ElementName {
    private final String _namespaceURI;
    private final String _localName;

    public ElementName(String namespaceURI, String localName) {
        _namespaceURI = namespaceURI;
        _localName = localName;
    }

    public String getNamespaceURI() {
        return _namespaceURI;
    }

    public String getLocalName() {
        return _localName;
    }

    public boolean equals(Object o) {
        return o instanceof ElementName && Objects.equals(_namespaceURI, ((ElementName)o)._namespaceURI)
            && Objects.equals(_localName, ((ElementName)o)._localName);
    }

    public int hashCode() {
        return Objects.hash(_namespaceURI, _localName);
    }

    public String toString() {
        return "{" + _namespaceURI + "}" + _localName;
    }
}
