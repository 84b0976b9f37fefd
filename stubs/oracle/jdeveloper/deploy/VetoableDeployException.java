/* Stand-in for the IDE's veto of a deployment: a deployer listener throws it to stop the deployment. */
package oracle.jdeveloper.deploy;

public class VetoableDeployException extends Exception {
    public VetoableDeployException(String message) {
        super(message);
    }
}
