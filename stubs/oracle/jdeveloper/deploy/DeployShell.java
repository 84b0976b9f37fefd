/* Stand-in for the IDE's deployment shell: the context, the target platform and server, and the deploy log of one deployment. */
package oracle.jdeveloper.deploy;

import java.io.PrintWriter;

import oracle.ide.Context;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.server.connection.AppServer;

public class DeployShell {
    private final Context _context;
    private final Platform _platform;
    private final AppServer _deployTarget;
    private final PrintWriter _log;

    public DeployShell(Context context, Platform platform, AppServer deployTarget, PrintWriter log) {
        _context = context;
        _platform = platform;
        _deployTarget = deployTarget;
        _log = log;
    }

    public Context getContext() {
        return _context;
    }

    public Platform getPlatform() {
        return _platform;
    }

    public PrintWriter getLog() {
        return _log;
    }

    AppServer getDeployTarget() {
        return _deployTarget;
    }
}
