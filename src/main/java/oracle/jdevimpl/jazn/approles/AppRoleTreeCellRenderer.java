/*
 * Draws application role tree nodes. The default Swing renderer draws the text and selection, then
 * the icon is swapped for a role or role-category image, overlaid with an error marker when the
 * item reports hasError. Each image and overlay combination is loaded once per renderer and then
 * reused.
 */
package oracle.jdevimpl.jazn.approles;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import oracle.ide.controls.OverlayIcon;
import oracle.jdevimpl.jazn.images.ImageLoader;

class AppRoleTreeCellRenderer
  implements TreeCellRenderer
{
  private DefaultTreeCellRenderer _delegate = new DefaultTreeCellRenderer();
  private ImageIcon _appRoleIcon;
  private ImageIcon _roleCategoryIcon;
  private ImageIcon _errorOverlayIcon;
  private Icon _appRoleWithErrorOverlayIcon;
  private Icon _roleCategoryWithErrorOverlayIcon;

  public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                boolean selected,
                                                boolean expanded, boolean leaf,
                                                int row, boolean hasFocus) {
    // The delegate returns a JLabel, so its icon can be replaced after it has drawn the text and
    // selection state.
    Component comp =
      _delegate.getTreeCellRendererComponent(tree, value, selected, expanded,
                                             leaf, row, hasFocus);
    ((JLabel)comp).setIcon(getIcon(value));
    return comp;
  }

  /**
   * Any value that is not an AppRoleTreeNode, or an item of an unknown type, gets a null icon, so
   * no image is shown for that row.
   */
  private Icon getIcon(Object value) {
    Icon icon = null;

    if (value instanceof AppRoleTreeNode) {
      AppRoleItem appRoleItem =
        (AppRoleItem)((AppRoleTreeNode)value).getUserObject();
      if (appRoleItem.getType() == AppRoleItem.APP_ROLE) {
        if (appRoleItem.hasError()) {
          icon = getAppRoleWithErrorOverlayIcon();
        }
        else {
          icon = getAppRoleIcon();
        }
      }
      else if (appRoleItem.getType() == AppRoleItem.ROLE_CATEGORY) {
        if (appRoleItem.hasError()) {
          icon = getRoleCategoryWithErrorOverlayIcon();
        }
        else {
          icon = getRoleCategoryIcon();
        }
      }
    }
    return icon;
  }

  /**
   * Loaded on first use and cached; the overlay icons below are built from these cached images.
   */
  Icon getRoleCategoryIcon() {
    if (_roleCategoryIcon == null) {
      final String name = "role-category.png";

      _roleCategoryIcon = ImageLoader.getImageIcon(name);
    }
    return _roleCategoryIcon;
  }

  Icon getRoleCategoryWithErrorOverlayIcon() {
    if (_roleCategoryWithErrorOverlayIcon == null) {
      _roleCategoryWithErrorOverlayIcon =
          new OverlayIcon(getRoleCategoryIcon(), getErrorOverlayIcon());
    }
    return _roleCategoryWithErrorOverlayIcon;
  }

  Icon getAppRoleWithErrorOverlayIcon() {
    if (_appRoleWithErrorOverlayIcon == null) {
      _appRoleWithErrorOverlayIcon =
          new OverlayIcon(getAppRoleIcon(), getErrorOverlayIcon());
    }
    return _appRoleWithErrorOverlayIcon;
  }

  Icon getAppRoleIcon() {
    if (_appRoleIcon == null) {
      final String name = "applicationrole.png";

      _appRoleIcon = ImageLoader.getImageIcon(name);
    }
    return _appRoleIcon;
  }

  Icon getErrorOverlayIcon() {
    if (_errorOverlayIcon == null) {
      final String name = "error_overlay.png";

      _errorOverlayIcon = ImageLoader.getImageIcon(name);
    }
    return _errorOverlayIcon;
  }
}
