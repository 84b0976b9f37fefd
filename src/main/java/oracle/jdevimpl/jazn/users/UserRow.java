package oracle.jdevimpl.jazn.users;

import java.util.Collection;
import java.util.TreeSet;

import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.UserModel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.table.CommonTableRow;

/**
 * A table row describing a realm user.
 */

public class UserRow extends CommonTableRow
    implements Comparable
{
    /**
     * @param u the user model
     * @return a row for user model
     */
    public static UserRow getInstance(UserModel u)
    {
        return new UserRow(u.getName(),
                           u.getDisplayName(),
                           u.getDescription());
    }

    /**
     * Constructor for realm users
     */
    public UserRow(String userName, String displayName, 
                    String description)
    {
        super(userName, displayName, description);
    }


 
    /**
     * Adds one row per realm user. If results uses natural ordering, names differing only in case
     * collapse to one row.
     */
    static public void getAllUsers(RealmModel realm,
                            TreeSet<CheckableTableRow> results)
    {
        final Iterable<UserModel> users = realm.getUsers();
        for (UserModel u : users)
        {
            results.add(getInstance(u));
        }
    }

    /** Compare only the names.
     */
    public boolean equals(Object other)
    {
        // Equality follows compareTo, so two rows are equal when their names match ignoring case.
        return compareTo(other) == 0;
        }
      
     
    /**
     * @param other any type, since the base class
     * defines equals()
     * @return if other is a UserRow, then return the result of comparing
     * the names, ignoring case. Otherwise, return -1,
     */
 
     public int compareTo(Object other)
     {
         // Anything that is not a UserRow, null included, compares as less, so equals is false for
         // it.
         if (other instanceof UserRow)
        {
            final UserRow otherdata = (UserRow) other;
            return getName().compareToIgnoreCase(otherdata.getName());
        }
      return -1;
     }
}
