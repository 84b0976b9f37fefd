/*
 * Stand-in for the IDE's flat editor panel of finger tabs: one page per tab, the tabs listed down the
 * left side. The page shown is filled from the model when its tab is chosen and when the editor asks
 * (shown, or the node changed): currentPageUpdating() first, then the page's refreshPanelContent().
 */
package oracle.jdeveloper.xml.j2ee.flateditor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

import oracle.bali.xml.model.AbstractModel;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class AbstractTabbedPanePanel extends JPanel {
    private final AbstractFlatEditorGui _gui;
    private final JTabbedPane _tabs = new JTabbedPane(JTabbedPane.LEFT);
    private final ChangeListener _tabListener = e -> updateCurrentPage();

    /** Adds the pages through init(gui), then follows the choice of tab. */
    protected AbstractTabbedPanePanel(AbstractFlatEditorGui gui) {
        super(new BorderLayout());
        _gui = gui;
        add(_tabs, BorderLayout.CENTER);
        init(gui);
        _tabs.addChangeListener(_tabListener);
    }

    protected abstract void init(AbstractFlatEditorGui gui);

    protected void addFingerTab(AbstractFlatEditorPanel panel, String tabTitle) {
        _tabs.addTab(tabTitle, panel);
    }

    /** Shows the page of the tab with this title; a title of no tab changes nothing. */
    protected void selectFingerTab(String tabTitle) {
        int index = _tabs.indexOfTab(tabTitle);
        if (index >= 0)
            _tabs.setSelectedIndex(index);
    }

    /** The namespace of the document's root element; null for none or no root. */
    public String getXmlNamespace() {
        AbstractModel model = _gui.getView();
        model.acquireReadLock();
        try {
            Document document = model.getDocument();
            return document == null || document.getDocumentElement() == null ? null
                : document.getDocumentElement().getNamespaceURI();
        } finally {
            model.releaseReadLock();
        }
    }

    /** Called before the current page is filled from the model. */
    public void currentPageUpdating() {
    }

    protected void dispose() {
        _tabs.removeChangeListener(_tabListener);
        _tabs.removeAll();
    }

    AbstractFlatEditorPanel getCurrentPage() {
        return (AbstractFlatEditorPanel)_tabs.getSelectedComponent();
    }

    void updateCurrentPage() {
        AbstractFlatEditorPanel page = getCurrentPage();
        if (page != null) {
            currentPageUpdating();
            page.refreshPanelContent();
        }
    }

    /** Lets each page that recognises the model node follow it as the selection. */
    void nodeSelected(Node node) {
        for (int i = 0; i < _tabs.getTabCount(); i++) {
            AbstractFlatEditorPanel page = (AbstractFlatEditorPanel)_tabs.getComponentAt(i);
            if (page.isNodeRecognized(node))
                page.updateUISelection(new Node[] { node }, node);
        }
    }
}
