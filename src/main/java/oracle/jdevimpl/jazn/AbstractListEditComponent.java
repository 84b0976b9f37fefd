package oracle.jdevimpl.jazn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.controls.ActionMenuToolButton;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.ToggleAction;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Borders;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.j2ee.flateditor.AbstractFlatEditorPanel;
import oracle.jdevimpl.jazn.res.JaznBundle;

public abstract class AbstractListEditComponent implements SearchListener
{
  /**
   * The label text shown at the top of the list.
   */
  private String _labelText;
  /**
   * The list model.
   */
  private ListEditComponentModel _lm;
  /**
   * The list.
   */
  private JList _list;
  /**
   * The control bar.
   */
  private ControlBar _controlBar;
  /**
   * The main compenet to be added by the parent of this list.
   */
  private TitleBarComponent _component;
  /**
   * The label component that shows the label text as supplied to the 
   * constructor. 
   */
  private JLabel _componentLabel;
  
  /**
   * The scroll pane housing the list.
   */
  private JScrollPane _scroll;
  /**
   * The add action.
   */
  private Action _addAction;
  /**
   * The edit action.
   */
  private Action _editAction;
  /**
   * The remove action.
   */
  private Action _removeAction;
  /**
   * Actions to filter the list.
   */
  private Action[] _filterActions;
  /**
   * The sort alphabeticly action.
   */
  private Action _sortAction;
  
  public AbstractListEditComponent(String labelText)
  {
    this(labelText, true);
  }


  /**
   * Passing false defers building, which calls overridable methods such as createAddActions(),
   * until getComponent() or an explicit buildComponent() call. This lets a subclass first set up
   * the state those methods need.
   */
  public AbstractListEditComponent(String labelText, 
                                   boolean buildComponent) 
  {
    _labelText = labelText;
    if (buildComponent)
      buildComponent();
  }

