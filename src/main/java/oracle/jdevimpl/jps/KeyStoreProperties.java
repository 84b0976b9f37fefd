/*
 * Splits a service instance's properties into a fixed set of recognised key store settings and
 * everything else. The constructor fills the set of fixed names first, then scans the instance's
 * properties once. Each named property goes either into a name-to-value map, for fixed names, or
 * into a list of the original Property objects. Every getter routes through getPropertyValue,
 * which reads the map for fixed names and scans the list for the rest.
 */
package oracle.jdevimpl.jps;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.javatools.util.ModelUtil;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.oc4j.jps.Property;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;

public class KeyStoreProperties
{
    static final String LOCATION_PROPERTY = "location";
    static final String KEYSTORE_TYPE_PROPERTY = "keystore.type";
    static final String KEYSTORE_MAP_PROPERTY = "keystore.csf.map";
    static final String KEYSTORE_PASS_KEY_PROPERTY = "keystore.pass.csf.key";
    static final String KEYSTORE_SIGN_KEY_PROPERTY = "keystore.sig.csf.key";
    static final String KEYSTORE_CRYPT_KEY_PROPERTY = "keystore.enc.csf.key";
    static final String KEYSTORE_SIGN_ALIAS_PROPERTY = "keystore.sign.alias";
    static final String KEYSTORE_CRYPT_ALIAS_PROPERTY = "keystore.crypt.alias";

    /**
     * Must be complete before the constructor's scan, because membership here decides which
     * collection each property lands in.
     */
    private Set<String> _fixedNames = new TreeSet();
    /**
     * Keyed by fixed name. If a fixed name appears twice in the instance, the later value replaces
     * the earlier one, and a stored value may itself be null.
     */
    private Map<String, String> _fixedProps = new TreeMap();
    /**
     * Holds the unrecognised Property objects in document order, including repeated names.
     */
    private ArrayList<Property> _otherProps = new ArrayList();

    
    
    public KeyStoreProperties(JpsConfigModel model, ServiceInstance si)
    {
        _fixedNames.add(LOCATION_PROPERTY);
        _fixedNames.add(KEYSTORE_TYPE_PROPERTY);
        _fixedNames.add(KEYSTORE_MAP_PROPERTY);
        _fixedNames.add(KEYSTORE_PASS_KEY_PROPERTY);
        _fixedNames.add(KEYSTORE_SIGN_KEY_PROPERTY);
        _fixedNames.add(KEYSTORE_CRYPT_KEY_PROPERTY);
        _fixedNames.add(KEYSTORE_SIGN_ALIAS_PROPERTY);
        _fixedNames.add(KEYSTORE_CRYPT_ALIAS_PROPERTY);
        
        // A null property list leaves both collections empty, so every getter then returns null.
        ElementList<Property> props = si.getProperties();
        if (props != null)
        {
            for(Property lprop : props)
            {
                String name = lprop.getName();
                String value = lprop.getValue();
                // Unnamed properties are dropped from both collections and can never be looked up.
                if (name != null)
                {
                    if (_fixedNames.contains(name))
                        _fixedProps.put(name, value);
                    else
                        _otherProps.add(lprop);
                }
            }
        }
    }
    
    boolean isFixedProperty(String name)
    {
        return _fixedNames.contains(name);
    }
    
    /**
     * Fixed names are answered from the map, giving null when absent. Other names take the value
     * of the first matching entry in the list. For example, two "foo" entries return the first
     * one's value, while two "location" entries return the last one's, because the map overwrote
     * it.
     */
    String getPropertyValue(String propertyName)
    {
        if (isFixedProperty(propertyName))
            return _fixedProps.get(propertyName);
        else
        {
            for(Property prop : _otherProps)
            {
                if (ModelUtil.areEqual(prop.getName(), propertyName))
                    return prop.getValue();
            }
            return null;
        }
    }
    
    String getLocation()
    {
        return getPropertyValue(LOCATION_PROPERTY);
    }

    String getKeyStoreMap()
    {
        return getPropertyValue(KEYSTORE_MAP_PROPERTY);
    }

    String getKeyStoreKey()
    {
        return getPropertyValue(KEYSTORE_PASS_KEY_PROPERTY);
    }

    String getKeyStoreSign()
    {
        return getPropertyValue(KEYSTORE_SIGN_KEY_PROPERTY);
    }

    String getKeyStoreCrypt()
    {
        return getPropertyValue(KEYSTORE_CRYPT_KEY_PROPERTY);
    }

    String getKeyStoreSignAlias()
    {
        return getPropertyValue(KEYSTORE_SIGN_ALIAS_PROPERTY);
    }

    String getKeyStoreCryptAlias()
    {
        return getPropertyValue(KEYSTORE_CRYPT_ALIAS_PROPERTY);
    }

    String getKeyStoreType()
    {
        return getPropertyValue(KEYSTORE_TYPE_PROPERTY);
    }

    /**
     * Hands out the backing list itself rather than a copy.
     */
    Iterable<Property> getOtherProperties()
    {
        return _otherProps;
    }
}
