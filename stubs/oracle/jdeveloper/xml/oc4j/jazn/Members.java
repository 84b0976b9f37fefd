/* Stand-in for the IDE's read-only binding of the members of a role of jazn-data.xml. */
package oracle.jdeveloper.xml.oc4j.jazn;

import oracle.javatools.xml.bind.BoundElement;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Members extends BoundElement {
    Members(Element element) {
        super(element);
    }

    public ElementList<Member> getMembers() {
        return getList("member", Member::new);
    }
}
