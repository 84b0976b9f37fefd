/* Stand-in for the IDE's addin: a class of the manifest that the IDE initialises at start. */
package oracle.ide;

public interface Addin {
    void initialize();
}
