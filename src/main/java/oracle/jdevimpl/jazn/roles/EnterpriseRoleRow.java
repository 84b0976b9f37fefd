/*
 * Wraps a role's name, display name and description as a checkable table row whose ordering and
 * equality depend only on the name, ignoring case. For example, rows named "Admin" and "ADMIN"
 * compare as 0 and are equal, so a TreeSet of rows keeps only the first one added.
 */
package oracle.jdevimpl.jazn.roles;

import java.util.Set;

import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.table.CommonTableRow;

public class EnterpriseRoleRow
        extends CommonTableRow
        implements Comparable
{
    public static EnterpriseRoleRow getInstance(
            RoleModel role)
    {
        String name = role.getName();

        String displayName = role.getDisplayName();
        String description = role.getDescription();

        return new EnterpriseRoleRow(name,
                                displayName, description);
    }

    public EnterpriseRoleRow(
            String name,
            String displayName,
            String description)
    {
        super(name, displayName, description);
    }

    public static void getAllRoles(
        RealmModel realm,
        Set<CheckableTableRow> result)
    {
        // Adds one row per realm role. When result is a TreeSet, a role whose name matches an
        // existing row ignoring case is not added.
        for (RoleModel role : realm.getRoles())
            result.add(getInstance(role));
    }

    public boolean equals(
            Object other)
    {
        // equals(null) and comparisons with other row types return false, because compareTo gives
        // -1 for them.
        return this.compareTo(other) == 0;
    }

    public int compareTo(
            Object other)
    {
        if (other instanceof EnterpriseRoleRow)
            return getName().compareToIgnoreCase(
                    ((EnterpriseRoleRow)other).getName());
        else
            // Cannot compare, so EnterpriseRoleRow sorts before other row types
            return -1;
    }
}
