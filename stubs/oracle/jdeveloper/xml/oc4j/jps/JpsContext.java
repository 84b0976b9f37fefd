/* Stand-in for the IDE's binding of a jpsContext of jps-config.xml: a name and its service instance refs. */
package oracle.jdeveloper.xml.oc4j.jps;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class JpsContext extends BoundElement {
    JpsContext(Element element) {
        super(element);
    }

    public String getName() {
        return getAttribute("name");
    }

    public void setName(String name) {
        setAttribute("name", name);
    }

    public ElementList<ServiceInstanceRef> getServiceInstanceRefs() {
        return getList("serviceInstanceRef", ServiceInstanceRef::new);
    }

    /** A new ref, not yet in the list. */
    public ServiceInstanceRef createServiceInstanceRef() {
        return new ServiceInstanceRef(createChild("serviceInstanceRef"));
    }
}
