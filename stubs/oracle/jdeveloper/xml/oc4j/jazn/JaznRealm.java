/* Stand-in for the IDE's read-only binding of the jazn-realm element of jazn-data.xml: its realms and the default one. */
package oracle.jdeveloper.xml.oc4j.jazn;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class JaznRealm extends BoundElement {
    JaznRealm(Element element) {
        super(element);
    }

    /** The default attribute, with or without the document's namespace; null when absent. */
    public String getDefault() {
        Attr attribute = _element.getAttributeNodeNS(_element.getNamespaceURI(), "default");
        return attribute != null ? attribute.getValue() : getAttribute("default");
    }

    public ElementList<Realm> getRealms() {
        return getList("realm", Realm::new);
    }
}
