/*
 * Lists the credential stores of the JPS config model and lets the user add one while none exists.
 * The base list page takes the instances from getCredentialStores and builds a detail panel for
 * each entry; that panel shows the store's location property read-only. The add button opens a
 * naming dialog, adds the store to the model, commits, saves the node and then notifies
 * JpsConfigUtils. Its enabled state is recomputed after each load and each service instance event,
 * so it is enabled only while the model holds no credential store.
 */
package oracle.jdevimpl.jps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.adf.share.dt.jps.JpsConfigUtils;
import oracle.ide.Context;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.oc4j.jps.Property;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.jdevimpl.jps.res.SecArb;
import oracle.security.jps.JpsException;

class CredentialStorePage extends ServiceInstanceListPage {

    /**
     * Created lazily by getAddButton and read by refreshAddButtonState.
     */
    private JButton _addButton;

    /**
     * Base name passed to generateServiceInstanceName to build the default name in the new-store
     * dialog.
     */
    final static String DEFAULT_CREDENTIAL_STORE_NAME = "credstore"; // NLS-STRIP
    /**
     * Name of the property whose value the detail panel shows as the store location.
     */
    final static String LOCATION_PROPERTY = "location"; // NLS-STRIP

    CredentialStorePage(JpsConfigPanel jcp, Context context, JpsConfigModel model) throws IOException {
        super(jcp, context, model);
        buildPage();
    }

    @Override
    String getTitle() {
        return SecArb.getString(SecArb.CRED_STORE_PAGE_TITLE);
    }

    @Override
    String getHintText() {
        return SecArb.getString(SecArb.CRED_STORE_PAGE_HINT);
    }

    @Override
    String getHelpID() {
        return "f1_secjpsconfigcred_html"; // NLS-STRIP
    }

    @Override
    JButton getAddButton() {
        if (_addButton == null) {
            ActionListener listener = getAddActionListener();
            _addButton =
                    createActionControl(OracleIcons.getIcon("add.png"), SecArb.getString(SecArb.CRED_STORE_ADD_BUTTON_HINT),
                                        listener);
            // Sets the initial state right after creation, so a model that already holds a store
            // starts with the button disabled.
            refreshAddButtonState();
        }
        return _addButton;
    }

    @Override
    Iterable<ServiceInstance> getInstances() {
        return _model.getCredentialStores();
    }

    @Override
    ServiceInstanceType getServiceInstanceType() {
        return ServiceInstanceType.CREDENTIAL_STORE;
    }

    @Override
    TransparentPanel createItemPanel(String serviceInstanceName) {
        // The instance name is not used here; the panel's content arrives later through
        // ServiceInstanceLoadable.loadContent.
        return new CredentialStoreContent().getPanel();
    }

    /**
     * -----------------------------------------------------------------------
     * Methods that refresh all content from the XML model
     * -----------------------------------------------------------------------
     */


    /**
     * Load the user interface and the model data
     */
    @Override
    void loadContent() {
        super.loadContent();
        // After the base reload the button follows the reloaded model: enabled for zero stores,
        // disabled for one or more.
        refreshAddButtonState();
    }

    private class CredentialStoreContent {
        private TransparentPanel _panel;
        private JTextField _locationText = new JTextField();

        CredentialStoreContent() {
            _panel = new ItemPanel();
            _panel.setLayout(new VerticalFlowLayout());
            FieldLayoutBuilder b = builder(_panel);
            // The field is display only; no listener writes its text back to the model.
            _locationText.setEnabled(false);
            b.add(b.field()
                    .label(new JLabel())
                    .withText(SecArb.getString(SecArb.CRED_STORE_LOCATION))
                    .component(_locationText));
        }
        
        /**
         * The panel for the item at the right side of the dialog
         */
        private class ItemPanel extends TransparentPanel 
            implements ServiceInstanceLoadable {
            
            /**
             * Receives the selected instance and hands it to the enclosing content, which fills
             * the location field.
             */
            public void loadContent(ServiceInstance si) {
                CredentialStoreContent.this.loadContent(si);
            }
        }
        
        void loadContent(ServiceInstance si) {
            boolean foundLocation = false;
            ElementList<Property> props = si.getProperties();
            if (props != null) {
                // The first property named location wins; the break skips any later ones.
                for (Property prop : props) {
                    String name = prop.getName();
                    if (ModelUtil.areEqual(name, LOCATION_PROPERTY)) {
                        foundLocation = true;
                        _locationText.setText(prop.getValue());
                        break;
                    }
                }
            }
            // The same text field is reused each time loadContent runs, so without this clear an
            // instance lacking a location would keep showing the previous value.
            if (!foundLocation) {
                _locationText.setText(""); // NLS-STRIP
            }
        }

        TransparentPanel getPanel() {
            return _panel;
        }
    }

    ActionListener getAddActionListener() {
        return new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        NewElementPanel newPanel = new NewCredentialStorePanel();
                        // A true result means the user accepted the dialog; cancelling leaves the
                        // model untouched.
                        if (runDialog(newPanel,
                                          SecArb.getString(SecArb.CRED_STORE_NEW_DIALOG_TITLE),
                                          "f1_secjpsconfigcredcreate_html")) { // NLS-STRIP
                            String instanceName =
                                newPanel.getElementName();
                            // The model change and commit come before _node.save(), and the save
                            // comes before the JpsConfigUtils calls, which take the workspace and
                            // the node's URL rather than the model.
                            _model.addCredentialStore(instanceName);
                            commit();
                            try {
                                _node.save();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            JpsConfigUtils.credStoreAdded(_ws);
                            try {
                                JpsConfigUtils.getCredentialStore(_node.getURL());
                            } catch (JpsException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                };
    }

    @Override
    void handleServiceInstanceEvent(ServiceInstanceEvent event) {
        // The base class handles the event first; the button is then rechecked because an add or
        // remove can change the store count.
        super.handleServiceInstanceEvent(event);
        refreshAddButtonState();
    }
    
    void refreshAddButtonState() {
        // Example: with zero stores hasNext is false and the button is enabled; after the first
        // add it becomes disabled.
        _addButton.setEnabled(! _model.getCredentialStores().iterator().hasNext());
    }

    class NewCredentialStorePanel
        extends NewElementPanel {

        NewCredentialStorePanel() {
            super(SecArb.getString(SecArb.CRED_STORE_NEW_DIALOG_NEW_NAME));
        }

        @Override
        String getDefaultName() {
            // The default name is derived from "credstore" by generateServiceInstanceName against
            // the current model.
            return generateCredentialStoreName(_model);
        }

        @Override
        Set<String> getReservedNames() {
            // Every service instance name in the model is reserved, not only the names of
            // credential stores.
            return _model.getServiceInstanceNames();
        }
    }

    static String generateCredentialStoreName(JpsConfigModel model) {
        return generateServiceInstanceName(model,
                                           DEFAULT_CREDENTIAL_STORE_NAME);
    }
}
