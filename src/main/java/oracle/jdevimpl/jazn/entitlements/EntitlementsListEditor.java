package oracle.jdevimpl.jazn.entitlements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.Icon;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;
import oracle.jdevimpl.jazn.AbstractListEditComponent;
import oracle.jdevimpl.jazn.JaznDataIcons;
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.JaznDataTransactionTask;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.ToStringComparator;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.GranteeModel;
import oracle.jdevimpl.jazn.model.MemberResourceModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.resourcegrants.ResourceType;
import oracle.jdevimpl.jazn.resourcegrants.ResourceTypeFactory;

/**
 * A component to create and maintain entitlements.
 */
public class EntitlementsListEditor extends AbstractListEditComponent {

  /** The top-level panel containing this list editor component */
  private EntitlementsPanel _entitlementsPanel;

  /** Convenient access to data keys */
  private JaznDataKeys _keys;

  /** Icon cache */
  private JaznDataIcons _icons;

  private AddEntitlementAction _addEntitlement;
  private DeleteEntitlementAction _deleteEntitlement;
  private ShowEntitlementsWithoutGrantsAction _showUngranted;
  private ShowEntitlementsWithGrantsAction _showGranted;
  private ShowEntitlementsWithTestAllGrantsOnlyAction _showTestAllGrantedOnly;
  private final Set<Action> _hiddenByFilter = new HashSet<Action>();

  static final String HAS_GRANTS = "has-grants";
  static final String HAS_TEST_ALL_GRANT = "has-test-all-grant";

  /**
     Create a new EntitlementsListEditor for the list control in the left side of the
     split pane on the EntitlementsPanel.
   */
  public EntitlementsListEditor(EntitlementsPanel entitlementsPanel) {
    // Items are sorted case-insensitively in refreshContents()
    super(JaznBundle.get("ENTITLEMENT_LIST_EDITOR_TITLE"), false);

    _entitlementsPanel = entitlementsPanel;
    _keys = entitlementsPanel.getKeys();
    _icons = new JaznDataIcons();
    buildComponent();
  }



  /**
     Return the array of actions that can be used to add a new item
     to the list of entries.

     @return The array of action items
  */
  @Override
  public Action[] createAddActions() {
    // Created on first request and reused; getFilterActions instead builds new actions on every
    // call.
    if (_addEntitlement == null) {
      _addEntitlement = new AddEntitlementAction(this);
    }
    return new Action[] { _addEntitlement };
  }


  /**
     Return the set of show actions.

     @return The array of actions items
  */
  @Override
  public Action[] getFilterActions()
  {
    _showUngranted = new ShowEntitlementsWithoutGrantsAction(this);
    _showGranted = new ShowEntitlementsWithGrantsAction(this);
    _showTestAllGrantedOnly = new ShowEntitlementsWithTestAllGrantsOnlyAction(this);
    return new Action[] { _showUngranted, _showGranted, _showTestAllGrantedOnly };
  }


  /**
     Return the action to remove an element from the list.

     @return The action object to use
  */
  @Override
  public Action createRemoveAction() {
    if (_deleteEntitlement == null) {
      _deleteEntitlement = new DeleteEntitlementAction(this);
    }
    return _deleteEntitlement;
  }


  /**
     Return true if the sort action is needed.

     @return True if the sort action is needed
  */
  @Override
  public boolean hasSortAction() {
    return true;
  }


  // ==--------------------------------------------------------------------==
  // Refresh Contents
  // ==--------------------------------------------------------------------==



