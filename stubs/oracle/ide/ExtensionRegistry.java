/*
 * Stand-in for the IDE's extension registry: reads every META-INF/extension.xml on the class path.
 * Each manifest lists its addins, deploy addins, actions, commands, context-menu listeners and hook
 * handlers; a hook handler's hash structure is built from the matching elements under <hooks> of
 * all the manifests.
 */
package oracle.ide;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ide.extension.ElementName;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.extension.HashStructureHook;
import oracle.javatools.data.HashStructure;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ExtensionRegistry {
    public static final String MANIFEST = "META-INF/extension.xml";

    private static ExtensionRegistry _instance;

    private final List<Element> _manifests = new ArrayList<>();
    private final Map<ElementName, HashStructureHook> _hooks = new HashMap<>();

    private ExtensionRegistry() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(MANIFEST);
            for (URL url : Collections.list(urls)) {
                try (InputStream in = url.openStream()) {
                    _manifests.add(factory.newDocumentBuilder().parse(in).getDocumentElement());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the extension manifests", e);
        }
        for (Element handler : getElements("hook-handlers", "hook-handler")) {
            ElementName name = new ElementName(handler.getAttribute("namespace"), handler.getAttribute("tag-name"));
            HashStructureHook hook = (HashStructureHook)newInstance(handler.getAttribute("handler-class"));
            HashStructure hash = HashStructure.newInstance();
            for (Element contribution : getElements("hooks", null)) {
                if (name.equals(new ElementName(contribution.getNamespaceURI(), contribution.getLocalName())))
                    hash.addElement(contribution);
            }
            hook.setHashStructure(hash);
            _hooks.put(name, hook);
        }
    }

    public static synchronized ExtensionRegistry getExtensionRegistry() {
        if (_instance == null)
            _instance = new ExtensionRegistry();
        return _instance;
    }

    public HashStructureHook getHook(ElementName name) {
        return _hooks.get(name);
    }

    /** The elements named item (any, when null) inside each manifest's container element. */
    public List<Element> getElements(String container, String item) {
        List<Element> found = new ArrayList<>();
        for (Element manifest : _manifests) {
            for (Element parent : children(manifest, container)) {
                found.addAll(children(parent, item));
            }
        }
        return found;
    }

    /** Makes an instance of a manifest's class, also of one that is not public. */
    public static Object newInstance(String className) {
        try {
            Constructor<?> constructor = Class.forName(className.trim()).getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + className, e);
        }
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
                list.add((Element)n);
        }
        return list;
    }
}
