/*
 * Stand-in for an application server of the WebLogic platform: an in-process JMX MBean server
 * holding the MBeans that an upload of users and groups walks, under their names: the runtime
 * service, whose DomainConfiguration leads to the domain, its SecurityConfiguration, its
 * DefaultRealm and the realm's AuthenticationProviders; the MBean type service; and one
 * authenticator, a model MBean whose descriptor names its interface. That authenticator keeps the
 * users and groups in memory. A server made without editors has an authenticator whose interface
 * is no subtype of the user and group editors. One server lives for the run.
 */
package oracle.jdeveloper.server.connection;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.Descriptor;
import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.modelmbean.DescriptorSupport;
import javax.management.modelmbean.InvalidTargetObjectTypeException;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.management.modelmbean.ModelMBeanOperationInfo;
import javax.management.modelmbean.RequiredModelMBean;

import oracle.rc.asadapter.connection.AppServerConnection;

public class AppServer {
    public record User(String name, String password, String description) {
    }

    public record Group(String name, String description, Set<String> members) {
    }

    private static final String USER_EDITOR = "weblogic.management.security.authentication.UserEditorMBean";
    private static final String GROUP_EDITOR = "weblogic.management.security.authentication.GroupEditorMBean";
    private static final String EDITING_AUTHENTICATOR = MemoryAuthenticator.class.getName() + "MBean";
    private static final String PLAIN_AUTHENTICATOR = AppServer.class.getPackageName() + ".AuthenticatorMBean";

    private static AppServer _default;

    private final MBeanServer _mbeanServer = MBeanServerFactory.newMBeanServer();
    private final MemoryAuthenticator _authenticator = new MemoryAuthenticator();
    private final boolean _withEditors;

    /** The type service: which interfaces are subtypes of a type. */
    public static class TypeService {
        private static final Map<String, String[]> SUBTYPES =
            Map.of(USER_EDITOR, new String[] { USER_EDITOR, EDITING_AUTHENTICATOR },
                   GROUP_EDITOR, new String[] { GROUP_EDITOR, EDITING_AUTHENTICATOR });

        public String[] getSubtypes(String ofType) {
            return SUBTYPES.getOrDefault(ofType, new String[] { ofType }).clone();
        }
    }

    /**
     * The run's server. Started with -Dappserver.withoutEditors=true, it is a server without the
     * user and group editor provider.
     */
    public static synchronized AppServer getDefault() {
        if (_default == null)
            _default = new AppServer(!Boolean.getBoolean("appserver.withoutEditors"));
        return _default;
    }

    public AppServer(boolean withEditors) {
        _withEditors = withEditors;
        try {
            ObjectName domain = new ObjectName("com.bea:Name=standin,Type=Domain");
            ObjectName security = new ObjectName("com.bea:Name=standin,Type=SecurityConfiguration");
            ObjectName realm = new ObjectName("com.bea:Name=defaultRealm,Type=Realm");
            ObjectName authenticator =
                new ObjectName("com.bea:Name=MemoryAuthenticator,Realm=defaultRealm,Type=AuthenticationProvider");
            registerReference(new ObjectName("com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean"),
                              "DomainConfiguration", domain);
            registerReference(domain, "SecurityConfiguration", security);
            registerReference(security, "DefaultRealm", realm);
            registerReference(realm, "AuthenticationProviders", new ObjectName[] { authenticator });
            registerOperations(authenticator, _authenticator, withEditors ? EDITING_AUTHENTICATOR : PLAIN_AUTHENTICATOR);
            registerOperations(new ObjectName("com.bea:Name=MBeanTypeService,Type=weblogic.management.mbeanservers.MBeanTypeService"),
                               new TypeService(), null);
        } catch (JMException | InvalidTargetObjectTypeException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An MBean with one read-only attribute: a value held in its descriptor that never goes stale. */
    private void registerReference(ObjectName name, String attribute, Object value)
        throws JMException, InvalidTargetObjectTypeException {
        Descriptor descriptor = new DescriptorSupport("name=" + attribute, "descriptorType=attribute",
                                                      "currencyTimeLimit=0");
        descriptor.setField("value", value);
        ModelMBeanAttributeInfo info =
            new ModelMBeanAttributeInfo(attribute, value.getClass().getName(), attribute, true, false, false, descriptor);
        register(name, new ModelMBeanInfoSupport(Object.class.getName(), name.toString(),
                                                 new ModelMBeanAttributeInfo[] { info }, null, null, null), null);
    }

    /** A model MBean whose operations are the resource's public methods. */
    private void registerOperations(ObjectName name, Object resource, String interfaceClassName)
        throws JMException, InvalidTargetObjectTypeException {
        List<ModelMBeanOperationInfo> operations = new ArrayList<>();
        for (Method method : resource.getClass().getDeclaredMethods()) {
            if (Modifier.isPublic(method.getModifiers()))
                operations.add(new ModelMBeanOperationInfo(method.getName(), method));
        }
        Descriptor descriptor = new DescriptorSupport("name=" + name.getKeyProperty("Name"), "descriptorType=mbean");
        if (interfaceClassName != null)
            descriptor.setField("interfaceClassName", interfaceClassName);
        register(name, new ModelMBeanInfoSupport(resource.getClass().getName(), name.toString(), null, null,
                                                 operations.toArray(new ModelMBeanOperationInfo[0]), null, descriptor),
                 resource);
    }

    private void register(ObjectName name, ModelMBeanInfoSupport info, Object resource)
        throws JMException, InvalidTargetObjectTypeException {
        RequiredModelMBean mbean = new RequiredModelMBean(info) {
            /** A failed operation reports the server's own message. */
            public Object invoke(String operation, Object[] params, String[] signature)
                throws MBeanException, ReflectionException {
                try {
                    return super.invoke(operation, params, signature);
                } catch (MBeanException e) {
                    throw new MBeanException(e.getTargetException(), e.getTargetException().getMessage());
                }
            }
        };
        if (resource != null)
            mbean.setManagedResource(resource, "ObjectReference");
        _mbeanServer.registerMBean(mbean, name);
    }

    public AppServerConnection getConnection() {
        return new AppServerConnection(_mbeanServer);
    }

    /** The in-process connection holds nothing to give back. */
    public void releaseConnection(AppServerConnection connection) {
    }

    /** The server's users, in the order they were created. */
    public List<User> getUsers() {
        synchronized (_authenticator) {
            return new ArrayList<>(_authenticator._users.values());
        }
    }

    /** The server's groups with their members, in the order they were created. */
    public List<Group> getGroups() {
        synchronized (_authenticator) {
            List<Group> groups = new ArrayList<>();
            for (Group group : _authenticator._groups.values()) {
                groups.add(new Group(group.name(), group.description(), new LinkedHashSet<>(group.members())));
            }
            return groups;
        }
    }

    public String toString() {
        return _withEditors ? "the application server stand-in"
                            : "the application server stand-in without the user and group editor provider";
    }
}
