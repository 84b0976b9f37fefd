/*
 * Stand-in for the design-time helpers of jps-config.xml: the file-based credential store that the
 * file names. Its location is a folder relative to the folder of jps-config.xml; the store is the
 * file STORE_FILE in it.
 */
package oracle.adf.share.dt.jps;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.CredentialStore;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class JpsConfigUtils {
    static final String STORE_FILE = "credstore.properties";

    private JpsConfigUtils() {
    }

    /** The store of the first service instance whose provider is of type CREDENTIAL_STORE. */
    public static CredentialStore getCredentialStore(URL jpsConfigURL) throws JpsException {
        Document document = JpsConfigStorageFactory.getFactory().getReader(jpsConfigURL).read();
        try {
            XPath xpath = XPathFactory.newInstance().newXPath();
            Element instance = (Element)xpath.evaluate(
                "//serviceInstance[@provider = //serviceProvider[@type = 'CREDENTIAL_STORE']/@name]",
                document, XPathConstants.NODE);
            if (instance == null)
                throw new JpsException(jpsConfigURL + " names no credential store");
            Element location = (Element)xpath.evaluate("property[@name = 'location']", instance,
                                                       XPathConstants.NODE);
            return getCredentialStore(jpsConfigURL, location == null ? null : location.getAttribute("value"));
        } catch (XPathExpressionException e) {
            throw new JpsException(e);
        }
    }

    /** The store in the folder location (the folder of jps-config.xml when null). */
    public static CredentialStore getCredentialStore(URL jpsConfigURL, String location) throws JpsException {
        try {
            File folder = new File(new File(jpsConfigURL.toURI()).getParentFile(), location == null ? "." : location);
            return new CredentialStore(new File(folder, STORE_FILE).toPath().normalize().toFile());
        } catch (URISyntaxException e) {
            throw new JpsException(e);
        }
    }

    /** Writes the store file of the credential store just added to the workspace's jps-config.xml. */
    public static void credStoreAdded(Workspace ws) {
        URL jpsConfigURL = URLFactory.newURL(ApplicationContent.getInstance(ws).getApplicationMetaInfURL(),
                                             "jps-config.xml");
        try {
            getCredentialStore(jpsConfigURL).persist();
        } catch (JpsException e) {
            e.printStackTrace();
        }
    }
}
