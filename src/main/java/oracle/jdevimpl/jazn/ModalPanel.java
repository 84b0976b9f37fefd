/*
 * A JPanel that lays out labelled rows one grid row at a time and then shows itself as the content
 * of a resizable JEWTDialog over the IDE main window. Text fields passed to requireField gate the
 * dialog's OK button: while the dialog runs, every edit to one of them re-checks
 * shouldEnableOKButton, and the listeners are removed again once the dialog returns. Help is
 * offered through showHelp only when a help topic is set.
 */
package oracle.jdevimpl.jazn;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.Ide;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.util.ModelUtil;

public class ModalPanel extends JPanel implements HelpProvider {
  public ModalPanel(String title, String helpTopic) {
    this(new GridBagLayout(), title, helpTopic);
  }

  public ModalPanel(LayoutManager layout, String title, String helpTopic) {
    super(layout);
    _title = title;
    _helpTopic = helpTopic;
  }

  /**
   * Each call claims the next grid row from _gridY, so rows appear top to bottom in call order;
   * the label is tied to the component for accessibility and mnemonics.
   */
  public void addRow(Component component, String labelText) {
    JLabel label = new JLabel();
    label.setLabelFor(component);
    ResourceUtils.resLabel(label, component, labelText);
    GridBagUtil.addRow(this, _gridY++, label, component);
  }

  public void addRow(Component component, String labelText, double weightY) {
    JLabel label = new JLabel();
    label.setLabelFor(component);
    ResourceUtils.resLabel(label, component, labelText);
    GridBagUtil.addRow(this, _gridY++, label, component, weightY);
  }

  /**
   * Takes a row like addRow, so call it after the last real row.
   */
  public void addFill() {
    GridBagUtil.addFill(this, _gridY++);
  }

  /**
   * An empty list means OK is never disabled by this check.
   */
  public void requireField(JTextComponent tc) {
    _required.add(tc);
  }

  public void setHelpTopic (String helpTopic) {
    _helpTopic = helpTopic;
  }

  /**
   * Uses the title given to the constructor.
   */
  public boolean runDialog(final Runnable runnable) {
    return runDialog(_title, runnable);
  }

  /**
   * Throws when no topic is set, which lets the help framework report that help is unavailable.
   */
  public void showHelp(Component component) throws HelpUnavailableException {
    if (_helpTopic != null) {
      HelpInfo hInfo = HelpInfo.getDefaultHelpInfo();
      hInfo.setHelpTopicID(_helpTopic);
      HelpSystem.getHelpSystem().showHelp(hInfo);      
    } else {
      throw new HelpUnavailableException();
    }
  }

  public boolean runDialog(final String title, final Runnable runnable) {

    // Registration and the extra button are both tied to this check; showHelp tests only for null,
    // so an empty topic gets no Help button.
    boolean hasHelp = ModelUtil.hasLength(_helpTopic);
    if (hasHelp) {
      HelpUtils.setHelpProvider(this, this);
    }
    
    // OK and Cancel buttons, plus Help when a help topic is set
    int buttons = 3;
    if (hasHelp) {
      buttons |= 4;
    }

    _dialog = JEWTDialog.createDialog(Ide.getMainWindow(), title, buttons);
    _dialog.setContent(this);
    _dialog.setResizable(true);

    final DocumentListener listener = new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        react(e);
      }

      public void removeUpdate(DocumentEvent e) {
        react(e);
      }

      public void changedUpdate(DocumentEvent e) {
        react(e);
      }

      private void react(DocumentEvent e) {
        refreshOKButton();
      }
    };

    // Sets the starting state before any listener is attached, since a field that is already empty
    // fires no document event.
    _dialog.setOKButtonEnabled(shouldEnableOKButton());
    
    for (JTextComponent comp : _required) {
      comp.getDocument().addDocumentListener(listener);
    }

    boolean result = _dialog.runDialog(runnable);

    // Removing the listeners here keeps a second runDialog call on the same panel from stacking a
    // second listener on each field.
    for (JTextComponent comp : _required) {
      comp.getDocument().removeDocumentListener(listener);
    }

    return result;
  }

  /**
   * Does nothing before the first runDialog, because _dialog is still null.
   */
  public void refreshOKButton() {
    if (_dialog != null) {
      _dialog.setOKButtonEnabled(shouldEnableOKButton());
    }
  }

  /**
   * Subclasses may override this to add conditions; call refreshOKButton when those conditions
   * change.
   */
  protected boolean shouldEnableOKButton() {
    return hasRequiredFieldValues();
  }

  /**
   * Only an empty text fails, so whitespace counts as a value; with fields "a" and "", this
   * returns false.
   */
  boolean hasRequiredFieldValues() {
    for (JTextComponent comp : _required) {
      if (comp.getText().length() == 0) {
        return false;
      }
    }
    return true;
  }

  private JEWTDialog _dialog;
  protected String _title;
  protected String _helpTopic;
  private int _gridY = 0;
  private ArrayList<JTextComponent> _required =
    new ArrayList<JTextComponent>();
}
