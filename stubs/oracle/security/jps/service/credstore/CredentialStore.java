/*
 * Stand-in for the credential store: password credentials by map and key, kept in one properties
 * file that every change (and persist()) writes. A line is "map/key = user:password", both parts
 * Base64-encoded so that no password is kept as plain text.
 */
package oracle.security.jps.service.credstore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class CredentialStore {
    private final File _file;
    private final Map<String, PasswordCredential> _credentials = new TreeMap<>();

    /** The store kept in file; its credentials are read when the file exists. */
    public CredentialStore(File file) throws CredStoreException {
        _file = file;
        if (file.exists()) {
            Properties lines = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                lines.load(in);
            } catch (IOException e) {
                throw new CredStoreException(e);
            }
            for (String entry : lines.stringPropertyNames()) {
                String[] parts = lines.getProperty(entry).split(":", -1);
                _credentials.put(entry, new PasswordCredential(decode(parts[0]), decode(parts[1]).toCharArray()));
            }
        }
    }

    private static String entry(String map, String key) {
        return map + "/" + key;
    }

    public boolean containsCredential(String map, String key) throws CredStoreException {
        return _credentials.containsKey(entry(map, key));
    }

    public Credential getCredential(String map, String key) throws CredStoreException {
        Credential credential = _credentials.get(entry(map, key));
        if (credential == null)
            throw new CredentialNotFoundException("No credential " + entry(map, key));
        return credential;
    }

    /** Keeps a password credential under map and key, replacing any there. */
    public void setCredential(String map, String key, Credential credential) throws CredStoreException {
        if (!(credential instanceof PasswordCredential))
            throw new CredStoreException("Only password credentials are kept");
        _credentials.put(entry(map, key), (PasswordCredential)credential);
        persist();
    }

    public void deleteCredential(String map, String key) throws CredStoreException {
        if (_credentials.remove(entry(map, key)) == null)
            throw new CredentialNotFoundException("No credential " + entry(map, key));
        persist();
    }

    /** Writes every credential to the store's file, making its folder when needed. */
    public void persist() throws CredStoreException {
        Properties lines = new Properties();
        for (Map.Entry<String, PasswordCredential> e : _credentials.entrySet()) {
            PasswordCredential pc = e.getValue();
            lines.setProperty(e.getKey(), encode(pc.getName()) + ":" + encode(new String(pc.getPassword())));
        }
        _file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(_file)) {
            lines.store(out, "credential store");
        } catch (IOException e) {
            throw new CredStoreException(e);
        }
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
