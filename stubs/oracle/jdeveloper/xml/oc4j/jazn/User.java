/* Stand-in for the IDE's read-only binding of a user of jazn-data.xml. */
package oracle.jdeveloper.xml.oc4j.jazn;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class User extends BoundElement {
    User(Element element) {
        super(element);
    }

    public String getName() {
        return getChildText("name");
    }

    public String getDescription() {
        return getChildText("description");
    }

    /** The password as the file keeps it, "{903}"-encoded or plain; null when absent. */
    public String getCredentials() {
        return getChildText("credentials");
    }
}