  void refreshContents() {
    // Save the currently selected item, so we can restore selection after
    // refreshing the list
    Object selectedValue = getList().getSelectedValue();

    // List of items to display
    ArrayList<DefaultListItem> items = new ArrayList<DefaultListItem>();

    // Obtain the application, which contains the entitlements
    AbstractModel model = _entitlementsPanel.getModel();
    // With no application the list is emptied, yet the actions are still enabled below.
    ApplicationModel application = _entitlementsPanel.getApplication(model);

    // Convert all entitlements into list items
    if (application != null) {

      // For every entitlement which has a grant, the entry will have been marked as a
      // a "has-grants" or "has-test-all-grant" entry.
      Map<String,String> grantSummary =
        summarizeEntitlementGrants(application);

      for (EntitlementModel entitlement : application.getEntitlements()) {
        String grantStatus = grantSummary.get(entitlement.getName());
        if (!_hiddenByFilter.contains(getFilterAction(grantStatus)))
          items.add(createListItem(application, entitlement, grantStatus));
      }
    }

    // Sort the list of items
    Collections.sort(items, ToStringComparator.CASE_INSENSITIVE_ASCENDING);

    // Save the new entries in the entitlement editor's list
    setListItems(items);

    // First select the element that was selected on the previous call, if any
    if (selectedValue != null) {
      // Items are rebuilt on every refresh, so the old selection is matched by its string form,
      // the same form the sort uses.
      selectListItem(selectedValue.toString());
    }
    // Otherwise, if a first element exists we select it
    else if (getList().getModel().getSize() != 0) {
        // The first row is selected only when nothing was selected before and the list is not
        // empty.
        selectListItem(0);
    }

    // Enable the entitlement list actions
    setActionsEnabled(true);

    // A show action's button is pressed while its entitlements show.
    for (Action showAction : new Action[] { _showUngranted, _showGranted, _showTestAllGrantedOnly })
      PanelUtil.findActionButton(getControlBar(), showAction).setSelected(!_hiddenByFilter.contains(showAction));
  }


  /**
   * The show action of the entitlements with this grant status.
   */
  private Action getFilterAction(String grantStatus) {
    if (grantStatus == HAS_GRANTS)
      return _showGranted;
    if (grantStatus == HAS_TEST_ALL_GRANT)
      return _showTestAllGrantedOnly;
    return _showUngranted;
  }

  /**
   * Shows or hides the entitlements of a show action.
   */
  void toggleFilter(Action showAction) {
    if (!_hiddenByFilter.remove(showAction))
      _hiddenByFilter.add(showAction);
    refreshContents();
  }

  DefaultListItem createListItem(ApplicationModel application, EntitlementModel entitlement,
                                 String grantStatus) {
    String name = entitlement.getName();
    boolean entitlementHasGrants = application.entitlementHasGrants(name);

    // Assign a different icon based on the "granted" status
    JaznDataIcons.IconKey iconKey;

    // Identity comparison works because the only non-null values come from
    // summarizeEntitlementGrants, which stores these constants. A null status, or any other value,
    // gives the lock icon.
    if (grantStatus ==  HAS_GRANTS) {
      iconKey = JaznDataIcons.IconKey.HAS_GRANTS;
    }
    else if (grantStatus ==  HAS_TEST_ALL_GRANT) {
      iconKey = JaznDataIcons.IconKey.HAS_TEST_ALL_GRANT;
    }
    else {
      iconKey = JaznDataIcons.IconKey.LOCK;
    }

    // Obtain error text, which may include validation error text; if found, display
    // error overlay on icon, and set the icon tooltip.
    EntitlementErrors errors = new EntitlementErrors(entitlement);
    // This is captured by the item's tooltip; it is null when the entitlement has no errors, so no
    // tooltip is shown.
    final String errorText = errors.getErrorText();
    Icon icon = (errorText == null ?
                     _icons.getIcon(iconKey) :
                     _icons.getIconWithErrorOverlay(iconKey));

    return new DefaultListItem(icon, name) {
        @Override
        public String getToolTipText()
        {
          return errorText;
        }
      };
  }


  /**
   * Evaluator for error text in this entitlement
   */
  private class EntitlementErrors {

    private boolean _missingMemberResources;
    private boolean _invalidMemberResource;

    EntitlementErrors(EntitlementModel entitlement) {
      // The entitlement is missing member resources if it has none.

      if (!entitlement.hasMemberResources()) {
        // An entitlement with no member resources gets only the missing error; the per-resource
        // check is skipped.
        _missingMemberResources = true;
      }

      else {
        // Look for the first member resource that is incomplete.
        ResourceTypeFactory typeFactory = _entitlementsPanel.getParentTabs().
          getResourceGrantsPanel().getResourceTypeFactory();

        for (MemberResourceModel mr : entitlement.getMemberResources()) {
          String typeNameRef = mr.getTypeNameRef();
          ResourceType rt = typeFactory.getResourceType(typeNameRef);

          // We want to return an error if the member resource actions are empty,
          // but the resource type actions are not (meaning the member resource is supposed
          // to specify more than just the default).
          if (!ModelUtil.hasLength(mr.getActions()) && rt != null && ModelUtil.hasLength(rt.getActions())) {
            // One incomplete member resource is enough for the error, so the scan stops here. A
            // member resource whose type is unknown (rt null) is never flagged.
            _invalidMemberResource = true;
            break;
          }
        }
      }
    }


