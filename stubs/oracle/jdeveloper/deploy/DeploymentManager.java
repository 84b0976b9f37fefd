/*
 * Stand-in for the IDE's deployment manager: keeps the registered deployer listeners and deploys a
 * workspace's application. A deployment builds the module from the workspace, tells the listeners
 * whose condition matches that it will deploy, writes <workspace>/deploy/<name>.ear and prints the
 * deploy log to the IDE's log.
 */
package oracle.jdeveloper.deploy;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.server.connection.AppServer;

public final class DeploymentManager {
    private record Registration(ProfileListenerCondition condition, DefaultDeployerListener listener, int order) {
    }

    private static final List<Registration> _listeners = new ArrayList<>();

    private DeploymentManager() {
    }

    /** Listeners of a lower order are told first. */
    public static synchronized void addDeployerListener(ProfileListenerCondition condition,
                                                        DefaultDeployerListener listener, int order) {
        _listeners.add(new Registration(condition, listener, order));
        _listeners.sort(Comparator.comparingInt(Registration::order));
    }

    /** Deploys the workspace's application to the run's application server. */
    public static File deploy(Workspace workspace) {
        return deploy(workspace, AppServer.getDefault());
    }

    /** Returns the archive written, or null when the deployment failed or was vetoed. */
    public static File deploy(Workspace workspace, AppServer target) {
        StringWriter text = new StringWriter();
        PrintWriter log = new PrintWriter(text);
        Context context = Context.newIdeContext(workspace);
        context.setWorkspace(workspace);
        Platform platform = new Platform(PlatformType.WEBLOGIC);
        DeployShell shell = new DeployShell(context, platform, target, log);
        File archive = new File(new File(workspace.getFolder(), "deploy"), workspace.getShortLabel() + ".ear");
        log.println("Deploying " + workspace.getShortLabel() + " to " + target + ".");
        try {
            DeploymentModule module = DeploymentModule.ofWorkspace(workspace);
            DeployEvent event = new DeployEvent(shell, new ArchiveDeployer(module));
            List<Registration> listeners;
            synchronized (DeploymentManager.class) {
                listeners = new ArrayList<>(_listeners);
            }
            for (Registration registration : listeners) {
                if (registration.condition().matches(module.getRole(), module.getName(), platform.getType()))
                    registration.listener().willDeploy(event);
            }
            module.write(archive);
            endLine(text, log);
            log.println("Wrote " + archive.getPath() + ".");
        } catch (VetoableDeployException e) {
            endLine(text, log);
            log.println("Deployment vetoed: " + e.getMessage());
            archive = null;
        } catch (IOException e) {
            endLine(text, log);
            log.println("Deployment failed: " + e);
            archive = null;
        }
        log.flush();
        for (String line : text.toString().split("\\R")) {
            Ide.log(line);
        }
        return archive;
    }

    /** Ends the line that a listener left open. */
    private static void endLine(StringWriter text, PrintWriter log) {
        log.flush();
        if (!text.toString().endsWith(System.lineSeparator()))
            log.println();
    }
}
