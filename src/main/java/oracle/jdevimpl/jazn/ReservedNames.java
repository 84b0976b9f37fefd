/*
 * Tells whether a name matches one of two fixed reserved names, ignoring case; a null name never
 * matches.
 */
package oracle.jdevimpl.jazn;

public class ReservedNames {
  private static String [] _reservedNames =
    new String[] { "weblogic", "Administrators" };

  public static boolean isReservedName(String name) {
    for (String reservedName: _reservedNames) {
      if (reservedName.equalsIgnoreCase(name)) {
        return true;
      }
    }

    return false;
  }

}
