/*
 * Places a checkable select panel in the center of a modal panel and enables OK only while at
 * least one row is checked.
 */
package oracle.jdevimpl.jazn.table;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.jdevimpl.jazn.ModalPanel;

public class ModalCheckableSelectPanel extends ModalPanel
{

  private CheckableSelectPanel _selectPanel;
  
  public ModalCheckableSelectPanel(CheckableSelectPanel selectPanel, String title, String helpTopic)
  {
    super(new BorderLayout(), title, helpTopic);
    _selectPanel = selectPanel;
    add("Center", selectPanel);

    // Each change in the checked rows rechecks whether OK may be enabled.
    selectPanel.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          refreshOKButton();
        }
      });
  }

  /**
   * {@inheritDoc}
   */
  protected boolean shouldEnableOKButton()
  {
    // The base panel's conditions still apply; a checked row is required on top of them.
    if (!super.shouldEnableOKButton())
    {
      return false;
    }
    if (!_selectPanel.hasSelectedRows())
    {
      return false;
    }
    return true;
  }

}
