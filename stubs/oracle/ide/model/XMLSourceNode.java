/*
 * Stand-in for the IDE's XML node: a text node whose buffer is read as a DOM. The DOM is parsed
 * again after the text changes, and written back into the buffer (which marks the node dirty) by
 * writeDocument.
 */
package oracle.ide.model;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.ApplicationContent;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XMLSourceNode extends TextNode {
    private Document _document;
    private boolean _writing;

    public XMLSourceNode() {
    }

    public XMLSourceNode(URL url) {
        super(url);
    }

    /** The DOM of the buffer, or null when the buffer is blank. */
    public synchronized Document getDocument() throws IOException {
        if (_document == null) {
            String text = getText();
            if (text.trim().isEmpty())
                return null;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                _document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
                dropLayout(_document);
            } catch (Exception e) {
                throw new IOException("Cannot read " + getURL() + ": " + e.getMessage(), e);
            }
        }
        return _document;
    }

    /** Serializes the document into the buffer; the document stays the node's DOM. */
    public synchronized void writeDocument(Document document) throws IOException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            document.setXmlStandalone(true);
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(out));
            String text = out.toString().replaceFirst("\\?>", "?>\n");
            _writing = true;
            try {
                acquireTextBufferOrThrow().setString(text);
            } finally {
                _writing = false;
            }
            _document = document;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    protected void textChanged() {
        super.textChanged();
        if (!_writing)
            _document = null;
    }

    public synchronized void close() throws IOException {
        _document = null;
        super.close();
    }

    /**
     * Finds the node of the file named fileName in the application's META-INF folder. When the
     * file is absent and create is set, a node is made with the given content; it stays dirty
     * when leaveDirty is set, else it is saved at once.
     */
    protected static oracle.ide.model.Node findOrCreateIn(Workspace ws, String fileName, String content,
                                         boolean create, boolean leaveDirty) throws IOException {
        URL metaInf = ApplicationContent.getInstance(ws).getApplicationMetaInfURL();
        URL url = URLFactory.newURL(metaInf, fileName);
        if (URLFileSystem.exists(url) || !create)
            return NodeFactory.findOrCreate(url);
        TextNode node = (TextNode)NodeFactory.findOrCreate(url);
        node.acquireTextBufferOrThrow().setString(content);
        if (!leaveDirty)
            node.save();
        return node;
    }

    /** Removes the white space between elements, which the writer puts back as indentation. */
    private static void dropLayout(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty()
                && hasElementSibling(child))
                node.removeChild(child);
            else
                dropLayout(child);
            child = next;
        }
    }

    private static boolean hasElementSibling(Node text) {
        for (Node n = text.getParentNode().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE)
                return true;
        }
        return false;
    }
}
