/* Stand-in for the IDE's search matcher: tells whether a text contains the searched text. */
package oracle.javatools.ui.search;

import java.util.Locale;

public abstract class SearchMatcher {
    public abstract boolean matches(String text);

    /** A matcher for texts that contain the search text; with ignoreCase, upper and lower case are alike. */
    public static SearchMatcher getSubstringMatcher(String searchText, boolean ignoreCase) {
        String wanted = ignoreCase ? searchText.toLowerCase(Locale.ROOT) : searchText;
        return new SearchMatcher() {
            public boolean matches(String text) {
                return (ignoreCase ? text.toLowerCase(Locale.ROOT) : text).contains(wanted);
            }
        };
    }
}
