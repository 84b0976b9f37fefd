/* Stand-in for the XML framework's key of an element: the path of qualified names from the root element down to it. */
package oracle.bali.xml.metadata;

import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;

public interface XmlKey {
    /** The names from the root element down to the element, the root first. */
    List<QualifiedName> getElementPath();

    /** The name of the element itself, the last of the path. */
    QualifiedName getElementQName();

    String getLocalName();
}
