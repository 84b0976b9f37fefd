/*
 * Stand-in for an application server's authentication provider that edits its users and groups.
 * It keeps them in memory for the run; AppServer registers it as a model MBean whose operations
 * are its public methods. A failed operation throws with the server's message.
 */
package oracle.jdeveloper.server.connection;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemoryAuthenticator {
    final Map<String, AppServer.User> _users = new LinkedHashMap<>();
    final Map<String, AppServer.Group> _groups = new LinkedHashMap<>();

    public synchronized boolean userExists(String userName) {
        return _users.containsKey(userName);
    }

    public synchronized void createUser(String userName, String password, String description) {
        if (_users.containsKey(userName))
            throw new IllegalArgumentException("User " + userName + " already exists.");
        requirePassword(userName, password);
        _users.put(userName, new AppServer.User(userName, password, description));
    }

    public synchronized void removeUser(String userName) {
        user(userName);
        _users.remove(userName);
        removeMember(userName);
    }

    public synchronized void resetUserPassword(String userName, String password) {
        AppServer.User user = user(userName);
        requirePassword(userName, password);
        _users.put(userName, new AppServer.User(userName, password, user.description()));
    }

    public synchronized void setUserDescription(String userName, String description) {
        AppServer.User user = user(userName);
        _users.put(userName, new AppServer.User(userName, user.password(), description));
    }

    public synchronized boolean groupExists(String groupName) {
        return _groups.containsKey(groupName);
    }

    public synchronized void createGroup(String groupName, String description) {
        if (_groups.containsKey(groupName))
            throw new IllegalArgumentException("Group " + groupName + " already exists.");
        _groups.put(groupName, new AppServer.Group(groupName, description, new LinkedHashSet<>()));
    }

    public synchronized void removeGroup(String groupName) {
        group(groupName);
        _groups.remove(groupName);
        removeMember(groupName);
    }

    /** With recursive, also a member of a member group. */
    public synchronized boolean isMember(String parentGroupName, String memberUserOrGroupName, Boolean recursive) {
        return isMember(parentGroupName, memberUserOrGroupName, recursive, new HashSet<>());
    }

    public synchronized void addMemberToGroup(String groupName, String memberUserOrGroupName) {
        AppServer.Group group = group(groupName);
        if (!_users.containsKey(memberUserOrGroupName) && !_groups.containsKey(memberUserOrGroupName))
            throw new IllegalArgumentException("There is no user or group named " + memberUserOrGroupName + ".");
        group.members().add(memberUserOrGroupName);
    }

    private boolean isMember(String groupName, String member, boolean recursive, Set<String> seen) {
        AppServer.Group group = _groups.get(groupName);
        if (group == null || !seen.add(groupName))
            return false;
        if (group.members().contains(member))
            return true;
        if (recursive) {
            for (String inner : group.members()) {
                if (isMember(inner, member, true, seen))
                    return true;
            }
        }
        return false;
    }

    private AppServer.User user(String userName) {
        AppServer.User user = _users.get(userName);
        if (user == null)
            throw new IllegalArgumentException("There is no user named " + userName + ".");
        return user;
    }

    private AppServer.Group group(String groupName) {
        AppServer.Group group = _groups.get(groupName);
        if (group == null)
            throw new IllegalArgumentException("There is no group named " + groupName + ".");
        return group;
    }

    private static void requirePassword(String userName, String password) {
        if (password == null || password.isEmpty())
            throw new IllegalArgumentException("User " + userName + " needs a password.");
    }

    private void removeMember(String name) {
        for (AppServer.Group group : _groups.values()) {
            group.members().remove(name);
        }
    }
}
