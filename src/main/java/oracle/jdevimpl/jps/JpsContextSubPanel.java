/*
 * Edits the service references of one named JPS context held in a shared JpsConfigModel. Four
 * combo boxes each pick at most one instance for a single reference type, and a check-box list
 * picks any number of login modules. loadContent fills every control from a context. After that,
 * each user change looks the context up again by name, updates its refs in the model and commits
 * straight away. handleServiceInstanceEvent keeps the controls in step when instances are added or
 * deleted elsewhere: it patches the combos in place and rebuilds the login module list.
 */
package oracle.jdevimpl.jps;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

import oracle.ide.controls.SortedComboBoxModel;
import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.controls.checkboxlist.CheckBoxListItemStateListener;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.oc4j.jps.JpsContext;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.jdevimpl.jps.res.SecArb;

/**
 * The JPS context panel which has the service references.
 */
public class JpsContextSubPanel extends TransparentPanel
{
    JpsConfigModel _model;
    /**
     * Listeners look the context up by this name on every change, rather than keeping the
     * JpsContext that was passed to loadContent.
     */
    String _jpsContextName;
    
    /**
     * Each combo is bound to one ServiceInstanceType. That type decides which instances it lists
     * and which refs its listener replaces.
     */
    ServiceInstanceCombo _keyStore = new ServiceInstanceCombo(ServiceInstanceType.KEY_STORE);
    ServiceInstanceCombo _identityStore = new ServiceInstanceCombo(ServiceInstanceType.IDENTITY_STORE);
    ServiceInstanceCombo _credentialStore = new ServiceInstanceCombo(ServiceInstanceType.CREDENTIAL_STORE);
    ServiceInstanceCombo _anonymous = new ServiceInstanceCombo(ServiceInstanceType.ANONYMOUS);
    CheckBoxList _loginModuleList = new CheckBoxList();
    /**
     * One shared listener; loadLoginModuleList registers it on the list model each time it runs.
     */
    ServiceInstanceCheckListener _loginModuleCheckListener = new ServiceInstanceCheckListener();
    
    JpsContextSubPanel(JpsConfigModel model, String jpsContextName)
    {
        _model = model;
        _jpsContextName = jpsContextName;
        
        setLayout(new VerticalFlowLayout());

        FieldLayoutBuilder b = JpsConfigPanel.builder(this);

        b.add(b.field().label().withText(SecArb.getString(SecArb.SEC_CONTEXT_IDENTITY_STORE)).component(_identityStore));
        b.add(b.field().label().withText(SecArb.getString(SecArb.SEC_CONTEXT_CREDENTIAL_STORE)).component(_credentialStore));
        b.add(b.field().label().withText(SecArb.getString(SecArb.SEC_CONTEXT_KEY_STORE)).component(_keyStore));
        b.add(b.field().label().withText(SecArb.getString(SecArb.SEC_CONTEXT_ANONYMOUS)).component(_anonymous));

        JScrollPane scroll = new JScrollPane(_loginModuleList);
        ListControlBar lcb = new ListControlBar(0);
        ListEditPanel lep = new ListEditPanel(scroll, lcb, SecArb.getString(SecArb.SEC_CONTEXT_LOGIN_MODULES));    
        // Fixed preferred size of 300 by 125 pixels for the login module list and its control bar.
        lep.setPreferredSize(new Dimension(300, 125));

        b.add(b.headerField().component(lep));
    }
    
    /**
     * The four combos load independently of each other, and the login module list loads last.
     */
    void loadContent(JpsContext jc)
    {
        loadKeyStoreCombo(jc);
        loadIdentityStoreCombo(jc);
        loadCredentialStoreCombo(jc);
        loadAnonymousCombo(jc);
        loadLoginModuleList(jc);
    }
    
    class ServiceInstanceCheckListener implements CheckBoxListItemStateListener
    {
        public void stateChanged(Object source)
        {
            JpsContext jc = _model.getJpsContext(_jpsContextName);
            
            // Items in this list are created by loadList, so their text is the service instance
            // name and can be used directly as the ref name.
            CheckBoxListCellData item = (CheckBoxListCellData) source;
            
            String itemName = item.getText();
            
            if (item.getCheckBoxState())
                _model.addRef(jc, itemName);
            else
                _model.removeRef(jc, itemName);
            
            // Each single toggle is committed at once, so there is no batching or undo of a set of
            // changes here.
            _model.commit();
        }
    }
    
    class ServiceInstanceCombo extends JComboBox
    {
        private ServiceInstanceType _refType;
        private ServiceInstanceComboListener _listener;
        private SortedComboBoxModel _sortedModel = new SortedComboBoxModel();
        /**
         * Set while loadContent rebuilds the items. removeAllItems, addItem and setSelectedItem
         * fire action events, and ServiceInstanceComboListener skips those events while this is
         * true. Otherwise a reload would remove and re-add refs and commit.
         */
        boolean _refreshing;
        
