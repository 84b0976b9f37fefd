/*
 * Wraps an AppRoleItem as a filterable tree node whose equality, hash and tooltip all come from
 * that item, and which also carries two flags marking circular membership and a duplicate name.
 */
package oracle.jdevimpl.jazn.approles;

import oracle.jdevimpl.jazn.ToolTippable;
import oracle.jdevimpl.jazn.tree.FilterableTreeNode;

class AppRoleTreeNode extends FilterableTreeNode
  implements ToolTippable{
  AppRoleTreeNode(
    AppRoleItem item){

    setUserObject( item);
  }

  /**
   * Two distinct node instances holding equal items count as equal, so lookups by node match on
   * the item rather than on node identity.
   */
  public boolean equals( Object o){
    if ( !( o instanceof AppRoleTreeNode)){
      return false;
    }
    AppRoleTreeNode other = (AppRoleTreeNode)o;
    return getAppRoleItem().equals( other.getAppRoleItem());
  }

  public int hashCode(){
    AppRoleItem item = getAppRoleItem();
    // A node without an item hashes to 0.
    return item == null ? 0 : item.hashCode();
  }

  AppRoleItem getAppRoleItem(){ return (AppRoleItem)getUserObject();}

  /**
   * Both flags can only be raised here; this class has no way to clear them once set.
   */
  void setCircularMembership(){ _circularMembership = true;}

  boolean hasCircularMembership(){ return _circularMembership;}

  void setDuplicateName(){ _duplicateName = true;}

  boolean hasDuplicateName(){ return _duplicateName;}

  public String getToolTipText(){
    AppRoleItem item = getAppRoleItem();
    if ( item != null){
      return item.getToolTipText();
    }
    return null;
  }

  private boolean _circularMembership;
  private boolean _duplicateName;
}
