/*
 * Stand-in for the IDE's condition on a deployment that a deployer listener is registered for: the
 * module's role, the module's name and the platform's type, each null matching any.
 */
package oracle.jdeveloper.deploy;

import oracle.jdeveloper.deploy.meta.PlatformType;

public class ProfileListenerCondition {
    private final String _role;
    private final String _moduleName;
    private final PlatformType _platformType;

    public ProfileListenerCondition(String role, String moduleName, PlatformType platformType) {
        _role = role;
        _moduleName = moduleName;
        _platformType = platformType;
    }

    boolean matches(String role, String moduleName, PlatformType platformType) {
        return (_role == null || _role.equals(role))
            && (_moduleName == null || _moduleName.equals(moduleName))
            && (_platformType == null || _platformType == platformType);
    }
}
