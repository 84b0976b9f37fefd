package oracle.jdevimpl.jazn;

import java.util.Comparator;

/**
 * Orders objects by their toString() values.
 */
public class ToStringComparator implements Comparator<Object>
{
  /**
   * Ascending order of the toString() values, ignoring case.
   */
  public static final ToStringComparator CASE_INSENSITIVE_ASCENDING = new ToStringComparator();

  private ToStringComparator()
  {
  }

  public int compare(Object o1, Object o2)
  {
    return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(o1), String.valueOf(o2));
  }
}
