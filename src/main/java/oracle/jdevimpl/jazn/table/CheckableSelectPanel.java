/*
 * A filterable, sortable table of rows with a check-box column, used to pick a subset of rows.
 * Subclasses call init with the rows and supply the display columns, search categories, sort text
 * and search text; init sorts the rows ascending by the first column, keeps them in _allRowsList,
 * and loads them into a CheckableTableModel that holds each row's checked state beside it. Typing
 * in the search field rebuilds the shown rows from _allRowsList, clicking a column header re-sorts
 * or reverses them, and the header check box checks or clears every shown row. Checked rows are
 * carried across each reload by equality, and changes to the checked set are reported to
 * registered action listeners.
 */
package oracle.jdevimpl.jazn.table;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SortOrder;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.search.SearchCategory;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.ui.search.SearchMatcher;

public abstract class CheckableSelectPanel extends SelectPanel
{
  protected CheckableTableModel _tableModel = null;
  protected JScrollPane _tableScrollPane = new JScrollPane();
  protected CheckableTable _checkableTable = null;
  /**
   * Every row handed to init, sorted ascending by the default column; filtering starts from this
   * full list, while the model holds only the shown subset.
   */
  protected ArrayList _allRowsList = null;
  protected SearchField _searchField = new SearchField();
  /**
   * Editor check box for the cells of column 0; its action writes the new state into the table's
   * selected row.
   */
  protected JCheckBox cb = new JCheckBox();
  protected ComponentWithTitlebar _titledComponent = new ComponentWithTitlebar();
  protected ControlBar _controlBar = new ControlBar();
  // Selection states
  protected static final byte SELECTED_ALL = 0;
  protected static final byte SELECTED_NONE = 1;
  private EditableHeader _editableHeader = null;
  private SelectedRenderer _cbCellRenderer = new SelectedRenderer();
  private HeaderSelectedRenderer _cbHeaderRenderer = new HeaderSelectedRenderer();
  private HeaderSelectedEditor _cbHeaderEditor = new HeaderSelectedEditor();
  private HeaderSortRenderer[] _headerRenderer;
  private DisplayColumn[] _columns;
  private SearchCategory[] _searchCategories;
  /**
   * True while the header check box applies one state to every row, so setValueAt skips its
   * per-row listener call and header syncing.
   */
  private boolean _isUpdatingAll = false;
  /**
   * Receivers of the "selected-rows-changed" event; addActionListener refuses duplicates.
   */
  private ArrayList<ActionListener> _listeners = new ArrayList<ActionListener>(1);
  /**
   * Built by filterItems from the current search text and reused by addRow so rows added later
   * obey the same filter.
   */
  private SearchMatcher _matcher;

