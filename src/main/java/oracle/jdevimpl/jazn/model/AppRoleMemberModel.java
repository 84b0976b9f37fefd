/*
 * Wraps one application-role member element and reads and writes its name and member class as
 * child text through the ElementAdapter helpers, using the member key order for child placement.
 * The is* tests classify the member only by comparing its member class text with fixed principal
 * class names, so a member whose class is missing or differs from those names answers false to
 * each of them.
 */
package oracle.jdevimpl.jazn.model;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

public class AppRoleMemberModel extends ElementAdapter {
  public AppRoleMemberModel(AbstractModel model, JaznDataKeys keys, Element element) {
    super(model, keys, keys._appRoleMemberKeyOrder, element);
  }

  public String getName() {
    return getChildText(_keys._appRoleMemberName);
  }

  public void setName(String name) {
    setChildText(_keys._appRoleMemberName, name, true);
  }

  public String getMemberClass() {
    return getChildText(_keys._appRoleMemberClass);
  }

  public void setMemberClass(String memberClass) {
    setChildText(_keys._appRoleMemberClass, memberClass, true);
  }
  
  public boolean isUser() {
    return hasMemberClass("oracle.security.jps.internal.core.principals.JpsXmlUserImpl");
  }

  public boolean isEnterpriseRole() {
    return hasMemberClass("oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl");
  }
  
  /**
   * Three class names count as an application role, so authenticated and anonymous role principals
   * are grouped with ordinary application roles.
   */
  public boolean isApplicationRole() {
    return hasMemberClass("oracle.security.jps.service.policystore.ApplicationRole") ||
           hasMemberClass("oracle.security.jps.internal.core.principals.JpsAuthenticatedRoleImpl") ||
           hasMemberClass("oracle.security.jps.internal.core.principals.JpsAnonymousRoleImpl");
  }
  
  private boolean hasMemberClass(String className) {
    String memberClass = getMemberClass();
    return ModelUtil.areEqual(memberClass, className);
  }
  
}
