/*
 * Base class for Swing actions tied to a JaznDataPanel. Each action gets its name and an icon,
 * either passed in or looked up by key, and uses the name as its tooltip. When triggered, it hands
 * itself to the panel's runTransactionTask, so a subclass must either implement
 * JaznDataTransactionTask or override actionPerformed.
 */
package oracle.jdevimpl.jazn;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

public abstract class JaznDataAction extends AbstractAction
{
  protected final JaznDataPanel _hostPanel;
  
  protected JaznDataAction(JaznDataPanel hostPanel, 
                           String actionName,
                           String oracleIconKey) {
    this(hostPanel, 
         actionName, 
         OracleIcons.getIcon(oracleIconKey));
  }
  
  protected JaznDataAction(JaznDataPanel hostPanel, 
                         String actionName,
                         Icon icon) {
    super(actionName, icon);
    _hostPanel = hostPanel;
    // Copies the NAME that the super call has just stored into SHORT_DESCRIPTION, so this must
    // come after super and the tooltip matches the label.
    putValue(AbstractAction.SHORT_DESCRIPTION, (String)
    getValue(AbstractAction.NAME));
    
  }
  
  // Runs this action as a transaction task on the host panel.
  public void actionPerformed(ActionEvent e) {
    try {
      _hostPanel.
        runTransactionTask(this,
                           (JaznDataTransactionTask)this);
    } catch (ClassCastException ex) {
      throw new RuntimeException(getClass().getName() +
        " must implement JaznDataTransactionTaskTask" +
        " or provide its own actionPerformed implementation.");
    }
  }
}
