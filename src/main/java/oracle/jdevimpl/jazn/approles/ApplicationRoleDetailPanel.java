/*
 * Shows the name, display name and description of the item selected in the ApplicationRolesPanel
 * master tree, with tabs below for member mappings and grants. When the master selection changes,
 * establishContext picks one of four DetailController strategies from the item's type and role
 * class. updateUIComponents then delegates to that controller, which fills the fields and enables
 * or disables them. Text edits reported by the TextChangeObserver run inside a
 * FlatEditorTransactionTask, and the current controller writes them into the ApplicationModel and,
 * for renames, into the master tree. Focus gains are also routed to the controller so that it can
 * select the XML node behind the focused field.
 */
package oracle.jdevimpl.jazn.approles;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.InputVerifier;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorSelectionTask;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorTransactionTask;
import oracle.jdevimpl.jazn.GridBagUtil;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.TextChangeObserver;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.PolicyStoreModel;
import oracle.jdevimpl.jazn.model.RoleCategoryModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.w3c.dom.Node;

public class ApplicationRoleDetailPanel extends JaznDataPanel
  implements FocusListener, ListSelectionListener{

  /**
   * The order of steps matters: createTabbedPane assigns _permissionsPanel and _membersListEditor,
   * so it must run before the background colour is set on the permissions panel and before any
   * controller refreshes them.
   */
  ApplicationRoleDetailPanel( ApplicationRolesPanel parent){
    super( parent.getParentTabs());

    _applicationRolesPanel = parent;

    _splitter = new JSplitPane( JSplitPane.VERTICAL_SPLIT);
    PanelUtil.setSplitPaneDividerColor( _splitter, Color.white);

    _details = new TransparentPanel();
    _details.setLayout( new GridBagLayout());
    _details.setBorder(
      BorderFactory.createEmptyBorder( 0, 0, 6, 0));

    _nameLabel = new JLabel( JaznBundle.get( "APP_ROLE_NAME_LABEL"));
    _nameField = new ValidatedTextField();
    _nameLabel.setLabelFor( _nameField);

    _displayNameLabel = new JLabel( JaznBundle.get( "APP_ROLE_DISP_NAME_LABEL"));
    _displayNameField = new JTextField();
    _displayNameLabel.setLabelFor( _displayNameField);

    _descriptionLabel = new JLabel( JaznBundle.get( "APP_ROLE_DESCR_LABEL"));
    _descriptionField = PanelUtil.createTextArea();
    _descriptionLabel.setLabelFor( _descriptionField);

    _tabbedPane = createTabbedPane();

    int y = 0;
    GridBagUtil.addRow( _details, y++, _nameLabel, _nameField);
    GridBagUtil.addRow( _details, y++, _displayNameLabel, _displayNameField);
    GridBagUtil.addRow( _details, y++, _descriptionLabel,
      new JScrollPane( _descriptionField), 1.0);

    _splitter.setTopComponent( _details);
    _splitter.setBottomComponent( _tabbedPane);
    _splitter.setBorder( null);
    _permissionsPanel.setBackground( Color.white);

    _nameField.addFocusListener( this);
    _displayNameField.addFocusListener( this);
    _descriptionField.addFocusListener( this);

    _textChangeObserver = createTextChangeObserver();
    _textChangeObserver.addTo( _nameField);
    _textChangeObserver.addTo( _displayNameField);
    _textChangeObserver.addTo( _descriptionField);

    // The controllers read this verifier back, both when they refresh and before they apply a
    // rename, so a name edit reaches the model only if verification passes.
    _nameField.setInputVerifier( new ConcreteAppRoleNameVerifier());

    // Starts with the null controller so that focus and node-recognition calls do nothing until
    // the first establishContext.
    _detailController = _nullDetailController;
  }

  Component getComponent(){ return _splitter;}

  AppRoleItem getDetailItem(){ return _detailItem;}

  /**
   * Re-reads the current application name and the master tree's item, then picks a controller. For
   * example, an APP_ROLE named "test-all" with class ApplicationRole goes to the read-only
   * built-in controller, while a role of the same name with any other class gets the editable one.
   * A null item, or a type other than APP_ROLE or ROLE_CATEGORY, falls back to the null
   * controller.
   */
  void establishContext(){
    _currentApplicationName = _jaznDataContext.getCurrentApplicationName();
    _detailItem = _applicationRolesPanel.getMasterTree().getDetailItem();
    if ( _detailItem != null){
      if ( _detailItem.getType() == AppRoleItem.APP_ROLE){
        // Anonymous, authenticated and the "test-all" application roles are shown read-only
        if ( !ModelUtil.areEqual( _detailItem.getAppRoleClass(), "oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl") &&
          !ModelUtil.areEqual( _detailItem.getAppRoleClass(), "oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl") &&
          !( ModelUtil.areEqual( _detailItem.getName(), "test-all") && ModelUtil.areEqual( _detailItem.getAppRoleClass(), "oracle.security.jps.service.policystore.ApplicationRole"))){
          _detailController = _appRoleDetailController;
        }else{
          _detailController = _builtInAppRoleDetailController;
        }
      }else if ( _detailItem.getType() == AppRoleItem.ROLE_CATEGORY){
        _detailController = _roleCategoryDetailController;
      }else{
        _detailController = _nullDetailController;
      }
    }else{
      _detailController = _nullDetailController;
    }
  }

  public void focusGained( FocusEvent e){
    _detailController.focusGained( e);
  }

  /**
   * Nothing is committed on focus loss; edits reach the model only through the TextChangeObserver.
   */
  public void focusLost( FocusEvent e){
  }

  /**
   * @see ListSelectionListener#valueChanged
   */
  public void valueChanged( ListSelectionEvent e){
  }

  /**
   * Does nothing while the panel is initialising. If an item was being edited, finishEdit pushes
   * its pending text first, because updateUIComponents then replaces _detailItem and the
   * controller. The refresh runs inside a ReadOnlyTask so the model is read under that task.
   */
  void masterSelectionChanged(){
    if ( !isPanelInitializing()){
      if ( _detailItem != null){
        _textChangeObserver.finishEdit();
      }
      new ReadOnlyTask(){
        protected Object runImpl( AbstractModel model){
          ApplicationRoleDetailPanel.this.updateUIComponents();
          return null;
        }
      }.run( getModel());
    }
  }

  /**
   * @see JaznDataPanel#updateUIComponents
   */
  public void updateUIComponents(){
    // establishContext must run first so that the delegate matches the current master selection.
    establishContext();
    _detailController.updateUIComponents();
  }

  protected boolean isNodeRecognized( Node node){
    return _detailController.isNodeRecognized( node);
  }

  /**
   * Ignores the selected nodes and returns false for any input.
   */
  public boolean updateUISelection( Node[] selNodes, Node lastAdded){
    return false;
  }

  void newItemSelected(){
    _nameField.requestFocusInWindow();
  }

  ApplicationRolesPanel getApplicationRolesPanel(){ return _applicationRolesPanel;}

  /**
   * _detailItem is cleared first, so the next masterSelectionChanged skips finishEdit and the
   * pending text is discarded rather than written.
   */
  void abandonEdit(){
    _detailItem = null;
    _textChangeObserver.abandonEdit();
  }

  /**
   * Each reported change runs as its own FlatEditorTransactionTask on the panel's model, and the
   * transaction is flagged with the panel's initialising state. Whichever controller is current
   * does the write; the null and built-in controllers ignore it.
   */
  private TextChangeObserver createTextChangeObserver(){
    return new TextChangeObserver(){
      protected void textChanged( JTextComponent tc, String currentValue, String newValue){
        new FlatEditorTransactionTask( JaznBundle.get(
          "APP_ROLE_SET_PROPERTY_TASK"), ApplicationRoleDetailPanel.this.isPanelInitializing()){
          protected void performTransactionTask( AbstractModel model){
            ApplicationRoleDetailPanel.this._detailController.textChanged(
              tc, currentValue, newValue, model);
          }
        }.run( ApplicationRoleDetailPanel.this.getModel());
      }
    };
  }

  private class ConcreteAppRoleNameVerifier extends AppRoleNameVerifier{
    ConcreteAppRoleNameVerifier(){
      super( _applicationRolesPanel.getParentTabs());
    }

    /**
     * Performs the same uniqueness test as the public overload, but on a caller-supplied model and
     * without taking a lock.
     */
    private boolean isDuplicateName( AbstractModel model, String newName){
      ApplicationModel application = getApplication( model);
      if ( application != null){
        return !application.isNameUnique( newName);
      }
      return false;
    }

    /**
     * The comparison ignores case, so renaming "Admin" to "admin" is not a change. When the old
     * name is empty, any non-empty new name counts as a change.
     */
    boolean hasNameChanged( String newName){
      String oldName = _detailItem.getName();
      if ( ModelUtil.hasLength( oldName)){
        return !oldName.equalsIgnoreCase( newName);
      }
      return ModelUtil.hasLength( newName);
    }

    /**
     * The read lock is released in the finally block, so it is dropped even if the lookup throws.
     * Without a current application the name is never treated as a duplicate.
     */
    boolean isDuplicateName( String newName){
      AbstractModel model = _jaznDataContext.getModel();
      model.acquireReadLock();
      try{
        ApplicationModel application = getApplication( model);
        if ( application != null){
          return !application.isNameUnique( newName);
        }
        return false;
      }finally{
        model.releaseReadLock();
      }
    }
  }

  /**
   * Builds a new PolicyStoreModel over the given model on every call. It returns null when no
   * application is current or none matches that name.
   */
  ApplicationModel getApplication( AbstractModel model){
    if ( _currentApplicationName != null){
      PolicyStoreModel ps = new PolicyStoreModel( model, _keys);
      ApplicationModel application = ps.findApplication( _currentApplicationName);
      return application;
    }
    return null;
  }

  /**
   * Looks the role up by the detail item's name, and only for APP_ROLE items; for a role category,
   * or with no item or no application, it returns null.
   */
  AppRoleModel getAppRole( ApplicationModel application){
    if ( application != null &&
      _detailItem != null && _detailItem.getType() == AppRoleItem.APP_ROLE){
      return application.findAppRole( _detailItem.getName());
    }
    return null;
  }

  RoleCategoryModel getRoleCategory( ApplicationModel application){
    if ( application != null &&
      _detailItem != null && _detailItem.getType() == AppRoleItem.ROLE_CATEGORY){
      return application.findRoleCategory( _detailItem.getName());
    }
    return null;
  }

  private JList createMembersList(){
    JList list = new JList( new DefaultListModel());

    return list;
  }

  /**
   * Creates and stores _membersListEditor and _permissionsPanel as a side effect; both keep a
   * reference to this panel.
   */
  private JTabbedPane createTabbedPane(){
    _membersListEditor = new MembersListEditor( this);
    _permissionsPanel = new PermissionsPanel( this);

    JTabbedPane pane = new JTabbedPane();

    pane.add( JaznBundle.get( "APP_ROLE_MAPPINGS_TAB"),
      PanelUtil.wrapTabPane( _membersListEditor.getComponent()));
    pane.add( JaznBundle.get( "APP_ROLE_GRANTS_TAB"),
      _permissionsPanel.getComponent());

    return pane;
  }

  /**
   * One strategy per kind of selected item. Each method backs the panel entry point of the same
   * name, plus the text-change callback.
   */
  private abstract class DetailController{
    abstract void focusGained( FocusEvent e);
    abstract void updateUIComponents();
    abstract boolean isNodeRecognized( Node node);
    abstract void textChanged( JTextComponent tc, String currentValue, String newValue, AbstractModel model);
  }

  private DetailController _nullDetailController
    = new DetailController(){
      void focusGained( FocusEvent e){
      }

      // Empties and disables all three fields. The members list is refreshed with no model and no
      // role, while grants are still refreshed from the model.
      void updateUIComponents(){
        _nameField.setText( "");
        _displayNameField.setText( "");
        _descriptionField.setText( "");
        _membersListEditor.refreshContents( null, null);
        _permissionsPanel.refreshContents( getModel());
        PanelUtil.disable( _nameLabel, _nameField);
        PanelUtil.disable( _displayNameLabel, _displayNameField);
        PanelUtil.disable( _descriptionLabel, _descriptionField);
        // Clears any error left by a previously shown editable item, since the verifier is not run
        // for an empty selection.
        _nameField.setError( null);
        _textChangeObserver.refresh();
      }

      boolean isNodeRecognized( Node node){
        return false;
      }

      void textChanged( JTextComponent tc, String currentValue, String newValue, AbstractModel model){}
    };

  private DetailController _builtInAppRoleDetailController
    = new DetailController(){
      // Reuses the editable controller's focus handling, so focusing a read-only field still
      // selects its XML node.
      void focusGained( FocusEvent e){
        _appRoleDetailController.focusGained( e);
      }

      void updateUIComponents(){
        ApplicationModel application = getApplication( getModel());
        // Anonymous and authenticated roles are not looked up in the application: both name fields
        // show the item's name, the description is blank, and the members list gets no role.
        if ( ModelUtil.areEqual( "oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl",
          _detailItem.getAppRoleClass()) ||
          ModelUtil.areEqual( "oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl",
          _detailItem.getAppRoleClass())){
          _nameField.setText( _detailItem.getName());
          _displayNameField.setText( _detailItem.getName());
          _descriptionField.setText( "");
          _membersListEditor.refreshContents( getModel(), null);
          _permissionsPanel.refreshContents( getModel());
        }else{
          // Other built-in roles such as "test-all" are read from the model; if the role is not
          // found, the fields keep their previous text.
          AppRoleModel appRole = getAppRole( application);
          if ( appRole != null){
            _nameField.setText( appRole.getName());
            _displayNameField.setText( appRole.getDisplayName());
            _descriptionField.setText( appRole.getDescription());
            _descriptionField.select( 0, 0);
            _membersListEditor.refreshContents( getModel(), appRole);
            _permissionsPanel.refreshContents( getModel());
          }
        }
        PanelUtil.disable( _nameLabel, _nameField);
        PanelUtil.disable( _displayNameLabel, _displayNameField);
        PanelUtil.disable( _descriptionLabel, _descriptionField);
        _nameField.setError( null);
        _textChangeObserver.refresh();
      }

      boolean isNodeRecognized( Node node){
        return _appRoleDetailController.isNodeRecognized( node);
      }

      void textChanged( JTextComponent tc, String currentValue, String newValue, AbstractModel model){}
    };

  private DetailController _appRoleDetailController
    = new DetailController(){
      void focusGained( FocusEvent e){
        // Maps the focused field to the matching child node of the app role, and yields null when
        // the application, role or field does not match.
        new FlatEditorSelectionTask( ApplicationRoleDetailPanel.this){
          protected Node getNode( AbstractModel model){
            ApplicationModel app = getApplication( model);
            if ( app != null){
              AppRoleModel appRole = getAppRole( app);
              if ( appRole != null){
                Object source = e.getSource();
                if ( source == _nameField){
                  return appRole.getChild( _keys._appRoleName);
                }else if ( source == _displayNameField){
                  return appRole.getChild( _keys._appRoleDisplayName);
                }else if ( source == _descriptionField){
                  return appRole.getChild( _keys._appRoleDescription);
                }
              }
            }
            return null;
          }
        }.run( getModel());
      }

      // The fields are enabled before they are filled. The verifier runs after filling, so its
      // error marker reflects the name just loaded.
      void updateUIComponents(){
        PanelUtil.enable( _nameLabel, _nameField);
        PanelUtil.enable( _displayNameLabel, _displayNameField);
        PanelUtil.enable( _descriptionLabel, _descriptionField);
        ApplicationModel application = getApplication( getModel());
        AppRoleModel appRole = getAppRole( application);
        if ( appRole != null){
          _nameField.setText( appRole.getName());
          _displayNameField.setText( appRole.getDisplayName());
          _descriptionField.setText( appRole.getDescription());
          // Puts the caret at the start with no selection after replacing the description text.
          _descriptionField.select( 0, 0);
          _membersListEditor.refreshContents( getModel(), appRole);
          _permissionsPanel.refreshContents( getModel());
        }
        _nameField.getInputVerifier().verify( _nameField);
        _textChangeObserver.refresh();
      }

      boolean isNodeRecognized( Node node){
        return FlatEditorModelUtils.isNodeUnderAncestor( node, _keys._appRole.getKey().getLocalName());
      }

      // Uses the model passed in by the transaction and returns without change if the application
      // or role cannot be found. A name change is written only when the verifier accepts it. The
      // rename then updates both the model and the master tree item, and the old name is read
      // before renaming because the model call needs it.
      void textChanged( JTextComponent tc, String currentValue, String newValue, AbstractModel model){
        ApplicationModel application = getApplication( model);
        AppRoleModel appRole = getAppRole( application);
        if ( application == null || appRole == null){
          return;
        }

        if ( tc == _nameField){
          InputVerifier verifier = tc.getInputVerifier();
          if ( verifier.verify( tc)){
            String oldName = appRole.getName();
            application.renameAppRole( oldName, newValue);
            _applicationRolesPanel.getMasterTree().renameItem( _detailItem, newValue);
          }
        }else if ( tc == _displayNameField){
          appRole.setDisplayName( newValue);
        }else if ( tc == _descriptionField){
          appRole.setDescription( newValue);
        }
      }
    };

  /**
   * Works like the app role controller but on role categories. Unlike that controller, it also
   * resets the selection, the lists and the verifier when the category is not found.
   */
  private DetailController _roleCategoryDetailController
    = new DetailController(){
      void focusGained( FocusEvent e){
        new FlatEditorSelectionTask( ApplicationRoleDetailPanel.this){
          protected Node getNode( AbstractModel model){
            ApplicationModel application = getApplication( model);
            RoleCategoryModel rc = getRoleCategory( application);
            if ( rc != null){
              Object source = e.getSource();
              if ( source == _nameField){
                return rc.getChild( _keys._roleCategoryName);
              }else if ( source == _displayNameField){
                return rc.getChild( _keys._roleCategoryDisplayName);
              }else if ( source == _descriptionField){
                return rc.getChild( _keys._roleCategoryDescription);
              }
            }
            return null;
          }
        }.run( getModel());
      }

      void updateUIComponents(){
        ApplicationModel application = getApplication( getModel());
        RoleCategoryModel roleCategory = getRoleCategory( application);
        PanelUtil.enable( _nameLabel, _nameField);
        PanelUtil.enable( _displayNameLabel, _displayNameField);
        PanelUtil.enable( _descriptionLabel, _descriptionField);
        if ( roleCategory != null){
          _nameField.setText( roleCategory.getName());
          _displayNameField.setText( roleCategory.getDisplayName());
          _descriptionField.setText( roleCategory.getDescription());
        }
        _descriptionField.select( 0, 0);
        // The members list is refreshed with no role when a role category is shown.
        _membersListEditor.refreshContents( getModel(), null);
        _permissionsPanel.refreshContents( getModel());
        _nameField.getInputVerifier().verify( _nameField);
        _textChangeObserver.refresh();
      }

      boolean isNodeRecognized( Node node){
        return FlatEditorModelUtils.isNodeUnderAncestor( node, _keys._roleCategory.getKey().getLocalName());
      }

      void textChanged( JTextComponent tc, String currentValue, String newValue, AbstractModel model){
        ApplicationModel application = getApplication( model);
        RoleCategoryModel roleCategory = getRoleCategory( application);
        if ( application == null || roleCategory == null){
          return;
        }

        if ( tc == _nameField){
          InputVerifier verifier = tc.getInputVerifier();
          if ( verifier.verify( tc)){
            String oldName = roleCategory.getName();
            application.renameRoleCategory( oldName, newValue);
            _applicationRolesPanel.getMasterTree().renameItem( _detailItem, newValue);
          }
        }else if ( tc == _displayNameField){
          roleCategory.setDisplayName( newValue);
        }else if ( tc == _descriptionField){
          roleCategory.setDescription( newValue);
        }
      }
    };

  private ApplicationRolesPanel _applicationRolesPanel;

  private TransparentPanel _details;
  private JLabel _nameLabel;
  private ValidatedTextField _nameField;
  private JLabel _displayNameLabel;
  private JTextField _displayNameField;
  private JLabel _descriptionLabel;
  private JTextArea _descriptionField;

  private JSplitPane _splitter;

  private MembersListEditor _membersListEditor;

  private PermissionsPanel _permissionsPanel;

  private JTabbedPane _tabbedPane;

  private TextChangeObserver _textChangeObserver;

  private String _currentApplicationName;
  /**
   * Null when nothing is selected or after abandonEdit; masterSelectionChanged uses this to decide
   * whether to finish a pending edit.
   */
  private AppRoleItem _detailItem;

  /**
   * Never null: it is set in the constructor and on every branch of establishContext.
   */
  private DetailController _detailController;
}
