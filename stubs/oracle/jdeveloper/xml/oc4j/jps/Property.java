/* Stand-in for the IDE's binding of a property (name, value) of jps-config.xml. */
package oracle.jdeveloper.xml.oc4j.jps;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class Property extends BoundElement {
    Property(Element element) {
        super(element);
    }

    public String getName() {
        return getAttribute("name");
    }

    public void setName(String name) {
        setAttribute("name", name);
    }

    public String getValue() {
        return getAttribute("value");
    }

    public void setValue(String value) {
        setAttribute("value", value);
    }
}
