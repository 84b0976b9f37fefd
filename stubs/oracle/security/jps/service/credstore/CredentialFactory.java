/* Stand-in for the credential store's factory of credentials. */
package oracle.security.jps.service.credstore;

public final class CredentialFactory {
    private CredentialFactory() {
    }

    public static PasswordCredential newPasswordCredential(String name, char[] password) {
        return new PasswordCredential(name, password);
    }
}
