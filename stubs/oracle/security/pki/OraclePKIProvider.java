/*
 * Stand-in for the wallet security provider "OraclePKI": it serves the key store types "PKCS12"
 * and "SSO" by handing every call on to the JDK's own PKCS12 key store.
 */
package oracle.security.pki;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/**
 * Registers a security provider named "OraclePKI" that maps both the "PKCS12" and "SSO" key store
 * types to one class, which hands each call to a PKCS12 key store from the JDK's "SUN" provider,
 * so an "SSO" store in this stub reads and writes plain PKCS12 data.
 */
public class OraclePKIProvider extends Provider {
    public OraclePKIProvider() {
        super("OraclePKI", "1.0", "Wallet key stores over the JDK's PKCS12 key store");
        put("KeyStore.PKCS12", Pkcs12KeyStore.class.getName());
        put("KeyStore.SSO", Pkcs12KeyStore.class.getName());
    }

    /** A key store whose every call goes to a PKCS12 key store of the JDK's provider. */
    public static class Pkcs12KeyStore extends KeyStoreSpi {
        private final KeyStore _store;

        public Pkcs12KeyStore() throws KeyStoreException {
            _store = KeyStore.getInstance("PKCS12", Security.getProvider("SUN"));
        }

        public Key engineGetKey(String alias, char[] password)
            throws NoSuchAlgorithmException, UnrecoverableKeyException {
            try {
                return _store.getKey(alias, password);
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }

        public Certificate[] engineGetCertificateChain(String alias) {
            return call(() -> _store.getCertificateChain(alias));
        }

        public Certificate engineGetCertificate(String alias) {
            return call(() -> _store.getCertificate(alias));
        }

        public Date engineGetCreationDate(String alias) {
            return call(() -> _store.getCreationDate(alias));
        }

        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
            throws KeyStoreException {
            _store.setKeyEntry(alias, key, password, chain);
        }

        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            _store.setKeyEntry(alias, key, chain);
        }

        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            _store.setCertificateEntry(alias, cert);
        }

        public void engineDeleteEntry(String alias) throws KeyStoreException {
            _store.deleteEntry(alias);
        }

        public Enumeration<String> engineAliases() {
            return call(_store::aliases);
        }

        public boolean engineContainsAlias(String alias) {
            return call(() -> _store.containsAlias(alias));
        }

        public int engineSize() {
            return call(_store::size);
        }

        public boolean engineIsKeyEntry(String alias) {
            return call(() -> _store.isKeyEntry(alias));
        }

        public boolean engineIsCertificateEntry(String alias) {
            return call(() -> _store.isCertificateEntry(alias));
        }

        public String engineGetCertificateAlias(Certificate cert) {
            return call(() -> _store.getCertificateAlias(cert));
        }

        public void engineStore(OutputStream out, char[] password)
            throws IOException, NoSuchAlgorithmException, CertificateException {
            try {
                _store.store(out, password);
            } catch (KeyStoreException e) {
                throw new IOException(e);
            }
        }

        public void engineLoad(InputStream in, char[] password)
            throws IOException, NoSuchAlgorithmException, CertificateException {
            _store.load(in, password);
        }

        /** The outer key store calls only after loading, so the inner one never reports "not loaded". */
        private interface StoreCall<T> {
            T run() throws KeyStoreException;
        }

        private static <T> T call(StoreCall<T> storeCall) {
            try {
                return storeCall.run();
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
