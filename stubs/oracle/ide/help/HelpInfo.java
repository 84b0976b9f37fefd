/* Stand-in for the IDE's help info: the id of a help topic. */
package oracle.ide.help;

public class HelpInfo {
    private String _topicID;

    public HelpInfo() {
    }

    public HelpInfo(String topicID) {
        _topicID = topicID;
    }

    public static HelpInfo getDefaultHelpInfo() {
        return new HelpInfo();
    }

    public String getHelpTopicID() {
        return _topicID;
    }

    public void setHelpTopicID(String topicID) {
        _topicID = topicID;
    }
}
