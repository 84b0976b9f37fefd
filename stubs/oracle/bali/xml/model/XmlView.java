/*
 * Stand-in for the XML framework's view of a model: what one editor works on. The context that makes
 * the view binds it to the model; reads, locks and transactions go to that model.
 */
package oracle.bali.xml.model;

import org.w3c.dom.Document;

public abstract class XmlView extends AbstractModel {
    private XmlModel _model;

    void setModel(XmlModel model) {
        _model = model;
    }

    public Document getDocument() {
        return _model.getDocument();
    }

    public void acquireReadLock() {
        _model.acquireReadLock();
    }

    public void releaseReadLock() {
        _model.releaseReadLock();
    }

    public void performTransaction(String name, Runnable change) {
        _model.performTransaction(name, change);
    }
}
