/*
 * Wraps the root hash of the data-overview hook and exposes its resource-type children as
 * ResourceType adapters, rebuilt on every getResourceTypes call and empty rather than null when
 * none are declared.
 */
package oracle.jdevimpl.jazn.hook;

import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.jdevimpl.jazn.resourcegrants.ResourceType;

/**
 * Adapted wrapper around a hash-structure.
 *
 */
public class JaznDataOverview
  extends HashStructureAdapter
{

  static public JaznDataOverview getInstance(HashStructure hash)
  {
    return new JaznDataOverview(hash);
  }

  private JaznDataOverview(HashStructure hash)
  {
    super(hash);
  }

  public List<ResourceType> getResourceTypes()
  {
    return ResourceTypeAdapter.getInstanceList(_hash, "resource-type");
  }
}
