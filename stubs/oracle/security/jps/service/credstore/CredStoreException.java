/* Stand-in for the credential store's exception. */
package oracle.security.jps.service.credstore;

import oracle.security.jps.JpsException;

/**
 * Both constructors pass straight to JpsException.
 */
public class CredStoreException extends JpsException {
    public CredStoreException(String message) {
        super(message);
    }

    public CredStoreException(Throwable cause) {
        super(cause);
    }
}
