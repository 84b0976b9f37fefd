/*
 * Reads and writes the name, display-name, description and type-name-ref children of a
 * resource-instance element through the inherited getChildText and setChildText helpers, and
 * passes the resource-instance key order to the superclass.
 */
package oracle.jdevimpl.jazn.model;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

/**
 * Model interface for the jazn-data.xml {@code <resource-instance>} element.
 */
public class ResourceInstanceModel
    extends ElementAdapter
{
   public ResourceInstanceModel( AbstractModel model,
                                 JaznDataKeys keys,
                                 Element element )
   {
      super( model, keys, keys._resourceInstanceKeyOrder, element );
   }

   // children

   public String getName()
   {
      return getChildText( _keys._resourceInstanceName );
   }

   public void setName( String name )
   {
      setChildText( _keys._resourceInstanceName, name, true );
   }

   public String getDisplayName()
   {
      return getChildText( _keys._resourceInstanceDisplayName );
   }

   public void setDisplayName( String displayName )
   {
      // Passes false as setChildText's last argument, as setDescription does, where setName and
      // setTypeNameRef pass true.
      setChildText( _keys._resourceInstanceDisplayName, displayName, false );
   }

   public String getDescription()
   {
      return getChildText( _keys._resourceInstanceDescription );
   }

   public void setDescription( String description )
   {
      setChildText( _keys._resourceInstanceDescription, description, false );
   }

   public String getTypeNameRef()
   {
      return getChildText( _keys._resourceInstanceTypeNameRef );
   }

   public void setTypeNameRef( String typeNameRef )
   {
      setChildText( _keys._resourceInstanceTypeNameRef, typeNameRef, true );
   }
}
