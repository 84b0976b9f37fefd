/*
 * Edits an in-memory JPS security configuration, with its service providers, named service
 * instances and named JPS contexts, and reads and writes credentials in a credential store. The
 * add methods first ensure the needed provider exists, then append the instance, and some also add
 * references to it in contexts. References are placed by provider weight, so each context keeps
 * its refs grouped by service type. Queries run through filter-driven iterators that read the
 * current configuration each time they start. Calling commit writes the node and reloads the
 * configuration. The credential methods open a store lazily from the location property of the
 * first credential-store instance.
 */
package oracle.jdevimpl.jps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.adf.share.dt.jps.JpsConfigUtils;
import oracle.adf.share.dt.jps.JpsCredential;
import oracle.ide.model.Workspace;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.oc4j.jps.ExtendedProperty;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfig;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfigNode;
import oracle.jdeveloper.xml.oc4j.jps.JpsContext;
import oracle.jdeveloper.xml.oc4j.jps.JpsContexts;
import oracle.jdeveloper.xml.oc4j.jps.Property;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstanceRef;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstances;
import oracle.jdeveloper.xml.oc4j.jps.ServiceProvider;
import oracle.jdeveloper.xml.oc4j.jps.ServiceProviders;
import oracle.jdeveloper.xml.oc4j.jps.Values;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.CredStoreException;
import oracle.security.jps.service.credstore.Credential;
import oracle.security.jps.service.credstore.CredentialNotFoundException;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.v11_1.config.jaxb.ServiceType;

/**
 * Wraps one JpsConfigNode and its JpsConfig; every query and edit below works on the current
 * _config, which commit and setConfig replace.
 */
class JpsConfigModel {
    /**
     * Identity-store kind codes held in _identityStoreProviderType; in the code shown they are
     * only stored and returned, never checked.
     */
    static final int IDSTORE_NONE = 0;
    static final int IDSTORE_XML = 1;
    static final int IDSTORE_LDAP = 2;
    /**
     * The node the configuration came from; commit writes it, and credential-store lookup resolves
     * the store location against its URL.
     */
    private JpsConfigNode _node;
    /**
     * Configuration being edited; replaced after each successful commit, so iterables obtained
     * later see the reloaded document.
     */
    private JpsConfig _config;
    /**
     * Credential store cached by getCredentialStore after the first successful open, and not reset
     * by commit.
     */
    private CredentialStore _cs;
    /**
     * Set while commit runs so that a nested call to commit returns at once instead of committing
     * again.
     */
    private boolean _committing;
    private int _identityStoreProviderType = IDSTORE_NONE;

    /**
     * Provider type, not name, used to find or remove the anonymous provider whatever it is
     * called.
     */
    static final String ANONYMOUS_PROVIDER_TYPE = "ANONYMOUS";

    /**
     * Provider names; an instance's provider attribute holds one of these, and the is* tests and
     * typed queries classify instances by it.
     */
    public static final String JAASLM_NAME = "jaas.login.provider";

    public static final String ANONYMOUS_NAME = "anonymous.provider";

    public static final String KEYSTORE_NAME = "keystore.provider";

    public static final String CREDSTORE_NAME = "credstore.provider";

    public static final String IDSTORE_XML_NAME = "idstore.xml.provider";
    public static final String IDSTORE_LDAP_NAME = "idstore.ldap.provider";

    /**
     * Reads the application configuration from the node once; later reloads happen in commit.
     */
    JpsConfigModel(JpsConfigNode node) throws IOException {
        _node = node;
        _config = node.getApplication();
    }

    /**
     * Removes only the first instance with the name, then strips every ref to that name from all
     * contexts so none points at a missing instance.
     */
    void removeServiceInstance(String name) {
        Iterator<ServiceInstance> iter = getServiceInstances().iterator();
        while (iter.hasNext()) {
            ServiceInstance si = iter.next();
            String itemName = si.getName();
            if (ModelUtil.areEqual(itemName, name)) {
                iter.remove();
                break;
            }
        }
        for (JpsContext context : getJpsContexts()) {
            removeRef(context, name);
        }
    }

    /**
     * Unlike addCredentialStore, it neither looks for an existing instance of this name nor adds
     * refs to any context.
     */
    ServiceInstance addKeyStore(String name) {
        addKeyStoreProvider();
        ServiceInstances siList = _config.getOrCreateServiceInstances();
        ServiceInstance si = siList.createServiceInstance();
        si.setName(name);
        si.setProvider(KEYSTORE_NAME);
        siList.getServiceInstances().add(si);
        return si;
    }

