/*
 * Stand-in for the IDE's one-page wizard dialog factory: a modal OK / Cancel / Help dialog around
 * one panel, over the main window, that gives the focus to a chosen component when it opens.
 */
package oracle.ide.dialogs;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;

public final class OnePageWizardDialogFactory {
    private OnePageWizardDialogFactory() {
    }

    public static JEWTDialog createJEWTDialog(JPanel panel, Component focusComponent, String title) {
        JEWTDialog dialog = JEWTDialog.createDialog(Ide.getMainWindow(), title,
                                                    JEWTDialog.BUTTON_DEFAULT | JEWTDialog.BUTTON_HELP);
        dialog.setContent(panel);
        if (focusComponent != null) {
            dialog.addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent e) {
                    focusComponent.requestFocusInWindow();
                }
            });
        }
        return dialog;
    }
}
