/* Stand-in for the IDE's deployer listener base: told before each deployment; does nothing by default. */
package oracle.jdeveloper.deploy;

public class DefaultDeployerListener {
    /** Called before the archive is written; throwing stops the deployment. */
    public void willDeploy(DeployEvent event) throws VetoableDeployException {
    }
}
