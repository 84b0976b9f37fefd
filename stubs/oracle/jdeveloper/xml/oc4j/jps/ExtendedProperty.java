/* Stand-in for the IDE's binding of an extendedProperty of jps-config.xml: a name with a list of values. */
package oracle.jdeveloper.xml.oc4j.jps;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class ExtendedProperty extends BoundElement {
    ExtendedProperty(Element element) {
        super(element);
    }

    public String getName() {
        return getChildText("name");
    }

    public void setName(String name) {
        setChildText("name", name);
    }

    public Values getValues() {
        return getChild("values", Values::new);
    }

    public Values getOrCreateValues() {
        return getOrCreateChild("values", Values::new);
    }
}
