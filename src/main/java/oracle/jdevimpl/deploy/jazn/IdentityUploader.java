/*
 * Copies users and roles from the default realm of parsed security data into a server
 * authentication provider over JMX. Users are created or updated first; roles are then recreated
 * and, in a second pass, given their members. The user and group editors are built lazily. The
 * first use walks runtime MBean attributes to the list of authentication providers, caches that
 * list in a field, and picks the provider whose interface class is a subtype of the wanted editor
 * type. Failures for single items are written to the log, and processing moves on.
 */
package oracle.jdevimpl.deploy.jazn;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;

import javax.management.AttributeNotFoundException;
import javax.management.Descriptor;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.modelmbean.ModelMBeanInfo;

import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.oc4j.jazn.JaznData;
import oracle.jdeveloper.xml.oc4j.jazn.JaznRealm;
import oracle.jdeveloper.xml.oc4j.jazn.Member;
import oracle.jdeveloper.xml.oc4j.jazn.Members;
import oracle.jdeveloper.xml.oc4j.jazn.Realm;
import oracle.jdeveloper.xml.oc4j.jazn.Role;
import oracle.jdeveloper.xml.oc4j.jazn.Roles;
import oracle.jdeveloper.xml.oc4j.jazn.User;
import oracle.jdeveloper.xml.oc4j.jazn.Users;
import oracle.jdevimpl.jazn.ReservedNames;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.security.jps.internal.core.util.ChecksumHelper;

public class IdentityUploader {
  private MBeanServerConnection _mbsc;
  private PrintWriter _log;

  private MBeanCaller _mbeanCaller;
  private MBeanTypeService _mbeanTypeService;
  private UserEditor _userEditor;
  private GroupEditor _groupEditor;

  /**
   * Cached provider names. Filled by the first successful lookup and reused by every later editor
   * lookup on this uploader.
   */
  ObjectName[] _authenticationProviders;

  public IdentityUploader(MBeanServerConnection mbsc, PrintWriter log) {
    _mbsc = mbsc;
    _log = log;
  }

  /**
   * Does nothing when no realm matches the default realm name.
   */
  void uploadIdentities(JaznData jd) {
    Realm realm = getDefaultRealm(jd);
    if (realm != null) {
      uploadIdentities(realm);
    }
  }

  /**
   * Example: if the default attribute is null or empty, the name becomes jazn.com and the first
   * realm named exactly that is returned. Null is returned when there is no realm element, no
   * realm list or no matching name.
   */
  private Realm getDefaultRealm(JaznData jd) {
    JaznRealm jr = jd.getJaznRealm();
    if (jr != null) {
      String defaultRealmName = jr.getDefault();
      if ((defaultRealmName == null) || (defaultRealmName.length() == 0)) {
        defaultRealmName = "jazn.com";
      }
      ElementList<Realm> realms = jr.getRealms();
      if (realms != null) {
        for (Realm realm : realms) {
          if (defaultRealmName.equals(realm.getName())) {
            return realm;
          }
        }
      }

    }
    return null;
  }

  /**
   * Users are uploaded before roles, so users created here already exist when role members are
   * added later. A realm without a users or roles element skips that part.
   */
  private void uploadIdentities(Realm realm) {
    Users usersElement = realm.getUsers();
    if (usersElement != null) {
      ElementList<User> userList = usersElement.getUsers();
      // The user list is taken to be non-null once the users element exists. An empty list skips
      // the heading message.
      if (userList.size() > 0) {
        _log.println(JaznBundle.get("UPLOADING_USERS_MESSAGE"));
        uploadUsers(userList);
      }
    }
    Roles rolesElement = realm.getRoles();
    if (rolesElement != null) {
      ElementList<Role> rolesList = rolesElement.getRoles();
      if (rolesList.size() > 0) {
        _log.println(JaznBundle.get("UPLOADING_ROLES_MESSAGE"));
        uploadRoles(rolesList);
      }
    }
  }

  /**
   * Each user is handled on its own. An exception, such as a failed editor lookup, is printed to
   * the log and the next user is tried.
   */
  private void uploadUsers(ElementList<User> userList) {
    for (User user : userList) {
      try {
        uploadUser(user);
      } catch (Exception ex) {
        ex.printStackTrace(_log);
      }
    }
  }

