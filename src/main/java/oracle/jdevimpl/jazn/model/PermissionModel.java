/*
 * Adapts a permission element, exposing its class, name, actions, display-name and description
 * children. It also interprets resource permissions, whose name packs a resource type and a
 * resource name into one string. matchesResourceType and getResourceName first test
 * isResourcePermission against a fixed class name, then unpack the name with the private extract
 * helpers and the two prefix constants. Actions are stored as one delimited string, which
 * setPermissionActions builds and accumulateActions splits back into a set.
 */
package oracle.jdevimpl.jazn.model;

import java.util.Collection;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

/**
 * Model interface for the platform-specific XML
 * <code>&lt;[namespace:]permission&gt;</code> element in a Java EE deployment
 * descriptor.
 */
public class PermissionModel
    extends ElementAdapter
{
   public PermissionModel( AbstractModel model,
                           JaznDataKeys keys,
                           Element element )
   {
      super( model, keys, keys._permissionKeyOrder, element );
   }

   public boolean isResourcePermission()
   {
      String permissionClass = getPermissionClass();
      return ModelUtil.areEqual( permissionClass,
                                 "oracle.security.jps.ResourcePermission" );
   }

   /**
    * True only when the permission class equals the matcher class. For a resource permission, the
    * type packed in the name must also equal resourceTypeName; any other permission of that class
    * matches whatever its name is.
    */
   public boolean matchesResourceType( String resourceTypeName,
                                       String resourceTypeMatcherClass )
   {
      if ( ModelUtil.areEqual( resourceTypeMatcherClass,
                               getPermissionClass() ) )
      {
         if ( isResourcePermission() )
         {
            String packedTypeName = extractResourceType( xgetPermissionName() );
            return ModelUtil.areEqual( resourceTypeName, packedTypeName );
         }
         else return true;
      }
      else return false;
   }

   private static String extractResourceType( String packedPermissionName )
   {
      // For "resourceType=Foo,resourceName=bar" the comma is at index 16, past the 13-character
      // prefix, which gives "Foo". A comma directly after the prefix (an empty type) or no comma
      // at all gives null.
      if ( packedPermissionName.startsWith( RESOURCE_PERMISSION_TYPE_PREFIX ) )
      {
         int delimiter = packedPermissionName.indexOf( ',' );
         if ( delimiter > RESOURCE_PERMISSION_TYPE_PREFIX.length() )
            return packedPermissionName.substring( RESOURCE_PERMISSION_TYPE_PREFIX.length(), delimiter );
      }
      return null;
   }

   private static String extractResourceName( String packedPermissionName )
   {
      if ( packedPermissionName.startsWith( RESOURCE_PERMISSION_TYPE_PREFIX ) )
      {
         // With the same example the name marker starts at 17, and because both markers are 13
         // characters long the substring from 30 gives "bar". A string without the type prefix or
         // without the name marker yields null.
         int pos = packedPermissionName.indexOf( RESOURCE_PERMISSION_NAME_PREFIX );
         if ( pos != -1 )
            return packedPermissionName.substring( pos + RESOURCE_PERMISSION_TYPE_PREFIX.length() );
      }
      return null;
   }

   // child elements

   public String getPermissionClass()
   {
      return getChildText( _keys._permissionClass );
   }

   public void setPermissionClass( String permissionClass )
   {
      setChildText( _keys._permissionClass, permissionClass, true );
   }

   public String getResourceName()
   {
      // Resource permissions give only the unpacked resource name; other permissions give the
      // whole name text.
      String permissionName = xgetPermissionName();
      if ( isResourcePermission() ) return extractResourceName( permissionName );
      else return permissionName;
   }

   public String xgetPermissionName()
   {
      return getChildText( _keys._permissionName );
   }

   public void setPermissionName( String permissionName )
   {
      setChildText( _keys._permissionName, permissionName, true );
   }

   public String getPermissionActions()
   {
      return getChildText( _keys._permissionActions );
   }

   public void setPermissionActions( String actions )
   {
      setChildText( _keys._permissionActions, actions, true );
   }

   public void setPermissionActions( Collection<String> actions,
                                     String actionsDelim )
   {
      // A null or empty delimiter falls back to a comma. Items are joined with it only between
      // them, so read and write become "read,write".
      if ( ! ModelUtil.hasLength( actionsDelim ) ) actionsDelim = ",";
      StringBuilder sb = new StringBuilder();
      int count = 0;
      for ( String action : actions )
      {
         if ( ++count > 1 ) sb.append( actionsDelim );
         sb.append( action );
      }
      setPermissionActions( sb.toString() );
   }

   public String getDisplayName()
   {
      return getChildText( _keys._permissionDisplayName );
   }

   public void setDisplayName( String displayName )
   {
      setChildText( _keys._permissionDisplayName, displayName, false );
   }

   public String getDescription()
   {
      return getChildText( _keys._permissionDescription );
   }

   public void setDescription( String description )
   {
      setChildText( _keys._permissionDescription, description, false );
   }

   public void accumulateActions( Set<String> accumulatedActions,
                                  String actionsDelim )
   {
      // Only a null delimiter is defaulted to a comma. Each token is trimmed and blank tokens are
      // dropped before going into the caller's set, so " read, ,write" adds read and write, and
      // actions already in the set are not duplicated.
      if ( actionsDelim == null ) actionsDelim = ",";
      String delimitedActions = getPermissionActions();
      if ( ModelUtil.hasLength( delimitedActions ) )
      {
         StringTokenizer tok = new StringTokenizer( delimitedActions,
                                                    actionsDelim );
         while ( tok.hasMoreTokens() )
         {
            String action = tok.nextToken().trim();
            if ( ModelUtil.hasLength( action ) )
            {
               accumulatedActions.add( action );
            }
         }
      }
   }

   // -------------------
   // constants
   // -------------------

   private static final String RESOURCE_PERMISSION_TYPE_PREFIX = "resourceType=";
   static final String RESOURCE_PERMISSION_NAME_PREFIX = "resourceName=";
}
