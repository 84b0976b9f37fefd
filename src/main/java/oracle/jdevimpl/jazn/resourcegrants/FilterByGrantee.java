package oracle.jdevimpl.jazn.resourcegrants;

/**
 *   Additional criteria, by grantee, for presenting an option.
 */
public interface FilterByGrantee {

  /**
   * Principal class a grantee must match for the option.
   */
  public String getPrincipalClass();

  public String getPrincipalName();

}
