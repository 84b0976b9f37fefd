/* Stand-in for the IDE's JEE deployment constants: the role of the module being deployed. */
package oracle.jdeveloper.deploy;

public final class JeeDeploymentConstants {
    /** The role of an application archive that assembles the application's modules. */
    public static final String APPLICATION_ASSEMBLER = "application-assembler";

    private JeeDeploymentConstants() {
    }
}
