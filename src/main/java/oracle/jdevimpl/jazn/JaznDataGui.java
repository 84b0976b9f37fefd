/*
 * Editor GUI for a jazn-data XML view; its component is a JaznDataTabbedPanePanel built around
 * this GUI, through which the panel reaches the model.
 */
package oracle.jdevimpl.jazn;

import oracle.bali.xml.model.XmlView;
import oracle.jdeveloper.xml.j2ee.flateditor.AbstractFlatEditorGui;
import oracle.jdeveloper.xml.j2ee.flateditor.AbstractTabbedPanePanel;

public class JaznDataGui extends AbstractFlatEditorGui 
{
    public JaznDataGui (XmlView xmlView)
    {
        super (xmlView);
    }


    public AbstractTabbedPanePanel createComponent ()
    {
        return new JaznDataTabbedPanePanel(this);
    }

}
