/*
 * Presents one display-option entry of extension hash data as a DisplayOption, reading each
 * property from the wrapped HashStructure under a fixed key on every call rather than copying
 * values. Nested filter-by-grantee and mutually-exclusive-option children are wrapped by their own
 * adapters each time they are requested, so every call builds fresh lists and wrapper objects. The
 * static getInstanceList turns a named child list into DisplayOption wrappers through the shared
 * HashToListAdapter, yielding an empty list when the child list is absent.
 */
package oracle.jdevimpl.jazn.hook;

import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.jdevimpl.jazn.resourcegrants.DisplayOption;
import oracle.jdevimpl.jazn.resourcegrants.FilterByGrantee;
import oracle.jdevimpl.jazn.resourcegrants.MutuallyExclusiveOption;

/**
 * Adapts a hash structure to a DisplayOption
 */
public class DisplayOptionAdapter extends HashStructureAdapter
  implements DisplayOption
{
  private static final String NAME = "name";
  private static final String ORACLE_ICON = "oracle-icon";
  private static final String DISPLAY_NAME = "display-name";
  private static final String DESCRIPTION = "description";
  private static final String INITIAL_VALUE = "initial-value";
  private static final String FILTER_BY_GRANTEE = "filter-by-grantee";
  private static final String MUTUALLY_EXCLUSIVE_OPTION = "mutually-exclusive-option";

  /**
   * Shared converter with no state; its adapt hook wraps each child hash so getAsList can map a
   * whole list.
   */
  private static HashToListAdapter<DisplayOption> _listAdapter =
    new HashToListAdapter<DisplayOption>()
    {
      public DisplayOption adapt(HashStructure hash)
      {
        return DisplayOptionAdapter.getInstance(hash);
      }
    };

  static public DisplayOption getInstance(HashStructure hash)
  {
    return new DisplayOptionAdapter(hash);
  }

  public static List<DisplayOption> getInstanceList(HashStructure hash, String name)
  {
    return _listAdapter.getAsList(hash, name);
  }

  private DisplayOptionAdapter(HashStructure hash)
  {
    super(hash);
  }

  public String getName()
  {
    return _hash.getString(NAME);
  }

  public String getOracleIcon()
  {
    return _hash.getString(ORACLE_ICON);
  }

  public String getDisplayName()
  {
    return _hash.getString(DISPLAY_NAME);
  }

  public String getDescription()
  {
    return _hash.getString(DESCRIPTION);
  }

  public boolean getInitialValue()
  {
    return _hash.getBoolean(INITIAL_VALUE);
  }

  /**
   * Returns an empty list, not null, when no filter-by-grantee children exist, because
   * HashToListAdapter substitutes one.
   */
  public List<FilterByGrantee> getFilterByGrantees()
  {
    return FilterByGranteeAdapter.getInstanceList(_hash, FILTER_BY_GRANTEE);
  }

  public List<MutuallyExclusiveOption> getMutuallyExclusiveOptions()
  {
    return MutuallyExclusiveOptionAdapter.getInstanceList(_hash, MUTUALLY_EXCLUSIVE_OPTION);
  }
}