    /**
     * If any instance already has this name it is returned as is, even one of another type, and
     * nothing is changed.
     */
    ServiceInstance addCredentialStore(String name) {
        ServiceInstance si = getServiceInstance(name);
        if (si != null) {
            return si;
        }
        addCredentialStoreProvider();
        ServiceInstances siMember = _config.getOrCreateServiceInstances();
        si = siMember.createServiceInstance();
        si.setName(name);
        si.setProvider(CREDSTORE_NAME);
        // Default location "./" is what getCredentialStore later passes on with the node URL to
        // open the store.
        setProperty(si, "location", "./");
        siMember.getServiceInstances().add(si);
        // Each existing context gets a ref, placed by getRefInsertionIndex among the other refs;
        // contexts made later do not get one from here.
        for (JpsContext jc : getJpsContexts()) {
            addRef(jc, name);
        }
        return si;
    }

    /**
     * Ensures the login provider first, so it exists even when the name clash below throws.
     */
    ServiceInstance addLoginModule(String name) {
        addLoginModuleProvider();
        ServiceInstance si = getServiceInstance(name);
        if (si != null) {
            if (isLoginModule(si)) {
                return si;
            }
            // A name can denote only one instance, so reusing it for a different provider is
            // refused instead of returning the wrong kind of instance.
            throw new RuntimeException("name already "
                                       + "used by different type of service instance");
        }
        ServiceInstances siMember = _config.getOrCreateServiceInstances();
        si = siMember.createServiceInstance();
        si.setName(name);
        si.setProvider(JpsConfigModel.JAASLM_NAME);
        siMember.getServiceInstances().add(si);
        return si;
    }
    
    /**
     * Each provider-ensuring method adds its provider only when none with that name exists, so
     * repeated calls leave one provider.
     */
    void addXmlIdentityStoreProvider() {
        ServiceProvider provider = getServiceProvider(IDSTORE_XML_NAME);
        if (provider != null) {
            return;
        }
        addProvider(IDSTORE_XML_NAME, "IDENTITY_STORE",
                    "oracle.security.jps.internal.idstore.xml.XmlIdentityStoreProvider",
                    "XML-based Identity Store Provider");
    }
    
    void addLdapIdentityStoreProvider() {
        ServiceProvider provider = getServiceProvider(IDSTORE_LDAP_NAME);
        if (provider != null) {
            return;
        }
        addProvider(IDSTORE_LDAP_NAME, "IDENTITY_STORE",
                    "oracle.security.jps.internal.idstore.ldap.LdapIdentityStoreProvider",
                    "LDAP-based Identity Store Provider");
    }

    void addCredentialStoreProvider() {
        ServiceProvider provider = getServiceProvider(CREDSTORE_NAME);
        if (provider != null) {
            return;
        }
        addProvider(CREDSTORE_NAME, "CREDENTIAL_STORE",
                    "oracle.security.jps.internal.credstore.ssp.SspCredentialStoreProvider",
                    "Credential Store Service Provider");
    }

    void addKeyStoreProvider() {
        ServiceProvider provider = getServiceProvider(KEYSTORE_NAME);
        if (provider != null) {
            return;
        }
        addProvider(KEYSTORE_NAME, "KEY_STORE",
                    "oracle.security.jps.internal.keystore.KeyStoreProvider",
                    "Key Store Service Provider");
    }

    void addLoginModuleProvider() {
        ServiceProvider provider = getServiceProvider(JAASLM_NAME);
        if (provider != null) {
            return;
        }
        addProvider(JAASLM_NAME, "LOGIN",
                    "oracle.security.jps.internal.login.jaas.JaasLoginServiceProvider",
                    "Login Module Service Provider");
    }

    /**
     * Does nothing if the name is taken by any instance; otherwise ensures the XML identity-store
     * provider and appends an instance without context refs.
     */
    void addXmlIdentityStore(String name) {
        if (getServiceInstance(name) != null) {
            return;
        }
        addXmlIdentityStoreProvider();
        ServiceInstances serviceInstances =
            _config.getOrCreateServiceInstances();
        ServiceInstance si = serviceInstances.createServiceInstance();
        si.setName(name);
        si.setProvider(IDSTORE_XML_NAME);
        serviceInstances.getServiceInstances().add(si);
    }
    
    /**
     * Same as addXmlIdentityStore but for the LDAP provider; an existing instance of the name is
     * left unchanged whatever its type.
     */
    void addLdapIdentityStore(String name) {
        if (getServiceInstance(name) != null) {
            return;
        }
        addLdapIdentityStoreProvider();
        ServiceInstances serviceInstances =
            _config.getOrCreateServiceInstances();
        ServiceInstance si = serviceInstances.createServiceInstance();
        si.setName(name);
        si.setProvider(IDSTORE_LDAP_NAME);
        serviceInstances.getServiceInstances().add(si);
    }

    /**
     * Maps each instance type to its provider test; any enum value not listed in the switch ends
     * in the exception below.
     */
    static boolean isOfType(ServiceInstance si, ServiceInstanceType type) {
        switch (type) {
        case KEY_STORE:
            return isKeyStore(si);
        case IDENTITY_STORE:
            return isIdentityStore(si);
        case CREDENTIAL_STORE:
            return isCredentialStore(si);
        case LOGIN_MODULE:
            return isLoginModule(si);
        case ANONYMOUS:
            return isAnonymous(si);
        }
        throw new RuntimeException("unhandled type");
    }

