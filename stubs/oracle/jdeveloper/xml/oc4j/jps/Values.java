/* Stand-in for the IDE's binding of the values element of an extendedProperty: a list of value texts. */
package oracle.jdeveloper.xml.oc4j.jps;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Values extends BoundElement {
    Values(Element element) {
        super(element);
    }

    public ElementList<String> getValues() {
        return ElementList.ofText(_element, "value");
    }
}
