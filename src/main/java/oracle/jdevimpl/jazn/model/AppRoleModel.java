/*
 * Wraps one application-role element, exposing its name, display name, description and class as
 * child text, its members as a nested list, and a role category stored as an extended attribute.
 * Member lookups, removal and iteration all walk the same members/member grandchildren, and each
 * found element is handed out wrapped in a fresh AppRoleMemberModel that shares this model and key
 * set. The role category lives in an extended attribute whose name text is ROLE_CATEGORY, and the
 * getter and setter both locate it by that text.
 */
package oracle.jdevimpl.jazn.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

public class AppRoleModel extends ElementAdapter {
  /**
   * Package-private, so only code in this package creates these adapters.
   */
  AppRoleModel(AbstractModel model, JaznDataKeys keys, Element appRoleElement) {
    super(model, keys, keys._appRoleKeyOrder, appRoleElement);
  }

  public String getName() {
    return getChildText(_keys._appRoleName);
  }

  public void setName(String appRoleName) {
    setChildText(_keys._appRoleName, appRoleName, true);
  }

  public String getDisplayName() {
    return getChildText(_keys._appRoleDisplayName);
  }

  public void setDisplayName(String displayName) {
    setChildText(_keys._appRoleDisplayName, displayName, false);
  }

  public String getDescription() {
    return getChildText(_keys._appRoleDescription);
  }

  public void setDescription(String description) {
    setChildText(_keys._appRoleDescription, description, false);
  }

  public String getAppRoleClass() {
    return getChildText(_keys._appRoleClass);
  }

  public void setAppRoleClass(String appRoleClass) {
    setChildText(_keys._appRoleClass, appRoleClass, true);
  }

  public boolean hasMember(String memberClass, String memberName) {
    return findMemberElement(memberClass, memberName) != null;
  }

  /**
   * Each call builds a new wrapper around the first matching element, so two calls give distinct
   * objects over the same DOM node; returns null when nothing matches.
   */
  public AppRoleMemberModel findMember(String memberClass, String memberName) {
    Element member = findMemberElement(memberClass, memberName);
    if (member != null) {
      return new AppRoleMemberModel(_model, _keys, member);
    }
    return null;
  }

  /**
   * Matches the same way as findMemberElement but removes every match, not just the first. Matches
   * are gathered in a first pass and deleted in a second, so the DOM is not changed while the
   * grandchildren are still being walked.
   */
  public void removeMember(String memberClass, String name) {
    // The shared empty list stands in until the first match, so no list is allocated when nothing
    // is removed.
    List<Element> deleteList = Collections.emptyList();
    for (Element member : getGrandchildren(_keys._appRoleMembers, _keys._appRoleMember)) {
      if (ElementUtil.getChildText(member, _keys._appRoleMemberName).equalsIgnoreCase(name) &&
          ElementUtil.getChildText(member, _keys._appRoleMemberClass).equals(memberClass)) {
        // Identity comparison with the shared empty list tells whether a real list has been
        // created yet.
        if (deleteList == Collections.<Element>emptyList()) {
          deleteList = new LinkedList<Element>();
        }
        deleteList.add(member);
      }
    }
    for (Element member : deleteList) {
      ElementUtil.removeElement(member, true);
    }
  }

  /**
   * Appends a new member element without checking for an existing one, so calling this twice with
   * the same class and name gives duplicate members; use hasMember first to avoid that.
   */
  public AppRoleMemberModel addMember(String memberClass, String memberName) {
    Element memberElement = addGrandchild(_keys._appRoleMembers, _keys._appRoleMember);
    AppRoleMemberModel member = new AppRoleMemberModel(_model, _keys, memberElement);
    member.setName(memberName);
    member.setMemberClass(memberClass);
    return member;
  }