    String getErrorText() {
      // The "missing member resources" error takes precedence over the
      // "invalid member resource" error.
      if (_missingMemberResources) {
        return JaznBundle.get("ENTITLEMENT_LIST_MISSING_MEMBER_RESOURCES_ERROR");
      }

      else if (_invalidMemberResource) {
        return JaznBundle.get("ENTITLEMENT_LIST_INVALID_MEMBER_RESOURCE_ERROR");
      }

      return null;
    }
  }


  Map<String,String> summarizeEntitlementGrants(ApplicationModel application) {
    // The map is case-insensitive, so a grant that refers to "viewer" is found when looking up the
    // entitlement "Viewer".
    Map<String,String> map = new TreeMap<String,String>(String.CASE_INSENSITIVE_ORDER);

    for (GrantModel grant : application.getGrants()) {
      GranteeModel grantee = grant.getGrantee();
      // A grant without a grantee contributes no status.
      if (grantee == null) {
        continue;
      }

      // The HAS_GRANTS status takes precedence, placing that value in the
      // map and ignoring an existing value.
      if (grantee.hasOtherGrantees("oracle.security.jps.service.policystore.ApplicationRole", "test-all")) {
        for (String entitlementRef : grant.getEntitlementRefs()) {
          map.put(entitlementRef, HAS_GRANTS);
        }
      }

      // Place the HAS_TEST_ALL_GRANT status if it does not already exist in the map
      else if (grantee.hasPrincipal("oracle.security.jps.service.policystore.ApplicationRole", "test-all")) {
        for (String entitlementRef : grant.getEntitlementRefs()) {
          if (!map.containsKey(entitlementRef)) {
            map.put(entitlementRef, HAS_TEST_ALL_GRANT);
          }
        }
      }
    }
    return map;
  }




  void showNewEntitlement(ApplicationModel application, EntitlementModel entitlement)
  {
    // A new entitlement has no grant status yet, so it gets the plain lock icon.
    getListModel().addElement(createListItem(application, entitlement, null));
    showEntitlement(entitlement.getName());
  }


  /**
     Selects the entitlement with the given name in the list and moves the
     keyboard focus to the name field of the detail editor.

     @param entitlementName The name of the entitlement to select
  */
  public void showEntitlement(final String entitlementName)
  {
    // Set the new selection in the entitlements list.
    selectListItem(entitlementName);

    // Notify the detail editor to move the keyboard focus to the name field
    // of the detail editor.

    _entitlementsPanel.getDetailEditor().newItemSelected();
  }


  String getSelectedEntitlementName() {
    return getSelectedItemText();
  }


  EntitlementModel getSelectedEntitlement(AbstractModel model) {
    String entitlementName = getSelectedEntitlementName();
    // No selection gives null rather than a lookup.
    if (entitlementName == null) {
      return null;
    }

    ApplicationModel application = _entitlementsPanel.getApplication(model);
    if (application != null) {
      return application.findEntitlement(entitlementName);
    }
    return null;
  }


  void createEntitlementForResources(final ResourceType rt,
                                     final Collection<ResourceInstance> resources)
  {
    final String resourceTypeName = rt.getName();
    String title = JaznBundle.get("ENTITLEMENT_LIST_EDITOR_ADD_RESOURCES_TO_NEW_ENTITLEMENT");
    JaznDataTransactionTask task = new JaznDataTransactionTask() {
        @Override
        public void performTransactionTask(AbstractModel model) {
          // Unlike refreshContents, this creates the application when there is none yet.
          ApplicationModel application = _entitlementsPanel.getOrCreateApplication(model);

          // Create a new entitlement, with a generated name and no display name
          EntitlementModel entitlement = application.addEntitlement();
          entitlement.setName(AddEntitlementAction.generateName(application));

          // Create a member resource to hold each new resource instance
          for (ResourceInstance ri : resources) {
            // The resource instance is added to the application before a member resource refers to
            // it by type and name.
            application.autoCreateResourceInstance(rt, ri);
            String resourceName = ri.getResourceName();
            MemberResourceModel mr = entitlement.addMemberResource();
            mr.setTypeNameRef(resourceTypeName);
            mr.setResourceName(resourceName);
            mr.setDisplayName(ri.getDisplayName());
          }
          // The list is updated from inside the transaction, after the entitlement and all its
          // member resources exist.
          showNewEntitlement(application, entitlement);
        }
      };
    _entitlementsPanel.runTransactionTask(title, task);
  }


  EntitlementsPanel getEntitlementsPanel() {
    return _entitlementsPanel;
  }
}
