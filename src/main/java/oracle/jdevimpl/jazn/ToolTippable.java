package oracle.jdevimpl.jazn;

/**
 * Implemented by objects that provide their own tool tip text.
 */
public interface ToolTippable
{
  /**
   * Lets an object supply the text shown as its tool tip.
   */
  public String getToolTipText();
}
