/* Stand-in for the IDE's binding of a serviceProvider of jps-config.xml. */
package oracle.jdeveloper.xml.oc4j.jps;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

/**
 * Reads and writes name and type; class and description are write-only here.
 */
public class ServiceProvider extends BoundElement {
    ServiceProvider(Element element) {
        super(element);
    }

    public String getName() {
        return getAttribute("name");
    }

    public void setName(String name) {
        setAttribute("name", name);
    }

    public String getType() {
        return getAttribute("type");
    }

    public void setType(String type) {
        setAttribute("type", type);
    }

    public void setClazz(String clazz) {
        setAttribute("class", clazz);
    }

    public void setDescription(String description) {
        setChildText("description", description);
    }
}
