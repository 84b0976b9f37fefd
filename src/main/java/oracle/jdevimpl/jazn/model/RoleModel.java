/*
 * Exposes a role XML element as name, display name and description stored as child-element text,
 * plus member elements found as grandchildren under the members child. getMembers hands each
 * member element to a new RoleMemberModel through IterableAdapter, while hasMember and
 * removeMember scan the raw elements directly. addMember appends a new member grandchild and fills
 * in its name and type.
 */
package oracle.jdevimpl.jazn.model;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

public class RoleModel extends ElementAdapter {
    public RoleModel(AbstractModel model, JaznDataKeys keys,
                     Element roleElement) {
        super(model, keys, keys._roleKeyOrder, roleElement);
    }

    public String getName() {
        return getChildText(_keys._roleName);
    }

    public void setName(String name) {
        setChildText(_keys._roleName, name, true);
    }

    public String getDisplayName() {
        return getChildText(_keys._roleDisplayName);
    }

    public void setDisplayName(String displayName) {
        setChildText(_keys._roleDisplayName, displayName, false);
    }

    public String getDescription() {
        return getChildText(_keys._roleDescription);
    }

    public void setDescription(String description) {
        setChildText(_keys._roleDescription, description, false);
    }

    public Iterable<RoleMemberModel> getMembers() {
        return new IterableAdapter<RoleMemberModel>(getGrandchildren(_keys._roleMembers, _keys._roleMember).iterator()) {
            @Override RoleMemberModel adapt(Element element) {
                return new RoleMemberModel(_model, _keys, element);
            }
        };
    }

    public boolean hasMember(String type, String name) {
        for (Element member :
            getGrandchildren(_keys._roleMembers, _keys._roleMember)) {
            // Both type and name must match exactly, case included; the first hit ends the scan.
            if (ElementUtil.getChildText(member, _keys._roleMemberType).equals(type) &&
                ElementUtil.getChildText(member,
                                         _keys._roleMemberName).equals(name))
                return true;
        }

        return false;
    }
    
    public void removeMember(String type, String name) {
        for (Element member : 
             getGrandchildren(_keys._roleMembers,
                              _keys._roleMember)) {
            
            if (ElementUtil.getChildText(member, _keys._roleMemberType).equals(type) &&
                ElementUtil.getChildText(member,
                                         _keys._roleMemberName).equals(name)) {
                // Only the first matching member is removed, and break leaves the loop right after
                // the DOM being iterated has changed; other members with the same type and name
                // stay.
                member.getParentNode().removeChild(member);
                break;
            }
        }
    }

    public RoleMemberModel addMember(String type, String name) {
        // addGrandchild supplies the new member element under the members child; the returned
        // wrapper works on that same element, so the setters below write straight into the DOM.
        Element memberElement = addGrandchild(_keys._roleMembers, _keys._roleMember);
        RoleMemberModel member = new RoleMemberModel(_model, _keys, memberElement);
        member.setName(name);
        member.setType(type);
        return member;
    }
}
