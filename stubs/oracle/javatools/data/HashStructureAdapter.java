/* Stand-in for the IDE's hash structure adapter: a typed view on a hash structure. */
package oracle.javatools.data;

public abstract class HashStructureAdapter {
    protected final HashStructure _hash;

    protected HashStructureAdapter(HashStructure hash) {
        _hash = hash;
    }
}
