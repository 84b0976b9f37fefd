/*
 * Shows, as a check box list, the actions of the resource selected in a member resources list for
 * the selected entitlement, and writes check box changes back to the model. A refresh merges the
 * actions declared by the resource type with the actions stored on matching member resources,
 * checks the stored ones, and marks stored actions that the type does not declare. Toggling a box
 * runs a named transaction that rewrites the action string of each matching member resource.
 * Refreshes triggered by a selection change in the master list are skipped while the page is
 * initializing.
 */
package oracle.jdevimpl.jazn.entitlements;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.controls.checkboxlist.CheckBoxListItemStateListener;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataTransactionTask;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.TitleBarComponent;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxList;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxListCellRenderer;
import oracle.jdevimpl.jazn.checklist.JaznCheckBoxListCellRendererHint;
import oracle.jdevimpl.jazn.model.AbstractGrantee;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.model.MemberResourceModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.resourcegrants.ResourceType;

public class MemberResourceActionsEditor
{
  private EntitlementsPanel _entitlementsPanel;
  private MemberResourcesListEditor _masterList;
  private JaznDataContext _jaznDataContext;
  private JaznCheckBoxList _list;
  private JScrollPane _scroll;
  private ControlBar _controlBar;
  private Action _addAction;
  private Action _deleteAction;
  private TitleBarComponent _component;
  private String _currentPermissionClass;
  private String _currentResourceName;
  private AbstractGrantee _currentGrantee;

  public MemberResourceActionsEditor(EntitlementsPanel entitlementsPanel,
                                     MemberResourcesListEditor masterList)
  {
    _entitlementsPanel = entitlementsPanel;
    _masterList = masterList;
    _jaznDataContext = entitlementsPanel.getJaznDataContext();

    _list = new JaznCheckBoxList();
    _scroll = new JScrollPane(_list);

    // our renderer just handles a hint for border rendering
    _list.setCellRenderer(new JaznCheckBoxListCellRenderer(_list));

    _controlBar = createControlBar();

    _component = new TitleBarComponent(new JLabel(JaznBundle.get("OTHERGRANTS_ACTIONS_LABEL")),
                                                  _controlBar,
                                                  _scroll);

    // let our scroll pane shrink
    _scroll.setMinimumSize(new Dimension(0, 0));
  }

  Component getComponent()
  {
    return _component;
  }

  /**
   * Both sets compare case-insensitively, so "Read" and "read" form one entry; declared actions
   * are added first, so their spelling is the one shown.
   */
  void refreshContents(AbstractModel model)
  {
    Set<String> checkedActions = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

    ResourceType rt = _masterList.getResourceType();

    Set<String> declaredActions = getDeclaredActions(rt);

    // show the union of declared and checked actions

    Set<String> displayActions = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    displayActions.addAll(declaredActions);

    // With no resource type selected, the list is rebuilt empty, since no actions are declared
    // either.
    if (rt != null)
    {
      String actionsDelim = getActionsDelimiter(rt);

      if (_jaznDataContext.isApplicationPolicySelected())
      {
        ApplicationModel application = _jaznDataContext.getApplication();
        String entitlementName = _entitlementsPanel.getEntitlementName();
        String resourceName = _masterList.getResourceName();

        EntitlementModel entitlement =
          application != null ? application.findEntitlement(entitlementName) : null;

        // we require both the selected entitlement and resource to be non-null for actions to be
        // enabled anyway, but check anyway here, just for simplicity
        if (entitlement != null && resourceName != null)
        {
          for (MemberResourceModel mr : entitlement.getMemberResources())
          {
            // A member resource matches only if both its resource name and its type reference
            // equal the selection; several matches all contribute their actions.
            if (ModelUtil.areEqual(mr.getResourceName(), resourceName) &&
                ModelUtil.areEqual(mr.getTypeNameRef(), rt.getName()))
            {
              for (String action : getActions(mr.getActions(), actionsDelim))
              {
                checkedActions.add(action);
                displayActions.add(action);
              }
            }
          }
        }
      }
    }

    Object selectedValue = _list.getSelectedValue();

    CheckBoxListModel lm = (CheckBoxListModel)_list.getModel();
    lm.clear();

    for (String action : displayActions)
    {
      boolean granted = checkedActions.contains(action);

      // An action is flagged only when the type declares some actions and this one is not among
      // them. Example: declared {read, write}, stored "read,execute" shows read checked, write
      // unchecked and execute checked with an error border; with nothing declared, nothing is
      // flagged.
      boolean invalidAction = !declaredActions.isEmpty() && !declaredActions.contains(action);

      lm.addElement(action, null, true, granted);
      CheckBoxListCellData cellData =
        (CheckBoxListCellData)lm.getElementAt(lm.getSize() - 1);
      if (invalidAction)
      {
        flagInvalidAction(cellData);
      }
    }

    // The state listener is attached after the rows are added, so building the rows does not start
    // any transactions.
    lm.addCheckBoxStateListener(_itemStateListener);

    if (selectedValue != null)
    {
      // Reselects the previously selected action by its text if it still appears after the
      // rebuild.
      selectListItem(((CheckBoxListCellData)selectedValue).getText());
    }
  }

