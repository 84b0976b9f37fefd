package oracle.jdevimpl.jps;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.SortedComboBoxModel;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLTextField;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.jdevimpl.jps.res.SecArb;
import oracle.security.jps.service.credstore.CredentialStore;

/**
 * A Key Store Page displays a list of service instances of type "keystore",
 * and provide an area on the right to edit properties for the list element
 * that is currently selected.
 */
public class KeyStorePage extends ServiceInstanceListPage
{
    /**
     * Construct a Key Store page.
     * @param jcp the JPS config panel that this page is a part of.
     * @param ctx the current context.
     * @param model the current augmented jps config for this workspace.
     * @throws IOException when there are file i/o problems.
     */
    public KeyStorePage(JpsConfigPanel jcp, Context ctx, JpsConfigModel model) throws IOException
    {
        super(jcp, ctx, model);
        buildPage();
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.jps.ServiceInstanceListPage#getTitle()
     */
    @Override
    String getTitle()
    {
        return SecArb.getString(SecArb.KEY_STORE_PAGE_TITLE);
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.jps.ServiceInstanceListPage#getHintText()
     */
    @Override
    String getHintText()
    {
        return SecArb.getString(SecArb.KEY_STORE_PAGE_HINT_TEXT);
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.jps.ServiceInstanceListPage#getHelpID()
     */
    @Override
    String getHelpID()
    {
        return "f1_secjpsconfigkey_html";
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.jps.ServiceInstanceListPage#getAddButton()
     */
    @Override
    JButton getAddButton()
    {
        ActionListener listener = getAddActionListener();
        JButton button = createActionControl(OracleIcons.getIcon("add.png"), 
                        SecArb.getString(SecArb.KEY_STORE_ADD_BUTTON_HINT), listener);
        return button;
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.jps.ServiceInstanceListPage#getInstances()
     */
    @Override
    Iterable<ServiceInstance> getInstances()
    {
        return _model.getKeyStores();
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.jps.ServiceInstanceListPage#getServiceInstanceType()
     */
    @Override
    ServiceInstanceType getServiceInstanceType()
    {
        return ServiceInstanceType.KEY_STORE;
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.jps.ServiceInstanceListPage#createItemPanel(java.lang.String)
     */
    @Override
    TransparentPanel createItemPanel(String serviceInstanceName)
    {
        return new KeyStoreSubPanel(serviceInstanceName);
    }
    
    /**
     * Implements the sub-panel on the right of the key store page.  This panel
     * is created when the user chooses a keystore for display.
     */
    class KeyStoreSubPanel extends TransparentPanel implements ServiceInstanceLoadable
    {
        //~ static constants ..............................................................................................

        /** Property used to hold the 'map' for the keystore credentials. */
        private static final String KEYSTORE_MAP_PROPERTY = "keystore.csf.map";
        
        /** The default property value for the 'map' for the keystore credentials. */
        private static final String DEFAULT_KEYSTORE_MAP = "oracle.wsm.security";

        //~ instance fields ...............................................................................................
        
        /** The name of the keystore whose page this is. */
        private final String _serviceInstanceName;

        /** Describes retreiving and storing the keystore credentials for the selected keystore. */
        private CredentialReference _keystoreCredentials;
        
        /** Describes retreiving and storing the signature alias credentials for the selected keystore. */
        private CredentialReference _signCredentials;
        
        /** Describes retreiving and storing the encryption credentials for the selected keystore. */
        private CredentialReference _cryptCredentials;
        
        /** Helps create and manage the signature alias combo box and password value. */
        private AliasChooser _signAlias;
        
        /** Helps create and manage the encryption alias combo box and password value. */
        private AliasChooser _cryptAlias;
       
        /** Display of the keystore type of the selected keystore. */
        private JTextField _keyStoreTypeText = new JTextField();
        
        /** Location of the keystore file. */
        private JTextField _location = new JTextField();
        
        /** The Keystore password text field. */
        private JPasswordField _password = new JPasswordField(30);

        /** The keystore file, or null before the content has been loaded. */
        private KeyStoreFile _keyStoreFile;
        
        /** The type of keystore for this page. */
        private KeyStoreType _keyStoreType;
        
        /** The keystore name. */
        private String _keyStoreName;
        
        /** The property map used to hold credentials for the keystore. */
        private String _keyStoreMap;
        
        /** Extra properties, other than keystore.type, location, and the fixed-known. */
        private PropertyTableFacade _propertyTable;
        
        /**
         * One cached list feeds both the signing and the encryption chooser.
         */
        private AliasList _aliasList = new AliasList();

        
        //~ constructors ..................................................................................................
        
        /**
         * Construct a Panel for the given keystore name.
         */
        KeyStoreSubPanel(String serviceInstanceName)
        {
            _serviceInstanceName = serviceInstanceName;
            // Must be set before the credential keys below are derived, since getOrCreateKey()
            // appends its suffix to this name.
            _keyStoreName = serviceInstanceName;
            TransparentPanel panel = this;
            panel.setLayout(new BorderLayout());
            TransparentPanel northPanel = new TransparentPanel();
            northPanel.setLayout(new VerticalFlowLayout());
            panel.add(northPanel, "North");
            FieldLayoutBuilder b = SecurityPage.builder(northPanel);
            ServiceInstance si = KeyStorePage.this._model.getServiceInstance(serviceInstanceName);
            KeyStoreProperties props = new KeyStoreProperties(_model, si);

            // The type is read here as well as in loadContent() because it decides which rows are
            // built: the keystore password row and the alias password rows exist only if the type
            // had them at construction.
            _keyStoreType = KeyStoreType.locationToType(props.getLocation());
            _keyStoreMap = props.getKeyStoreMap();
            // A null or empty map property falls back to "oracle.wsm.security".
            if (_keyStoreMap == null || _keyStoreMap.length() == 0)
                _keyStoreMap = DEFAULT_KEYSTORE_MAP;

            CredentialStore cs = _model.getCredentialStore();

            // All three references use the same map. They differ only in key property and key
            // value. For a keystore named "ks1" with no keys set, the keys become "ks1-csf-key",
            // "ks1-sign-csf-key" and "ks1-enc-csf-key".
            _keystoreCredentials = new CredentialReference(cs, 
                KEYSTORE_MAP_PROPERTY, _keyStoreMap, 
                "keystore.pass.csf.key", getKeyStoreKey(props));
            _signCredentials = new CredentialReference(cs, 
                KEYSTORE_MAP_PROPERTY, _keyStoreMap, 
                "keystore.sig.csf.key", getSignKey(props));
            _cryptCredentials = new CredentialReference(cs, 
                KEYSTORE_MAP_PROPERTY, _keyStoreMap, 
                "keystore.enc.csf.key", getCryptKey(props));

            _signAlias = new AliasChooser(_signCredentials, 
                "keystore.sign.alias", 
                SecArb.getString(SecArb.KEY_STORE_SIGN_ALIAS), 
                SecArb.getString(SecArb.KEY_STORE_SIGN_PASSWORD));
            _cryptAlias = new AliasChooser(_cryptCredentials, 
                "keystore.crypt.alias", 
                SecArb.getString(SecArb.KEY_STORE_CRYPT_ALIAS), 
                SecArb.getString(SecArb.KEY_STORE_CRYPT_PASSWORD));
                
            /* Key store type display. */
            _keyStoreTypeText.setEditable(false);
            b.add(b.field().label().withText(SecArb.getString(SecArb.KEY_STORE_TYPE)).component(_keyStoreTypeText));

            /* Keystore file location */
            b.add(b.field().label().withText(SecArb.getString(SecArb.KEY_STORE_LOCATION)).component(_location));
            
            /* password, if present */
            if (_keyStoreType.hasKeyStorePassword())
            {
                // Created only for what its constructor does to the password field; no reference
                // is kept.
                new KeyStorePasswordBinding();
                _password.addActionListener(new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent evt)
                    {
                        // Invalidating first makes the reload read the keystore again with the
                        // password just entered instead of returning the cached list.
                        _aliasList.invalidateAliases();
                        loadAliasCombos();
                    }
                });
                b.add(b.field().label().withText(SecArb.getString(SecArb.KEY_STORE_PASSWORD)).component(_password));
            }
            
            /* Create signing and encryption alias choosers. */
            _signAlias.build(b);
            _cryptAlias.build(b);
            // The location is display only. Opaque is set so the gray background is painted.
            _location.setEditable(false);
            _location.setOpaque(true);
            _location.setBackground(Color.gray);
            
            /* Build the table of "other" properties. */
            _propertyTable = new PropertyTableFacade(_model, _serviceInstanceName, SecArb.getString(SecArb.KEY_STORE_OTHER_PROPERTIES));
            panel.add(BorderLayout.CENTER, _propertyTable.toComponent());
        }

        /* (non-Javadoc)
         * @see oracle.jdevimpl.jps.ServiceInstanceListPage.ServiceInstanceLoadable#loadContent(oracle.jdeveloper.xml.oc4j.jps.ServiceInstance)
         */
        @Override
        public void loadContent(ServiceInstance si)
        {
            KeyStoreProperties props = new KeyStoreProperties(_model, si);
            _location.setText(props.getLocation());
            _keyStoreType = KeyStoreType.locationToType(props.getLocation());
            // The keystore file and the password field must be set before loadAliasCombos() at the
            // end, which opens the file with the password read from the field.
            _keyStoreFile = new KeyStoreFile(_ws, _keyStoreType, props.getLocation());
            _keyStoreTypeText.setText(_keyStoreType.toTypePropertyString());
            if (_keyStoreType.hasKeyStorePassword())
            {
                _password.setText(_keystoreCredentials.getPassword());
            }
            
            _signAlias.loadContent(props);
            _cryptAlias.loadContent(props);
            
            _propertyTable.loadContent(props.getOtherProperties());
            // The alias list is not invalidated here, so a list already loaded is reused.
            loadAliasCombos();
        }

        //~ inner classes .................................................................................................

        /**
         * Lets users alter keystore passwords, and validates them by trying to load the aliases at the same time.
         */
        class KeyStorePasswordBinding extends DefaultCredentialBinding
        {
            KeyStorePasswordBinding()
            {
                super(null, _password, _keystoreCredentials);
            }
            
            @Override
            public void applyCredentials(String user, String password)
            {
                /*
                 * A key store password has changed, so reload the aliases with
                 * the new password before storing it.
                 */
                _aliasList.invalidateAliases();
                // Without the preceding invalidation, loadAliases() would return at once with the
                // list loaded under the old password.
                loadAliasCombos();
                // The keystore password has no user component (null was passed to the base), so a
                // fixed user name is stored with it.
                super.applyCredentials("noname", password);
                
            }
        }

        /**
         * Provide the credential key for the keystore password: the given key if it
         * is not empty, or otherwise the keystore name followed by "-csf-key".
         */
        private String getKeyStoreKey(KeyStoreProperties props)
        {
            return getOrCreateKey(props.getKeyStoreKey(), "-csf-key");
        }

        /**
         * Provide the credential key for the signing alias: the given key if it
         * is not empty, or otherwise the keystore name followed by "-sign-csf-key".
         */
        private String getSignKey(KeyStoreProperties props)
        {
            return getOrCreateKey(props.getKeyStoreSign(), "-sign-csf-key");
        }

        /**
         * Provide the credential key for the encryption alias: the given key if it
         * is not empty, or otherwise the keystore name followed by "-enc-csf-key".
         */
        private String getCryptKey(KeyStoreProperties props)
        {
            return getOrCreateKey(props.getKeyStoreCrypt(), "-enc-csf-key");
        }

        /**
         * Get a key by the input value, or, if that is blank, create a key name
         * from a default suffix.
         */
        private String getOrCreateKey(String keyName, String defaultSuffix)
        {
            // Both null and empty count as blank.
            if (keyName == null || keyName.length() == 0)
            {
                keyName = _keyStoreName + defaultSuffix;
            }
            return keyName;
        }
        
        /**
         * Looks up the key entry aliases in the keystore, using the keystore
         * password where the keystore type has one, and caches the list in memory.
         * When the list is invalidated it may be re-loaded off of the keystore.
         */
        class AliasList
        {
            private ArrayList<String> _aliases = new ArrayList<String>();
            private boolean _loaded;
            
            boolean isLoaded()
            {
                return _loaded;
            }
            
            Iterable<String> getAliases()
            {
                return _aliases;
            }
            
            void invalidateAliases()
            {
                _aliases.clear();
                _loaded = false;
            }

            private void loadAliases()
            {
                if (_loaded)
                {
                    return;
                }
                String password = null;
                if (_keyStoreType.hasKeyStorePassword())
                {
                    password = getKeyStorePassword();
                }
                // Types with a keystore password need a non-empty one before the keystore is
                // opened. An empty field leaves the list unloaded, so the combos are disabled.
                if (!_keyStoreType.hasKeyStorePassword() || 
                    ((password != null) && (password.length() > 0)))
                {
                    // The password is null for types without a keystore password. A null keystore
                    // leaves _loaded false.
                    KeyStore keyStore = _keyStoreFile.getKeyStore(password);
                    if (keyStore != null)
                    {
                        try
                        {
                            Enumeration<String> e = keyStore.aliases();
                            while (e.hasMoreElements())
                            {
                                String alias = e.nextElement();
                                // Only key entries are listed. Certificate-only entries cannot
                                // serve as signing or encryption aliases here.
                                if (keyStore.isKeyEntry(alias))
                                {
                                    _aliases.add(alias);
                                }
                            }
                            Collections.sort(_aliases);
                            // Only set after a full pass, so a KeyStoreException leaves the list
                            // marked unloaded and the combos disabled.
                            _loaded = true;
                        }
                        catch (KeyStoreException ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
        
        /**
         * Manage binding the combo box and password fields for the alias choosers.
         * This has one complication - if the keystore type has no alias passwords,
         * then the alias name is stored in a service instance property, and the
         * password is not given.
         */
        class AliasChooser
        {
            private CredentialReference _aliasCredentials;
            private String _aliasPropertyName;
            private JLabel _aliasLabel = new JLabel();
            private String _aliasLabelText;
            private SortedComboBoxModel _comboModel = new SortedComboBoxModel();
            private JComboBox _aliasCombo = new JComboBox(_comboModel);
            private AliasListener _listener = new AliasListener();

            // UI components for a keystore type with alias passwords

            private DefaultCredentialBinding _credentialBinding;
            private JLabel _aliasPasswordLabel = new JLabel();
            private String _passwordLabelText;
            private JPasswordField _aliasPassword = new JPasswordField();

            AliasChooser(CredentialReference aliasCredentials, String aliasPropertyName, String aliasLabelText, String passwordLabelText)
            {
                _aliasCredentials = aliasCredentials;
                _aliasPropertyName = aliasPropertyName;
                _aliasLabelText = aliasLabelText;
                _passwordLabelText = passwordLabelText;
            }
            
            void build(FieldLayoutBuilder b)
            {
                b.add(b.field().label(_aliasLabel).withText(_aliasLabelText).component(_aliasCombo));
                if (_keyStoreType.hasAliasPasswords())
                {
                    // The alias combo acts as the user field, so the selected alias is stored as
                    // the credential's user name.
                    _credentialBinding = new DefaultCredentialBinding(_aliasCombo, _aliasPassword, _aliasCredentials);
                    b.add(b.field().label(_aliasPasswordLabel).withText(_passwordLabelText).component(_aliasPassword));
                }
                else
                {
                    // Without alias passwords there is no credential binding, so the alias goes to
                    // a service instance property through this listener.
                    _aliasCombo.addActionListener(_listener);
                }
            }
            
            void loadContent(KeyStoreProperties props)
            {
                if (_keyStoreType.hasAliasPasswords())
                {
                    _aliasPassword.setText(_aliasCredentials.getPassword());
                }
            }

            String getSelectedAlias()
            {
                return (String) _aliasCombo.getSelectedItem();
            }
            
            void setSelectedAlias(String alias)
            {
                _aliasCombo.setSelectedItem(alias);
            }

            void loadContent()
            {
                String selectedAlias = null;
                // Combo edits fire action events, and for types without alias passwords the
                // listener writes the selection to a property and commits. Muting it here keeps
                // removeAllItems, addItem and setSelectedItem from storing null or an interim
                // alias while the list is rebuilt.
                _listener.setListen(false);
                String currentAlias = getAliasValue();
                _aliasCombo.removeAllItems();
                try
                {
                    for (String alias: _aliasList.getAliases())
                    {
                        _aliasCombo.addItem(alias);
                        // The first alias equal to the stored one is selected. If the stored alias
                        // is not among the key entries, nothing is selected and loadAliasCombos()
                        // later fills in a default.
                        if (selectedAlias == null && ModelUtil.areEqual(alias, currentAlias))
                        {
                            selectedAlias = alias;
                        }
                    }
                    _aliasCombo.setSelectedItem(selectedAlias);
                    // The combo is sized to a 40-column text field, so its width does not follow
                    // the longest alias.
                    JTextField tf = new JTextField(40);
                    _aliasCombo.setPreferredSize(tf.getPreferredSize());
                }
                finally
                {
                    // This always turns listening on, whatever it was before, unlike enable(),
                    // which restores the earlier state.
                    _listener.setListen(true);
                }
            }
            
            private String getAliasValue()
            {
                if (_keyStoreType.hasAliasPasswords())
                {
                    // With alias passwords the alias lives in the credential's user name;
                    // otherwise it lives in the service instance property.
                    return _aliasCredentials.getUser();
                }
                ServiceInstance si = _model.getServiceInstance(_serviceInstanceName);
                if (si != null)
                {
                    return JpsConfigModel.getPropertyValue(si, _aliasPropertyName);
                }
                return null;
            }
            
            void enable(boolean enable)
            {
                if (!enable)
                {
                    // Items are cleared with the listener muted, then its previous state is
                    // restored rather than forced on.
                    boolean listen = _listener.setListen(false);
                    try
                    {
                        _aliasCombo.removeAllItems();
                    }
                    finally
                    {
                        _listener.setListen(listen);
                    }
                }
                _aliasCombo.setEnabled(enable);
                _aliasLabel.setEnabled(enable);
                if (_keyStoreType.hasAliasPasswords())
                {
                    _aliasPasswordLabel.setEnabled(enable);
                    _aliasPassword.setEnabled(enable);
                }
            }

            class AliasListener implements ActionListener
            {
                /**
                 * Starts false, so combo events before the first loadContent() are ignored and
                 * never write a property.
                 */
                private boolean _listen;
                
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    if (!_listen)
                    {
                        return;
                    }
                    if (!_keyStoreType.hasAliasPasswords())
                    {
                        JComboBox combo = (JComboBox) evt.getSource();
                        String aliasValue = (String) combo.getSelectedItem();
                        ServiceInstance si = _model.getServiceInstance(_keyStoreName);
                        if (si != null)
                        {
                            JpsConfigModel.setProperty(si, _aliasPropertyName, aliasValue);
                            commit();
                        }
                    }
                }
                
                boolean setListen(boolean listen)
                {
                    boolean previous = _listen;
                    _listen = listen;
                    return previous;
                }
            }
        }
        
        /**
         * A CredentialBinding that, when the user and/or password changes, updates
         * the referenced credentials for the keystore service instance and commits.
         */
        class DefaultCredentialBinding extends CredentialBinding
        {
            CredentialReference _credentials;
            DefaultCredentialBinding(JComponent user, JPasswordField password, CredentialReference credentials)
            {
                super(user, password);
                _credentials = credentials;
            }
            @Override
            public void applyCredentials(String user, String password)
            {
                ServiceInstance si = _model.getServiceInstance(_serviceInstanceName);
                if (si != null)
                {
                    _credentials.update(si, user, password);
                    commit();
                }
            }
        }
        
        /**
         * Fill in the keystore alias combo boxes if the password provides access
         * to the key store.  If the password does not provide access to the
         * key store, then disable the combo boxes.
         */
        void loadAliasCombos()
        {
            if (!_aliasList.isLoaded())
            {
                _aliasList.loadAliases();
            }

            if (_aliasList.isLoaded())
            {
                _signAlias.loadContent();
                _cryptAlias.loadContent();
                enableAliases(true);
                // When either chooser ends up with no selection, the first alias in sorted order
                // is picked for it after the current event has been handled.
                if (_signAlias.getSelectedAlias() == null || _cryptAlias.getSelectedAlias() == null)
                {
                    try
                    {
                        SwingUtilities.invokeLater(
                            new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // The list may have been invalidated between scheduling and
                                    // running, so it is checked again before any alias is read.
                                    if (_aliasList.isLoaded())
                                    {
                                        Iterator<String> aliases = _aliasList.getAliases().iterator();
                                        if (aliases.hasNext())
                                        {
                                            String alias = aliases.next();
                                            if (_signAlias.getSelectedAlias() == null)
                                            {
                                                // For types without alias passwords this selection
                                                // fires the AliasListener with listening on, so the
                                                // default alias is written to the property and
                                                // committed.
                                                _signAlias.setSelectedAlias(alias);
                                            }
                                            if (_cryptAlias.getSelectedAlias() == null)
                                            {
                                                _cryptAlias.setSelectedAlias(alias);
                                            }
                                        }
                                    }
                                } 
                            });
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
            else
            {
                enableAliases(false);
            }
        }

        /**
         * Enable or disable the alias combos and password fields appropriately.
         * @param enable true if the combos should be enabled.
         */
        private void enableAliases(boolean enable)
        {
            _signAlias.enable(enable);
            _cryptAlias.enable(enable);
        }

        /**
         * Get the keystore password.
         * @return the password text, or null if there is none.
         */
        private String getKeyStorePassword()
        {
            // An empty field yields "", which loadAliases() treats the same as no password.
            char[] passwordChars = _password.getPassword();
            if (passwordChars == null)
                return null;
            return new String(passwordChars);
        }
    }

    /**
     * Create an action listener that will be responsible for creating new keystores whenever
     * the Add button on the key stores page is pressed.
     * @return an ActionListener for creating a new key store.
     */
    ActionListener getAddActionListener()
    {
        return new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                NewKeyStorePanel newPanel = new NewKeyStorePanel();
                JEWTDialog dlg = createDialog(newPanel, 
                    SecArb.getString(SecArb.KEY_STORE_ADD_DIALOG_TITLE), "f1_secjpsconfigkeyadd_html");
                // OK stays disabled until react() finds an existing import file of a known type.
                dlg.setOKButtonEnabled(false);
                if (runDialog(dlg))
                {
                    String instanceName = newPanel.getElementName();
                    KeyStoreType keyStoreType = newPanel.getKeyStoreType();
                    URL importSource = newPanel.getImportFile();
                    KeyStoreFile keyStoreFile = null;
                    try
                    {
                        // On failure an error is shown and nothing is added to the model.
                        keyStoreFile = KeyStoreFile.importFile(_ws, keyStoreType, importSource);
                    }
                    catch (Exception ex)
                    {
                        MessageDialog.error(Ide.getMainWindow(), SecArb.getString(SecArb.KEY_STORE_IMPORT_ERROR),
                                            SecArb.getString(SecArb.KEY_STORE_IMPORT_ERROR_TITLE), null);
                        return;
                    }
                    
                    // A credential store is added only when the type stores passwords and the
                    // model has none yet.
                    if (keyStoreType.hasKeyStorePassword() || keyStoreType.hasAliasPasswords())
                    {
                        // If there are no credential stores then create one to
                        // hold the keystore credentials.
                        if (!_model.getCredentialStores().iterator().hasNext())
                        {
                            String credStoreName = CredentialStorePage.generateCredentialStoreName(_model);
                            _model.addCredentialStore(credStoreName);
                            _model.getCredentialStore();
                        }
                    }

                    ServiceInstance si = _model.addKeyStore(instanceName);
                    JpsConfigModel.setProperty(si, "keystore.type", keyStoreType.toTypePropertyString());
                    // The location comes from the imported file, not from the import URL. A single
                    // commit follows both property writes.
                    JpsConfigModel.setProperty(si, "location", keyStoreFile.getLocation());
                    commit();
                }
            }

        };
    }
    
    /**
     * The New Key Store dialog.
     */
    class NewKeyStorePanel extends NewElementPanel
    {
        private URLTextField _importFile = new URLTextField();
        private JTextField _location = new JTextField();
        private JTextField _keyStoreTypeDisplay = new JTextField();
        private KeyStoreType _keyStoreType = KeyStoreType.NULL_KEY_STORE;
        /**
         * Taken once when the dialog is created; react() checks names against this set.
         */
        private Set<String> _reservedNames = _model.getServiceInstanceNames();
        
        NewKeyStorePanel()
        {
            super();
            _importFile.setDirectoryOnly(false);
            AbstractButton browse = SecurityPage.createBrowseButton();
            browse.addActionListener(_importFile);
            ImportListener importListener = new ImportListener();
            importListener.addTo(_importFile);
            _importFile.clearChooseableURLFilters();
            _importFile.addChooseableURLFilter(new DefaultURLFilter("JKS", ".jks"));
            _importFile.addChooseableURLFilter(new DefaultURLFilter("ORACLE_WALLET", new String[]{".sso", ".p12"}));
            _importFile.addChooseableURLFilter(new DefaultURLFilter("PKCS12", ".p12"));
            _b.add(_b.headerField().component(new MultiLineLabel(SecArb.getString(SecArb.KEY_STORE_IMPORT_NAME_HINT))));
            _b.add(_b.field().label().withText(SecArb.getString(SecArb.KEY_STORE_IMPORT_FILE)).component(_importFile)
                   .button(browse).withText(""));
            _b.add(_b.field().label().withText(SecArb.getString(SecArb.KEY_STORE_IMPORT_LOCATION)).component(_location));
            _b.add(_b.field().label().withText(SecArb.getString(SecArb.KEY_STORE_TYPE)).component(_keyStoreTypeDisplay));
            build(SecArb.getString(SecArb.KEY_STORE_NAME), true);
            _keyStoreTypeDisplay.setEditable(false);
            _location.setEditable(false);
            // The name fields stay disabled until a valid import file is chosen.
            _elementName.setEnabled(false);
            _elementNameLabel.setEnabled(false);
        }
        
        /**
         * When the user selects/alters the import file, react by determining the
         * keystore type.  The location will be the keystore subdirectory of the
         * application META-INF, with the Import file name.
         */
        class ImportListener implements ActionListener, FocusListener, DocumentListener
        {
            public void addTo(JTextField text)
            {
                text.addActionListener(this);
                text.addFocusListener(this);
                text.getDocument().addDocumentListener(this);
            }
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                react();
            }
            @Override
            public void focusGained(FocusEvent evt)
            {
            }
            @Override
            public void focusLost(FocusEvent evt)
            {
            }
            /**
             * Every document edit re-runs react(), so the fields follow the import path as it is
             * typed.
             */
            @Override
            public void changedUpdate(DocumentEvent evt)
            {
                react();
            }
            @Override
            public void removeUpdate(DocumentEvent evt)
            {
                react();
            }
            @Override
            public void insertUpdate(DocumentEvent evt)
            {
                react();
            }
            
            /*
             * When information about the import has been altered, deduce and fill in
             * server side file location, the keystore name, and the keystore type.
             */
            void react()
            {
                String fileName = null;
                boolean validLocation = false;
                // The file must exist and its name must map to a known type. Otherwise the name is
                // cleared and disabled, and OK stays off.
                URL url = _importFile.getURL();
                if (url != null && URLFileSystem.exists(url))
                {
                    fileName = URLFileSystem.getFileName(url);
                    _keyStoreType = KeyStoreType.locationToType(fileName);
                    if (_keyStoreType != KeyStoreType.NULL_KEY_STORE)
                    {
                        validLocation = true;
                    }
                }
                if (!validLocation)
                {
                    _elementName.setEnabled(false);
                    _elementNameLabel.setEnabled(false);
                    _elementName.setText("");
                    enableOK(false);
                    return;
                }
                ApplicationContent ac = ApplicationContent.getInstance(_ws);
                URL metaInf = ac.getApplicationMetaInfURL();

                // The copy goes under META-INF/keystore of the application. Importing
                // ".../certs/server.jks" gives the location ".../META-INF/keystore/server.jks".
                URL keystoreDir = URLFactory.newDirURL(metaInf, "keystore");
                URL dest = URLFactory.newURL(keystoreDir, fileName);
                _location.setText(URLFileSystem.getPath(dest));
                // A unique name derived from the type's default name is proposed. OK stays disabled
                // while that name is already a service instance name.
                _elementName.setText(getDefaultName());
                
                _elementName.setEnabled(true);
                _elementNameLabel.setEnabled(true);
                _keyStoreTypeDisplay.setText(_keyStoreType.toTypePropertyString());
                if (_reservedNames.contains(_elementName.getText()))
                {
                    enableOK(false);
                }
                else
                {
                    enableOK(true);
                }
                
            }
        }

        @Override
        Set<String> getReservedNames()
        {
            return _model.getServiceInstanceNames();
        }

        @Override
        String getDefaultName()
        {
            // Default name comes from the keystore type
            String defaultName = _keyStoreType.getDefaultName();
            // An empty default name returns "" without generating a unique name.
            if (defaultName == null || defaultName.length() == 0)
                return "";
            return SecurityPage.generateServiceInstanceName(_model, defaultName);
        }

        KeyStoreType getKeyStoreType()
        {
            return _keyStoreType;  
        }
        
        URL getImportFile()
        {
            return _importFile.getURL();
        }
    }
}