    static boolean isKeyStore(ServiceInstance si) {
        return hasProvider(si, JpsConfigModel.KEYSTORE_NAME);
    }

    /**
     * Either identity-store provider counts, so XML and LDAP stores are treated as the same type.
     */
    static boolean isIdentityStore(ServiceInstance si) {
        return isXmlIdentityStore(si) || isLdapIdentityStore(si);
    }
 
    static boolean isCredentialStore(ServiceInstance si) {
        return hasProvider(si, JpsConfigModel.CREDSTORE_NAME);
    }

    static boolean isLoginModule(ServiceInstance si) {
        return hasProvider(si, JpsConfigModel.JAASLM_NAME);
    }

    static boolean isAnonymous(ServiceInstance si) {
        return hasProvider(si, JpsConfigModel.ANONYMOUS_NAME);
    }

    /**
     * Casts the raw iterator's elements to E on each next; remove is passed to the wrapped
     * iterator, so removals edit the list being walked.
     */
    private static class IteratorAdapter<E> implements Iterator<E> {
        private Iterator _iter;

        IteratorAdapter(Iterator iter) {
            _iter = iter;
        }

        public boolean hasNext() {
            return _iter.hasNext();
        }

        public E next() {
            return (E)_iter.next();
        }

        public void remove() {
            _iter.remove();
        }

    }

    /**
     * Walks the configuration's instance list and yields only the instances its filter accepts.
     */
    private class ServiceInstanceIterator implements Iterator<ServiceInstance> {
        private ServiceInstanceFilter _filter;
        private Iterator<ServiceInstance> _iter;
        /**
         * True while _current holds a matching instance that hasNext found and next has not yet
         * returned; this keeps repeated hasNext calls from skipping elements.
         */
        private boolean _found;
        private ServiceInstance _current;

        ServiceInstanceIterator(ServiceInstanceFilter filter) {
            _filter = filter;
            // Reads _config when the iterator is built, so each new iteration sees the
            // configuration current at that moment.
            ServiceInstances si = _config.getServiceInstances();
            if (si != null) {
                ElementList list = si.getServiceInstances();
                _iter = list.iterator();
            } else {
                // With no service-instances element the iterator is empty instead of failing.
                _iter = (new ArrayList<ServiceInstance>(0)).iterator();
            }
        }

        /**
         * Prefetches the next match into _current; returns false once the list runs out without
         * another match.
         */
        public boolean hasNext() {
            while (!_found) {
                if (!_iter.hasNext()) {
                    return false;
                }
                _current = _iter.next();
                if (isValid(_current)) {
                    _found = true;
                }
            }
            return true;
        }

        /**
         * Searches on its own when hasNext was not called, so the underlying next throws at the
         * end of the list as Iterator requires.
         */
        public ServiceInstance next() {
            while (!_found) {
                _current = _iter.next();
                if (isValid(_current)) {
                    _found = true;
                }
            }
            // Clears the flag so the next hasNext or next call searches past the instance just
            // returned.
            _found = false;
            return _current;
        }

        /**
         * Delegates to the list iterator, which removes the element it returned last.
         */
        public void remove() {
            _iter.remove();
        }

        boolean isValid(ServiceInstance si) {
            return _filter.isValid(si);
        }
    }

    /**
     * Builds a new ServiceInstanceIterator on every iterator() call, so the result can be walked
     * more than once and follows the current _config.
     */
    Iterable<ServiceInstance>
    iterableServiceInstances(final ServiceInstanceFilter filter) {
        return new Iterable<ServiceInstance>()  {
                public Iterator<ServiceInstance> iterator() {
                    return new ServiceInstanceIterator(filter);
                }
        };
    }

    /**
     * Wraps the instance's properties list; removals made through its iterator edit that list.
     */
    static Iterable<Property> iterableProperties(ServiceInstance si) {
        return iterableElementList(si.getProperties());
    }

    
    /*
      return the value of a named property, null if no such property
     */
    static String getPropertyValue(ServiceInstance si, String property) {
        for (Property prop : iterableProperties(si)) {
            String name = prop.getName();
            if (ModelUtil.areEqual(name, property)) {
                return prop.getValue();
            }
        }
        return null;
    }

    /*
      Sets the property with this name, using the given value, or creates
      this property if it doesn't exist
     */
    static void setProperty(ServiceInstance si, String property, String value) {
        boolean found = false;
        // Only the first property with the name is updated; any later duplicates keep their old
        // values.
        for (Property prop : iterableProperties(si)) {
            String name = prop.getName();
            if (ModelUtil.areEqual(name, property)) {
                prop.setValue(value);
                found = true;
                break;
            }
        }
        if (!found) {
            Property prop = si.createProperty();
            prop.setName(property);
            prop.setValue(value);
            ElementList properties = si.getProperties();
            properties.add(prop);
        }
    }

