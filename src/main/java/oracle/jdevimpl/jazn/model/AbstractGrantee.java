/*
 * Abstract contract for testing, adding and removing one grantee kind within a GranteeModel.
 */
package oracle.jdevimpl.jazn.model;

public abstract class AbstractGrantee {
  public abstract boolean isInGrantee(GranteeModel grantee);
  
  public abstract boolean hasOtherItems(GranteeModel grantee);
  
  public abstract void addTo(GranteeModel grantee);  

  public abstract void removeFrom(GranteeModel grantee);
}
