package oracle.jdevimpl.jazn.tree;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.ToolTippable;

/**
 * An abstract JTree tree editor implementation.
 */
public abstract class AbstractTreeEditComponent implements SearchListener
{
  // tree model
  protected DefaultTreeModel _tm;
  // actual tree 
  protected JTree _tree;
  // scroll pane
  protected JScrollPane _scroll;
  // current filter string which is current search text in a search text box
  // used for filtering tree nodes
  private String _filter;
  // expand/collapse tracking
  private boolean _reloadingTree;

  /**
   * Initializes abstract class.
   */
  protected void init()
  {
    // The model keeps the node returned here as its root for good. setFilter, refreshFilteredItems
    // and reloadTree call getRoot() again and reload it through this model, so getRoot() has to
    // keep returning this same node for those changes to reach the view.
    _tm = new DefaultTreeModel(getRoot());
    _tree = new JTree (_tm)
    {
      // NOTE: no matter what we return here, the layout manager sizes
      // the viewport as wide as the scroll pane so what ever we return
      // it not going to matter as long as it does not make the scroller 
      // to large.
      public Dimension getMinimumSize()
      {
        return new Dimension(0, 10);
      }
      public Dimension getPreferredScrollableViewportSize()
      {
        return new Dimension(0, 10);
      }
      public String getToolTipText(MouseEvent evt) 
      {
        // getRowForLocation gives -1 when the pointer is below or beside every row. Returning
        // early keeps curPath from being null on the next line.
        if (getRowForLocation(evt.getX(), evt.getY()) == -1)
           return null;
        TreePath curPath = getPathForLocation(evt.getX(), evt.getY());
        Object last = curPath.getLastPathComponent();
        // Nodes that are not ToolTippable show no tooltip at all.
        return (last instanceof ToolTippable)
               ? ((ToolTippable)last).getToolTipText() : null;
      }
    };
    // Non-null text registers the tree with the tooltip manager. The text actually shown comes
    // from the getToolTipText(MouseEvent) override above.
    _tree.setToolTipText(""); // enable tooltips.
    // show handles and looks on root node
    _tree.setShowsRootHandles(true);
    // hide/suppress root nodes
    _tree.setRootVisible(false);
    ((DefaultTreeCellRenderer)_tree.getCellRenderer()).setLeafIcon(null);
    ((DefaultTreeCellRenderer)_tree.getCellRenderer()).setOpenIcon(null);
    ((DefaultTreeCellRenderer)_tree.getCellRenderer()).setClosedIcon(null);
    _scroll = new JScrollPane(_tree);
  }
  
  /**
   * Returns JTree.
   */
  public JTree getTree()
  {
    return _tree;
  }
  
  /**
   * Returns dynamically created root node object.
   * @return FilterableTreeNode root
   */
  protected abstract FilterableTreeNode getRoot();

  /**
   * Called when someone changes the search text or clicks the search button.
   */
  public void searchPerformed(SearchEvent se)
  {
    setFilter(se.getSearchText());
  }

  /* (non-Javadoc)
   * @see oracle.javatools.ui.search.SearchListener#searchCategoryChanged(oracle.javatools.ui.search.SearchEvent)
   */
  public void searchCategoryChanged(SearchEvent se)
  {
    // do nothing
  }

  /**
   * Called when someone changes the filter by typing in the search box.
   */
  private void setFilter(String filter)
  {
    // Empty text becomes null, so an empty box and no search mean the same thing. The text is
    // lower-cased because passesFilter expects a lower-case filter.
    filter = ModelUtil.nullifyIfEmpty(filter);

    if (filter != null) 
    {
      filter = filter.toLowerCase();
    }
    
    // If the filter text is the same as the previous filter text
    // then do nothing.

    if (!ModelUtil.areEqual(filter, _filter))
    {
      _filter = filter;
      FilterableTreeNode root = getRoot();
      // Only direct children of the root lose their newer-than-filter flag. Flags set deeper in
      // the tree survive a filter change.
      for (FilterableTreeNode node : root.getUnfilteredChildren())
      {
        node.setNewerThanFilter(false);
      }
      refreshFilteredItems();
    }
  }
  
  /**
   * Fires filter has been changed  in the search string.
   */
  protected abstract void fireFilterChanged();

  /**
   * Called to cause the JTree view to be updated to reflect
   * any recently added or removed entries.
   */
  protected void refreshFilteredItems()
  {
    // Order matters. Every filter result must be settled before addSortedChildren rebuilds the
    // visible children from them, and reload then tells the tree the structure changed.
    FilterableTreeNode root = getRoot();
    for (FilterableTreeNode node : root.getUnfilteredChildren())
    {
      applyFilter(node);
    }
    root.addSortedChildren();
    // dispatch a notification saying that the tree model has been changed.
    _tm.reload(root);
  }

  /**
   * Applies filter to the subtree rooted at the specified node.
   * A node is visible when it matches the filter or has at least
   * one visible descendant.
   */
  private void applyFilter(FilterableTreeNode node)
  {
    // A node marked newer than the filter is shown whatever the filter is. A shown node also shows
    // its whole subtree, even descendants that do not match.
    boolean result = node.isNewerThanFilter() || node.passesFilter(_filter);

    if (result)
    {
      setSubtreeFilterResult(node, true);
    }
    else
    {
      // Preflight for recursion and propagation
      node.setFilterResult(false);
      for (FilterableTreeNode child : node.getUnfilteredChildren())
      {
        applyFilter(child);
        if (child.getFilterResult())
        {
          node.setFilterResult(true);
        }
      }
    }
  }
  
