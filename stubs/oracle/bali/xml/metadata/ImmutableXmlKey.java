/* Stand-in for the XML framework's immutable element key, made from a path of qualified names. */
package oracle.bali.xml.metadata;

import java.util.Arrays;
import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;

public final class ImmutableXmlKey implements XmlKey {
    private final List<QualifiedName> _path;

    private ImmutableXmlKey(List<QualifiedName> path) {
        _path = List.copyOf(path);
    }

    public static XmlKey createElementKey(QualifiedName... path) {
        return new ImmutableXmlKey(Arrays.asList(path));
    }

    public static XmlKey createElementKey(List<QualifiedName> path) {
        return new ImmutableXmlKey(path);
    }

    public List<QualifiedName> getElementPath() {
        return _path;
    }

    public QualifiedName getElementQName() {
        return _path.get(_path.size() - 1);
    }

    public String getLocalName() {
        return getElementQName().getName();
    }
}
