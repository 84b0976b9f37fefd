/*
 * Builds the role tree data from an ApplicationModel and checks it. refresh creates AppRoleItems
 * for role categories and application roles in two case-insensitive sorted maps, chaining
 * same-named items as duplicates. It attaches members and adds the two built-in roles. Three
 * passes over the finished maps then fill in memberOf links, parent counts and circular-membership
 * flags. AppRoleItem.rename calls back into the add and remove methods, which keep the chains and
 * their sequence numbers consistent.
 */
package oracle.jdevimpl.jazn.approles;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.TreeMap;

import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.model.AppRoleMemberModel;
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.RoleCategoryModel;

public class AppRoleItemList
{
  /**
   * Keys compare ignoring case, so "Admin" and "admin" share one entry; the stored value is the
   * head of their duplicate chain.
   */
  private TreeMap<String, AppRoleItem> _appRoles =
    new TreeMap<String, AppRoleItem>(String.CASE_INSENSITIVE_ORDER);
  private TreeMap<String, AppRoleItem> _roleCategories =
    new TreeMap<String, AppRoleItem>(String.CASE_INSENSITIVE_ORDER);

  /**
   * Clears both maps first, so every item from an earlier refresh is dropped.
   */
  void refresh(ApplicationModel app) {
    clear();
    if (app != null) {
      String name;
      AppRoleItem appRoleItem;

      // Categories are loaded before any app role, so the getRoleCategory lookup below can see
      // every category.
      for (RoleCategoryModel item : app.getRoleCategories()) {
        name = item.getName();
        appRoleItem = new AppRoleItem(name, null, AppRoleItem.ROLE_CATEGORY);
        addRoleCategory(appRoleItem);
      }
      for (AppRoleModel appRole : app.getAppRoles()) {
        name = appRole.getName();
        appRoleItem = new AppRoleItem(name, appRole.getAppRoleClass(),
                                      AppRoleItem.APP_ROLE);
        addAppRole(appRoleItem);
        // appRoleItem's type is APP_ROLE.  Set memberOfRoleCategory.
        String memberOfRoleCategory = appRole.getRoleCategory();
        // An app role naming a category that exists becomes a member of that category. Otherwise
        // the role is flagged invalid, which later drives its error icon and tooltip.
        if (ModelUtil.hasLength(memberOfRoleCategory)) {
          appRoleItem.setMemberOfRoleCategory(memberOfRoleCategory);
          AppRoleItem roleCategoryItem =
            getRoleCategory(memberOfRoleCategory);
          if (roleCategoryItem != null) {
            AppRoleItemMember member = new AppRoleItemMember(this,
              appRoleItem.getName(), appRoleItem.getAppRoleClass());

            roleCategoryItem.addMember(member);
          }
          else {
            appRoleItem.setHasInvalidRoleCategory(true);
          }
        }
        for (AppRoleMemberModel member : appRole.getMembers()) {
          String memberClass = member.getMemberClass();

          // Only members whose class is one of the three role classes are kept; members of any
          // other class are ignored here.
          if (ModelUtil.areEqual(memberClass,
                                 "oracle.security.jps.service.policystore.ApplicationRole") ||
              ModelUtil.areEqual(memberClass,
                                 "oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl") ||
              ModelUtil.areEqual(memberClass,
                                 "oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl")) {
            name = member.getName();
            appRoleItem.addMember(new AppRoleItemMember(this, name, memberClass));
          }
        }
      }
    }

    final String builtInRoleClass =
      "oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl";
    final String builtInRoleName = "anonymous-role";

    // Built-ins are added before linking, so members that name them resolve during the passes
    // below.
    addBuiltInRole(builtInRoleClass, builtInRoleName);
    final String builtInRole =
      "oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl";
    final String builtInRoleNameAuth = "authenticated-role";

    addBuiltInRole(builtInRole, builtInRoleNameAuth);
    // These passes need both maps complete, because derefAppRole looks names up in _appRoles at
    // that point.
    linkMembersOf();
    countAppRoleParents(_roleCategories.values());
    countAppRoleParents(_appRoles.values());
    findAppRoleCycles();
  }

  // All members are saved in roleCategories or appRoles.  Connect members
  // back to appRoles.
  private void linkMembersOf() {
    // Only application roles record memberOf links; a member of a role category gets no memberOf
    // entry for that category.
    for (AppRoleItem appRole : _appRoles.values()) {
      while (true) {
        int numMembers = appRole.getMemberCount();
        for (int i = 0; i < numMembers; ++i) {
          AppRoleItemMember member = appRole.getMember(i);

          // A member name that is duplicated links to every item in the chain, not only the head.
          for (AppRoleItem target = member.derefAppRole();
               target != null; target = target.nextDuplicate()) {
            target.addMemberOf(appRole);
          }
        }
        appRole = appRole.nextDuplicate();

        if (appRole == null) {
          break;
        }
      }
    }
  }

  private void findAppRoleCycles() {
    Deque<AppRoleItem> visited = new ArrayDeque<AppRoleItem>();

    // Starts a walk from each chain item not yet covered by an earlier walk, so every role is
    // visited even when it is nobody's member.
    for (AppRoleItem appRole : _appRoles.values()) {
      while (true) {
        if (!appRole.getMembersWalked()) {
          walkMembers(visited, appRole);
        }
        appRole = appRole.nextDuplicate();

        if (appRole == null) {
          break;
        }
      }
    }
  }

