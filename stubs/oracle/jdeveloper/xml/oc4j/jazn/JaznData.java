/* Stand-in for the IDE's read-only binding of the jazn-data root of jazn-data.xml. */
package oracle.jdeveloper.xml.oc4j.jazn;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class JaznData extends BoundElement {
    JaznData(Element element) {
        super(element);
    }

    public JaznRealm getJaznRealm() {
        return getChild("jazn-realm", JaznRealm::new);
    }
}
