/*
 * UI tests for the identity store, credential store, login module and key store tabs of the
 * Security editor, plus direct checks of JpsConfigModel, CredentialReference, KeyStoreType and
 * KeyStoreFile. A UI test picks a tab with configureSecurity, opens add dialogs with open and
 * closes them with accept. It then types into fields found by label resource and checks the saved
 * XML with XPath. Secrets are checked apart from the XML: stored reads them through the credential
 * store that the saved jps-config.xml names, and several tests assert that the password text never
 * appears in the file. Key store files are built with keytool and java.security.KeyStore in
 * temporary folders.
 */
package oracle.jdevimpl.jps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.adf.share.dt.jps.JpsConfigUtils;
import oracle.adf.share.dt.jps.JpsCredential;
import oracle.ide.Ide;
import oracle.ide.IdeFixture;
import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.model.Workspace;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.jdevimpl.jps.res.SecArb;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;

import org.junit.jupiter.api.Test;

/**
 * The identity store, credential store, login modules and key store pages of
 * the Security editor, and the credential and key store rules they rest on.
 */
class ServiceInstancePagesTest {
    /** Application > Configure Security, then the tab of that title; returns the editor's panel. */
    private static Container configureSecurity(int tab) throws Exception {
        // Only a showing JpsConfigPanel is taken, so the panel on screen is used when the window
        // holds more than one. The tab argument is a resource number that is matched against the
        // tab titles.
        IdeFixture.chooseFromMenuBar("Application", "Configure Security");
        return IdeFixture.onEdt(() -> {
            JpsConfigPanel panel = IdeFixture.find(Ide.getMainWindow(), JpsConfigPanel.class, p -> p.isShowing());
            JTabbedPane tabs = IdeFixture.find(panel, JTabbedPane.class, t -> true);
            tabs.setSelectedIndex(tabs.indexOfTab(SecArb.getString(tab)));
            return panel;
        });
    }

    /**
     * Only showing buttons match, so a button with the same tooltip on a tab that is not in front
     * is skipped.
     */
    private static JButton button(Container root, int tip) throws Exception {
        return IdeFixture.onEdt(() -> IdeFixture.find(root, JButton.class,
            b -> b.isShowing() && SecArb.getString(tip).equals(b.getToolTipText())));
    }

    /** Clicks the button and waits for the dialog that it opens. */
    private static JDialog open(JButton button, int title) throws Exception {
        // The click is posted without waiting, so this thread can block in awaitDialog until the
        // dialog with the title resource appears.
        IdeFixture.later(button::doClick);
        return IdeFixture.awaitDialog(SecArb.getString(title));
    }

    private static JButton ok(JDialog dialog) throws Exception {
        return IdeFixture.onEdt(() -> IdeFixture.find(dialog, JButton.class, b -> "OK".equals(b.getName())));
    }

    /** Presses OK and waits until the action that opened the dialog has done its work. */
    private static void accept(JDialog dialog) throws Exception {
        IdeFixture.onEdt(() -> ok(dialog).doClick());
        // The empty block is queued behind whatever the OK click posted to the event queue, so
        // when it returns that work has run and the file can be read.
        IdeFixture.onEdt(() -> { });
    }

    /** "user:password" of the credential that the credential store of jps-config.xml keeps, or null. */
    private static String stored(Path jps, String map, String key) throws Exception {
        // The store is resolved from the saved jps-config.xml by URL, so this reads disk state,
        // not editor state. A missing map and key pair gives null, and an empty password gives
        // user and colon only, as in noname:.
        CredentialStore store = JpsConfigUtils.getCredentialStore(jps.toUri().toURL());
        if (!store.containsCredential(map, key))
            return null;
        PasswordCredential credential = (PasswordCredential)store.getCredential(map, key);
        return credential.getName() + ":" + new String(credential.getPassword());
    }

    /** An XML and an LDAP identity store; the LDAP password goes to the credential store only. */
    @Test
    void identityStoresKeepTheirPropertiesAndTheLdapPasswordInTheCredentialStore() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        Container editor = configureSecurity(79);
        JButton add = button(editor, 12);

