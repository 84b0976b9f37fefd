/* Stand-in for the IDE's binding of the serviceProviders element of jps-config.xml. */
package oracle.jdeveloper.xml.oc4j.jps;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class ServiceProviders extends BoundElement {
    ServiceProviders(Element element) {
        super(element);
    }

    public ElementList<ServiceProvider> getServiceProviders() {
        return getList("serviceProvider", ServiceProvider::new);
    }

    /** A new provider, not yet in the list. */
    public ServiceProvider createServiceProvider() {
        return new ServiceProvider(createChild("serviceProvider"));
    }
}
