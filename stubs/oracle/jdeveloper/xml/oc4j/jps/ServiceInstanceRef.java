/* Stand-in for the IDE's binding of a serviceInstanceRef of a jpsContext: the name of the instance it uses. */
package oracle.jdeveloper.xml.oc4j.jps;

import oracle.javatools.xml.bind.BoundElement;

import org.w3c.dom.Element;

public class ServiceInstanceRef extends BoundElement {
    ServiceInstanceRef(Element element) {
        super(element);
    }

    public String getRef() {
        return getAttribute("ref");
    }

    public void setRef(String ref) {
        setAttribute("ref", ref);
    }
}
