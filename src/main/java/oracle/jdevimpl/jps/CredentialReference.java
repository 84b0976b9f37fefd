/*
 * Reads and replaces one password credential in a credential store, addressed by a map and key
 * pair. getUser and getPassword both go through getCredential, which looks the pair up lazily and
 * falls back to empty strings when nothing is found. update swaps the stored credential and writes
 * the map and key into the service instance under the given property names, but only when the
 * store accepted the new credential.
 */
package oracle.jdevimpl.jps;

import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.CredStoreException;
import oracle.security.jps.service.credstore.Credential;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;

class CredentialReference {

    private CredentialStore  _cs;
    /**
     * _mapProperty and _keyProperty are property names on the service instance; _map and _key are
     * the values stored under them and also the address used in the store.
     */
    private String           _mapProperty;
    private String           _map;
    private String           _keyProperty;
    private String           _key;
    private Credential       _credential;

    CredentialReference(CredentialStore cs, String mapProperty, String map,
                        String keyProperty, String key) {
        _cs = cs;
        _mapProperty = mapProperty;
        _map = map;
        _keyProperty = keyProperty;
        _key = key;
    }

    String getUser() {
        Credential credential = getCredential();
        if (credential != null) {
            // The cast assumes whatever the store holds under this map and key is a
            // PasswordCredential.
            PasswordCredential pc = (PasswordCredential)credential;
            if (pc != null) {
                String name = pc.getName();
                if (name != null) {
                    return name;
                }
            }
        }
        // A missing credential or a null name both give an empty string, never null.
        return ""; // NLS-STRIP
    }

    String getPassword() {
        Credential credential = getCredential();
        if (credential != null) {
            PasswordCredential pc = (PasswordCredential)credential;
            if (pc != null) {
                char[] passwordChars = pc.getPassword();
                if (passwordChars != null) {
                    // The result is a new String built from the credential's char array.
                    return new String(passwordChars);
                }
            }
        }
        return ""; // NLS-STRIP
    }

    Credential getCredential() {
        // Once found, the credential is kept until update replaces it. A miss is not cached, so
        // the lookup is retried on each call.
        if (_credential == null) {
            // A null or empty map or key skips the store entirely, so getCredential returns null;
            // for example a key of "" never queries _cs.
            if (_map != null && _map.length() > 0 && _key != null &&
                _key.length() > 0) {

                try {

                    if (_cs != null) {
                        if (_cs.containsCredential(_map, _key)) {
                            _credential = _cs.getCredential(_map, _key);
                        }
                    }
                } catch (CredStoreException ex) {
                    // treated as no credential
                }
            }
        }

        return _credential;
    }

    void update(ServiceInstance si, String user, String password) {
        // Clearing the cache makes the next getCredential go back to the store, so it sees the new
        // entry, or nothing if setting it failed after the delete.
        _credential = null;
        try {
            // Any old entry under the same map and key is deleted before the new one is set.
            if (_cs.containsCredential(_map, _key)) {
                _cs.deleteCredential(_map, _key);
            }
        } catch (CredStoreException ex) {
            // ignored, the new credential is set below
        }
        // A null password becomes a null char array, not an empty one.
        char[] passwordChars =
            password != null ? password.toCharArray() : null;
        try {
            Credential cred =
                CredentialFactory.newPasswordCredential(user, passwordChars);
            _cs.setCredential(_map, _key, cred);
        } catch (JpsException ex) {
            // Map and key are not recorded for a credential that the store did not keep.
            ex.printStackTrace();
            return;
        }
        JpsConfigModel.setProperty(si, _mapProperty, _map);
        JpsConfigModel.setProperty(si, _keyProperty, _key);
    }
}
