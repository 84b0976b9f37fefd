/* Stand-in for the IDE's archive deployer: the deployer that writes one module as an archive. */
package oracle.jdeveloper.deploy.jar;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;

public class ArchiveDeployer {
    private final DeploymentModule _module;

    public ArchiveDeployer(DeploymentModule module) {
        _module = module;
    }

    public DeploymentModule getDeploymentModule(DeployShell shell) {
        return _module;
    }
}
