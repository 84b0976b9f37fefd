/* Stand-in for the IDE's search listener: told when a search field's text or category changes. */
package oracle.javatools.ui.search;

import java.util.EventListener;

public interface SearchListener extends EventListener {
    void searchPerformed(SearchEvent event);

    void searchCategoryChanged(SearchEvent event);
}
