/* Stand-in for the server adapter's kinds of connection presentation; T is the type of the presented object. */
package oracle.rc.asadapter.connection;

import javax.naming.InitialContext;

public class PresentationType<T> {
    /** The server's naming context. */
    public static final PresentationType<InitialContext> JNDI = new PresentationType<>("JNDI");

    private final String _name;

    protected PresentationType(String name) {
        _name = name;
    }

    public String toString() {
        return _name;
    }
}
