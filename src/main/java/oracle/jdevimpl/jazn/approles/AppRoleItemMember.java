/*
 * A member reference held by a role item, naming another application role and its class, and
 * resolved lazily against the owning AppRoleItemList.
 */
package oracle.jdevimpl.jazn.approles;

public class AppRoleItemMember
{
  private final AppRoleItemList _itemList;
  private final String _name;
  private final String _key;
  private final String _class;
  private boolean _orphanMember;
  private AppRoleItem _targetAppRole;

  AppRoleItemMember(AppRoleItemList appRoleItemList, String name,
                    String memberClass) {
    _itemList = appRoleItemList;
    _name = name;
    _key = name.toLowerCase();
    _class = memberClass;
  }

  AppRoleItem derefAppRole() {
    // The lookup runs only for a null class or a role class. A found head is cached, and a failed
    // lookup marks the member orphaned, so a role added to the list later is never found through
    // this member.
    if (_targetAppRole == null && !_orphanMember) {
      if (_class == null ||
          _class.equals("oracle.security.jps.service.policystore.ApplicationRole") ||
          _class.equals("oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl") ||
          _class.equals("oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl")) {
        _targetAppRole = _itemList.getAppRole(_name);
        if (_targetAppRole == null) {
          _orphanMember = true;
        }
      }
    }
    return _targetAppRole;
  }

  String getName() {
    return _name;
  }
}
