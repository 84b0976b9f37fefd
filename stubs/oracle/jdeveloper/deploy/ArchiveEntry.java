/* Stand-in for the IDE's archive entry: a name in the archive and the URL of the file it is made from. */
package oracle.jdeveloper.deploy;

import java.net.URL;

public class ArchiveEntry {
    private final String _name;
    private final URL _url;

    public ArchiveEntry(String name, URL url) {
        _name = name;
        _url = url;
    }

    String getName() {
        return _name;
    }

    URL getURL() {
        return _url;
    }
}
