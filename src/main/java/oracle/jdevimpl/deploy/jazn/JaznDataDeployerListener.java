/*
 * Acts on deployments bound for a WebLogic platform. Before deploying, it reads
 * META-INF/jazn-data.xml from the module. If that data has policies, the module manifest gets a
 * Weblogic-Application-Version attribute. Then, if there is a deployment target and the workspace
 * asks for users and groups to be migrated, the default realm's users and roles are uploaded
 * through IdentityUploader over the server's JMX runtime connection. Any exception is printed to
 * the deploy log and does not veto the deployment.
 */
package oracle.jdevimpl.deploy.jazn;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.management.MBeanServerConnection;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DefaultDeployerListener;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.JeeDeployUtil;
import oracle.jdeveloper.deploy.SecurityDeploymentSettings;
import oracle.jdeveloper.deploy.VetoableDeployException;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.server.connection.AppServer;
import oracle.jdeveloper.xml.oc4j.jazn.JaznData;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataIO;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataUtil;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.Presentation;
import oracle.rc.asadapter.connection.PresentationType;
import oracle.rc.asadapter.weblogic.connection.WeblogicPresentationType;

public class JaznDataDeployerListener extends DefaultDeployerListener {
  /**
   * Manifest attribute key added when policies are present; this class always gives it the value
   * V2.0.
   */
  private final Attributes.Name WL_APPLICATION_VERSION = new Attributes.Name("Weblogic-Application-Version");

