package oracle.jdevimpl.jazn.resourcegrants;

import java.util.List;

/**
 * Describes one option for the DisplayOptionsPanel. Only options with a non-empty display name get
 * a checkbox.
 */
public interface DisplayOption {

  /**
   * Returns the unique name of the DisplayOption, used as the key under
   * which the state of the DisplayOption is kept.
   */
  public String getName();

  public String getOracleIcon();

  public String getDisplayName();

  public String getDescription();

  public boolean getInitialValue();

  public List<FilterByGrantee> getFilterByGrantees();

  public List<MutuallyExclusiveOption> getMutuallyExclusiveOptions();

}
