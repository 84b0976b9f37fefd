/* Stand-in for the XML framework's DOM helpers. */
package oracle.bali.xml.dom.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DomUtils {
    private DomUtils() {
    }

    /** Replaces the text of the element by one text node holding text (none for null). */
    public static void setTextNodeValue(Element element, String text) {
        Node child = element.getFirstChild();
        while (child != null) {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
                element.removeChild(child);
            child = next;
        }
        if (text != null)
            element.appendChild(element.getOwnerDocument().createTextNode(text));
    }
}
