/*
 * A table row of name, display name and description, shown as display columns 0 to 2.
 */
package oracle.jdevimpl.jazn.table;

public class CommonTableRow extends CheckableTableRow
{
  protected final String _name;
  protected final String _displayName;
  protected final String _description;

  public CommonTableRow(String name, String displayName, String description)
  {
    _name = name;
    _displayName = displayName;
    _description = description;
  }

  /**
   * Equality is a case-insensitive name match, so checked rows are restored across reloads by
   * name; null is never equal.
   */
  @Override
  public boolean equals(Object other)
  {
    if (other != null)
      return compareTo(other) == 0;
    return false;
  }

  /**
   * Orders by name ignoring case; other must be a CommonTableRow or the cast fails.
   */
  public int compareTo(Object other)
  {
    return _name.compareToIgnoreCase(((CommonTableRow)other)._name);
  }

  public String getName()
  {
    return _name;
  }

  public String getDisplayName()
  {
    return _displayName;
  }

  public String getDescription()
  {
    return _description;
  }

  @Override
  public String getValue(int column)
  {
    switch (column)
    {
    case 0: return _name;
    case 1: return _displayName;
    case 2: return _description;
    // Only columns 0 to 2 exist; any other index throws.
    default:
      throw new RuntimeException();
    }
  }
}
