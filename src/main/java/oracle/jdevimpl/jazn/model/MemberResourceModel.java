/*
 * Reads and writes the resource-name, type-name-ref, display-name and actions children of a
 * member-resource element through the inherited getChildText and setChildText helpers, and passes
 * the member-resource key order to the superclass.
 */
package oracle.jdevimpl.jazn.model;

import java.util.Collection;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

/**
 * Model interface for the jazn-data.xml {@code <member-resource>} element.
 */
public class MemberResourceModel
    extends ElementAdapter
{
   public MemberResourceModel( AbstractModel model,
                               JaznDataKeys keys,
                               Element memberResourceElement )
   {
      super( model, keys, keys._memberResourceKeyOrder, memberResourceElement );
   }

   // children

   public String getResourceName()
   {
      return getChildText( _keys._memberResourceResourceName );
   }

   public void setResourceName( String resourceNameRef )
   {
      setChildText( _keys._memberResourceResourceName, resourceNameRef, true );
   }

   public String getTypeNameRef()
   {
      return getChildText( _keys._memberResourceTypeNameRef );
   }

   public void setTypeNameRef( String typeNameRef )
   {
      setChildText( _keys._memberResourceTypeNameRef, typeNameRef, true );
   }

   public String getDisplayName()
   {
      return getChildText( _keys._memberResourceDisplayName );
   }

   public void setDisplayName( String displayName )
   {
      // Passes false as setChildText's last argument, where the resource-name, type and actions
      // setters pass true.
      setChildText( _keys._memberResourceDisplayName, displayName, false );
   }

   public String getActions()
   {
      return getChildText( _keys._memberResourceActions );
   }

   public void setActions( String actions )
   {
      setChildText( _keys._memberResourceActions, actions, true );
   }

   public void setActions( Collection<String> actions, String actionsDelim )
   {
      // Joins the actions with the delimiter between items only: read and write with "," give
      // "read,write", and an empty collection stores an empty string. Unlike PermissionModel's
      // overload, no default delimiter is filled in.
      StringBuilder sb = new StringBuilder();
      int count = 0;
      for ( String action : actions )
      {
         if ( ++count > 1 ) sb.append( actionsDelim );
         sb.append( action );
      }
      setActions( sb.toString() );
   }
}
