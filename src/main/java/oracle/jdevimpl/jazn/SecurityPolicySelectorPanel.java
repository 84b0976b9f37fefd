/*
 * Shows a labelled combo box for choosing between the security policies of the applications in the
 * current policy store and, optionally, a global policy. updateUIComponents rebuilds the items and
 * preselects whatever the JaznDataContext shared with the parent panel reports as selected. A user
 * choice flows through selectionChanged into that context, then to registered ActionListeners,
 * then to the parent's refreshPanelContent.
 */
package oracle.jdevimpl.jazn;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.JaznDataModel;
import oracle.jdevimpl.jazn.model.PolicyStoreModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.w3c.dom.Node;

@SuppressWarnings("serial")
public class SecurityPolicySelectorPanel extends JaznDataPanel
{
  private JComboBox _comboBox;
  private JaznDataPanel _parentJaznDataPanel;
  private JaznDataContext _jaznDataContext;
  /**
   * When true, a global-policy entry is appended after the application entries.
   */
  private boolean _includeGlobal;

  /**
   * Created lazily by addActionListener and stays null until a listener is added.
   */
  private ArrayList<ActionListener> _listeners = null;


  public SecurityPolicySelectorPanel(JaznDataPanel parentJaznDataPanel, boolean includeGlobal)
  {
    super(parentJaznDataPanel.getParentTabs());

    _parentJaznDataPanel = parentJaznDataPanel;
    // This context is shared with the parent, so a selection written here is what the parent reads
    // when it refreshes.
    _jaznDataContext = parentJaznDataPanel.getJaznDataContext();
    _includeGlobal = includeGlobal;

    setLayout(new GridBagLayout());
    JLabel label = new JLabel(JaznBundle.get("SECURITY_POLICY_SELECTOR_LABEL"));
    _comboBox = new JComboBox();

    label.setLabelFor(_comboBox);

    add(label, gbc(0, 0, 0.0, 0.0, new Insets(0, 0, 0, 8)));
    add(_comboBox, gbc(1, 0, 1.0, 0.0, DEFAULT_INSETS));

    // Routes every combo box action to selectionChanged, which ignores it while the panel is
    // initializing.
    _comboBox.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          selectionChanged();
        }
      });
  }


  /**
   * Rebuilds the items on each call. For example, with applications a and b, global enabled and
   * the context reporting global selected, the items are a, b and Global, with Global selected. If
   * nothing matches, the first item is selected.
   */
  public void updateUIComponents()
  {
    AbstractModel model = getModel();
    // If the data model or policy store is missing, only the fallback entry below is added.
    JaznDataModel jaznData = JaznDataModel.getJaznData(model, _keys);
    PolicyStoreModel policyStore = (jaznData != null ? jaznData.getPolicyStore() : null);

    ComboItem selection = null;

    _comboBox.removeAllItems();

    /*
     * Add an item to the combo box for each application that appears in this
     * policy store.
     */
    if (policyStore != null)
    {
      for (ApplicationModel application : policyStore.getApplications())
      {
        ComboItem item = new ComboItem(application.getName(), ComboItem.APPLICATION_TYPE);
        _comboBox.addItem(item);

        // A name match counts only while the context reports an application policy, not the global
        // one, as selected.
        if (_jaznDataContext.isApplicationPolicySelected() &&
            ModelUtil.areEqual(item.toString(), _jaznDataContext.getCurrentApplicationName()))
        {
          selection = item;
        }
      }
    }

    /*
     * If the policy store has no applications, add an item for the current
     * application.
     */
    if (_comboBox.getItemCount() == 0)
    {
      // Ensures the list has at least one item, so getItemAt(0) below always finds an entry.
      ComboItem item = new ComboItem(_jaznDataContext.getCurrentApplicationName(), ComboItem.APPLICATION_TYPE);
      _comboBox.addItem(item);
      if (_jaznDataContext.isApplicationPolicySelected())
      {
        selection = item;
      }
    }

    if (_includeGlobal)
    {
      ComboItem global = new ComboItem(JaznBundle.get("SECURITY_POLICY_GLOBAL_LABEL"), ComboItem.GLOBAL_TYPE);
      _comboBox.addItem(global);
      if (_jaznDataContext.isGlobalPolicySelected())
      {
        selection = global;
      }
    }

    if (selection == null)
    {
      // select the first item
      selection = (ComboItem)_comboBox.getItemAt(0);
    }

    _comboBox.setSelectedItem(selection);
  }


  /**
   * This panel shows no nodes, so it recognizes none and never takes over a selection.
   */
  protected boolean isNodeRecognized(Node node)
  {
    return false;
  }


  public boolean updateUISelection(Node[] selNodes, Node firstNode)
  {
    return false;
  }


  /**
   * Returns the label of an application entry, or null when the global entry or nothing is
   * selected.
   */
  public String getApplicationName()
  {
    ComboItem item = (ComboItem)_comboBox.getSelectedItem();

    if (item != null && item._type == ComboItem.APPLICATION_TYPE)
    {
      return item.toString();
    }
    else
    {
      return null;
    }
  }


  /**
   * Writes the choice into the shared context, then notifies listeners, then refreshes the parent,
   * in that order.
   */
  private void selectionChanged()
  {
    if (!isPanelInitializing())
    {
      ComboItem item = (ComboItem)_comboBox.getSelectedItem();

      if (item != null)
      {
        switch(item._type)
        {
          case ComboItem.APPLICATION_TYPE:
            _jaznDataContext.selectApplicationPolicy(item.toString());
            break;
          case ComboItem.GLOBAL_TYPE:
            _jaznDataContext.selectGlobalPolicy();
            break;
          default:
            // ComboItem defines only these two types.
            throw new RuntimeException();
        }
      }
    
      /*
       * Notify any listeners before refreshing the parent tab panel.
       */
      notifyActionListeners();
      _parentJaznDataPanel.refreshPanelContent();
    }
  }


  private void notifyActionListeners()
  {
    if (_listeners != null && _listeners.size() > 0)
    {
      ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "security-policy-selection-changed");

      for (ActionListener listener : _listeners)
      {
        listener.actionPerformed(e);
      }
    }
  }


  public void addActionListener(ActionListener listener)
  {
    if (_listeners == null)
    {
      // Duplicates aren't filtered, so a listener added twice is notified twice.
      _listeners = new ArrayList<ActionListener>(1);
    }
    _listeners.add(listener);
  }


  /*
   * The instances stored as items in the policy combo-box are for both
   * global context and application context.  We identify them by the _type
   * of the instance and _label - which contains the application name or,
   * if of type GLOBAL_TYPE, the global policy label.
   */
  private static class ComboItem
  {
    private static final int APPLICATION_TYPE = 1;
    private static final int GLOBAL_TYPE = 2;

    private int _type;
    private String _label;

    ComboItem(String label, int type)
    {
      _label = label;
      _type = type;
    }


    @Override
    public String toString()
    {
      return _label;
    }


    @Override
    public boolean equals(Object other)
    {
      if (other != null)
      {
        return compareTo(other) == 0 ? true : false;
      }
      return false;
    }


    /**
     * Sorts by type first, which puts application entries before the global one, then by label
     * ignoring case. Because equals uses this comparison, labels that differ only in case compare
     * equal.
     */
    public int compareTo(Object other)
    {
      int result = _type - ((ComboItem)other)._type;

      if (result == 0)
      {
        result = _label.compareToIgnoreCase(((ComboItem)other)._label);
      }
      return result;
    }


    @Override
    public int hashCode()
    {
      return _label.hashCode();
    }
  }
}