  private void uploadUser(User user) throws MBeanException {
    UserEditor userEditor = getUserEditor();
    String userName = user.getName();
    String password = user.getCredentials();
    String description = user.getDescription();
    // Reserved names are skipped with a warning and never touched on the server.
    if(ReservedNames.isReservedName(userName)) {
        _log.println(MessageFormat.format(JaznBundle.get("SKIPPING_RESERVED_USER_WARNING"), userName));
        return;
    }
    // A password that starts with the {903} prefix has the prefix removed, and the remainder is
    // converted by ChecksumHelper.dbAsc before it is sent. Other passwords, including null, go
    // through unchanged.
    if(password!=null && password.startsWith("{903}")){
        String dbPassword = password.substring("{903}".length());
        password = ChecksumHelper.dbAsc(dbPassword);
    }
    // An existing user gets a password reset and a description update as two separate calls, each
    // with its own catch, so a failed reset still lets the description be set. A user who does not
    // exist yet is created with all three values.
    if (userEditor.userExists(userName)) {
      _log.println(MessageFormat.format(JaznBundle.get("UPDATING_USER_MESSAGE"), userName));
      try {
        userEditor.resetUserPassword(userName, password);
      } catch(Exception ex) {
        // MBeanCaller wraps every failure, so the cause carries the underlying message. The
        // exception's own message is used only when there is no cause.
        Throwable cause = ex.getCause();
        String message;
        if (cause != null) {
          message = cause.getMessage();
        }
        else {
          message = ex.getMessage();
        }
        _log.println(MessageFormat.format(JaznBundle.get("RESETTING_PASSWORD_ERROR"), userName, message));
      }
      try {
        userEditor.setUserDescription(userName, description);
      } catch(Exception ex) {
        Throwable cause = ex.getCause();
        String message;
        if (cause != null) {
          message = cause.getMessage();
        }
        else {
          message = ex.getMessage();
        }
        _log.println(MessageFormat.format(JaznBundle.get("SET_USER_DESCR_ERROR"), userName, message));
      }
    }
    else {
      _log.println(MessageFormat.format(JaznBundle.get("CREATING_USER_MESSAGE"), userName));
      try {
        userEditor.createUser(userName, password, description);
      } catch(Exception ex) {
        Throwable cause = ex.getCause();
        String message;
        if (cause != null) {
          message = cause.getMessage();
        }
        else {
          message = ex.getMessage();
        }

        _log.println(MessageFormat.format(JaznBundle.get("CREATE_USER_ERROR"), userName, message));
      }
    }
  }

  /**
   * Runs in two passes: every role is created first, then members are added. A member that is
   * itself one of these roles therefore already exists when it is added, whatever the order of the
   * list.
   */
  private void uploadRoles(ElementList<Role> roleList) {
    for (Role role : roleList) {
      try {
        uploadRole(role);
      } catch (Exception ex) {
        ex.printStackTrace(_log);
      }
    }
    for (Role role : roleList) {
      try {
        uploadRoleMembers(role);
      } catch (Exception ex) {
          ex.printStackTrace(_log);
      }
    }
  }

  /**
   * An existing group is removed and then created again from the role's name and description. A
   * failed create is logged here. A failed exists check or remove throws up to uploadRoles, which
   * prints it and moves to the next role.
   */
  private void uploadRole(Role role) throws MBeanException {
    GroupEditor groupEditor = getGroupEditor();
    String groupName = role.getName();
    String description = role.getDescription();
    if(ReservedNames.isReservedName(groupName)) {
        _log.println(MessageFormat.format(JaznBundle.get("SKIPPING_RESERVED_ROLE_WARNING"), groupName));
        return;
    }    
    if (groupEditor.groupExists(groupName)) {
      _log.println(MessageFormat.format(JaznBundle.get("REMOVING_GROUP_MESSAGE"), groupName));
      groupEditor.removeGroup(groupName);
    }
    try {
      _log.println(MessageFormat.format(JaznBundle.get("CREATING_GROUP_MESSAGE"), groupName));
      groupEditor.createGroup(groupName, description);
    } catch(Exception ex) {
      Throwable cause = ex.getCause();
      String message;
      if (cause != null) {
        message = cause.getMessage();
      }
      else {
        message = ex.getMessage();
      }

      _log.println(MessageFormat.format(JaznBundle.get("CREATE_GROUP_ERROR"), groupName, message));
    }
  }

  /**
   * A role with no members element adds nothing. Reserved member names are skipped. Each add is
   * tried and logged separately, so one failure does not stop the remaining members of the role.
   */
  private void uploadRoleMembers(Role role) throws MBeanException {
    GroupEditor groupEditor = getGroupEditor();
    String groupName = role.getName();
    Members members = role.getMembers();
    if (members != null) {
      ElementList<Member> memberList = members.getMembers();
      for (Member member : memberList) {
        String memberName = member.getName();
        member.getType();
        
        if(ReservedNames.isReservedName(memberName)) {
            _log.println(MessageFormat.format(JaznBundle.get("SKIPPING_RESERVED_MEMBER_WARNING"), memberName));
            continue;
        }          
        
        try {
          _log.println(MessageFormat.format(JaznBundle.get("ADDING_MEMBER_TO_GROUP_MESSAGE"), memberName,
                                           groupName));
          groupEditor.addMemberToGroup(groupName, memberName);
        } catch(Exception ex) {
          Throwable cause = ex.getCause();
          String message;
          if (cause != null) {
            message = cause.getMessage();
          }
          else {
            message = ex.getMessage();
          }
          
          _log.println(MessageFormat.format(JaznBundle.get("ADDING_MEMBER_ERROR"), memberName, groupName, message));
        }
      }
    } 
  }

