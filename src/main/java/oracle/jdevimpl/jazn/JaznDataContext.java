/*
 * Holds the editing state that the jazn-data editor panels share: which realm is current, whether
 * the policy of a named application or the global policy is selected, in-memory sets of known
 * global resources, permission actions and codesources, and lazily built resource caches. Lookups
 * wrap the given AbstractModel in realm, policy-store and data models built with this context's
 * namespace keys. The get methods return null when a part of the document is absent, while the
 * getOrCreate methods add the missing jazn-data root, realm section, realm, policy store or
 * application. The establish methods keep the current realm and application names valid; they run
 * at construction under a read lock and again on each page update.
 */
package oracle.jdevimpl.jazn;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.bali.xml.model.AbstractModel;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.JaznDataModel;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;
import oracle.jdevimpl.jazn.model.JaznRealmModel;
import oracle.jdevimpl.jazn.model.PolicyStoreModel;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.model.UserModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.resourcegrants.ResourceCache;
import oracle.jdevimpl.jazn.resourcegrants.ResourceFinderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

public class JaznDataContext
{
    /**
     * The keys must exist before establishCurrentDisplayContent, which reads the model through
     * them. Application policy is selected first, so that call also resolves the current
     * application.
     */
    public JaznDataContext (JaznDataTabbedPanePanel panel)
    {
        _tabs = panel;
        _keys = new JaznDataKeys (panel.getXmlNamespace());
        _currentPolicySelection = APPLICATION_POLICY_SELECTED;
        establishCurrentDisplayContent();
    }

    JaznDataTabbedPanePanel getTabs()
    {
        return _tabs;
    }

//##### Logic ASSOCIATED WITH _currentRealm is here #####

    public String getCurrentRealmName()
    {
        return _currentRealm;
    }

    public void setCurrentRealmName (final String realmName)
    {
        _currentRealm = realmName;
    }

    /**
     * Falls back to "jazn.com" only while no realm has been established; for example, with
     * _currentRealm null and no such realm, a jazn.com realm is added and made the default.
     */
    public RealmModel getOrCreateRealm (AbstractModel model)
    {
        String realmName = _currentRealm !=null ? _currentRealm : "jazn.com";
        RealmModel realm = getOrCreateRealm (model, realmName);
        return realm;
    }

    /**
     * Builds the path as needed: the jazn-data root, then its realm section, then the named realm.
     */
    public RealmModel getOrCreateRealm (AbstractModel model,
                                        String realmName)
    {
        JaznDataModel jaznData = getOrCreateJaznData (model);
        JaznRealmModel jaznRealm = jaznData.getOrCreateJaznRealm();
        RealmModel realm = jaznRealm.findRealm (realmName);
        // A newly added realm also becomes the realm section's default, so establishCurrentRealm
        // can pick it through getDefault if the current realm later disappears.
        if (realm == null)
        {
            realm = jaznRealm.addRealm (realmName);
            jaznRealm.setDefault (realmName);
        }
        return realm;
    }

    /**
     * Searches only for the current realm and never creates anything.
     */
    public RealmModel getRealm (AbstractModel model)
    {
        JaznRealmModel jaznRealm = new JaznRealmModel (model, _keys);
        return jaznRealm.findRealm (_currentRealm);
    }

    public RealmModel getRealm (AbstractModel model,
                                String realmName)
    {
        JaznRealmModel jaznRealm = new JaznRealmModel (model, _keys);
        // A document with no realm section yields null without a search.
        if (jaznRealm.isNull())
            return null;
        return jaznRealm.findRealm (realmName);
    }

    /**
     * Null both when the realm is absent and when the user is not in it.
     */
    public UserModel getUser (AbstractModel model, String realmName, String userName)
    {
        RealmModel realm = getRealm (model, realmName);
        if (realm != null)
            return realm.findUser (userName);
        return null;
    }

    /**
     * Null both when the realm is absent and when the role is not in it.
     */
    public RoleModel getRole (AbstractModel model, String realmName, String roleName)
    {
        RealmModel realm = getRealm (model, realmName);
        if (realm != null)
            return realm.findRole (roleName);
        return null;
    }

    /**
     * Goes through the policy store, not a realm; null if the store or application is missing.
     */
    public AppRoleModel getAppRole (AbstractModel model, String applicationName, String appRoleName)
    {
        ApplicationModel application = getApplication (model, applicationName);
        if (application != null)
            return application.findAppRole (appRoleName);
        return null;
    }


//##### Logic ASSOCIATED WITH _currentPolicySelection is here #####
    
