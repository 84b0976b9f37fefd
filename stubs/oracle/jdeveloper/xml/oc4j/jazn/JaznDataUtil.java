/* Stand-in for the IDE's jazn-data helpers. */
package oracle.jdeveloper.xml.oc4j.jazn;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class JaznDataUtil {
    private JaznDataUtil() {
    }

    /**
     * Whether the document holds policies: a grant in a jazn-policy, be it an application's in the
     * policy store, the policy store's own, or the system policy under the root.
     */
    public static boolean hasPolicies(JaznData jaznData) {
        NodeList grants = jaznData.getElement().getElementsByTagNameNS("*", "grant");
        for (int i = 0; i < grants.getLength(); i++) {
            Node parent = grants.item(i).getParentNode();
            if (parent instanceof Element && "jazn-policy".equals(parent.getLocalName()))
                return true;
        }
        return false;
    }
}
