/* Stand-in for the IDE's deploy addin: an extension's part that the IDE starts when deployment starts up. */
package oracle.jdeveloper.deploy;

public interface DeployAddin {
    void startup();
}