    public boolean isApplicationPolicySelected()
    {
        // The selection is an int compared against the two private constants below.
        return _currentPolicySelection == APPLICATION_POLICY_SELECTED;
    }

    // May be null.
    public String getCurrentApplicationName()
    {
        return _currentApplication;
    }

    /**
     * The name is not checked against the document here; getOrCreateApplication adds the
     * application if it is still missing.
     */
    public void selectApplicationPolicy (String applicationName)
    {
        _currentApplication = applicationName;
        _currentPolicySelection = APPLICATION_POLICY_SELECTED;
    }
    
    public boolean isGlobalPolicySelected()
    {
        return _currentPolicySelection == GLOBAL_POLICY_SELECTED;
    }
    
    /**
     * _currentApplication is kept, so a later establish call or getOrCreateApplication still sees
     * the last application name.
     */
    public void selectGlobalPolicy()
    {
        _currentPolicySelection = GLOBAL_POLICY_SELECTED;
    }

    public ApplicationModel getApplication()
    {
        AbstractModel model = getModel();
        return getApplication (model);
    }

    /**
     * A fresh PolicyStoreModel is built over the model on each call instead of being cached.
     */
    public ApplicationModel getApplication (AbstractModel model)
    {
        PolicyStoreModel ps = new PolicyStoreModel (model, _keys);
        return ps.findApplication (_currentApplication);
    }

//##### Methods that are *not* sensitive to _currentRealm or _currentPolicySelection #####

    public JaznDataModel getJaznData (AbstractModel model)
    {
        return JaznDataModel.getJaznData (model, _keys);
    }
    
    public JaznDataModel getOrCreateJaznData (AbstractModel model)
    {
        return JaznDataModel.getOrCreateJaznData (model, _keys);
    }
    
    /**
     * Null when the document has no policy store, as well as when the name is not found.
     */
    public ApplicationModel getApplication (AbstractModel model,
                                            String applicationName)
    {
        PolicyStoreModel policyStore = new PolicyStoreModel (model, _keys);
        if (policyStore.isNull())
            return null;
        return policyStore.findApplication (applicationName);
    }

    public ApplicationModel getOrCreateApplication (AbstractModel model)
    {
        return getOrCreateApplication (model, _currentApplication);
    }

    /**
     * Creates, in order, the jazn-data root, the policy store and the application, each only if
     * missing; with "App" absent, addApplication("App") runs and its result is returned.
     */
    public ApplicationModel getOrCreateApplication (AbstractModel model,
                                                    String applicationName)
    {
        JaznDataModel jaznData = getOrCreateJaznData (model);
        PolicyStoreModel policyStore = jaznData.getOrCreatePolicyStore();
        ApplicationModel application = policyStore.findApplication (applicationName);
        if (application == null)
            application = policyStore.addApplication (applicationName);
        return application;
    }

//##### Methods that *are* sensitive to _currentPolicySelection #####

    public JaznPolicyModel getJaznPolicy (AbstractModel model)
    {
        // The policy is read from the current application under APPLICATION_POLICY_SELECTED, or
        // from the jazn-data root under GLOBAL_POLICY_SELECTED; null when that owner is missing.
        switch (_currentPolicySelection)
        {
            case APPLICATION_POLICY_SELECTED:
            {
                ApplicationModel application = getApplication (model);
                if (application != null)
                    return application.getJaznPolicy();
                else
                    return null;
            }
            case GLOBAL_POLICY_SELECTED:
            {
                JaznDataModel jaznData = getJaznData (model);
                if (jaznData != null)
                    return jaznData.getJaznPolicy();
                else
                    return null;
            }
            default:
                // Reached only if the selection holds some value other than the two constants,
                // which neither the constructor nor the setters ever assign.
                throw new RuntimeException();
        }
    }

    /**
     * Same branching as getJaznPolicy, but each owner and its policy are created when missing; the
     * application case uses the current application name.
     */
    public JaznPolicyModel getOrCreateJaznPolicy (AbstractModel model)
    {
        switch (_currentPolicySelection)
        {
            case APPLICATION_POLICY_SELECTED:
            {
                ApplicationModel application = getOrCreateApplication (model);
                if (application != null)
                    return application.getOrCreateJaznPolicy();
                else
                    return null;
            }
            case GLOBAL_POLICY_SELECTED:
            {
                JaznDataModel jaznData = getOrCreateJaznData (model);
                if (jaznData != null)
                    return jaznData.getOrCreateJaznPolicy();
                else
                    return null;
            }
            default:
                throw new RuntimeException();
        }
    }


//##### Establishment of permanent header... #####

