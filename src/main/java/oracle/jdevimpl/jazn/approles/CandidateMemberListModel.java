/*
 * Works out which roles may be offered as new members of a chosen role or role category. It builds
 * a graph of all application roles plus the built-in anonymous and authenticated roles, keyed by
 * name without regard to case. Membership edges come from each role's members of role type, and
 * their direction can be reversed for the opposite relation. A walk from the chosen item then
 * marks the roles that must be excluded and flags deeper members as indirect. The surviving nodes
 * form the Swing list model, in the map's case-insensitive name order.
 */
package oracle.jdevimpl.jazn.approles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractListModel;

import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.model.AppRoleMemberModel;
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;

public class CandidateMemberListModel extends AbstractListModel {
    
    /**
     * A case-insensitive TreeMap, so names that differ only in case share one node, and iterating
     * the values yields the final list in alphabetical order.
     */
    private Map<String, Node> _appRoles = new TreeMap<String, Node>(String.CASE_INSENSITIVE_ORDER);
    private ArrayList<Node> _list = new ArrayList<Node>(); // These are objects that are candidate members for the parent
    /**
     * Stored at construction; the edge direction and the choice of built-in roles both depend on
     * it.
     */
    private boolean _reverseMembershipDirection;

    public CandidateMemberListModel(ApplicationModel application,
                                    AppRoleItem      parent,
                                    boolean          reverseMembershipDirection) {
        _reverseMembershipDirection = reverseMembershipDirection;
        for (AppRoleModel ar : application.getAppRoles()) {
            String name = ar.getName();
            // Of two roles whose names differ only in case, only the first one seen gets a node.
            if (!_appRoles.containsKey(name)) {
                AppRoleRow appRoleRow = new AppRoleRow(ar.getAppRoleClass(), 
                                                        name, 
                                                        ar.getDisplayName(), 
                                                        ar.getDescription());
                _appRoles.put(name, new Node(appRoleRow));
            }
        }
        
        // In the normal direction both built-in roles are always candidates; in reverse, a
        // built-in role is added only when the chosen item is that role itself.
        if (!reverseMembershipDirection || (parent.isAnonymousRole())) {
            addBuiltInRole(AppRoleRow.getAnonymousRole());
        }
        if (!reverseMembershipDirection || (parent.isAuthenticatedRole())) {
            addBuiltInRole(AppRoleRow.getAuthenticatedRole());
        }
        
        for (AppRoleModel ar : application.getAppRoles()) {
            Node parentRole = _appRoles.get(ar.getName());
            for (AppRoleMemberModel member : ar.getMembers()) {
                String memberClass = member.getMemberClass();
                // Only members whose class is an application, anonymous or authenticated role
                // become edges; members of other classes and names with no node are ignored.
                if (   ModelUtil.areEqual(memberClass, APP_ROLE_CLASS)
                    || ModelUtil.areEqual(memberClass, ANONYMOUS_ROLE_CLASS)
                    || ModelUtil.areEqual(memberClass, AUTHENTICATED_ROLE_CLASS)) {
                    Node childRole = _appRoles.get(member.getName());
                    if (childRole != null) {
                        // With the direction reversed, the member node gets the containing role as
                        // its member, so the walks below follow containment instead of membership.
                        if (reverseMembershipDirection) {
                            childRole.addMember(parentRole);
                            parentRole.addParent(childRole);
                        } else {
                            parentRole.addMember(childRole);
                            childRole.addParent(parentRole);
                        }
                    }
                }
            }
        }
        // Example for a role A with member B, where B has member C: A, B and every role above A
        // are removed, while C stays as a candidate flagged indirect.
        if (parent.getType() == AppRoleItem.APP_ROLE) {
            // The role itself, its ancestors and its direct members are
            // not candidates; deeper members are flagged as indirect.
            Node parentRole = _appRoles.get(parent.getName());
            walkParents(parentRole);
            walkMembers(parentRole, 0);
        } else if (parent.getType() == AppRoleItem.ROLE_CATEGORY) {
            // Roles in the category are not candidates; their members
            // are flagged as indirect.
            int count = parent.getMemberCount();
            for (int i = 0; i < count; i++) {
                // Category members with no node in the map are skipped.
                Node roleInCategory = _appRoles.get(parent.getMember(i).getName());
                if (roleInCategory != null) {
                    // Starting at depth 1 excludes the role itself, while its members, at depth 2
                    // and below, stay in the list but are flagged indirect.
                    walkMembers(roleInCategory, 1);
                }
            }
        }
        for (Node node : _appRoles.values()) {
            if (node._candidateMember) {
                _list.add(node);
            }
        }
    }
    
