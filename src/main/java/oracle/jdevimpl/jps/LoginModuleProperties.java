package oracle.jdevimpl.jps;

import java.util.ArrayList;

import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.oc4j.jps.Property;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;

/**
 * 
 * Externalized JPS Login Properties.
 * 
 */
public class LoginModuleProperties
{
  /** Property name */
  static final String CLASS_NAME = "loginModuleClassName";
  /** Property name */
  static final String LOGIN_CONTROL_FLAG = "jaas.login.controlFlag";
  /** Property name */
  static final String LOG_LEVEL = "log.level";
  /** Property name */
  static final String DEBUG = "debug";
  /** Property name */
  static final String ADD_ALL_ROLES = "addAllRoles";
  /** Property names */
  static final String[] FIXED_PROPERTIES = { CLASS_NAME, LOGIN_CONTROL_FLAG,
                                             LOG_LEVEL, DEBUG, ADD_ALL_ROLES };

  /**
   * Holds only the five fixed properties, keyed by name. All other properties are kept as Property
   * objects in _otherProperties.
   */
  private HashStructure _hash = HashStructure.newInstance();
  private JpsConfigModel _model;
  private ServiceInstance _si;

  /**
   * Unmatched properties are kept in the order the instance lists them.
   */
  private ArrayList _otherProperties = new ArrayList();

  /**
   * c'tor
   * 
   * @param model
   * @param si
   */
  LoginModuleProperties( JpsConfigModel model, ServiceInstance si )
  {
    // Snapshot of the instance's properties at construction time. The static setters below write
    // to the ServiceInstance directly and do not update an existing snapshot.
    super();
    _model = model;
    _si = si;

    // Copy in the properties
    for( Property prop : JpsConfigModel.iterableProperties( si ) )
    {
      String name = prop.getName();
      String value = prop.getValue();
      // Properties with a null or empty name are dropped and appear in neither the fixed values
      // nor the others.
      if( ( name != null ) && ( name.length() > 0 ) )
      {
        if( isFixedProperty( name ) )
        {
          _hash.putString( name, value );
        }
        else
        {
          _otherProperties.add( prop );
        }
      }
    }
  }

  /**
   * @param name
   * @return boolean
   */
  boolean isFixedProperty( String name )
  {
    // Membership test against FIXED_PROPERTIES. Adding a name there moves it out of the generic
    // property table.
    for( String fixedName : FIXED_PROPERTIES )
    {
      if( ModelUtil.areEqual( name, fixedName ) )
      {
        return true;
      }
    }
    return false;
  }

  /**
   * @return String
   */
  String getClassName()
  {
    return getPropertyValue( CLASS_NAME );
  }

  /**
   * @return String
   */
  String getLoginControlFlag()
  {
    return getPropertyValue( LOGIN_CONTROL_FLAG );
  }

  /**
   * @return String
   */
  String getLogLevel()
  {
    return getPropertyValue( LOG_LEVEL );
  }

  /**
   * @return String
   */
  String getDebug()
  {
    return getPropertyValue( DEBUG );
  }

  /**
   * @return String
   */
  String getAddAllRoles()
  {
    return getPropertyValue( ADD_ALL_ROLES );
  }

  /**
   * @param propertyName
   * @return String
   */
  String getPropertyValue( String propertyName )
  {
    // Only fixed names are ever stored here. Callers treat a null result as "property not set".
    return _hash.getString( propertyName );
  }

  /**
   * @return {@link Iterable} of {@link Property}
   */
  Iterable<Property> getOtherProperties()
  {
    // Returns the internal list itself, not a copy.
    return _otherProperties;
  }

  /**
   * @param si
   * @param value
   */
  static void setClassName( ServiceInstance si, String value )
  {
    setProperty( si, CLASS_NAME, value );
  }

  /**
   * @param si
   * @param value
   */
  static void setDebug( ServiceInstance si, String value )
  {
    setProperty( si, DEBUG, value );
  }

  /**
   * @param si
   * @param value
   */
  static void setAddAllRoles( ServiceInstance si, String value )
  {
    setProperty( si, ADD_ALL_ROLES, value );
  }

  /**
   * @param si
   * @param value
   */
  static void setLoginControlFlag( ServiceInstance si, String value )
  {
    JpsConfigModel.setProperty( si, LOGIN_CONTROL_FLAG, value );
  }

  /**
   * @param si
   * @param value
   */
  static void setLogLevel( ServiceInstance si, String value )
  {
    JpsConfigModel.setProperty( si, LOG_LEVEL, value );
  }

  /**
   * @param si
   * @param property
   * @param value
   */
  static void setProperty( ServiceInstance si, String property, String value )
  {
    // Writes straight to the instance. Any LoginModuleProperties already built for it keeps its
    // old values.
    JpsConfigModel.setProperty( si, property, value );
  }

} // end class LoginModuleProperties