        ServiceInstanceCombo(ServiceInstanceType refType)
        {
            _refType = refType;
            _listener = new ServiceInstanceComboListener(refType);    
            addActionListener(_listener);
            setModel(_sortedModel);
        }
        
        void loadContent(JpsContext jc)
        {
            // Null means the context has no ref of this type, and the no-selection item ends up
            // selected.
            ServiceInstance current = _model.getSelectedInstance(jc, _refType);
            ServiceInstanceComboItem selectItem = null;
            
            _refreshing = true;
            try
            {
                this.removeAllItems();
    
                for (ServiceInstance si : _model.getServiceInstancesByType(_refType))
                {
                    String name = si.getName();
                    ServiceInstanceComboItem item = new ServiceInstanceComboItem(name);
                    this.addItem(item);
                    
                    // Only the first instance whose name matches the current ref is chosen, and
                    // later instances with the same name are ignored.
                    if (selectItem == null && current != null)
                        if (ModelUtil.areEqual(current.getName(), name))
                            selectItem = item;
                }
                
                // add the null item and re-select it if we still don't have an item
                ServiceInstanceComboItem nullItem = new ServiceInstanceComboItem();
                this.addItem(nullItem);
                                
                // Covers both no current ref and a current ref whose name is missing from the
                // instance list. In either case the combo shows the no-selection item.
                if (selectItem == null)
                    selectItem = nullItem;
                
                this.setSelectedItem(selectItem);
            }
            finally
            {
                // Cleared in finally, so an exception during the reload cannot leave the combo
                // ignoring later user selections.
                _refreshing = false;
            }                
        }
        
        boolean isRefreshing()
        {
            return _refreshing;
        }
    }

    class ServiceInstanceComboListener implements ActionListener
    {
        ServiceInstanceType _refType;
        
        ServiceInstanceComboListener(ServiceInstanceType refType)
        {
            _refType = refType;
        }
        
        public void actionPerformed(ActionEvent evt) 
        {
            // The cast holds because this listener is attached only in the ServiceInstanceCombo
            // constructor.
            ServiceInstanceCombo combo = (ServiceInstanceCombo) evt.getSource();
            
            // ignore combo events while loading
            if (!combo.isRefreshing())
            {
                JpsContext jc = _model.getJpsContext(_jpsContextName);
                ServiceInstanceComboItem item = (ServiceInstanceComboItem) combo.getSelectedItem();
                // Every ref of this type is removed first, so the context keeps at most one.
                // Example: with key store ref "a", picking "b" removes "a" and adds "b", while
                // picking the no-selection item only removes "a".
                _model.removeRefsOfType(jc, _refType);
                // getSelectedItem returns null when the combo is empty, and then only the removal
                // is committed.
                if (item != null && !item.isNullItem())
                    _model.addRef(jc, item.getServiceInstanceName());
                _model.commit();
            }
        }    
    }    
    
    /**
     * Load the context's key store ref. 
     * @param jc ref from here
     */
    void loadKeyStoreCombo(JpsContext jc)
    {
        _keyStore.loadContent(jc);
    }
    
    /**
     * Load the context's identity store ref. 
     * @param jc ref from here
     */
    void loadIdentityStoreCombo(JpsContext jc)
    {
        _identityStore.loadContent(jc);
    }
    
    /**
     * Load the context's credential store ref. 
     * @param jc ref to here
     */
    void loadCredentialStoreCombo(JpsContext jc)
    {
        _credentialStore.loadContent(jc);
    }
    /**
     * Load the context's anonymous ref. 
     * @param jc ref to here
     */
    void loadAnonymousCombo(JpsContext jc)
    {
        _anonymous.loadContent(jc);
    }
    
    /**
     * Load the context's login module refs. 
     * @param jc ref from here
     */
    void loadLoginModuleList(JpsContext jc)
    {
        // Rebuilds the list from all login modules, checking those already selected in jc.
        loadList(
            _loginModuleList, 
            _model.getLoginModules(), 
            _model.getSelectedLoginModules(jc));
        
        CheckBoxListModel m = (CheckBoxListModel) _loginModuleList.getModel();
        // The check listener is registered only after the list has been filled.
        m.addCheckBoxStateListener(_loginModuleCheckListener);
    }
    
