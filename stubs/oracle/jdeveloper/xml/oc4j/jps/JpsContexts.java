/* Stand-in for the IDE's binding of the jpsContexts element of jps-config.xml: the contexts and the default one. */
package oracle.jdeveloper.xml.oc4j.jps;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class JpsContexts extends BoundElement {
    JpsContexts(Element element) {
        super(element);
    }

    public String getDefault() {
        return getAttribute("default");
    }

    public void setDefault(String name) {
        setAttribute("default", name);
    }

    public ElementList<JpsContext> getJpsContexts() {
        return getList("jpsContext", JpsContext::new);
    }

    /** A new context, not yet in the list. */
    public JpsContext createJpsContext() {
        return new JpsContext(createChild("jpsContext"));
    }
}
