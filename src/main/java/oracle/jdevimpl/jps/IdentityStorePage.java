/*
 * Provides the identity-store page of a security configuration editor: it lists the model's
 * identity-store service instances, offers a dialog that adds an XML or LDAP store, and builds an
 * editor panel for each store. Each editor links its Swing fields to properties of the named
 * service instance through SecurityPage bindings, and refreshes those fields when loadContent is
 * called for an instance. The LDAP editor also stores connection credentials in the model's
 * credential store. It keeps user and group search bases in two single-column tables, and edits to
 * those tables are written back as extended property values and committed. Adding an LDAP store
 * first creates a credential store when the model has none.
 */
package oracle.jdevimpl.jps;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import oracle.adf.share.dt.jps.JpsCredential;
import oracle.ide.Context;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.oc4j.jps.ExtendedProperty;
import oracle.jdeveloper.xml.oc4j.jps.Property;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.jdevimpl.jps.res.SecArb;
import oracle.security.jps.service.credstore.CredStoreException;
import oracle.security.jps.service.credstore.PasswordCredential;

/**
 * Fills in the list page's hooks (title, hint, help id, add button, instance source and
 * per-instance editor) for identity stores, all of which read the shared _model.
 */
public class IdentityStorePage extends ServiceInstanceListPage {
  IdentityStorePage(JpsConfigPanel jcp, Context contextarg,
                    JpsConfigModel model) throws IOException {
    super(jcp, contextarg, model);
    // Runs after the base constructor, so the state the base class sets up is in place before the
    // page is built.
    buildPage();
  }

  String getTitle() {
    return SecArb.getString(SecArb.IDENTITY_STORE_PAGE_TITLE);
  }

  String getHintText() {
    return SecArb.getString(SecArb.IDENTITY_STORE_PAGE_HINT);
  }
  
  String getHelpID() {
    return "f1_secjpsconfigid_html";
  }

  /**
   * The add button shows the add.png icon with the localized hint and runs the listener from
   * getAddActionListener.
   */
  JButton getAddButton() {
    ActionListener listener = getAddActionListener();
    JButton button =
      createActionControl(OracleIcons.getIcon("add.png"),
                          SecArb.getString(SecArb.IDENTITY_STORE_ADD_BUTTON_HINT),
                          listener);
    return button;
  }

  Iterable<ServiceInstance> getInstances() {
    return _model.getIdentityStores();
  }

  ServiceInstanceType getServiceInstanceType() {
    return ServiceInstanceType.IDENTITY_STORE;
  }

  /**
   * Picks the editor by the kind of store the named instance is; a store that is neither XML nor
   * LDAP throws RuntimeException, so a new store kind needs its own branch here.
   */
  TransparentPanel createItemPanel(String serviceInstanceName) {
    ServiceInstance si = _model.getServiceInstance(serviceInstanceName);
    if (JpsConfigModel.isXmlIdentityStore(si)) {
      return createXmlIdentityStoreSubPanel(si);
    }
    else if (JpsConfigModel.isLdapIdentityStore(si)) {
      return createLdapIdentityStoreSubPanel(si);
    }
      throw new RuntimeException("unhandled type");
  }
  
