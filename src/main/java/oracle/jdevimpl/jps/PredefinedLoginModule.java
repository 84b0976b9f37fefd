/*
 * Enumerates predefined JAAS login modules that can be added to a JPS configuration model, each
 * constant carrying the name it is registered under and the properties it needs. addTo asks the
 * JpsConfigModel for a new login-module service instance keyed by the constant's toString() value,
 * then calls that constant's addProperties override to fill the instance in through
 * JpsConfigModel.setProperty. Every constant sets a loginModuleClassName and a
 * jaas.login.controlFlag of REQUIRED, and the KRB5 constant adds several keytab-related settings
 * on top. Because toString() is overridden, the registered name (for example "saml.loginmodule")
 * differs from the constant's name() ("SAML_LOGINMODULE"), and Enum.valueOf only accepts the
 * latter.
 */
package oracle.jdevimpl.jps;

import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;

enum PredefinedLoginModule {
    SAML_LOGINMODULE {
        // The string returned here is the login module's name in the config; addTo and getName
        // both rely on it, so changing it changes which entry gets created and looked up.
        public String toString() { return "saml.loginmodule"; }
        void addProperties(ServiceInstance si) {
            JpsConfigModel.setProperty(si,
                                       "loginModuleClassName", // NOI18N
                                       "oracle.security.jps.internal.jaas.module.saml.JpsSAMLLoginModule");
            JpsConfigModel.setProperty(si,
                                       "jaas.login.controlFlag", // NOI18N
                                       "REQUIRED"); // NOI18N
        }
    },
    KRB5_LOGINMODULE {
        public String toString() { return "krb5.loginmodule"; }
        // Besides the two common settings, this constant turns on storeKey, useKeyTab and
        // doNotPrompt and writes fixed defaults for keyTab and principal.
        void addProperties(ServiceInstance si) {
            JpsConfigModel.setProperty(si,
                                       "loginModuleClassName", // NOI18N
                                       "com.sun.security.auth.module.Krb5LoginModule");
            JpsConfigModel.setProperty(si,
                                       "jaas.login.controlFlag", // NOI18N
                                       "REQUIRED"); // NOI18N
            JpsConfigModel.setProperty(si,
                                       "storeKey", // NOI18N
                                       "true"); // NOI18N
            JpsConfigModel.setProperty(si,
                                       "useKeyTab", // NOI18N
                                       "true"); // NOI18N
            JpsConfigModel.setProperty(si,
                                       "doNotPrompt", // NOI18N
                                       "true"); // NOI18N
            JpsConfigModel.setProperty(si,
                                       "keyTab", // NOI18N
                                       "./krb5.keytab"); // NOI18N
            JpsConfigModel.setProperty(si,
                                       "principal", // NOI18N
                                       "HOST/localhost@EXAMPLE.COM"); // NOI18N
        }
    },
CERTIFICATE_AUTHENTICATOR_LOGINMODULE {
    public String toString() { return "certificate.authenticator.loginmodule"; }
    // From here on the overrides are declared public; they still override the package-private
    // abstract addProperties, since Java allows an override to widen access.
    public void addProperties(ServiceInstance si) {
        JpsConfigModel.setProperty(si,
                                   "loginModuleClassName", // NOI18N
                                   "oracle.security.jps.internal.jaas.module.x509.X509LoginModule");
        JpsConfigModel.setProperty(si,
                                   "jaas.login.controlFlag", // NOI18N
                                   "REQUIRED"); // NOI18N
        }
    },
WSS_DIGEST_LOGINMODULE {
    public String toString() { return "wss.digest.loginmodule"; }
    public void addProperties(ServiceInstance si) {
        JpsConfigModel.setProperty(si,
                                   "loginModuleClassName", // NOI18N
                                   "oracle.security.jps.internal.jaas.module.digest.WSSDigestLoginModule");
        JpsConfigModel.setProperty(si,
                                   "jaas.login.controlFlag", // NOI18N
                                   "REQUIRED"); // NOI18N
        }
    },
IDSTORE_LOGINMODULE {
    public String toString() { return "idstore.loginmodule"; }
    public void addProperties(ServiceInstance si) {
        JpsConfigModel.setProperty(si,
                                   "loginModuleClassName", // NOI18N
                                   "oracle.security.jps.internal.jaas.module.idstore.IdStoreLoginModule");
        JpsConfigModel.setProperty(si,
                                   "jaas.login.controlFlag", // NOI18N
                                   "REQUIRED"); // NOI18N
        }
    },
USER_AUTHENTICATION_LOGINMODULE {
    public String toString() { return "user.authentication.loginmodule"; }
    public void addProperties(ServiceInstance si) {
        JpsConfigModel.setProperty(si,
                                   "loginModuleClassName", // NOI18N
                                   "oracle.security.jps.internal.jaas.module.authentication.JpsUserAuthenticationLoginModule");
        JpsConfigModel.setProperty(si,
                                   "jaas.login.controlFlag", // NOI18N
                                   "REQUIRED"); // NOI18N
        }
    },
USER_ASSERTION_LOGINMODULE {
    public String toString() { return "user.assertion.loginmodule"; }
    public void addProperties(ServiceInstance si) {
        JpsConfigModel.setProperty(si,
                                   "loginModuleClassName", // NOI18N
                                   "oracle.security.jps.internal.jaas.module.assertion.JpsUserAssertionLoginModule");
        JpsConfigModel.setProperty(si,
                                   "jaas.login.controlFlag", // NOI18N
                                   "REQUIRED"); // NOI18N
        }
    }
/**
 * This semicolon ends the constant list; every constant body above must implement both abstract
 * members declared below.
 */
;
    
    /**
     * Add this login module to the model.
     * @param model
     * @return the service instance created
     */
    ServiceInstance addTo(JpsConfigModel model) {
        // The service instance is created under the registered name first, so addProperties
        // receives the very instance it populates.
        ServiceInstance si = model.addLoginModule(toString());
        addProperties(si);
        return si;
    }
    
    // override
    abstract public String toString();
    
    // Template method: override to add properties
    abstract void addProperties(ServiceInstance si);
    
    /**
     * Same as toString()
     * @return the name of this login module
     */
    String getName() {
        // Delegates to the overridden toString(), not name(), so SAML_LOGINMODULE yields
        // "saml.loginmodule".
        return toString();
    }
}