  protected void buildComponent() {
    // Repeated calls are no-ops once the component exists.
    if (_component != null)
      return; // Already built!
    
    // The list must exist before the scroll pane and the selection listener use it.
    createList();
    _controlBar = createControlBar();
    _componentLabel = new JLabel(_labelText);
    _scroll = new JScrollPane(_list);
    _component = new TitleBarComponent(_componentLabel, _controlBar, _scroll);
    _list.setBackground(AbstractFlatEditorPanel.DEFAULT_BG_COLOR);
    _list.setOpaque(true);
    _component.setBackground(AbstractFlatEditorPanel.DEFAULT_BG_COLOR);
    _component.setOpaque(true);       
    // Nothing is selected yet, so edit and remove start disabled. This runs after
    // createControlBar(), which creates these actions.
    if (_editAction != null)
      _editAction.setEnabled(false);
    if (_removeAction != null)
      _removeAction.setEnabled(false);
    _list.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          fireSelectionChanged();
        }
      });    
  }
  
  /**
   * Invoked when a selection chanage event occurs on the underlying JList.
   * Subclasses should call super.fireSelectionChanged().
   */
  public void fireSelectionChanged() {
    refreshActionButtons();
  }
  

  /**
   * The component must be built first; _component is null until then.
   */
  public void setBorderLinesPainted(boolean top,
                                    boolean left,
                                    boolean bottom,
                                    boolean right) {
    _component.setBorderLinesPainted(top,
                                     left,
                                     bottom,
                                     right);
  }  
  
  protected Action getAddAction() {
    return _addAction;
  }
  
  protected Action getEditAction() {
    return _editAction;
  }
  
  protected Action getRemoveAction() {
    return _removeAction;
  }
  
  /**
   * Edit needs exactly one selected item; remove needs at least one.
   */
  protected void refreshActionButtons() {
    if (_editAction != null)
      _editAction.setEnabled(hasSingleSelection());
    if (_removeAction != null)
      _removeAction.setEnabled(!_list.isSelectionEmpty());
  }
  
  protected void createList() {
    _lm = new ListEditComponentModel();
    // The tiny minimum and preferred viewport sizes let the enclosing layout shrink the list
    // instead of sizing it to its content.
    _list = new JList(_lm) {
      public Dimension getMinimumSize() {
        return new Dimension(0, 10);
      }
      
      public Dimension getPreferredScrollableViewportSize() {
        return new Dimension(0, 10);
      }
      
      public String getToolTipText(java.awt.event.MouseEvent evt) {
        // Translate points to index
        java.awt.Point p = evt.getPoint();
        // locationToIndex returns -1 on an empty list and otherwise the nearest cell, hence the
        // bounds check.
        int index = locationToIndex(p);
        // Is this a valid index
        if (index >= 0 && index < getModel().getSize()) {
          Object item = getModel().getElementAt(index);
          if (item instanceof DefaultListItem) {
            String text = ((DefaultListItem)item).getToolTipText();
            // Returning null means no tooltip is shown for that item.
            text = ModelUtil.nullifyIfEmpty(text);
            return text;
          }
        }
        // Return null for default behavior
        return null;
      }
    };
    _list.setCellRenderer(createListCellRenderer());
  }
  
  public JComponent getComponent()
  {
    if (_component == null)
      buildComponent();
    return _component;
  }
  
  public JLabel getComponentLabel() {
    return _componentLabel;
  }
  
  public ControlBar getControlBar() {
    return _controlBar;
  }
  
  public JScrollPane getScrollPane() {
    return _scroll;
  }
  
  /**
   * Even when enabled, edit and remove still depend on the selection, and sort needs more than one
   * item. Call only after the component is built, since _componentLabel is used.
   */
  public void setActionsEnabled(boolean enabled) {
    if (_addAction != null)
      _addAction.setEnabled(enabled);
    if (_editAction != null)
      _editAction.setEnabled(enabled && hasSingleSelection());
    if (_removeAction != null)
      _removeAction.setEnabled(enabled && getSelectedItemCount() > 0);
    if (_sortAction != null)
      _sortAction.setEnabled(enabled && 
        getListModel().getSize() > 1);
    _componentLabel.setEnabled(enabled);
  }
  
  protected void rebuildControlBar() {
    _controlBar = createControlBar();
    refreshActionButtons();
    _component.setToolBar(_controlBar);
    _component.repaintTitleBar();
  }
  
  /**
   * Side effect: this reassigns _addAction, _editAction, _removeAction, _filterActions and
   * _sortAction, so rebuildControlBar() also replaces the actions the getters return. A separator
   * is added only between sections that actually hold buttons.
   */
  private ControlBar createControlBar() {
    // Add the toolbar
    ControlBar toolbar = new ControlBar();
    toolbar.setBorder(BorderFactory.createEmptyBorder());
    toolbar.setOpaque(false);
    toolbar.setRollover(true);
    toolbar.setAlignment(SwingConstants.RIGHT);
    
    // Add buttons start-to-finish left-to-right
    boolean hasEditSection = false;
    // Add the Add drop down button
    Action[] addActions = createAddActions();
    // With a single action it becomes the button itself. With zero actions no add button is added
    // and _addAction is not reassigned.
    if (addActions.length == 1) {
      _addAction = addActions[0];
      toolbar.add(_addAction);
      hasEditSection = true;
    } else if (addActions.length > 1) {
      // Create the Add dowp down button
      String addButtonName = getAddButtonName();
      // The drop-down's own action does nothing; the real add actions are the entries of its popup
      // menu.
      _addAction = new ToggleAction(addButtonName,
        OracleIcons.getIcon("add.png")) {
        public void actionPerformed(ActionEvent evt) {
          
        }
      };
      MenuToolButton button =
        new MenuToolButton((ToggleAction)_addAction);
      for (Action action: addActions) {
        button.getPopupMenu().add(action);
      }
      toolbar.add(button);          
      hasEditSection = true;
    }
    
    // Add the edit and remove buttons
    _editAction = createEditAction();
    if (_editAction != null) {
      toolbar.add(_editAction);
      hasEditSection = true;
    }
    _removeAction = createRemoveAction();
    if (_removeAction != null) {
      toolbar.add(_removeAction);
      hasEditSection = true;
    }
    
    // Add the filter button
    boolean hasFilterSection = false;
    _filterActions = getFilterActions();
    if (_filterActions != null && _filterActions.length > 0) {
      if (hasEditSection)
        toolbar.addSeparator();
      for (Action filterAction: _filterActions) {
        toolbar.add(filterAction);
        hasFilterSection = true;
      } 
    }
    
    // Add the sort button
    if (hasSortAction()) {
      if (hasEditSection || hasFilterSection)
        toolbar.addSeparator();
      _sortAction = createSortAction();
    }
    if (_sortAction != null) 
      toolbar.add(_sortAction);
    
    // Return the toolbar
    return toolbar;
  }
  
  /**
   * Create Add actions.
   * @return An array of actions.  If the array returned is of length 1, that
   * action is added directly.  If it is of length 2 or greater, then the
   * ControlBar will automatically create the undelying add dropdown button.
   * If the array returned is of length 0, then there 
   * will be no add action.  Manually create instances of ToggleAction and
   * MenuToolButton if more advanced actions are needed.  If this case is desired,
   * return an array consisting of a single ToggleAction, and return subsequent
   * actions when the getFilterActions() method is invoked. 
   */
  public abstract Action[] createAddActions();
    
  /**
   * Create filter actions.  These actions must find or create their own icons.
   * Only use for transient filters, such as "Display Files Only" or "Display
   * Folders Only".
   */
  public Action[] getFilterActions() {
    return new Action[0];
  }
  
  /**
   * Use to override the add button name "Add" if desired.
   * @return The text name of the add button.
   */
  public String getAddButtonName() 
  {
    return JaznBundle.get("DEFAULT_ADD_DROP_DOWN_BUTTON_NAME");
  }
  
  /**
   * Use to create an edit action for your particular subclass.  Remember to use
   * the getSingleSelectedItem() to obtain the selected item if any.
   */
  public Action createEditAction() {
    return null;
  }
  
  /**
   * Create the remove item/items action.  Remember to handle null selelction
   * and multiselection.
   * @return The Remove action.
   */
  public abstract Action createRemoveAction();
  
  /**
   * Override to support sorting on the model if desired.  Use in combination 
   * with an override to the createSortAction();
   * @return true if a sort action is to be added.  false by default.
   */
  public boolean hasSortAction() {
    return false;
  }
  
  /**
   * Create the SortAction.  Override if a custom Action is required.  
   * @return The sort action.  
   */
  public Action createSortAction() {
    return new SortAction();
  }
  
  /**
   * A button whose click repeats the last menu action chosen, or runs the first action until one
   * has been chosen. With an empty array a click does nothing.
   */
  class VariableAction extends AbstractAction {
      private Action _defaultAction;
      private Action[] _actions;
      private ActionMenuToolButton _button;

      /*
       * Supply an array of actions in the constructor to be triggered when the button 
       * is pressed.  The first element of the array will be the default action.
       */
      VariableAction(Icon icon, Action[] actions) {
        super("", icon);
        _actions = new Action[actions.length];
        for (int i = 0; i < actions.length; i++)
          _actions[i] = new ActionWrapper(actions[i]);
        _button = new ActionMenuToolButton(this);
        _button.setMenuActions(_actions);
        _button.setFocusable(true);
      }
      ActionMenuToolButton getButton() { return _button; }
      
      public void actionPerformed(ActionEvent e) {
        if (_defaultAction != null)
          _defaultAction.actionPerformed(e);
        else if (_actions.length > 0)
          _actions[0].actionPerformed(e);
      }

      class ActionWrapper extends AbstractAction {
          Action _action;
          ActionWrapper(Action action) {
            // The name is copied once; later name changes on the wrapped action are not reflected.
            // It must be a String.
            super((String)action.getValue(Action.NAME));
            _action = action;
          }
        public void actionPerformed(ActionEvent e) {
          _defaultAction = this;
          _action.actionPerformed(e);
        }
      }
    }  
  
  /**
   * Items sort and display by their text. compareTo throws ClassCastException for
   * non-DefaultListItem arguments. equals is not overridden, so matching by equals is identity.
   */
  public static class DefaultListItem implements Comparable
  {
    private Icon _icon;
    private String _text;
    
    public DefaultListItem(String text) {
      _text = text;
    }
    
    public DefaultListItem(Icon icon, String text) {
      this(text);
      _icon = icon;
    }

    public int compareTo(Object other) {
      return _text.compareTo(((DefaultListItem)other)._text);
    }
    
    public String toString() {
      return _text;
    }
  
    public void setText(String text) {
       this._text = text;
    }
    
    public Icon getIcon() {
      return _icon;
    }
    
    /**
     * Override to give an item a tooltip; null means none.
     */
    public String getToolTipText() {
      return null;
    }
    
    public void setIcon(Icon icon) {
      _icon = icon;
    }
  }
  
  protected ListCellRenderer createListCellRenderer() {
    return new DefaultListItemRenderer();
  }

  /**
   * A default list item renderer.
   * @see DefaultListItem 
   */
  public class DefaultListItemRenderer extends DefaultListCellRenderer
  {
    /**
     * Every list value must be a DefaultListItem, or the cast throws ClassCastException. The
     * JLabel cast holds because DefaultListCellRenderer returns itself.
     */
    public Component getListCellRendererComponent(JList list, 
                                                  Object value, 
                                                  int index, 
                                                  boolean isSelected, 
                                                  boolean cellHasFocus) {      
      Component component = super.getListCellRendererComponent(list, 
                                         value, 
                                         index, 
                                         isSelected, 
                                         cellHasFocus);
      JLabel label = (JLabel)component;
      label.setIconTextGap(2);
      label.setIcon(((DefaultListItem)value).getIcon());
      return component;
    }
  }

  public JList getList()
  {
    return _list;
  }
  
  public ListEditComponentModel getListModel()
  {
    return _lm;
  }
  
  /**
   * 
   * @param items 
   * @see DefaultListItem
   */
  public void setListItems(ArrayList items) {
    _lm.setElements(items);
  }
  
  public void selectListItem(String text) {
    int index = findListItem(text);
    if (index >= 0)
      selectListItem(index);
  }
  
  public void selectListItem(int index) 
  {
    // Checked explicitly to give a clear message; an empty list reports the range "0..-1".
    if (index < 0 || index >= _list.getModel().getSize()) {
      throw new IndexOutOfBoundsException("Index " + index +
        " out of range 0.." + 
        (_list.getModel().getSize() - 1));
    }
    _list.setSelectedIndex(index);
    Rectangle rect = _list.getCellBounds(index, index);
    // getCellBounds returns null when the index has no cell, so the scroll is skipped.
    if (rect != null)
      _list.scrollRectToVisible(rect);
  }
  
  /**
   * Only the first item whose text equals oldName is renamed. Nothing here notifies the model or
   * the list of the change.
   */
  public void renameItem(String oldName,
                         String newName) {
    AbstractListModel lm = getListModel();
    int count = lm.getSize();
    for (int i = 0; i < count; i++) {
      DefaultListItem item = (DefaultListItem)lm.getElementAt(i);
      if (item.toString().equals(oldName)) {
        item.setText(newName);
        break;
      }
    }
  }
  
  public boolean hasSingleSelection() {
    return getSelectedItemCount() == 1;
  }
  
  public DefaultListItem getSingleSelectedItem() {
    return getSelectedItemCount() == 1 ?
      (DefaultListItem)_list.getSelectedValue() :
      null;
  }

  /**
   * Selection may be non-contiguous, so each index from min to max is tested; with indices 2 and 5
   * selected, min 2 and max 5 give a count of 2. Cost grows with the span, not with the count.
   */
  public int getSelectedItemCount() {
    ListSelectionModel lsm = _list.getSelectionModel();
    int count = 0;
    if (!lsm.isSelectionEmpty()) {
      int minIndex = lsm.getMinSelectionIndex();
      int maxIndex = lsm.getMaxSelectionIndex();
      for (int i = minIndex; i <= maxIndex; i++)
        if (lsm.isSelectedIndex(i))
          count++;
    }
    return count;
  }
  
  /**
   * Get the seleted item text if there is a single selection.  Returns null if
   * there are zero or two-or-more selected entries.
   * @return The seleted item text, if there is a single selected entry.  
   * Returns null if there are zero or two-or-more selected entries.
   */
  public String getSelectedItemText() {
    if (hasSingleSelection())
      return _list.getSelectedValue().toString();
    return null;
  }

  /**
   * Get the seleted item if there is a single selection.  Returns null if
   * there are zero or two-or-more selected entries.
   * @return The seleted item, if there is a single selected entry. 
   * Returns null if there are zero or two-or-more selected entries.
   */
  public Object getSelectedItem() {
    if (hasSingleSelection())
      return _list.getSelectedValue();
    return null;
  }
  
  /*
   * Get the seleted items if there is a multi selection.  Remember that 
   * zero or one selected entries are also "multiselections".  Use with 
   * care.
   * @return The seleted items, if there are multi selected entries.  
   */
    public Object[] getSelectedItems() {
      return _list.getSelectedValues();
    }

    
  /**
   * Returns the first item whose text matches, or -1. A null text never matches.
   */
  public int findListItem(String text) {
    int count = _lm.getSize();
    for (int i = 0; i < count; i++) {
      Object item = _lm.getElementAt(i);
      if (item.toString().equals(text))
        return i;
    }
    return -1;
  }
  
  /**
   * As DefaultListItem defines no equals, this finds the same instance, not an item with equal
   * text.
   */
  public int findListItemIndex(DefaultListItem matchItem) {
    int count = _lm.getSize();
    for (int i = 0; i < count; i++) {
      Object item = _lm.getElementAt(i);
      if (item.equals(matchItem))
        return i;
    }
    return -1;    
  }
  
  /**
   * Set a filter on the list.
   * @param filter The filter string to use, or null to remove the filter.
   */
  public void setFilter(String filter) {
    _lm.setFilter(filter);
  }
  
  // Implementation of SearchListener.
  public void searchPerformed(SearchEvent se) {
    setFilter(se.getSearchText());
  }

  public void searchCategoryChanged(SearchEvent se) {
    
  }
  
  /**
   * _ascending starts false, so the first click sorts descending. reset() makes the name and icon
   * describe what the next click will do.
   */
  protected class SortAction extends AbstractAction {
    private boolean _ascending;
    
    SortAction() 
    {
      // Reset will initialize us
      reset();
    }

    private void reset() 
    {
      putValue(Action.NAME,
        JaznBundle.get(_ascending ? "SORT_ASCENDING_TOOLTIP" : "SORT_DESCENDING_TOOLTIP"));
      putValue(Action.SHORT_DESCRIPTION, 
               getValue(Action.NAME));
      putValue(Action.SMALL_ICON,
        OracleIcons.getIcon(_ascending ? 
                            "sortbyalpha.png" : 
                            "sortdescending_ena.png"));      
    }
    
    /**
     * Indices change when the list is sorted, so the selection is saved by value and restored by
     * its text afterwards. With a multi-selection only the first selected value is kept. With
     * duplicate texts the first match is selected.
     */
    public void actionPerformed(ActionEvent e) {
      // First get what is selected
      Object selectedValue = getList().getSelectedValue();
      // Now sort
      if (_ascending)
        _lm.sortAscending();
      else
        _lm.sortDescending();
      // If we had a selection, restore it with "scroll to visible"
      if (selectedValue != null)
        selectListItem(selectedValue.toString());
      // Now switch
      _ascending = !_ascending;
      reset();
    }
  }

  /**
   * A cell component showing a label followed by a detail indicator arrow.
   */
  protected static class DetailIndicatorCellComponent
  {
    private JPanel _panel = new JPanel();
    private JLabel _label = new JLabel();
    private JLabel _arrow = new JLabel(OracleIcons.getIcon("extras/right.gif"));
    private JComponent _parentComponent;
    
    public DetailIndicatorCellComponent(JComponent parentComponent) {
      _parentComponent = parentComponent;
      _label.setIconTextGap(2);
      _panel.setLayout(new GridBagLayout());
      _panel.add(_label, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 
                                                GridBagConstraints.WEST, 
                                                GridBagConstraints.HORIZONTAL, 
                                                new Insets(0, 3, 0, 0), 0, 0));
      _panel.add(_arrow, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
                                                GridBagConstraints.EAST, 
                                                GridBagConstraints.NONE, 
                                                new Insets(0, 0, 0, 0), 0, 0));
    }
    
    public JComponent getComponent() {
      return _panel;
    }
    
    public void setSelected(boolean isSelected) {
      // Pick up the current colors of the parent component.
      _colors.refresh();

      if (isSelected) {
        _panel.setForeground(_colors._selectionForeground);
        _panel.setBackground(_colors._selectionBackground);
        _label.setForeground(_colors._selectionForeground);
        _label.setBackground(_colors._selectionBackground);
        _arrow.setForeground(_colors._selectionForeground);
        _arrow.setBackground(_colors._selectionBackground);
      }
      else {
        _panel.setForeground(_colors._foreground);
        _panel.setBackground(_colors._background);
        _label.setForeground(_colors._foreground);
        _label.setBackground(_colors._background);
        _arrow.setForeground(_colors._foreground);
        _arrow.setBackground(_colors._background);
      }
    }
    
    private ColorScheme _colors = new ColorScheme();
    private class ColorScheme{
      Color _foreground;
      Color _background;
      Color _selectionForeground;
      Color _selectionBackground;
      
      void refresh()
      {
        if (_parentComponent instanceof JList) {
          JList list = (JList)_parentComponent;
          _foreground = list.getForeground();
          _background = list.getBackground();
          _selectionForeground = list.getSelectionForeground();
          _selectionBackground = list.getSelectionBackground();
        }
        else if (_parentComponent instanceof JTable) {
          JTable table = (JTable)_parentComponent;
          _foreground = table.getForeground();
          _background = table.getBackground();
          _selectionForeground = table.getSelectionForeground();
          _selectionBackground = table.getSelectionBackground();          
        }
      }
    }
    public void setFont(Font font) {
      _label.setFont(font);
    }
   
    public void setIcon(Icon icon) {
      _label.setIcon(icon);
    }

    public void setText(String label) {
      _label.setText(label);
    }
   
    public void setEnabled(boolean enabled) {
      _label.setEnabled(enabled);
    }

    public void setBorder(Border border) {
      _panel.setBorder(border);
    }

    public void setErrorBorder(boolean errorBorder) {
      if (errorBorder)
        Borders.attachErrorBorder(_panel);
      else
        Borders.restoreBorder(_panel);
    }
    
    public void setArrowVisible(boolean arrowVisible) {
      _arrow.setVisible(arrowVisible);
    }
  }
}
