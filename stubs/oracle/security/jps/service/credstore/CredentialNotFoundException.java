/* Stand-in for the credential store's exception for a map and key that hold no credential. */
package oracle.security.jps.service.credstore;

public class CredentialNotFoundException extends CredStoreException {
    public CredentialNotFoundException(String message) {
        super(message);
    }
}