    /**
     * Returns the first extended property with the name, or null.
     */
    static ExtendedProperty getExtendedProperty
        (ServiceInstance si, String extendedPropertyName) {
        for (ExtendedProperty ep : si.getExtendedProperties()) {
            String name = ep.getName();
            if (ModelUtil.areEqual(name, extendedPropertyName)) {
                return ep;
            }
        }
        return null;
    }

    /**
     * Makes sure the named extended property exists and returns it, adding an empty one when
     * missing.
     */
    static ExtendedProperty getOrCreateExtendedProperty
        (ServiceInstance si, String extendedPropertyName) {
        ExtendedProperty ep = getExtendedProperty(si, extendedPropertyName);
        if (ep != null) {
            return ep;
        }
        ep = si.createExtendedProperty();
        ep.setName(extendedPropertyName);
        si.getExtendedProperties().add(ep);
        return ep;
    }

    /**
     * Replaces the whole value list, creating the values element if needed; an empty iterable
     * leaves it empty.
     */
    static void setExtendedPropertyValues
        (ExtendedProperty ep, Iterable<String> values) {
        Values valuesElement = ep.getOrCreateValues();
        ElementList<String> valuesElementList = valuesElement.getValues();
        valuesElementList.clear();
        for (String value: values) {
            valuesElementList.add(value);
        }
    }

    /**
     * Each iterator() call asks the list for a new iterator, so the iterable can be walked
     * repeatedly.
     */
    static <E> Iterable<E> iterableElementList(final ElementList list) {
        return new Iterable<E>() {
                public Iterator<E> iterator() {
                    return new IteratorAdapter<E>(list.iterator());
                }
        };
    }

    /**
     * Sorted by name, and instances sharing a name give one entry.
     */
    Set<String> getServiceInstanceNames() {
        Set<String> names = new TreeSet<String>();
        for (ServiceInstance inst: getServiceInstances()) {
            names.add(inst.getName());
        }
        return names;
    }

    Iterable<ServiceInstance> getServiceInstances() {
        return iterableServiceInstances(nullFilter());
    }
    
    Iterable<ServiceInstance> getServiceInstancesByProvider(String provider) {
        return iterableServiceInstances(filterByProvider(provider));
    }

    Iterable<ServiceInstance> getServiceInstancesByType
        (ServiceInstanceType instanceType) {
        return iterableServiceInstances(filterByType(instanceType));
    }
    
    Iterable<ServiceInstance> getIdentityStores() {
        return iterableServiceInstances(filterIdentityStores());
    }
 
 
    abstract class ServiceInstanceFilter {
        abstract boolean isValid(ServiceInstance si);
    }

    /**
     * Accepts every instance; used for the unfiltered walk.
     */
    ServiceInstanceFilter nullFilter() {
        return new ServiceInstanceFilter() {
            boolean isValid(ServiceInstance si) {
                return true;
            }
        };
    };

    /**
     * Matches names with ModelUtil.areEqual; getServiceInstance takes the first hit of this
     * filter.
     */
    ServiceInstanceFilter filterByName(final String name) {
        return new ServiceInstanceFilter() {
            boolean isValid(ServiceInstance si) {
                String instanceName = si.getName();
                return ModelUtil.areEqual(name, instanceName);
            }
        };
    }

    ServiceInstanceFilter filterByProvider(final String provider) {
        return new ServiceInstanceFilter() {
            boolean isValid(ServiceInstance si) {
                return hasProvider(si, provider);
            }
        };
    }

    ServiceInstanceFilter filterByType(final ServiceInstanceType instanceType) {
        return new ServiceInstanceFilter() {
            boolean isValid(ServiceInstance si) {
                return isOfType(si, instanceType);
            }
        };
    }

    /**
     * Compares the instance's provider attribute with the given provider name.
     */
    static boolean hasProvider(ServiceInstance si, String provider) {
        String instanceProvider = si.getProvider();
        return ModelUtil.areEqual(provider, instanceProvider);
    }

    /**
     * Same test as isIdentityStore, written as a filter so getIdentityStores can iterate lazily.
     */
    ServiceInstanceFilter filterIdentityStores() {
        return new ServiceInstanceFilter() {
            boolean isValid(ServiceInstance si) {
                return isXmlIdentityStore(si) || isLdapIdentityStore(si);
            }
        };
    }

    Iterable<ServiceInstance> getKeyStores() {
        return getServiceInstancesByProvider(JpsConfigModel.KEYSTORE_NAME);
    }

    Iterable<ServiceInstance> getCredentialStores() {
        return getServiceInstancesByProvider(JpsConfigModel.CREDSTORE_NAME);
    }

    Iterable<ServiceInstance> getLoginModules() {
        return getServiceInstancesByProvider(JpsConfigModel.JAASLM_NAME);
    }

