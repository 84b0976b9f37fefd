/*
 * Presents one resource-type entry of extension hash data as a ResourceType, reading names,
 * descriptions, class names, action strings and flags from the wrapped hash on each call. Child
 * display options are wrapped through DisplayOptionAdapter, so every getDisplayOptions call builds
 * a fresh list. The icon is the one cached value: getIcon resolves the oracle-icon name once and
 * remembers the result, even a null one. Instances come from getInstance or, for a named child
 * list, from getInstanceList, which returns an empty list when the list is absent.
 */
package oracle.jdevimpl.jazn.hook;

import java.util.List;

import javax.swing.Icon;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.resourcegrants.DisplayOption;
import oracle.jdevimpl.jazn.resourcegrants.ResourceType;

/**
 * Adapts a hash structure to a ResourceType object.
 *
 */
public class ResourceTypeAdapter
  extends HashStructureAdapter
  implements ResourceType
{
  private static final String NAME = "name";
  private static final String DISPLAY_NAME = "display-name";
  private static final String DESCRIPTION = "description";
  private static final String MATCHER_CLASS = "matcher-class";
  private static final String ACTIONS = "actions";
  private static final String ACTIONS_GRANTED_BY_DEFAULT = "actions-granted-by-default";
  private static final String ACTIONS_DELIMITER = "actions-delimiter";
  private static final String FILTER_INSTANCES_BY_PROJECT = "filter-instances-by-project";
  private static final String RESOURCE_INSTANCE_FINDER_CLASS = "resource-instance-finder-class";
  private static final String DISPLAY_OPTION = "display-option";
  private static final String ORACLE_ICON = "oracle-icon";

  /**
   * Set after the first getIcon call so the lookup runs at most once per adapter, even when it
   * produced no icon.
   */
  private boolean _iconDereferenced;
  private Icon _icon;

  private static final HashToListAdapter<ResourceType> _listAdapter =
    new HashToListAdapter<ResourceType>()
    {
      public ResourceType adapt(HashStructure hash)
      {
        return ResourceTypeAdapter.getInstance(hash);
      }
    };

  public static ResourceType getInstance(HashStructure hash)
  {
    return new ResourceTypeAdapter(hash);
  }

  public static List<ResourceType> getInstanceList(HashStructure hash, String name)
  {
    return _listAdapter.getAsList(hash, name);
  }

  private ResourceTypeAdapter(HashStructure hash)
  {
    super(hash);
  }

  public String getName()
  {
    return _hash.getString(NAME);
  }

  public String getDisplayName()
  {
    return _hash.getString(DISPLAY_NAME);
  }

  public String getDescription()
  {
    return _hash.getString(DESCRIPTION);
  }

  public String getMatcherClass()
  {
    return _hash.getString(MATCHER_CLASS);
  }

  /**
   * The actions string is returned whole, not split by the delimiter here.
   */
  public String getActions()
  {
    return _hash.getString(ACTIONS);
  }

  public String getActionsGrantedByDefault()
  {
    return _hash.getString(ACTIONS_GRANTED_BY_DEFAULT);
  }

  public String getActionsDelimiter()
  {
    return _hash.getString(ACTIONS_DELIMITER);
  }

  public boolean getFilterInstancesByProject()
  {
    return _hash.getBoolean(FILTER_INSTANCES_BY_PROJECT);
  }

  public String getResourceInstanceFinderClass()
  {
    return _hash.getString(RESOURCE_INSTANCE_FINDER_CLASS);
  }

  public List<DisplayOption> getDisplayOptions()
  {
    return DisplayOptionAdapter.getInstanceList(_hash, DISPLAY_OPTION);
  }

  public Icon getIcon()
  {
    if(!_iconDereferenced)
    {
      String oracleIcon = _hash.getString(ORACLE_ICON);
      // Skips the lookup for a null or empty name, leaving _icon null.
      if(ModelUtil.hasLength(oracleIcon))
      {
        try
        {
          _icon = OracleIcons.getIcon(oracleIcon);
        }
        catch(Exception ex)
        {
          // ignored; the icon stays null
        }
      }
      // Set even after a failed or skipped lookup, so a missing icon is not retried on later
      // calls.
      _iconDereferenced = true;
    }
    return _icon;
  }
}
