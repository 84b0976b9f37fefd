/* Stand-in for the IDE's search event: the text of a search field when its search is run. */
package oracle.javatools.ui.search;

import java.util.EventObject;

public class SearchEvent extends EventObject {
    private final String _searchText;

    public SearchEvent(SearchField source, String searchText) {
        super(source);
        _searchText = searchText;
    }

    public String getSearchText() {
        return _searchText;
    }
}
