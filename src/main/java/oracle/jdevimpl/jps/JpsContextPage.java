package oracle.jdevimpl.jps;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;

import oracle.ide.Context;
import oracle.ide.controls.SortedComboBoxModel;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.oc4j.jps.JpsContext;
import oracle.jdeveloper.xml.oc4j.jps.JpsContexts;
import oracle.jdevimpl.jps.res.SecArb;

/**
 * Page with one collapsible item per JPS Context in the model, below a combo that picks the
 * default context. The builder's vertical spring must stay the last component, so every append
 * takes it out first and adds it back afterwards.
 */
public class JpsContextPage extends SecurityPage
{
	public JpsContextPage(Context oIDEContext, JpsConfigModel oModel) throws IOException
  {
		super(oIDEContext, oModel);
		setBorder(BORDER0505);
		setLayout(new VerticalFlowLayout());
    buildPage();
  }

	//@Overrides SecurityPage
  String getHelpID()
  {
    return "f1_secjpsconfigsec_html";
  }

  /**
   * Create & return a panel as defined by {@link SecurityPage}.
   * The header holds a button for adding a new JPS Context.
   * @return a HeaderPanel containing a page header.
   */
  HeaderPanel createHeaderPage()
  {
    HeaderPanel hp = createPageHeader(this.getTitle(), "", this, null);
    Header h = hp.getHeader();
    ActionListener add = getAddActionListener();
    JButton shortcut = createActionControl(OracleIcons.getIcon("add.png"),
                                        SecArb.getString(SecArb.SEC_CONTEXT_ADD_BUTTON_HINT),
                                        add);
    h.addActionControl(shortcut);
    return hp;
  }

  /**
   * @return the page title.
   */
  String getTitle()
  {
    return SecArb.getString(SecArb.SEC_CONTEXT_PAGE_TITLE);
  }
  
  private void buildPage()
  {
    _b = builder();   // a vertical field builder for this panel
    _defaultContext = new DefaultJpsContextSetting();
    _defaultContext.build();
    _items.clear();
    _itemsInOrder.clear();
    for (JpsContext jc : _model.getJpsContexts())
    {
      addItemFor(jc, false);    // don't expand, because it's still loading
    }
    // Tell field builder to put any remaining uncommitted
    // components in a spring.
    _b.addVerticalSpring();
  }

  // reloads the page from the model
  void loadContent()
  {
    _defaultContext.loadContent();
    // try to match a property sheet to each model element
    Set<JpsContextItem> matched = new TreeSet<JpsContextItem>();
    // Set only when a new item was appended, so the spring is restored just once at the end.
    boolean added = false;
    for (JpsContext jc : _model.getJpsContexts())
    {
      String contextName = jc.getName();
      JpsContextItem item = _items.get(contextName);
      if (item == null)
      {
        this.removeVerticalSpring(); // need to add context at the end
        item = addItemFor(jc, false);    // don't expand, because it's still loading
        added = true;
      }
      item.loadContent(jc);
      // matched is a TreeSet, so membership is decided by compareTo, that is by context name, not
      // by object identity.
      matched.add(item);
    }
    // remove items that can't be matched
    ArrayList<JpsContextItem> orphans = new ArrayList<JpsContextItem>();
    for (JpsContextItem item : _items.values())
    {
      if (!matched.contains(item))
      {
        orphans.add(item);
      }
    }
    for (JpsContextItem item : orphans)
    {
      // Goes through fireJpsContextDeleted, so the orphan's name also leaves the default-context
      // combo.
      removeOrphanedItem(item);
    }
    // put the spring back after the newly added items
    if (added)
    {
		  _b.addVerticalSpring();
    }
  }
  
  private JpsContextItem addItemFor(JpsContext jc, boolean expanded)
  {
    String contextName = jc.getName();
    JpsContextItem item = new JpsContextItem(contextName, expanded);
    _items.put(contextName, item);
    _itemsInOrder.add(item);
    // The builder only appends, so callers remove the spring first to keep the new header above
    // it.
    _b.add(_b.headerField().component(item.getHeaderPanel()));
    return item;
  }
  
  private void removeOrphanedItem(JpsContextItem item)
  {
    String contextName = item.getContextName();
    fireJpsContextDeleted(contextName);
  }
  
