/* Stand-in for the IDE's update message: what changed in a node, and the objects added or removed. */
package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

public class UpdateMessage {
    public static final int CONTENT_MODIFIED = 1;
    public static final int STRUCTURE_CHANGED = 2;
    public static final int OBJECT_RELOADED = 3;
    public static final int OBJECT_SAVED = 4;

    private final int _messageID;
    private final Object _source;
    private final List _added = new ArrayList();
    private final List _removed = new ArrayList();

    public UpdateMessage(int messageID, Object source) {
        _messageID = messageID;
        _source = source;
    }

    public int getMessageID() {
        return _messageID;
    }

    public Object getSource() {
        return _source;
    }

    public List getAddObjects() {
        return _added;
    }

    public List getRemoveObjects() {
        return _removed;
    }
}