  /**
   * The hint object placed in the cell is read by the cell renderer to draw an error border; the
   * tool tip explains the flag to the user.
   */
  private void flagInvalidAction(CheckBoxListCellData cellData)
  {
    // set the user object to be the hint, and set the tool tip so we
    // also have a tool tip
    cellData.setUserObject(new JaznCheckBoxListCellRendererHint()
    {
      @Override
      public boolean requiresErrorBorder()
      {
        return true;
      }
    });
    cellData.setToolTipText(JaznBundle.get("ENTITLEMENT_MEMBER_RESOURCE_ACTIONS_INVALID_ACTION"));
  }

  /**
   * Returns an empty set when no type is given, and also when the type declares no actions.
   */
  @SuppressWarnings("unchecked")
  Set<String> getDeclaredActions(ResourceType rt)
  {
    if (rt != null)
    {
      Set<String> declaredActions = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
      String resourceTypeActions = rt.getActions();
      if (ModelUtil.hasLength(resourceTypeActions))
      {
        String actionsDelim = getActionsDelimiter(rt);
        for (String action : getActions(resourceTypeActions, actionsDelim))
        {
          declaredActions.add(action);
        }
      }
      return declaredActions;
    }
    else
    {
      return (Set<String>)Collections.EMPTY_SET;
    }
  }

  /**
   * Falls back to a comma when the type has no delimiter or an empty one.
   */
  String getActionsDelimiter(ResourceType rt)
  {
    if (rt != null)
    {
      String actionsDelim = rt.getActionsDelimiter();
      if (ModelUtil.hasLength(actionsDelim))
      {
        return actionsDelim;
      }
    }
    return ",";
  }

  /**
   * StringTokenizer treats each character of the delimiter as a separate separator, trims the
   * tokens and drops empty ones. Example: "read, write,,delete" with "," gives [read, write,
   * delete].
   */
  @SuppressWarnings("unchecked")
  ArrayList<String> getActions(String actions, String delim)
  {
    ArrayList<String> result = new ArrayList<String>();
    StringTokenizer st = new StringTokenizer(actions, delim, false);
    while (st.hasMoreTokens())
    {
      String next = st.nextToken().trim();
      if (next.length() > 0)
      {
        result.add(next);
      }
    }
    return result;
  }

  /**
   * The refresh reads the page's model inside a read-only task.
   */
  void masterSelectionChanged()
  {
    // don't refresh while the panel is initializing
    if (!_entitlementsPanel.isInitializing())
    {
      new ReadOnlyTask()
      {
        @Override
        protected Object runImpl(AbstractModel model)
        {
          refreshContents(model);
          return null;
        }
      }.run(_entitlementsPanel.getModel());
    }
  }

  /**
   * Does nothing when no row has exactly this text; the match is case-sensitive, unlike the action
   * sets.
   */
  public void selectListItem(String text)
  {
    int index = findListItem(text);
    if (index >= 0)
    {
      selectListItem(index);
    }
  }

