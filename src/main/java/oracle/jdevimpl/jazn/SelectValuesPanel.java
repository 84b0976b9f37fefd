/*
 * Wraps a scrollable JList in a panel that becomes the content of a JEWTDialog. Callers add items
 * with addListItem, call runDialog, then read getSelectedItems.
 */
package oracle.jdevimpl.jazn;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;

public class SelectValuesPanel extends JPanel
{
  private JList _list;
  private DefaultListModel _lm;
  
  public SelectValuesPanel()
  {
    setLayout(new BorderLayout());
    _lm = new DefaultListModel();
    _list = new JList(_lm);

    JScrollPane scroll = new JScrollPane(_list);
    add("Center", scroll);
  }

  public void addListItem(Object item)
  {
    _lm.addElement(item);
  }

  /**
   * Parents the dialog on the IDE main window and returns whatever JEWTDialog.runDialog reports,
   * passing the runnable through.
   */
  public boolean runDialog(Runnable runnable, String title)
  {
    JEWTDialog dlg = JEWTDialog.createDialog(Ide.getMainWindow(), title, 3);
    dlg.setContent(this);
    return dlg.runDialog(runnable);
  }

  public Object[] getSelectedItems()
  {
    return _list.getSelectedValues();
  }
}