    Iterable<ServiceInstance> getAnonymous() {
        return getServiceInstancesByProvider(JpsConfigModel.ANONYMOUS_NAME);
    }
    
    /**
     * Appends without checking for duplicates; the add*Provider methods check by name before
     * calling it.
     */
    void addProvider(String name, String type, String clazz, String description) {
        ServiceProviders providers = _config.getOrCreateServiceProviders();
        ServiceProvider sp = providers.createServiceProvider();
        sp.setName(name);
        sp.setType(type);
        sp.setClazz(clazz);
        sp.setDescription(description);
        providers.getServiceProviders().add(sp);        
    }

    /**
     * An empty list stands in when the configuration has no providers element, so lookups return
     * nothing.
     */
    Iterable<ServiceProvider> getServiceProviders() {
        ServiceProviders providers = _config.getServiceProviders();
        if (providers == null) {
            return new ArrayList<ServiceProvider>();
        }
        return iterableElementList(providers.getServiceProviders());
    }

    /**
     * Looks for an existing provider of the anonymous type, whatever its name, and adds the named
     * one only when none is found.
     */
    void addAnonymousProvider() {
        Iterable<ServiceProvider> providers = getServiceProviders();
        Iterator<ServiceProvider> iter = providers.iterator();
        boolean exists = false;
        while (iter.hasNext()) {
            ServiceProvider provider = iter.next();
            if (ModelUtil.areEqual(provider.getType(),
                                   ANONYMOUS_PROVIDER_TYPE)) {
                exists = true;
                break;
            } 
        }
        if (!exists) {
            addProvider(ANONYMOUS_NAME,
                        ANONYMOUS_PROVIDER_TYPE,
                        "oracle.security.jps.internal.anonymous.idm.IdmAnonymousServiceProvider",
                        "Anonymous Service Provider");
        }
    }

    /**
     * Always appends an instance named "anonymous" without looking for an existing one, then refs
     * it from every context.
     */
    void addAnonymousService() {
        addAnonymousProvider();
        ServiceInstances siMember = _config.getOrCreateServiceInstances();          
        ServiceInstance si = siMember.createServiceInstance();
        si.setName("anonymous");
        si.setProvider(ANONYMOUS_NAME);
        siMember.getServiceInstances().add(si);
        for (JpsContext jc: getJpsContexts()) {
            addRef(jc, "anonymous");
        }
    }

    /**
     * Creates the service before the context so that addJpsContext finds the anonymous instance
     * and refs it in the new context.
     */
    void addAnonymousContext() {
        addAnonymousService();
        addJpsContext("anonymous");
    }

    /**
     * Removes every provider of the anonymous type, not just the first.
     */
    void removeAnonymousProvider() {
        Iterator<ServiceProvider> iter = getServiceProviders().iterator();
        while (iter.hasNext()) {
            ServiceProvider provider = iter.next();
            String providerType = provider.getType();
            if (ModelUtil.areEqual(providerType, ANONYMOUS_PROVIDER_TYPE)) {
                iter.remove();
            }
        }
    }

    /**
     * Drops the context refs first, then every instance using the anonymous provider name, then
     * the providers of the anonymous type.
     */
    void removeAnonymousService() {
        for (JpsContext jc: getJpsContexts()) {
            removeRef(jc, "anonymous");
        }
        // Walks the filtered iterator, so only instances whose provider is the anonymous provider
        // name are removed.
        Iterator<ServiceInstance> iter = getAnonymous().iterator();
        while (iter.hasNext()) {
            iter.next();
            iter.remove();
        }
        removeAnonymousProvider();
    }

    /**
     * Returns whatever was last set through setIDStoreProviderType; IDSTORE_NONE until then.
     */
    int getIdentityStoreProviderType() {
        return _identityStoreProviderType;
    }

    void setIDStoreProviderType(int identityStoreProviderType) {
        _identityStoreProviderType = identityStoreProviderType;
    }

    /**
     * Sorted by name, and contexts sharing a name give one entry.
     */
    Set<String> getJpsContextNames() {
        Set<String> names = new TreeSet<String>();
        for (JpsContext jc: getJpsContexts()) {
            names.add(jc.getName());
        }
        return names;
    }

    /**
     * Returns an empty list when the contexts element is missing.
     */
    Iterable<JpsContext> getJpsContexts() {
        JpsContexts contexts = _config.getJpsContexts();
        if (contexts == null) {
            return new ArrayList<JpsContext>();
        }
        // The list is captured now, so unlike iterableServiceInstances this iterable keeps walking
        // the same contexts even after _config is replaced.
        final ElementList<JpsContext> elems = contexts.getJpsContexts();
        return new Iterable<JpsContext>() {
                public Iterator<JpsContext> iterator() {
                    return new IteratorAdapter<JpsContext>(elems.iterator());
                }
        };
    }

