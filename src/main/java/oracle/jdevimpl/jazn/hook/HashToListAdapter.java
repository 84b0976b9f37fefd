package oracle.jdevimpl.jazn.hook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.javatools.data.HashStructure;

/**
 * Hash structure adapter to list generic adapter.
 *
 */
abstract class HashToListAdapter<T>
{

  /**
   * Adapt a HashStructure to some object.
   */
  public abstract T adapt(HashStructure hash);

  /**
   * Keeps the source order. A key that is set yields a new mutable list; a key that is not set
   * yields the shared immutable empty list.
   */
  List<T> getAsList(final HashStructure hash, final String name)
  {
    List<HashStructure> data = hash.getAsList(name);

    // hash structure returns null when no object has been set
    // overcome that by returning an empty list
    if (data == null) return Collections.emptyList();

    List<T> list = new ArrayList<T>();
    for (HashStructure h : data)
    {
      // adapt runs once per element, and a null result is added unchanged.
      T t = adapt(h);
      list.add(t);
    }

    return list;
  }

}