  /**
   * Builds the search field and the checkable table for the given rows.
   */
  protected void init(Collection<CheckableTableRow> availableRows)
  {
    // Columns are fetched first because their count sizes the header renderers and the model's
    // column count.
    _columns = getDisplayColumns();
    _headerRenderer = new HeaderSortRenderer[_columns.length];
    // Only the first display column starts ASCENDING, matching the default sort column used for
    // the initial row order below.
    for (int i = 0; i < _columns.length; i++)
      _headerRenderer[i] = new HeaderSortRenderer(_columns[i].toString(),
                                                  ((i == 0) ? SortOrder.ASCENDING : SortOrder.UNSORTED));
    _searchCategories = getSearchCategories();
    for (SearchCategory category : _searchCategories)
      _searchField.addCategory(category);
    // Rows are sorted before the model exists, because the model takes them in the given order and
    // does not sort.
    _allRowsList = getSortedRowList(availableRows, getDefaultSortColumn());
    setLayout(new GridBagLayout());
    add(_searchField, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.0
                                             , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 10, 16, 10), 0, 0));
    _titledComponent.setComponent(_tableScrollPane);
    initControlBar();
    add(_titledComponent, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                                                 , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                 new Insets(0, 10, 10, 10), 0, 0));
    _tableModel = new CheckableTableModel(_allRowsList);
    _checkableTable = new CheckableTable(_tableModel);
    // Set the renderer and editor for the check column
    TableColumnModel columnModel = _checkableTable.getColumnModel();
    _editableHeader = new EditableHeader(columnModel);
    _checkableTable.setTableHeader(_editableHeader);
    // Model column 0 is the check column; display column i is model column i + 1, hence the offset
    // in the loop below.
    EditableHeaderTableColumn col0 = (EditableHeaderTableColumn)columnModel.getColumn(0);
    col0.setCellEditor(new SelectedEditor(cb));
    col0.setCellRenderer(_cbCellRenderer);
    // The header check box starts cleared, as addToRowList with no selected list marks every row
    // unchecked.
    col0.setHeaderValue(false);
    col0.setHeaderRenderer(_cbHeaderRenderer);
    col0.setHeaderEditor(_cbHeaderEditor);
    col0.setMaxWidth(30);

    for (int i = 0; i < _headerRenderer.length; i++)
    {
      EditableHeaderTableColumn col1 = (EditableHeaderTableColumn)columnModel.getColumn(i + 1);
      col1.setHeaderRenderer(_headerRenderer[i]);
    }

    initTableVisual(_checkableTable);

    _tableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    initBackgroundColor(_tableScrollPane);
    initBackgroundColor(_tableScrollPane.getViewport());

    Border border = BorderFactory.createEtchedBorder();
    _tableScrollPane.setBorder(border);
    _tableScrollPane.getViewport().add(_checkableTable, null);

    // Search Panel
    _searchField.setPrompt(_searchCategories[0].getLabel());
    _searchField.setStyle(SearchField.Style.FILTER);
    _searchField.setTypingDelay(SearchField.TypingDelay.FAST);
    // A new search stores the text and refilters; a category change refilters with the stored
    // text, since isMatch reads the selected category.
    _searchField.addSearchListener(new SearchListener()
                                   {
                                     public void searchPerformed(SearchEvent e)
                                     {
                                       _searchText = e.getSearchText();
                                       filterItems();
                                     }

                                     public void searchCategoryChanged(SearchEvent e)
                                     {
                                       filterItems();
                                     }
                                   });

    // Applies the header check box to every shown row; the flag is cleared in finally even if the
    // update throws, so later single-row edits notify again.
    this._cbHeaderEditor.addActionListener(new java.awt.event.ActionListener()
                                           {
                                             public void actionPerformed(ActionEvent e)
                                             {
                                               try
                                               {
                                                 _isUpdatingAll = true;
                                                 boolean newState = _cbHeaderEditor.isSelected();
                                                 _cbHeaderRenderer.setSelected(newState);
                                                 _tableModel.updateSelectedState(newState);
                                               } catch (Exception ex)
                                               {
                                               } finally
                                               {
                                                 _isUpdatingAll = false;
                                               }
                                             }
                                           });

    // Goes through setValueAt so listeners and the header check box follow the edit.
    cb.addActionListener(new java.awt.event.ActionListener()
                         {
                           public void actionPerformed(ActionEvent e)
                           {
                             _tableModel.setValueAt(cb.isSelected(), _checkableTable.getSelectedRow(), 0);
                           }
                         });

    // Only clicks are used; they drive sorting by column header.
    _editableHeader.addMouseListener(new MouseListener()
                                     {
                                       public void mouseClicked(MouseEvent e)
                                       {
                                         mouseClicked_roleHeaderRenderer(e);
                                       }

                                       public void mousePressed(MouseEvent e)
                                       {
                                       }

                                       public void mouseReleased(MouseEvent e)
                                       {
                                       }

                                       public void mouseEntered(MouseEvent e)
                                       {
                                       }

                                       public void mouseExited(MouseEvent e)
                                       {
                                       }
                                     });
  }


  /**
   * Builds an icon button that carries the given action command and tooltip and paints no focus
   * ring.
   */
  private static JButton makeNavigationButton(String imageName, String actionCommand,
                                              String toolTipText, String altText)
  {
    JButton button = new JButton();
    button.setActionCommand(actionCommand);
    button.setToolTipText(toolTipText);
    button.setIcon(OracleIcons.getIcon(imageName));
    button.setFocusPainted(false);
    return button;
  }

  /**
   * Listeners are told of each change to the checked rows; adding the same listener twice has no
   * effect.
   */
  public void addActionListener(ActionListener listener)
  {
    if (!_listeners.contains(listener))
      _listeners.add(listener);
  }

  /**
   * Subclasses add their actions through addControlBarActions before the bar is attached to the
   * titled table.
   */
  protected void initControlBar()
  {
    addControlBarActions(_controlBar);
    this._titledComponent.setControlBar(_controlBar);
  }

  /**
   * Empty by default, so the control bar gets no actions unless a subclass adds them.
   */
  protected void addControlBarActions(ControlBar controlBar)
  {
  }

  protected abstract SearchCategory[] getSearchCategories();

  protected abstract DisplayColumn[] getDisplayColumns();

  /**
   * Set the background color.
   * @param panel JComponent
   */
  public static void initBackgroundColor(JComponent panel)
  {
    // Uses the look-and-feel "window" color so the scroll pane, viewport and table share one
    // background.
    panel.setBackground(UIManager.getColor("window"));
  }

  /**
   *
   * Change the table visual representation.
   * @param table JTable
   */
  public static void initTableVisual(JTable table)
  {
    initBackgroundColor(table);
    table.setRowHeight(20);
    table.setShowGrid(false);
  }


  /**
   * A Table Model that is used in the CheckableSelectPanel.
   */
  protected class CheckableTableModel extends AbstractTableModel
  {
    /**
     * Check state of the row at the same index in _rowList; addToRowList, addRow, clearRowList and
     * reverseList change the two lists together.
     */
    ArrayList<Boolean> _selectedList = new ArrayList<Boolean>();
    ArrayList _rowList = new ArrayList();
    /**
     * Result of the last fireSelectedRowsChanged, read as is rather than recomputed.
     */
    private boolean _allRowsSelected;

    public CheckableTableModel(ArrayList rows)
    {
      addToRowList(rows, null);
    }

    public int getRowCount()
    {
      return _rowList == null ? 0 : _rowList.size();
    }

    public int getColumnCount()
    {
      // One extra column at index 0 holds the check boxes.
      return _columns.length + 1;
    }

    /**
     *  {@inheritDoc}
     */
    public Object getValueAt(int row, int col)
    {
      // Rows past the end yield null; other columns ask the row for display column col - 1.
      int rowCount = getRowCount();
      if (row < rowCount)
      {
        if (col == 0)
          return _selectedList.get(row);
        else
        {
          CheckableTableRow ctr = (CheckableTableRow)_rowList.get(row);
          return ctr.getValue(col - 1);
        }
      }
      return null;
    }

    /**
     * {@inheritDoc}
     */
    public void setValueAt(Object value, int row, int column)
    {
      if (column == 0 && row < getRowCount())
      {
        // Anything other than Boolean.TRUE counts as unchecked.
        boolean selected = value instanceof Boolean && (Boolean)value;
        // Setting the current value again fires nothing.
        if (this.isSelected(row) != selected)
        {
          _selectedList.set(row, selected ? Boolean.TRUE : Boolean.FALSE);
          // During a bulk update the caller fires once at the end, so firing here would repeat for
          // each row.
          if (!_isUpdatingAll)
          {
            // Recomputes _allRowsSelected first, so the header check box below reflects the new
            // state.
            fireSelectedRowsChanged();
            // sync check box in title
            _cbHeaderEditor.setSelected(_allRowsSelected);
            _cbHeaderRenderer.setSelected(_allRowsSelected);
          }
        }
      }
    }

    public Object getRowAt(int index)
    {
      int rowCount = this.getRowCount();
      if (index >= 0 && index < rowCount)
      {
        return _rowList.get(index);
      }

      return null;
    }

    protected void clearRowList()
    {
      // The size is taken before clearing, since the deletion event needs the old last index.
      int rowIx = this.getRowCount();
      if (rowIx > 0)
      {
        _rowList.clear();
        _selectedList.clear();
        this.fireTableRowsDeleted(0, rowIx - 1);
      }
    }

    /**
     * Builds reversed copies of both lists so rows and their check states stay paired; used to
     * flip between ascending and descending order.
     */
    protected void reverseList()
    {
      int count = _rowList.size();
      ArrayList<Boolean> newSelectedList = new ArrayList<Boolean>(count);
      ArrayList newRowList = new ArrayList(count);
      for (int i = count - 1; i >= 0; i--)
      {
        newRowList.add(_rowList.get(i));
        newSelectedList.add(_selectedList.get(i));
      }
      _rowList = newRowList;
      _selectedList = newSelectedList;
      this.fireTableRowsUpdated(0, count);
    }

    /**
     * Update the row list for the model
     * @param rowList
     */
    protected void updateRowList(ArrayList rowList)
    {
      // Replaces only the rows; the check states are left as they are.
      this._rowList = rowList;
      this.fireTableRowsUpdated(0, rowList.size());
    }

    protected ArrayList getRowList()
    {
      return this._rowList;
    }

    /**
     * Add a new set of rows to the model
     * @param newList
     * @param selectedList
     */
    protected void addToRowList(ArrayList newList, ArrayList selectedList)
    {
      // A null or empty list changes nothing and fires no event.
      if (newList != null && newList.size() > 0)
      {
        int rowIx = getRowCount();
        // force this to a valid default if no rows exist
        if (rowIx < 0)
          rowIx = 0;

        for (Object item: newList)
        {
          _rowList.add(item);
          // Matching uses equals, so a row is checked if an equal row was checked before the
          // reload; the match is removed so one earlier check restores at most one row.
          if (selectedList != null && selectedList.contains(item))
          {
            _selectedList.add(Boolean.TRUE);
            selectedList.remove(item);
          }
          else
            _selectedList.add(Boolean.FALSE);
        }

        // Rows arrive in ascending order. A descending header means they are flipped after
        // being reported as inserted.
        this.fireTableRowsInserted(rowIx, getRowCount() - 1);
        if (isSortDescending())
          this.reverseList();
      }
    }

    /**
     * Add one row to the model, if it matches the current filter.
     * @param row
     * @param selected
     */
    public void addRow(CheckableTableRow row, boolean selected)
    {
      // Rows are added unfiltered when no filter has run or the search text is empty; otherwise
      // they must match under the selected category.
      if (_matcher == null || _searchText == null || _searchText.length() == 0
          || isMatch(row, _matcher))
      {
        // Inserts at the sorted position for the current sort column and direction, keeping the
        // list ordered.
        int index;
        // Example: list e, c, a and new row d; the ascending copy a, c, e gives position 2, so
        // index is 3 - 2 = 1, giving e, d, c, a.
        if (isSortDescending())
        {
          ArrayList ascending = new ArrayList(_rowList);
          Collections.reverse(ascending);
          index = _rowList.size() - getRowPosition(row, ascending, getSortColumn());
        }
        else
          index = getRowPosition(row, _rowList, getSortColumn());
        _rowList.add(index, row);
        _selectedList.add(index, Boolean.valueOf(selected));
        this.fireTableRowsInserted(index, index);
        // notify the listeners
        if (selected)
          fireSelectedRowsChanged();
      }
    }

    /**
     * Does this model have any selected rows
     * @return boolean
     */
    public boolean hasSelectedRows()
    {
      // Stops at the first checked row; null entries count as unchecked.
      for (int i = 0; i < _selectedList.size(); i++)
      {
        Boolean sel = _selectedList.get(i);
        if (sel != null && sel)
          return true;
      }
      return false;
    }

    /**
     * Returns the checked rows in shown order as a new list, so addToRowList can remove entries
     * from it.
     */
    public ArrayList getSelectedRows()
    {
      ArrayList rows = new ArrayList();
      for (int i = 0; i < _selectedList.size(); i++)
      {
        Boolean sel = _selectedList.get(i);
        if (sel != null && sel)
          rows.add(_rowList.get(i));
      }
      return rows;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
      // Only the check column can be edited; the display columns are read-only.
      return columnIndex == 0;
    }


    protected boolean isSelectedAll()
    {
      return _allRowsSelected;
    }

    /**
     * An empty model counts as all selected, since no entry is unchecked. Listeners are called
     * from an array copy, so one that adds another listener does not change this round.
     */
    void fireSelectedRowsChanged()
    {
      _allRowsSelected = true;
      for (int i = 0; i < _selectedList.size(); i++)
      {
        Boolean b = _selectedList.get(i);
        if (b == null || !b)
        {
          _allRowsSelected = false;
          break;
        }
      }
      // Notify the listeners
      int listenerCount = _listeners.size();
      if (listenerCount > 0)
      {
        ActionListener[] listeners = _listeners.toArray(new ActionListener[listenerCount]);
        ActionEvent event = new ActionEvent(CheckableSelectPanel.this,
                                            ActionEvent.ACTION_PERFORMED,
                                            "selected-rows-changed");
        for (ActionListener l: listeners)
          l.actionPerformed(event);
      }
    }

    boolean isSelected(int index)
    {
      Boolean b = _selectedList.get(index);
      return b == null ? false : b;
    }

    /**
     * Sets rows directly rather than through setValueAt, then fires one update covering all rows
     * and one selection event, only if some row changed.
     */
    protected void updateSelectedState(boolean selected)
    {
      boolean changed = false;
      for (int i = 0; i < _selectedList.size(); i++)
      {
        if (this.isSelected(i) != selected)
        {
          _selectedList.set(i, selected);
          changed = true;
        }
      }
      if (changed)
      {
        this.fireTableRowsUpdated(0, _selectedList.size() - 1);
        fireSelectedRowsChanged();
      }
    }
  }

  /**
   * A table over the checkable model that shows a display cell's text as its tooltip and allows
   * one contiguous selection.
   */
  protected static class CheckableTable extends JTable
  {
    public CheckableTable(TableModel tm)
    {
      super(tm);
      setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
      setShowGrid(true);
    }

    /**
     * {@inheritDoc}
     */
    public String getToolTipText(MouseEvent e)
    {
      Point p = e.getPoint();
      int colIndex = columnAtPoint(p);
      // The check column (0) and points outside any column (-1) use the default tooltip.
      if (colIndex > 0)
      {
        int rowIndex = rowAtPoint(p);
        return getValueAt(rowIndex, colIndex).toString();
      }
      else
        return super.getToolTipText(e);
    }
  }

  private String getRowString(ArrayList rows, int index, DisplayColumn sortColumn)
  {
    return (this.getRowString((CheckableTableRow)rows.get(index), sortColumn));
  }

  /**
   * Subclasses return the text by which a row is sorted and positioned for the given column.
   */
  protected abstract String getRowString(CheckableTableRow row, DisplayColumn sortColumn);

  /**
   * Return a position of the row, based on the rows in the collection
   * and the column used for sorting.
   * @param row
   * @param rows
   * @param sortColumn
   * @return int
   */
  protected int getRowPosition(CheckableTableRow row, ArrayList rows, DisplayColumn sortColumn)
  {
    // Binary search for the insertion index in rows sorted ascending; a value not after the first
    // row goes first, one equal to the last goes before it, one after the last goes at the end. In
    // the loop rows[start] is below value and rows[end] is at least value, so the gap shrinks to
    // one and end is the index. Example: rows a, c, e and value d: middle 1 holds c, below d, so
    // start = 1 and end = 2 is returned.
    String value = getRowString(row, sortColumn);
    int start = 0;
    int end = rows.size() - 1;
    if (end < 0)
      return 0;

    if (value.compareTo(getRowString(rows, 0, sortColumn)) <= 0)
      return 0;

    if (value.compareTo(getRowString(rows, end, sortColumn)) == 0)
      return end;

    if (value.compareTo(getRowString(rows, end, sortColumn)) >= 0)
      return end + 1;

    do
    {
      int middle = (start + end) / 2;
      if (value.compareTo(getRowString(rows, middle, sortColumn)) <= 0)
      {
        end = middle;
      }
      else
      {
        start = middle;
      }
    } while (end - start != 1);

    return end;
  }


  /**
   * Current search text; empty means no filter.
   */
  private String _searchText = "";

  /**
   * Filters all Items that match _searchText
   * and reloads the table model with them.
   */
  public void filterItems()
  {
    // With no rows at all there is nothing to filter and the model is left as it is.
    int count = _allRowsList.size();
    if (count > 0)
    {
      // Checked rows are captured before the model is cleared so addToRowList can restore them on
      // the filtered rows.
      ArrayList selectedList = _tableModel.getSelectedRows();
      ArrayList foundThings = null;
      if (_searchText == null || _searchText.length() == 0)
        foundThings = _allRowsList;
      else
      {
        foundThings = new ArrayList();
        // Stored in _matcher so addRow applies the same filter.
        _matcher = SearchMatcher.getSubstringMatcher(_searchText, true);
        for (int i = 0; i < count; i++)
        {
          CheckableTableRow row = (CheckableTableRow)_allRowsList.get(i);
          if (isMatch(row, _matcher))
            foundThings.add(row);
        }
      }
      this._tableModel.clearRowList();
      // Filtered rows are sorted ascending by the active column; addToRowList reverses them if
      // that column is descending.
      this._tableModel.addToRowList(getSortedRowList(foundThings, getSortColumn()), selectedList);
      // Filtering can hide or reveal unchecked rows, so the all-selected state is recomputed and
      // the header check box synced.
      _tableModel.fireSelectedRowsChanged();
      _cbHeaderEditor.setSelected(_tableModel.isSelectedAll());
      _cbHeaderRenderer.setSelected(_tableModel.isSelectedAll());
    }
  }

  /**
   * A row whose search text is null never matches.
   */
  private boolean isMatch(CheckableTableRow row, SearchMatcher matcher)
  {
    String rowText = getSearchText(row);
    return rowText != null && matcher.matches(rowText);
  }

  private String getSearchText(CheckableTableRow row)
  {
    // Matching follows the category currently chosen in the search field.
    SearchCategory category = _searchField.getSelectedCategory();
    return getSearchText(category, row);
  }

  protected abstract String getSearchText(SearchCategory category, CheckableTableRow row);

  protected boolean isSelectedAll()
  {
    return _tableModel.isSelectedAll();
  }

  /**
   * Sorts ascending by each row's sort text with a selection sort that swaps the smallest
   * remaining text into position i. Example: texts b, a, c: at i = 0, a is less than b, so b moves
   * to index 1 and a is taken; b and c follow, giving a, b, c. The input is only read; a new list
   * is returned.
   */
  protected ArrayList getSortedRowList(Collection<CheckableTableRow> rowList,
                                       DisplayColumn sortColumn)
  {
    ArrayList<String> unsortedRowNames = new ArrayList<String>();
    ArrayList unsortedRow = new ArrayList();
    ArrayList<String> sortedRowNames = new ArrayList<String>();
    ArrayList sortedRow = new ArrayList();
    for (Iterator rowIterator = rowList.iterator(); rowIterator.hasNext(); )
    {
      Object row = (CheckableTableRow)rowIterator.next();
      unsortedRowNames.add(getRowString((CheckableTableRow)row, sortColumn));
      unsortedRow.add(row);
    }

    // do the sort
    for (int i = 0; i < unsortedRowNames.size(); i++)
    {
      String s = unsortedRowNames.get(i);
      Object r = unsortedRow.get(i);
      for (int j = i + 1; j < unsortedRowNames.size(); j++)
      {
        if (s.compareTo(unsortedRowNames.get(j)) > 0)
        {
          // set returns the old element, so s and r take the smaller entry while the larger is
          // written back at j.
          s = unsortedRowNames.set(j, s);
          r = unsortedRow.set(j, r);
        }
      }
      sortedRowNames.add(i, s);
      sortedRow.add(i, r);
    }
    return sortedRow;
  }

  public boolean hasSelectedRows()
  {
    return _tableModel != null && _tableModel.hasSelectedRows();
  }

  /**
   * Copies the model's checked rows into a typed list.
   */
  public ArrayList<CheckableTableRow> getSelectedRows()
  {
    ArrayList<CheckableTableRow> rows = new ArrayList<CheckableTableRow>();
    for (Object row: _tableModel.getSelectedRows())
      rows.add((CheckableTableRow)row);
    return rows;
  }

  private void mouseClicked_roleHeaderRenderer(MouseEvent e)
  {
    // Subtracting one maps the header column to a display column index.
    int col = _editableHeader.columnAtPoint(e.getPoint()) - 1;
    // the check column and points outside any column have no sort renderer
    if (col < 0)
      return;
    ArrayList rowList = null;
    // Checked rows are kept so they survive the reload.
    ArrayList selectedList = _tableModel.getSelectedRows();
    // Reset all column sort icons
    for (int i = 0; i < _headerRenderer.length; i++)
    {
      if (i != col)
        _headerRenderer[i].resetSortOrder();
    }
    // A column not yet sorted is sorted ascending from the rows now shown; a sorted one is
    // reversed in place. Its renderer stays UNSORTED until updateSortOrder below, so addToRowList
    // does not reverse the fresh order because of this column.
    if (_headerRenderer[col].getSortOrder() == SortOrder.UNSORTED)
    {
      // Uses the model's rows, not _allRowsList, so the current filter is kept.
      rowList = getSortedRowList(_tableModel.getRowList(), _columns[col]);
      _tableModel.clearRowList();
      _tableModel.addToRowList(rowList, selectedList);
    }
    else
      _tableModel.reverseList();
    _headerRenderer[col].updateSortOrder();
    _editableHeader.resizeAndRepaint();
  }

  /**
   * The first column whose header is not UNSORTED decides the order; with none, the default
   * column.
   */
  protected DisplayColumn getSortColumn()
  {
    for (int i = 0; i < _headerRenderer.length; i++)
    {
      if (_headerRenderer[i].getSortOrder() != SortOrder.UNSORTED)
        return _columns[i];
    }
    return getDefaultSortColumn();
  }

  protected DisplayColumn getDefaultSortColumn()
  {
    return _columns[0];
  }

  /**
   * True if any header is descending; addToRowList and addRow then keep rows in reverse order.
   */
  private boolean isSortDescending()
  {
    for (int i = 0; i < _headerRenderer.length; i++)
      if (_headerRenderer[i].getSortOrder() == SortOrder.DESCENDING)
        return true;
    return false;
  }

  /**
   * Label of one display column, returned by toString and used by init as header text.
   */
  protected static class DisplayColumn
  {
    private String _columnName;

    public DisplayColumn(String columnName)
    {
      super();
      _columnName = columnName;
    }

    public String toString()
    {
      return _columnName;
    }
  }
}