        // The first add dialog proposes idstore.xml as the name.
        JDialog xml = open(add, 13);
        assertEquals("idstore.xml", IdeFixture.onEdt(() -> IdeFixture.find(xml, JTextField.class, f -> true).getText()));
        accept(xml);
        // type takes the component that receives focus after the text is entered, here the add
        // button. The fields are expected to store their value when focus moves on, which is also
        // what the key store focus test below relies on.
        IdeFixture.type(IdeFixture.labelled(editor, SecArb.getString(18)), "jazn.com", add);

        JDialog ldap = open(add, 13);
        JTextField name = IdeFixture.onEdt(() -> IdeFixture.find(ldap, JTextField.class, f -> true));
        // Once an XML store exists, the dialog proposes idstore.oid for an LDAP store.
        assertEquals("idstore.oid", IdeFixture.onEdt(() -> name.getText()), "LDAP is offered once an XML store exists");
        IdeFixture.onEdt(() -> name.setText("idstore.xml"));
        assertFalse(IdeFixture.onEdt(() -> ok(ldap).isEnabled()), "the name of an existing store is refused");
        IdeFixture.onEdt(() -> name.setText("idstore.oid"));
        accept(ldap);
        IdeFixture.type(IdeFixture.labelled(editor, SecArb.getString(20)), "dc=shop,dc=com", add);
        IdeFixture.type(IdeFixture.labelled(editor, SecArb.getString(21)), "cn=admin",
                        IdeFixture.labelled(editor, SecArb.getString(22)));
        IdeFixture.type(IdeFixture.labelled(editor, SecArb.getString(22)), "ldap-secret", add);
        IdeFixture.type(IdeFixture.labelled(editor, SecArb.getString(23)), "ldap://ldap.shop.com:389", add);
        IdeFixture.type(IdeFixture.labelled(editor, SecArb.getString(24)), "uid", add);
        JTable userBases = IdeFixture.labelled(editor, SecArb.getString(25));
        // A search base is added through the Add button on the table's titlebar, typed into the
        // editing cell, and committed with stopCellEditing so the value reaches the table model.
        IdeFixture.onEdt(() -> {
            IdeFixture.find(SwingUtilities.getAncestorOfClass(ComponentWithTitlebar.class, userBases), JButton.class,
                            b -> "Add".equals(b.getToolTipText())).doClick();
            ((JTextField)userBases.getEditorComponent()).setText("ou=people,dc=shop,dc=com");
            userBases.getCellEditor().stopCellEditing();
        });
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());

        assertEquals(List.of("jazn.com"), IdeFixture.saved(jps, "//serviceInstance[@name = 'idstore.xml']/property[@name = 'subscriber.name']/@value"));
        String oid = "//serviceInstance[@name = 'idstore.oid' and @provider = 'idstore.ldap.provider']";
        assertEquals(List.of("dc=shop,dc=com"), IdeFixture.saved(jps, oid + "/property[@name = 'subscriber.name']/@value"));
        assertEquals(List.of("ldap://ldap.shop.com:389"), IdeFixture.saved(jps, oid + "/property[@name = 'ldap.url']/@value"));
        assertEquals(List.of("uid"), IdeFixture.saved(jps, oid + "/property[@name = 'username.attr']/@value"));
        // Search bases are saved as an extendedProperty value list, not as a plain property.
        assertEquals(List.of("ou=people,dc=shop,dc=com"), IdeFixture.saved(jps, oid + "/extendedProperty[name = 'user.search.bases']/values/value/text()"));
        // The instance names its credential only by the alias ldap.credentials and the key JPS.
        // The user name and password are found under that map and key, and the password is never
        // in the XML.
        assertEquals(List.of("ldap.credentials"), IdeFixture.saved(jps, oid + "/property[@name = 'security.principal.alias']/@value"));
        assertEquals(List.of("JPS"), IdeFixture.saved(jps, oid + "/property[@name = 'security.principal.key']/@value"));
        // There was no credential store before, so one named credstore is made to hold the LDAP
        // credential.
        assertEquals(List.of("credstore"), IdeFixture.saved(jps, "//serviceInstance[@provider = 'credstore.provider']/@name"),
                     "a credential store is made for the LDAP credentials");
        assertFalse(IdeFixture.read(jps).contains("ldap-secret"));
        assertEquals("cn=admin:ldap-secret", stored(jps, "ldap.credentials", "JPS"));
    }

    /** The credential store is added, its file made at its location, and credentials read back. */
    @Test
    void credentialStoreIsAddedWithItsFileAndItsCredentialsReadBack() throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        Workspace ws = IdeFixture.start(folder);
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        Container editor = configureSecurity(80);
        JButton add = button(editor, 6);

        // The dialog proposes credstore, and OK is disabled while the name is empty.
        JDialog create = open(add, 8);
        JTextField name = IdeFixture.onEdt(() -> IdeFixture.find(create, JTextField.class, f -> true));
        assertEquals("credstore", IdeFixture.onEdt(() -> name.getText()));
        IdeFixture.onEdt(() -> name.setText(""));
        assertFalse(IdeFixture.onEdt(() -> ok(create).isEnabled()), "an empty name is refused");
        IdeFixture.onEdt(() -> name.setText("appstore"));
        accept(create);
        // The new instance gets the location ./ and is referenced from the workspace's shop
        // context.
        assertEquals(List.of("./"), IdeFixture.saved(jps, "//serviceInstance[@name = 'appstore' and @provider = 'credstore.provider']/property[@name = 'location']/@value"));
        assertEquals(List.of("appstore"), IdeFixture.saved(jps, "//jpsContext[@name = 'shop']/serviceInstanceRef/@ref"));
        // With the location ./, credstore.properties is made next to jps-config.xml.
        assertTrue(Files.exists(jps.resolveSibling("credstore.properties")), "the store's file is made at its location");
        assertEquals("./", IdeFixture.onEdt(() -> ((JTextField)IdeFixture.labelled(editor, SecArb.getString(7))).getText()));
        // After one store is added, its add button is disabled.
        assertFalse(IdeFixture.onEdt(() -> add.isEnabled()), "there is one credential store");

        // The LDAP connection credentials go to this store and show again after a restart.
        IdeFixture.onEdt(() -> {
            JTabbedPane tabs = IdeFixture.find(editor, JTabbedPane.class, t -> true);
            tabs.setSelectedIndex(tabs.indexOfTab(SecArb.getString(79)));
        });
        // An identity store is added from the identity tab, with the control labelled by resource
        // 17 clicked before OK. Its user name and password are then typed.
        JDialog ldap = open(button(editor, 12), 13);
        IdeFixture.onEdt(() -> IdeFixture.click(ldap, SecArb.getString(17)));
        accept(ldap);
        IdeFixture.type(IdeFixture.labelled(editor, SecArb.getString(21)), "cn=admin",
                        IdeFixture.labelled(editor, SecArb.getString(22)));
        IdeFixture.type(IdeFixture.labelled(editor, SecArb.getString(22)), "ldap-secret",
                        IdeFixture.labelled(editor, SecArb.getString(23)));
        // Only appstore exists: the LDAP credential went into it instead of a new credstore being
        // made, as happened in the first test.
        assertEquals(List.of("appstore"), IdeFixture.saved(jps, "//serviceInstance[@provider = 'credstore.provider']/@name"));

        // After starting the folder again, both fields are filled from the stored credential, the
        // password included.
        IdeFixture.start(folder);
        Container again = configureSecurity(79);
        assertEquals("cn=admin", IdeFixture.onEdt(() -> ((JTextField)IdeFixture.labelled(again, SecArb.getString(21))).getText()));
        assertEquals("ldap-secret", IdeFixture.onEdt(() -> new String(((JPasswordField)IdeFixture.labelled(again, SecArb.getString(22))).getPassword())));
    }

    /** Predefined and custom login modules are added, edited and removed. */
    @Test
    void loginModulesAreAddedEditedAndRemoved() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        Container editor = configureSecurity(81);
        // The page object is kept so its _items map, keyed by module name, can be read directly.
        LoginModulePage page = IdeFixture.onEdt(() -> IdeFixture.find(editor, LoginModulePage.class, p -> true));

        // In the predefined-module dialog, saml.loginmodule is selected and then toggled by the
        // list action. After that, OK shows the text of resource 55.
        JDialog predefined = open(button(editor, 52), 53);
        IdeFixture.onEdt(() -> {
            CheckBoxList modules = IdeFixture.find(predefined, CheckBoxList.class, l -> true);
            for (int i = 0; i < modules.getModel().getSize(); i++) {
                if ("saml.loginmodule".equals(((CheckBoxListCellData)modules.getModel().getElementAt(i)).getText()))
                    modules.setSelectedIndex(i);
            }
            modules.getActionMap().get("toggleCheckBox").actionPerformed(null);
        });
        assertEquals(SecArb.getString(55), IdeFixture.onEdt(() -> ok(predefined).getText()));
        accept(predefined);
        // The added predefined module is a jaas.login.provider instance whose loginModuleClassName
        // is set.
        String saml = "//serviceInstance[@name = 'saml.loginmodule' and @provider = 'jaas.login.provider']";
        assertEquals(List.of("oracle.security.jps.internal.jaas.module.saml.JpsSAMLLoginModule"),
                     IdeFixture.saved(jps, saml + "/property[@name = 'loginModuleClassName']/@value"));

        // The custom-module dialog proposes loginmodule and refuses the name of the module just
        // added.
        JDialog create = open(button(editor, 49), 50);
        JTextField name = IdeFixture.onEdt(() -> IdeFixture.find(create, JTextField.class, f -> true));
        assertEquals("loginmodule", IdeFixture.onEdt(() -> name.getText()));
        IdeFixture.onEdt(() -> name.setText("saml.loginmodule"));
        assertFalse(IdeFixture.onEdt(() -> ok(create).isEnabled()), "the name of an existing module is refused");
        IdeFixture.onEdt(() -> name.setText("shop.loginmodule"));
        accept(create);

        // The new module's item is found by name in _items and expanded from its header, so its
        // fields become reachable.
        Container shop = IdeFixture.onEdt(() -> {
            ServiceInstanceListPage.ServiceInstanceItem item = page._items.get("shop.loginmodule");
            IdeFixture.click(item.getHeaderPanel(), "expand");
            return item.getItemPanel();
        });
        IdeFixture.type(IdeFixture.labelled(shop, SecArb.getString(56)), "com.shop.ShopLoginModule",
                        IdeFixture.labelled(shop, SecArb.getString(57)));
        JTable others = IdeFixture.onEdt(() -> IdeFixture.find(shop, JTable.class, t -> true));
        // The control flag is set to SUFFICIENT, and the control labelled by resource 59 is
        // clicked, which is saved as debug=true. A custom property is added as a table row: its
        // name goes in the new row's editing cell, then cell (0,1) is edited for its value.
        IdeFixture.onEdt(() -> {
            ((JComboBox)IdeFixture.labelled(shop, SecArb.getString(57))).setSelectedItem(LoginModulePage.LoginControlFlagSelection.SUFFICIENT);
            IdeFixture.click(shop, SecArb.getString(59));
            IdeFixture.find(shop, JButton.class, b -> "Add".equals(b.getToolTipText())).doClick();
            ((JTextField)others.getEditorComponent()).setText("realm");
            others.getCellEditor().stopCellEditing();
            others.editCellAt(0, 1);
            ((JTextField)others.getEditorComponent()).setText("shop.com");
            others.getCellEditor().stopCellEditing();
        });
        // The saml module is removed by a button in its own item header, found by tooltip resource
        // 86.
        IdeFixture.onEdt(() -> IdeFixture.find(page._items.get("saml.loginmodule").getHeaderPanel().getHeader(), JButton.class,
                                               b -> SecArb.getString(86).equals(b.getToolTipText())).doClick());
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());

        assertEquals(List.of(), IdeFixture.saved(jps, saml));
        String custom = "//serviceInstance[@name = 'shop.loginmodule' and @provider = 'jaas.login.provider']";
        assertEquals(List.of("com.shop.ShopLoginModule"), IdeFixture.saved(jps, custom + "/property[@name = 'loginModuleClassName']/@value"));
        assertEquals(List.of("SUFFICIENT"), IdeFixture.saved(jps, custom + "/property[@name = 'jaas.login.controlFlag']/@value"));
        assertEquals(List.of("true"), IdeFixture.saved(jps, custom + "/property[@name = 'debug']/@value"));
        assertEquals(List.of("shop.com"), IdeFixture.saved(jps, custom + "/property[@name = 'realm']/@value"));
        assertEquals(List.of("shop.loginmodule"), IdeFixture.onEdt(() -> new ArrayList<>(page._items.keySet())));
        // After the removal, _items holds only the custom module and the predefined-module button
        // is enabled again.
        assertTrue(IdeFixture.onEdt(() -> button(editor, 52).isEnabled()), "removing the module frees its name");
    }

    /** A key pair made by keytool, as the entry "key" of a PKCS12 file of password "source-pw". */
    private static Path keyPair(Path folder) throws Exception {
        Path file = folder.resolve("source.p12");
        // keytool is taken from the running JDK's java.home, so no PATH lookup is needed. It makes
        // an EC key pair valid for 30 days, and inheritIO sends its output to the test log.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                                             "-genkeypair", "-keystore", file.toString(), "-storetype", "PKCS12",
                                             "-storepass", "source-pw", "-alias", "key", "-keyalg", "EC",
                                             "-dname", "CN=shop", "-validity", "30").inheritIO().start();
        // A non-zero exit code fails the test before the file is used.
        assertEquals(0, keytool.waitFor());
        return file;
    }

    /** A key store file of the type and provider holding the source's key entry under alias. */
    private static Path keyStoreFile(Path file, String type, String provider, String password, Path source,
                                     String alias) throws Exception {
        // The source is always PKCS12 with password source-pw and entry key, which is how keyPair
        // writes it.
        KeyStore from = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(source.toFile())) {
            from.load(in, "source-pw".toCharArray());
        }
        // With a null provider the platform's default provider for the type is used; the wallet
        // types below name OraclePKI.
        KeyStore store = provider == null ? KeyStore.getInstance(type) : KeyStore.getInstance(type, provider);
        // load(null, null) initialises an empty store, which KeyStore requires before an entry can
        // be set.
        store.load(null, null);
        // The key is stored under the given alias with the key password key-pw, whatever the store
        // password is.
        store.setKeyEntry(alias, from.getKey("key", "source-pw".toCharArray()), "key-pw".toCharArray(),
                          from.getCertificateChain("key"));
        Files.createDirectories(file.getParent());
        try (OutputStream out = new FileOutputStream(file.toFile())) {
            // A null password is passed through for types stored without one, as cwallet.sso is
            // below.
            store.store(out, password == null ? null : password.toCharArray());
        }
        return file;
    }

    /** A JKS file is imported as a key store; its passwords go to the credential store. */
    @Test
    void keyStoreFileIsImportedAndItsPasswordsGoToTheCredentialStore() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        Path certs = Files.createTempDirectory("certs");
        // The JKS file has the store password store-pw and holds the entry signer with the key
        // password key-pw.
        Path jks = keyStoreFile(certs.resolve("shop.jks"), "JKS", null, "store-pw", keyPair(certs), "signer");
        Container editor = configureSecurity(82);

        JDialog add = open(button(editor, 31), 40);
        // The dialog's text fields are taken by position: 0 is the file to import, 2 the type it
        // shows and 3 the instance name.
        List<JTextField> fields = IdeFixture.onEdt(() -> IdeFixture.findAll(add, JTextField.class, f -> true));
        JTextField importFile = fields.get(0), name = fields.get(3);
        // A path to a missing file keeps both OK and the name field disabled.
        IdeFixture.onEdt(() -> importFile.setText(certs.resolve("missing.jks").toString()));
        assertFalse(IdeFixture.onEdt(() -> ok(add).isEnabled() || name.isEnabled()), "a missing file is refused");
        // A readable file fills in its type, JKS, and the proposed name keystore.
        IdeFixture.onEdt(() -> importFile.setText(jks.toString()));
        assertEquals("JKS", IdeFixture.onEdt(() -> fields.get(2).getText()));
        assertEquals("keystore", IdeFixture.onEdt(() -> name.getText()));
        accept(add);
        // The file is copied under keystore/ next to jps-config.xml, matching the saved location
        // ./keystore/shop.jks.
        assertTrue(Files.exists(jps.resolveSibling("keystore/shop.jks")), "the file is copied into the application");

        JPasswordField password = IdeFixture.labelled(editor, SecArb.getString(38));
        JComboBox signAlias = IdeFixture.labelled(editor, SecArb.getString(32));
        JPasswordField signPassword = IdeFixture.labelled(editor, SecArb.getString(33));
        JButton addButton = button(editor, 31);
        // A wrong store password cannot open the file, so the alias combo stays disabled. The
        // right password loads the aliases, and the test polls until signer is selected.
        IdeFixture.type(password, "wrong-pw", addButton);
        assertFalse(IdeFixture.onEdt(() -> signAlias.isEnabled()), "a wrong password opens no aliases");
        IdeFixture.type(password, "store-pw", addButton);
        IdeFixture.waitUntil(() -> "signer".equals(signAlias.getSelectedItem()), "the key's alias");
        assertEquals("store-pw", IdeFixture.onEdt(() -> new String(password.getPassword())), "the page shows the password set last");
        IdeFixture.type(signPassword, "key-pw", password);
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());

        // The XML holds the type, the copied location, the map name and the two keys for the
        // passwords, never the passwords themselves.
        String keystore = "//serviceInstance[@name = 'keystore' and @provider = 'keystore.provider']";
        assertEquals(List.of("JKS"), IdeFixture.saved(jps, keystore + "/property[@name = 'keystore.type']/@value"));
        assertEquals(List.of("./keystore/shop.jks"), IdeFixture.saved(jps, keystore + "/property[@name = 'location']/@value"));
        assertEquals(List.of("oracle.wsm.security"), IdeFixture.saved(jps, keystore + "/property[@name = 'keystore.csf.map']/@value"));
        assertEquals(List.of("keystore-csf-key"), IdeFixture.saved(jps, keystore + "/property[@name = 'keystore.pass.csf.key']/@value"));
        assertEquals(List.of("keystore-sign-csf-key"), IdeFixture.saved(jps, keystore + "/property[@name = 'keystore.sig.csf.key']/@value"));
        assertFalse(IdeFixture.read(jps).contains("store-pw") || IdeFixture.read(jps).contains("key-pw"));
        // The store password is kept under the user noname, and the signing key password under its
        // alias signer.
        assertEquals("noname:store-pw", stored(jps, "oracle.wsm.security", "keystore-csf-key"));
        assertEquals("signer:key-pw", stored(jps, "oracle.wsm.security", "keystore-sign-csf-key"));
    }

    /**
     * A keystore password is stored when focus leaves the window for another application, and an
     * emptied field leaves no password and no aliases.
     */
    @Test
    void keyStorePasswordIsStoredWhenFocusLeavesTheWindowAndEmptiedWhenCleared() throws Exception {
        // The workspace is written before it starts, so the key store tab opens on an existing
        // PKCS12 store.
        Workspace ws = IdeFixture.start(pkcs12KeyStoreWorkspace("./"));
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        Container editor = configureSecurity(82);
        JPasswordField password = IdeFixture.labelled(editor, SecArb.getString(38));
        JComboBox signAlias = IdeFixture.labelled(editor, SecArb.getString(32));

        // The user switches to another application: focus leaves with no component to go to.
        IdeFixture.focus(password);
        // The FOCUS_LOST event is temporary and has no opposite component, as when the window
        // loses focus to another application. The password must still be written to the credential
        // store.
        IdeFixture.onEdt(() -> {
            password.setText("store-pw");
            password.dispatchEvent(new FocusEvent(password, FocusEvent.FOCUS_LOST, true, null));
        });
        assertEquals("noname:store-pw", stored(jps, "oracle.wsm.security", "pkcs12-keystore-csf-key"));
        assertTrue(IdeFixture.onEdt(() -> signAlias.isEnabled()));

        // Typing an empty password and moving to the combo stores an empty password, which reads
        // as noname:, and disables the alias combo.
        IdeFixture.type(password, "", signAlias);
        assertEquals("noname:", stored(jps, "oracle.wsm.security", "pkcs12-keystore-csf-key"));
        assertFalse(IdeFixture.onEdt(() -> signAlias.isEnabled()), "without a password no aliases are read");
    }

    /** A keystore password that the credential store cannot write leaves jps-config.xml naming no key for it. */
    @Test
    void keyStorePasswordThatTheStoreCannotWriteIsNotNamed() throws Exception {
        // A plain file is written where the credential store's location ./blocker/ expects a
        // folder, so writing the password to the credential store cannot succeed.
        Path folder = pkcs12KeyStoreWorkspace("./blocker/");
        Files.writeString(folder.resolve("src/META-INF/blocker"), "a file where the store's folder should be");
        Workspace ws = IdeFixture.start(folder);
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        Container editor = configureSecurity(82);
        JComboBox signAlias = IdeFixture.labelled(editor, SecArb.getString(32));
        IdeFixture.type(IdeFixture.labelled(editor, SecArb.getString(38)), "store-pw", signAlias);
        IdeFixture.onEdt(() -> Ide.getMainWindow().saveAll());
        // After that failed write, the saved key store instance has no keystore.pass.csf.key
        // property.
        assertEquals(List.of(), IdeFixture.saved(jps, "//serviceInstance[@name = 'pkcs12-keystore']/property[@name = 'keystore.pass.csf.key']/@value"));
    }

    /** A new workspace whose jps-config.xml names a PKCS12 key store and a credential store at credStoreLocation. */
    private static Path pkcs12KeyStoreWorkspace(String credStoreLocation) throws Exception {
        Path folder = IdeFixture.newWorkspace("shop", "web");
        Path metaInf = folder.resolve("src/META-INF");
        // The PKCS12 file is made at keystore/shop.p12 under META-INF, which matches the location
        // property written below.
        keyStoreFile(metaInf.resolve("keystore/shop.p12"), "PKCS12", null, "store-pw", keyPair(Files.createTempDirectory("certs")), "signer");
        Files.writeString(metaInf.resolve("jps-config.xml"),
            "<jpsConfig><serviceProviders>"
            + "<serviceProvider name=\"keystore.provider\" type=\"KEY_STORE\" class=\"x.KeyStoreProvider\"/>"
            + "<serviceProvider name=\"credstore.provider\" type=\"CREDENTIAL_STORE\" class=\"x.SspCredentialStoreProvider\"/>"
            + "</serviceProviders><serviceInstances>"
            + "<serviceInstance name=\"credstore\" provider=\"credstore.provider\"><property name=\"location\" value=\"" + credStoreLocation + "\"/></serviceInstance>"
            + "<serviceInstance name=\"pkcs12-keystore\" provider=\"keystore.provider\"><property name=\"keystore.type\" value=\"PKCS12\"/>"
            + "<property name=\"location\" value=\"./keystore/shop.p12\"/></serviceInstance>"
            + "</serviceInstances><jpsContexts default=\"shop\"><jpsContext name=\"shop\"/></jpsContexts></jpsConfig>");
        return folder;
    }

    /** Setting a credential again replaces the stored one; an empty password leaves none readable. */
    @Test
    void credentialSetAgainReplacesTheStoredOneAndAnEmptyPasswordClearsIt() throws Exception {
        Workspace ws = IdeFixture.start(IdeFixture.newWorkspace("shop", "web"));
        Path jps = IdeFixture.metaInf(ws, "jps-config.xml");
        configureSecurity(82);
        JpsConfigModel model = IdeFixture.onEdt(() -> ((SecurityEditor)Ide.getMainWindow().getShownEditor()).getModel());

        // The first credential is committed, so the second addCredential meets one already stored.
        // Both the model and the file then give cn=root:second.
        model.addCredential(new JpsCredential("ldap.credentials", "JPS", "cn=admin", "first", "", "", null));
        model.commit();
        model.addCredential(new JpsCredential("ldap.credentials", "JPS", "cn=root", "second", "", "", null));
        assertEquals("cn=root", ((PasswordCredential)model.getCredential("ldap.credentials", "JPS").getCredential()).getName());
        assertEquals("cn=root:second", stored(jps, "ldap.credentials", "JPS"));

        ServiceInstance si = model.addKeyStore("keystore");
        // The reference links the key store instance's keystore.pass.csf.key property to the key
        // ks-key in the map oracle.wsm.security of the model's credential store.
        CredentialReference reference = new CredentialReference(model.getCredentialStore(), "keystore.csf.map",
                                                                "oracle.wsm.security", "keystore.pass.csf.key", "ks-key");
        reference.update(si, "noname", "first");
        assertEquals("first", reference.getPassword());
        reference.update(si, "noname", "second");
        assertEquals("second", reference.getPassword());
        assertEquals("noname:second", stored(jps, "oracle.wsm.security", "ks-key"));
        // An empty password is still written. The entry stays with the user noname and an empty
        // password, and the instance still names ks-key.
        reference.update(si, "noname", "");
        assertEquals("", reference.getPassword());
        assertEquals("noname:", stored(jps, "oracle.wsm.security", "ks-key"));
        assertEquals("ks-key", JpsConfigModel.getPropertyValue(si, "keystore.pass.csf.key"));
    }

    /** The file name chooses the key store type; a file of each type is made and opens again. */
    @Test
    void keyStoreTypeFollowsTheFileNameAndEachTypeOpensAgain() throws Exception {
        // Well-known wallet names, ewallet.p12 and cwallet.sso, get their own types; other .p12
        // names give PKCS12 and .jks gives JKS. Matching is case-sensitive, so shop.JKS falls
        // through, and so do an unknown extension, the empty string and null, all to
        // NULL_KEY_STORE.
        assertEquals(KeyStoreType.JKS, KeyStoreType.locationToType("./keystore/shop.jks"));
        assertEquals(KeyStoreType.PKCS12, KeyStoreType.locationToType("./keystore/shop.p12"));
        assertEquals(KeyStoreType.ORACLE_EWALLET_P12, KeyStoreType.locationToType("./keystore/ewallet.p12"));
        assertEquals(KeyStoreType.ORACLE_CWALLET_SSO, KeyStoreType.locationToType("./keystore/cwallet.sso"));
        for (String other : new String[] { "./keystore/shop.JKS", "shop.pem", "", null })
            assertEquals(KeyStoreType.NULL_KEY_STORE, KeyStoreType.locationToType(other));

        Path certs = Files.createTempDirectory("certs");
        Path source = keyPair(certs);
        Path metaInf = certs.resolve("META-INF");
        // The provider is registered first, so KeyStore.getInstance can find OraclePKI for the two
        // wallet files.
        KeyStoreFile.registerOraclePkiProvider();
        keyStoreFile(metaInf.resolve("keystore/shop.jks"), "JKS", null, "store-pw", source, "signer");
        keyStoreFile(metaInf.resolve("keystore/shop.p12"), "PKCS12", null, "store-pw", source, "signer");
        keyStoreFile(metaInf.resolve("keystore/ewallet.p12"), "PKCS12", "OraclePKI", "store-pw", source, "signer");
        // cwallet.sso is stored without a password, and hasKeyStorePassword makes the loop open it
        // with null.
        keyStoreFile(metaInf.resolve("keystore/cwallet.sso"), "SSO", "OraclePKI", null, source, "signer");
        URL metaInfURL = metaInf.toUri().toURL();
        for (String file : new String[] { "shop.jks", "shop.p12", "ewallet.p12", "cwallet.sso" }) {
            KeyStoreType type = KeyStoreType.locationToType(file);
            // Each location is resolved against the META-INF URL as ./keystore/ followed by the
            // file name.
            KeyStoreFile keyStoreFile = new KeyStoreFile(metaInfURL, type, "./keystore/" + file);
            KeyStore opened = keyStoreFile.getKeyStore(type.hasKeyStorePassword() ? "store-pw" : null);
            assertEquals(List.of("signer"), Collections.list(opened.aliases()), file);
            assertTrue(opened.isKeyEntry("signer"), file);
        }
        // A wrong password gives null instead of an exception, while a missing file opens as an
        // empty store with no aliases.
        assertNull(new KeyStoreFile(metaInfURL, KeyStoreType.JKS, "./keystore/shop.jks").getKeyStore("wrong-pw"));
        assertEquals(List.of(), Collections.list(new KeyStoreFile(metaInfURL, KeyStoreType.JKS, "./keystore/none.jks")
                                                 .getKeyStore("store-pw").aliases()), "a missing file opens empty");
    }
}
