package oracle.jdevimpl.jazn.checklist;

/** 
 * Interface that can be used in conjunction with custom CellRenderer to
 * indicate that extra visual cues should be added to the rendering of cells 
 * that are considered invalid.
 */
public interface JaznCheckBoxListCellRendererHint 
{
  /** 
   * Returns true if the cell should be rendered with an error border.
   * @return true if indicated visual cues should be added
   */
  public boolean requiresErrorBorder();
}
