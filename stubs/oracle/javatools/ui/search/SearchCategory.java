/* Stand-in for the IDE's search category: a named part of the items (name, display name, ...) that a search field looks in. */
package oracle.javatools.ui.search;

public class SearchCategory {
    private final String _label;

    public SearchCategory(String label) {
        _label = label;
    }

    public String getLabel() {
        return _label;
    }

    public String toString() {
        return _label;
    }
}
