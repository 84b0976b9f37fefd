/*
 * Holds one principal as a fixed class and name pair and applies it to a GranteeModel. It can
 * check whether the grantee has the principal, add it as a new principal element, remove it, and
 * tell whether the grantee holds anything besides it.
 */
package oracle.jdevimpl.jazn.model;

import oracle.javatools.util.ModelUtil;

/**
 * PrincipalGrantee represents a principal entitlement in a permission grant.
 */
public class PrincipalGrantee extends AbstractGrantee
{
   public PrincipalGrantee( String principalClass, String principalName )
   {
      _principalClass = principalClass;
      _principalName = principalName;
   }

   public String getPrincipalClass()
   {
      return _principalClass;
   }

   public String getPrincipalName()
   {
      return _principalName;
   }

   public boolean isInGrantee( GranteeModel grantee )
   {
      return grantee.hasPrincipal( _principalClass, _principalName );
   }

   public boolean hasOtherItems( GranteeModel grantee )
   {
      // Something else counts when the grantee has a non-empty codesource URL or any principal
      // other than this class and name pair.
      return ( ModelUtil.hasLength( grantee.getCodesourceUrl() ) ||
               grantee.hasOtherPrincipals( _principalClass, _principalName ) );
   }

   public void addTo( GranteeModel grantee )
   {
      PrincipalModel principal = grantee.addPrincipal();
      principal.setPrincipalClass( _principalClass );
      principal.setPrincipalName( _principalName );
   }

   public void removeFrom( GranteeModel grantee )
   {
      grantee.removePrincipal( _principalClass, _principalName );
   }

   // -------------------
   // private data
   // -------------------

   private final String _principalClass;
   private final String _principalName;
}
