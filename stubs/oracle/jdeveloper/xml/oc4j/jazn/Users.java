/* Stand-in for the IDE's read-only binding of the users of a realm of jazn-data.xml. */
package oracle.jdeveloper.xml.oc4j.jazn;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Users extends BoundElement {
    Users(Element element) {
        super(element);
    }

    public ElementList<User> getUsers() {
        return getList("user", User::new);
    }
}
