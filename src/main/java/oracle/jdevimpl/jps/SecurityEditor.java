package oracle.jdevimpl.jps;

import java.awt.Component;
import java.io.IOException;

import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditorController;
import oracle.ide.editor.Editor;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfig;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfigNode;
import oracle.jdeveloper.xml.oc4j.jps.JpsContext;
import oracle.jdeveloper.xml.oc4j.jps.JpsContexts;

/** 
 * An Ide editor for viewing and altering the configuration of JPS infrastructure.
 * 
 * @see JpsConfigModel
 */
public class SecurityEditor extends Editor {

    /** The Ide command id assigned to this command */
    public static final int CMD_ID =
        Ide.createCmdID(SecurityEditor.class.getName());

    private JpsConfigModel _model;
    private JpsConfigPanel _panel;

    /**
     * _showing stops update() from refreshing a hidden editor. _updating drops update() calls that
     * arrive while the panel is refreshing.
     */
    private boolean _showing;
    private boolean _updating;

    /** {@inheritDoc} 
     */
    @Override
    public Object getEditorAttribute(String attribute) {
        // The editor lays out its own panel, so the surrounding scroll pane never scrolls.
        if ("background_color".equals(attribute)) // NOI18N
            return UIManager.getColor("window"); // NOI18N
        if ("scrollable".equals(attribute)) // NOI18N
            return Boolean.FALSE;
        if ("horizontal_scrollbar_policy".equals(attribute)) // NOI18N
            return ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
        if ("vertical_scrollbar_policy".equals(attribute)) // NOI18N
            return ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;
        return super.getEditorAttribute(attribute);
    }

    /** No-op.
     */
    public void open() {
    }

    /** This Editor hook gets called when display begins.
     */
    public void editorShown() {
        // Refreshes on show, because updates that arrived while hidden were ignored.
        _showing = true;
        updateUI();
    }

    /** This Editor hook gets called when display ends.
     */
    public void editorHidden() {
        _showing = false;
    }

    /**
     * Return the graphical editor for the JPS config node, creating it on first use.
     * @return the GUI widget for this editor
     */
    public Component getGUI() {
        // The panel is built once. The default context is added before the model and panel are
        // created, so the panel sees it. After an IOException, _panel stays null, null is
        // returned, and the next call tries again.
        if (_panel == null) {
            try {
                JpsConfigNode node = getJpsConfigNode();
                addDefaultSettings(node);
                JpsConfigModel model = getModel();
                _panel = new JpsConfigPanel(getContext(), model);
                updateUI();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return _panel;
    }
 
    JpsConfigModel getModel() throws IOException {
        // The model is created once and kept. It stays null while the context holds no
        // JpsConfigNode.
        if (_model == null) {
            JpsConfigNode node = getJpsConfigNode();
            if (node != null) {
                _model = new JpsConfigModel(node);
            }
        }
        return _model;
    }
    
    private void updateUI() {
        if (_updating || _panel == null)
            return;
        try {
            JpsConfigNode node = getJpsConfigNode();
            JpsConfig config = node != null ? node.getApplication() : null;
            // Set just before the panel refresh and cleared in finally, so a failed refresh does
            // not block later ones.
            _updating = true;
            _panel.updateUI(config);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            _updating = false;
        }
    }
      
    /**
     * Returns null when there is no context or node, or when the node is not a JpsConfigNode.
     */
    JpsConfigNode getJpsConfigNode() {
        Context context = getContext();
        if (context != null) {
            Node node = context.getNode();
            if (node != null) {
                if (node instanceof JpsConfigNode) {
                    return (JpsConfigNode)node;
                }
            }
        }
        return null;
    }

    /** When this Editor is showing, respond to external events (other than this Editor's own changes) which
     * might dictate a change in this Editor's display.
     * {@inheritDoc}
     */
    public void update(Object object, UpdateMessage updateMessage) {
        if (!_showing) return;
        if (_updating) return;
        // UNDO_WRAPPER_MSG is included because NodeBasedJpsConfigStorage sends it after replacing
        // the node's text.
        if (updateMessage.getMessageID() ==
            UpdateMessage.CONTENT_MODIFIED ||
            updateMessage.getMessageID() ==
            UpdateMessage.STRUCTURE_CHANGED ||
            updateMessage.getMessageID() ==
            UpdateMessage.OBJECT_RELOADED
            || updateMessage.getMessageID() ==
          CodeEditorController.UNDO_WRAPPER_MSG) {
            updateUI();
        }
    }

    /**
     * Test whether the config has a default jps-context.
     * If not, add a JPS context named according to the workspace
     * and make it the default.
     * No settings are changed if the default exists.
     * @param node
     */
    private void addDefaultSettings(JpsConfigNode node) {
        if (node == null) return;
        try {
            JpsConfig config = node.getApplication();
            if (config == null) return;
            boolean modified = false;
            JpsConfigModel model = getModel();
            String defaultContextName = getDefaultContextName(config);
            // A null or empty default name both count as missing.
            if (defaultContextName == null || defaultContextName.length() == 0) {
                // first add a jps-context if necessary
                initializeDefaultContext(config, model);
                modified = true;
            }
            // Commits only when a default context was added.
            if (modified) {
                node.commit();
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }    

    private String getDefaultContextName(JpsConfig config) {
        JpsContexts contexts = config.getJpsContexts();
        if (contexts != null) {
            return contexts.getDefault();
        }
        return null;
    }
    
    // Initialize an application-matching jps-context and set the default-name to refer to it.
    private void initializeDefaultContext(JpsConfig config, JpsConfigModel model) {
        Context context = getContext();
        Workspace ws = context.getWorkspace();
        // The context name is the workspace label up to its first dot, for example "MyApp.jws"
        // gives "MyApp".
        String appName = ws.getShortLabel();
        int index = appName.indexOf(".");
        if (index >= 0) {
            appName = appName.substring(0, index);
        }
        // An existing context with that name is reused, otherwise one is added; either way it
        // becomes the default.
        JpsContext jc = model.getJpsContext(appName);
        if (jc == null) {
            model.addJpsContext(appName);
        }
        config.getJpsContexts().setDefault(appName);
    }            

    /**
     * Returns the help info for this editor for the current tab.
     * 
     * @return {@inheritDoc}
     */
    @Override
    public HelpInfo getHelpInfo() {
        String helpTopicId = null;
        
        // 1. Ask the panel for the current tab's help ID
        if (_panel != null) {
            helpTopicId = _panel.getCurrentHelpID();
        }
        
        // 2. Return default if not found
        if (helpTopicId == null) {
            // Used when there is no panel yet or the current tab gives no help ID.
            helpTopicId = "f1_secjpsconfigmain_html";
        }
        
        return new HelpInfo(helpTopicId);
    }

}
