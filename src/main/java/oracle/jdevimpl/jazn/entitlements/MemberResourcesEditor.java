/*
 * Builds the member-resources area of an entitlement's detail view: a resource list on the master
 * side and an actions editor on the detail side, placed in one transparent panel. The list editor
 * gets a reference back to this object so it can reach the actions editor when its selection
 * changes.
 */
package oracle.jdevimpl.jazn.entitlements;

import javax.swing.JComponent;

import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.ui.TransparentPanel;
import oracle.jdevimpl.jazn.MasterDetailLayout;
import oracle.jdevimpl.jazn.TitleBarComponent;

public class MemberResourcesEditor
{
    private EntitlementsPanel _entitlementsPanel;
    private EntitlementDetailEditor _entitlementDetailEditor;
    private TransparentPanel _content;
    private MemberResourcesListEditor _memberResourcesListEditor;
    private MemberResourceActionsEditor _actionsEditor;

    public MemberResourcesEditor(EntitlementDetailEditor entitlementDetailEditor)
    {
        _entitlementsPanel = entitlementDetailEditor.getEntitlementsPanel();
        _entitlementDetailEditor = entitlementDetailEditor;
        // The list editor is given this object while it is still being built, and the actions
        // editor is only assigned on the next statement, so getActionsEditor returns null until
        // then.
        _memberResourcesListEditor =
                new MemberResourcesListEditor(_entitlementsPanel, this);
        _actionsEditor = new MemberResourceActionsEditor(_entitlementsPanel,
                _memberResourcesListEditor);

        _content = new TransparentPanel();
        _content.setLayout(new MasterDetailLayout(0.666));
        ((MasterDetailLayout)_content.getLayout()).setMasterDetailHgap(0);
  
        // The "Master" and "Detail" constraint strings tell MasterDetailLayout which side each
        // component takes.
        _content.add("Master",
            _memberResourcesListEditor.getComponent());
        _content.add("Detail", _actionsEditor.getComponent());

        ((TitleBarComponent)_memberResourcesListEditor.getComponent()).
                setBorderLinesPainted(true, true, true, false);
    }

    public JComponent getComponent()
    {
        return _content;
    }

    /**
     * The list is refreshed before the actions editor, which then sees the list's newly rebuilt
     * items and selection.
     */
    void refreshContents(AbstractModel model)
    {
        _memberResourcesListEditor.refreshContents(model);
        _actionsEditor.refreshContents(model);
    }

    /**
     * Called by the list editor each time its selection changes, so the detail side can follow the
     * master.
     */
    MemberResourceActionsEditor getActionsEditor()
    {
        return _actionsEditor;
    }
}
