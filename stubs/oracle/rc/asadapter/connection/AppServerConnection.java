/*
 * Stand-in for the server adapter's connection to an application server: its JSR160_RUNTIME
 * presentation is the server's MBean server, its JNDI presentation a plain naming context.
 */
package oracle.rc.asadapter.connection;

import javax.management.MBeanServerConnection;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.rc.asadapter.weblogic.connection.WeblogicPresentationType;

public class AppServerConnection {
    private final MBeanServerConnection _mbeanServer;

    public AppServerConnection(MBeanServerConnection mbeanServer) {
        _mbeanServer = mbeanServer;
    }

    @SuppressWarnings("unchecked")
    public <T> Presentation<T> getPresentation(PresentationType<T> type) {
        if (type == WeblogicPresentationType.JSR160_RUNTIME)
            return new Presentation<>((T)_mbeanServer);
        if (type == PresentationType.JNDI) {
            try {
                return new Presentation<>((T)new InitialContext());
            } catch (NamingException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No presentation " + type);
    }

    /** The in-process presentations hold nothing to give back. */
    public void releasePresentation(Presentation<?> presentation) {
    }
}
