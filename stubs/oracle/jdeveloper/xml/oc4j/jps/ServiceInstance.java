/*
 * Stand-in for the IDE's binding of a serviceInstance of jps-config.xml: its name, its provider,
 * its property elements (name and value) and its extendedProperty elements.
 */
package oracle.jdeveloper.xml.oc4j.jps;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class ServiceInstance extends BoundElement {
    ServiceInstance(Element element) {
        super(element);
    }

    public String getName() {
        return getAttribute("name");
    }

    public void setName(String name) {
        setAttribute("name", name);
    }

    public String getProvider() {
        return getAttribute("provider");
    }

    public void setProvider(String provider) {
        setAttribute("provider", provider);
    }

    public ElementList<Property> getProperties() {
        return getList("property", Property::new);
    }

    /** A new property, not yet in the list. */
    public Property createProperty() {
        return new Property(createChild("property"));
    }

    public ElementList<ExtendedProperty> getExtendedProperties() {
        return getList("extendedProperty", ExtendedProperty::new);
    }

    /** A new extended property, not yet in the list. */
    public ExtendedProperty createExtendedProperty() {
        return new ExtendedProperty(createChild("extendedProperty"));
    }
}
