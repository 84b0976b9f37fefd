/* Stand-in for the IDE's exception dialog: a modal error box with the exception's message and its stack trace. */
package oracle.javatools.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class ExceptionDialog {
    private ExceptionDialog() {
    }

    public static void showExceptionDialog(Component parent, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        JTextArea details = new JTextArea(trace.toString());
        details.setEditable(false);
        details.setCaretPosition(0);
        JScrollPane scroll = new JScrollPane(details);
        scroll.setPreferredSize(new Dimension(560, 220));
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        String message = throwable.getLocalizedMessage();
        panel.add(new JLabel(message != null ? message : throwable.getClass().getName()), BorderLayout.NORTH);
        panel.add(scroll, BorderLayout.CENTER);
        JOptionPane.showMessageDialog(parent, panel, throwable.getClass().getSimpleName(), JOptionPane.ERROR_MESSAGE);
    }
}
