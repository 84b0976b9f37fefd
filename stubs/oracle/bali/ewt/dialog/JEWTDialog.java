/*
 * Stand-in for the toolkit's standard dialog: a modal dialog around a content panel with OK, Cancel
 * and Help buttons. Before closing on OK it asks its vetoable-change listeners, and any veto keeps
 * it open.
 */
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import oracle.bali.share.nls.StringUtils;

public class JEWTDialog extends JDialog {
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;
    public static final int BUTTON_HELP = 4;
    public static final int BUTTON_DEFAULT = BUTTON_OK | BUTTON_CANCEL;

    private static final String CLOSING = "dialogClosing";
    private static final KeyStroke F1 = KeyStroke.getKeyStroke("F1");

    private final JButton _ok = createButton("OK");
    private final JButton _cancel = createButton("Cancel");
    private final JButton _help = createButton("Help");
    private final List<VetoableChangeListener> _vetoListeners = new ArrayList<>();
    private final JPanel _contentHolder = new JPanel(new BorderLayout());
    private JComponent _content;
    private boolean _accepted;

    protected JEWTDialog(Window owner, String title, int buttons) {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        _ok.addActionListener(e -> ok());
        _cancel.addActionListener(e -> dispose());
        _help.addActionListener(e -> help());
        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke("ESCAPE"),
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);

        JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if ((buttons & BUTTON_HELP) != 0)
            left.add(_help);
        if ((buttons & BUTTON_OK) != 0)
            right.add(_ok);
        if ((buttons & BUTTON_CANCEL) != 0)
            right.add(_cancel);
        JPanel buttonBar = new JPanel(new BorderLayout());
        buttonBar.add(left, BorderLayout.WEST);
        buttonBar.add(right, BorderLayout.EAST);
        _contentHolder.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));
        getContentPane().add(_contentHolder, BorderLayout.CENTER);
        getContentPane().add(buttonBar, BorderLayout.SOUTH);
        setDefaultButton(BUTTON_OK);
    }

    public static JEWTDialog createDialog(Component parent, String title, int buttons) {
        Window owner = parent instanceof Window ? (Window)parent :
                       parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        return new JEWTDialog(owner, title, buttons);
    }

    /** True when the event is the one a dialog fires before it closes on OK. */
    public static boolean isDialogClosingEvent(PropertyChangeEvent evt) {
        return evt.getSource() instanceof JEWTDialog && CLOSING.equals(evt.getPropertyName());
    }

    public void setContent(JComponent content) {
        _contentHolder.removeAll();
        _contentHolder.add(content, BorderLayout.CENTER);
        _content = content;
    }

    /** Shows the dialog until it is closed; true when it was closed with OK. */
    public boolean runDialog() {
        _accepted = false;
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return _accepted;
    }

    /** Like runDialog(), and runs the task after the dialog closed with OK. */
    public boolean runDialog(Runnable onOK) {
        boolean accepted = runDialog();
        if (accepted && onOK != null)
            onOK.run();
        return accepted;
    }

    public void setOKButtonEnabled(boolean enabled) {
        _ok.setEnabled(enabled);
    }

    public boolean isOKButtonEnabled() {
        return _ok.isEnabled();
    }

    public void setOKButtonText(String text) {
        _ok.setText(StringUtils.stripMnemonic(text));
        _ok.setMnemonic(StringUtils.getMnemonicKeyCode(text));
    }

    /** Makes the OK, Cancel or Help button (a BUTTON_ constant) the one that Enter presses. */
    public void setDefaultButton(int button) {
        getRootPane().setDefaultButton(button == BUTTON_CANCEL ? _cancel : button == BUTTON_HELP ? _help : _ok);
    }

    public void addVetoableChangeListener(VetoableChangeListener listener) {
        _vetoListeners.add(listener);
    }

    private void ok() {
        PropertyChangeEvent closing = new PropertyChangeEvent(this, CLOSING, Boolean.FALSE, Boolean.TRUE);
        try {
            for (VetoableChangeListener listener : new ArrayList<>(_vetoListeners))
                listener.vetoableChange(closing);
        } catch (PropertyVetoException e) {
            return;
        }
        _accepted = true;
        dispose();
    }

    /** Runs the F1 help that the content has bound. */
    private void help() {
        Object key = _content == null ? null : _content.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(F1);
        Action action = key == null ? null : _content.getActionMap().get(key);
        if (action != null)
            action.actionPerformed(new ActionEvent(_content, ActionEvent.ACTION_PERFORMED, "help"));
    }

    private static JButton createButton(String text) {
        JButton button = new JButton(text);
        button.setName(text);
        return button;
    }
}
