/*
 * Modal dialog that gathers a name, display name and description for a new application role. The
 * constructor takes a read lock on the host panel's model just long enough to collect the names
 * already in use and to fill in a generated default name. The name field is required and checked
 * by a verifier that rejects duplicates without regard to case. The OK button is enabled only
 * while that check passes. The caller then passes a model to createAppRole, which writes the
 * entered values onto a newly added role.
 */
package oracle.jdevimpl.jazn.approles;

import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTextArea;

import oracle.bali.xml.gui.swing.controls.TrimmedJTextField;
import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.model.AppRoleModel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

public class CreateAppRolePanel extends ModalPanel {

    private JaznDataPanel _hostPanel;
    /**
     * Case-insensitive, so a name differing from a used one only in case, such as "Admin" against
     * "admin", counts as a duplicate.
     */
    private Set<String> _usedNames = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Name the dialog was filled with; the verifier compares against it to tell whether the user
     * changed the name.
     */
    private String _defaultName;

    private ValidatedTextField _name = new ValidatedTextField(40);
    private TrimmedJTextField _displayName = new TrimmedJTextField(40);
    private JTextArea _description = new JTextArea();
    
    public CreateAppRolePanel(JaznDataPanel hostPanel)
    {
        super(JaznBundle.get("CREATE_APP_ROLE_DIALOG_TITLE"), "f1_seccreateapprole_html");
        
        _hostPanel = hostPanel;
        _description.setRows(4);
        _description.setLineWrap(true);
        
        addRow(_name, JaznBundle.get("CREATE_APP_ROLE_NAME_LABEL"));
        addRow(_displayName, JaznBundle.get("CREATE_APP_ROLE_DISPLAY_NAME_LABEL"));
        addRow(_description, JaznBundle.get("CREATE_APP_ROLE_DESCRIPTION_LABEL"), 1.0);
        
        requireField(_name);
        _name.setInputVerifier(new ConcreteAppRoleNameVerifier());
        
        setPreferredSize(new Dimension(400,175));
        
        AbstractModel model = hostPanel.getModel();
        // The read lock is released in finally, so a failure while reading names cannot leave it
        // held.
        model.acquireReadLock();
        try {
            findUsedNames(model);
            _defaultName = generateName(model);
            _name.setText(_defaultName);
        } finally {
            model.releaseReadLock();
        }
    }
    
    private class ConcreteAppRoleNameVerifier extends AppRoleNameVerifier {
               
        ConcreteAppRoleNameVerifier() {
            super(_hostPanel.getParentTabs());
        }
 
        @Override
        boolean hasNameChanged(String newName) {
            // Exact comparison: changing only the case of the default name still counts as a
            // change.
            return !ModelUtil.areEqual(_defaultName, newName);
        }
        
        @Override
        boolean isDuplicateName(String newName) {
            return _usedNames.contains(newName);
        }
        
    }
    
    @Override
    protected boolean shouldEnableOKButton()
    {
        if (!super.shouldEnableOKButton()) 
            return false;
        // Running the verifier here updates the field's error state before it is read on the next
        // line.
        _name.getInputVerifier().verify(_name);
        if (_name.hasError())
            return false;
        return true;
    }
    
    private void findUsedNames(AbstractModel model) {
        ApplicationModel application = _hostPanel.getParentTabs().getApplication(model);
        if (application != null) {
            for (AppRoleModel appRole : application.getAppRoles()) {
                _usedNames.add(appRole.getName());    
            }
        }
        // Reserved role names
        _usedNames.add("authenticated-role");
        _usedNames.add("anonymous-role");
        _usedNames.add("test-all");
    }
    
    private String generateName(AbstractModel model) {
        ApplicationModel application = _hostPanel.getParentTabs().getApplication(model);
        if (application != null) {
            return application.generateAppRoleName();
        } else {
            return MessageFormat.format(JaznBundle.get("APP_ROLE_NEW_NAME"), "");
        }
    }
    
    AppRoleModel createAppRole(AbstractModel model) {
        // Creates the application if needed, so the new role always has somewhere to go.
        ApplicationModel application = _hostPanel.getParentTabs().getOrCreateApplication(model);
        
        AppRoleModel appRole = application.addAppRole();
        appRole.setAppRoleClass(APP_ROLE_CLASS);
        appRole.setName(_name.getText());
        appRole.setDisplayName(_displayName.getText());
        appRole.setDescription(_description.getText());

        return appRole;
    }

    private static final String APP_ROLE_CLASS = "oracle.security.jps.service.policystore.ApplicationRole";
}
