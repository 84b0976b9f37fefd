/*
 * Base for rows that give their text per display column, by zero-based index.
 */
package oracle.jdevimpl.jazn.table;

public abstract class CheckableTableRow
{
  public abstract String getValue(int column);
}
