/*
 * Wraps a filter-by-grantee hash entry as a FilterByGrantee, reading the principal class and
 * principal name strings from the hash on each call; getInstanceList maps a named child list to
 * such wrappers via HashToListAdapter, giving an empty list when the child list is absent.
 */
package oracle.jdevimpl.jazn.hook;

import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.jdevimpl.jazn.resourcegrants.FilterByGrantee;

/**
 * Adapt a hash structure to a FilterByGrantee
 *
 */
public class FilterByGranteeAdapter extends HashStructureAdapter
  implements FilterByGrantee
{
  private static final String PRINCIPAL_CLASS = "principal-class";
  private static final String PRINCIPAL_NAME = "principal-name";

  private static HashToListAdapter<FilterByGrantee> _listAdapter =
    new HashToListAdapter<FilterByGrantee>()
    {
      public FilterByGrantee adapt(HashStructure hash)
      {
        return FilterByGranteeAdapter.getInstance(hash);
      }
    };

  static public FilterByGrantee getInstance(HashStructure hash)
  {
    return new FilterByGranteeAdapter(hash);
  }

  public static List<FilterByGrantee> getInstanceList(HashStructure hash, String name)
  {
    return _listAdapter.getAsList(hash, name);
  }

  /**
   * Private, so instances come only through getInstance or getInstanceList.
   */
  private FilterByGranteeAdapter(HashStructure hash)
  {
    super(hash);
  }

  public String getPrincipalClass()
  {
    return _hash.getString(PRINCIPAL_CLASS);
  }

  public String getPrincipalName()
  {
    return _hash.getString(PRINCIPAL_NAME);
  }
}
