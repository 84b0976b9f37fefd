/*
 * Enumerates the supported key store kinds. Each kind supplies the string written to the type
 * property, a default base name, and whether it uses a store password and per-alias passwords.
 * locationToType infers a kind from the suffix of a location path, and anything unrecognised falls
 * back to NULL_KEY_STORE.
 */
package oracle.jdevimpl.jps;

enum KeyStoreType
{
    /**
     * Represents no usable store: empty strings and no passwords of either kind.
     */
    NULL_KEY_STORE
    {
        String toTypePropertyString()
        {
            return "";
        }
        String getDefaultName()
        {
            return "";
        }
        boolean hasKeyStorePassword()
        {
            return false;
        }
        boolean hasAliasPasswords()
        {
            return false;
        }

    },
    JKS
    {
        String toTypePropertyString()
        {
            return "JKS";
        }
        String getDefaultName()
        {
            return "keystore";
        }
        boolean hasKeyStorePassword()
        {
            return true;
        }
        boolean hasAliasPasswords()
        {
            return true;
        }

    },
    /**
     * Both wallet kinds write the same type string, so the type property alone cannot tell them
     * apart. Only the location suffix can.
     */
    ORACLE_CWALLET_SSO
    {
        String toTypePropertyString()
        {
            return "ORACLE_WALLET";
        }
        String getDefaultName()
        {
            return "oracle-cwallet";
        }
        boolean hasKeyStorePassword()
        {
            return false;
        }
        boolean hasAliasPasswords()
        {
            return false;
        }
    },
    ORACLE_EWALLET_P12
    {
        String toTypePropertyString()
        {
            return "ORACLE_WALLET";
        }
        String getDefaultName()
        {
            return "oracle-ewallet";
        }
        boolean hasKeyStorePassword()
        {
            return true;
        }
        boolean hasAliasPasswords()
        {
            return false;
        }
    },
    PKCS12
    {
        String toTypePropertyString()
        {
            return "PKCS12";
        }
        String getDefaultName()
        {
            return "pkcs12-keystore";
        }
        boolean hasKeyStorePassword()
        {
            return true;
        }
        boolean hasAliasPasswords()
        {
            return true;
        }
    };

    abstract String toTypePropertyString();
    abstract String getDefaultName();
    abstract boolean hasKeyStorePassword();
    abstract boolean hasAliasPasswords();
    
    static KeyStoreType locationToType(String location)
    {
        // A null or empty location goes straight to NULL_KEY_STORE.
        if ((location != null) && (location.length() > 0))
        {
            // Suffix tests use endsWith, so they are case-sensitive: "KEYS.JKS" yields
            // NULL_KEY_STORE.
            if (location.endsWith(".jks"))
                return JKS;
            if (location.endsWith(".sso"))
                return ORACLE_CWALLET_SSO;
            // This test must come before the generic ".p12" test. Otherwise "dir/ewallet.p12"
            // would match ".p12" first and be classed as PKCS12, whereas "store.p12" still reaches
            // PKCS12 below.
            if (location.endsWith("ewallet.p12"))
                return ORACLE_EWALLET_P12;
            if (location.endsWith(".p12"))
                return PKCS12;
        }
        return NULL_KEY_STORE;
    }
}
