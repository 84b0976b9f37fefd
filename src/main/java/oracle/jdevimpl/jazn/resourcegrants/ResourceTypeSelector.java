/*
 * Builds a label, a combo box and a small toolbar that let the user pick a resource type. The
 * combo is filled from a factory's resource types when application policies are selected, plus
 * placeholder "undefined" types for permission classes that grants reference but no known type
 * matches. loadResourceTypes rebuilds two case-insensitive maps, one keyed by type name and one by
 * matcher class, and then reloadComboItems sorts and repopulates the combo while the _loading flag
 * makes the validation listener ignore the events this causes. The toolbar actions run prompted
 * transactions that create a resource type or register a permission class, then add the result and
 * select it.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.ValidationEffect;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.PermissionModel;
import oracle.jdevimpl.jazn.model.ResourceTypeModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * UI component which lets the user choose a ResourceType for editing.
 */
@SuppressWarnings("serial")
public class ResourceTypeSelector 
{
  /**
   * Field initializers run before this body, so _actionListener is already built when it is
   * registered at the end. The combo stays empty until loadResourceTypes is called.
   */
  ResourceTypeSelector( JaznDataPanel hostPanel,
                        ResourceTypeFactory resourceTypeFactory,
                        boolean includeNotSpecified,
                        ResourceType initialSelection )
  {
    _hostPanel = hostPanel;
    _jaznDataContext = hostPanel.getJaznDataContext();
    _resourceTypeLabel = new JLabel();
    _resourceTypeCombo = new JComboBox();
    _addResourceTypeAction = new AddResourceTypeAction();
    _addResourceTypeButton = makeButton( _addResourceTypeAction );
    _addPermissionClassButton = makeButton( new AddPermissionClassAction() );
    _resourceTypeButtonBar = new JToolBar();
    _resourceTypeButtonBar.setBorderPainted( false );
    _resourceTypeButtonBar.add( _addResourceTypeButton );
    _resourceTypeButtonBar.add( _addPermissionClassButton );
    _comboEffect = new ValidationEffect( _resourceTypeCombo );
    _resourceTypeFactory = resourceTypeFactory;
    _includeNotSpecified = includeNotSpecified;
    _initialSelection = initialSelection;
    addActionListener( _actionListener );
  }

  private JButton makeButton( Action action )
  {
    final JButton button = new JButton( action );
    button.setText( null );
    button.setBorderPainted( false );
    // The text is cleared so only the action's icon shows, and the width is fixed at 25 pixels
    // while the height keeps the button's own preferred value.
    button.setPreferredSize( new Dimension( 25, button.getPreferredSize().height ) );
    return button;
  }

  JLabel getLabel()
  {
    return _resourceTypeLabel;
  }

  JComboBox getCombo()
  {
    return _resourceTypeCombo;
  }

  JToolBar getButtonBar()
  {
    return _resourceTypeButtonBar;
  }

  public void addActionListener( ActionListener listener )
  {
    _resourceTypeCombo.addActionListener( listener );
  }

