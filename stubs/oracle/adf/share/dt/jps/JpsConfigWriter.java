/* Stand-in for the design-time writer of jps-config.xml: it writes a DOM as indented UTF-8 XML. */
package oracle.adf.share.dt.jps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.security.jps.JpsException;

import org.w3c.dom.Document;

public class JpsConfigWriter {
    protected final URL _jpsConfigURL;

    public JpsConfigWriter(URL jpsConfigURL) {
        _jpsConfigURL = jpsConfigURL;
    }

    /** Writes document to the stream of getOutputStream and closes it. */
    public void write(Document document) throws JpsException {
        try (OutputStream out = getOutputStream()) {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes(StandardCharsets.UTF_8));
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } catch (IOException | TransformerException e) {
            throw new JpsException(e);
        }
    }

    /** The stream to the file at the URL; a subclass may write elsewhere. */
    protected OutputStream getOutputStream() throws JpsException {
        try {
            File file = new File(_jpsConfigURL.toURI());
            file.getParentFile().mkdirs();
            return new FileOutputStream(file);
        } catch (IOException | URISyntaxException e) {
            throw new JpsException(e);
        }
    }
}
