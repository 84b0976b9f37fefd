/*
 * Wraps a realm element of a jazn-data.xml DOM, giving access to its name and to the users and
 * roles held under their container elements. Users and roles are looked up by name, gathered into
 * sets that ignore case, and added as new elements. generateUserName and generateRoleName build
 * unused default names from resource-bundle patterns. isRoleInAppRole climbs the role hierarchy
 * inside this realm, asking a PolicyStoreModel whether the role, or any role that contains it, is
 * a member of an application role.
 */
package oracle.jdevimpl.jazn.model;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.w3c.dom.Element;

/**
 * Model interface for the jazn-data.xml {@code <realm>} element.
 */
public class RealmModel
    extends ElementAdapter
{
   /**
    * Package-private; JaznRealmModel creates instances when listing, adding or finding realms.
    */
   RealmModel( AbstractModel model,
               JaznDataKeys keys,
               Element realmElement )
   {
      super( model, keys, keys._realmKeyOrder, realmElement );
   }

   public String getName()
   {
      return getChildText( _keys._realmName );
   }

   public void setName( String name )
   {
      setChildText( _keys._realmName, name, true );
   }

   // users

   public String generateUserName()
   {
      // Formats the USER_NEW_NAME pattern first with an empty argument, then with 1, 2 and so on,
      // and returns the first result not among the existing names. The set ignores case, so an
      // existing name that differs only in case also blocks a candidate.
      Set<String> existingUserNames = getUserNames();
      int counter = 0;
      while ( true )
      {
         String newName =
               MessageFormat.format( JaznBundle.get( "USER_NEW_NAME" ),
                                     counter == 0 ? "" : Integer.toString( counter ) );
         if ( ! existingUserNames.contains( newName ) ) { return newName; }
         counter++;
      }
   }

   public Set<String> getUserNames()
   {
      // A case-insensitive TreeSet keeps the names sorted and treats names that differ only in
      // case as one.
      Set<String> result = new TreeSet<String>( String.CASE_INSENSITIVE_ORDER );
      for ( UserModel user : getUsers() )
      {
         result.add( user.getName() );
      }
      return result;
   }

   public boolean hasUser( String userName )
   {
      // Compares user-name text ignoring case, reading the elements directly without wrapping them
      // as UserModel.
      for ( Element userElement : ElementUtil.getGrandchildren( _element, _keys._users, _keys._user ) )
      {
         if ( ElementUtil.getChildText( userElement,
                                        _keys._userName )
                         .equalsIgnoreCase( userName ) )
         {
            return true;
         }
      }
      return false;
   }

   public UserModel findUser( String userName )
   {
      Element element = ElementUtil.findGrandchildByText( _element,
                                                          _keys._users,
                                                          _keys._user,
                                                          _keys._userName,
                                                          userName );
      if ( element != null )
         return new UserModel( _model, _keys, element );
      return null;
   }

   public UserModel addUser()
   {
      Element user = addGrandchild( _keys._users, _keys._user );
      return new UserModel( _model, _keys, user );
   }

   public ArrayList<String> getUnassignedRoleNames( String userName )
   {
      ArrayList<String> list = new ArrayList<String>();
      // One RoleModel is re-pointed at each role element; roles that have no user member named
      // userName are listed.
      RoleModel role = new RoleModel( _model, _keys, null );
      for ( Element roleElement : ElementUtil.getGrandchildren( _element, _keys._roles, _keys._role ) )
      {
         role.setElement( roleElement );
         if ( ! role.hasMember( "user", userName ) )
         {
            list.add( role.getName() );
         }
      }
      return list;
   }

   public boolean isRoleInAppRole( String roleName, PolicyStoreModel policyStore )
   {
      // Without a policy store the answer is false. roleName is put in the visited set before the
      // recursive climb, so a cycle leading back to it stops there; one RoleModel is created here
      // and reused at every level of recursion.
      if ( policyStore == null ) return false;
      // Shortcut for a role that is itself a direct member of an application role.
      if ( policyStore.isMemberOfAppRole( "oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl", roleName ) ) { return true; }
      HashSet<String> visited = new HashSet<String>();
      visited.add( roleName );
      RoleModel temp = new RoleModel( _model, _keys, null );
      return isRoleInAppRole( roleName, policyStore, temp, visited );
   }

   private boolean isRoleInAppRole( String roleName,
                                    PolicyStoreModel policyStore,
                                    RoleModel temp,
                                    HashSet<String> visited )
   {
      // For each role that lists roleName as a role member and has not been visited yet, this
      // marks it, checks it against the app roles, then recurses on it. The shared temp wrapper is
      // re-pointed at the top of each iteration, so recursive calls that move it do not disturb
      // this loop. The visited set ends cycles such as A in B and B in A.
      for ( Element roleElement : ElementUtil.getGrandchildren( _element, _keys._roles, _keys._role ) )
      {
         temp.setElement( roleElement );
         String ancestorRoleName = temp.getName();
         if ( temp.hasMember( "role", roleName ) && ! visited.contains( ancestorRoleName ) )
         {
            visited.add( ancestorRoleName );
            if ( policyStore.isMemberOfAppRole( "oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl", ancestorRoleName ) ) { return true; }
            if ( isRoleInAppRole( ancestorRoleName, policyStore, temp, visited ) ) { return true; }
         }
      }
      return false;
   }

   // roles

   public String generateRoleName()
   {
      // Same scheme as generateUserName, using the ROLE_NEW_NAME pattern and the case-insensitive
      // role-name set.
      Set<String> existingRoleNames = getRoleNames();
      int counter = 0;
      while ( true )
      {
         String newName =
               MessageFormat.format( JaznBundle.get( "ROLE_NEW_NAME" ),
                                     counter == 0 ? "" : Integer.toString( counter ) );
         if ( ! existingRoleNames.contains( newName ) ) { return newName; }
         counter++;
      }
   }

   public Set<String> getRoleNames()
   {
      Set<String> result = new TreeSet<String>( String.CASE_INSENSITIVE_ORDER );
      for ( RoleModel role : getRoles() )
      {
         result.add( role.getName() );
      }
      return result;
   }

   public boolean hasRole( String roleName )
   {
      for ( Element roleElement : ElementUtil.getGrandchildren( _element, _keys._roles, _keys._role ) )
      {
         if ( ElementUtil.getChildText( roleElement,
                                        _keys._roleName )
                         .equalsIgnoreCase( roleName ) )
         {
            return true;
         }
      }
      return false;
   }

   public RoleModel findRole( String roleName )
   {
      RoleModel role = new RoleModel( _model, _keys, null );
      for ( Element roleElement : ElementUtil.getGrandchildren( _element, _keys._roles, _keys._role ) )
      {
         role.setElement( roleElement );
         // Unlike PolicyStoreModel.findAppRole, this match ignores case. The one wrapper left on
         // the match is returned, or null if nothing matches.
         if ( role.getName().equalsIgnoreCase( roleName ) )
            return role;
      }
      return null;
   }

   public RoleModel addRole()
   {
      Element role = addGrandchild( _keys._roles, _keys._role );
      return new RoleModel( _model, _keys, role );
   }

   // children

   public Iterable<UserModel> getUsers()
   {
      return new IterableAdapter<UserModel>( _element,
                                             _keys._users, _keys._user )
      {
         UserModel adapt( Element element )
         {
            return new UserModel( _model, _keys, element );
         }
      };
   }

   public Iterable<RoleModel> getRoles()
   {
      // Builds a new list with a separate RoleModel for each role element, unlike the shared
      // wrapper used by findRole.
      ArrayList<RoleModel> list = new ArrayList<RoleModel>();
      for ( Element roleElement : ElementUtil.getGrandchildren( _element, _keys._roles, _keys._role ) )
      {
         list.add( new RoleModel( _model, _keys, roleElement ) );
      }
      return list;
   }

}
