/* Stand-in for the security services' kinds of service: the type names that jps-config.xml gives its providers. */
package oracle.security.jps.v11_1.config.jaxb;

public enum ServiceType {
    ANONYMOUS,
    CREDENTIAL_STORE,
    IDENTITY_STORE,
    KEY_STORE,
    LOGIN,
    POLICY_STORE,
    XDS_AUTHENTICATION_PROVIDER,
    XDS_SESSION_PROVIDER
}
