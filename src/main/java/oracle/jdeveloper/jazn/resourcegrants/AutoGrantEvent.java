package oracle.jdeveloper.jazn.resourcegrants;

import java.io.IOException;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.jazn.JaznDataOverview;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;
import oracle.jdevimpl.jazn.JaznDataEditor;
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.GrantModel;
import oracle.jdevimpl.jazn.model.GrantedResourceKey;
import oracle.jdevimpl.jazn.model.JaznDataModel;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.PermissionModel;
import oracle.jdevimpl.jazn.model.PolicyStoreModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Grants a permission on a resource to a principal in the workspace's
 * jazn-data.xml and saves the file.
 */
public class AutoGrantEvent
{
  /**
   * Same as the full overload with no display name or description. The resource type is left
   * empty, so it defaults to the permission class.
   */
  public static void
  fireAutoGrant(
    Workspace workspace,
    String    principalClass,
    String    principalName,
    String    permissionClass,
    String    resourceName,
    String    actions)
    throws IOException
  {
    fireAutoGrant(workspace, principalClass, principalName,
      permissionClass, resourceName, actions, null, null);
  }

  public static void
  fireAutoGrant(
    Workspace workspace,
    String    principalClass,
    String    principalName,
    String    permissionClass,
    String    resourceName,
    String    actions,
    String    displayName,
    String    description)
    throws IOException
  {
    fireAutoGrant(workspace, principalClass, principalName,
      permissionClass, null, resourceName, actions, displayName, description);
  }

  /**
   * Grants the actions on resourceName to the principal in one named transaction, then saves
   * jazn-data.xml. Returns without changes when no node is obtained for the workspace.
   */
  public static void
  fireAutoGrant(
    Workspace workspace,
    String    principalClass,
    final String    principalName,
    String    permissionClass,
    String    resourceTypeName,
    final String    resourceName,
    final String    actions,
    final String    displayName,
    final String    description)
    throws IOException
  {
    // Without a resource type, the permission class serves as the type. The one exception is
    // ResourcePermission, which is rejected with an unchecked exception.
    if (!ModelUtil.hasLength(resourceTypeName))
    {
      if (ModelUtil.areEqual(permissionClass,
            "oracle.security.jps.ResourcePermission"))
        throw new RuntimeException("Resource type must be specified for grant " +
          "to " + permissionClass + " based resource.");
      else
        resourceTypeName = permissionClass;
    }

    // The anonymous task can only capture effectively final locals, and resourceTypeName is
    // reassigned above, so it needs this copy.
    final String finalResourceTypeName = resourceTypeName;

    JaznDataNode node = JaznDataOverview.getJaznDataNode(workspace);
    
    if (node == null)
      return;
    
    Context ideContext = Context.newIdeContext();
    ideContext.setWorkspace(workspace);
    ideContext.setNode(node);
    
    XmlContext xmlContext = JaznDataNode.getXmlContext(ideContext);
    XmlModel xmlModel = xmlContext.getModel();
    
    // must be a dummy keys object, while the task runs the
    // appropriate JaznDataModel object will be temporarily
    // targetted to that model with these keys, as would be
    // done by an editor for that model
    final JaznDataKeys keys = new JaznDataKeys(null);

    String transactionName =
      JaznBundle.format("AUTO_GRANT_TXN_NAME", resourceName, principalName);

    FixedNameTransactionTask task =
      new FixedNameTransactionTask(transactionName)
      {
        protected void performTask(AbstractModel model)
        {
          JaznDataModel jd =
            JaznDataModel.getOrCreateJaznData(model, keys);

          // get first application
          ApplicationModel application =
            getOrCreateApplication(workspace, jd);

          // ensure the role for the grantee is properly created, if
          // the grantee happens to be a role
          application.autoCreateAppRole(principalClass, principalName, principalName);

          JaznPolicyModel jaznPolicy = application.getOrCreateJaznPolicy();
          
          GrantModel grant =
            jaznPolicy.findOrCreateSinglePrincipalGrant(principalClass, principalName);

          GrantedResourceKey resourceKey =
            new GrantedResourceKey(permissionClass, finalResourceTypeName, resourceName);

          PermissionModel permission = grant.findOrCreatePermission(resourceKey);

          // Actions are always overwritten. Display name and description change only when given,
          // so passing null keeps any existing values.
          permission.setPermissionActions(actions);

          if (displayName != null)
            permission.setDisplayName(displayName);

          if (description != null)
            permission.setDescription(description);
        }
      };

    task.run(xmlModel);

    // save jazn-data.xml
    node.save();
  }

  private static ApplicationModel
  getOrCreateApplication(Workspace workspace, JaznDataModel jd)
  {
    // Use the first existing application; if there is none, create one
    // named the way the jazn-data.xml editor derives its default
    // application name for the workspace.

    PolicyStoreModel ps = jd.getOrCreatePolicyStore();
    
    // The loop returns its first element, if any. An empty collection falls through to adding a
    // new application.
    for (ApplicationModel app : ps.getApplications())
      return app;
        
    String applicationName = JaznDataEditor.deriveDefaultAppName(workspace);
    return ps.addApplication(applicationName);
  }
}
