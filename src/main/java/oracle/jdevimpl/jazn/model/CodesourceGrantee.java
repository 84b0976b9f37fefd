/*
 * Stands for a grantee identified by one codesource URL and applies it to a GranteeModel.
 * isInGrantee and removeFrom compare the grantee's URL with this one, addTo writes it, and
 * hasOtherItems reports anything else the grantee holds.
 */
package oracle.jdevimpl.jazn.model;

import oracle.javatools.util.ModelUtil;

// ---   CodesourceGrantee   -------------------------------------------------
public class CodesourceGrantee extends AbstractGrantee
  {
  private final String _codesourceUrl;
  
  
  public CodesourceGrantee(String codesourceUrl)
    {
    _codesourceUrl = codesourceUrl;
    }
    
  
  public String getCodesourceUrl()
    {
    return _codesourceUrl;
    }  
    
    
  public boolean isInGrantee(GranteeModel grantee)
    {
    return ModelUtil.areEqual(grantee.getCodesourceUrl(), _codesourceUrl);
    }  
    
    
  public boolean hasOtherItems(GranteeModel grantee)
    {
    // A grantee URL with no length does not count as another codesource. One that differs, or any
    // principal, makes the grantee hold more than this codesource.
    String granteeCodesourceUrl = grantee.getCodesourceUrl();
    
    // Any codesource other than _codesourceUrl?
    if (ModelUtil.hasLength(granteeCodesourceUrl) &&
        !ModelUtil.areEqual(granteeCodesourceUrl, _codesourceUrl))
      return true;
      
    // Any principals?
    if (grantee.hasPrincipals())
      return true;
      
    return false;
    }  
    
    
  @Override
  public void addTo(GranteeModel grantee)
    {
    grantee.setCodesourceUrl(_codesourceUrl);
    }  
    
    
  @Override
  public void removeFrom(GranteeModel grantee)
    {
    if (ModelUtil.areEqual(grantee.getCodesourceUrl(), _codesourceUrl))
      grantee.setCodesourceUrl(null);
    }  
  }
