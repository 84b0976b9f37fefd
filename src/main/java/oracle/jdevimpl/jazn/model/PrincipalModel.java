/*
 * Reads and writes the class, name, type and realm-name children of a principal element through
 * the inherited getChildText and setChildText helpers, and passes the principal key order to the
 * superclass.
 */
package oracle.jdevimpl.jazn.model;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

/**
 * Model interface for the jazn-data.xml {@code <principal>} element.
 */
public class PrincipalModel
    extends ElementAdapter
{
   public PrincipalModel( AbstractModel model,
                          JaznDataKeys keys,
                          Element element )
   {
      super( model, keys, keys._principalKeyOrder, element );
   }

   // children

   public String getPrincipalClass()
   {
      return getChildText( _keys._principalClass );
   }

   public void setPrincipalClass( String principalClass )
   {
      setChildText( _keys._principalClass, principalClass, true );
   }

   public String getPrincipalName()
   {
      return getChildText( _keys._principalName );
   }

   public void setPrincipalName( String name )
   {
      setChildText( _keys._principalName, name, true );
   }

   public String getType()
   {
      return getChildText( _keys._principalType );
   }

   public void setType( String type )
   {
      // Passes false as setChildText's last argument, as setRealmName does, where the class and
      // name setters pass true.
      setChildText( _keys._principalType, type, false );
   }

   public String getRealmName()
   {
      return getChildText( _keys._principalRealmName );
   }

   public void setRealmName( String realmName )
   {
      setChildText( _keys._principalRealmName, realmName, false );
   }

}
