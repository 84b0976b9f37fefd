/* Stand-in for the IDE's kinds of deployment platform. */
package oracle.jdeveloper.deploy.meta;

public enum PlatformType {
    WEBLOGIC
}