    public void currentPageUpdating()
    {
        // Unlike establishCurrentDisplayContent, takes no read lock here and resolves the
        // application even while the global policy is selected.
        AbstractModel model = getModel();
        establishCurrentRealm (model);
        establishCurrentApplication (model);
    }

    private static final int APPLICATION_POLICY_SELECTED = 1; // policy of a named application
    /**
     * Policy held directly on the jazn-data root rather than under an application.
     */
    private static final int GLOBAL_POLICY_SELECTED = 2;

    void establishCurrentDisplayContent()
    {
        AbstractModel model = getModel();
        // The lock is released in finally, so a failure while resolving names does not leave the
        // model read-locked.
        model.acquireReadLock();

        try
        {
            establishCurrentRealm (model);
            
            // The application only needs resolving while application policy is shown.
            if (_currentPolicySelection == APPLICATION_POLICY_SELECTED)
                establishCurrentApplication (model);
        }
        finally
        {
            model.releaseReadLock();
        }
    }

    /**
     * Order of choice: keep the current realm if it still exists, else the realm section's default
     * if that exists, else the first realm with a non-null name, else "jazn.com". For example, if
     * current "a" was deleted and default "b" exists, the result is "b". The field is never left
     * null.
     */
    void establishCurrentRealm (final AbstractModel model)
    {
        JaznDataModel jaznData = getJaznData (model);
        JaznRealmModel jaznRealm = jaznData != null ? jaznData.getJaznRealm() : null;
        if (jaznRealm != null)
        {
            // Realm exists, so we must have a realm value.  If we don't pick one
            if (_currentRealm != null && jaznRealm.findRealm (_currentRealm) != null)
                return;
            
            // first see if the default will work:
            _currentRealm = jaznRealm.getDefault();
            if (_currentRealm != null && jaznRealm.findRealm (_currentRealm) != null)
                return;
            
            // nothing worked yet, so look for any realm name.
            // Note: the first realm found is the best selection
            for (RealmModel realm : jaznRealm.getRealms())
            {
                // Each name overwrites _currentRealm; if every realm name is null the loop ends
                // and the fallback below replaces the null.
                _currentRealm = realm.getName();
                if (_currentRealm != null)
                    return;
            }
        }
        
        // we could not find any match. Fill in our default
        _currentRealm = "jazn.com";
    }

    // Keeps the current application if it still exists, otherwise picks the first named one.
    void establishCurrentApplication (final AbstractModel model)
    {
        // Same steps as establishCurrentRealm but without a default step: keep the current
        // application if found, else take the first named one, else derive a name.
        JaznDataModel jaznData = getJaznData (model);
        PolicyStoreModel ps = jaznData != null ? jaznData.getPolicyStore() : null;
        if (ps != null)
        {
            if (_currentApplication != null && ps.findApplication (_currentApplication) != null)
                return;
            for (ApplicationModel application : ps.getApplications())
            {
                _currentApplication = application.getName();
                if (_currentApplication != null)
                    return;
            }
        }

        // Also reached when a policy store exists but holds no application with a non-null name.
        _currentApplication = deriveApplicationName();
    }

    /**
     * Prefers the workspace-derived name held by the owning editor view, then the bundled default
     * string.
     */
    private String deriveApplicationName()
    {
        // Prefer the application name known to the owning editor.
        View view = _tabs.getJaznDataGui().getOwningJDevView();
        if (view != null)
        {
            // The owning view is taken to be a JaznDataEditor; its name stays null until that
            // editor's XML context is first set, in which case the bundle string is used.
            String applicationName = ((JaznDataEditor)view).getApplicationName();
            if (applicationName != null)
                return applicationName;
        }
        
        // last resort: the bundled default name
        return JaznBundle.get ("DEFAULT_POLICYSTORE_APPNAME");
    }
    
    
    /**
      * @return the Model associated with this context
      */
    public AbstractModel getModel()
    {
        // Fetched from the panel's GUI on each call rather than stored in this context.
        return _tabs.getJaznDataGui().getView();
    }
    

