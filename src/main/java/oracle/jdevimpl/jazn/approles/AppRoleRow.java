/*
 * A table row for an application role, with the role class added to the name, display name and
 * description held by CommonTableRow. Static factory methods hand out one shared row each for the
 * test-all, anonymous and authenticated built-in roles, created on first use. getAllRoles fills a
 * caller's set with rows for the application's named roles plus those three built-ins. Rows match
 * by name and class; they sort by name and then class, both ignoring case.
 */
package oracle.jdevimpl.jazn.approles;

import java.util.Set;

import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.table.CommonTableRow;

public class AppRoleRow
    extends CommonTableRow
    implements Comparable
{
    private String _appRoleClass;
    /**
     * Lazily created and shared by every caller in the process, so changes to one of these rows
     * are seen wherever it is used.
     */
    private static AppRoleRow _anonymous;
    private static AppRoleRow _authenticated;
    private static AppRoleRow _testAll;

    /**
     * A model that is the test-all role maps to the shared row instead of a new one; any other
     * model gets a fresh row built from its own fields.
     */
    public static AppRoleRow getInstance(final AppRoleModel model) {
        String appRoleClass = model.getAppRoleClass();
        String name = model.getName();

        if ((ModelUtil.areEqual(name, "test-all")) &&
            (ModelUtil.areEqual(appRoleClass,
                                "oracle.security.jps.service.policystore.ApplicationRole"))) {
            return getTestAllRole();
        }
        String displayName = model.getDisplayName();
        String description = model.getDescription();
        return new AppRoleRow(appRoleClass, name, displayName, description);
    }

    public static AppRoleRow getTestAllRole() {
        if (_testAll == null) {
            _testAll =
                    new AppRoleRow("oracle.security.jps.service.policystore.ApplicationRole", "test-all",
                                   "test-all", "");
        }
        return _testAll;
    }

    public static AppRoleRow getAnonymousRole() {
        if (_anonymous == null) {
            _anonymous =
                    new AppRoleRow("oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl",
                                   "anonymous-role", "anonymous-role", "");
        }
        return _anonymous;
    }

    public static AppRoleRow getAuthenticatedRole() {
        if (_authenticated == null) {
            _authenticated =
                    new AppRoleRow("oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl",
                                   "authenticated-role", "authenticated-role", "");
        }
        return _authenticated;
    }

    /**
     * Adds the application's app roles, with the default app role class, and
     * the built-in roles to the result set.
     */
    public static void getAllRoles(ApplicationModel app, Set<CheckableTableRow> result) {
        if (app != null) {
            // Get user defined Application Roles:
            for (AppRoleModel model : app.getAppRoles()) {
                String name = model.getName();
                if (ModelUtil.hasLength(name)) {
                      result.add(new AppRoleRow("oracle.security.jps.service.policystore.ApplicationRole", name,
                                                model.getDisplayName(),
                                                model.getDescription()));
                }
            }
        }
        // Add the built-in roles:
        addBuiltInRole(getAnonymousRole(), result);
        addBuiltInRole(getAuthenticatedRole(), result);
        addBuiltInRole(getTestAllRole(), result);
    }

    /**
     * Skips a built-in row already in the set, for example a user-defined role with the same name
     * and class.
     */
    private static void addBuiltInRole(AppRoleRow item, Set<CheckableTableRow> result) {
        if (!result.contains(item)) {
            result.add(item);
        }
    }

    public AppRoleRow(String appRoleClass, String name, String displayName,
                      String description) {
        super(name, displayName, description);
        _appRoleClass = appRoleClass;
    }

    /**
     * Equality uses the exact case of name and class, unlike compareTo.
     */
    public boolean equals(Object other) {
        if (other != null) {
            return _name.equals(((AppRoleRow)other)._name) &&
                    _appRoleClass.equals(((AppRoleRow)other)._appRoleClass);
        }
        return false;
    }

    public String getAppRoleClass() {
        return _appRoleClass;
    }

    public String getName() {
        return _name;
    }

    public String getDisplayName() {
        return _displayName;
    }

    public String getDescription() {
        return _description;
    }

    /**
     * Makes AppRoleRow sort like AppRoleItem, by name ignoring case.
     */
    public int compareTo(Object o) {
        // Sort on name and class, ignoring case.
        final int signOfDiff = _name.compareToIgnoreCase(((AppRoleRow)o)._name);

        // Rows with names equal ignoring case are ordered by class, so "Admin" of two different
        // classes stay distinct in a sorted set.
        if (signOfDiff == 0) {
            return _appRoleClass.compareToIgnoreCase(((AppRoleRow)o)._appRoleClass);
        }
        return signOfDiff;
    }

    public boolean isTestAllRole() {
        return ModelUtil.areEqual(_name, "test-all") &&
            ModelUtil.areEqual(_appRoleClass, "oracle.security.jps.service.policystore.ApplicationRole");
    }
}
