/*
 * Builds the editor's finger-tab pane from five panels (users, enterprise roles, application
 * roles, resource grants, entitlements), each added under a title read from JaznBundle. The pane
 * also keeps a title-to-panel map, so callers can select a tab or fetch a panel by that same
 * title. init stores the gui and creates a JaznDataContext around this pane. Application lookups
 * and page updates are forwarded to that context, so they work only after init and before dispose.
 * dispose drops the gui and the context and empties the map.
 */
package oracle.jdevimpl.jazn;

import java.util.HashMap;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdeveloper.xml.j2ee.flateditor.AbstractFlatEditorGui;
import oracle.jdeveloper.xml.j2ee.flateditor.AbstractFlatEditorPanel;
import oracle.jdeveloper.xml.j2ee.flateditor.AbstractTabbedPanePanel;
import oracle.jdevimpl.jazn.approles.ApplicationRolesPanel;
import oracle.jdevimpl.jazn.entitlements.EntitlementsPanel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.resourcegrants.ResourceGrantsPanel;
import oracle.jdevimpl.jazn.roles.EnterpriseRolesPanel;
import oracle.jdevimpl.jazn.users.UsersPanel;

/**
 * This is the TabbedPanePanel for JaznDataEditor.  It is implemented
 * as a finger tab panel, with tabs representing the different top-level
 * nodes that the user can add/delete/edit.
 */
public final class JaznDataTabbedPanePanel
  extends AbstractTabbedPanePanel
{

    /**
     * Created in init and set to null in dispose. getApplication, getOrCreateApplication and
     * currentPageUpdating all dereference it, so outside that window they throw
     * NullPointerException.
     */
    private JaznDataContext _jaznDataContext;
    private JaznDataGui _jaznDataGui;
    /**
     * Maps each tab title to its panel. It is created on the first addFingerTab call, so it stays
     * null until a tab has been added.
     */
    private HashMap _panelMap;

    JaznDataTabbedPanePanel(JaznDataGui pane) {
        super(pane);
    }

    public JaznDataEditor getJaznDataEditor() {
        return (JaznDataEditor) _jaznDataGui.getOwningJDevView();
    }

    public JaznDataGui getJaznDataGui() {
        return _jaznDataGui;
    }

    /**
     * The gui is stored before any panel is built, so getJaznDataGui and getJaznDataEditor already
     * work while the panels are being constructed with this pane.
     */
    protected void init(AbstractFlatEditorGui gui) {

        _jaznDataGui = (JaznDataGui) gui;
        _jaznDataContext = new JaznDataContext(this);

        addFingerTab((new UsersPanel(this)),
                     JaznBundle.get("TABNAME_USERS"));
        addFingerTab((new EnterpriseRolesPanel(this)),
                     JaznBundle.get("TABNAME_ENTERPRISE_ROLES"));
        addFingerTab((new ApplicationRolesPanel(this)),
                     JaznBundle.get("TABNAME_APP_ROLES"));
        addFingerTab((new ResourceGrantsPanel(this)),
                     JaznBundle.get("TABNAME_RESOURCE_GRANTS"));
        addFingerTab((new EntitlementsPanel(this)),
                     JaznBundle.get("TABNAME_ENTITLEMENT_GRANTS"));

    }

    /**
     * Records the panel under the same title string passed to the superclass. If a later panel is
     * added with an equal title, it replaces the earlier one in the map.
     */
    protected void addFingerTab(AbstractFlatEditorPanel panel,
                                String tabTitle) {
        super.addFingerTab(panel, tabTitle);
        if (_panelMap == null)
          _panelMap = new HashMap();
        _panelMap.put(tabTitle, panel);
    }

    /**
     * Each select method reads the title from JaznBundle again, so it finds the tab only while the
     * bundle returns the string used in init.
     */
    public void selectUsersTab() {
        selectFingerTab(JaznBundle.get("TABNAME_USERS"));
    }

    public void selectEnterpriseRolesTab() {
        selectFingerTab(JaznBundle.get("TABNAME_ENTERPRISE_ROLES"));
    }

    public void selectApplicationRolesTab() {
        selectFingerTab(JaznBundle.get("TABNAME_APP_ROLES"));
    }

    public void selectApplicationGrantsTab() {
        selectFingerTab(JaznBundle.get("TABNAME_APP_GRANTS"));
    }

    public void selectResourceGrantsTab() {
        selectFingerTab(JaznBundle.get("TABNAME_RESOURCE_GRANTS"));
    }

    public void selectEntitlementGrantsTab() {
        selectFingerTab(JaznBundle.get("TABNAME_ENTITLEMENT_GRANTS"));
    }

    /**
     * Clears the map rather than dropping it, so getPanelByTabName returns null after dispose
     * instead of handing out disposed panels.
     */
    protected void dispose() {
        super.dispose();
        _jaznDataGui = null;
        _jaznDataContext = null;
        if (_panelMap != null)
          _panelMap.clear();
    }

    /**
     * Returns the JaznDataContext.
     */
    public JaznDataContext getJaznDataContext() {
        return _jaznDataContext;
    }

    public ApplicationModel getApplication(AbstractModel model) {
        return _jaznDataContext.getApplication(model);
    }

    public ApplicationModel getOrCreateApplication(AbstractModel model) {
        return _jaznDataContext.getOrCreateApplication(model);
    }

    /**
     * Delegates to the context's establishCurrentDisplayContent, which requires init to have set
     * the context.
     */
    public void currentPageUpdating() {
        _jaznDataContext.establishCurrentDisplayContent();
    }

    /**
     * The cast holds because init registers a ResourceGrantsPanel under this title. The result is
     * null before init or after dispose.
     */
    public ResourceGrantsPanel getResourceGrantsPanel() {
        return (ResourceGrantsPanel)
          getPanelByTabName(JaznBundle.get("TABNAME_RESOURCE_GRANTS"));
    }

    public EntitlementsPanel getEntitlementsPanel() {
        return (EntitlementsPanel)
          getPanelByTabName(JaznBundle.get("TABNAME_ENTITLEMENT_GRANTS"));
    }

    /**
     * Returns null when no tab has been added yet or when no panel is stored under tabName.
     */
    private AbstractFlatEditorPanel getPanelByTabName(String tabName) {
        if (_panelMap != null)
          return (AbstractFlatEditorPanel) _panelMap.get(tabName);
        return null;
    }
}
