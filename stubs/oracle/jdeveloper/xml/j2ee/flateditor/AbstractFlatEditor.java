/*
 * Stand-in for the IDE's flat editor: an editor of an XML node whose GUI is a set of finger-tab pages
 * over one view of the node's model. On open it gets the node's XML context (the jazn-data node is
 * the one XML node that the host stand-in gives flat editors), builds the view and the GUI for its
 * usage with the context's factories, and shows the GUI's component. The current page is filled
 * when the editor is shown and again after each change of the node.
 */
package oracle.jdeveloper.xml.j2ee.flateditor;

import java.awt.Component;
import java.awt.EventQueue;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.editor.Editor;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.UpdateMessage;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;

public abstract class AbstractFlatEditor extends Editor {
    private final XmlUsage _usage;
    private JDevXmlContext _xmlContext;
    private AbstractFlatEditorGui _gui;

    protected AbstractFlatEditor(XmlUsage usage) {
        _usage = usage;
    }

    public void open() {
        handleXmlContextChange(_xmlContext, JaznDataNode.getXmlContext(getContext()));
    }

    /** Drops the GUI of the old context and builds the view and GUI of the new one (none for null). */
    protected void handleXmlContextChange(JDevXmlContext oldXmlContext, JDevXmlContext newXmlContext) {
        if (_gui != null)
            _gui.getTabbedPanePanel().dispose();
        _gui = null;
        _xmlContext = newXmlContext;
        if (newXmlContext != null) {
            _gui = (AbstractFlatEditorGui)newXmlContext.createGui(newXmlContext.createView(_usage), _usage);
            _gui.setOwningJDevView(this);
        }
    }

    public XmlContext getCurrentXmlContext() {
        return _xmlContext;
    }

    public XmlGui getCurrentXmlGui() {
        return _gui;
    }

    public Component getGUI() {
        return _gui == null ? null : _gui.getComponent();
    }

    public void editorShown() {
        updateCurrentPage();
    }

    /** Any change of the node but a save refills the current page, on the event thread. */
    public void update(Object observed, UpdateMessage change) {
        if (change.getMessageID() == UpdateMessage.OBJECT_SAVED)
            return;
        if (EventQueue.isDispatchThread())
            updateCurrentPage();
        else
            EventQueue.invokeLater(this::updateCurrentPage);
    }

    public void close() {
        handleXmlContextChange(_xmlContext, null);
    }

    /** The pages lay themselves out in the editor area, which must not scroll them. */
    public Object getEditorAttribute(String attribute) {
        if ("scrollable".equals(attribute))
            return Boolean.FALSE;
        return super.getEditorAttribute(attribute);
    }

    /** The help topic of the current page. */
    public HelpInfo getHelpInfo() {
        AbstractFlatEditorPanel page = _gui == null ? null : _gui.getTabbedPanePanel().getCurrentPage();
        String topic = page == null ? null : page.getHelpTopicId();
        return topic == null ? super.getHelpInfo() : new HelpInfo(topic);
    }

    private void updateCurrentPage() {
        if (_gui != null)
            _gui.getTabbedPanePanel().updateCurrentPage();
    }
}
