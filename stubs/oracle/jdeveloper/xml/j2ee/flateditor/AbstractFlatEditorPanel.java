/*
 * Stand-in for the IDE's flat editor panel: a page of a flat editor, or a part of a page, that shows
 * and edits the model of the editor's GUI. While it is being filled from the model it is
 * "initializing", and the transactions its controls start meanwhile are not run.
 */
package oracle.jdeveloper.xml.j2ee.flateditor;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

import oracle.bali.xml.model.AbstractModel;

import org.w3c.dom.Node;

public abstract class AbstractFlatEditorPanel extends JPanel {
    /** The background of flat editor pages and of the lists on them. */
    public static final Color DEFAULT_BG_COLOR = Color.WHITE;
    protected static final Insets DEFAULT_INSETS = new Insets(0, 0, 0, 0);

    private final AbstractFlatEditorGui _gui;
    private final AbstractTabbedPanePanel _tabbedPanePanel;
    private boolean _initializing;

    protected AbstractFlatEditorPanel(AbstractFlatEditorGui gui, AbstractTabbedPanePanel tabbedPanePanel) {
        _gui = gui;
        _tabbedPanePanel = tabbedPanePanel;
        setBackground(DEFAULT_BG_COLOR);
    }

    public AbstractFlatEditorGui getFlatEditorGui() {
        return _gui;
    }

    public AbstractTabbedPanePanel getTabbedPanePanel() {
        return _tabbedPanePanel;
    }

    public boolean isPanelInitializing() {
        return _initializing;
    }

    public void setPanelInitializing(boolean initializing) {
        _initializing = initializing;
    }

    /** Fills the controls from the model, initializing and under the model's read lock. */
    public void refreshPanelContent() {
        boolean wasInitializing = isPanelInitializing();
        setPanelInitializing(true);
        AbstractModel model = _gui.getView();
        model.acquireReadLock();
        try {
            updateUIComponents();
        } finally {
            model.releaseReadLock();
            setPanelInitializing(wasInitializing);
        }
    }

    /** Fills the controls from the model; the caller holds the read lock. */
    public abstract void updateUIComponents();

    /** Whether the model node is one that this panel shows. */
    protected abstract boolean isNodeRecognized(Node node);

    /** Selects in the controls what shows the selected model nodes; true when something was selected. */
    public abstract boolean updateUISelection(Node[] selNodes, Node firstNode);

    /** The help topic of the page; none by default. */
    protected String getHelpTopicId() {
        return null;
    }

    /** Constraints of one cell of a GridBagLayout, anchored west and filled across when it takes width. */
    protected static GridBagConstraints gbc(int x, int y, double weightx, double weighty, Insets insets) {
        return new GridBagConstraints(x, y, 1, 1, weightx, weighty, GridBagConstraints.WEST,
                                      weightx > 0 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE,
                                      insets, 0, 0);
    }
}
