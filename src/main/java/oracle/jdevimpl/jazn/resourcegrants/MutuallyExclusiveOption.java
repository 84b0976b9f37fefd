package oracle.jdevimpl.jazn.resourcegrants;

/**
 * The name of a DisplayOption that modifies the content displayed in the
 * ResourceGrantsPanel's table.  These options are mutually exclusive.
 * At any given time, only one of the set of mutually exclusive options
 * can be selected for display.
 */
public interface MutuallyExclusiveOption {

  /**
   * Name of one DisplayOption in the mutually exclusive set.
   */
  public String getName();

}
