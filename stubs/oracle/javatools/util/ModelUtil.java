/* Stand-in for the IDE's model utilities: only the members that the extension calls. */
package oracle.javatools.util;

public final class ModelUtil {
    private ModelUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean hasLength(String s) {
        return s != null && s.length() > 0;
    }

    public static String nullifyIfEmpty(String s) {
        return hasLength(s) ? s : null;
    }
}
