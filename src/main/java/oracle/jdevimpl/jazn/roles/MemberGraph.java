package oracle.jdevimpl.jazn.roles;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.jdevimpl.jazn.model.AppRoleMemberModel;
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * A class for maintaining graph information about group members,
 * for detecting cycles.
 */
public class MemberGraph
{
  /**
   * Construct a graph consisting of application roles and their
   * membership relationships.
   * 
   * @param application the application model from which to extract the information
   */
  public static MemberGraph getAppRoleGraph(ApplicationModel application)
  {
    // Every node is added before any edge, so an edge to a role listed later is still found and
    // not reported as an invalid member.
    MemberGraph result = new MemberGraph();
   
    // Add the nodes first
    for (AppRoleModel appRole : application.getAppRoles()) {
      result.addRole(appRole.getName());
    }
 
    // Add the edges
    for (AppRoleModel appRole : application.getAppRoles()) {
      for (AppRoleMemberModel member : appRole.getMembers()) {
        // only application-role members form edges
        if (member.isApplicationRole()) {
          // Members that are not application roles, such as users, take no part in cycle
          // detection.
          result.addMember(appRole.getName(), member.getName());
        }
      }
    }
    
    return result;
  }
  
  /**
   * Add an (atomic) group to the graph.
   * <p>
   * It is acceptable to add the same group more than once; in this case,
   * the later versions will simply be ignored. This fact becomes convenient when
   * recreating a graph piecemeal from other sources.
   * 
   * @param name the name of the group to add
   */
  public void addRole(String name)
  {
    // The map ignores case, so "Admin" and "admin" are one role and the spelling added first is
    // kept.
    if (_roles.get(name) == null)
    {
      _roles.put(name, new Role(name));
    }
  }
  
  /**
   * Add a membership-edge to the graph. 
   * <p>
   * The two roles represented by names must exist; if the child is unknown,
   * an error will be printed to stdout.
   *  
   * @param parentName the name of the group containing the child
   * @param childName the name of the group being contained 
   */
  public void addMember(String parentName, String childName)
  { 
    // The parent is not checked and must already be in the graph; only an unknown child is
    // reported.
    Role parentRole = _roles.get(parentName);
    Role childRole = _roles.get(childName); 
    if (childRole == null)
    {
      // An unknown child is only printed and the edge is dropped, so the graph stays usable.
      System.out.println(MessageFormat.format(JaznBundle.get("INVALID_ROLE_MEMBER_ERROR"),
                                              parentName, childName));
    }
    else
    {
      parentRole.addChild(childRole);
      childRole.addParent(parentRole);
    }
  }
  
  /**
   * Clear the visited flag on all the roles
   */
  private void clearVisitedRoles()
  {
    for (Role role : _roles.values())
    {
      role.clearVisited();
    }
  }
  
  /**
   * Get a set of the group candidates for the given group, i.e. the groups
   * that are neither ancestors nor descendants of it.
   * <p>
   * A group is an ancestor for the given group if it includes it in its
   * member list, or if it includes a group in its ancestor list that includes
   * the given group in its member list.
   * 
   * A group is a descendant for the given group if it is included in its
   * member list, or in the member list of one of its descendants.
   * 
   * @param roleName the group for which to find the candidates
   * @return a set of group names
   */
  public Set<String> getCandidates(String roleName)
  {
    // Visited flags persist on the roles between queries, so they are cleared before every walk.
    // roleName must name a role already in the graph.
    clearVisitedRoles();
    Role role = _roles.get(roleName);
    // Both walks mark the role itself, so it never appears among its own candidates. Any unmarked
    // role is unrelated, so linking it either way cannot form a cycle. Example: with A containing
    // B and B containing C, candidates for B are every role except A, B and C.
    role.walkAncestors();
    role.walkDescendants();
    // Names that differ only in case collapse into one entry.
    Set<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    for (Role candidate : _roles.values())
    {
      if (!candidate.wasVisited())
      {
        result.add(candidate.getName());
      }
    }
    
    return result;
  }
  
  /**
   * Get a set of the possible parents for the given group. A parent is a group
   * that is not a parent of the given group, is not the same group, and is not
   * possibly descended from the given group.
   * @param roleName the name of the group to test
   * @return a set of the group names that could be parents of roleName
   */
  public Set<String> getParentCandidates(String roleName)
  {
    clearVisitedRoles();
    Role role = _roles.get(roleName);
    // Descendants are excluded because making one of them a parent would form a cycle.
    role.walkDescendants();
    // Only direct parents are excluded. Grandparents stay eligible, since adding one as a direct
    // parent creates no cycle. Example: with A containing B and B containing C, parent candidates
    // for C include A but not B or C.
    role.walkImmediateAncestors();
    Set<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    for (Role candidate : _roles.values())
    {
      // The identity check is kept even though walkDescendants has already marked the role itself.
      if (candidate != role && !candidate.wasVisited())
      {
        result.add(candidate.getName());
      }
    }
    
    return result;
  }
    
  /**
   * A class for maintaining information about a group or role. 
   */
  private class Role
  {
    Role(String name)
    {
      _name = name;
    }
    
    void addChild(Role child)
    {
      if (_children == null)
      {
        _children = new ArrayList<Role>();
      }
      _children.add(child);
    }
    
    void addParent(Role parent)
    {
      if (_parents == null)
      {
        _parents = new ArrayList<Role>();  
      }
      _parents.add(parent);
    }
    
    String getName()
    {
      return (_name);
    }

    /**
     * Clear the 'visited' flags
     */
    void clearVisited()
    {
      _visitedAncestor = false;
      _visitedDescendant = false;
    }
    
    /**
     * Has this role been visited by one of the walk methods
     */
    boolean wasVisited()
    {
      return _visitedAncestor || _visitedDescendant;
    }
    
    /**
     * Recursively walk the ancestors of this role, marking
     * their visited flags as true
     */
    void walkAncestors()
    {
      if (!_visitedAncestor)
      {
        // The flag is set before recursing, so the walk stops on a cycle or a shared ancestor
        // instead of looping.
        _visitedAncestor = true;
        if (_parents != null)
        {
          for (Role parent : _parents)
          {
            parent.walkAncestors();
          }
        }
      }
    }
    
    /**
     * Mark the immediate ancestors of this role as visited
     */
    void walkImmediateAncestors()
    {
      for (Role parent : _parents)
      {
        // _parents starts as an empty list, so a role with no parents marks nothing here.
        parent._visitedAncestor = true;
      }
    }
    
    /**
     * Recursively walk the descendants of this role, marking
     * their visited flags as true
     */
    void walkDescendants()
    {
      if (!_visitedDescendant)
      {
        // The flag is set before recursing, so every descendant is visited once even when the
        // edges loop.
        _visitedDescendant = true;
        if (_children != null)
        {
          for (Role child : _children)
          {
            child.walkDescendants();
          }
        }
      }
    }
    
    // the name of the group
    private String _name;
    
    // have we visited this node in the ancestor walk
    private boolean _visitedAncestor;
    
    // have we visited this node in the descendant walk
    private boolean _visitedDescendant;
    
    // the children of this group
    private ArrayList<Role> _children = new ArrayList<Role>();
    
    // the parents of this group
    private ArrayList<Role> _parents = new ArrayList<Role>();
    
  }
  
  // the set of groups being managed by this graph, mapped
  // to their name to make them easier to find
  private TreeMap<String,Role> _roles = new TreeMap<String,Role>(String.CASE_INSENSITIVE_ORDER);
}