  /**
   * Cancelling the dialog changes nothing. On confirm, the store is added, an LDAP store gets a
   * credential store if none exists, and then the model is committed once.
   */
  ActionListener getAddActionListener() {
    return new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          NewIdentityStorePanel newPanel = new NewIdentityStorePanel();
          if (runDialog(newPanel, 
                        SecArb.getString(SecArb.IDENTITY_STORE_NEW_DIALOG_TITLE), 
                        "f1_secjpsconfigidcreate_html")) {
            newPanel.addIdentityStore();
            // An LDAP store keeps its connection credentials in a credential store
            if (newPanel.requiresCredentialStore() &&
                !_model.getCredentialStores().iterator().hasNext()) {
              String credStoreName =
                CredentialStorePage.generateCredentialStoreName(_model);
              _model.addCredentialStore(credStoreName);
              _model.getCredentialStore();
            }
            commit();
          }
        }
      };
  }


  /**
   * Each constant supplies its localized label, the model call that adds that kind of store, and
   * the prefix ("idstore.xml" or "idstore.oid") from which a unique default instance name is
   * generated.
   */
  enum IdentityStoreSelection {
    XML {
      public String toString() {
        return SecArb.getString(SecArb.IDENTITY_STORE_TYPE_XML);
      }
      public void addIdentityStore(JpsConfigModel model, String name) {
        model.addXmlIdentityStore(name);
      }
      String defaultName(JpsConfigModel model) {
        return SecurityPage.generateServiceInstanceName(model, "idstore.xml");
      }
    },
    LDAP {
      public String toString() {
        return SecArb.getString(SecArb.IDENTITY_STORE_TYPE_LDAP);
      }
      public void addIdentityStore(JpsConfigModel model, String name) {
        model.addLdapIdentityStore(name);
      }
      String defaultName(JpsConfigModel model) {
        return SecurityPage.generateServiceInstanceName(model, "idstore.oid");
      }
    };

    abstract public String toString();
    abstract public void addIdentityStore(JpsConfigModel model, String name);
    abstract String defaultName(JpsConfigModel model);
  }
  /**
   * Dialog content with two mutually exclusive type buttons above a name field; choosing a type
   * refills the name with a generated default for that type.
   */
  private class NewIdentityStorePanel extends SecurityPage.NewElementPanel {
    private JRadioButton _xmlType = new JRadioButton();
    private JRadioButton _ldapType = new JRadioButton();

    NewIdentityStorePanel()
    {
      // The button text comes from the enum's toString, so the dialog uses the same labels as the
      // type names.
      ResourceUtils.resButton(_xmlType, IdentityStoreSelection.XML.toString());
      ResourceUtils.resButton(_ldapType, IdentityStoreSelection.LDAP.toString());
      IdentityStoreSelectionListener listener = new IdentityStoreSelectionListener();
      _xmlType.addActionListener(listener);
      _ldapType.addActionListener(listener);
      ButtonGroup types = new ButtonGroup();
      types.add(_xmlType);
      types.add(_ldapType);
      getDefaultType().setSelected(true);
      _b.add(_b.field().label().withText(SecArb.getString(SecArb.IDENTITY_STORE_NEW_DIALOG_TYPE)).component(_xmlType));
      _b.add(_b.field().component(_ldapType));
      _b.addVerticalGap();          
      // The name field is built after the type rows, and the default name is filled in last so it
      // matches the preselected type.
      build(SecArb.getString(SecArb.IDENTITY_STORE_NEW_DIALOG_NAME), true);
      listener.generateDefaultName();
    }

    /**
     * Names of every service instance in the model are returned, not only those of identity
     * stores.
     */
    Set<String> getReservedNames() {
      return _model.getServiceInstanceNames();
    }
    /**
     * Any click on either type button replaces the name field's text with that type's default,
     * which overwrites a name the user has already typed.
     */
    class IdentityStoreSelectionListener implements ActionListener {
      public void actionPerformed(ActionEvent evt) {
        generateDefaultName();
      }
      void generateDefaultName() {
        _elementName.setText(getDefaultName());
      }
    }

    String getDefaultName() {
      return getSelectedType().defaultName(_model);
    }

    /**
     * Preselects a type the model does not yet have. For example, one XML store and no LDAP store
     * selects LDAP; no stores, or stores of both kinds, selects XML.
     */
    private JRadioButton getDefaultType() {
      boolean haveXml = false;
      boolean haveLdap = false;
      for (ServiceInstance si : _model.getIdentityStores()) {
        if (JpsConfigModel.isXmlIdentityStore(si)) {
          haveXml = true;
        }
        else if (JpsConfigModel.isLdapIdentityStore(si)) {
          haveLdap = true;
        }
      }
      if (!haveXml) {
        return _xmlType;
      }
      else if (!haveLdap) {
        return _ldapType;
      }
      return _xmlType;
    }

    /**
     * Adds a store of the selected type, using the name field's current text as the instance name.
     */
    void addIdentityStore() {
      IdentityStoreSelection sel = getSelectedType();
      if (sel != null) {
        sel.addIdentityStore(_model, _elementName.getText());
      }
    }
    /**
     * Only an LDAP store needs a credential store; with neither button selected this throws, in
     * the same way as getSelectedType.
     */
    boolean requiresCredentialStore() {
      if (_xmlType.isSelected()) {
        return false;
      }
      else if (_ldapType.isSelected()) {
        return true;
      }
      throw new RuntimeException("unknown radio button selection");
    }
    IdentityStoreSelection getSelectedType() {
      if (_xmlType.isSelected()) {
        return IdentityStoreSelection.XML;
      }
      else if (_ldapType.isSelected()) {
        return IdentityStoreSelection.LDAP;
      }
      throw new RuntimeException("unknown radio button selection");
    }
    String getIdentityStoreName() {
      return _elementName.getText();
    }
  }
  
  private TransparentPanel
    createXmlIdentityStoreSubPanel(ServiceInstance si) {
    return new XmlIdentityStoreContent(si).getPanel();
  }
  
  /**
   * XML store editor with one realm field, which is read from and written to the instance's
   * "subscriber.name" property.
   */
  private class XmlIdentityStoreContent {
    private TransparentPanel _panel;
    private JTextField _realm = new JTextField();
    XmlIdentityStoreContent(ServiceInstance si) {
      _panel = new ItemPanel();
      _panel.setLayout(new VerticalFlowLayout());
      FieldLayoutBuilder b = SecurityPage.builder(_panel);
      
      final String serviceInstanceName = si.getName();
      // The binding is not kept; it is built only to link edits of _realm to applyValue, which
      // writes "subscriber.name" on the named instance.
      new SecurityPage.ComponentBinding(serviceInstanceName, _realm) {
        void applyValue(ServiceInstance si, String value) {
          JpsConfigModel.setProperty(si, "subscriber.name", value);
        }
      };
      
      b
       .add(
             b
                .field()
                .label()
                .withText(SecArb.getString(SecArb.IDENTITY_STORE_XML_REALM))
                .component(_realm));
    }

    /**
     * Makes the panel loadable, so a caller holding only the panel can refresh it; the call is
     * forwarded to the enclosing content object.
     */
    private class ItemPanel extends TransparentPanel implements ServiceInstanceLoadable {
      public void loadContent(ServiceInstance si) {
        XmlIdentityStoreContent.this.loadContent(si);
      }
    }
    /**
     * Scans every property, so when "subscriber.name" appears more than once the last value wins.
     * When it is absent the field is cleared, so it never keeps text from before the load.
     */
    void loadContent(ServiceInstance si) {
      boolean subscriberNameFound = false;
      for (Property prop : JpsConfigModel.iterableProperties(si)) {
        String propName = prop.getName();
        if (ModelUtil.areEqual(propName, "subscriber.name")) {
          subscriberNameFound = true;
          String value = prop.getValue();
          _realm.setText(value);
        }
      }
      if (!subscriberNameFound) {
        _realm.setText("");
      }
    }
    TransparentPanel getPanel() {
      return _panel;
    }
  }

  private TransparentPanel
      createLdapIdentityStoreSubPanel(ServiceInstance si) {
    return new LdapIdentityStoreContent(si).getPanel();
  }
  /**
   * LDAP store editor: subscriber name, connection user and password, and URL fields on top, with
   * user and group search-base panels side by side below them.
   */
  private class LdapIdentityStoreContent {
    private TransparentPanel _panel;
    private JTextField
      _subscriberName = new JTextField();
    private JTextField
      _ldapConnectionUser = new JTextField();
    private JPasswordField
      _ldapConnectionPassword = new JPasswordField();
    private JTextField           
      _ldapUrl = new JTextField();
    private SearchBasesPanel _userPanel;
    private SearchBasesPanel _groupPanel;

    LdapIdentityStoreContent(ServiceInstance si) {
      final String serviceInstanceName = si.getName();
      _panel = new ItemPanel();
      TransparentPanel overall = _panel;
      overall.setLayout(new BorderLayout());
      TransparentPanel northPanel = new TransparentPanel();
      northPanel.setLayout(new VerticalFlowLayout());
      FieldLayoutBuilder b = SecurityPage.builder(northPanel);
      new SecurityPage.ComponentBinding(serviceInstanceName,
                                        _subscriberName) {
        public void applyValue(ServiceInstance si, String value) {
          LdapProperties.setSubscriberName(si, value);
        }
      };
      // When the user or password changes, a credential under alias "ldap.credentials" and key
      // "JPS" is added for the instance. The instance's principal key and alias properties are
      // then pointed at it, and the model is committed. If the instance no longer exists nothing
      // happens; if adding fails, the stack trace is printed and no property is changed or
      // committed.
      new SecurityPage.CredentialBinding(_ldapConnectionUser,
                                         _ldapConnectionPassword) {
        public void applyCredentials(String user, String password) {
          ServiceInstance si = _model.getServiceInstance(serviceInstanceName);
          if (si != null) {
            JpsCredential ldap_cred = new JpsCredential("ldap.credentials",
                                                        "JPS", user, password,
                                                        "", "", si);
            try {
              _model.addCredential(ldap_cred);
            }
            catch (CredStoreException ex) {
              ex.printStackTrace();
              return;
            }
            JpsConfigModel.setProperty(si, "security.principal.key", "JPS");
            JpsConfigModel.setProperty(si, "security.principal.alias",
                                       "ldap.credentials");
            commit();
          }
        }
      };
      // The user name reaches the model only through the credential binding above; this binding's
      // applyValue writes nothing.
      new SecurityPage.ComponentBinding(serviceInstanceName,
                                        _ldapConnectionUser) {
        public void applyValue(ServiceInstance si, String value) {
        }
      };
      new SecurityPage.ComponentBinding(serviceInstanceName, _ldapUrl) {
        public void applyValue(ServiceInstance si, String value) {
          LdapProperties.setLdapUrl(si, value);
        }
      };

      b
       .add(
             b
                .field()
                .label()
                .withText(SecArb.getString(SecArb.IDENTITY_STORE_LDAP_SUBSCRIBER_NAME))
                .component(_subscriberName));
      b
       .add(
             b
                .field()
                .label()
                .withText(SecArb.getString(SecArb.IDENTITY_STORE_LDAP_CONNECTION_USER))
                .component(_ldapConnectionUser));
      b
       .add(
             b
                .field()
                .label()
                .withText(SecArb.getString(SecArb.IDENTITY_STORE_LDAP_CONNECTION_PASSWORD))
                .component(_ldapConnectionPassword));
      b
       .add(b
                .field()
                .label()
                .withText(SecArb.getString(SecArb.IDENTITY_STORE_LDAP_URL))
                .component(_ldapUrl));
      // Two gaps separate the text fields from the search-base tables below.
      b.addVerticalGap();
      b.addVerticalGap();

      _userPanel = 
          new SearchBasesPanel(SecArb.getString(SecArb.IDENTITY_STORE_LDAP_USER_NAME_ATTR), 
                               SecArb.getString(SecArb.IDENTITY_STORE_LDAP_USER_SEARCH_BASES));
      _userPanel.setPreferredSize(new Dimension(150, 150));
      // Every change to the user table rewrites the instance's "user.search.bases" extended
      // property from the table rows.
      _userPanel._table.getModel().addTableModelListener(new
          SearchBasesTableBinding(serviceInstanceName,
                                  "user.search.bases"));
      new SecurityPage.ComponentBinding(serviceInstanceName,
                                        _userPanel._nameAttribute) {
        void applyValue(ServiceInstance si, String value) {
          LdapProperties.setUsernameAttribute(si, value);
        }
      };
      _groupPanel =
          new SearchBasesPanel(SecArb.getString(SecArb.IDENTITY_STORE_LDAP_GROUP_NAME_ATTR), 
                               SecArb.getString(SecArb.IDENTITY_STORE_LDAP_GROUP_SEARCH_BASES));
      _groupPanel.setPreferredSize(new Dimension(150, 150));
      // Same for the group table, which writes to "group.search.bases".
      _groupPanel._table.getModel().addTableModelListener(new
          SearchBasesTableBinding(serviceInstanceName, "group.search.bases"));
      new SecurityPage.ComponentBinding(serviceInstanceName,
                                        _groupPanel._nameAttribute) {
        void applyValue(ServiceInstance si, String value) {
          LdapProperties.setGroupnameAttribute(si, value);
        }
      };
      // The user and group panels sit side by side with a 5-pixel gap, in the center below the
      // fields panel.
      Box box = Box.createHorizontalBox();
      box.add(_userPanel);
      box.add(Box.createHorizontalStrut(5));
      box.add(_groupPanel);
      overall.add("North",
                  northPanel);
      overall.add("Center", box);
    }
    
    abstract class ExtendedPropertyBinding implements TableModelListener {
    }

    /**
     * On each table change, the whole extended property is replaced with the current column values
     * and the model is committed. Changes made while the model is loading are skipped, so that
     * loadContent's own row inserts and deletes are not written back.
     */
    private class SearchBasesTableBinding implements TableModelListener {
      private String _serviceInstanceName;
      private String _propertyName;
      SearchBasesTableBinding(String serviceInstanceName, 
                              String propertyName) {
        _serviceInstanceName = serviceInstanceName;
        _propertyName = propertyName;
      }
      public void tableChanged(TableModelEvent e) {
        // The cast holds because the binding is only registered on SearchBasesPanel tables, whose
        // model is a SearchBasesTableModel.
        SearchBasesTableModel tm = (SearchBasesTableModel)e.getSource();
        if (!tm.isLoading()) {
          applyValues(tm);
          commit();
        }
      }
      /**
       * The instance is looked up by name each time a change is applied. The extended property is
       * created if it is missing, and its values are then replaced as a whole.
       */
      void applyValues(TableModel tm) {
        ServiceInstance si = _model.getServiceInstance(_serviceInstanceName);
        ExtendedProperty ep =
          JpsConfigModel.getOrCreateExtendedProperty(si,
                                                     _propertyName);
        // The values are read lazily from the table while setExtendedPropertyValues iterates them.
        Iterable<String> values = getIterableValues(tm);
        JpsConfigModel.setExtendedPropertyValues(ep, values);

      }
      // Iterates over the first column, skipping null cells
      Iterable<String> getIterableValues(final TableModel tm) {
        return new Iterable<String>() {
          public Iterator<String> iterator() {
            return new Iterator<String>() {
              // Each iterator keeps its own row cursor. Both hasNext and next skip null cells, so
              // next works without a prior hasNext. For example, rows [null, "a", null, "b"] yield
              // "a" then "b". Empty-string rows are not null, so they are returned.
              private int _row = 0;
              public boolean hasNext() {
                while (_row < tm.getRowCount() &&
                       tm.getValueAt(_row, 0) == null) {
                  _row++;
                }
                return _row < tm.getRowCount();
              }
              public String next() {
                while (_row < tm.getRowCount() &&
                       tm.getValueAt(_row, 0) == null) {
                  _row++;
                }
                if (_row < tm.getRowCount()) {
                  String result = (String)tm.getValueAt(_row, 0);
                  _row++;
                  return result;
                }
                else {
                  // Calling next after the last non-null row throws IllegalStateException.
                  throw new IllegalStateException("iterated past end");
                }
              }
              public void remove() {
                throw new UnsupportedOperationException();
              }
            };
          }
        };
      }
    }

    private class ItemPanel extends TransparentPanel implements ServiceInstanceLoadable {
      public void loadContent(ServiceInstance si) {
        LdapIdentityStoreContent.this.loadContent(si);
      }
    }
    /**
     * The user and password are filled only when the principal alias and key properties are both
     * set and the model holds a matching credential. Otherwise those two fields keep their earlier
     * text. The stored credential is cast to PasswordCredential.
     */
    void loadContent(ServiceInstance si) {
      LdapProperties props = new LdapProperties(_model, si);
      _subscriberName.setText(props.getSubscriberName());
      String securityPrincipalAlias = props.getSecurityPrincipalAlias();
      if (securityPrincipalAlias != null) {
        String securityPrincipalKey = props.getSecurityPrincipalKey();
        if (securityPrincipalKey != null) {
          JpsCredential ldapCred =
            _model.getCredential(securityPrincipalAlias, securityPrincipalKey);
          if (ldapCred != null) {
            PasswordCredential ldapPwd =
              (PasswordCredential)ldapCred.getCredential();
            _ldapConnectionUser.setText(ldapPwd.getName());
            _ldapConnectionPassword.setText(new String(ldapPwd.getPassword()));
          }
        }
      }
      _ldapUrl.setText(props.getLdapUrl());
      // Each search-base panel receives its name attribute and its list of search bases.
      _userPanel.loadContent(props.getUsernameAttr(),
                             props.getUserSearchBaseValues());
      _groupPanel.loadContent(props.getGroupnameAttr(),
                              props.getGroupSearchBaseValues());
    }
    TransparentPanel getPanel() {
      return _panel;
    }
  }

  /**
   * Name-attribute field on top and, below it, a titled single-column table of search bases with
   * add and delete buttons.
   */
  private class SearchBasesPanel extends TransparentPanel {
    JTextField _nameAttribute = new JTextField();
    JTable _table = new JTable();
    SearchBasesTableModel _tableModel;
    AbstractButton _addButton;
    AbstractButton _deleteButton;
    SearchBasesPanel(String nameAttributeLabel, String tableLabel) {
      setLayout(new BorderLayout());

      TransparentPanel  northPanel = new TransparentPanel();      
      FieldLayoutBuilder b = SecurityPage.builder(northPanel);
      b
      .add(b
               .field()
               .label()
               .withText(nameAttributeLabel)
               .component(_nameAttribute));
      add("North", northPanel);

      _tableModel = new SearchBasesTableModel(tableLabel);
      _table.setModel(_tableModel);
      // This standard JTable client property makes an open cell edit stop when the table loses
      // focus, so the typed value reaches the model.
      _table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
      _table.setPreferredScrollableViewportSize(new Dimension(150, 100));
      // Single selection matters because the delete listener acts on getSelectedRow alone.
      _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      ListControlBar listControlBar =
        new ListControlBar(ListControlBar.ADD_DELETE);
      _addButton = listControlBar.getAddButton();
      _deleteButton = listControlBar.getDeleteButton();
      _addButton.addActionListener(createAddButtonListener());
      _deleteButton.addActionListener(createDeleteButtonListener());
      _table.getSelectionModel().addListSelectionListener(createSelectionListener());
      // Nothing is selected yet, so the delete button starts disabled.
      refreshDeleteButton();


      JScrollPane scroll = new JScrollPane(_table);
      // The header is hidden and given zero size so it takes no space; the titlebar label names
      // the table instead.
      _table.getTableHeader().setVisible(false);
      _table.getTableHeader().setPreferredSize(new Dimension(0, 0));
      JLabel label = new JLabel(); 
      ResourceUtils.resLabel(label, _table, tableLabel);
      ComponentWithTitlebar<JComponent> cwt =
         new ComponentWithTitlebar(scroll, label, 
                                   listControlBar.getControlBar());
      add("Center", cwt);
    }

    void loadContent(String nameAttributeValue,
                     Iterable<String> searchBaseValues) {
      _nameAttribute.setText(nameAttributeValue);
      _tableModel.loadContent(searchBaseValues);
    }

    ListSelectionListener createSelectionListener() {
      return new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent evt) {
          refreshDeleteButton();
        }
      };
    }

    private void refreshDeleteButton() {
      ListSelectionModel sm = _table.getSelectionModel();
      _deleteButton.setEnabled(!sm.isSelectionEmpty());
    }

    /**
     * Appends an empty row, selects it, starts editing it and scrolls it into view. The insert
     * fires a table change, so the binding writes the empty value to the model and commits right
     * away.
     */
    ActionListener createAddButtonListener() {
      return new ActionListener() {
          public void actionPerformed(ActionEvent action) {
            TableModel model = _table.getModel();
            if (model instanceof SearchBasesTableModel) {
              SearchBasesTableModel mdl = (SearchBasesTableModel)model;
              mdl.addRow("");
              _table.getSelectionModel().
                setSelectionInterval(mdl.getRowCount() - 1,
                                     mdl.getRowCount() - 1);
              _table.editCellAt(mdl.getRowCount() - 1, 0);
              _table.scrollRectToVisible(_table.getCellRect(mdl.getRowCount() -
                                                            1, 0, true));
              int selection = _table.getSelectedRow();
              _deleteButton.setEnabled(selection >= 0);
              _table.requestFocus();
              _table.updateUI();
            }
          }
        };
    }
    /**
     * Deletes the selected row and keeps the selection at the same index, or at the previous row
     * when the last row was removed. For example, with three rows, deleting row 2 selects row 1.
     * Deleting the only row gives -1, so focus moves to the add button and delete is disabled.
     */
    ActionListener createDeleteButtonListener() {
      return new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            int row = _table.getSelectedRow();
            if (row != -1) {
              SearchBasesTableModel mdl = (SearchBasesTableModel)_table.getModel();
              mdl.deleteRow(row);
              int newSel = row;
              if (newSel >= mdl.getRowCount()) {
                newSel--;
              }
              if (newSel < 0) {
                _addButton.requestFocus();
                _deleteButton.setEnabled(false);
              }
              else {
                _table.getSelectionModel().setSelectionInterval(newSel, newSel);
              }              
              _table.updateUI();
            }
          }
        };
    }
  }
  private class SearchBasesTableModel
      extends SecurityPage.JaasTableModel {
    /**
     * Each model gets its own array, so overwriting entry 0 with the constructor's label does not
     * affect other tables.
     */
    private String[] columnNames = { SecArb.getString(SecArb.IDENTITY_STORE_LDAP_SEARCH_BASES) };
    private boolean _loading;

    SearchBasesTableModel(String label) {
        columnNames[0] = label;
    }
    boolean isLoading() {
      return _loading;
    }
    /**
     * Merges the values into the table instead of rebuilding it. For example, rows [a, b] with
     * input [b, c] first add c, giving [a, b, c]; matched is {b, c}, so a is then removed, leaving
     * [b, c]. Null inputs count as "". Rows holding null are never removed. The finally block
     * clears _loading even if the load fails, so later edits are still saved.
     */
    void loadContent(Iterable<String> searchBaseValues) {
      _loading = true;
      try {
        Set<String> existingValues = getExistingValues();
        Set<String> matched = new TreeSet<String>();
        for (String value : searchBaseValues) {
          if (value == null) {
            value = "";
          }
          if (!existingValues.contains(value)) {
            addRow(value);
          }
          matched.add(value);
        }
        // Now go through the rows removing any that
        // aren't in matched.
        for (int i = getRowCount() - 1; i >= 0; i--) {
          String value = (String)getValueAt(i, 0);
          if (value != null && !matched.contains(value)) {
            deleteRow(i);
          }
        }
      }
      finally {
        _loading = false;
      }
    }
    /**
     * Collects the non-null first-column values present before the load, so values that are
     * already shown are not added again.
     */
    private Set<String> getExistingValues() {
      Set<String> values = new TreeSet<String>();
      int count = getRowCount();
      for (int i = 0; i < count; i++) {
        String value = (String)getValueAt(i, 0);
        if (value != null) {
          values.add(value);
        }
      }
      return values;
    }
    
    /**
     * Returns the number of columns in the model. A
     * <code>JTable</code> uses this method to determine how many columns it
     * should create and display by default.
     * 
     * @return the number of columns in the model
     * @see #getRowCount
     * 
     */
    public int getColumnCount() {
      return 1;
    }
    /**
     * Wraps the value in a one-element row, appends it to the inherited _rows, and fires an insert
     * for that index; for example, with two rows the event covers index 2. The insert event also
     * drives SearchBasesTableBinding.
     */
    public void addRow(String value) {
      ArrayList cols = new ArrayList(1);
      cols.add(0, value);
      int index = _rows.size();
      _rows.add(cols);
      fireTableRowsInserted(index, index);
    }

    /**
     * Only column 0 exists; the name is the label given to the constructor.
     */
    public String getColumnName(int column) {
      return columnNames[column];
    }
    
  }
}
