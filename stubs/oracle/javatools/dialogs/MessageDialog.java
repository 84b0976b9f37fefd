/* Stand-in for the IDE's message dialogs: modal message boxes, with a Help button when a help topic is given. */
package oracle.javatools.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;

public final class MessageDialog {
    private MessageDialog() {
    }

    public static void error(Component parent, String message, String title, String helpTopic) {
        if (helpTopic == null) {
            JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
            return;
        }
        Object[] options = { "OK", "Help" };
        while (JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
                                            JOptionPane.ERROR_MESSAGE, null, options, options[0]) == 1)
            HelpSystem.getHelpSystem().showHelp(new HelpInfo(helpTopic));
    }
}
