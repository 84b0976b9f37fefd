/*
 * Stand-in for the XML framework's identity view: the whole document of the model, unfiltered. The
 * two flags of the framework's constructor ask for special kinds of views that no caller here uses;
 * this stand-in always gives the plain view that reads and writes the model.
 */
package oracle.bali.xml.model.view;

import oracle.bali.xml.model.XmlView;

public class IdentityView extends XmlView {
    public IdentityView(boolean flag1, boolean flag2) {
    }
}
