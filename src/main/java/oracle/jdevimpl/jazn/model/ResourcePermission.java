package oracle.jdevimpl.jazn.model;

/**
 * ResourcePermission represents a particular resource instance entitlement in a permission grant.
 */
class ResourcePermission extends AbstractPermission
{
   /**
    * Package-private, so the other model classes can make one for a grant.
    */
   ResourcePermission( GrantedResourceKey resourceKey )
   {
      _resourceKey = resourceKey;
   }

   @Override
   public boolean hasOtherPermissions( GrantModel grant )
   {
      // Any entitlement ref counts as another permission.
      if ( grant.hasEntitlementRefs() )
      {
         return true;
      }
      // Any permission that does not match this resource key also counts.
      for ( PermissionModel permission : grant.getPermissions() )
      {
         if ( !matchesPermission( permission ) )
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public void removeFrom( GrantModel grant )
   {
      grant.deletePermission( _resourceKey );
   }

   @Override
   public boolean isInGrant( GrantModel grant )
   {
      return grant.hasPermission( _resourceKey );
   }

   @Override
   public boolean matchesPermission( PermissionModel otherPermission )
   {
      return _resourceKey.matchesPermission( otherPermission );
   }

   /**
    * Never matches an entitlement ref, since it stands for a single resource key.
    */
   @Override
   public boolean matchesEntitlementRef( String entitlementRef )
   {
      return false;
   }

   // -------------------
   // private data
   // -------------------

   private GrantedResourceKey _resourceKey;
}
