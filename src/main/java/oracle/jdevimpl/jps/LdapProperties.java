/*
 * Reads LDAP identity-store settings from a service instance. The constructor copies every named
 * simple property into a HashStructure, and the instance getters read that copy, so later edits to
 * the instance are not reflected in them. The static setters and the extended-property accessors
 * instead act directly on the ServiceInstance passed in, through JpsConfigModel. The search-base
 * values are multi-valued extended properties, read from the stored instance each time they are
 * requested.
 */
package oracle.jdevimpl.jps;

import java.util.ArrayList;

import oracle.javatools.data.HashStructure;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.oc4j.jps.ExtendedProperty;
import oracle.jdeveloper.xml.oc4j.jps.Property;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.jdeveloper.xml.oc4j.jps.Values;

class LdapProperties
{
    static final String IDSTORE_TYPE = "idstore.type";
    static final String IDSTORE_TYPE_VALUE = "OID";
    static final String SUBSCRIBER_NAME = "subscriber.name";
    static final String SECURITY_PRINCIPAL_KEY = "security.principal.key";

    static final String SECURITY_PRINCIPAL_ALIAS = "security.principal.alias";
    static final String LDAP_URL = "ldap.url";
    static final String USERNAME_ATTR = "username.attr";
    static final String GROUPNAME_ATTR = "groupname.attr";
    static final String USER_SEARCH_BASES = "user.search.bases";
    static final String GROUP_SEARCH_BASES = "group.search.bases";

    /**
     * A snapshot of the simple properties, keyed by name, taken once in the constructor.
     */
    HashStructure _hash = HashStructure.newInstance();
    JpsConfigModel _model;
    /**
     * Kept so the search-base getters can read extended properties from the live instance, unlike
     * the simple values cached in _hash.
     */
    ServiceInstance _si;

    // the properties of si are the LDAP properties like
    // subscriber.name="cn=abcdef", hash of these
    public LdapProperties(JpsConfigModel model, ServiceInstance si)
    {
        _model = model;
        _si = si;
        // Only simple properties are copied here; extended properties such as the search bases are
        // not put into the hash.
        for(Property prop : JpsConfigModel.iterableProperties(si))
        {
            String name = prop.getName();
            String value = prop.getValue();
            // Properties with a null or empty name are skipped, so they cannot be looked up.
            if ((name != null) && (name.length() > 0))
                _hash.putString(name, value);
        }
    }
    
    String getSubscriberName()
    {
        return propertyValue(SUBSCRIBER_NAME);
    }


    /**
     * The static setters write to the given instance only. An existing LdapProperties built from
     * that instance keeps its old snapshot value until it is constructed again.
     */
    static void setSubscriberName(ServiceInstance si, String subscriberName)
    {
        setPropertyValue(si, SUBSCRIBER_NAME, subscriberName);
    }

     static void
     setPropertyValue(ServiceInstance si, String property,
			   String value)
    {
         JpsConfigModel.setProperty(si, property, value);
    }

    String getSecurityPrincipalKey()
    {
        return propertyValue(SECURITY_PRINCIPAL_KEY);
    }


    String getSecurityPrincipalAlias()
    {
        return propertyValue(SECURITY_PRINCIPAL_ALIAS);
    }


    String getLdapUrl()
    {
        return propertyValue(LDAP_URL);
    }

    static void setLdapUrl(ServiceInstance si, String ldapUrl)
    {
        setPropertyValue(si, LDAP_URL, ldapUrl);
    }


    String getUsernameAttr()
    {
        return propertyValue(USERNAME_ATTR);
    }

    static void setUsernameAttribute(ServiceInstance si, String value)
    {
        setPropertyValue(si, USERNAME_ATTR, value);
    }

    static ExtendedProperty getUserSearchBases(ServiceInstance si)
    {
        return JpsConfigModel.getExtendedProperty(si, USER_SEARCH_BASES);
    }

    static ExtendedProperty getOrCreateUserSearchBases(ServiceInstance si)
    {
        return JpsConfigModel.getOrCreateExtendedProperty(si, USER_SEARCH_BASES);
    }

    static ExtendedProperty getGroupSearchBases(ServiceInstance si)
    {
        return JpsConfigModel.getExtendedProperty(si, GROUP_SEARCH_BASES);
    }

    static ExtendedProperty getOrCreateGroupSearchBases(ServiceInstance si)
    {
        return JpsConfigModel.getOrCreateExtendedProperty(si, GROUP_SEARCH_BASES);
    }
    
    Iterable<String> getUserSearchBaseValues()
    {
        return getSearchBaseValues(USER_SEARCH_BASES);
    }

    Iterable<String> getGroupSearchBaseValues()
    {
        return getSearchBaseValues(GROUP_SEARCH_BASES);
    }

    private ExtendedProperty getExtendedProperty(String extendedPropertyName)
    {
        return JpsConfigModel.getExtendedProperty(_si, extendedPropertyName);
    }

    /**
     * Any of the three levels may be null: the extended property, its Values, or the element list.
     * Each null case yields a new empty list, so callers can always iterate. When the values
     * exist, the model's own ElementList is returned rather than a copy.
     */
    private Iterable<String> getSearchBaseValues(String extendedPropertyName)
    {
        ExtendedProperty ep = getExtendedProperty(extendedPropertyName);
        if (ep != null)
        {
            Values values = ep.getValues();
            if (values != null)
            {
                ElementList<String> elValues = values.getValues();
                if (elValues != null)
                    return elValues;
            }
        }
        // Return empty list
        return new ArrayList();
    }

    String getGroupnameAttr()
    {
        return propertyValue(GROUPNAME_ATTR);
    }

    static void setGroupnameAttribute(ServiceInstance si, String value)
    {
        setPropertyValue(si, GROUPNAME_ATTR, value);
    }
        

    /**
     * Reads only the constructor's snapshot, never the live service instance.
     */
    String propertyValue(String propertyName)
    {
        return _hash.getString(propertyName);
    }
}
