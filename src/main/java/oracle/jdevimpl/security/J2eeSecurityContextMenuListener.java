/*
 * Adds a Secure submenu to IDE context menus when the selected element is a workspace.
 * menuWillShow filters the context, and setupSecureSubmenu builds the submenu and registers it
 * with MenuManager under SECURE_MENU_ID. It then fills the submenu through addAction with five
 * controller commands and attaches it to the build section. The submenu label and mnemonic come
 * from SecArb rather than from the extension's own bundle.
 */
package oracle.jdevimpl.security;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.MenuManager;
import oracle.ide.model.Element;
import oracle.ide.model.Workspace;
import oracle.jdevimpl.jps.res.SecArb;

public class J2eeSecurityContextMenuListener implements ContextMenuListener
{
  /** The id under which the Secure submenu is registered with the MenuManager. */
  public static String SECURE_MENU_ID =
    "oracle.jdevimpl.security.J2eeSecurityContextMenuListener.SECURE_MENU_ID";

  /**
   * Returns early when there is no context or no workspace. The selected element must itself be a
   * Workspace, so a project or file selection gets no submenu.
   */
  public void menuWillShow(ContextMenu menu)
  {
    // get the context
    final Context context = menu.getContext();
    if (context == null || context.getWorkspace() == null)
    {
      return;
    }

    final Element el = context.getElement();
    if (el instanceof Workspace)
    {
      setupSecureSubmenu(menu);
    }
  }

  /**
   * All items share section 1.0, and weights 1.1 to 1.5 order them as roles, resource grants,
   * entitlement grants, users, groups.
   */
  private void setupSecureSubmenu(ContextMenu menu)
  {
    // label and mnemonic of the Secure submenu
    final JMenu secureMenu =
          menu.createSubMenu(SecArb.getString(SecArb.SECURE_CONTEXT_MENU),
                             SecArb.getInteger(SecArb.SECURE_CONTEXT_MENU_MNEMONIC));
    MenuManager.putJMenu(SECURE_MENU_ID, secureMenu);

    addAction(menu, secureMenu, J2eeSecurityController.APPLICATION_ROLES,
              1.0f, 1.1f);

    addAction(menu, secureMenu, J2eeSecurityController.RESOURCE_GRANTS,
              1.0f, 1.2f);

    addAction(menu, secureMenu, J2eeSecurityController.ENTITLEMENT_GRANTS,
              1.0f, 1.3f);

    addAction(menu, secureMenu, J2eeSecurityController.USERS,
              1.0f, 1.4f);

    addAction(menu, secureMenu, J2eeSecurityController.GROUPS,
              1.0f, 1.5f);

    // The submenu is attached only after its items are added, in the build section of the context
    // menu.
    menu.add(secureMenu, MenuConstants.SECTION_BUILD_CTXT_MENU);
  }

  /**
   * Commands with no registered action are skipped without error, so the submenu can end up with
   * fewer than five items.
   */
  private void addAction(final ContextMenu menu,
                         final JMenu submenu,
                         final int actionID,
                         final float sectionId,
                         final float menuWeight)
  {
    final IdeAction action = IdeAction.find(actionID);

    if (action != null)
    {
      final JMenuItem item = menu.createMenuItem(action, menuWeight);
      final MenuManager menuManager = Ide.getMenubar();
      menuManager.add(item, submenu, sectionId);
    }
  }

  /**
   * No state is kept between show and hide, so there is nothing to undo.
   */
  public void menuWillHide(ContextMenu menu)
  {
  }

  /**
   * Returning false leaves the default action to other listeners.
   */
  public boolean handleDefaultAction(Context context)
  {
    return false;
  }
}
