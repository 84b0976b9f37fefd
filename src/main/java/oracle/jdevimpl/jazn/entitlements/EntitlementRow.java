/*
 * Holds an entitlement's name, display name and description as a checkable table row, reading them
 * once from an EntitlementModel in getInstance. Equality, ordering and hashing all depend only on
 * the name compared without regard to case, while getValue serves the three fields as table
 * columns.
 */
package oracle.jdevimpl.jazn.entitlements;

import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;

/**
 * Represents an entitlement displayed as a checkable table row.
 */
public class EntitlementRow extends CheckableTableRow {

  private String  _name;
  private String  _displayName;
  private String  _description;

  /**
   * Creates a new EntitlementRow for the given entitlement model
   */
  public static EntitlementRow getInstance(EntitlementModel entitlement) {
    String name = entitlement.getName();
    String displayName = entitlement.getDisplayName();
    String description = entitlement.getDescription();
    return new EntitlementRow(name, displayName, description);
  }


  public EntitlementRow(String name, String displayName, String description) {
    _name = name;
    _displayName = displayName;
    _description = description;
  }


  @Override
  public boolean equals(Object other) {
    // The instanceof guard matters because compareTo casts its argument; rows named "Admin" and
    // "admin" compare as 0 and so are equal.
    if (other instanceof EntitlementRow) {
      return compareTo(other) == 0;
    }
    return false;
  }


  @Override
  public int hashCode() {
    // Folds case the same way as compareToIgnoreCase, so equal rows share a hash code.
    return _name.codePoints().map(cp -> Character.toLowerCase(Character.toUpperCase(cp)))
                             .reduce(0, (hash, cp) -> 31 * hash + cp);
  }


  /**
   * The argument must be an EntitlementRow, or the cast throws ClassCastException.
   */
  public int compareTo(Object other) {
    return _name.compareToIgnoreCase(((EntitlementRow) other)._name);
  }


  // ==-------------------------------------------------------------------==
  // Getter Methods
  // ==-------------------------------------------------------------------==


  public String getName() {
    return _name;
  }


  public String getDisplayName() {
    return _displayName;
  }


  public String getDescription() {
    return _description;
  }


  @Override
  public String getValue(int column) {
    // Columns 0, 1 and 2 map to name, display name and description; any other index throws.
    switch (column) {
    case 0:
      return _name;
    case 1:
      return _displayName;
    case 2:
      return _description;
    default:
      throw new RuntimeException();
    }
  }
}
