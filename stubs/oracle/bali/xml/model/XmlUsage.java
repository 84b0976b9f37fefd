/* Stand-in for the XML framework's usage: names what a view and GUI are made for (one editor). */
package oracle.bali.xml.model;

public final class XmlUsage {
    private final String _name;

    public XmlUsage(String name) {
        _name = name;
    }

    public String toString() {
        return _name;
    }
}
