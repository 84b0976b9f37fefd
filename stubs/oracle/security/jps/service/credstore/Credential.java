/* Stand-in for the credential store's credential: what is kept under a map and a key. */
package oracle.security.jps.service.credstore;

public interface Credential {
}
