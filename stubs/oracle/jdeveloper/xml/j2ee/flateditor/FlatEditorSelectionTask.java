/*
 * Stand-in for the IDE's flat editor selection task: when a control gets the focus, finds under the
 * model's read lock the model node behind it and makes that node the selection that the editor's
 * pages follow.
 */
package oracle.jdeveloper.xml.j2ee.flateditor;

import oracle.bali.xml.model.AbstractModel;

import org.w3c.dom.Node;

public abstract class FlatEditorSelectionTask {
    private final AbstractFlatEditorPanel _panel;

    public FlatEditorSelectionTask(AbstractFlatEditorPanel panel) {
        _panel = panel;
    }

    /** The node to select; null for none. */
    protected abstract Node getNode(AbstractModel model);

    public void run(AbstractModel model) {
        Node node;
        model.acquireReadLock();
        try {
            node = getNode(model);
        } finally {
            model.releaseReadLock();
        }
        if (node != null && _panel.getTabbedPanePanel() != null)
            _panel.getTabbedPanePanel().nodeSelected(node);
    }
}