  /**
   * Sets filter result recursively for subtree
   */
  private void setSubtreeFilterResult(FilterableTreeNode node, boolean result)
  {
    node.setFilterResult(result);
    
    for (FilterableTreeNode child : node.getUnfilteredChildren())
    {
      setSubtreeFilterResult(child, result);
    }
  }

  /**
   * Reloads entire tree model after invoking the subclass provided
   * reload implementation class. Saves and restores expansion states
   * of the tree.
   */
  protected void reloadTree()
  {
    // The expanded paths must be captured before the reload, because reloading the model collapses
    // every expanded node.
    TreeState state = new TreeState(_tree);
    // The flag stays true while the model is replaced so listeners can ignore the resulting
    // events. The finally block clears it even if reloadRoot throws.
    _reloadingTree = true;
    
    try
    {
      reloadRoot();
      TreeNode root = getRoot();
      _tm.reload(root);
      // Restoring runs after the reload and matches the new nodes to the old ones by equals().
      state.restoreExpandedPaths();
    }
    finally
    {
      _reloadingTree = false;
    }  
  }
  
  /**
   * Reload root is called on tree refresh. Can be used to complete 
   * lazy loading of model object (e.g. app role data in jazn user detail panel).
   */
  protected abstract void reloadRoot();
  
  /** Internal helper method. */
  private Hashtable saveExpansionStates()
  {
    Hashtable expansionStates = new Hashtable();
    TreeNode root = getRoot();
    int childCount = root.getChildCount();

    TreePath tpRoot = new TreePath(root);

    for (int i = 0; i < childCount; i++)
    {
      TreeNode node = root.getChildAt(i);
      TreePath tpNode = tpRoot.pathByAddingChild(node);
      boolean expanded = _tree.isExpanded(tpNode);
      expansionStates.put(node, expanded ? Boolean.TRUE : Boolean.FALSE);
    }

    return expansionStates;
  }

  /**
   * Saves the expanded paths of a JTree and restores them. This is
   * useful when the nodes of the tree have been
   * refreshed and the objects of the refreshed tree don't pass
   * the equals test, which results in JTree being confused. 
   */
  static protected class TreeState
  {
    private JTree _tree = null;
    private List<TreePath> _expandedPaths = new ArrayList<TreePath>();
  
    TreeState(JTree tree)
    {
      _tree = tree;
      TreeNode root = (TreeNode)tree.getModel().getRoot();
      TreePath rootPath = new TreePath(root);
      saveExpandedPaths(rootPath);
    }
  
    /**
     * Only expanded children are recorded and descended into. An expanded node inside a collapsed
     * parent is not remembered. Parents are stored before their children.
     */
    private void saveExpandedPaths(TreePath parentPath)
    {
      // invariant: the parent node must be already expanded
      TreeNode parent = (TreeNode)parentPath.getLastPathComponent();
      int count = parent.getChildCount();
  
      for (int i = 0; i < count; i++)
      {
        TreeNode child = parent.getChildAt(i);
        TreePath childPath = parentPath.pathByAddingChild(child);
  
        if (_tree.isExpanded(childPath))
        {
          _expandedPaths.add(childPath);
          saveExpandedPaths(childPath);
        }
      }
    }
  
    public void restoreExpandedPaths()
    {
      TreeNode root = (TreeNode)_tree.getModel().getRoot();
  
      for (TreePath expandedPath : _expandedPaths)
      {
        // A null result means some node on the old path no longer has an equal node, so that path
        // stays collapsed.
        TreePath refreshedPath = refreshPath(expandedPath, root);
        if (refreshedPath != null)
        {
          _tree.expandPath(refreshedPath);
        }
      }
    }
  
    /**
     * The first element of the old path is taken to be the new root without comparing. At each
     * level the first child that equals the old node is used. Example: for old path [root, A, B],
     * the new path is [newRoot, the first child equal to A, then its first child equal to B].
     */
    public static TreePath refreshPath(TreePath oldPath, TreeNode root)
    {
      // Rebuilds the path from the current tree nodes that are equal to
      // the old path's nodes; returns null if any of them no longer exists.
      Object[] oldPathComponents = oldPath.getPath();
      TreePath path = new TreePath(root);
  
      for (int i = 1; i < oldPathComponents.length; i++)
      {
        TreeNode oldChild = (TreeNode)oldPathComponents[i];
        TreeNode newComponent = (TreeNode)path.getLastPathComponent();
        TreeNode newChild = null;
       
        for (int j = 0; j < newComponent.getChildCount(); j++)
        {
          newChild = newComponent.getChildAt(j);
          if (newChild.equals(oldChild))
          {
            break;
          }
  
          // Reset so that a null value after the loop means no child matched.
          newChild = null;
        }
        
       if (newChild == null)
        {
          return null;
        }
        else
        {
          path = path.pathByAddingChild(newChild);
        }

      }
  
      return path;
    }
  }
  
  /** Internal helper method. */
  private void restoreExpansionStates(Hashtable expansionStates)
  {
    TreeNode root = getRoot();
    int childCount = root.getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      FilterableTreeNode node = (FilterableTreeNode)root.getChildAt(i);
      Boolean expanded = (Boolean)expansionStates.get(node);

      if (expanded != null && expanded.valueOf(expanded.booleanValue()) )
      {
        _tree.expandPath(new TreePath(new Object[]{root, node}));
      }
    }
  }
  

  /**
   * Returns true if reload is in progress.
   */
  public boolean isReloadingTree()
  {
    // True only between the start of reloadTree and its finally block.
    return _reloadingTree;
  }

}
