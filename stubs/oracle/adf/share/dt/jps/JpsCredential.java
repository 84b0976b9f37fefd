/*
 * Stand-in for the design-time credential of jps-config.xml: a credential with the map and key
 * that it is kept under in the credential store.
 */
package oracle.adf.share.dt.jps;

import oracle.security.jps.service.credstore.Credential;
import oracle.security.jps.service.credstore.CredentialFactory;

public class JpsCredential {
    private final String _map;
    private final String _name;
    private final Credential _credential;

    /** The description, the comment and the owning service instance are not kept. */
    public JpsCredential(String map, String name, Credential credential, String description,
                         String comment, Object owner) {
        _map = map;
        _name = name;
        _credential = credential;
    }

    /** A password credential of user and password. */
    public JpsCredential(String map, String name, String user, String password, String description,
                         String comment, Object owner) {
        this(map, name, CredentialFactory.newPasswordCredential(user, password == null ? null : password.toCharArray()),
             description, comment, owner);
    }

    public String getMap() {
        return _map;
    }

    public String getName() {
        return _name;
    }

    public Credential getCredential() {
        return _credential;
    }
}
