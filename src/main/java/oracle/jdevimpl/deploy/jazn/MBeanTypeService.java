/*
 * Asks the server's type-service MBean for the names of the subtypes of a given MBean interface
 * type, casting the reply to a String array.
 */
package oracle.jdevimpl.deploy.jazn;

import javax.management.MBeanException;

public class MBeanTypeService {
  private MBeanCaller _mc;

  public MBeanTypeService(MBeanCaller mc) {
    _mc = mc;
  }

  String[] getSubtypes(String ofType) throws MBeanException {
    return (String[])_mc.invoke("getSubtypes", new Object[] {ofType}, 
                                new String[] {"java.lang.String"});
  }
}
