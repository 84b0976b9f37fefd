package oracle.jdevimpl.jazn.table;

import javax.swing.JPanel;

import oracle.jdevimpl.jazn.ModalPanel;

/**
 * A panel for choosing items, which is shown in a dialog through the ModalPanel that
 * toModalPanel() builds around it.
 */
public abstract class SelectPanel extends JPanel
{
  public abstract ModalPanel toModalPanel();
}
