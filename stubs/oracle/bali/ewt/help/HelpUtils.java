/*
 * Stand-in for the help API's utilities: binds F1 on a component to its help provider, or to the
 * help topic set for it.
 */
package oracle.bali.ewt.help;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;

public final class HelpUtils {
    private static final String HELP = "help";

    private HelpUtils() {
    }

    public static void setHelpProvider(JComponent component, HelpProvider provider) {
        bindF1(component, () -> {
            try {
                provider.showHelp(component);
            } catch (HelpUnavailableException e) {
                e.printStackTrace();
            }
        });
    }

    public static void setHelpID(JComponent component, String topicID) {
        bindF1(component, () -> HelpSystem.getHelpSystem().showHelp(new HelpInfo(topicID)));
    }

    private static void bindF1(JComponent component, Runnable show) {
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F1"), HELP);
        component.getActionMap().put(HELP, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                show.run();
            }
        });
    }
}
