/* Stand-in for the IDE's element: anything shown in the navigator. */
package oracle.ide.model;

public interface Element {
    /** The object that this element stands for; a node stands for itself. */
    Object getData();

    String getShortLabel();
}
