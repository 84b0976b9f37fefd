/*
 * Models one entry in the application role tree: either a role category or an application role,
 * identified by name and a type constant. Items whose names match ignoring case are chained
 * through _nextDuplicate, and _sequence gives each item's position in that chain. AppRoleItemList
 * owns the chains and calls rename, append and remove to keep them consistent. The same list fills
 * the member, memberOf, parent count and circular flags during a refresh, and the tree reads them
 * back through hasError and getToolTipText.
 */
package oracle.jdevimpl.jazn.approles;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.res.JaznBundle;

class AppRoleItem
  implements Comparable
{
  private String  _name;
  private final String _appRoleClass;
  /**
   * Position in the duplicate chain: 0 for the head stored in the map, then 1, 2 and so on;
   * removeNextDuplicate sets it to -1 on the unlinked item.
   */
  private int     _sequence;
  private final int     _type;
  /**
   * Both lists start as the shared immutable empty list and are swapped for an ArrayList on the
   * first add, so entries must be added through addMember and addMemberOf.
   */
  private List<AppRoleItemMember> _members = Collections.EMPTY_LIST;
  private List<AppRoleItem> _memberOf = Collections.EMPTY_LIST;
  private String  _memberOfRoleCategory;
  // This is meaningful only if memberOfRoleCategory is non-null.
  private boolean _hasInvalidRoleCategory;
  // This is meaningful only if type is APP_ROLE.
  private int     _parentCount;
  private boolean _circularMembership;
  private boolean _firstInCircle;
  // Next item with the same name; the first item of the chain is the one
  // stored in the map.
  private AppRoleItem _nextDuplicate;
  /**
   * Set once walkMembers has finished an item, so later cycle walks skip it.
   */
  private boolean _membersWalked;

  static final int ROLE_CATEGORY = 1;
  static final int APP_ROLE = 2;

  AppRoleItem(String name, String appRoleClass, int type) {
    _name = name;
    _appRoleClass = appRoleClass;
    _type = type;
  }

  /**
   * Takes the item out under its old name and sequence before changing _name, because the list
   * finds it by those. It then re-adds the item: it becomes a head with sequence 0 if the new name
   * is free, or is appended at the end of the existing chain.
   */
  void rename(String newName, AppRoleItemList appRoleItemList)
   {
     switch (_type) {
      case ROLE_CATEGORY:
        appRoleItemList.removeRoleCategory(_name, _sequence);
        _name = newName;
        appRoleItemList.addRoleCategory(this);
      break;
      case APP_ROLE:
        appRoleItemList.removeAppRole(_name, _sequence);
        _name = newName;
        appRoleItemList.addAppRole(this);
      break;
      default:
        throw new RuntimeException();
     }
   }

  /**
   * A head with no followers has sequence 0 and no next item, so this is true only when the name
   * is shared.
   */
  boolean hasDuplicates() {
    return _nextDuplicate != null || _sequence != 0;
  }

  AppRoleItem nextDuplicate() {
    return _nextDuplicate;
  }

  // Unlinks the following duplicate and renumbers the rest of the chain.
  void removeNextDuplicate() {
    // Expects a following item. Example: with a chain of sequences 0,1,2 where this is 0, item 1
    // is unlinked and marked -1, and the former 2 is renumbered to 1.
    AppRoleItem removed = _nextDuplicate;

    _nextDuplicate = removed._nextDuplicate;
    removed._nextDuplicate = null;
    removed._sequence = -1;
    renumberSequence(_nextDuplicate, _sequence + 1);
  }

  // Unlinks a removed head from the items that followed it, which stay in the chain.
  void removeDuplicateLink() {
    _nextDuplicate = null;
  }

  /**
   * Numbers the item and every follower consecutively from sequence; a null item does nothing.
   */
  static void renumberSequence(AppRoleItem item, int sequence) {
    AppRoleItem next = item;
    int nextNumber = sequence;

    while (next != null) {
      next._sequence = nextNumber;
      next = next._nextDuplicate;
      ++nextNumber;
    }
  }

  /**
   * Walks to the tail and links the item there with the tail's sequence plus one. Adding "admin",
   * "Admin" and "ADMIN" in turn gives sequences 0, 1 and 2.
   */
  void appendDuplicateItem(AppRoleItem item) {
    AppRoleItem last = this;

    while (true) {
      if (last._nextDuplicate == null) {
        last._nextDuplicate = item;
        item._sequence = last._sequence + 1;
        break;
      }
      last = last._nextDuplicate;
    }
  }

  /**
   * Replaces the shared empty list before the first add, since that list cannot be modified.
   */
  void addMember(AppRoleItemMember member) {
    if (_members == Collections.EMPTY_LIST) {
      _members = new ArrayList<AppRoleItemMember>();
    }
    _members.add(member);
  }

  void addMemberOf(AppRoleItem appRoleItem) {
    if (_memberOf == Collections.EMPTY_LIST) {
      _memberOf = new ArrayList<AppRoleItem>();
    }
    _memberOf.add(appRoleItem);
  }

  /**
   * A null or empty name clears the category, so isMemberOfRoleCategory then returns false.
   */
  void setMemberOfRoleCategory(String roleCategoryName) {
    if (ModelUtil.hasLength(roleCategoryName)) {
      _memberOfRoleCategory = roleCategoryName;
    }
    else {
      _memberOfRoleCategory = null;
    }
  }

  boolean isMemberOfRoleCategory() {
    return _memberOfRoleCategory != null;
  }

  void setHasInvalidRoleCategory(boolean status) {
    _hasInvalidRoleCategory = status;
  }

  boolean hasInvalidRoleCategory() {
    return _hasInvalidRoleCategory;
  }

  void incrementParentCount() {
    ++_parentCount;
  }

  int getParentCount() {
    return _parentCount;
  }

  boolean hasMembers() {
    return !_members.isEmpty();
  }

  int getMemberCount() {
    return _members.size();
  }

  AppRoleItemMember getMember(int index) {
    return _members.get(index);
  }

  int getMemberOfCount() {
    return _memberOf.size();
  }

  AppRoleItem getMemberOf(int index) {
    return _memberOf.get(index);
  }

  public String toString() {
    return _name;
  }

  int getType() {
    return _type;
  }

  String getName() {
    return _name;
  }

  String getAppRoleClass() {
    return _appRoleClass;
  }

  int getSequence() {
    return _sequence;
  }

  /**
   * Returns an error tooltip when there is duplication, circular membership, or
   * memberOf role category is invalid.  Otherwise, returns null.
   */
  String getToolTipText() {
    // The checks run in order and each match overwrites msg, so an invalid role category wins over
    // a circular membership, which wins over a duplicate name.
    String msg = null;

    if (hasDuplicates()) {
      msg = MessageFormat.format(JaznBundle.get("DUPLICATE_APP_ROLE_TOOLTIP"),
                                 _name);
    }
    if (_circularMembership) {
      msg = MessageFormat.format(JaznBundle.get("CIRCULAR_MEMBERSHIP_TOOLTIP"),
                                 _name);
    }
    if (_hasInvalidRoleCategory) {
      msg = MessageFormat.format(JaznBundle.get("INVALID_ROLE_CATEGORY_TOOLTIP"),
                                 _memberOfRoleCategory);
    }
    return msg;
  }

  public boolean equals(Object o) {
    return compareTo(o) == 0;
  }

  /**
   * Follows equals: the name folded the way compareToIgnoreCase folds it, and the sequence.
   */
  public int hashCode() {
    return 31 * _name.codePoints().map(cp -> Character.toLowerCase(Character.toUpperCase(cp)))
                                  .reduce(0, (hash, cp) -> 31 * hash + cp) + _sequence;
  }

  /**
   * Orders by name ignoring case, then by position in the duplicate chain. Equal names therefore
   * compare by sequence, so "Admin" (1) sorts after "admin" (0).
   */
  public int compareTo(Object o) {
    AppRoleItem item = (AppRoleItem)o;
    int diff = _name.compareToIgnoreCase(item._name);

    if (diff == 0) {
      diff = _sequence - item._sequence;
    }
    return diff;
  }

  void markMembersWalked() {
    _membersWalked = true;
  }

  boolean getMembersWalked() {
    return _membersWalked;
  }

  void markCircular() {
    _circularMembership = true;
  }

  void markFirstInCircle() {
    _firstInCircle = true;
  }

  boolean hasError() {
    return isCircular() || hasDuplicates() || hasInvalidRoleCategory();
  }

  boolean isCircular() {
    return _circularMembership;
  }

  boolean isFirstInCircle() {
    return _firstInCircle;
  }

  /**
   * The test-all role needs both its exact name and class; the other two are recognised by class
   * alone, whatever their name.
   */
  public boolean isSpecialRole() {
    return isTestAllRole() || isAnonymousRole() || isAuthenticatedRole();
  }

  public boolean isDeletableRole() {
    // Only "anonymous-role" and "authenticated-role" are protected.
    return !isAnonymousRole() && !isAuthenticatedRole();
  }

  public boolean isTestAllRole() {
    return _type == APP_ROLE &&
      ModelUtil.areEqual("test-all", _name) &&
      ModelUtil.areEqual("oracle.security.jps.service.policystore.ApplicationRole", _appRoleClass);
  }

  public boolean isAnonymousRole() {
    return _type == APP_ROLE &&
      ModelUtil.areEqual("oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl", _appRoleClass);
  }

  public boolean isAuthenticatedRole() {
    return _type == APP_ROLE &&
      ModelUtil.areEqual("oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl",
                         _appRoleClass);
  }
}
