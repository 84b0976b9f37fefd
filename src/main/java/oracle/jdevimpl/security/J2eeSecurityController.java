/*
 * Handles the security menu commands: it enables them and carries them out. Each command ID is
 * obtained from Ide by a fixed string name, and the addin and context-menu listener use these same
 * fields. update enables six commands only when the context has a workspace. handleEvent either
 * opens a page of JaznDataOverview for the workspace or shows the Application properties dialog at
 * its deployment settings page. Both methods return true for the IDs they handle and false for all
 * others.
 */
package oracle.jdevimpl.security;

import java.io.IOException;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Workspace;
import oracle.ide.model.panels.PropertiesDialog;
import oracle.jdeveloper.jazn.JaznDataOverview;
import oracle.jdeveloper.jazn.resourcegrants.AutoGrantEvent;
import oracle.jdevimpl.J2EEExtensionResource;

/**
 * The controller for the security editing menu commands.
 *
 */
public class J2eeSecurityController implements Controller
{
  static final int CONFIGURE_SECURITY_DEPLOYMENT =
    Ide.findOrCreateCmdID("oracle.jdevimpl.security."+
      "J2eeSecurityController.CONFIGURE_SECURITY_DEPLOYMENT");

  static final int APPLICATION_ROLES =
    Ide.findOrCreateCmdID("oracle.jdevimpl.security."+
      "J2eeSecurityController.APPLICATION_ROLES");

  static final int USERS =
    Ide.findOrCreateCmdID("oracle.jdevimpl.security."+
      "J2eeSecurityController.USERS");

  static final int GROUPS =
    Ide.findOrCreateCmdID("oracle.jdevimpl.security."+
      "J2eeSecurityController.GROUPS");

  static final int RESOURCE_GRANTS =
    Ide.findOrCreateCmdID("oracle.jdevimpl.security."+
      "J2eeSecurityController.RESOURCE_GRANTS");

  static final int ENTITLEMENT_GRANTS =
    Ide.findOrCreateCmdID("oracle.jdevimpl.security."+
      "J2eeSecurityController.ENTITLEMENT_GRANTS");

  /**
   * This ID is absent from update, so update returns false for it, while handleEvent still acts on
   * it.
   */
  static final int AUTO_GRANT_TEST =
    Ide.findOrCreateCmdID("oracle.jdevimpl.security."+
      "J2eeSecurityController.AUTO_GRANT_TEST");

  /**
   * Every handled branch applies the same rule: with no workspace, the command is disabled but
   * true is still returned, so the state counts as settled.
   */
  public boolean update(IdeAction command, Context context)
  {
    int id = command.getCommandId();
    if (id == CONFIGURE_SECURITY_DEPLOYMENT)
    {
      final boolean enable = (context.getWorkspace() != null);
      command.setEnabled(enable);
      return true;
    }
    else if (id == APPLICATION_ROLES)
    {
      final boolean enable = (context.getWorkspace() != null);
      command.setEnabled(enable);
      return true;
    }
    else if (id == USERS)
    {
      final boolean enable = (context.getWorkspace() != null);
      command.setEnabled(enable);
      return true;
    }
    else if(id == GROUPS)
    {
      final boolean enable = (context.getWorkspace() != null);
      command.setEnabled(enable);
      return true;
    }
    else if(id == RESOURCE_GRANTS)
    {
      final boolean enable = (context.getWorkspace() != null);
      command.setEnabled(enable);
      return true;
    }
    else if(id == ENTITLEMENT_GRANTS)
    {
      final boolean enable = (context.getWorkspace() != null);
      command.setEnabled(enable);
      return true;
    }
    return false;
  }

  /**
   * For the six workspace commands, a null workspace means nothing is opened, yet true is
   * returned, so the event counts as handled.
   */
  public boolean handleEvent(IdeAction command, Context context)
  {
    int id = command.getCommandId();
    if (id == CONFIGURE_SECURITY_DEPLOYMENT)
    {
      Workspace ws = context.getWorkspace();
      if(ws != null)
      {
        // One-element path naming the dialog page, taken from the localized DEPLOYMENT_SETTINGS
        // text of J2EEExtensionResource.
        String[] path =
          {J2EEExtensionResource.get("DEPLOYMENT_SETTINGS")};
        PropertiesDialog dialog =
                PropertiesDialog.getInstance("Application");
        // The dialog gets a derived context centred on the workspace rather than the caller's
        // context.
        Context ctxt = newWorkspaceContext(context);
        dialog.showDialog(ctxt, Ide.getMainWindow(), ws, path);
      }
      return true;
    }
    else if (id == APPLICATION_ROLES)
    {
      Workspace ws = context.getWorkspace();
      if(ws != null)
      {
        JaznDataOverview.openApplicationRolesPage(ws);
      }
      return true;
    }
    else if (id == USERS)
    {
      Workspace ws = context.getWorkspace();
      if(ws != null)
      {
        JaznDataOverview.openUsersPage(ws);
      }
      return true;
    }
    else if(id == GROUPS)
    {
      Workspace ws = context.getWorkspace();
      if(ws != null)
      {
        // The GROUPS command opens the enterprise roles page.
        JaznDataOverview.openEnterpriseRolesPage(ws);
      }
      return true;
    }
    else if(id == RESOURCE_GRANTS)
    {
      Workspace ws = context.getWorkspace();
      if(ws != null)
      {
        JaznDataOverview.openResourceGrantsPage(ws);
      }
      return true;
    }
    else if(id == ENTITLEMENT_GRANTS)
    {
      Workspace ws = context.getWorkspace();
      if(ws != null)
      {
        JaznDataOverview.openEntitlementGrantsPage(ws);
      }
      return true;
    }
    else if (id == AUTO_GRANT_TEST)
    {
      // Fires an auto-grant event with fixed sample names, passing the context's workspace without
      // a null check; an IOException is printed, and the command still counts as handled.
      try
      {
        AutoGrantEvent.fireAutoGrant(context.getWorkspace(),
                                   "my.permission.class",
                                   "my.resource.name",
                                   "my.principal.class",
                                   "my.principal.role",
                                   "Obliviate");
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      return true;
    }

      return false;
  }

  /**
   * Builds a new Context from pc and sets its node and element to the workspace. It also clears
   * the project, so a caller that had a project or file selected still hands the dialog a
   * workspace selection.
   */
  private static Context newWorkspaceContext(Context pc)
  {
    Context ctx = new Context(pc);
    Workspace ws = pc.getWorkspace();
    ctx.setNode(ws);
    ctx.setElement(ws);

    // null out the known related items
    ctx.setProject(null);
    return ctx;
  }
}
