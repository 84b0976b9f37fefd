/*
 * Stand-in for the IDE's binding of the jpsConfig root of jps-config.xml: its service providers,
 * service instances and JPS contexts. New sections are put in that order.
 */
package oracle.jdeveloper.xml.oc4j.jps;

import java.util.List;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class JpsConfig extends BoundElement {
    private static final List<String> SECTIONS = List.of("serviceProviders", "serviceInstances", "jpsContexts");

    JpsConfig(Element element) {
        super(element);
    }

    public ServiceProviders getServiceProviders() {
        return getChild("serviceProviders", ServiceProviders::new);
    }

    public ServiceProviders getOrCreateServiceProviders() {
        return new ServiceProviders(findOrCreateSection("serviceProviders"));
    }

    public ServiceInstances getServiceInstances() {
        return getChild("serviceInstances", ServiceInstances::new);
    }

    public ServiceInstances getOrCreateServiceInstances() {
        return new ServiceInstances(findOrCreateSection("serviceInstances"));
    }

    public JpsContexts getJpsContexts() {
        return getChild("jpsContexts", JpsContexts::new);
    }

    public JpsContexts getOrCreateJpsContexts() {
        return new JpsContexts(findOrCreateSection("jpsContexts"));
    }

    /** A new section goes before the first section that the schema puts after it. */
    private Element findOrCreateSection(String name) {
        Element section = findChild(name);
        if (section == null) {
            section = createChild(name);
            Element next = null;
            for (String later : SECTIONS.subList(SECTIONS.indexOf(name) + 1, SECTIONS.size())) {
                next = findChild(later);
                if (next != null)
                    break;
            }
            _element.insertBefore(section, next);
        }
        return section;
    }
}
