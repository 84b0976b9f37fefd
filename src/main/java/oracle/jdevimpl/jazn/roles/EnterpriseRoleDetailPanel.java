/*
 * Shows and edits the role selected in the roles master list: its name, display name and
 * description, plus tabs for its members and the roles it is assigned. Selection changes arrive
 * through valueChanged. That commits any pending text edit, then reloads the fields inside a
 * read-only task from the role found by the stored realm and role names. The TextChangeObserver
 * turns each text edit into a transaction: a valid name causes a rename and updates the master
 * list, and the other fields set role properties directly. Focusing a field selects the matching
 * node in the flat editor, and the candidate methods feed the member and assigned-role editors.
 */
package oracle.jdevimpl.jazn.roles;

import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.InputVerifier;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.javatools.ui.ResizeComponent;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorSelectionTask;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorTransactionTask;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.TextChangeObserver;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.model.JaznDataModel;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.model.RoleMemberModel;
import oracle.jdevimpl.jazn.model.RoleModel;
import oracle.jdevimpl.jazn.model.UserModel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.users.AssignedRolesListEditor;
import oracle.jdevimpl.jazn.users.AssigneeDetailPanel;
import oracle.jdevimpl.jazn.users.UserRow;

import org.w3c.dom.Node;

class EnterpriseRoleDetailPanel
    extends JaznDataPanel 
    implements FocusListener,
               ListSelectionListener,
               AssigneeDetailPanel      
{

    EnterpriseRoleDetailPanel(
        EnterpriseRolesPanel enterpriseRolesPanel) 
    {
        // Use the tab panel as parent
        super(enterpriseRolesPanel.getParentTabs());

        _enterpriseRolesPanel = enterpriseRolesPanel;
        
        setLayout(new GridBagLayout());

        // Name:
        _nameLabel = 
                new JLabel(JaznBundle.get("ROLE_NAME_LABEL"));
        _nameField = new ValidatedTextField();
        _nameLabel.setLabelFor(_nameField);

        // Display Name:
        _displayNameLabel =
                new JLabel(JaznBundle.get("ROLE_DISPLAY_NAME_LABEL"));
        _displayNameField = new JTextField();
        _displayNameLabel.setLabelFor(_displayNameField);

        // Description:
        _descriptionLabel =
                new JLabel(JaznBundle.get("ROLE_DESCR_LABEL"));
        _descriptionField = new JTextArea();
        _descriptionField.setRows(4);
        _descriptionField.setLineWrap(true);
        _descriptionLabel.setLabelFor(_descriptionField);

        // createTabbedPane also constructs both list editors, so it must run before
        // updateUIComponents or anything else uses them.
        _tabbedPane = createTabbedPane();
        
        int y = 0;
        addRow(y++, _nameLabel, _nameField);
        addRow(y++, _displayNameLabel, _displayNameField);
        addRow(y++, _descriptionLabel, new ResizeComponent(new JScrollPane(_descriptionField)));
        addRow(y++, null, _tabbedPane);

        _nameField.addFocusListener(this);
        _displayNameField.addFocusListener(this);
        _descriptionField.addFocusListener(this);

        // One observer serves all three fields. Its textChanged callback picks the model property
        // to write by comparing the component against these fields.
        _textChangeObserver = createTextChangeObserver();
        _textChangeObserver.addTo(_nameField);
        _textChangeObserver.addTo(_displayNameField);
        _textChangeObserver.addTo(_descriptionField);

        // The verifier reads _currentRoleName, so it judges a name against whichever role is
        // current when verification runs.
        _nameField.setInputVerifier(new ConcreteRoleNameVerifier());
    }

    /**
     * The realm name comes from the shared data context and the role name from the master list
     * selection. Either can be null; updateUIComponents and getRealm treat null as nothing
     * selected.
     */
    void establishContext()
    {
        _currentRealmName = _jaznDataContext.getCurrentRealmName();
        _currentRoleName = _enterpriseRolesPanel.getMasterList().getSelectedRoleName();
    }

    RoleModel getRole(
        AbstractModel model)
    {
        return _jaznDataContext.getRole(model, _currentRealmName, _currentRoleName);
    }

    //
    // FocusListener implementation
    //
    
    public void focusGained(final FocusEvent e)
    {
        new FlatEditorSelectionTask(this)
        {
            protected Node getNode(
                AbstractModel model)
            {
                // The node is resolved from the stored realm and role names rather than the list,
                // so it follows whatever establishContext or setCurrentRole last set.
                RoleModel role = _jaznDataContext.getRole(model, _currentRealmName, 
                    _currentRoleName);
                if (role != null)
                {
                    Object source = e.getSource();
                    
                    if (source == _nameField)
                        return role.getChild(_keys._roleName);
                    else if (source == _displayNameField)
                        return role.getChild(_keys._roleDisplayName);
                    else if (source == _descriptionField)
                        return role.getChild(_keys._roleDescription);
                }
                return null;
            }
        }.run(getModel());
    }

    public void focusLost(FocusEvent e)
    {
        // Nothing to do here...
    }

    
    //
    // ListSelectionListener implementation
    //
    
    public void valueChanged(
      ListSelectionEvent e)
    {
        Object source = e.getSource();

        // Only selection events from the master list's own list cause a reload.
        if (source == _enterpriseRolesPanel.getMasterList().getList())
        {
            // Master selection has changed
            masterSelectionChanged();
        }
    }

    private void masterSelectionChanged()
    {
        // While the panel is initializing, nothing is committed or reloaded.
        if (!isPanelInitializing())
        {
            // finishEdit runs while _currentRoleName still names the old role, so the pending text
            // is written to that role before updateUIComponents switches context.
            if (_currentRoleName != null)
                // Commit any pending edit on current role
                _textChangeObserver.finishEdit();

            // updateUIComponents reads the model, so it runs inside a ReadOnlyTask on the panel's
            // model.
            new ReadOnlyTask()
            {
                protected Object runImpl(
                    AbstractModel model)
                {
                    updateUIComponents();

                    // We're done
                    return null;
                }
            }.run(getModel());
        }
    }


    //
    // JaznDataPanel implementation
    //
    
    public void updateUIComponents()
    {
        // Establish the context
        establishContext();

        // Get the current realm model
        getRealm(getModel());

        // The role is looked up only when a role name is selected. A null result also covers a
        // name the context cannot find, and both cases take the empty, disabled branch.
        RoleModel role = 
                _currentRoleName != null ?
                    getRole(getModel()) : null;
        if (role == null)
        {
            // Nothing is selected
            _nameField.setText("");
            _displayNameField.setText("");
            _descriptionField.setText("");
            
            _membersListEditor.updateUIComponents(role);
            _assignedRolesListEditor.updateUIComponents();

            // Disable all components except master list
            PanelUtil.disable(_nameLabel, _nameField);
            PanelUtil.disable(_displayNameLabel, _displayNameField);
            PanelUtil.disable(_descriptionLabel, _descriptionField);       

            // Clears any validation message left from the previous role, so it does not show on
            // the empty, disabled field.
            _nameField.setError(null);
        }
        else
        {
            PanelUtil.enable(_nameLabel, _nameField);
            PanelUtil.enable(_displayNameLabel, _displayNameField);
            PanelUtil.enable(_descriptionLabel, _descriptionField);       
            
            // Update text fields tab panel
            _nameField.setText(role.getName());
            _displayNameField.setText(role.getDisplayName());
            _descriptionField.setText(role.getDescription());
            // Puts the caret at the start with nothing selected after the text is replaced.
            _descriptionField.select(0, 0);

            _membersListEditor.updateUIComponents(role);
            _assignedRolesListEditor.updateUIComponents();

            // Revalidate name
            _nameField.getInputVerifier().verify(_nameField);
        }

        _textChangeObserver.refresh();
    }

    protected boolean isNodeRecognized(
        Node node)
    {
        // A node belongs to this panel when it lies under an ancestor whose local name is the role
        // element's name from _keys.
        return FlatEditorModelUtils.isNodeUnderAncestor(node, _keys._role.getKey().getLocalName());
    }

    public boolean updateUISelection(
        Node[] selNodes,
        Node firstNode)
    {
        // Nothing to do here...
        return false;
    }

    /**
     * Called by our peer, the EnterpriseRolesPanel,
     * when a new item has been selected. Set focus
     * into the name field.
     */
    void newItemSelected()
    {
        _nameField.requestFocusInWindow();
    }

    EnterpriseRolesPanel getRolesPanel()
    {
        return _enterpriseRolesPanel;
    }

    String getCurrentRoleName()
    {
        return _currentRoleName;
    }

    /**
     * Do not commit any edits on this panel.
     */
    void abandonEdit()
    {
        // Clearing the role name first means masterSelectionChanged and setCurrentRole skip
        // finishEdit while it stays null.
        _currentRoleName = null;
        _textChangeObserver.abandonEdit();        
    }

    private TextChangeObserver createTextChangeObserver()
    {
        return new TextChangeObserver()
        {
            protected void textChanged(
                final JTextComponent tc,
                final String text,
                final String newText)
            {
                // The edit runs as a named transaction on the flat editor's view. The initializing
                // flag is passed along with the label.
                new FlatEditorTransactionTask(JaznBundle.get("ROLE_SET_PROPERTY_TASK"), 
                        isPanelInitializing())
                {
                    protected void performTransactionTask(
                        AbstractModel model)
                    {
                        RealmModel realm = getRealm(model);
                        RoleModel role = realm != null ?
                                realm.findRole(_currentRoleName) : null;
                        // The role is found by the stored name at commit time. If it no longer
                        // exists, the edit is dropped.
                        if (role == null) return;
                        
                        if (tc == _nameField)
                        {
                            InputVerifier verifier = tc.getInputVerifier();
                            // An invalid name is never written: an empty name, bad characters, a
                            // reserved name, or a changed name already used by a user or role. The
                            // field keeps its error and the model keeps the old name.
                            if (verifier.verify(tc))
                            {                                
                                String oldName = role.getName();
                                JaznDataModel jaznData =
                                    JaznDataModel.getOrCreateJaznData(model, _keys);
                                // The rename goes through the JaznDataModel, created if absent,
                                // using the old name read just before.
                                jaznData.renameRole(oldName, newText);

                                // _currentRoleName must follow the new name, or later
                                // findRole(_currentRoleName) lookups would miss the renamed role.
                                // The master list entry is renamed to match.
                                _currentRoleName = newText;
                                _enterpriseRolesPanel.getMasterList().renameItem(oldName, newText);
                            }
                        }
                        else if (tc == _displayNameField)
                            role.setDisplayName(newText);
                        else if (tc == _descriptionField)
                            // This also applies to our text area case                            
                            role.setDescription(newText);                        
                    }
                }.run(getFlatEditorGui().getView());
            }
        };
    }


    //
    // AssigneeDetailPanel implementation   
    //
    
    public String getAssignedToMemberName()
    {
        return _currentRoleName;
    }

    public String getMemberTypeForRoles()
    {
        return "role";
    }

    public String getMemberClassForAppRoles()
    {
        return "oracle.security.jps.internal.core.principals.JpsXmlEnterpriseRoleImpl";
    }

    public Collection<CheckableTableRow> getCandidateUsers(
        AbstractModel model)
    {
        Set<CheckableTableRow> result = 
                new TreeSet<CheckableTableRow>();
        
        RealmModel realm = getRealm(model);
        if (realm != null)
        {
            RoleModel role = realm != null ?
                    getRole(realm) : null;

            // Offers only users that are not already "user" members of the selected role. With no
            // role selected the realm is still iterated, but nothing is added.
            for (UserModel user : realm.getUsers())
            {
                // Show those which are not assigned to this enterprise role
                if (role != null)
                {
                    if (!role.hasMember("user", user.getName()))
                        result.add(UserRow.getInstance(user));
                }
            }
        }

        return result;
    }

    public Collection<CheckableTableRow> getCandidateRoles(
        AbstractModel model)
    {
        RealmModel realm = getRealm(model);
        if (realm != null)
        {
            RoleModel editingRole = realm != null ?
                    getRole(model) : null;
            if (editingRole != null)
            {
                // A graph of nested-role membership: every realm role becomes a node, and each
                // "role"-type member adds an entry from the containing role to that member.
                MemberGraph graph = new MemberGraph();

                for (RoleModel role : realm.getRoles())
                {
                    graph.addRole(role.getName());
                }

                for (RoleModel role : realm.getRoles())
                {
                    for (RoleMemberModel member : role.getMembers())
                    {
                        // Only look for nested roles
                        if ("role".equals(member.getType()))
                        {
                            graph.addMember(role.getName(), member.getName());
                        }
                    }
                }

                // Candidate names are computed for the edited role's name. The loop below maps
                // them back to realm roles, so a name with no matching role produces no row.
                Set<String> candidateNames = graph.getCandidates(editingRole.getName());
                
                Set<CheckableTableRow> result = new TreeSet<CheckableTableRow>();
                
                for (RoleModel role : realm.getRoles())
                {
                    if (candidateNames.contains(role.getName()))
                    {
                        result.add(EnterpriseRoleRow.getInstance(role));
                    }
                }

                return result;
            }
        }
        
        // With no realm or no selected role, the result is an empty immutable list.
        return Collections.emptyList();
    }


    //
    // Used by the observer to handle rename operations
    //
    private class ConcreteRoleNameVerifier
            extends EnterpriseRoleNameVerifier
    {
        ConcreteRoleNameVerifier()
        {
            super(_enterpriseRolesPanel.getParentTabs());
        }

        boolean hasNameChanged(
            String newName)
        {
            // The comparison with the current role name ignores case. Retyping "Admin" as "admin"
            // is not a change, so the duplicate check is skipped.
            String oldName = _currentRoleName;
            if (ModelUtil.hasLength(oldName))
                return !oldName.equalsIgnoreCase(newName);
            else
                // we started with an empty field
                return ModelUtil.hasLength(newName);
        }

        boolean isDuplicateName(
            String newName)
        {
            // Unlike the create dialog's cached set, this reads the live model under a read lock.
            // A name counts as a duplicate if any user or role in the realm has it.
            AbstractModel model = _jaznDataContext.getModel();
            model.acquireReadLock();
            try
            {
                RealmModel realm = _jaznDataContext.getRealm(model);

                return realm != null &&
                    (realm.hasUser(newName)||
                        realm.hasRole(newName));
            }
            finally
            {
                model.releaseReadLock();
            }
        }
    }


    /**
     * Creating the two list editors is a side effect here; updateUIComponents uses them later
     * through their fields.
     */
    private JTabbedPane createTabbedPane()
    {
        // Member Lists
        _membersListEditor = new MembersListEditor(this);

        // Assigned Roles List
        _assignedRolesListEditor = 
            new AssignedRolesListEditor(_enterpriseRolesPanel, 
                                        JaznBundle.get("ROLES_ASSIGNED_ROLES_LIST_LABEL"),
                                        this);
        
        JTabbedPane pane = new JTabbedPane()
        {
        };
        
        pane.add(JaznBundle.get("ROLE_MEMBERS_LIST_TAB_NAME"),
            PanelUtil.wrapTabPane(_membersListEditor.getComponent()));

        pane.add(JaznBundle.get("ROLE_ASSIGNED_ROLES_LIST_TAB_NAME"),
            PanelUtil.wrapTabPane(_assignedRolesListEditor.getComponent()));
        
        pane.setOpaque(true);

        return pane;
    }

    void setCurrentRole(
        String realmName,
        String roleName)
    {
        // Pending edits are committed against the old role before the realm and role names are
        // replaced.
        if (_currentRoleName != null)
            // Attempt to finish any pending edits
            _textChangeObserver.finishEdit();

        _currentRealmName = realmName;
        _currentRoleName = roleName;
    }

    public RealmModel getRealm(
            AbstractModel model)
    {
        if (_currentRealmName != null)
            return _jaznDataContext.getRealm(model, _currentRealmName);
        else
            return null;        
    }
    
    RoleModel getRole(
            RealmModel realm)
    {
        // Searches the given realm directly instead of going through the context. The realm must
        // be non-null when a role name is set.
        if (_currentRoleName != null)
            return realm.findRole(_currentRoleName);
        else
            return null;   
    }
    
    private EnterpriseRolesPanel _enterpriseRolesPanel;
    private JLabel _nameLabel;
    private ValidatedTextField _nameField;
    private JLabel _displayNameLabel;
    private JTextField _displayNameField;
    private JLabel _descriptionLabel;
    private JTextArea _descriptionField;
    private MembersListEditor _membersListEditor;
    private AssignedRolesListEditor _assignedRolesListEditor;
    private JTabbedPane _tabbedPane;
    private TextChangeObserver _textChangeObserver;
    private String _currentRealmName;
    private String _currentRoleName;
}
