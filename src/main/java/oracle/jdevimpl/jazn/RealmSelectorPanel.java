/*
 * A labelled combo box for picking a realm, filled with the realm names found in the security data
 * model. Picking a name stores it as the current realm in the shared JaznDataContext and asks the
 * parent panel to refresh its content. updateUIComponents rebuilds the list from the model and
 * reselects the context's current realm. This panel does not react to node selection.
 */
package oracle.jdevimpl.jazn;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.model.JaznDataModel;
import oracle.jdevimpl.jazn.model.JaznRealmModel;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.w3c.dom.Node;

public class RealmSelectorPanel extends JaznDataPanel {
    private JaznDataContext _jaznDataContext;
    private JaznDataPanel _parentJaznDataPanel;
    private JComboBox _comboBox;
    
    public RealmSelectorPanel(JaznDataContext jaznDataContext,
                              JaznDataPanel parentJaznDataPanel) {
        // Shares the parent's tab container rather than having its own.
        super(parentJaznDataPanel.getParentTabs());
        _jaznDataContext = jaznDataContext;
        _parentJaznDataPanel = parentJaznDataPanel;
        
        setLayout(new GridBagLayout());
                
        JLabel label = new JLabel(JaznBundle.get("REALM_SELECTOR_LABEL"));
        _comboBox = new JComboBox();
        label.setLabelFor(_comboBox);
        // The label keeps its natural width with an 8-pixel gap to its right, and the combo takes
        // all the extra width.
        add(label, gbc(0, 0, 0.0, 0.0, new Insets(0, 0, 0, 8)));
        add(_comboBox, gbc(1, 0, 1.0, 0.0, DEFAULT_INSETS));
        
        // JComboBox fires action events for programmatic changes too, such as the rebuild in
        // updateUIComponents, not just for user picks.
        _comboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectionChanged();
            }
        });
    }

    public void updateUIComponents() {      
        AbstractModel model = getModel();        
      
        // With no security data or no realm element, the list stays empty and the fallback below
        // applies.
        JaznDataModel jaznData = JaznDataModel.getJaznData(model, _keys);
        JaznRealmModel jaznRealm =
            jaznData != null ? jaznData.getJaznRealm() : null;
        
        _comboBox.removeAllItems();
        
        if (jaznRealm != null) {
            for (RealmModel realm : jaznRealm.getRealms()) {
                _comboBox.addItem(realm.getName());
            }
        }
        
        // Keeps the combo from being empty when the model defines no realms, so the current realm
        // name is still shown.
        if (_comboBox.getItemCount() == 0) {
            _comboBox.addItem(_jaznDataContext.getCurrentRealmName());
        }
        
        _comboBox.setSelectedItem(_jaznDataContext.getCurrentRealmName());
    }
    
    /**
     * Returns false: no node is handled by this panel.
     */
    protected boolean isNodeRecognized(Node node) {
        return false;
    }

    public boolean updateUISelection(Node [] selNodes, Node firstNode) {
        return false;
    }
    
    /**
     * Returns null when the combo has no selection.
     */
    public String getRealmName() {
        return (String) _comboBox.getSelectedItem();
    }
    
    /**
     * Events that arrive while isPanelInitializing() is true are ignored, so only changes outside
     * initialization reach the context and the parent refresh.
     */
    private void selectionChanged() {
        if (!isPanelInitializing()) {
            _jaznDataContext.setCurrentRealmName(getRealmName());
            _parentJaznDataPanel.refreshPanelContent();
        }
    }
}
