/*
 * Stand-in for the XML framework's context: the model of one document with the factory that makes
 * its views.
 */
package oracle.bali.xml.model;

public class XmlContext {
    private final XmlModel _model;
    private final XmlViewFactory _viewFactory;

    protected XmlContext(XmlModel model, XmlViewFactory viewFactory) {
        _model = model;
        _viewFactory = viewFactory;
    }

    public XmlModel getModel() {
        return _model;
    }

    /** A new view of the model for the usage, made by the context's factory and bound to the model. */
    public XmlView createView(XmlUsage usage) {
        XmlView view = _viewFactory.createView(_model, usage);
        view.setModel(_model);
        return view;
    }
}
