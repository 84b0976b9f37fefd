/*
 * Registers a deployer listener at add-in startup. The listener handles security data and is added
 * under a condition built from the application-assembler constant. The other two condition
 * arguments are null, and the registration passes a final argument of 0.
 */
package oracle.jdevimpl.deploy;

import oracle.jdeveloper.deploy.DeployAddin;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.JeeDeploymentConstants;
import oracle.jdeveloper.deploy.ProfileListenerCondition;
import oracle.jdevimpl.deploy.jazn.JaznDataDeployerListener;

public class J2eeSecurityDeployAddin implements DeployAddin {

    @Override
    public void startup() {
        addDeployerListeners();
    }

    private void addDeployerListeners() {
        addJaznDataDeployerListener();
    }

    private void addJaznDataDeployerListener() {
        // The condition and the priority value are handed to DeploymentManager as they are.
        // JaznDataDeployerListener then decides for itself whether a deployment concerns it.
        DeploymentManager.addDeployerListener(new ProfileListenerCondition( JeeDeploymentConstants.APPLICATION_ASSEMBLER, null, null),
                                              new JaznDataDeployerListener(), 0);
    }
}
