/* Stand-in for the IDE's read-only binding of a role of a realm of jazn-data.xml: its name, description and members. */
package oracle.jdeveloper.xml.oc4j.jazn;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class Role extends BoundElement {
    Role(Element element) {
        super(element);
    }

    public String getName() {
        return getChildText("name");
    }

    public String getDescription() {
        return getChildText("description");
    }

    public Members getMembers() {
        return getChild("members", Members::new);
    }
}