  private ActionListener _actionListener =
    new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {
        // removeAllItems and addItem in reloadComboItems fire action events with passing
        // selections, so validation waits until loading has finished.
        if ( !isLoading() )
        {
          refreshComboEffect();
        }
      }
    };

  /**
   * Only one of the two add buttons is shown: the resource-type button for application policies
   * and the permission-class button otherwise. _globalPermissionClasses is not cleared here, so
   * classes gathered earlier still feed later loads.
   */
  void loadResourceTypes( AbstractModel model )
  {
    // Wipe out current content.
    _matcherClassMap.clear();
    _typeMap.clear();

    // Decide if we should use local or global resource type feed.
    final boolean appPolicies = _jaznDataContext.isApplicationPolicySelected();
    _addResourceTypeButton.setVisible( appPolicies );
    _addPermissionClassButton.setVisible( !appPolicies );
    _resourceTypeLabel.setText( appPolicies
                                ? JaznBundle.get( "RESOURCE_TYPE_SELECTOR_RESOURCE_TYPE_LABEL" )
                                : JaznBundle.get( "RESOURCE_TYPE_SELECTOR_PERMISSION_CLASS_LABEL" ) );
    // Factory types must be in _matcherClassMap before gatherUndefinedResourceTypes runs, or every
    // permission class they match would also get a placeholder.
    if ( appPolicies )
    {
      for ( ResourceType rt : _resourceTypeFactory.getResourceTypes() )
      {
        addResourceTypeToMaps( rt );
      }
    }

    // Discover each referenced permission class which doesn't
    // map to a resource type.
    final JaznPolicyModel jaznPolicy = _jaznDataContext.getJaznPolicy( model );
    gatherUndefinedResourceTypes( jaznPolicy );

    // Set the model for the combo
    reloadComboItems();
  }

  private void reloadComboItems()
  {
    // Load the combo with new contents.
    _loading = true;
    try
    {
      // Sort the resource types by display name.
      ArrayList<ResourceType> types = new ArrayList<ResourceType>();
      types.addAll( _typeMap.values() );
      // Each type sorts by its display name, or by its name when the display name is empty,
      // ignoring case. For example, a type with display "" and name "Foo" sorts as "Foo", ahead of
      // "bar".
      Collections.sort( types, new Comparator<ResourceType>()
        {
          public int compare( ResourceType rt1, ResourceType rt2 )
          {
            String name1 = rt1.getDisplayName();
            if ( !ModelUtil.hasLength( name1 ) )
            {
              name1 = rt1.getName();
            }
            String name2 = rt2.getDisplayName();
            if ( !ModelUtil.hasLength( name2 ) )
            {
              name2 = rt2.getName();
            }
            return name1.compareToIgnoreCase( name2 );
          }
        } );

      // Save the current selection.
      final Object selection = _resourceTypeCombo.getSelectedItem();

      // Add content in display order.
      _resourceTypeCombo.removeAllItems();
      // The "not specified" entry always goes first, so index 0 selects it whenever it is
      // included.
      if ( _includeNotSpecified )
      {
        _resourceTypeCombo.addItem( NOT_SPECIFIED_ITEM );
      }
      for ( ResourceType rt : types )
      {
        _resourceTypeCombo.addItem( new ResourceTypeItem( rt ) );
      }

      // Restore the selection.
      if ( selection != null )
      {
        // The old item is not in the new list, but the lookup uses ResourceTypeItem.equals, which
        // matches by type name, so the same type is selected again.
        _resourceTypeCombo.setSelectedItem( selection );
      }
      else
      {
        // With no earlier selection, the selection is cleared so that the initial-selection step
        // below runs.
        _resourceTypeCombo.setSelectedItem( null );
      }
    }
    finally
    {
      _loading = false;
    }

    // If there isn't a selection, use the initial selection.
    if ( _resourceTypeCombo.getSelectedItem() == null && _resourceTypeCombo.getItemCount() > 0 )
    {
      // The initial selection is applied once and then cleared, so later reloads keep the user's
      // choice.
      if ( _initialSelection != null )
      {
        final ResourceTypeItem temp = new ResourceTypeItem( _initialSelection );
        _resourceTypeCombo.setSelectedItem( temp );
        _initialSelection = null;
      }
      if ( _resourceTypeCombo.getSelectedItem() == null )
      {
        // Falls back to the first item when there is no initial selection or it is not in the
        // list.
        _resourceTypeCombo.setSelectedIndex( 0 );
      }
    }

    // Runs after _loading is reset so that the error reflects the final selection.
    refreshComboEffect();
  }

  /**
   * Update the validation error for the combo-box.
   */
  private void refreshComboEffect()
  {
    // An error is set only in application-policy mode when the selection wraps an undefined
    // placeholder type, and the message shows that type's display name. The "not specified" item
    // has a null type, fails the instanceof test and clears the error.
    final Object item = _resourceTypeCombo.getSelectedItem();
    if ( item != null )
    {
      final ResourceTypeItem rti = (ResourceTypeItem)item;
      if ( _jaznDataContext.isApplicationPolicySelected() &&
           rti._rt instanceof UserDefinedResourceType &&
           ((UserDefinedResourceType)rti._rt).isUndefinedType() )
      {
        final String message = MessageFormat.format(
          JaznBundle.get( "RESOURCE_TYPE_SELECTOR_NO_TYPE_MSG" ), ((UserDefinedResourceType)rti._rt).getDisplayName() );
        _comboEffect.setError( message );
        return;
      }
    }
    _comboEffect.setError( null );
  }

  private void addResourceTypeToMaps( ResourceType rt )
  {
    // Both maps ignore case, so a later type with the same name or matcher class replaces the
    // earlier entry.
    _matcherClassMap.put( rt.getMatcherClass(), rt );
    _typeMap.put( rt.getName(), rt );
  }

  /**
   * Appends to the end of the combo without re-sorting; the order is only corrected by the next
   * reloadComboItems.
   */
  void addResourceType( ResourceType rt )
  {
    addResourceTypeToMaps( rt );
    _resourceTypeCombo.addItem( new ResourceTypeItem( rt ) );
  }

  private void gatherUndefinedResourceTypes( JaznPolicyModel jaznPolicy )
  {
    // Search application policies for undefined resource types.
    if ( jaznPolicy != null )
    {
      // Skipped when no policy model is available for the given model.
      for ( GrantModel grant : jaznPolicy.getGrants() )
      {
        for ( PermissionModel permission : grant.getPermissions() )
        {
          final String permissionClass = permission.getPermissionClass();
          if ( requiresUndefinedResourceType( permissionClass ) )
          {
            addUndefinedResourceType( permissionClass );
          }
        }
      }
    }

    // And gather permission classes from global policies too.
    if ( _jaznDataContext.isGlobalPolicySelected() )
    {
      // Permission classes gathered from global policies are offered even if no current grant
      // references them.
      for ( String permissionClass : _globalPermissionClasses )
      {
        if ( requiresUndefinedResourceType( permissionClass ) )
        {
          addUndefinedResourceType( permissionClass );
        }
      }
    }
  }

  /**
   * Find out if a permission class should be added to the list of
   * resource types.
   */
  private boolean requiresUndefinedResourceType( String permissionClass )
  {
    // Rejects empty names, the generic ResourcePermission class and any class already covered by a
    // type's matcher class, compared without regard to case.
    return ModelUtil.hasLength( permissionClass ) &&
           !ModelUtil.areEqual( permissionClass, "oracle.security.jps.ResourcePermission" ) &&
           !_matcherClassMap.containsKey( permissionClass );
  }

  /**
   * In global-policy mode the class is also remembered in _globalPermissionClasses. Returns the
   * existing type when one is already stored under this name. For example, "a.b.MyPermission"
   * becomes a placeholder named "a.b.MyPermission", displayed as "MyPermission", with the same
   * string as its matcher class.
   */
  ResourceType addUndefinedResourceType( String permissionClass )
  {
    if ( _jaznDataContext.isGlobalPolicySelected() )
    {
      // Remember global permission classes.
      addGlobalPermissionClass( permissionClass );
    }

    // Check if we've already added this as a user declared resource
    // type.  If not, add an undefined resource type for the class.
    ResourceType rt = _typeMap.get( permissionClass );
    if ( rt == null )
    {
      final String displayName = toShortClassName( permissionClass );
      rt = new UserDefinedResourceType( permissionClass, displayName, "", permissionClass, ",","" );
      ((UserDefinedResourceType)rt).setUndefinedType();
      addResourceTypeToMaps( rt );
    }
    return rt;
  }

  /**
   * Returns the text after the last dot: "a.b.Foo" gives "Foo", a name with no dot is returned
   * whole, and a trailing dot or a null name gives "".
   */
  private String toShortClassName( String className )
  {
    if ( className != null )
    {
      final int separator = className.lastIndexOf( '.' );
      if ( (separator + 1) < className.length() )
      {
        return className.substring( separator + 1 );
      }
    }
    return "";
  }

  /**
   * A new wrapper is enough because the combo matches items by type name. A type not yet in the
   * combo leaves the selection unchanged.
   */
  void setResourceType( ResourceType rt )
  {
    _resourceTypeCombo.setSelectedItem( new ResourceTypeItem( rt ) );
  }

  /**
   * Combo entry wrapping a resource type; a null type stands for the "not specified" choice.
   */
  private class ResourceTypeItem
  {
    ResourceTypeItem( ResourceType rt )
    {
      _rt = rt;
    }

    @Override
    public boolean equals( Object other )
    {
      if ( other != null )
      {
        final ResourceTypeItem rti = (ResourceTypeItem)other;
        // Identity check first, which also makes two items that both wrap null equal.
        if ( _rt == rti._rt )
        {
          return true;
        }
        String name = getResourceTypeName();
        String otherName = rti.getResourceTypeName();
        return ModelUtil.areEqual( name, otherName );
      }
      return false;
    }

    @Override
    public String toString()
    {
      if ( _rt == null )
      {
        return JaznBundle.get( "RESOURCE_TYPE_NOT_SPECIFIED_LABEL" );
      }
      String label = _rt.getDisplayName();
      if ( !ModelUtil.hasLength( label ) )
      {
        label = _rt.getName();
      }
      return label;
    }

    String getResourceTypeName()
    {
      if ( _rt == null )
      {
        return null;
      }
      return _rt.getName();
    }

    final ResourceType _rt;
  }

  /**
   * True only while reloadComboItems repopulates the combo, so listeners added through
   * addActionListener can skip those events.
   */
  public boolean isLoading()
  {
    return _loading;
  }

  /**
   * Returns null both when nothing is selected and when the "not specified" item is selected.
   */
  public ResourceType getResourceType()
  {
    final ResourceTypeItem item = (ResourceTypeItem)_resourceTypeCombo.getSelectedItem();
    return item == null ? null : item._rt;
  }

  /**
   * Invoke the panel to create a new resource type on demand.
   */
  private class AddResourceTypeAction extends JaznDataPopupAction
  {
    AddResourceTypeAction()
    {
      super( ResourceTypeSelector.this._hostPanel, JaznBundle.get( "RESOURCE_TYPE_SELECTOR_ADD_RESOURCE_TYPE_ACTION" ), "add.png" );
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new CreateResourceTypeTransaction();
    }
  }

  /**
   * Prefills its panel from the current selection: an undefined placeholder is offered for
   * promotion to a real type, and anything else starts a blank ResourcePermission-based type.
   */
  private class CreateResourceTypeTransaction extends JaznDataPromptedTransaction
  {
    final CreateResourceTypePanel _panel = new CreateResourceTypePanel();

    public ModalPanel getModalPanel()
    {
      final ResourceType rt = getResourceType();
      if ( (rt instanceof UserDefinedResourceType) &&
           ((UserDefinedResourceType)rt).isUndefinedType() )
      {
        // Offer to promote an undefined resource type.
        defaultPanelForUndefinedType( rt );
      }
      else
      {
        // Make RESOURCE_PERMISSION from scratch
        _panel.defaultPanelForResourcePermission();
      }
      return _panel;
    }

    private void defaultPanelForUndefinedType( ResourceType rt )
    {
      final AbstractModel model = _hostPanel.getModel();
      // The read lock covers the lookup or creation of the application model and is always
      // released in finally.
      model.acquireReadLock();
      try
      {
        final ApplicationModel application = _hostPanel.getParentTabs().getOrCreateApplication( model );
        _panel.defaultPanelForUndefinedType( rt, application );
      }
      finally
      {
        model.releaseReadLock();
      }
    }

    /**
     * The new type is wrapped, added to both maps, appended to the combo and selected; it sits
     * unsorted until the next reload.
     */
    public void performTransactionTask( AbstractModel model )
    {
      final ApplicationModel application = _hostPanel.getParentTabs().getOrCreateApplication( model );
      final ResourceTypeModel rtm = _panel.createResourceType( application );
      final ResourceType rt = UserDefinedResourceType.getInstance( rtm );
      addResourceType( rt );
      setResourceType( rt );
    }
  }

  private class AddPermissionClassAction extends JaznDataPopupAction
  {
    AddPermissionClassAction()
    {
      super( ResourceTypeSelector.this._hostPanel, JaznBundle.get( "RESOURCE_TYPE_SELECTOR_ADD_PERMISSION_CLASS_ACTION" ), "add.png" );
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new CreatePermissionClassTransaction();
    }
  }

  private class CreatePermissionClassTransaction extends JaznDataPromptedTransaction
  {
    CreatePermissionClassTransaction()
    {
      // The panel receives the live set of global permission classes.
      _panel = new CreatePermissionClassPanel( _jaznDataContext, _globalPermissionClasses );
    }

    public ModalPanel getModalPanel()
    {
      return _panel;
    }

    public void performTransactionTask( AbstractModel model )
    {
      final String permissionClass = _panel.getPermissionClass();
      // Returns the existing type if the class is already known. The reload then re-sorts the
      // combo so that the new entry can be found and selected.
      final ResourceType rt = addUndefinedResourceType( permissionClass );
      reloadComboItems();
      setResourceType( rt );
    }

    CreatePermissionClassPanel _panel;
  }

  /**
   * Read-only view that reflects later additions to the set.
   */
  Collection<String> getGlobalPermissionClasses()
  {
    return Collections.unmodifiableCollection( _globalPermissionClasses);
  }

  void addGlobalPermissionClass( String permissionClass )
  {
    _globalPermissionClasses.add( permissionClass );
  }

  private boolean _loading;
  private JaznDataPanel _hostPanel;
  private JaznDataContext _jaznDataContext;
  private ResourceTypeFactory _resourceTypeFactory;
  private JLabel _resourceTypeLabel;
  private JComboBox _resourceTypeCombo;
  private AddResourceTypeAction _addResourceTypeAction;
  private JButton _addResourceTypeButton;
  private JButton _addPermissionClassButton;
  private JToolBar _resourceTypeButtonBar;
  private ValidationEffect _comboEffect;
  private boolean _includeNotSpecified;
  /**
   * Shared "not specified" entry; it is added only when _includeNotSpecified is true.
   */
  private ResourceTypeItem NOT_SPECIFIED_ITEM = new ResourceTypeItem( null );
  private ResourceType _initialSelection;
  /**
   * Name-keyed types, case-insensitive; placeholders use their permission class as their name.
   */
  private Map<String,ResourceType> _typeMap = new TreeMap<String, ResourceType>( String.CASE_INSENSITIVE_ORDER );
  private Map<String,ResourceType> _matcherClassMap = new TreeMap<String, ResourceType>( String.CASE_INSENSITIVE_ORDER );
  /**
   * Sorted set that is kept across loadResourceTypes calls.
   */
  private Set<String> _globalPermissionClasses = new TreeSet<String>();
}
