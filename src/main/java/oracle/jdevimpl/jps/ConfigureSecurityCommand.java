package oracle.jdevimpl.jps;

import java.io.IOException;
import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.controller.Command;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfigNode;

/**
 * This is the main entry point for configuring J2EE Security, it
 * finds or creates the jps config file of the active workspace,
 * saves it if it was newly created, and opens the ui to edit it.
 */
public class ConfigureSecurityCommand extends Command {
    public static final String ID = "configure-j2ee-security-ui"; // NLS-STRIP

    /**
     * The command id is resolved once, at class load, from ID.
     */
    public static final int CMD = Ide.findOrCreateCmdID(ID);

    public ConfigureSecurityCommand() {
        super(CMD, 1);
    }

    /**
     * @see oracle.ide.controller.Command#doit
     */
    public int doit() {
        IdeMainWindow window = Ide.getMainWindow();
        // Without a main window nothing is opened, and the method still returns 0.
        if (window != null) {
            try {
                //1. first get the jps-config xml
                Workspace ws = Ide.getActiveWorkspace();
                ApplicationContent ac = ApplicationContent.getInstance(ws);
                URL metaInf = ac.getApplicationMetaInfURL();
                //3. Search for jps
                URL jpsConfigURL =
                    URLFactory.newURL(metaInf, "jps-config.xml");
                // The file's existence must be checked before findOrCreateIn runs, which may
                // create it. Only this flag tells a new file from an old one.
                boolean preExisting = URLFileSystem.exists(jpsConfigURL);
                try {
                    //5. if jps does not exist, create and open it
                    JpsConfigNode node =
                        JpsConfigNode.findOrCreateIn(ws, null, true, true);
                    try {
                        // Only a newly created, dirty node is saved here. Unsaved edits to a file
                        // that already existed are left unsaved.
                        if (!preExisting && node.isDirty()) {
                            node.save();
                        }
                    } catch (IOException ex) {
                        // If the save fails, the error is printed and the editor still opens on
                        // the unsaved node.
                        ex.printStackTrace();
                    }
                    //7. Build the context from the node
                    Context context = Context.newIdeContext(node);
                    //7. Create the options to open the editor
                    OpenEditorOptions openEditorOptions =
                        new OpenEditorOptions(context);

                    //8. Get the editor manager
                    EditorManager editorManager =
                        EditorManager.getEditorManager();
                    //9. Actually open the editor
                    editorManager.openEditor(openEditorOptions);

                } catch (DeployException ex) {
                    ex.printStackTrace();
                }
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        // Always 0, whether or not the editor was opened.
        return 0;
    }
}
