/*
 * Wraps a group-editor MBean behind typed methods. Each call passes the remote operation name, its
 * arguments and their Java type names to the shared MBeanCaller, which forwards them over the
 * MBean connection. The Boolean queries treat a null reply as false.
 */
package oracle.jdevimpl.deploy.jazn;

import javax.management.MBeanException;

public class GroupEditor {
  private MBeanCaller _mc;

  public GroupEditor(MBeanCaller mc) {
    _mc = mc;
  }

  void createGroup(String groupName, String description)
    throws MBeanException {
    _mc.invoke("createGroup", new Object[] {groupName, description},
               new String[] {"java.lang.String", "java.lang.String"});
  }

  boolean groupExists(String groupName)
    throws MBeanException {
    Object result =
      _mc.invoke("groupExists", new Object[] {groupName}, new String[] {"java.lang.String"});
    // A null reply counts as false. Any non-null reply must be a Boolean, or the cast throws.
    return result != null ? ((Boolean) result).booleanValue() : false;
  }
  
  void removeGroup(String groupName)
    throws MBeanException {
    _mc.invoke("removeGroup", new Object[] {groupName}, new String[] {"java.lang.String"});
  }

  boolean isMember(String parentGroupName, String memberUserOrGroupName, boolean recursive)
    throws MBeanException {
    Object result =
      _mc.invoke("isMember", 
                              new Object[] {parentGroupName, memberUserOrGroupName, recursive},
                              new String[] {"java.lang.String", "java.lang.String", 
                                            "java.lang.Boolean"});
    return result != null ? ((Boolean) result).booleanValue() : false;
  }

  void addMemberToGroup(String groupName, String memberUserOrGroupName) throws MBeanException {
    _mc.invoke("addMemberToGroup", new Object[]{groupName, memberUserOrGroupName}, 
               new String[]{"java.lang.String", "java.lang.String"});
  }
}