  /**
   * Created once per uploader and bound to the fixed type-service object name. It is used to test
   * provider interface classes against the editor types.
   */
  private MBeanTypeService getMBeanTypeService() throws MalformedObjectNameException {
    if (_mbeanTypeService == null) {
      _mbeanTypeService =
          new MBeanTypeService(new MBeanCaller(_mbsc, getMBeanTypeServiceObjectName()));
    }
    return _mbeanTypeService;
  }
  
  /**
   * Built on first use. If the provider lookup throws, the field stays null and the next call
   * searches again, although the provider list itself stays cached.
   */
  private UserEditor getUserEditor() throws MBeanException {
    if (_userEditor == null) {
      _userEditor = new UserEditor(new MBeanCaller(_mbsc, getUserEditorObjectName()));
    }
    return _userEditor;
  }

  /**
   * Follows the same lazy pattern as the user editor, but matches providers against the
   * group-editor type.
   */
  private GroupEditor getGroupEditor() throws MBeanException {
    if (_groupEditor == null) {
      _groupEditor = new GroupEditor(new MBeanCaller(_mbsc, getGroupEditorObjectName()));
    }
    return _groupEditor;
  }

  private ObjectName getMBeanTypeServiceObjectName() throws MalformedObjectNameException {
    return new ObjectName("com.bea:Name=MBeanTypeService,Type=weblogic.management.mbeanservers.MBeanTypeService");
  }

  private ObjectName getUserEditorObjectName() throws MBeanException {
    return getAuthenticationProvider("weblogic.management.security.authentication.UserEditorMBean");
  }

  private ObjectName getGroupEditorObjectName() throws MBeanException {
    return getAuthenticationProvider("weblogic.management.security.authentication.GroupEditorMBean");
  }

  /**
   * For each provider, reads the interfaceClassName field of its model MBean descriptor. Returns
   * the first provider whose class appears in the subtype list of targetType; providers without
   * that field are passed over. Any failure along the way is printed, and both a failure and a
   * lack of match end in an MBeanException that names the target type.
   */
  ObjectName getAuthenticationProvider(String targetType) throws MBeanException {
    try {
      MBeanTypeService typeService = getMBeanTypeService();
      ObjectName[] authenticationProviders = getAuthenticationProviders();
      for (ObjectName providerName : authenticationProviders) {
        ModelMBeanInfo info = (ModelMBeanInfo)_mbsc.getMBeanInfo(providerName);
        Descriptor descr = info.getMBeanDescriptor();
        String className = (String)descr.getFieldValue("interfaceClassName");
        if (className != null) {
          // The provider matches if its interface is any subtype of the target type.
          String[] targetSubtypes = typeService.getSubtypes(targetType);
          for (String targetSubtype : targetSubtypes) {
              if (className.equals(targetSubtype)) {
                return providerName;
              }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    throw new MBeanException(new RuntimeException("Could not retrieve " + targetType));
  }

  /**
   * Walks from the runtime service through the domain configuration, security configuration and
   * default realm to the AuthenticationProviders array. Any failure, including a malformed name,
   * is rethrown wrapped in MBeanException, and nothing is cached.
   */
  ObjectName[] getAuthenticationProviders() throws MBeanException {
    try {
      if (_authenticationProviders == null) {
        ObjectName runtimeService = new ObjectName("com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");
        _authenticationProviders = 
            getObjectNames(runtimeService, new String[] {"DomainConfiguration", 
                                                         "SecurityConfiguration", 
                                                         "DefaultRealm", 
                                                         "AuthenticationProviders"});
      }
      return _authenticationProviders;
    } catch (Exception ex) {
      throw new MBeanException(ex);
    }
  }

  /**
   * Each attribute before the last must hold a single ObjectName, which becomes the next hop; the
   * last must hold an ObjectName array. Example: with four names, i runs from 0 to 2 across three
   * single names, and the loop leaves i at 3 for the final array read. attrPath must contain at
   * least one name, because the final read uses attrPath[i].
   */
  ObjectName[] getObjectNames(ObjectName start, String[] attrPath) 
                                                throws MBeanException, AttributeNotFoundException, InstanceNotFoundException, ReflectionException, IOException {
    ObjectName cur = start;
    int i;
    for (i = 0; i < attrPath.length - 1; i++) {
      cur = (ObjectName)_mbsc.getAttribute(cur, attrPath[i]);
    }

    return (ObjectName[])(ObjectName[])_mbsc.getAttribute(cur, attrPath[i]);
  }
}
