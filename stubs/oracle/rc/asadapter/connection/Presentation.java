/* Stand-in for the server adapter's presentation: one view of a server connection, such as its MBean server. */
package oracle.rc.asadapter.connection;

public class Presentation<T> {
    private final T _value;

    public Presentation(T value) {
        _value = value;
    }

    public T get() {
        return _value;
    }
}