  /**
   * Each member element is wrapped by adapt into an AppRoleMemberModel bound to this role's model
   * and keys.
   */
  public Iterable<AppRoleMemberModel> getMembers() {
    return new IterableAdapter<AppRoleMemberModel>(_element,
                                                   _keys._appRoleMembers,
                                                   _keys._appRoleMember) {
      @Override
      AppRoleMemberModel adapt(Element element) {
        return new AppRoleMemberModel(AppRoleModel.this._model, AppRoleModel.this._keys, element);
      }
    };
  }

  /**
   * The member name is compared ignoring case but the member class must match exactly; for example
   * a member named "Scott" is found by "scott" only if its class text is identical.
   */
  private Element findMemberElement(String memberClass, String memberName) {
    for (Element member : getGrandchildren(_keys._appRoleMembers, _keys._appRoleMember)) {
      if (ElementUtil.getChildText(member,
                                   _keys._appRoleMemberName).equalsIgnoreCase(memberName) &&
        ElementUtil.getChildText(member, _keys._appRoleMemberClass).equals(memberClass)) {
        return member;
      }
    }
    return null;
  }

  /**
   * Follows extended attribute, values and first value in turn and returns null if any step is
   * missing or the first value's text is empty; only the first value is read even when several
   * exist.
   */
  public String getRoleCategory() {
    Element attributeElement =
      ElementUtil.findGrandchildByText(_element, _keys._appRoleExtendedAttributes, _keys._extendedAttribute,
                                       _keys._extendedAttributeName, "ROLE_CATEGORY");
    if (attributeElement != null) {
      Element valuesElement = ElementUtil.getChild(attributeElement, _keys._extendedAttributeValues);
      if (valuesElement != null) {
        Element valueElement = ElementUtil.getChild(valuesElement, _keys._extendedAttributeValue);
        if (valueElement != null) {
          String value = ElementUtil.getNodeText(valueElement);
          if (ModelUtil.hasLength(value)) {
            return value;
          }
        }
      }
    }
    return null;
  }

  /**
   * A null or empty category deletes the ROLE_CATEGORY attribute but leaves the
   * extended-attributes container in place; any other value creates the container and attribute as
   * needed and replaces all existing values.
   */
  public void setRoleCategory(String roleCategory) {
    if (!ModelUtil.hasLength(roleCategory)) {
      Element extendedAttributes = getChild(_keys._appRoleExtendedAttributes);
      if (extendedAttributes != null) {
        Element attribute = ElementUtil.findChildByText(extendedAttributes, _keys._extendedAttribute,
                                                        _keys._extendedAttributeName,
                                                        "ROLE_CATEGORY");
        if (attribute != null) {
          ElementUtil.removeElement(attribute, true);
        }
      }
      return;
    }

    Element extendedAttributes = getOrCreateChild(_keys._appRoleExtendedAttributes);
    Element attribute =
      ElementUtil.findChildByText(extendedAttributes, _keys._extendedAttribute,
                                  _keys._extendedAttributeName, "ROLE_CATEGORY");
    // A new attribute gets its name text set to ROLE_CATEGORY so later lookups by that text find
    // it.
    if (attribute == null) {
      attribute = ElementUtil.addChild(_model, extendedAttributes, _keys._extendedAttribute);
      ElementUtil.setChildText(_model, attribute, _keys._extendedAttributeName,
                               _keys._extendedAttributeKeyOrder, "ROLE_CATEGORY",
                               true);
    }

    Element values =
      ElementUtil.getOrCreateChild(_model, attribute, _keys._extendedAttributeValues,
                                   _keys._extendedAttributeKeyOrder);
    // Old values are gathered into a list before removal, so for values A and B, setting C leaves
    // exactly one value, C.
    ArrayList<Element> valueList = ElementUtil.getChildList(values, _keys._extendedAttributeValue);
    for (Element value : valueList) {
      ElementUtil.removeElement(value, false);
    }
    ElementUtil.addChildWithText(_model, values, _keys._extendedAttributeValue, roleCategory);
  }
}
