/* Stand-in for the XML framework's qualified name: a namespace URI (null for none) and a local name. */
package oracle.bali.xml.grammar;

import java.util.Objects;

public final class QualifiedName {
    private final String _namespace;
    private final String _name;

    private QualifiedName(String namespace, String name) {
        _namespace = namespace;
        _name = name;
    }

    public static QualifiedName getQualifiedName(String namespace, String localName) {
        return new QualifiedName(namespace == null || namespace.isEmpty() ? null : namespace, localName);
    }

    public String getNamespace() {
        return _namespace;
    }

    public String getName() {
        return _name;
    }

    public boolean equals(Object other) {
        return other instanceof QualifiedName && Objects.equals(_namespace, ((QualifiedName)other)._namespace)
            && _name.equals(((QualifiedName)other)._name);
    }

    public int hashCode() {
        return Objects.hash(_namespace, _name);
    }

    public String toString() {
        return _namespace == null ? _name : "{" + _namespace + "}" + _name;
    }
}
