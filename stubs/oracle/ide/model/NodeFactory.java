/*
 * Stand-in for the IDE's node factory: one node per URL. The kind of a new node comes from the
 * file's name: the two security documents have their own XML nodes, a .jpr file is a project.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfigNode;

public final class NodeFactory {
    private static final Map<String, Node> _nodes = new LinkedHashMap<>();

    private NodeFactory() {
    }

    public static synchronized Node find(URL url) {
        return _nodes.get(url.toExternalForm());
    }

    public static Node findOrCreate(URL url) {
        return findOrCreate(nodeClass(URLFileSystem.getFileName(url)), url);
    }

    public static synchronized Node findOrCreate(Class nodeClass, URL url) {
        Node node = find(url);
        if (node == null || !nodeClass.isInstance(node)) {
            try {
                node = (Node)nodeClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make a " + nodeClass.getName(), e);
            }
            node.setURL(url);
            _nodes.put(url.toExternalForm(), node);
        }
        return node;
    }

    public static Node findOrCreateOrFail(Class nodeClass, URL url) {
        return findOrCreate(nodeClass, url);
    }

    /** Every node made so far, in the order of making. */
    public static synchronized List<Node> getNodes() {
        return new ArrayList<>(_nodes.values());
    }

    private static Class nodeClass(String fileName) {
        if (fileName.equals("jazn-data.xml"))
            return JaznDataNode.class;
        if (fileName.equals("jps-config.xml"))
            return JpsConfigNode.class;
        if (fileName.endsWith(".jpr"))
            return Project.class;
        if (fileName.endsWith(".xml"))
            return XMLSourceNode.class;
        return TextNode.class;
    }
}
