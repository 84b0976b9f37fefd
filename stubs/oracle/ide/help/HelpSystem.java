/* Stand-in for the IDE's help system: shows the id of the requested topic, as no help set ships here. */
package oracle.ide.help;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.Ide;

public class HelpSystem {
    private static final HelpSystem _instance = new HelpSystem();

    public static HelpSystem getHelpSystem() {
        return _instance;
    }

    public void showHelp(HelpInfo info) {
        goTo(info.getHelpTopicID());
    }

    public void goTo(String topicID) {
        Ide.log("Help topic: " + topicID);
        JOptionPane.showMessageDialog(Ide.getMainWindow(), "Help topic: " + topicID, "Help",
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    /** F1 on the component shows the topic. */
    public void registerTopic(JComponent component, String topicID) {
        HelpUtils.setHelpID(component, topicID);
    }
}
