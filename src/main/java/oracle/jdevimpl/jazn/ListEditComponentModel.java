/*
 * A Swing list model that keeps every item in a master list of nodes and shows only those whose
 * text contains the current filter. Each change to the master list, filter or sort order rebuilds
 * the shown list and notifies listeners with a whole-range remove and add. setElements keeps
 * surviving items in their previous order, matched by toString text, and items added since the
 * last filter change stay visible whatever their text.
 */
package oracle.jdevimpl.jazn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractListModel;

import oracle.javatools.util.ModelUtil;

public class ListEditComponentModel extends AbstractListModel
{
  public ListEditComponentModel()
  {
    super();
    _nodes = new ArrayList();
    _filteredItems = new ArrayList();
  }

  /**
   * The filter is lowercased so passesFilter can match without regard to case, and every node's
   * newer-than-filter flag is cleared so the new filter applies to all existing items; for
   * example, the filter Adm keeps SysAdmin and hides Guest.
   */
  public void setFilter(String filter)
  {
    filter = ModelUtil.nullifyIfEmpty(filter);
    if ((filter != null)) filter = filter.toLowerCase();
    _filter = filter;

    for (int i = 0; i < _nodes.size(); i++)
      ((ListNode)_nodes.get(i)).setNewerThanFilter(false);

    refreshFilteredItems();
  }

  /**
   * Rebuilds the shown list from _nodes in master order; the size checks avoid firing an event for
   * an empty range such as 0 to -1.
   */
  private void refreshFilteredItems()
  {
    int beforeSize = _filteredItems.size();
    if (beforeSize > 0)
    {
      _filteredItems.clear();
      fireIntervalRemoved(this, 0, beforeSize - 1);
    }

    for (int i = 0; i < _nodes.size(); i++)
    {
      ListNode node = (ListNode)_nodes.get(i);
      if (node.passesFilter())
        _filteredItems.add(node.getItem());
    }

    int afterSize = _filteredItems.size();
    if (afterSize > 0)
      fireIntervalAdded(this, 0, afterSize - 1);
  }

  public int getSize()
  {
    return _filteredItems.size();
  }

  public Object getElementAt(int index)
  {
    return _filteredItems.get(index);
  }

  public int getUnfilteredElementCount()
  {
    return _nodes.size();
  }

  public Object getUnfilteredElementAt(int index)
  {
    return ((ListNode)_nodes.get(index)).getItem();
  }

  public void sortAscending()
  {
    Collections.sort(_nodes, new Comparator()
    {
      public int compare(Object o1,
                                  Object o2)
      {
        ListNode node1 = (ListNode) o1;
        ListNode node2 = (ListNode) o2;
        return node1.getItem().toString().compareToIgnoreCase(node2.getItem().toString());
      }
    }
    );
    refreshFilteredItems();
  }

  public void sortDescending()
  {
    Collections.sort(_nodes, new Comparator()
    {
      public int compare(Object o1,
                                  Object o2)
      {
        ListNode node1 = (ListNode) o1;
        ListNode node2 = (ListNode) o2;
        return -node1.getItem().toString().compareToIgnoreCase(node2.getItem().toString());
      }
    }
    );
    refreshFilteredItems();
  }

  public void addElement(Object o)
  {
    // New items are marked newer than the filter, so they are appended to the shown list without
    // being tested against it.
    ListNode newNode = new ListNode(o, _nodes.size(), true);
    _nodes.add(newNode);

    int index = _filteredItems.size();
    _filteredItems.add(o);
    fireIntervalAdded(this, index, index);
  }

  public void removeAllElements()
  {
    _nodes.clear();

    // The last index is taken before the clear, since afterwards the size is zero.
    int index1 = _filteredItems.size() - 1;
    _filteredItems.clear();

    if (index1 >= 0)
      fireIntervalRemoved(this, 0, index1);
  }

  public void setElements(ArrayList items)
  {
    // Built before the clear: it sets each old node's position to its index and maps its text to
    // it, keeping only the first node when texts repeat.
    PlacementModel placementModel = new PlacementModel(_nodes);
    _nodes.clear();

    Iterator iter = items.iterator();
    while (iter.hasNext())
    {
      Object item = iter.next();
      ListNode oldNode = placementModel.getListNode(item.toString());

      if (oldNode != null)
      {
        _nodes.add(new ListNode(item, oldNode.getPosition(),
          oldNode.isNewerThanFilter()));
      }
      else
      {
        // Items with no old match get position -1, which reorderItems places after every matched
        // item.
        _nodes.add(new ListNode(item, -1, true));
      }
    }
    // Example: old order b, a and new items a, b, c give a position 1, b position 0 and c position
    // -1, so the result is b, a, c; the stable sort keeps unmatched items in their given order at
    // the end.
    placementModel.reorderItems(_nodes);

    refreshFilteredItems();
  }

  private ArrayList _nodes;

  private ArrayList _filteredItems;

  private String _filter;

  private class PlacementModel
  {
    private HashMap _map;

    PlacementModel(ArrayList items)
    {
      _map = new HashMap();
      int pos=0;
      for (Iterator it = items.iterator(); it.hasNext(); pos++)
      {
        ListNode ln = (ListNode) it.next();
        String itemText = ln.getItem().toString();
        if (_map.get(itemText)==null)
        {
          _map.put(itemText, ln);
          ln.setPosition(pos);
        }
      }
    }

    ListNode getListNode(String text)
    {
      return (ListNode)_map.get(text);
    }

    void reorderItems(ArrayList listNodes)
    {
      Collections.sort(listNodes, new Comparator()
      {
        public int compare(Object o1,
                                    Object o2)
        {
          ListNode node1 = (ListNode) o1;
          ListNode node2 = (ListNode) o2;
          int pos1 = node1.getPosition(), pos2 = node2.getPosition();
          // Known positions sort by value, and -1 (no earlier match) always sorts after them.
          if (pos1 != -1)
          {
            if (pos2 != -1)
              return pos1 - pos2;
            else
              return -1;
          }
          else
          {
            if (pos2 != -1)
              return 1;
            else
              return 0;
          }
        }
      }
      );
    }
  }


  private class ListNode
  {
      private Object _item;
      private int _position;
      private boolean _newerThanFilter;

      ListNode(Object item, int position, boolean newerThanFilter)
      {
        _item = item;
        _position = position;
        _newerThanFilter = newerThanFilter;
      }

      void setPosition(int position)
      {
          _position = position;
      }

      int getPosition()
      {
          return _position;
      }

      boolean isNewerThanFilter()
      {
        return _newerThanFilter;
      }

      void setNewerThanFilter(boolean value)
      {
        _newerThanFilter = value;
      }

      Object getItem()
      {
        return _item;
      }

      /**
       * Reads the enclosing model's _filter, so every node is tested against the value from the
       * latest setFilter.
       */
      boolean passesFilter()
      {
        if ((_newerThanFilter) || (_filter == null))
          return true;
        else
        {
          String text = _item.toString();
          return text.toLowerCase().indexOf(_filter) >= 0;
        }
      }
  }

}
