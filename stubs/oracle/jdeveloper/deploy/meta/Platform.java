/* Stand-in for the IDE's deployment platform: the kind of server a deployment is made for. */
package oracle.jdeveloper.deploy.meta;

public class Platform {
    private final PlatformType _type;

    public Platform(PlatformType type) {
        _type = type;
    }

    public PlatformType getType() {
        return _type;
    }
}
