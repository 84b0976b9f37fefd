/* Stand-in for the XML framework's view factory: makes the view of a model for a usage. */
package oracle.bali.xml.model;

import oracle.bali.xml.model.view.IdentityView;

public class XmlViewFactory {
    /** The plain view of the whole document; factories of particular editors make their own. */
    public XmlView createView(XmlModel model, XmlUsage usage) {
        return new IdentityView(false, false);
    }
}
