/* Stand-in for the IDE's search event: the text and the category of a search field when its search is run. */
package oracle.javatools.ui.search;

import java.util.EventObject;

public class SearchEvent extends EventObject {
    private final String _searchText;
    private final SearchCategory _category;

    public SearchEvent(SearchField source, String searchText, SearchCategory category) {
        super(source);
        _searchText = searchText;
        _category = category;
    }

    public String getSearchText() {
        return _searchText;
    }

    public SearchCategory getSearchCategory() {
        return _category;
    }
}
