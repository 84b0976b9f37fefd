package oracle.jdevimpl.jps;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;

import oracle.adf.share.dt.jps.JpsConfigReader;
import oracle.adf.share.dt.jps.JpsConfigStorageFactory;
import oracle.adf.share.dt.jps.JpsConfigWriter;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditorController;
import oracle.ide.config.EnvironOptions;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfigNode;
import oracle.jdevimpl.jps.res.SecArb;
import oracle.security.jps.JpsException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** 
 * A custom factory for making JPS config readers/writers which read from and write to an Ide node's 
 * text buffer as opposed to simply flushing a byte stream to a URL.
 * If the node was not dirty before writing, the written content is saved to disk.
 * @see JpsConfigStorageFactory
 */
public class NodeBasedJpsConfigStorage extends JpsConfigStorageFactory {

    /** {@inheritDoc}
     */
    public JpsConfigReader getReader(URL jpsConfigURL) {
        return new NodeBasedReader(jpsConfigURL);
    }

    /** {@inheritDoc}
     */
    public JpsConfigWriter getWriter(URL jpsConfigURL) {
        return new NodeBasedWriter(jpsConfigURL);
    }

    /**
     * Reads the configuration from the node's in-memory text rather than straight from the file,
     * so edits in the IDE that have not been saved are what gets parsed.
     */
    class NodeBasedReader extends JpsConfigReader {
        NodeBasedReader(URL jpsConfigURL) {
            super(jpsConfigURL);
        }
        
        protected Document parse(DocumentBuilder db) throws JpsException {
          try
          {
            // Both I/O and parse failures are wrapped in a JpsException, the only checked
            // exception parse may throw. The node's text is parsed as characters, and its reader is
            // closed after parsing.
            try (Reader reader = getReader())
            {
              return db.parse(new InputSource(reader));
            }
          }
          catch (IOException ex)
          {
            throw new JpsException(ex);
          }
          catch (SAXException ex)
          {
            throw new JpsException(ex);
          }
        }
        /**
         * Fails with FileNotFoundException when nothing exists at the URL, so no node is created
         * for a file that is not there.
         */
        private Reader getReader()
            throws IOException
        {
            if (!URLFileSystem.exists(_jpsConfigURL))
                throw(new FileNotFoundException());

            JpsConfigNode node =
                (JpsConfigNode)NodeFactory.findOrCreateOrFail(JpsConfigNode.class,
                                                              _jpsConfigURL);
            return node.getReader();
        }
    }

    class NodeBasedWriter extends JpsConfigWriter {
        NodeBasedWriter(URL jpsConfigURL) {
            super(jpsConfigURL);
        }

        /**
         * A read-only file is made writable before writing: the node is closed, the read-only flag
         * cleared, and a fresh node looked up. If the flag cannot be cleared, a JpsException with
         * the file's platform path is thrown.
         */
        protected OutputStream getOutputStream()
            throws JpsException
        {
            JpsConfigNode node =
                (JpsConfigNode)NodeFactory.findOrCreateOrFail(JpsConfigNode.class,
                                                              _jpsConfigURL);
            // Make sure that the file backing the node is not read-only.
            if (   URLFileSystem.exists(_jpsConfigURL)
                && URLFileSystem.isReadOnly(_jpsConfigURL))
            {
                // Close the doc so that the file backing the node is not locked on some platforms
                try
                {
                    node.close();
                }
                catch (IOException e)
                {
                    throw new JpsException(e);
                }
                URLFileSystem.setReadOnly(_jpsConfigURL, false);
                if (URLFileSystem.isReadOnly(_jpsConfigURL))
                {
                    String message = SecArb.format(SecArb.READ_ONLY_UPDATE_ERROR, URLFileSystem.getPlatformPathName(_jpsConfigURL));
                    throw new JpsException(message);
                }
                else
                {
                    // The previous node was closed above, so a live node must be looked up again
                    // to write into.
                    node =
                        (JpsConfigNode)NodeFactory.findOrCreateOrFail(JpsConfigNode.class,
                                                                      _jpsConfigURL);
                }
            }
            return new JpsConfigNodeOutputStream(node);
        }

    }

    /**
     * An OutputStream which will write into the memory based backing document for a node
     */
    static class JpsConfigNodeOutputStream extends ByteArrayOutputStream {
        JpsConfigNode _node;
        boolean _nodeWasAlreadyDirty;
        
        /**
         * Dirty state is captured here, before any bytes are written, and later decides whether
         * close() saves to disk.
         */
        JpsConfigNodeOutputStream(JpsConfigNode node)
        {
            _node = node;
            _nodeWasAlreadyDirty = node.isDirty();
        }

        public void close()
            throws IOException
        {
            // Written bytes only collect in memory; nothing reaches the node until close().
            super.close();
            TextBuffer textBuffer = _node.acquireTextBufferOrThrow();
            textBuffer.writeLock();
            try
            {
                // Bytes are decoded with the IDE's configured encoding, falling back to UTF-8 only
                // when there are no environment options.
                byte[] byteData = toByteArray();
                // Get the user configuration for encoding
                EnvironOptions options = Ide.getEnvironOptions();
                // Get the encoding
                String encoding = options != null ? options.getEncoding() : "UTF-8"; // NOI18N
                // Determine the String format
                String stringData = new String(byteData, encoding);
                char charData[] = stringData.toCharArray();
                int len = textBuffer.getLength();
                // Memory-based xpointers/text anchors use buffers for correct updating
                // Rather than starting a new textBuffer, which would leave the xpointers
                // behind (actually collected thus never updated), we remove and insert
                // the content, which will notify the facets
                textBuffer.remove(0, len);
                // The whole buffer is replaced under the write lock, so readers never see a
                // half-written document.
                textBuffer.insert(0, charData);
                
                // Notify observers that the node's content was replaced
                UpdateMessage updateMessage =
                        new UpdateMessage(CodeEditorController.UNDO_WRAPPER_MSG,
                                          null);
                // SecurityEditor.update reacts to UNDO_WRAPPER_MSG, so an open editor refreshes
                // after this write.
                _node.notifyObservers(_node, updateMessage);
                // Save only if the node had no unsaved changes before this write.
                if (!_nodeWasAlreadyDirty)
                {
                    // save to disk
                    _node.save();
                }

            }
            finally 
            {
                // Runs in finally, so the lock and the buffer are released even if decoding,
                // notifying or saving throws; unlock happens before release.
                textBuffer.writeUnlock();
                _node.releaseTextBuffer();
            }
        }
    }

}
