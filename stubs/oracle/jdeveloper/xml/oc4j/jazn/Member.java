/* Stand-in for the IDE's read-only binding of a role member of jazn-data.xml: its name and type (user or role). */
package oracle.jdeveloper.xml.oc4j.jazn;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class Member extends BoundElement {
    Member(Element element) {
        super(element);
    }

    public String getName() {
        return getChildText("name");
    }

    public String getType() {
        return getChildText("type");
    }
}
