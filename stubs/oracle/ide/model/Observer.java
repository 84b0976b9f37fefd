/* Stand-in for the IDE's observer of a node: hears of each change that the node announces. */
package oracle.ide.model;

public interface Observer {
    void update(Object observed, UpdateMessage change);
}