    final static private String APP_ROLE_CLASS = "oracle.security.jps.service.policystore.ApplicationRole";
    
    private void addBuiltInRole(AppRoleRow role) {
        if (!_appRoles.containsKey(role.getName())) {
            _appRoles.put(role.getName(), new Node(role));
        }
    }
    
    String getAppRoleNameAt(int index) {
        Node node = _list.get(index);
        return node.getName();
    }
    
    /**
     * Clears the candidate flag on the node and on every role above it, so adding any of them
     * would not create a cycle; the walked flag stops loops through cyclic edges.
     */
    private void walkParents(Node node) {

        node._walked = true;
        node._candidateMember = false;

        for (Node parent : node._parents) {
            if (!parent._walked) {
                walkParents(parent);
            }
        }
    }
    
    /**
     * Depth 0 is the chosen role: it and its direct members are excluded. Depth 1 nodes are
     * excluded. Nodes at depth 2 or more stay as candidates but are flagged indirect. Nodes
     * already walked, including those walked by walkParents, are not visited again.
     */
    private void walkMembers(Node parent, int currentDepth) {
        parent._walked = true;
        if (currentDepth >= 2) {
            parent._indirectMember = true;
        } else {
            parent._candidateMember = false;
        }
        if (currentDepth == 0) {
            for (Node child : parent._members) {
                child._candidateMember = false;
            }
        }
        for (Node child : parent._members ) {
            if (!child._walked) {
                walkMembers(child, currentDepth + 1);
            }
        }
    }
    
    class Node {
        private AppRoleRow _appRoleRow;
        private boolean _candidateMember;
        private boolean _indirectMember;
        private boolean _walked;
        /**
         * The shared empty list stands in until the first edge is added; addParent and addMember
         * check for it by identity and replace it with a LinkedList.
         */
        private List<Node> _members = Collections.EMPTY_LIST;
        private List<Node> _parents = Collections.EMPTY_LIST;
        
        Node(AppRoleRow appRoleRow) {
            _appRoleRow = appRoleRow;
            // Every node starts as a candidate; only the walks clear the flag.
            _candidateMember = true;
        }
        
        String getName() {
            return _appRoleRow.getName();
        }

        boolean isIndirectMember() {
            return _indirectMember;
        }

        /**
         * The list shows the node itself, so its name is the text that appears.
         */
        @Override
        public String toString() {
            return getName();
        }
        
        void addParent(Node node) {
            if (_parents == Collections.EMPTY_LIST)
                _parents = new LinkedList<Node>();
            _parents.add(node);
        }
        
        void addMember(Node node) {
            if (_members == Collections.EMPTY_LIST)
                _members = new LinkedList<Node>();
            _members.add(node);
        }
    }
 
    @Override
    public int         getSize() {
        return _list.size();
    }
    
    AppRoleRow getAppRoleRowAt(int index) {
        Node node = _list.get(index);
        return node._appRoleRow;
    }  

    /**
     * Returns the Node rather than its row; getAppRoleRowAt and getAppRoleNameAt give typed access
     * by the same index.
     */
    @Override
    public Object      getElementAt(int index) {
        return _list.get(index);
    }

    public boolean isIndirectMember(int index) {
        Node node = (Node) getElementAt(index);
        return node.isIndirectMember();
    }
    
    /**
     * Member classes of the built-in anonymous and authenticated roles, accepted as edges next to
     * ordinary application roles.
     */
    final static private String ANONYMOUS_ROLE_CLASS = "oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl";
    final static private String AUTHENTICATED_ROLE_CLASS = "oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl";
}