    /**
     * Walks refs in the context's order and returns the first instance from the given set that one
     * of them names, so the order of refs, not of instances, decides.
     */
    private ServiceInstance firstReferencedInstance
        (JpsContext context, Iterable<ServiceInstance> instances) {
        ElementList<ServiceInstanceRef> list = context.getServiceInstanceRefs();
        for (ServiceInstanceRef ref : list) {
            String refName = ref.getRef();
            for (ServiceInstance si : instances) {
                if (ModelUtil.areEqual(si.getName(), refName)) {
                    return si;
                }
            }
        }
        return null;
    }

    /**
     * Orders instances by name; a null instance or a null name compares as the empty string and
     * sorts first.
     */
    Comparator<ServiceInstance> getServiceInstanceNameComparator() {
        return new Comparator<ServiceInstance>() {
            public int compare(ServiceInstance o1, ServiceInstance o2) {
                String name1 = getName(o1);
                String name2 = getName(o2);
                return name1.compareTo(name2);
            }

            // treats a missing instance or name as an empty name
            private String getName(ServiceInstance inst) {
                if (inst == null) {
                    return "";
                }
                String name = inst.getName();
                if (name == null) {
                    return "";
                }
                return name;
            }
        };
    }

    /**
     * Result is a name-ordered set; two instances with the same name count as equal, so only the
     * first one kept survives.
     */
    private Set<ServiceInstance> allReferencedInstances
        (JpsContext context, Iterable<ServiceInstance> instances) {
        Set<ServiceInstance> result =
            new TreeSet<ServiceInstance>(getServiceInstanceNameComparator());
        for (ServiceInstance inst : instances) {
            String instName = inst.getName();
            for (ServiceInstanceRef ref : getRefs(context)) {
                String refName = ref.getRef();
                if (ModelUtil.areEqual(refName, instName)) {
                    result.add(inst);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Picks, from instances of the type, the one named by the earliest ref in the context, or null
     * if none is referenced.
     */
    ServiceInstance getSelectedInstance
        (JpsContext jpsContext, ServiceInstanceType instanceType) {
        Iterable<ServiceInstance> instances = getServiceInstancesByType(instanceType);
        return firstReferencedInstance(jpsContext, instances);
    }

    /**
     * Returns every instance of the type that the context references, in ref order; a name
     * referenced twice appears twice.
     */
    Iterable<ServiceInstance> getSelectedInstances
        (JpsContext jpsContext, ServiceInstanceType instanceType) {
        ArrayList<ServiceInstance> results = new ArrayList<ServiceInstance>();
        Iterable<ServiceInstance> instances = getServiceInstancesByType(instanceType);
        // Indexes instances by name; if two share a name, the later one in the document replaces
        // the earlier.
        TreeMap<String, ServiceInstance> map = new TreeMap<String, ServiceInstance>();
        for (ServiceInstance si : instances) {
            map.put(si.getName(), si);
        }
        ElementList<ServiceInstanceRef> list = jpsContext.getServiceInstanceRefs();
        if (list != null) {
            for (ServiceInstanceRef ref : list) {
                String refName = ref.getRef();
                ServiceInstance si = map.get(refName);
                if (si != null) {
                    results.add(si);
                }
            }
        }
        return results;
    }

    /**
     * Selection helpers for the fixed provider kinds; each returns the instance named by the
     * earliest matching ref, or null.
     */
    ServiceInstance getSelectedKeyStore(JpsContext jpsContext) {
        Iterable<ServiceInstance> instances = getKeyStores();
        return firstReferencedInstance(jpsContext, instances);
    }

    ServiceInstance getSelectedIdentityStore(JpsContext jpsContext) {
        Iterable<ServiceInstance> instances = getIdentityStores();
        return firstReferencedInstance(jpsContext, instances);
    }

    ServiceInstance getSelectedCredentialStore(JpsContext jpsContext) {
        Iterable<ServiceInstance> instances = getCredentialStores();
        return firstReferencedInstance(jpsContext, instances);
    }

    ServiceInstance getSelectedAnonymousInstance(JpsContext jpsContext) {
        Iterable<ServiceInstance> instances = getAnonymous();
        return firstReferencedInstance(jpsContext, instances);
    }

    /**
     * Login modules may be combined, so all referenced ones are returned, ordered by name rather
     * than by ref order.
     */
    Set<ServiceInstance> getSelectedLoginModules(JpsContext jpsContext) {
        Iterable<ServiceInstance> instances = getLoginModules();
        return allReferencedInstances(jpsContext, instances);
    }

    /**
     * Calls equals on the constant, so an instance without a provider is simply not an identity
     * store.
     */
    static boolean isXmlIdentityStore(ServiceInstance si) {
        String provider = si.getProvider();
        return IDSTORE_XML_NAME.equals(provider);
    }

    static boolean isLdapIdentityStore(ServiceInstance si) {
        String provider = si.getProvider();
        return IDSTORE_LDAP_NAME.equals(provider);
    }

    /*
      Position of the provider's service type in _refOrder; unknown
      providers and types sort last
     */
    int getProviderWeight(String providerName) {
        if (providerName != null) {
            ServiceProvider provider = getServiceProvider(providerName);
            if (provider != null) {
                try {
                    ServiceType st = ServiceType.valueOf(provider.getType());
                    if (st != null) {
                        for (int i = 0; i < _refOrder.length; i++) {
                            if (st.equals(_refOrder[i])) {
                                return i;
                            }
                        }
                    }
                } catch (IllegalArgumentException ex) {
                }
            }
        }
        return _refOrder.length;
    }

    // order in which service instance references are kept within a context
    static ServiceType[] _refOrder = {
        ServiceType.CREDENTIAL_STORE,
        ServiceType.ANONYMOUS,
        ServiceType.POLICY_STORE,
        ServiceType.XDS_AUTHENTICATION_PROVIDER,
        ServiceType.KEY_STORE,
        ServiceType.XDS_SESSION_PROVIDER,
        ServiceType.LOGIN
    };

    /**
     * An empty list stands in when the context has no refs list.
     */
    Iterable<ServiceInstanceRef> getRefs(JpsContext jc) {
        ElementList list = jc.getServiceInstanceRefs();
        if (list == null) {
            return new ArrayList<ServiceInstanceRef>(0);
        }
        return iterableElementList(list);
    }

    /**
     * Returns early when a ref to the name already exists, so a context holds each name at most
     * once through this method.
     */
    void addRef(JpsContext jc, String serviceInstanceName) {
        for (ServiceInstanceRef ref : getRefs(jc)) {
            String referent = ref.getRef();
            if (ModelUtil.areEqual(referent, serviceInstanceName)) {
                return;
            }
        }
        // The ref is built here but put into the list only when an instance of that name exists,
        // at the position that keeps the context's refs in weight order.
        ServiceInstanceRef ref = jc.createServiceInstanceRef();
        ref.setRef(serviceInstanceName);
        ElementList list = jc.getServiceInstanceRefs();
        ServiceInstance si = getServiceInstance(serviceInstanceName);
        if (si != null) {
            int index = getRefInsertionIndex(jc, si);
            list.add(index, ref);
        }
    }

    /**
     * Removes every ref with the name, not just the first.
     */
    void removeRef(JpsContext jc, String serviceInstanceName) {
        Iterator<ServiceInstanceRef> iter = getRefs(jc).iterator();
        while (iter.hasNext()) {
            ServiceInstanceRef ref = iter.next();
            String referent = ref.getRef();
            if (ModelUtil.areEqual(referent, serviceInstanceName)) {
                iter.remove();
            }
        }
    }

    /**
     * Refs whose instance no longer exists cannot be typed, so they are left in place.
     */
    void removeRefsOfType(JpsContext jc, ServiceInstanceType type) {
        Iterator<ServiceInstanceRef> iter = getRefs(jc).iterator();
        while (iter.hasNext()) {
            ServiceInstanceRef ref = iter.next();
            String referent = ref.getRef();
            ServiceInstance si = getServiceInstance(referent);
            if (si != null && isOfType(si, type)) {
                iter.remove();
            }
        }
    }

    /**
     * Inserts after every counted ref of equal or lower weight and before the first heavier one,
     * which keeps refs grouped in _refOrder order. With refs [credstore (weight 0), keystore (4)],
     * a new anonymous instance (1) gets index 1, and a new login module (6) gets index 2. Refs
     * whose instance no longer exists are not compared but are counted.
     */
    int getRefInsertionIndex(JpsContext jc, ServiceInstance si) {
        int weight = getProviderWeight(si.getProvider());
        int index = 0;
        for (ServiceInstanceRef ref : getRefs(jc)) {
            String referent = ref.getRef();
            ServiceInstance siReferent = getServiceInstance(referent);
            if (siReferent != null) {
                // Strictly lighter means a ref of equal weight stays before the new one, so new
                // refs go after others of the same type.
                if (weight < getProviderWeight(siReferent.getProvider())) {
                    return index;
                }
            }
            index++;
        }
        return index;
    }

    /**
     * Returns the first instance with the name, or null when there is none.
     */
    ServiceInstance getServiceInstance(String name) {
        for (ServiceInstance si : iterableServiceInstances(filterByName(name))) {
            return si;
        }
        return null;
    }

    /**
     * Returns null when there is no contexts element or it names no default.
     */
    String getDefaultJpsContextName() {
        JpsContexts contexts = _config.getJpsContexts();
        if (contexts != null) {
            return contexts.getDefault();
        }
        return null;
    }

    /**
     * Context name is the workspace label up to its first dot, e.g. "MyApp.jws" gives "MyApp".
     */
    void createDefaultJpsContext(Workspace ws) {
        String appName = ws.getShortLabel();
        int index = appName.indexOf(".");
        appName = appName.substring(0, index);
        JpsContext jc = getJpsContext(appName);
        if (jc == null) {
            addJpsContext(appName);
        }
        // The contexts element exists by now, either because the context was found in it or
        // because addJpsContext created it through getOrCreateJpsContexts.
        _config.getJpsContexts().setDefault(appName);
    }

    JpsContext getJpsContext(String name) {
        for (JpsContext context : getJpsContexts()) {
            String contextName = context.getName();
            if (ModelUtil.areEqual(contextName, name)) {
                return context;
            }
        }
        return null;
    }

    /**
     * Does nothing when a context with the name exists; otherwise the new context is set up before
     * it is appended to the contexts list.
     */
    void addJpsContext(String name) {
        if (getJpsContext(name) != null) {
            return;
        }
        JpsContexts contexts = _config.getOrCreateJpsContexts();
        JpsContext context = contexts.createJpsContext();
        context.setName(name);
        // A new context refs only the first anonymous instance, if there is one; other instance
        // types are not referenced automatically.
        Iterator<ServiceInstance> anonIter = getAnonymous().iterator();
        if (anonIter.hasNext()) {
            ServiceInstance si = anonIter.next();
            addRef(context, si.getName());
        }
        contexts.getJpsContexts().add(context);
    }

    /**
     * Removes the first context with the name; the contexts element's default name is not changed.
     */
    void removeJpsContext(String name) {
        Iterator<JpsContext> iter = getJpsContexts().iterator();
        while (iter.hasNext()) {
            JpsContext context = iter.next();
            String contextName = context.getName();
            if (ModelUtil.areEqual(contextName, name)) {
                iter.remove();
                break;
            }
        }
    }

    /**
     * Returns the first provider with the name, or null.
     */
    ServiceProvider getServiceProvider(String name) {
        for (ServiceProvider provider : getServiceProviders()) {
            String providerName = provider.getName();
            if (ModelUtil.areEqual(providerName, name)) {
                return provider;
            }
        }
        return null;
    }

    /**
     * Saves through the node and then rereads its configuration; a failed save prints the stack
     * trace and keeps the old _config.
     */
    void commit() {
        if (_committing) {
            return;
        }
        _committing = true;
        try {
            _node.commit();
            // Reloads so that later edits act on the document the node now holds.
            _config = _node.getApplication();
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        } finally {
            // Resets the guard however the try block ends, so a failed commit does not block later
            // ones.
            _committing = false;
        }
    }

    /**
     * Replaces the configuration directly; iterables obtained before still read the old one where
     * they captured it.
     */
    void setConfig(JpsConfig config) {
        _config = config;
    }

    JpsConfig getConfig() {
        return _config;
    }

    JpsConfigNode getNode() {
        return _node;
    }

    /**
     * Replaces any credential stored under the same map and name, then persists the store; throws
     * when no store could be opened.
     */
    void addCredential(JpsCredential cred) throws CredStoreException {
        CredentialStore cs = getCredentialStore();
        if (cs == null) {
            throw new CredStoreException("credential store could not be opened");
        }
        try {
            // Deleting first makes setCredential a replacement; a credential already gone by then
            // is ignored.
            if (cs.containsCredential(cred.getMap(), cred.getName())) {
                cs.deleteCredential(cred.getMap(), cred.getName());
            }
        } catch (CredentialNotFoundException ex) {
        }
        cs.setCredential(cred.getMap(), cred.getName(), cred.getCredential());
        // Persist runs only after setCredential succeeds.
        cs.persist();
    }

    /**
     * Returns null when the store cannot be opened, the credential is absent, or the store reports
     * an error.
     */
    JpsCredential getCredential(String map, String name) {
        CredentialStore cs = getCredentialStore();
        if (cs == null) {
            return null;
        }
        try {
            if (!cs.containsCredential(map, name)) {
                return null;
            }
            Credential cred = cs.getCredential(map, name);
            JpsCredential jpsCred = new JpsCredential(map, name, cred, "", "", null);
            return jpsCred;
        } catch (CredStoreException ex) {
            return null;
        }
    }

    /*
      Lazily opens the first credential store, creating one if none exists
     */
    CredentialStore getCredentialStore() {
        // Only the first credential-store instance in document order is used; the opened store is
        // cached in _cs.
        if (_cs == null) {
            ServiceInstance si = null;
            Iterator<ServiceInstance> iter = getCredentialStores().iterator();
            if (iter.hasNext()) {
                si = iter.next();
            }
            if (si == null) {
                // When the configuration has no credential store, one named "credstore" is added,
                // which also refs it from every context and gives it the default location.
                si = addCredentialStore("credstore");
            }
            String location = getPropertyValue(si, "location");
            try {
                // The location property is passed with the node URL to JpsConfigUtils; on failure
                // _cs stays null, so the next call tries again.
                _cs = JpsConfigUtils.getCredentialStore(_node.getURL(), location);
            } catch (JpsException ex) {
                ex.printStackTrace();
            }
        }
        return _cs;
    }
}
