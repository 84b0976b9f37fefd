/* Stand-in for the server adapter's presentations of a WebLogic-platform connection. */
package oracle.rc.asadapter.weblogic.connection;

import javax.management.MBeanServerConnection;

import oracle.rc.asadapter.connection.PresentationType;

public class WeblogicPresentationType<T> extends PresentationType<T> {
    /** The server's runtime MBean server. */
    public static final WeblogicPresentationType<MBeanServerConnection> JSR160_RUNTIME =
        new WeblogicPresentationType<>("JSR160_RUNTIME");

    private WeblogicPresentationType(String name) {
        super(name);
    }
}
