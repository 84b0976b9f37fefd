/*
 * Root adapter for the jazn-data element, found in the editor model through its key, giving access
 * to its realm, policy store and jazn-policy children. The static factories either return null
 * when no root exists or create it. The getX accessors return null when the root or child is
 * absent, while the getOrCreateX ones build whatever is missing. The rename and delete operations
 * walk realm users, roles and role members, then application role members in the policy store, so
 * that a user or role name changes or disappears everywhere it is referenced. Deletes gather the
 * elements first and detach them afterwards, so no loop is still walking a list that is being
 * altered.
 */
package oracle.jdevimpl.jazn.model;

import java.util.ArrayList;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JaznDataModel extends ElementAdapter
{
    /**
     * Returns the jazn-data element, or null.
     */
    public static JaznDataModel getJaznData(AbstractModel model, JaznDataKeys keys) {
        // findNode returns null when the document has no jazn-data node, and that null is passed
        // on instead of wrapping it.
        Element element = (Element) FlatEditorModelUtils.findNode(model, keys._jaznData.getKey());
        if (element != null)
            return new JaznDataModel(model, keys, element);
        return null;
    }

    /**
     * Returns the jazn-data element, creating it if necessary.
     */
    public static JaznDataModel getOrCreateJaznData(AbstractModel model, JaznDataKeys keys) {
        Element element = (Element) FlatEditorModelUtils.findOrCreateNode(model, keys._jaznData.getKey());
        return new JaznDataModel(model, keys, element);
    }
    
    /**
     * Private, so instances come only from the two static factories.
     */
    private JaznDataModel(AbstractModel model, JaznDataKeys keys, Element element) {
        super(model, keys, keys._jaznDataKeyOrder, element );
    }

    public JaznRealmModel getJaznRealm() {
        if (_element != null) {
            Element realm = getChild(_keys._jaznRealm);
            if (realm != null) {
                return new JaznRealmModel(_model, _keys, realm);
            }
        }
        return null;
    }

    public JaznRealmModel getOrCreateJaznRealm() {
        // Resolves the root again, creating it if needed, so the new child has a parent to be
        // added to.
        if (_element == null) {
            _element = (Element) FlatEditorModelUtils.findOrCreateNode(_model, _keys._jaznData.getKey());
        }
        Element realm = getOrCreateChild(_keys._jaznRealm);
        return new JaznRealmModel(_model, _keys, realm);
    }

    public PolicyStoreModel getPolicyStore() {
        if (_element != null) {
            Element store = getChild(_keys._policyStore);
            if (store != null) {
                return new PolicyStoreModel(_model, _keys, store);
            }
        }
        return null;
    }

    public PolicyStoreModel getOrCreatePolicyStore() {
        if (_element == null) {
            _element = (Element) FlatEditorModelUtils.findOrCreateNode(_model, _keys._jaznData.getKey());
        }
        Element store = getOrCreateChild(_keys._policyStore);
        return new PolicyStoreModel(_model, _keys, store);
    }

    public JaznPolicyModel getJaznPolicy() {
        if (_element != null) {
            Element policy = getChild(_keys._jaznPolicy);
            if (policy != null) {
                return new JaznPolicyModel(_model, _keys, policy);
            }
        }
        return null;
    }

    public JaznPolicyModel getOrCreateJaznPolicy() {
        if (_element == null) {
            _element = (Element) FlatEditorModelUtils.findOrCreateNode(_model, _keys._jaznData.getKey());
        }
        Element policy = getOrCreateChild(_keys._jaznPolicy);
        return new JaznPolicyModel(_model, _keys, policy);
    }

    /**
     * Names are compared with case-sensitive equals. renameUser("bob", "rob") renames user bob,
     * realm role members of type "user" named bob, and application role members of USER_CLASS
     * named bob. A realm role member of type "role" named bob is left alone.
     */
    public void renameUser(String oldUserName, String newUserName) {
        // Rename any user or role-member references in the realm.
        JaznRealmModel jaznRealm = getJaznRealm();
        if (jaznRealm != null) {
            for (RealmModel realm : jaznRealm.getRealms()) {
                for (UserModel userModel : realm.getUsers()) {
                    // Renaming in place is fine during the loop because no element is added or
                    // removed.
                    if (userModel.getName().equals(oldUserName)) {
                        userModel.setName(newUserName);
                    }
                }
                for (RoleModel roleModel : realm.getRoles()) {
                    for (RoleMemberModel roleMemberModel : roleModel.getMembers()) {
                        // The type check keeps a role that happens to share the user's name from
                        // being renamed.
                        if (roleMemberModel.getType().equals("user") && roleMemberModel.getName().equals(oldUserName)) {
                            roleMemberModel.setName(newUserName);
                        }
                    }
                }
            }
        }

        // Rename any role member elements in application roles.
        PolicyStoreModel policyStore = getPolicyStore();
        if (policyStore != null) {
            for (ApplicationModel appModel : policyStore.getApplications()) {
                for (AppRoleModel appRoleModel : appModel.getAppRoles()) {
                    for (AppRoleMemberModel appRoleMemberModel : appRoleModel.getMembers()) {
                        if (appRoleMemberModel.getMemberClass().equals(JaznDataConstants.USER_CLASS)
                                && appRoleMemberModel.getName().equals(oldUserName)) { 
                            appRoleMemberModel.setName(newUserName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same matching rules as renameUser, but each match is queued for removal instead of renamed.
     */
    public void deleteUser(String userName) {
        ArrayList<Element> deleteList = new ArrayList<Element>();

        // Delete any user or role-member references in the realm.
        JaznRealmModel jaznRealm = getJaznRealm();
        if (jaznRealm != null) {
            for (RealmModel realm : jaznRealm.getRealms()) {
                for (UserModel user : realm.getUsers()) {
                    if (user.getName().equals(userName)) {
                        // The user element is queued, not removed, because getUsers is still being
                        // walked.
                        deleteList.add(user.getElement());
                    }
                }
                for (RoleModel role : realm.getRoles()) {
                    for (RoleMemberModel roleMember : role.getMembers()) {
                        if (roleMember.getType().equals("user") && roleMember.getName().equals(userName)) {
                            deleteList.add(roleMember.getElement());
                        }
                    }
                }
            }
        }

        // Delete any role member elements in application roles.
        PolicyStoreModel policyStore = getPolicyStore();
        if (policyStore != null) {
            for (ApplicationModel appModel : policyStore.getApplications()) {
                for (AppRoleModel appRoleModel : appModel.getAppRoles()) {
                    for (AppRoleMemberModel appRoleMemberModel : appRoleModel.getMembers()) {
                        if (appRoleMemberModel.getMemberClass().equals(JaznDataConstants.USER_CLASS)
                                && appRoleMemberModel.getName().equals(userName)) { 
                            deleteList.add(appRoleMemberModel.getElement());
                        }
                    }
                }
            }
        }

        // Do the actual elements deletion after getting the complete list of elements.
        for (Element element : deleteList) {
            Node parent = element.getParentNode();
            // An element that no longer has a parent is skipped rather than removed twice.
            if (parent != null)
                parent.removeChild(element);
        }
    }

    /**
     * A role's own name is checked before its members, so a role and the members that point to it
     * are both renamed in one pass. Application role members are matched on ROLE_CLASS rather than
     * USER_CLASS.
     */
    public void renameRole(String oldRoleName, String newRoleName) {
        // Rename any role or role-member references in the realm.
        JaznRealmModel jaznRealm = getJaznRealm();
        if (jaznRealm != null) {
            for (RealmModel realm : jaznRealm.getRealms()) {
                for (RoleModel roleModel : realm.getRoles()) {
                    if (roleModel.getName().equals(oldRoleName)) {
                        roleModel.setName(newRoleName);
                    }
                    for (RoleMemberModel roleMemberModel : roleModel.getMembers()) {
                        if (roleMemberModel.getType().equals("role") && roleMemberModel.getName().equals(oldRoleName)) {
                            roleMemberModel.setName(newRoleName);
                        }
                    }
                }
            }
        }

        // Rename any role member elements in application roles.
        PolicyStoreModel policyStore = getPolicyStore();
        if (policyStore != null) {
            for (ApplicationModel appModel : policyStore.getApplications()) {
                for (AppRoleModel appRoleModel : appModel.getAppRoles()) {
                    for (AppRoleMemberModel appRoleMemberModel : appRoleModel.getMembers()) {
                        if (appRoleMemberModel.getMemberClass().equals(JaznDataConstants.ROLE_CLASS)
                                && appRoleMemberModel.getName().equals(oldRoleName)) { 
                            appRoleMemberModel.setName(newRoleName);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Removes the named realm roles, role members of type "role" that reference the role, and
     * application role members of ROLE_CLASS with that name.
     */
    public void deleteRole(String roleName) {
        ArrayList<Element> deleteList = new ArrayList<Element>();

        // Delete any role or role-member references in the realm.
        JaznRealmModel jaznRealm = getJaznRealm();
        if (jaznRealm != null) {
            for (RealmModel realm : jaznRealm.getRealms()) {
                for (RoleModel role : realm.getRoles()) {
                    if (role.getName().equals(roleName)) {
                        deleteList.add(role.getElement());
                    } else {
                        for (RoleMemberModel roleMember : role.getMembers()) {
                            if (roleMember.getType().equals("role") && roleMember.getName().equals(roleName)) {
                                deleteList.add(roleMember.getElement());
                            }
                        }
                    }
                }
            }
        }

        // Delete any role member elements in application roles.
        PolicyStoreModel policyStore = getPolicyStore();
        if (policyStore != null) {
            for (ApplicationModel appModel : policyStore.getApplications()) {
                for (AppRoleModel appRoleModel : appModel.getAppRoles()) {
                    // Each application role contributes at most the one member findMember returns,
                    // whereas deleteUser queues every matching member.
                    AppRoleMemberModel appRoleMemberModel = appRoleModel.findMember(JaznDataConstants.ROLE_CLASS, roleName);
                    if (appRoleMemberModel != null) {
                        deleteList.add(appRoleMemberModel.getElement());
                    }
                }
            }
        }

        // Do the actual elements deletion after getting the complete list of elements.
        for (Element element : deleteList) {
            Node parent = element.getParentNode();
            if (parent != null)
                parent.removeChild(element);
        }
    }

    /**
     * Walks the grant children of the jazn-policy child through a fresh single-pass adapter on
     * each call.
     */
    public Iterable<GrantModel> getSystemGrants() {
        return new IterableAdapter<GrantModel>(_element, _keys._jaznPolicy, _keys._grant) {
            GrantModel adapt(Element element) {
                return new GrantModel(_model, _keys, element);
            }
        };
    }

    public GrantModel addSystemGrant() {
        // The new grant is placed under the jazn-policy child, and its element is wrapped for the
        // caller to fill in.
        Element policy = addGrandchild(_keys._jaznPolicy, _keys._grant);
        return new GrantModel(_model, _keys, policy);
    }
}
