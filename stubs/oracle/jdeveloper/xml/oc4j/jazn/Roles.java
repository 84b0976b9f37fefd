/* Stand-in for the IDE's read-only binding of the roles (enterprise roles) of a realm of jazn-data.xml. */
package oracle.jdeveloper.xml.oc4j.jazn;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Roles extends BoundElement {
    Roles(Element element) {
        super(element);
    }

    public ElementList<Role> getRoles() {
        return getList("role", Role::new);
    }
}