    public JaznDataKeys getJaznDataKeys()
    {
        return _keys;
    }

    /**
     * A null name returns null without touching the model; otherwise the search uses getModel.
     */
    public RealmModel getRealm (String realmName)
    {
        if (realmName != null)
        {
            JaznRealmModel jaznRealm = new JaznRealmModel (getModel(), _keys);
            return jaznRealm.findRealm (realmName);
        }
        return null;
    }

    /**
     * @return the descriptor/Doctype version from the specified model.
     * 
     * @param model the model for the jazn-file.
     * 
     * @return the descriptor/Doctype version (or null if unknown)
     */
    private static String getDescriptorVersion (AbstractModel model)
    {
        // The read lock covers the document access, and finally releases it on the early null
        // returns as well.
        model.acquireReadLock();
        try
        {
            Document document = model.getDocument();
            if (document == null)
                return null;

            DocumentType docType = document.getDoctype();
            if (docType == null)
                return null;

            return docType.getSystemId();
        }
        finally
        {
            model.releaseReadLock();
        }
    }

    
    /**
     * @return a namespace (a full URI) for the given <tt>descriptorVersion</tt>.  This 
     * 	method should never return null.
     *
     * @descriptorVersion the descriptor/doctype version - used to pick the correct 
     * 	namespace.  May be null.
     */
    private static String getNameSpace (String descriptorVersion)
    {
        // Only one system id is recognised by name; null and every other value reach the final
        // return.
        if (descriptorVersion != null
                && "http://xmlns.oracle.com/oracleas/schema/jazn-data-10_0.xsd".equals (descriptorVersion))
        {
            // the 10.0 schema uses the oracleas-schema namespace.
            return "http://www.oracle.com/technology/oracleas/schema";
        }

        // Implies this is some other version that we don't understand.
        return "http://www.oracle.com/technology/oracleas/schema";
    }
    
    /**
     * @return the <code>Workspace</code> associated with this context, or 
     * 	<code>null</code> if this context has no <code>Workspace</code>.
     */
    public Workspace getWorkspace()
    {
        // Goes through the editor returned by the panel, whose workspace comes from its current
        // XML context.
        return _tabs.getJaznDataEditor().getWorkspace();
    }
    
    /*
     * Shared empty collections until the first entry is added.
     */
    private Map<String, Set<String>> _globalResourcesMap = Collections.emptyMap();
    /**
     * Keyed by permission class; each value is a case-insensitive set of action names.
     */
    private Map<String, Set<String>> _permissionActionsMap = Collections.emptyMap();
    /**
     * Becomes a sorted, case-sensitive TreeSet once the first codesource is added.
     */
    private Set<String> _codesources = Collections.emptySet();

    /**
     * Add a global resource
     * 
     * @param permissionClass
     * @param resourceName
     */
    public void addGlobalResource (
        final String permissionClass,
        final String resourceName)
    {
        // A class or resource name that fails ModelUtil.hasLength is dropped without error.
        if (! ModelUtil.hasLength (permissionClass)
            || ! ModelUtil.hasLength (resourceName))
        { 
            return;
        }
        
        Set<String> resourceSet = _globalResourcesMap.get (permissionClass);
        if (resourceSet == null)
        {
            // A plain TreeSet keeps resources sorted and compares them case-sensitively, so "Res"
            // and "res" are both kept.
            resourceSet = new TreeSet<String>();
            // Collections.emptyMap returns the shared EMPTY_MAP instance, so this identity test
            // detects the immutable placeholder, which must be swapped for a TreeMap before any
            // put.
            if (_globalResourcesMap == Collections.EMPTY_MAP)
                _globalResourcesMap = new TreeMap<String, Set<String>>();
            _globalResourcesMap.put (permissionClass, resourceSet);
        }
        
        // Notice we don't change if it already exists (no case-insensitivity here).
        if (! resourceSet.contains (resourceName))
            resourceSet.add (resourceName);
    }
    
    /*
     * @param permissionClass may be null
     * @param resourceName may be null
     */
    public void deleteGlobalResource (
        final String permissionClass,
        final String resourceName)
    {
        // A class never added finds no set, so nothing happens; a set emptied by deletes stays in
        // the map.
        Set<String> resourceSet = _globalResourcesMap.get (permissionClass);
        if (resourceSet != null)
            resourceSet.remove (resourceName);
    }
    
