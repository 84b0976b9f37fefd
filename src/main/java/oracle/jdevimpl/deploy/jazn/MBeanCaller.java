/*
 * Binds one MBean server connection to one target object name, so callers supply only the
 * operation name, arguments and signature.
 */
package oracle.jdevimpl.deploy.jazn;

import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

class MBeanCaller {
  private MBeanServerConnection _con;
  private ObjectName _managementObject;

  MBeanCaller(MBeanServerConnection con, ObjectName managementObject) {
    _con = con;
    _managementObject = managementObject;
  }

  Object invoke(String method, Object[] args, String[] argTypes) throws MBeanException {
    try {
      return _con.invoke(_managementObject, method, args, argTypes);
    }
    catch(Exception ex) {
      // Every failure is rewrapped, so callers read the original failure through getCause.
      throw new MBeanException(ex);
    }
  }
}