  // One collapsible header panel per JPS Context, with a delete button
  private class JpsContextItem implements Comparable
  {
    JpsContextItem(String contextName, boolean expanded)
    {
      // fall back to an empty name so compareTo never sees null
      _contextName = contextName != null ? contextName : "";
      // Only _contextName gets the empty-string fallback; the sub panel, header and delete
      // listener receive contextName as passed.
      _panel = new JpsContextSubPanel(_model, contextName);
      ActionListener del = getDeleteActionListener(contextName);
      Component[] actionControls = new Component[0];
      if (del != null) // append to _actionControls
      {
        _deleteButton = createActionControl(OracleIcons.getIcon("delete.png"),
                                            SecArb.getString(SecArb.SEC_CONTEXT_DELETE_BUTTON_HINT),
                                            del);
        actionControls = new Component[] {_deleteButton};
      }
      _hp = createSubPanelWithActions(contextName, "", _panel, null, actionControls);
      Header h = _hp.getHeader();
      h.setExpanded(expanded);
    }

    void loadContent(JpsContext jc)
    {
      _panel.loadContent(jc);
    }

    String getContextName()
    {
      return _contextName;
    }
    
    HeaderPanel getHeaderPanel()
    {
      return _hp;
    }

    JpsContextSubPanel getPanel()
    {
      return _panel;
    }

    JButton getDeleteButton()
    {
      return _deleteButton;
    }

    /**
     * Orders by context name; two items with the same name compare as equal.
     */
    public int compareTo(Object o)
    {
      return _contextName.compareTo(((JpsContextItem)o)._contextName);
    }

    // the JPS Context name
    private String _contextName;
    // subpanel displays the sub-properties
    private JpsContextSubPanel _panel;
    // header goes around the subpanel
    private HeaderPanel _hp;
    // the header contains this button
    private JButton _deleteButton;
  }

  /**
   * Return an ActionListener which pops up a dialog
   * and adds a new JPS Context if the dialog is confirmed.
   * @return an ActionListener, never null.
   */
  ActionListener getAddActionListener()
  {
    return new ActionListener()
    {
      public void actionPerformed(ActionEvent oEvt)
      {
        NewSecurityContextPanel newPanel = new NewSecurityContextPanel();
        // Cancelling the dialog leaves the model untouched.
        if (runDialog(newPanel, SecArb.getString(SecArb.SEC_CONTEXT_NEW_DIALOG_TITLE),
                      "f1_secjpsconfigseccreate_html"))
        {
          String newName = newPanel.getElementName();
          _model.addJpsContext(newName);
          commit();
        }
      }
    };
  }

  // Dialog panel asking for the new context's name
  private class NewSecurityContextPanel extends NewElementPanel
  {
    NewSecurityContextPanel()
    {
      super(SecArb.getString(SecArb.SEC_CONTEXT_NEW_DIALOG_NEW_NAME));
    }

    //@Overrides NewElementPanel.
    String getDefaultName()
    {
      return generateJpsContextName(_model, "context");
    }

    // @Overrides NewElementPanel.
    Set<String> getReservedNames()
    {
      // Names already in the model are reported as reserved for the new context.
      return _model.getJpsContextNames();
    }
  }

  /**
   * Builds a default JPS Context name from the base name and the
   * JPS Contexts already in the model.
   * @param model the JPS config model.
   * @param baseName the base name of the new JPS Context.
   * @return a new JPS Context name.
   */
  static String generateJpsContextName(JpsConfigModel model, String baseName)
  {
    DefaultName<JpsContext> name = new DefaultName<JpsContext>(baseName, model.getJpsContexts())
    {
      protected String nameOf(JpsContext context)
      {
        return context.getName();
      }
    };
    return name.toString();
  }

  // this gets called when user presses deleteButton
  ActionListener getDeleteActionListener(final String contextName)
  {
    return new ActionListener()
    {
      public void actionPerformed(ActionEvent oEvt)
      {
        _model.removeJpsContext(contextName);
        commit();
        invalidate();
        repaint();
      }
    };
  }

  void fireJpsContextAdded(JpsContext jc)
  {
    this.removeVerticalSpring();
        // Added expanded, unlike items created while loading, and placed above the spring.
        addItemFor(jc, true);
    _b.addVerticalSpring();
    _defaultContext.fireJpsContextAdded(jc);
  }

  void fireJpsContextDeleted(String contextName)
  {
    JpsContextItem item = _items.get(contextName);
    if (item != null)
    {
      _items.remove(contextName);
      _itemsInOrder.remove(item);
      this.remove(item.getHeaderPanel());
    }
    // Runs even when no item matched the name, so the combo entry is removed regardless.
    _defaultContext.fireJpsContextDeleted(contextName);
  }

