/*
 * Wraps a user-editor MBean. Each method names the remote operation and its String parameter types
 * and sends them through the shared MBeanCaller, whose failures surface as MBeanException.
 */
package oracle.jdevimpl.deploy.jazn;

import javax.management.MBeanException;

public class UserEditor {
  private MBeanCaller _mc;

  UserEditor(MBeanCaller mc) {
    _mc = mc;
  }

  boolean userExists(String userName) throws MBeanException {
    Object result = 
      _mc.invoke("userExists", new Object[] {userName}, new String[] {"java.lang.String"});
    // A null reply counts as false. Any other reply must be a Boolean.
    return result != null ? ((Boolean)result).booleanValue() : false;
  }

  /**
   * Arguments are passed through unchanged. The uploader sends the password only after any prefix
   * conversion it applies.
   */
  void createUser(String userName, String password, String description) throws MBeanException {
    _mc.invoke("createUser", new Object[] {userName, password, description}, 
               new String[] {"java.lang.String", "java.lang.String", "java.lang.String"});
  }

  void removeUser(String userName) throws MBeanException {
    _mc.invoke("removeUser", new Object[] {userName}, new String[] {"java.lang.String"});
  }

  void resetUserPassword(String userName, String password) throws MBeanException {
    _mc.invoke("resetUserPassword", new Object[] {userName, password}, 
               new String[] {"java.lang.String", "java.lang.String"});
  }

  void setUserDescription(String userName, String description) throws MBeanException {
    _mc.invoke("setUserDescription", new Object[] {userName, description}, 
               new String[] {"java.lang.String", "java.lang.String"});
  }

}
