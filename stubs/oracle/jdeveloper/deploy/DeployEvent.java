/* Stand-in for the IDE's deployment event: the shell of the deployment and the deployer that writes the archive. */
package oracle.jdeveloper.deploy;

public class DeployEvent {
    private final DeployShell _shell;
    private final Object _deployer;

    public DeployEvent(DeployShell shell, Object deployer) {
        _shell = shell;
        _deployer = deployer;
    }

    public DeployShell getShell() {
        return _shell;
    }

    public Object getDeployer() {
        return _deployer;
    }
}