  void handleServiceInstanceEvent(ServiceInstanceEvent ev)
  {
    // _items is a TreeMap, so sub panels receive the event in context-name order.
    for (JpsContextItem item : _items.values())
    {
      JpsContextSubPanel panel = item.getPanel();
      panel.handleServiceInstanceEvent(ev);
    }
  }

  // Built through the field builder
  private FieldLayoutBuilder _b;
  // holds the default JPS Context combo
  private DefaultJpsContextSetting _defaultContext;

  // This pairs a given contextName with a JpsContextItem
  private TreeMap<String,JpsContextItem> _items = new TreeMap<String,JpsContextItem>();
  // the items in the order they were added
  private ArrayList<JpsContextItem> _itemsInOrder = new ArrayList<JpsContextItem>();

  // Implements default JPS Context options
  private class DefaultJpsContextSetting
  {
    private JComboBox _defaultContextCombo;
    private DefaultContextListener _defaultContextListener;

    // create the default context combo
    DefaultJpsContextSetting()
    {
      _defaultContextListener = new DefaultContextListener();
      SortedComboBoxModel contextComboModel = new SortedComboBoxModel();
      _defaultContextCombo = new JComboBox(contextComboModel);
      _defaultContextCombo.addActionListener(_defaultContextListener);
    }

    void build()
    {
      _b.add(_b.field().label().withText(SecArb.getString(SecArb.SEC_CONTEXT_DEFAULT_CONTEXT)).
             component(notSoWide(_defaultContextCombo)));
    }

    void loadContent()
    {
      JpsContexts contexts = _model.getConfig().getJpsContexts();
      String defaultContext = (contexts != null ? contexts.getDefault() : null);
      // Muted while rebuilding: removeAllItems, addItem and setSelectedItem fire action events,
      // and an active listener would write a default into the config and commit. The finally block
      // restores it even if the rebuild throws.
      _defaultContextListener.setListen(false);
      try
      {
        _defaultContextCombo.removeAllItems();
        String selectedItem = null;
        // just rebuild all the items
        ArrayList<String> names = getContextNames();
        for (String name : names)
        {
          // The first name equal to the configured default is selected. With no match, the
          // selection is cleared with -1 rather than left on whatever addItem picked.
          if (selectedItem == null && ModelUtil.areEqual(name, defaultContext))
          {
            selectedItem = name;
          }
          _defaultContextCombo.addItem(name);
        }
        if (selectedItem != null)
        {
          _defaultContextCombo.setSelectedItem(selectedItem);
        }
        else
        {
          _defaultContextCombo.setSelectedIndex(-1);
        }
      }
      finally
      {
        _defaultContextListener.setListen(true);
      }
    }

    void fireJpsContextAdded(JpsContext jc)
    {
      String newName = jc.getName();
      _defaultContextCombo.addItem(newName);
    }

    void fireJpsContextDeleted(String contextName)
    {
      _defaultContextCombo.removeItem(contextName);
    }

    private ArrayList<String> getContextNames()
    {
      // With no jps-contexts element in the config, an empty list is returned and the combo ends
      // up empty.
      JpsContexts contexts = getConfig().getJpsContexts();
      if (contexts != null)
      {
        ElementList list = contexts.getJpsContexts();
        int count = list.size();
        ArrayList<String> names = new ArrayList<String>(count);
        for (int i=0; i<count; i++)
        {
          JpsContext context = (JpsContext)list.get(i);
          String name = context.getName();
          names.add(name);
        }
        return names;
      }
      else
      {
        return new ArrayList<String>(0); // empty
      }
    }

    private class DefaultContextListener implements ActionListener
    {
      private boolean _listen = true;

      void setListen(boolean listen)
      {
        _listen = listen;
      }

      public void actionPerformed(ActionEvent evt)
      {
        if (!_listen) // then we don't want events
        {
          return;
        }
        // The selection may be null; it is passed to setDefault unchanged.
        String jpsContextName = (String)_defaultContextCombo.getSelectedItem();
        JpsContexts contexts = _model.getConfig().getJpsContexts();
        // Without a jps-contexts element, the choice is not stored and nothing is committed.
        if (contexts != null)
        {
          contexts.setDefault(jpsContextName);
          commit();
        }
      }
    }
  }
}
