/*
 * Stand-in for the IDE's hash structure hook: the handler of a hook element, holding what all the
 * manifests put under that element.
 */
package oracle.ide.extension;

import oracle.javatools.data.HashStructure;

public class HashStructureHook {
    private HashStructure _hash = HashStructure.newInstance();

    public HashStructure getHashStructure() {
        return _hash;
    }

    public void setHashStructure(HashStructure hash) {
        _hash = hash;
    }
}
