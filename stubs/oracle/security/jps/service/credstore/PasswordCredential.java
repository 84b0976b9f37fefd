/* Stand-in for the credential store's password credential: a user name and a password. */
package oracle.security.jps.service.credstore;

public final class PasswordCredential implements Credential {
    private final String _name;
    private final char[] _password;

    PasswordCredential(String name, char[] password) {
        _name = name;
        _password = password == null ? new char[0] : password.clone();
    }

    public String getName() {
        return _name;
    }

    public char[] getPassword() {
        return _password.clone();
    }
}