  private void walkMembers(Deque<AppRoleItem> visited, AppRoleItem appRole) {
    // visited contains roles on the current walk to the root.  If we see same
    // role in a walk path, then cycle is present.

    if (visited.contains(appRole)) {
      // The role is already on the current path, so the path from its earlier occurrence back to
      // here forms a cycle.
      markCircularItems(visited, appRole);
    }
    else {
      // The role stays on the path while its members are walked and is removed afterwards, so the
      // deque only ever holds the current chain of membership.
      visited.addLast(appRole);

      int numMembers = appRole.getMemberCount();
      for (int i = 0; i < numMembers; ++i) {
        AppRoleItemMember member = appRole.getMember(i);

        for (AppRoleItem target = member.derefAppRole();
             target != null; target = target.nextDuplicate()) {
          if (!appRole.getMembersWalked()) {
            walkMembers(visited, target);
          }
        }
      }
      appRole.markMembersWalked();
      visited.removeLast();
    }
  }

  /**
   * Walks the path backwards from its end to the repeated item and marks each role circular.
   * Example: path [A, B, C] with A repeated marks C, B and A. A is also marked first in the circle
   * unless C, B or A belongs to a role category.
   */
  private void markCircularItems(Deque<AppRoleItem> visited,
                                 AppRoleItem duplicate) {
    boolean memberOfRoleCategory = false;
    AppRoleItem[] items = visited.toArray(new AppRoleItem[visited.size()]);

    for (int i = items.length - 1; i >= 0; --i) {
      items[i].markCircular();
      if (items[i].isMemberOfRoleCategory()) {
        memberOfRoleCategory = true;
      }
      if (items[i] == duplicate) {
        if (!memberOfRoleCategory) {
          // A circle with no role category member gets a first item.
          items[i].markFirstInCircle();
        }
        return;
      }
    }
  }

  private void addBuiltInRole(String className, String roleName) {
    AppRoleItem appRoleItem;

    // The lookup ignores case, so an existing role named "Anonymous-Role" in any case stops the
    // built-in from being added.
    if (!_appRoles.containsKey(roleName)) {
      appRoleItem = new AppRoleItem(roleName, className, AppRoleItem.APP_ROLE);
      _appRoles.put(roleName, appRoleItem);
    }
  }

  void clear() {
    _appRoles.clear();
    _roleCategories.clear();
  }

  /**
   * Each member reference adds one to the parent count of every item in the target's chain. The
   * method runs over categories and then app roles, so membership in a category also counts as a
   * parent.
   */
  private void countAppRoleParents(Iterable<AppRoleItem> items) {
    for (AppRoleItem head : items) {
      for (AppRoleItem item = head; item != null; item = item.nextDuplicate()) {
        int numMembers = item.getMemberCount();
        for (int i = 0; i < numMembers; ++i) {
          AppRoleItemMember member = item.getMember(i);

          for (AppRoleItem target = member.derefAppRole();
               target != null; target = target.nextDuplicate()) {
            target.incrementParentCount();
          }
        }
      }
    }
  }

  void removeRoleCategory(String name, int sequence) {
    removeItem(_roleCategories, name, sequence);
  }

  void removeAppRole(String name, int sequence) {
    removeItem(_appRoles, name, sequence);
  }

  private void removeItem(Map<String,AppRoleItem> map, String name,
                          int sequence) {
    AppRoleItem match = map.get(name);

    if (match != null) {
      // A non-zero sequence names a follower, so the head stays in the map and the chain is
      // searched for that sequence; nothing happens if no item has it.
      if (sequence != 0) {
        // When name duplicates, we're looking for the duplicate, not head, to
        // delete.
        while (true) {
          if (match.nextDuplicate() == null) {
            break;
          }
          if (match.nextDuplicate().getSequence() == sequence) {
            match.removeNextDuplicate();
            break;
          }
          match = match.nextDuplicate();
        }
      }
      else {
        // Removing the head promotes its next item into the map entry and renumbers the remaining
        // chain from 0. With no follower, null is stored for the name.
        AppRoleItem head = match;
        match = match.nextDuplicate();
        head.removeDuplicateLink();
        map.put(name, match);
        if (match != null) {
          // Duplicate item is now the primary.  Renumber sequence.
          AppRoleItem.renumberSequence(match, 0);
        }
      }
    }
  }

  void addAppRole(AppRoleItem item) {
    addItemToMap(item, _appRoles);
  }

  Iterable<AppRoleItem> getAppRoles() {
    return _appRoles.values();
  }

  Iterable<AppRoleItem> getRoleCategories() {
    return _roleCategories.values();
  }

  void addRoleCategory(AppRoleItem item) {
    addItemToMap(item, _roleCategories);
  }

  /**
   * A new name becomes a head with sequence 0; a name already present, in any case, is appended to
   * that chain's tail.
   */
  private static void addItemToMap(AppRoleItem item,
                                   Map<String,AppRoleItem> map) {
    String name = item.getName();
    AppRoleItem match = map.get(name);

    if (match == null) {
      map.put(name, item);
      AppRoleItem.renumberSequence(item, 0);
    }
    else {
      match.appendDuplicateItem(item);
    }
  }

  /**
   * Returns first AppRoleItem in linked list that has same name, or null if
   * no AppRoleItem has been defined with the name.
   */
  AppRoleItem getAppRole(String name) {
    return _appRoles.get(name);
  }

  AppRoleItem getRoleCategory(String name) {
    return _roleCategories.get(name);
  }
}
