/*
 * Prompts for input before editing. A subclass supplies a prompted transaction, its modal panel
 * runs the dialog, and the dialog's callback runs the transaction on the host panel under this
 * action's name.
 */
package oracle.jdevimpl.jazn;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

public abstract class JaznDataPopupAction extends JaznDataAction {

  protected JaznDataPopupAction(JaznDataPanel hostPanel, String name, String iconKey) {
    super(hostPanel, name, iconKey);
  }

  protected JaznDataPopupAction(JaznDataPanel hostPanel, String name, Icon icon) {
    super(hostPanel, name, icon);
  }
  
  protected abstract JaznDataPromptedTransaction createPromptedTransaction();
  
  public void actionPerformed(ActionEvent e) {
    final JaznDataPromptedTransaction pt = createPromptedTransaction();
    
    // A null transaction means nothing is shown and no edit runs.
    if (pt != null) {
      pt.getModalPanel().runDialog(new Runnable() {
          public void run() {
            _hostPanel.runTransactionTask(JaznDataPopupAction.this, pt);
          }
        });
    }
  }
}
