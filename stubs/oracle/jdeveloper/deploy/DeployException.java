/* Stand-in for the IDE's deployment exception: a failure while finding or making deployment files. */
package oracle.jdeveloper.deploy;

public class DeployException extends Exception {
    public DeployException(Throwable cause) {
        super(cause);
    }
}
