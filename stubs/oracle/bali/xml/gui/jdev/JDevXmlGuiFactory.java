/*
 * Stand-in for the IDE's factory of XML GUIs: makes the GUI of a view for a usage. The IDE's own
 * usages are not part of the host stand-in, so the base factory knows none; an editor's factory
 * makes the GUIs of its usages.
 */
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;

public class JDevXmlGuiFactory {
    public XmlGui createGui(XmlView xmlView, XmlUsage xmlUsage) {
        throw new IllegalArgumentException("No GUI for the usage " + xmlUsage);
    }
}
