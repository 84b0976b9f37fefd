package oracle.jdevimpl.jps;

import oracle.adf.share.dt.jps.JpsConfigStorageFactory;
import oracle.ide.editor.EditorAddin;
import oracle.ide.model.Element;
import oracle.ide.util.MenuSpec;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfigNode;

/** 
 * An EditorAddin for the Security Editor.
 * <p>
 * This Addin initializes the factory for storage and retrieval of jps-config.xml.
 */
public final class SecurityEditorAddin extends EditorAddin {


    /**
     * Install Jps support in the domain layer.
     */
    public void initialize() {
        super.initialize();

        // Install Jps support in the domain layer.
        registerJpsConfigNodeStorage();
    }

    /** {@inheritDoc}
     */
    @Override
    public Class getEditorClass() {
        return SecurityEditor.class;
    }

    /** {@inheritDoc}
     */
    @Override
    public float getEditorWeight(Element elem) {
        // Weight 1.0 makes this the preferred editor for JpsConfigNode; other elements get the
        // inherited weight.
        if (elem instanceof JpsConfigNode) {
            // Make our Editor the preferred editor for such nodes
            return 1.0F;
        }
        return super.getEditorWeight(elem);
    }
    
    /**
     * {@inheritDoc}
     */
    public MenuSpec getMenuSpecification() {
        return new MenuSpec("Security Editor", null); // NOI18N
    }

    /**
     * Register the node-based factory to be used by the JpsConfigReader and 
     * JpsConfigWriter classes when they perform IO with storage.
     */
    private void registerJpsConfigNodeStorage() {
        // Registered during addin initialization, so JpsConfigReader and JpsConfigWriter work
        // through IDE nodes instead of streaming straight to and from the URL.
        JpsConfigStorageFactory.registerNodeBasedFactory(new NodeBasedJpsConfigStorage());
    }
}
