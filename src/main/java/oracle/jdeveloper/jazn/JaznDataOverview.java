/*
 * Opens the workspace's jazn-data.xml in its overview editor and switches to a chosen tab. Each
 * public open method calls openJaznDataTabs, which gets the node from getJaznDataNode, opens the
 * editor in a frame and returns its tabbed panel; if there is no node, it returns null and no tab
 * is selected. getJaznDataNode finds the file at META-INF/jazn-data.xml under the application's
 * source URL. If no file exists there, it has JaznDataNode.findOrCreateIn create one. Any
 * exception is shown in a dialog rather than thrown.
 */
package oracle.jdeveloper.jazn;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.jdeveloper.jazn.resourcegrants.ResourceGrantsPage;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;
import oracle.jdevimpl.jazn.JaznDataEditor;
import oracle.jdevimpl.jazn.JaznDataTabbedPanePanel;

/**
 * Opens the jazn-data.xml overview editor of a workspace on a given page.
 */
public class JaznDataOverview
{
    public static void openUsersPage(Workspace ws)
    {
        JaznDataTabbedPanePanel tabs = openJaznDataTabs(ws);

        if (tabs != null)
            tabs.selectUsersTab();
    }

    public static void openEnterpriseRolesPage(Workspace ws)
    {
        JaznDataTabbedPanePanel tabs = openJaznDataTabs(ws);

        if (tabs != null)
            tabs.selectEnterpriseRolesTab();
    }

    public static void openApplicationGrantsPage(Workspace ws)
    {
        JaznDataTabbedPanePanel tabs = openJaznDataTabs(ws);

        if (tabs != null)
            tabs.selectApplicationGrantsTab();
    }

    public static void openApplicationRolesPage(Workspace ws)
    {
        JaznDataTabbedPanePanel tabs = openJaznDataTabs(ws);

        if (tabs != null)
            tabs.selectApplicationRolesTab();
    }

    /**
     * Selects the resource grants tab and returns its panel so the caller can go on to configure
     * it; returns null when no jazn-data node could be obtained.
     */
    public static ResourceGrantsPage openResourceGrantsPage(Workspace ws)
    {
        JaznDataTabbedPanePanel tabs = openJaznDataTabs(ws);

        if (tabs != null)
        {
            tabs.selectResourceGrantsTab();
            return tabs.getResourceGrantsPanel();
        }
        else
            return null;
    }

    public static void openEntitlementGrantsPage(Workspace ws)
    {
        JaznDataTabbedPanePanel tabs = openJaznDataTabs(ws);

        if (tabs != null)
            tabs.selectEntitlementGrantsTab();
    }

    private static JaznDataTabbedPanePanel openJaznDataTabs(Workspace ws)
    {
        // A null workspace or a failed lookup gives a null node, which the public methods pass on
        // as a null panel.
        JaznDataNode node = getJaznDataNode(ws);
        
        if (node != null)
        {
            JaznDataEditor editor = openJaznDataFlatEditor(node);
            return editor.getJaznDataTabbedPanePanel();
        }
        else
            return null;
    }

    private static JaznDataEditor openJaznDataFlatEditor(JaznDataNode node)
    {
        Context context = new Context();
        // The editor context takes the IDE's active workspace and project, not the workspace
        // passed in; only the node ties the editor to that workspace.
        context.setWorkspace(Ide.getActiveWorkspace());
        context.setProject(Ide.getActiveProject());
        context.setNode(node);

        EditorManager editorManager = EditorManager.getEditorManager();
        // The result is cast to JaznDataEditor because the editor is requested by that class.
        return (JaznDataEditor) editorManager.openEditorInFrame(
            JaznDataEditor.class, context);
    }
    
    public static JaznDataNode getJaznDataNode(Workspace ws)
    {
        URL jaznDataURL = getJaznDataURL(ws);
    
        if (jaznDataURL == null)
            return null;
    
        // Find or create the jazn-data.xml file for the workspace
    
        boolean alreadyExisted = URLFileSystem.exists(jaznDataURL);
    
        try
        {
            JaznDataNode node;
        
            // An existing file is resolved through the node factory by URL; otherwise the node is
            // created inside the workspace.
            if (alreadyExisted)
                node = (JaznDataNode) NodeFactory.findOrCreate(jaznDataURL);
            else
            {
                node = JaznDataNode.findOrCreateIn(ws, null, true, false);
                jaznDataURL = node.getURL();
            }

            return node;
        }
        catch (Exception e)
        {
            // Failures are reported to the user and turned into a null result, so callers treat
            // them like a missing workspace.
            ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), e);
            return null;
        }
    }
    
    private static URL getJaznDataURL(Workspace ws)
    {
        if (ws == null)
            return null;
    
        ApplicationContent ac = ApplicationContent.getInstance(ws);
        URL srcURL = ac.getSourceURL();
        // The relative path is resolved against the application's source URL, giving
        // META-INF/jazn-data.xml beneath the source root.
        return URLFactory.newURL(srcURL, "META-INF/jazn-data.xml");
    }
}
