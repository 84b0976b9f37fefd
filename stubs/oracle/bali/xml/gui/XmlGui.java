/* Stand-in for the XML framework's GUI of a view: the Swing component that edits the view, made once on first use. */
package oracle.bali.xml.gui;

import java.awt.Component;

import oracle.bali.xml.model.XmlView;

public abstract class XmlGui {
    private final XmlView _view;
    private Component _component;

    protected XmlGui(XmlView view) {
        _view = view;
    }

    public XmlView getView() {
        return _view;
    }

    public Component getComponent() {
        if (_component == null)
            _component = createComponent();
        return _component;
    }

    protected abstract Component createComponent();
}
