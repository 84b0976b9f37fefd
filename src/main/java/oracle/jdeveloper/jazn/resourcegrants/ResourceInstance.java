package oracle.jdeveloper.jazn.resourcegrants;

import javax.swing.Icon;

/**
 * Provide information on a specific resource instance corresponding to a
 * specific resource type.
 */
public interface ResourceInstance
{
  /**
   * Get the full resource name (i.e. GrantedResourceKey.getResourceName) for
   * the resource instances whose information is returned by this object.
   */
  public String getResourceName();

  /**
   * Get the name for the resource instance which will generally be used in a
   * display form (e.g. table, list, or UI component like combo box). Note
   * that different resource instances might have the same display name.
   */
  public String getDisplayName();

  /**
   * Get the description of the resource instance, if there is one
   * (otherwise null).
   */
  public String getDescription();

  /**
   * Indicate whether the resource can be granted. If a resource has been
   * identified as "not grantable yet", this would be used to prohibit the
   * grant until the resource is determined to be grantable.
   */
  public boolean isGrantable();

  /**
   * Get the icon used to represent this resource instance. This can be null.
   */
  public Icon getIcon();
}