    /*
     * @param permissionClass
     * @return the global resources for the given <tt>permissionClass</tt>; never null
     */
    public Set<String> getGlobalResources (final String permissionClass)
    {
        // The stored set itself is returned, so changes made through it alter this context.
        Set<String> result = _globalResourcesMap.get (permissionClass);
        if (result != null)
            return result;
        return Collections.emptySet();
    }

    /*
     * @param permissionClass
     * @param action
     */
    public void addPermissionAction (
        final String permissionClass,
        final String action)
    {
        if (! ModelUtil.hasLength (permissionClass)
            || ! ModelUtil.hasLength (action))
        { 
            return;
        }

        Set<String> actions = _permissionActionsMap.get (permissionClass);
        if (actions == null)
        {
            // CASE_INSENSITIVE_ORDER makes contains treat "read" and "READ" as the same action, so
            // whichever spelling is added first is the one kept.
            actions = new TreeSet<String> (String.CASE_INSENSITIVE_ORDER);
            // Same placeholder identity test as in addGlobalResource.
            if (_permissionActionsMap == Collections.EMPTY_MAP)
                _permissionActionsMap = new TreeMap<String, Set<String>>();
            _permissionActionsMap.put (permissionClass, actions);
        }
        
        // Notice we don't change if it already exists (case-insensitivity).
        if (! actions.contains (action))
            actions.add (action);
    }
    
    public void deletePermissionAction (
        final String permissionClass,
        final String action)
    {
        // Removal also matches case-insensitively, so deleting "READ" removes a stored "read".
        Set<String> actions = _permissionActionsMap.get (permissionClass);
        if (actions != null)
            actions.remove (action);
    }

    /*
     * @param permissionClass
     * @return the actions for the given <tt>permissionClass</tt>; never null
     */
    public Set<String> getPermissionActions (final String permissionClass)
    {
        // As with global resources, the live stored set is returned when present.
        Set<String> actions = _permissionActionsMap.get (permissionClass);
        if (actions != null)
            return actions;
        return Collections.emptySet();
    }

    /*
     * @param codesource
     */
    public void addCodesource (final String codesource)
    {
        // Collections.emptySet returns the shared EMPTY_SET, so the placeholder is replaced by a
        // TreeSet on the first add. There is no hasLength check here, unlike the other add
        // methods.
        if (_codesources == Collections.<String>emptySet())
            _codesources = new TreeSet<String>();
        
        // Notice we don't change if it already exists (no case-insensitivity here).
        if (! _codesources.contains (codesource))
            _codesources.add (codesource);
    }

    /*
     * @return the known codesources; never null
     * @see #addCodesource(String)
     */
    public Set<String> getCodesources()
    {
        // The immutable empty set until the first add, the live TreeSet afterwards.
        return _codesources;
    }
    

    private ResourceFinderFactory _resourceFinderFactory;
    private ResourceCache _resourceCache;
    private ResourceCache _secondaryResourceCache;
    
    /**
     * @return the resource cache for this context.
     */
    public ResourceCache getResourceCache()
    {
        // Built on first request and kept for the life of this context.
        if (_resourceCache == null)
            _resourceCache = new ResourceCache (this);
        return _resourceCache;
    }


    /**
     * @return a secondary resource cache, for minor purposes.
     */
    public ResourceCache getSecondaryResourceCache()
    {
        // A separate ResourceCache instance from the one getResourceCache returns, also built
        // lazily over this context.
        if (_secondaryResourceCache == null)
            _secondaryResourceCache = new ResourceCache (this);
        return _secondaryResourceCache;
    }

    
    /**
     * @return the ResourceFinderFactory for this context.
     */
    public ResourceFinderFactory getResourceFinderFactory()
    {
        // Built on first request and then reused.
        if (_resourceFinderFactory == null)
            _resourceFinderFactory = new ResourceFinderFactory (this);
        return _resourceFinderFactory;
    }

    private JaznDataTabbedPanePanel _tabs;
    private JaznDataKeys _keys;
    /**
     * Null until established; after establishCurrentRealm runs it is always non-null.
     */
    private String _currentRealm;
    /**
     * Set by establishCurrentApplication or selectApplicationPolicy.
     */
    private String _currentApplication;
    /**
     * Holds one of the two policy selection constants.
     */
    private int _currentPolicySelection;
}
