package oracle.jdevimpl.jps;

/**
 * An enumeration defining the types of jps-config.xml service elements
 * that are provisionable
 * This is used mostly for service instance events that happen, where
 * the specific page this item is to be displayed on needs to differentiate
 * whether the instance type that has changed (or is being reported about)
 * is one that the pages should be concerned to display.
 */
enum ServiceInstanceType {
    /** Service instances that are based on the KeyStore defn in jps-config */
    KEY_STORE,
    /** Service instances that are based on the IdentityStore defn in jps-config */
    IDENTITY_STORE,
    /** Service instances that are based on the CredentialStore defn in jps-config */
    CREDENTIAL_STORE,
    /** Service instances that are based on the LoginModule defn in jps-config */
    LOGIN_MODULE,
    /** Service instances that are based on the anonymous provider in jps-config */
    ANONYMOUS
}
