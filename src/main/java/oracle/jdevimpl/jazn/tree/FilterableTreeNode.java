package oracle.jdevimpl.jazn.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.javatools.util.ModelUtil;

/**
 * A tree node that can be filtered. Supports property for determining filter result.
 */
public class FilterableTreeNode extends DefaultMutableTreeNode 
{
  /** Current filter result. When true it means show node. When false it means hide node. */
  private boolean _filterResult;
  /** Tracking newer than filter tree state. Do not compare against filter when this property is on. */
  private boolean _newerThanFilter;
  /** List of unfiltered children. */
  private List<FilterableTreeNode> _unfilteredChildren = Collections.emptyList();
  
  /**
   * Constructs instance with no user object.
   */
  public FilterableTreeNode() 
  {
    super();
  }

  /**
   * Constructs instance with user object.
   */
  public FilterableTreeNode(Object userObject) 
  {
    super(userObject);
  }
  
  /**
   * Changes <code>newerThanFilter</code> property.
   */
  public void setNewerThanFilter(boolean newerThanFilter)
  {
    _newerThanFilter = newerThanFilter;
  }

  /**
   * Returns <code>newerThanFilter</code> property.
   * @return boolean
   */
  public boolean isNewerThanFilter()
  {
    return _newerThanFilter;
  }
  
  /**
   * Returns true when specified lowercaseFilterString
   * matches this node description. This method should be overriden
   * to provide correct search when toString() of a node is not
   * descriptive enough.
   * 
   * <p>
   * Note that, the caller is expected to convert the filter string to lower case
   * and we convert the target text to lower case and search.
   * 
   * @param lowercaseFilterString filter string
   * @return boolean true when filterString maches this node text description
   */
  public boolean passesFilter(String lowercaseFilterString)
  {
    // A null or empty filter lets every node pass. Otherwise the match is a case-insensitive
    // substring test on toString(). Example: the filter "adm" matches "Administrators".
    if (ModelUtil.hasLength(lowercaseFilterString))
    {
      // search within the text description of this node
      String label = this.toString();
      label = label.toLowerCase();
      return label.indexOf(lowercaseFilterString) >= 0;
    }

    return true;
  }

  /**
   * Return all children in filtered list. They may or may not
   * be attached to the model depending what getFilterResult() is set to.
   * @return List<FilterableTreeNode>
   */
  public List<FilterableTreeNode> getUnfilteredChildren()
  {
    // The returned list is the node's own list, or the shared immutable empty list before the
    // first add. Add children through addUnfilteredChild.
    return _unfilteredChildren;
  }
  
  /**
   * Removes all unfiltered children.
   */
  public void removeAllUnfilteredChildren()
  {
    // This identity check leaves the shared empty list untouched.
    if (_unfilteredChildren != Collections.EMPTY_LIST)
    {
      _unfilteredChildren.clear();
    }    
  }
  
  /**
   * Adds unfiltered child.
   */
  public void addUnfilteredChild(FilterableTreeNode child)
  {
    // The list is created on the first add, so childless nodes all share one empty instance.
    // Duplicates are not checked.
    if (_unfilteredChildren == Collections.EMPTY_LIST)
    {
      _unfilteredChildren = new ArrayList<FilterableTreeNode>();
    }
    
    _unfilteredChildren.add(child);
  }

  /**
   * Return unfiltered children count. There may be more
   * children present in the hierarchy if unfiltered child
   * has children of own and was added as parent. 
   * @return int
   */
  public int getUnfilteredChildCount()
  {
    return _unfilteredChildren.size();
  }
  
  /**
   * Return unfiltered child node based on index.
   * @return FilterableTreeNode
   */
  public FilterableTreeNode getUnfilteredChild(int index)
  {
    return _unfilteredChildren.get(index);
  }
  
  /**
   * Decides whether to show node. Contains boolean result of filtering operation.
   * Changing this property does not change whether the node is added to the visual
   * model of the tree. You need to actually add the node as a child if show = true.
   * <p>
   * Should be used in combination with addSortedChildren before attempting
   * to use any filtered model.
   */
  public void setFilterResult(boolean show)
  {
    _filterResult = show;
  }
  
  /**
   * Iterate through filtered children list and if the filter status
   * property is true, add the childen filteredChildren list to the children
   * list.
   */
  public void addSortedChildren()
  {
    // The visible children are rebuilt from scratch on every call, using each unfiltered child's
    // current filter result.
    if (children != null)
    {
      children.clear();
    }
    
    for (FilterableTreeNode child : _unfilteredChildren)
    {
      // The visible child list has just been cleared. The child's stale parent link must be
      // dropped first, otherwise add() would try to remove it from a parent that no longer lists
      // it.
      child.setParent(null);
      
      if (child.getFilterResult())
      {
        add(child);

        // Recurse into children
        // WARNING: cant call add children before add here because
        // children will be lost if their parent is installed
        child.addSortedChildren();

      }
      else
      {
        // Filter out uninteresting children
        // Should never be necessary, but safety first.
        if (child.children != null)
        {
          // A hidden child keeps no visible children, and its filtered-out subtree is not visited.
          child.children.clear();
        }
      }
    }
  }
  
  /**
   * Returns the result of the last filtering operation.
   * @return true when the node should be shown
   */
  public boolean getFilterResult()
  {
    return _filterResult;
  }
}
