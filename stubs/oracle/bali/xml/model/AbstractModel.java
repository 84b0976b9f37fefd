/*
 * Stand-in for the XML framework's abstract model: a DOM that is read under the model's lock and
 * changed in named transactions. XmlModel holds the document; a view passes everything on to its
 * model.
 */
package oracle.bali.xml.model;

import org.w3c.dom.Document;

public abstract class AbstractModel {
    /** The document; null when its text cannot be read as XML. */
    public abstract Document getDocument();

    public abstract void acquireReadLock();

    public abstract void releaseReadLock();

    /**
     * Runs change on the document as the named transaction, then writes the document back into its
     * file's text and tells those who watch the file.
     */
    public abstract void performTransaction(String name, Runnable change);
}
