/* Stand-in for the IDE's read-only binding of a realm of jazn-data.xml: its name, users and roles. */
package oracle.jdeveloper.xml.oc4j.jazn;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class Realm extends BoundElement {
    Realm(Element element) {
        super(element);
    }

    public String getName() {
        return getChildText("name");
    }

    public Users getUsers() {
        return getChild("users", Users::new);
    }

    public Roles getRoles() {
        return getChild("roles", Roles::new);
    }
}
