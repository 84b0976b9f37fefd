/*
 * Stand-in for the design-time storage of jps-config.xml: it makes the readers and writers of the
 * file. The plain factory reads and writes the file itself; a host may register its own factory.
 */
package oracle.adf.share.dt.jps;

import java.net.URL;

public class JpsConfigStorageFactory {
    private static JpsConfigStorageFactory _factory = new JpsConfigStorageFactory();

    /** From now on every reader and writer comes from factory. */
    public static void registerNodeBasedFactory(JpsConfigStorageFactory factory) {
        _factory = factory;
    }

    public static JpsConfigStorageFactory getFactory() {
        return _factory;
    }

    public JpsConfigReader getReader(URL jpsConfigURL) {
        return new JpsConfigReader(jpsConfigURL);
    }

    public JpsConfigWriter getWriter(URL jpsConfigURL) {
        return new JpsConfigWriter(jpsConfigURL);
    }
}