  /**
   * Selects the row and scrolls it into view; the index must be a valid row.
   */
  public void selectListItem(int index)
  {
    _list.setSelectedIndex(index);
    Rectangle rect = _list.getCellBounds(index, index);
    _list.scrollRectToVisible(rect);
  }

  public int findListItem(String text)
  {
    ListModel lm = _list.getModel();
    int count = lm.getSize();
    for (int i = 0; i < count; i++)
    {
      CheckBoxListCellData item = (CheckBoxListCellData)lm.getElementAt(i);
      if (item.getText().equals(text))
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * Each toggle becomes its own undoable transaction, named by whether the action was granted or
   * removed, and applies just that one action.
   */
  private CheckBoxListItemStateListener _itemStateListener =
    new CheckBoxListItemStateListener()
  {
      public void stateChanged(Object source)
      {
        CheckBoxListCellData data = (CheckBoxListCellData)source;
        final String action = data.getText();
        final boolean granted = data.getCheckBoxState().booleanValue();
        final List<String> actions = Arrays.asList(new String[]{action});

        String txnName = granted ?
          MessageFormat.format(JaznBundle.get("ENTITLEMENT_RESOURCE_ADD_ACTION"),
                               action) :
          MessageFormat.format(JaznBundle.get("ENTITLEMENT_RESOURCE_REMOVE_ACTION"),
                               action);
        _entitlementsPanel.runTransactionTask(txnName, new JaznDataTransactionTask()
          {
            public void performTransactionTask(AbstractModel model)
            {
              updateActions(model, action, granted);
            }
          });
      }
  };
  
  /**
   * The application is created if it does not exist yet, so a change can be written even before
   * any application entry exists. Nothing changes unless an entitlement, a resource type and a
   * resource name are all selected.
   */
  private void updateActions(AbstractModel model, 
                             String changeAction, boolean granted) 
  {
    ApplicationModel application = 
      _entitlementsPanel.getOrCreateApplication(model);
    
    String entitlementName = _entitlementsPanel.getEntitlementName();
      
    EntitlementModel entitlement =
      entitlementName != null ?
        application.findEntitlement(entitlementName) : null;

    ResourceType rt = _masterList.getResourceType();
    String resourceName = _masterList.getResourceName();

    if (entitlement != null &&
        rt != null &&
        resourceName != null)
    {
      String actionsDelim = rt.getActionsDelimiter();
      if (!ModelUtil.hasLength(actionsDelim))
      {
        actionsDelim = ",";
      }

      // rewrite the actions of each member resource matching the
      // selected resource name and type
      
      for (MemberResourceModel mr : entitlement.getMemberResources())
      {
        if (ModelUtil.areEqual(mr.getResourceName(), resourceName) &&
            ModelUtil.areEqual(mr.getTypeNameRef(), rt.getName()))
        {
          ArrayList<String> actions = new ArrayList<String>();
          for (String action : getActions(mr.getActions(), actionsDelim))
          {
            // Removing drops every matching action, ignoring case, and keeps the rest; granting
            // keeps all existing actions and appends the new one. Example: "read,write" with WRITE
            // removed becomes "read"; granting delete gives "read,write,delete".
            if (!action.equalsIgnoreCase(changeAction) || granted) 
            {
              actions.add(action);
            }
          }
          if (granted) 
          {
            actions.add(changeAction);
          }
          // The list is written back joined with the type's delimiter, or a comma by default, so a
          // member resource keeps the delimiter its type declares.
          mr.setActions(actions, actionsDelim);
        }
      }
    }
  }
  
  /**
   * Same tokenizing as the two-argument form, but always splits on commas.
   */
  @SuppressWarnings("unchecked")
  private ArrayList<String> getActions(String actions)
  {
    ArrayList<String> result = new ArrayList<String>();
    StringTokenizer st = new StringTokenizer(actions, ",", false);
    while (st.hasMoreTokens())
    {
      String next = st.nextToken().trim();
      if (next.length() > 0)
      {
        result.add(next);
      }
    }
    return result;
  }

  /**
   * Returns the default control bar without adding actions of its own.
   */
  private ControlBar createControlBar()
  {
    ControlBar controlBar = PanelUtil.createControlBar();

    return controlBar;
  }
}
