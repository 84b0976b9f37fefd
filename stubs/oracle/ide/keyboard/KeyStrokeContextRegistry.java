/*
 * Stand-in for the IDE's key-stroke registry: reads accelerator definition files, each an
 * <accelerators> element whose <accelerator action="command name" keystroke="..."/> entries bind
 * a key stroke to an action.
 */
package oracle.ide.keyboard;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class KeyStrokeContextRegistry {
    private final List<String> _files = new ArrayList<>();

    public void addAcceleratorDefinitionFile(ClassLoader loader, String resource) {
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null)
                throw new IllegalArgumentException("No accelerator file " + resource);
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getDocumentElement().getElementsByTagName("accelerator");
            for (int i = 0; i < list.getLength(); i++) {
                Element accelerator = (Element)list.item(i);
                IdeAction action = IdeAction.find(Ide.findOrCreateCmdID(accelerator.getAttribute("action")));
                if (action != null)
                    action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(accelerator.getAttribute("keystroke")));
            }
            _files.add(resource);
            Ide.log("Accelerators read from " + resource + " (" + list.getLength() + " key strokes)");
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read " + resource, e);
        }
    }

    /** The accelerator files read so far. */
    public List<String> getAcceleratorDefinitionFiles() {
        return new ArrayList<>(_files);
    }
}
