/*
 * Supplies GUIs for XML views: a request carrying the jazn-data editor usage gets a JaznDataGui,
 * and any other usage is passed to the inherited factory. One shared instance is created lazily by
 * getInstance.
 */
package oracle.jdevimpl.jazn;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlGuiFactory;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;

public class JaznDataGuiFactory extends JDevXmlGuiFactory {
    private static JaznDataGuiFactory _myInstance = null;

    public JaznDataGuiFactory() {
        super();
    }

    @Override
    public XmlGui createGui(XmlView xmlView, XmlUsage xmlUsage) {
        if (JaznDataEditor.JAZN_DATA_EDITOR_USAGE.equals(xmlUsage))
            return new JaznDataGui(xmlView);
        else
            return super.createGui(xmlView, xmlUsage);
    }

    public static JaznDataGuiFactory getInstance() {
        if (_myInstance == null)
            _myInstance = new JaznDataGuiFactory();
        return _myInstance;
    }
}
