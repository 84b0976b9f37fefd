/* Stand-in for the IDE's binding of the serviceInstances element of jps-config.xml. */
package oracle.jdeveloper.xml.oc4j.jps;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class ServiceInstances extends BoundElement {
    ServiceInstances(Element element) {
        super(element);
    }

    public ElementList<ServiceInstance> getServiceInstances() {
        return getList("serviceInstance", ServiceInstance::new);
    }

    /** A new instance, not yet in the list. */
    public ServiceInstance createServiceInstance() {
        return new ServiceInstance(createChild("serviceInstance"));
    }
}
