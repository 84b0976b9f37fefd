/* Stand-in for the design-time reader of jps-config.xml: it parses the file at a URL into a DOM. */
package oracle.adf.share.dt.jps;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.security.jps.JpsException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class JpsConfigReader {
    protected final URL _jpsConfigURL;

    public JpsConfigReader(URL jpsConfigURL) {
        _jpsConfigURL = jpsConfigURL;
    }

    public Document read() throws JpsException {
        try {
            return parse(DocumentBuilderFactory.newInstance().newDocumentBuilder());
        } catch (ParserConfigurationException e) {
            throw new JpsException(e);
        }
    }

    /** Parses the content at the URL; a subclass may read it from elsewhere. */
    protected Document parse(DocumentBuilder db) throws JpsException {
        try (InputStream in = _jpsConfigURL.openStream()) {
            return db.parse(in);
        } catch (IOException | SAXException e) {
            throw new JpsException(e);
        }
    }
}
