/*
 * Edits the login-module service instances of a JPS configuration model. A New button creates an
 * empty instance under a chosen name, and an Add button offers the predefined modules whose names
 * are not yet taken. Each instance gets a panel for its class name, control flag, log level, debug
 * and add-all-roles settings, plus a table of its remaining properties. createItemPanel builds one
 * LoginModuleContent per instance name and returns its ItemPanel, whose
 * ServiceInstanceLoadable.loadContent refills the widgets from the model. Widget edits are written
 * into the ServiceInstance and followed by commit(), and the Add button's enabled state is
 * recomputed after each page load and each service-instance event.
 */
package oracle.jdevimpl.jps;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.ide.Context;
import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.model.Project;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.controls.ClassPopup;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.jdevimpl.jps.res.SecArb;

public class LoginModulePage extends ServiceInstanceListPage
  {
    /**
     * Created on the first getAddButton call and reused afterwards, so refreshAddButtonState
     * always updates the same button instance.
     */
    private JButton _addButton;
    /**
     * Created on the first browse and kept for the page's lifetime, so the project name it
     * remembers carries over from one browse dialog to the next.
     */
    private BrowseClassPanel _browseClassPanel;
    
    LoginModulePage( JpsConfigPanel jcp, Context context, JpsConfigModel model )
      throws IOException
      {
        super( jcp, context, model );

        // Set before buildPage() runs, so the value is already in place while the page is being
        // built.
        _initiallyExpanded = false;
        
        buildPage();

      } // end ctor    


    String getTitle()
      {
        return SecArb.getString( SecArb.LOGIN_MODULE_PAGE_TITLE );
      }

    
    String getHintText()
      {
        return SecArb.getString( SecArb.LOGIN_MODULE_PAGE_HINT );
      }

    
    String getHelpID()
      {
        return "f1_secjpsconfiglogin_html";
      }

    
    ServiceInstanceType getServiceInstanceType()
      {
        return ServiceInstanceType.LOGIN_MODULE;
      }

    /**
     * The listed instances are exactly the model's login modules; other service instance types
     * never appear on this page.
     */
    Iterable<ServiceInstance> getInstances()
      {
        return _model.getLoginModules();
      }


    /**
     * Unlike getAddButton, this builds a new button on every call; nothing here keeps a reference
     * to it.
     */
    JButton getNewButton()
      {
        ActionListener listener = getNewActionListener();
        JButton button = 
          createActionControl( OracleIcons.getIcon( "new.png" ), SecArb.getString( SecArb.LOGIN_MODULE_NEW_BUTTON_HINT ), listener );
        return button;
      }

    JButton getAddButton()
      {
        if( _addButton == null )
          {
            ActionListener listener = getAddActionListener();
            _addButton = 
              createActionControl( OracleIcons.getIcon( "add.png" ), SecArb.getString( SecArb.LOGIN_MODULE_ADD_BUTTON_HINT ), listener );
            // Sets the enabled state as soon as the button exists, so it is correct on first
            // display and not only after the first load or event.
            refreshAddButtonState();
          }
        return _addButton;
      }

    /**
     * Enables the button only while at least one predefined module is still unused. For example,
     * once every PredefinedLoginModule name is already an instance name, the list is empty and the
     * button is disabled.
     */
    void refreshAddButtonState()
      {
        ArrayList<PredefinedLoginModule> available = getUnusedPredefinedLoginModules();
        _addButton.setEnabled( available.size() > 0 );
      }

    /**
     * Adding, removing or renaming instances changes which predefined names are free, so the Add
     * button is rechecked after the inherited handling.
     */
    void handleServiceInstanceEvent( ServiceInstanceEvent event )
      {
        super.handleServiceInstanceEvent( event );
        refreshAddButtonState();
      }

    /**
     * When runDialog reports OK, an instance with the entered name is added and committed; when it
     * is cancelled, the model is left untouched.
     */
    ActionListener getNewActionListener()
      {
        return new ActionListener()
          {
            public void actionPerformed( ActionEvent evt )
              {
                NewLoginModulePanel newPanel = new NewLoginModulePanel();
                if( runDialog( newPanel, SecArb.getString( SecArb.LOGIN_MODULE_NEW_DIALOG_TITLE ), "f1_secjpsconfiglogincreate_html" ) )
                  {
                    String instanceName = newPanel.getElementName();
                    _model.addLoginModule( instanceName );
                    commit();
                  }
              }
          };        
      }


    /**
     * Checks against the names of all service instances, not only login modules, so a predefined
     * module counts as used if an instance of any type already has its name. For example, if the
     * predefined names were X and Y and the model held an instance named X, only Y would be
     * returned. The result follows the enum's declaration order.
     */
    private ArrayList<PredefinedLoginModule> getUnusedPredefinedLoginModules()
      {
        Set<String> existing = _model.getServiceInstanceNames(); 

        // Find standard modules that are not in use
        ArrayList<PredefinedLoginModule> available = 
          new ArrayList<PredefinedLoginModule>();
        PredefinedLoginModule[] items = PredefinedLoginModule.values();
        for( PredefinedLoginModule lm : items )
          {
            if( !existing.contains( lm.getName() ) )
              {
                available.add( lm );
              }
          }
        return available;
      }

    
    ActionListener getAddActionListener()
      {
        return new ActionListener()
          {
            public void actionPerformed( ActionEvent evt )
              {
                // Recomputed on each click rather than cached, so the dialog reflects instances
                // added or removed since the page was built.
                ArrayList<PredefinedLoginModule> available = 
                  getUnusedPredefinedLoginModules();
                
                // Build a list of the available items
                StandardLoginModulesPanel standardLoginModules = 
                  new StandardLoginModulesPanel( available );
                
                JEWTDialog dlg = 
                  createDialog( standardLoginModules, 
                                SecArb.getString( SecArb.LOGIN_MODULE_ADD_DIALOG_TITLE ), 
                                "f1_secjpsconfigloginadd_html" );
                
                dlg.setOKButtonText( SecArb.getString( SecArb.LOGIN_MODULE_ADD_DIALOG_ADD_BUTTON ) );
                
                // Each checked module adds itself to the model through addTo, and a single commit
                // follows once all of them are added; a cancelled dialog adds nothing.
                if( runDialog( dlg ) )
                  {
                    for( PredefinedLoginModule module : standardLoginModules.getSelectedModules() )
                      {
                        module.addTo( _model );
                      }
                    commit();
                  }
              }
          };
      }

    @Override
    TransparentPanel createItemPanel( String serviceInstanceName )
      {
        // The LoginModuleContent object is not stored here; it stays reachable only through the
        // returned ItemPanel's reference to its enclosing instance.
        return new LoginModuleContent( serviceInstanceName ).getPanel();
      }


    void loadContent()
      {
        super.loadContent();
        // Reloading can change the set of instance names, so the Add button state is recomputed
        // after the inherited load.
        refreshAddButtonState();
      }

    
    
    /**
     * Per-instance editor. It keeps only the instance name, not the ServiceInstance, so the combos
     * look the instance up in the model on each load and each change.
     */
    class LoginModuleContent
      {
        private String _serviceInstanceName;
        private TransparentPanel _panel;
        
        private JTextField _className = new JTextField();
        /**
         * The two combos read and write their property names directly through JpsConfigModel,
         * while the text field and check boxes go through the SecurityPage binding objects below.
         */
        private ServiceInstancePropertyCombo _loginControlFlag = 
          new ServiceInstancePropertyCombo( LoginModuleProperties.LOGIN_CONTROL_FLAG );          
        private ServiceInstancePropertyCombo _logLevel = 
          new ServiceInstancePropertyCombo( LoginModuleProperties.LOG_LEVEL );            
        private JCheckBox _debug = new JCheckBox();
        private JCheckBox _addAllRoles = new JCheckBox();

        private PropertyTableFacade _propertyTable;
        
        
        LoginModuleContent( String serviceInstanceName )
          {
            _serviceInstanceName = serviceInstanceName;
            // The panel is an ItemPanel so that the page can reach loadContent through
            // ServiceInstanceLoadable.
            TransparentPanel outer = _panel = new ItemPanel();
            outer.setLayout( new BorderLayout() );

            // North
            TransparentPanel northPanel = new TransparentPanel();
            outer.add( BorderLayout.NORTH, northPanel );            
            northPanel.setLayout( new VerticalFlowLayout() );
            FieldLayoutBuilder builder = SecurityPage.builder( northPanel );

            // Register components
            new SecurityPage.ComponentBinding( serviceInstanceName, _className )
              {
                // Writes the received text into the CLASS_NAME property of the given instance.
                void applyValue( ServiceInstance si, String value )
                  {
                    LoginModuleProperties.setClassName( si, value );
                  }
              };
              
            new SecurityPage.CheckBoxBinding( serviceInstanceName, _debug )
              {
                void applyValue( ServiceInstance si, boolean value )
                  {
                    // Booleans are stored as the strings "true" or "false"; loadContent reads them
                    // back case-insensitively.
                    String propertyValue = 
                      value ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
                    LoginModuleProperties.setDebug( si, propertyValue );
                  }
              };
              
            new SecurityPage.CheckBoxBinding( serviceInstanceName, _addAllRoles )
              {
                void applyValue( ServiceInstance si, boolean value )
                  {
                    String propertyValue = 
                      value ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
                    LoginModuleProperties.setAddAllRoles( si, propertyValue );
                  }
              };
              
            // Build panel            
            AbstractButton browseClass = SecurityPage.createBrowseButton();
            browseClass.addActionListener( 
              new ActionListener()
                {
                  public void actionPerformed( ActionEvent evt )
                    {
                      // Opens the shared class browser with the current text and writes the chosen
                      // class name back into this panel's field.
                      LoginModulePage.this.browseClass( _className );
                    }
                } );            
            
            builder.add( builder.field().
                         label().withText( SecArb.getString( SecArb.LOGIN_MODULE_CLASS_NAME ) ).
                         component( _className ).
                         button( browseClass ).withText( "" ) );

            builder.add( builder.field().
                         label().withText( SecArb.getString( SecArb.LOGIN_MODULE_LOGIN_CONTROL_FLAG ) ).
                         component( _loginControlFlag ) );
            
            builder.add( builder.field().
                         label().withText( SecArb.getString( SecArb.LOGIN_MODULE_LOG_LEVEL ) ).
                         component( _logLevel ) );
            
            builder.add( builder.field().
                         component( _debug ).
                         withText( SecArb.getString( SecArb.LOGIN_MODULE_DEBUG ) ) );
            
            builder.add( builder.field().
                         component( _addAllRoles ).
                         withText( SecArb.getString( SecArb.LOGIN_MODULE_ADD_ALL_ROLES ) ) );
            
            // Center
            _propertyTable = 
              new PropertyTableFacade( _model, serviceInstanceName, SecArb.getString( SecArb.LOGIN_MODULE_OTHER_PROPERTIES ) );
            // The "other properties" table sits in BorderLayout's CENTER, so it takes the space
            // left by the fixed fields. It is filled only with the properties that are not among
            // the five fixed ones.
            outer.add( BorderLayout.CENTER, _propertyTable.toComponent() );
          } // end ctor

        
        /**
         * Adapter that lets the outer page load an instance into this content through the panel it
         * holds.
         */
        private class ItemPanel 
          extends TransparentPanel
          implements ServiceInstanceLoadable
          {
            public void loadContent( ServiceInstance si )
              {
                LoginModuleContent.this.loadContent( si );
              }
          } // end inner class ItemPanel       

          
        void loadContent( ServiceInstance si )
          {
            // Takes a snapshot of the instance: the fixed property values go into a lookup, and
            // every other named property goes to the table.
            LoginModuleProperties props = new LoginModuleProperties( _model, si );
            _className.setText( props.getClassName() );
            // The combos do not use props. Each one refetches its own property from the model and
            // rebuilds its items from the enum constants.
            _loginControlFlag.loadContent( LoginControlFlagSelection.values() );
            _logLevel.loadContent( LogLevelSelection.values() );

            // A missing value, or any text other than "true" in some letter case, leaves the box
            // unchecked. For example, "TRUE" checks it, while "yes" or null unchecks it.
            String debugValue = props.getDebug();
            if( debugValue != null )
              {
                _debug.setSelected( Boolean.TRUE.toString().equalsIgnoreCase( debugValue ) );
              } 
            else
              {
                _debug.setSelected( false );
              }
            
            String addAllRolesValue = props.getAddAllRoles();
            if( addAllRolesValue != null )
              {
                _addAllRoles.setSelected( Boolean.TRUE.toString().equalsIgnoreCase( addAllRolesValue ) );
              } 
            else
              {
                _addAllRoles.setSelected( false );
              }
            
            // Only properties whose names are not in FIXED_PROPERTIES reach the table, so fixed
            // values are never shown twice.
            _propertyTable.loadContent( props.getOtherProperties() );
          } // end method(loadContent())

          
        /**
         * Combo bound to one property name of the enclosing content's instance; it writes each
         * user selection straight back to the model.
         */
        class ServiceInstancePropertyCombo
          extends JComboBox
          {
            private String _propertyName;
            /**
             * Guards the listener while loadContent rebuilds the items, because removeAllItems,
             * addItem and setSelectedItem can fire action events that would otherwise write a
             * value back and commit during a plain load.
             */
            private boolean _loading = false;
            
            ServiceInstancePropertyCombo( String propertyName )
              {
                _propertyName = propertyName;
                addActionListener( createListener() );
              } // end ctor(String)

            
            /**
             * Rebuilds the items from the given values and selects the first one whose toString
             * text equals the stored property value. If none matches, index -1 leaves the combo
             * blank instead of keeping the previous selection.
             */
            void loadContent( Object[] values )
              {
                ServiceInstance si = _model.getServiceInstance( _serviceInstanceName );
                String currentValue = JpsConfigModel.getPropertyValue( si, _propertyName );
                Object selectedValue = null;
                
                _loading = true;
                try
                  {
                    removeAllItems();
                    for( Object value : values )
                      {
                        addItem( value );
                        
                        if( selectedValue == null )
                          {
                            if( ModelUtil.areEqual( value.toString(), currentValue ) )
                              {
                                selectedValue = value;
                              }
                          }
                      }
                    if( selectedValue != null )
                      {
                        setSelectedItem( selectedValue );
                      }
                    else
                      {
                        setSelectedIndex( -1 );
                      }
                  } finally {
                    // Cleared in finally so that an exception while filling the combo cannot leave
                    // the listener muted for good.
                    _loading = false;
                  }
                
              } // end method(loadContent(Object[]))

            
            ActionListener createListener()
              {
                // Ignores events during loading and does nothing if the instance has gone from the
                // model. Otherwise it stores the selected item's text and commits. A null
                // selection is stored as "", the same text as the NULL constant, so both mean "no
                // value".
                return new ActionListener()
                  {
                    public void actionPerformed( ActionEvent evt )
                      {
                        if( !_loading )
                          {
                            ServiceInstance si = _model.getServiceInstance( _serviceInstanceName );
                            if( si != null )
                              {
                                Object item = getSelectedItem();
                                String value = ( item != null ) ? item.toString() : "";
                                JpsConfigModel.setProperty( si, _propertyName, value );
                                commit();
                              }
                          }
                      } // end method(actionPerformed(ActionEvent))
                  };
              } // end method(createListener())
            
          } // end inner class ServiceInstancePropertyCombo


        TransparentPanel getPanel()
          {
            return _panel;
          }

      } // end inner class LoginModuleContent

    
    
    /**
     * The toString text of each constant is both what the combo shows and what is written to the
     * property. NULL's empty text gives the user a way to choose "no value".
     */
    enum LogLevelSelection
      {
        NULL
          {
            public String toString()
              {
                return "";
              }
          },
        FINE
          {
            public String toString()
              {
                return "FINE";
              }
          },          
        FINER
          {
            public String toString()
              {
                return "FINER";
              }
          },          
        FINEST
          {
            public String toString()
              {
                return "FINEST";
              }
          },          
        CONFIG
          {
            public String toString()
              {
                return "CONFIG";
              }
          },          
        INFO
          {
            public String toString()
              {
                return "INFO";
              }
          },
        WARNING
          {
            public String toString()
              {
                return "WARNING";
              }
          },          
        SEVERE
          {
            public String toString()
              {
                return "SEVERE";
              }
          };          
      } // end enum LogLevelSelection


    /**
     * Same scheme as LogLevelSelection: the displayed text is also the stored property value, and
     * NULL stands for an empty value.
     */
    enum LoginControlFlagSelection
      {
        NULL
          {
            public String toString()
              {
                return "";
              }
          },
        REQUISITE
          {
            public String toString()
              {
                return "REQUISITE";
              }
          },          
        REQUIRED
          {
            public String toString()
              {
                return "REQUIRED";
              }
          },          
        SUFFICIENT
          {
            public String toString()
              {
                return "SUFFICIENT";
              }
          },          
        OPTIONAL
          {
            public String toString()
              {
                return "OPTIONAL";
              }
          };          
        /**
         * Because toString is declared abstract in this enum, every constant is required to supply
         * its own text.
         */
        public abstract String toString();
      } // end enum LoginControlFlagSelection

    
    
    
    
    /**
     * Dialog body listing the passed predefined modules as check boxes. The constructor sorts the
     * caller's list in place.
     */
    class StandardLoginModulesPanel
      extends JPanel
      {
        private JPanel _panel;
        private CheckBoxListModel _listModel = new CheckBoxListModel();
        private CheckBoxList _list = new CheckBoxList( _listModel );
        
        StandardLoginModulesPanel( ArrayList<PredefinedLoginModule> available )
          {
            // The panel is this object itself; getPanel simply returns it.
            _panel = this;
            _panel.setLayout( new BorderLayout() );
            
            // Label at the top
            MultiLineLabel lbl = new MultiLineLabel( SecArb.getString( SecArb.LOGIN_MODULE_ADD_DIALOG_HINT ) );
            _panel.add( BorderLayout.NORTH, lbl );

            // Sort the items by the name of the login module
            Collections.sort( available, new Comparator<PredefinedLoginModule>()
              {
                public int compare( PredefinedLoginModule o1, PredefinedLoginModule o2 )
                  {
                    // Orders the rows by module name using String.compareTo, which is
                    // case-sensitive, so the dialog order can differ from the enum's declaration
                    // order.
                    return o1.getName().compareTo( o2.getName() );
                  }
              } );
            
            // Add the modules, checked by default
            for( PredefinedLoginModule lm : available )
              {
                // The module object is stored as the cell's user object, which getSelectedModules
                // reads back and casts.
                _listModel.addElement( lm, null, true, false );
              }            
            
            JScrollPane sp = new JScrollPane( _list );
            // Fixes the list area at 240 by 175 pixels, so a long list scrolls instead of growing
            // the dialog.
            sp.setPreferredSize( new Dimension( 240, 175 ) );
            _panel.add( BorderLayout.CENTER, sp );
          } // end ctor    
          
        
        JPanel getPanel()
          {
            return _panel;
          }

        /**
         * Walks the rows in their displayed, sorted order and collects the modules whose boxes are
         * checked. The result is empty if none are checked, in which case the Add action adds
         * nothing but still commits.
         */
        Iterable<PredefinedLoginModule> getSelectedModules()
          {
            ArrayList<PredefinedLoginModule> selected = new ArrayList<PredefinedLoginModule>();
            int count = _listModel.getSize();
            for( int i = 0; i < count; i++ )
              {
                if( _listModel.isElementSelected( i ) )
                  {
                    CheckBoxListCellData cellData = (CheckBoxListCellData)_listModel.getElementAt( i );
                    selected.add( (PredefinedLoginModule)cellData.getUserObject() );
                  }
              }
            return selected;
          } // end method(getSelectedModules())

      } // end inner class StandardLoginModulesPanel

    
    
    /**
     * Name prompt for the New action. It proposes a generated name based on "loginmodule" and
     * supplies every existing service instance name as reserved.
     */
    class NewLoginModulePanel
      extends SecurityPage.NewElementPanel
      {
        NewLoginModulePanel()
          {
            super( SecArb.getString( SecArb.LOGIN_MODULE_NEW_DIALOG_MODULE_NAME ) );
          }

        String getDefaultName()
          {
            return SecurityPage.generateServiceInstanceName( _model, "loginmodule" );
          } // end method(getDefaultName())


        Set<String> getReservedNames()
          {
            return _model.getServiceInstanceNames();
          } // end method(getReservedNames())
        
      } // end inner class NewLoginModulePanel

    
    
    /**
     * A cancelled dialog leaves the field unchanged. OK replaces the field's text with whatever
     * the class popup holds, even if that text was typed in directly.
     */
    void browseClass( JTextField classNameField )
      {
        if( _browseClassPanel == null )
          {
            _browseClassPanel = new BrowseClassPanel();
          }
        String className = classNameField.getText();        
        // Prepared before each showing, so the popup starts with the field's current text and the
        // project list reflects the workspace at that moment.
        _browseClassPanel.preparePanel( className );
        
        JEWTDialog dlg = 
          createDialog( _browseClassPanel, 
                        SecArb.getString( SecArb.LOGIN_MODULE_BROWSE_CLASS_DIALOG_TITLE ), 
                        null );
        if( runDialog( dlg ) )
          {
            classNameField.setText( _browseClassPanel.getSelectedClassName() );
          }
      } // end method(browseClass(JTextField))


    class BrowseClassPanel
      extends JPanel
      {
        /**
         * Short label of the project chosen last; preparePanel uses it to reselect that project
         * the next time the panel is shown.
         */
        private String _projectName;
        private DefaultComboBoxModel _projectModel = new DefaultComboBoxModel();
        private JComboBox _projectCombo = new JComboBox( _projectModel );
        private ClassPopup _classPopup = new WidthAdjustedClassPopup();
        private AbstractButton _browseButton;

        BrowseClassPanel()
          {
            setLayout( new VerticalFlowLayout() );

            FieldLayoutBuilder builder = new FieldLayoutBuilder( this );            
            builder.add( builder.field().
                         label().withText( SecArb.getString( SecArb.LOGIN_MODULE_BROWSE_CLASS_USE_PATH ) ).
                         component( _projectCombo ) );
            
            _browseButton = SecurityPage.createBrowseButton();
            // The ClassPopup itself serves as the browse button's ActionListener.
            _browseButton.addActionListener( _classPopup );
            
            builder.add( builder.field().
                         label().withText( SecArb.getString( SecArb.LOGIN_MODULE_BROWSE_CLASS_NAME ) ).
                         component( _classPopup ).
                         button( _browseButton ).withText( "" ) );                         

            // Each project selection, whether made by the user or fired by model changes, points
            // the class popup at that project.
            _projectCombo.addActionListener( new ActionListener()
              {
                public void actionPerformed( ActionEvent evt )
                  {
                    projectChanged();
                  }                
              } );
          } // end ctor
          

        private class WidthAdjustedClassPopup
          extends ClassPopup
          {
            WidthAdjustedClassPopup()
              {
                super();
              }

            /**
             * Widens the default preferred size by 10 pixels and keeps the height unchanged.
             */
            public Dimension getPreferredSize()
              {
                Dimension d = super.getPreferredSize();
                return new Dimension( (int)d.getWidth() + 10, (int)d.getHeight() );
              }
          } // end inner class WidthAdjustedClassPopup
        
        
        /**
         * A null selection, as with an empty model, leaves both the popup's project and the
         * remembered name unchanged.
         */
        void projectChanged()
          {
            Project project = (Project)_projectCombo.getSelectedItem();
            if( project != null )
              {
                _classPopup.setProject( project );
                _projectName = project.getShortLabel();
              }
          } // end method(projectChanged())
          
        
        void preparePanel( String className )
          {
            // Set up the ClassPopup
            _classPopup.setText( className );

            // Set up the project list
            Collection<Project> projects = _ws.projects();
            // Rebuilding the model fires selection events that update _projectName, so keep the
            // remembered name first.
            String projectName = _projectName;
            _projectModel.removeAllElements();
            Project selection = null;
            for( Project project : projects )
              {
                // Only the first project with the remembered short label is chosen. For example,
                // with projects A, B and C and "B" remembered, B is reselected; if B no longer
                // exists, the first project, A, is selected.
                if( ( selection == null ) && 
                    ModelUtil.areEqual( project.getShortLabel(), projectName ) )
                  {
                    selection = project;
                  }
                _projectModel.addElement( project );
              }

            // Project to re-select
            if( selection != null )
              {
                _projectCombo.setSelectedItem( selection );
                // Called directly after reselecting, so the popup's project and the remembered
                // name match the restored selection.
                projectChanged();
              }
            else if( _projectModel.getSize() > 0 )
              {
                _projectCombo.setSelectedIndex( 0 );
              }
          } // end method(preparePanel())


        
        String getSelectedClassName()
          {
            // Returns the popup's current text as it stands; it is not checked against any class.
            return _classPopup.getText();
          }
      } // end inner class BrowseClassPanel
    
  } // end class LoginModulePage