  /**
   * Returns silently when there is no shell, no platform, or a platform other than WebLogic, so
   * other deployments are left alone.
   */
  public void willDeploy(DeployEvent event) throws VetoableDeployException {
    DeployShell shell = event.getShell();
    if (shell == null) {
      return;
    }

    Platform platform = shell.getPlatform();
    if (platform == null) {
      return;
    }
    PlatformType platformType = platform.getType();
    if (platformType != PlatformType.WEBLOGIC) {
      return;
    }

    PrintWriter log = shell.getLog();
    try {
      AppServer appServer = JeeDeployUtil.getDeployTarget(shell);
      JaznData jd = getJaznData(event);
      // Without jazn-data.xml in the module, neither the manifest nor the server is changed. The
      // manifest update does not depend on a target, while the upload does.
      if (jd != null) {
        if (JaznDataUtil.hasPolicies(jd)) {
          updateManifest(event);
        }
        if (appServer != null) {
          uploadIdentities(shell, jd, appServer, log);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace(log);
    }
  }

  /**
   * Assumes the event's deployer is an ArchiveDeployer, and handles three cases. With no manifest
   * entry and a module that includes its own manifest, the attribute is added to that in-memory
   * manifest. With no entry and no included manifest, a new version 1.0 manifest carrying the
   * attribute is written to a temp file and added as the entry. With an existing entry, the
   * manifest is read, given the attribute if it is absent, and written back.
   */
  private void updateManifest(DeployEvent event) {
    ArchiveDeployer deployer = (ArchiveDeployer)event.getDeployer();
    DeploymentModule module = deployer.getDeploymentModule(event.getShell());

    OutputStream out = null;
    InputStream in = null;
    try {
      ArchiveEntry entry = module.getEntryByName(JarFile.MANIFEST_NAME);
      if (entry == null) {
        if (module.isIncludeManifest()) {
          Manifest manifest = module.getManifest();
          Attributes attr = manifest.getMainAttributes();
          // Prevent duplicated entry
          if(!attr.containsKey(WL_APPLICATION_VERSION)){
              attr.put(WL_APPLICATION_VERSION, "V2.0");      
          }
        } else {
          URL tmpFileURL = URLFileSystem.createTempFile("MANIFEST", "MF", null);
          out = new FileOutputStream(tmpFileURL.getPath());
          Manifest manifest = new Manifest();
          Attributes attr = manifest.getMainAttributes();
          attr.put(Attributes.Name.MANIFEST_VERSION, "1.0");
          attr.put(WL_APPLICATION_VERSION, "V2.0");
          manifest.write(out);
          entry = new ArchiveEntry(JarFile.MANIFEST_NAME, tmpFileURL);
          module.addContents(entry);
        }
      } else {
        in = module.openInputStream(entry);
        Manifest manifest = new Manifest(in);
        Attributes attr = manifest.getMainAttributes();
        // Prevent duplicated entry
        if(!attr.containsKey(WL_APPLICATION_VERSION)){
            attr.put(WL_APPLICATION_VERSION, "V2.0");      
        }
        out = module.openOutputStream(entry);
        manifest.write(out);
      }
    } catch (IOException e) {
      e.printStackTrace(event.getShell().getLog());
    } finally {
      // Both streams are closed here, whichever branch opened them. Close failures are printed to
      // the shell log.
      try {
        if (out != null) {
          out.close();
        }
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
        e.printStackTrace(event.getShell().getLog());
      }
    }
  }
  
  /**
   * Needs a context and a workspace, and stops unless the workspace's security deployment settings
   * ask for users and groups to be migrated. The server connection is released in the finally
   * block even when the upload throws.
   */
  private void uploadIdentities(DeployShell shell, JaznData jd, AppServer appServer, PrintWriter log) {
    Context context = shell.getContext();
    if(context==null) {
        return;
    }
    Workspace ws = context.getWorkspace();
    if(ws==null) {
        return;
    }
    SecurityDeploymentSettings sds = SecurityDeploymentSettings.getInstance(ws);
    if(!sds.getMigrateUsersAndGroupsFlag()) {
        return;
    }
    AppServerConnection conn = appServer.getConnection();
    try {
      uploadIdentities(jd, conn, log);
    } finally {
      appServer.releaseConnection(conn);
    }
  }

  /**
   * Gets the JSR-160 runtime MBean connection and a JNDI context from the same server connection.
   * Cleanup closes the context, then releases the JNDI presentation, then the MBean presentation.
   * Each step has its own try, so one failure does not skip the rest.
   */
  private void uploadIdentities(JaznData jd, AppServerConnection conn, PrintWriter log) {
    Presentation<MBeanServerConnection> mbscPres = null;
    Presentation<InitialContext> icPres = null;
    InitialContext ic = null;
    try {
      mbscPres = conn.getPresentation(WeblogicPresentationType.JSR160_RUNTIME);
      MBeanServerConnection mbsc = (MBeanServerConnection)mbscPres.get();

      icPres = conn.getPresentation(PresentationType.JNDI);
      ic = (InitialContext)icPres.get();
      
      IdentityUploader identityUploader = new IdentityUploader(mbsc, log);
      identityUploader.uploadIdentities(jd);
    } finally {
      if (ic != null) {
        try {
          ic.close();
        } catch(NamingException e) {
            e.printStackTrace();
        }
      }
      if (icPres != null) {
        try {
          conn.releasePresentation(icPres);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (mbscPres != null) {
        try {
          conn.releasePresentation(mbscPres);
        } catch (Exception e) {
            e.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns null when the deployer, shell, module or jazn-data.xml entry is null. Read and parse
   * errors propagate to willDeploy, and the stream is closed in the finally block either way.
   */
  private JaznData getJaznData(DeployEvent event) throws java.io.IOException {
    ArchiveDeployer deployer = (ArchiveDeployer)event.getDeployer();
    if (deployer == null) {
      return null;
    }
    DeployShell shell = event.getShell();
    if(shell==null) {
        return null;
    }
    DeploymentModule module = deployer.getDeploymentModule(shell);
    if(module==null) {
        return null;
    }
    ArchiveEntry entry = module.getEntryByName("META-INF/jazn-data.xml");
    if (entry != null) {
      InputStream in = module.openInputStream(entry);
      try {
        JaznDataIO io = new JaznDataIO();
        io.load(in);
        JaznData jd = io.getJaznData();
        return jd;
      } finally {
        in.close();
      }
    }
    return null;
  }
}
