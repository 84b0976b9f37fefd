/*
 * Wraps a mutually-exclusive-option hash entry as a MutuallyExclusiveOption whose only property,
 * the name, is read from the hash on each call. getInstanceList converts a named child list
 * through HashToListAdapter, returning an empty list when the hash holds no such child.
 */
package oracle.jdevimpl.jazn.hook;

import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.jdevimpl.jazn.resourcegrants.MutuallyExclusiveOption;

/**
 * Adapts a HashStructure to a MutuallyExclusiveOption
 *
 */
public class MutuallyExclusiveOptionAdapter
  extends HashStructureAdapter
  implements MutuallyExclusiveOption

{
  private static final String NAME = "name";

  private static final HashToListAdapter<MutuallyExclusiveOption> _listAdapter =
    new HashToListAdapter<MutuallyExclusiveOption>()
    {
      public MutuallyExclusiveOption adapt(HashStructure hash)
      {
        return MutuallyExclusiveOptionAdapter.getInstance(hash);
      }
    };

  public static MutuallyExclusiveOption getInstance(HashStructure hash)
  {
    return new MutuallyExclusiveOptionAdapter(hash);
  }

  public static List<MutuallyExclusiveOption> getInstanceList(HashStructure hash, String name)
  {
    return _listAdapter.getAsList(hash, name);
  }

  private MutuallyExclusiveOptionAdapter(HashStructure hash)
  {
    super(hash);
  }

  /**
   * Reads the name key from the hash each time, so later changes to the hash show through.
   */
  public String getName()
  {
    return _hash.getString(NAME);
  }
}
