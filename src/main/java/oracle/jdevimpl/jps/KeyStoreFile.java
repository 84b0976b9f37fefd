package oracle.jdevimpl.jps;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.cert.CertificateException;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.security.pki.OraclePKIProvider;

/**
 * Utilities for working with key store files.
 */
class KeyStoreFile
{
    /** the meta inf dir that this keystore is in */
    private URL _metaInf;
    /** the type of our key store */
    private KeyStoreType _keyStoreType;
    /** our location relative to the META-INF */
    private String _location;
    /** the key store opened from the file */
    private KeyStore _keyStore;
    /** the password of the file and therefore the key store */
    private String _password;
    
    static OraclePKIProvider _oraclePKIProvider;
    
    /**
     * Import a key store file into the keystore directory 
     * @param ws import into this workspace 
     * @param keyStoreType of this type
     * @param sourceFile from this location
     * @return the imported key store file.
     * @throws IOException
     */
    static KeyStoreFile importFile(Workspace ws, KeyStoreType keyStoreType, URL sourceFile) throws IOException
    {
        URL importDest = getImportDestination(ws, sourceFile);
        URLFileSystem.copy(sourceFile, importDest);
        // The location is relative to META-INF, matching getKeyStoreDirectory. For example,
        // importing a.jks stores "./keystore/a.jks", which getKeyStoreURL resolves against
        // _metaInf.
        String location = "./keystore/" + URLFileSystem.getFileName(importDest);

        return new KeyStoreFile(ws, keyStoreType, location);
    }

    KeyStoreFile(Workspace ws, KeyStoreType keyStoreType, String location)
    {
        this(getMetaInf(ws), keyStoreType, location);
    }    

    KeyStoreFile(URL metaInf, KeyStoreType keyStoreType, String location)
    {
        _metaInf = metaInf;
        _keyStoreType = keyStoreType;
        _location = location;
    }
    
    private static URL getMetaInf(Workspace ws)
    {
        ApplicationContent ac = ApplicationContent.getInstance(ws);
        return ac.getApplicationMetaInfURL();
    }
    
    String getLocation()
    {
        return _location;
    }
    
    URL getKeyStoreURL()
    {
        // Returns null if either part is missing or if the URL cannot be built.
        if (_metaInf == null || _location == null)
            return null;
        else
        {
            try
            {
                return URLFactory.newURL(_metaInf, _location);
            }
            catch (RuntimeException ex)
            {
                return null;
            }
        }
    }
    
    /**
     * Return the URL under META-INF/keystore where we want to 
     * copy the imported file to.
     * @param importSource the file to import
     * @return the dest for importing
     */
    static URL getImportDestination(Workspace ws, URL importSource)
    {
        URL metaInf = getMetaInf(ws);
        URL keyStoreDir = getKeyStoreDirectory(metaInf);
        String fileName = URLFileSystem.getFileName(importSource);
        return URLFactory.newURL(keyStoreDir, fileName);
    }
    
    /**
     * Get the keystore directory under META-INF for this application
     * @param metaInf of this application
     * @return the keystore dir
     */
    static URL getKeyStoreDirectory(URL metaInf)
    {
       return URLFactory.newDirURL(metaInf, "keystore");
    }
    
    KeyStore getKeyStore(String password)
    {
        // The cached store is reused only for the same password. A failed load leaves _keyStore
        // null, so the next call tries again.
        if (_keyStore == null || !ModelUtil.areEqual(password, _password)) 
        {
            _keyStore = loadKeyStore(password);
            _password = password;
        }
        
        return _keyStore;
    }
    
    private KeyStore loadKeyStore(String storepass)
    {
        URL storepath = getKeyStoreURL();
        if (storepath == null)
            return null;
        
        FileInputStream fin = null;
        try
        {
            File file = new File( URLFileSystem.getPath(storepath) );
            KeyStore keyStore = null;

            // If the file is missing, fin stays null, and KeyStore.load(null, ...) then creates an
            // empty store instead of reading one.
            if (file.exists())
                fin = new FileInputStream(file);

            switch(_keyStoreType)
            {
                case JKS:
                    keyStore = KeyStore.getInstance("JKS");
                    break;

                case PKCS12:
                    keyStore  = KeyStore.getInstance("PKCS12");
                    break;

                case ORACLE_CWALLET_SSO:
                    // The provider must be registered before asking for a store by the "OraclePKI"
                    // provider name, or getInstance throws NoSuchProviderException.
                    registerOraclePkiProvider();
                    keyStore = KeyStore.getInstance("SSO", "OraclePKI");
                    break;

                case ORACLE_EWALLET_P12:
                    registerOraclePkiProvider();
                    keyStore  = KeyStore.getInstance("PKCS12", "OraclePKI");
                    break;
            }

            // A type with no case above leaves keyStore null and returns null.
            if (keyStore != null)
            {
                char[] passchars = (storepass != null) ? storepass.toCharArray() : null;

                try
                {
                    keyStore.load(fin, passchars);
                    return keyStore;
                }
                catch (IOException ex)
                {
                    // assume we need a new key store
                    return null;
                }
            }
            else
                return null;
        }
        // from new FileInputStream
        catch (IOException ex)
        {
            ex.printStackTrace();
            return null;
        }
        // from key store
        catch (KeyStoreException ex)
        {
            ex.printStackTrace();
            return null;
        }
        // from key store load
        catch (CertificateException ex)
        {
            ex.printStackTrace();
            return null;
        }
        catch (NoSuchProviderException ex)
        {
            ex.printStackTrace();
            return null;
        }
        catch (NoSuchAlgorithmException ex)
        {
            ex.printStackTrace();
            return null;
        }
        finally
        {
            if (fin != null)
            {
                try
                {
                    fin.close();
                }
                catch (IOException ex)
                {
                    // ignore close failure
                }
            }
        }
    }

    static void registerOraclePkiProvider()
    {
        // The static field means addProvider runs only once per loaded class, however many wallets
        // are opened.
        if (_oraclePKIProvider == null)
        {
            _oraclePKIProvider = new OraclePKIProvider();
            Security.addProvider(_oraclePKIProvider); 
        }
    }
    
}
