/* Stand-in for the IDE's flat editor GUI: the GUI of a flat editor's view, whose component is the finger-tab panel. */
package oracle.jdeveloper.xml.j2ee.flateditor;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlView;
import oracle.ide.view.View;

public abstract class AbstractFlatEditorGui extends XmlGui {
    private View _owningView;

    protected AbstractFlatEditorGui(XmlView xmlView) {
        super(xmlView);
    }

    protected abstract AbstractTabbedPanePanel createComponent();

    /** The editor that shows this GUI. */
    public View getOwningJDevView() {
        return _owningView;
    }

    void setOwningJDevView(View view) {
        _owningView = view;
    }

    AbstractTabbedPanePanel getTabbedPanePanel() {
        return (AbstractTabbedPanePanel)getComponent();
    }
}