    void handleServiceInstanceEvent(ServiceInstanceEvent event)
    {
        // Combo types are patched in place, keeping the current selection. Login modules instead
        // reload the whole list against the model's current context.
        switch (event.getInstanceType())
        {
            case KEY_STORE: 
                updateCombo(_keyStore, event);
                break;
            case CREDENTIAL_STORE:
                updateCombo(_credentialStore, event);
                break;
            case IDENTITY_STORE:
                updateCombo(_identityStore, event);
                break;
            case ANONYMOUS:
                updateCombo(_anonymous, event);
                break;
            case LOGIN_MODULE:
                JpsContext jc = _model.getJpsContext(_jpsContextName);
                loadLoginModuleList(jc);
                break;
            // An instance type with no branch here fails loudly rather than being ignored.
            default: throw new RuntimeException("unhandled type");
        }
    }
    
    void updateCombo(JComboBox combo, ServiceInstanceEvent event)
    {
        switch(event.getEventType())
        {
            case SERVICE_INSTANCE_ADDED:
                // The selection is remembered so that adding an item leaves it unchanged.
                // Restoring it relies on equals, which compares name and null flag.
                ServiceInstanceComboItem selected = (ServiceInstanceComboItem) combo.getSelectedItem();
                combo.addItem(new ServiceInstanceComboItem(event.getInstanceName()));
                combo.setSelectedItem(selected);
                break;
                
            case SERVICE_INSTANCE_DELETED:
                selected = (ServiceInstanceComboItem) combo.getSelectedItem();
                int count = combo.getItemCount();
                // Finds the first non-null item whose name matches the deleted instance and
                // removes only that one. The no-selection item is skipped even if its label
                // happens to equal that name.
                for (int i = 0; i < count; i++)
                {
                    ServiceInstanceComboItem item = (ServiceInstanceComboItem) combo.getItemAt(i);
                    if (!item.isNullItem() && ModelUtil.areEqual(item.toString(), event.getInstanceName()))
                    {
                        combo.removeItemAt(i);
                        break;
                    }
                }
                // Puts back the selection that was made before the item was removed.
                combo.setSelectedItem(selected);        
                break;
                
            default:
                break;
        }
    }
    
    /**
     * A combo entry holding an instance name, or the localized no-selection label with the null
     * flag set.
     */
    static class ServiceInstanceComboItem 
    {
        private String _name;
        private boolean _nullItem;
        
        ServiceInstanceComboItem()
        {
            _name = SecArb.getString(SecArb.SEC_CONTEXT_NO_SELECTION);
            _nullItem = true;
        }    
        ServiceInstanceComboItem(String instanceName)
        {
            // A null instance name is stored as an empty string, so toString never returns null.
            _name = (instanceName != null) ? instanceName : "";
        }
        
        /**
         * Comparing the null flag as well keeps the no-selection item from ever equalling a real
         * instance whose name matches its label.
         */
        public boolean equals(Object other)
        {
            if (other instanceof ServiceInstanceComboItem)
            {
                ServiceInstanceComboItem item = (ServiceInstanceComboItem) other;
                return ModelUtil.areEqual(_name, item._name) && _nullItem == item._nullItem;
            }        
            return false;
        }

        public String toString()
        {
            return _name;
        }

        public String getServiceInstanceName()
        {
            return _name;
        }

        public boolean isNullItem()
        {
            return _nullItem;
        }
    }
    

    /**
     * Empties the combo and puts a no-selection item first, followed by one item per instance. The
     * default selection is a new item built from the selection's name, or a new null item when
     * there is no selection.
     */
    static void loadCombo(
        JComboBox combo, Iterable<ServiceInstance> items, ServiceInstance selection)
    {
        combo.removeAllItems();
        
        combo.addItem(new ServiceInstanceComboItem());
        ServiceInstanceComboItem selectedItem = 
            selection != null ? new ServiceInstanceComboItem(selection.getName()) : new ServiceInstanceComboItem();

        for (ServiceInstance inst : items)
        {
            ServiceInstanceComboItem item = new ServiceInstanceComboItem(inst.getName());
            if (selection != null)
                if (selection.equals(item))
                    selectedItem = item;
            combo.addItem(item);
        }
        
        combo.setSelectedItem(selectedItem);     
    }
    
    /**
     * Clears the list model and then adds one entry per instance name. An entry is checked when
     * selectedItems contains that instance, which is decided by ServiceInstance equality.
     */
    static void loadList(
        CheckBoxList list, Iterable<ServiceInstance> items, Set<ServiceInstance> selectedItems)
    {
        CheckBoxListModel model = (CheckBoxListModel) list.getModel();
        model.clear();
        
        for (ServiceInstance inst : items)
        {
            boolean selected = selectedItems.contains(inst);
            
            String instName = inst.getName();
            
            model.addElement(instName, null, true, selected);        
        }
  }
}
