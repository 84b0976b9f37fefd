/*
 * Exposes one role-member XML element as a name and a type, each stored as child-element text
 * keyed by JaznDataKeys; both setters pass true to setChildText.
 */
package oracle.jdevimpl.jazn.model;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

public class RoleMemberModel extends ElementAdapter {
    /**
     * Type strings for a member; RoleModel compares the stored type with equals, so case must
     * match exactly.
     */
    public static final String USER_MEMBER = "user";
    public static final String ROLE_MEMBER = "role";

    public RoleMemberModel(AbstractModel model, JaznDataKeys keys,
                           Element element) {
        super(model, keys, keys._roleMemberKeyOrder, element);
    }

    public String getName() {
        return getChildText(_keys._roleMemberName);
    }

    public void setName(String name) {
        setChildText(_keys._roleMemberName, name, true);
    }

    public String getType() {
        return getChildText(_keys._roleMemberType);
    }

    public void setType(String type) {
        setChildText(_keys._roleMemberType, type, true);
    }
}
