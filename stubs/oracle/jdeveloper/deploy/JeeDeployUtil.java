/* Stand-in for the IDE's JEE deployment helpers: the server that a deployment goes to. */
package oracle.jdeveloper.deploy;

import oracle.jdeveloper.server.connection.AppServer;

public final class JeeDeployUtil {
    private JeeDeployUtil() {
    }

    /** The shell's target server, or null when it deploys to an archive only. */
    public static AppServer getDeployTarget(DeployShell shell) {
        return shell.getDeployTarget();
    }
}
