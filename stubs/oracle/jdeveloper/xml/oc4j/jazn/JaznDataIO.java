/* Stand-in for the IDE's reader of jazn-data.xml: parses a document and binds its root. */
package oracle.jdeveloper.xml.oc4j.jazn;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class JaznDataIO {
    private JaznData _jaznData;

    public void load(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            _jaznData = new JaznData(factory.newDocumentBuilder().parse(in).getDocumentElement());
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Cannot read jazn-data: " + e.getMessage(), e);
        }
    }

    /** The document loaded last, or null before a load. */
    public JaznData getJaznData() {
        return _jaznData;
    }
}
