package oracle.jdevimpl.jazn;

import java.net.URL;
import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.xml.j2ee.flateditor.AbstractFlatEditor;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.resourcegrants.ResourceGrantsPanel;

/**
 * Document editing view for jazn-data.xml files.
 */
public class JaznDataEditor extends AbstractFlatEditor
{
    private String _applicationName;            // for e.g. "MyApplication"
    
    /**
     * Construct JaznDataEditor object.
     */
    public JaznDataEditor()
    {
        super (JAZN_DATA_EDITOR_USAGE);
    }
    
    /**
     * The name is set before delegating, so anything the superclass triggers already sees it. A
     * null new context keeps the previous name.
     */
    @Override
    protected void handleXmlContextChange (
        JDevXmlContext oldXmlContext,
        JDevXmlContext newXmlContext)
    {
        if (newXmlContext != null)
        {
            Workspace ws = newXmlContext.getWorkspace();
            _applicationName = deriveDefaultAppName (ws);
        }
        super.handleXmlContextChange (oldXmlContext, newXmlContext);
    }
    
    /**
     * @return the application name derived from the workspace of the current context,
     *  or null if no context has been set yet.
     */
    String getApplicationName()
    {
        return _applicationName;
    }
    
    /**
     * @param ws the Workspace in question (may be null)
     * 
     * @return a best guess for a deployed AppName value...
     */
    public static String deriveDefaultAppName (Workspace ws)
    {
        // Cuts at the first dot, so "MyApp.jws" gives "MyApp" and "a.b.jws" gives "a". Falls back
        // to the bundled default with no workspace, no label, or a label starting with a dot.
        if (ws != null)
        {
            String applicationName = ws.getShortLabel();
            if (applicationName != null)
            {
                // kill the extension if that's what it looks like.
                int index = applicationName.indexOf ('.');
                if (index != -1)
                    applicationName = applicationName.substring (0, index);
            }
            if (ModelUtil.hasLength (applicationName))
                return applicationName;
        }
        return JaznBundle.get ("DEFAULT_APP_NAME_IF_NO_WORKSPACE");
    }

    /**
     * @return the AbstractTabbedPaneFlatEditorPanel (or null if has not been made)
     */
    public JaznDataTabbedPanePanel getJaznDataTabbedPanePanel()
    {
        return (JaznDataTabbedPanePanel)((JaznDataGui)getCurrentXmlGui()).getComponent ();
    }
    
    /**
     * @return the <code>Workspace</code> for this editor, or <code>null</code> if there is no 
     * 	<code>Workspace</code> for this editor.
     */
    public Workspace getWorkspace()
    {
        XmlContext xmlContext = getCurrentXmlContext();
        // The editor's contexts are JDevXmlContext instances, which carry the workspace.
        if (xmlContext != null)
            return ((JDevXmlContext)xmlContext).getWorkspace();
        
        return null;
    }
    
    /**
     * @return the <code>Project</code> for this editor, or <code>null</code> if there is no 
     * 	<code>Project</code> for this editor.
     */
    public Project getProject()
    {
        XmlContext xmlContext = getCurrentXmlContext();
        if (xmlContext != null)
            return ((JDevXmlContext)xmlContext).getProject();
        
        return null;
    }

    /**
     * @param ws the <code>Workspace</code> in question (may be null)
     * 
     * @return the <code>JaznDataNode</code> associated with the given Workspace, or null if there 
     * 	is no such <code>JaznDataNode</code>.
     */
    public static JaznDataNode getJaznDataNode (Workspace ws)
    {
        if (ws != null)
        {
            ApplicationContent appContent = ApplicationContent.getInstance (ws);
            // Only jazn-data.xml directly under the application's meta-inf URL is considered. If
            // that file is absent, no node lookup is attempted.
            URL jaznDataURL = URLFactory.newURL (appContent.getApplicationMetaInfURL(), "jazn-data.xml");
            if (URLFileSystem.exists (jaznDataURL))
            {
                return (JaznDataNode) NodeFactory.find (jaznDataURL);
            }
        }
        return null;
    }
 
    /**
     * @param ws the Workspace in question (may be null)
     * 
     * @return the JaznDataEditor for the given Workspace, or null if there is no such editor.
     */
    public static JaznDataEditor findInstance (Workspace ws)
    {
        if (ws != null)
        {
            JaznDataNode node = getJaznDataNode (ws);
            if (node != null)
            {
                EditorManager em = EditorManager.getEditorManager();
                // The lookup context carries the workspace and node but no project.
                Context context = Context.newIdeContext();
                context.setWorkspace (ws);
                context.setProject (null);
                context.setNode (node);
                List<Editor> editors = em.findEditors (context);
                if (editors != null)
                {
                    for (Editor editor : editors)
                    {
                        // Returns the first JaznDataEditor found; other editors on the same node
                        // are skipped.
                        if (editor instanceof JaznDataEditor)
                            return (JaznDataEditor) editor;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Fires a <tt>ResourceInstancesChanged</tt> event if this editor has a resource grants panel.  
     * 
     * @param resourceTypeName the string form of the resource type (may be null) (may be wildcard)
     */
    public void fireResourceInstancesChanged (final String resourceTypeName)
    {
        JaznDataTabbedPanePanel tpp = getJaznDataTabbedPanePanel();
        if (tpp != null)
        {
            ResourceGrantsPanel resourceGrantsPanel = tpp.getResourceGrantsPanel();
            if (resourceGrantsPanel != null)
                resourceGrantsPanel.fireResourceInstancesChanged (resourceTypeName);
        }
    }
    
    /**
     * JaznDataGuiFactory compares usages against this to decide when to build a JaznDataGui.
     */
    public static final XmlUsage JAZN_DATA_EDITOR_USAGE = new XmlUsage (JaznBundle.get (
                                                                            "JAZN_DATA_EDITOR_XML_USAGE"));
    
    /*
     * @return true if the overview hook is enabled; it always is.
     */
    public static boolean isOverviewHookEnabled()
    {
        return true;
    }


}
