package oracle.jdevimpl.jps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.JButton;

import oracle.ide.Context;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;

/**
 * Superclass for Pages of service-types with a list designed to be
 * serialized into different elements in the jps-config.xml
 *
 */
abstract class ServiceInstanceListPage extends SecurityPage {

    protected JpsConfigPanel _jcp;
    protected FieldLayoutBuilder _b;
    // Items keyed by service instance name, kept sorted by name
    protected TreeMap<String,ServiceInstanceItem> _items = new TreeMap();

    /**
     * Expansion state used for items created by buildPage and loadContent.
     */
    protected boolean _initiallyExpanded = true;

    /**
     * @param jcp The config propertyPanel that is being edited.
     * @param context the context the page is created in.
     * @param model the model representing the file itself
     * @throws IOException if an IOException occurs while loading the file
     */
    public ServiceInstanceListPage(JpsConfigPanel jcp, Context context,
                                   JpsConfigModel model) throws IOException {
        super(context, model);
        _jcp = jcp;
        setBorder(BORDER0505);
        setLayout(new VerticalFlowLayout());
    }


    /**
     * Gets the pageheader for a particular page.
     * @return the headerpanel associated with this entire page.
     */
    HeaderPanel createHeaderPage() {
        String hintText = getHintText();
        HeaderPanel headerPanel = createPageHeader(getTitle(), hintText,
                                                   this, null);
        Header header = headerPanel.getHeader();
        // Header controls are added in this order: extra actions first, then the new button, then
        // the add button. Any of them may be null and is then skipped.
        Action[] extraActions = getExtraHeaderActions();
        if (extraActions != null) {
            for (Action action : extraActions) {
                header.addActionControl(action);
            }
        }
        JButton newButton = getNewButton();
        if (newButton != null) {
            header.addActionControl(newButton);
        }
        JButton addButton = getAddButton();
        if (addButton != null) {
            header.addActionControl(addButton);
        }
        return headerPanel;
    }

    /**
     * Subclasses of ServiceInstanceListPage can supply additional actions used
     * by the header of the page.
     * @return the additional header actions, or null if there are none.
     */
    Action[] getExtraHeaderActions() {
        return null;
    }

    abstract String getTitle();
    abstract String getHintText();
    /** Return a "new" button, leads to a new instance, open in editmode. */
    JButton getNewButton() {
        return null;
    }
    /** Returns an "add" button, which prompts the user for a pre-existing
     * ServiceInstance to add */
    abstract JButton getAddButton();

    /**
     * Causes every page to build the infrastructure for a
     * vertically-stacked page of HeaderPanels, each with its own panel style
     * in its own way appropriate for the ServiceInstance type of this page.
     * Each created header panel leads to the ServiceInstance that it knows;
     * sub-classes implement the method to fill in individual contents of their
     * own page.
     */
    void buildPage() {
        // A fresh builder is used for every build, and the item map is cleared so it only holds
        // items laid out by this builder. _b stays null until buildPage runs, and addItemFor and
        // loadContent need it.
        _b = builder();
        _items.clear();
        for (ServiceInstance inst : getInstances()) {
            addItemFor(inst, _initiallyExpanded);
        }
        // This trailing spring pushes all header panels to the top of the page.
        _b.addVerticalSpring();
    }

    /**
     * The instances this model knows about.
     * @return an iterable of instances the model knows about.
     */
    abstract Iterable<ServiceInstance> getInstances();

    /*
     * Pages where each item has a headerpanel that prompts for additional
     * information should place their own panel subtype here, which
     * implements loadContent.
     */
    interface ServiceInstanceLoadable {

        void loadContent (ServiceInstance si);

    }


    class ServiceInstanceItem implements Comparable {

        private String _instanceName;
        private HeaderPanel _headerPanel;
        // The panel created by the subclass's createItemPanel.  Its
        // loadContent implementation (ServiceInstanceLoadable) may also
        // update the HeaderPanel with info about the content (like KeyStore
        // alias names or IDStore identities).
        private TransparentPanel _itemPanel;

        ServiceInstanceItem (String instanceName, boolean expanded) {
            // A null name is stored as "" so compareTo never sees null. The raw name is still what
            // gets passed to the delete listener, the item panel and the header below.
            _instanceName = instanceName == null ? "" : instanceName;
            ActionListener deleteListener =
                    getDeleteActionListener(instanceName);
            // This contains the item display and edit components
            _itemPanel = createItemPanel(instanceName);
            Action[] textActions = getItemPanelActions(instanceName);
            _headerPanel = createSubPanel(instanceName,
                                          "",
                                          _itemPanel,
                                          textActions,
                                          deleteListener);
            _headerPanel.getHeader().setExpanded(expanded);

        }

        /** Returns the name of this ServiceInstance */
        String getServiceInstanceName() {
            return _instanceName;
        }

        HeaderPanel getHeaderPanel() {
            return _headerPanel;
        }

        /** Returns the component used to gather or display this information
         * in either read-only or edit mode. */
        TransparentPanel getItemPanel() {
            return _itemPanel;
        }

        /** Loads the given content into the item panel, which may also
         * include updating the information in the headerpanel label. */
        void loadContent(ServiceInstance si) {
            ((ServiceInstanceLoadable)_itemPanel).loadContent(si);
        }



        /** Orders items by their instance name. */
        @Override
        public int compareTo(Object o) {
            // The argument must be a ServiceInstanceItem. Names never hold null, so this cannot
            // throw on a missing name.
            return _instanceName.compareTo(((ServiceInstanceItem)o)._instanceName);
        }
    }

    /** Use this method to add all existing items defined in the model to the
     * HeaderPanel, in alphabetical order.
     * if an item existed previously in the header panel and does not exist in
     * the model, delete the item.
     */
     void loadContent() {
        // Loop over the parse list, updating existing items, and adding new
        // ones if they don't exist.
        boolean added = false;
        // A TreeSet compares items by instance name through compareTo, so membership here means
        // "an item with this name was seen in the model".
        Set<ServiceInstanceItem> matched =
                new TreeSet<ServiceInstanceItem>();
        for (ServiceInstance si: getInstances()) {
            String serviceInstanceName = si.getName();
            ServiceInstanceItem item = _items.get(serviceInstanceName);
            if (item == null) {
                // The vertical spring must stay the last component so items pack at the top. It is
                // taken out before the first new item is added and put back once after the loop.
                removeVerticalSpring();
                item = addItemFor(si, _initiallyExpanded);
                added = true;
            }
            // The item panel from createItemPanel must implement ServiceInstanceLoadable, or this
            // call fails with a ClassCastException.
            item.loadContent(si);
            matched.add(item);
        }
        // Now remove orphaned items from the panel.  They are collected in a
        // separate list first, since the map can't be modified while
        // iterating over it.
        ArrayList<ServiceInstanceItem> orphans =
                new ArrayList<ServiceInstanceItem>();
        // Values come back in name order, so orphans are removed alphabetically.
        for (ServiceInstanceItem item : _items.values()) {
            if (!matched.contains(item)) {
              orphans.add(item);
            }
        }
        for (ServiceInstanceItem item : orphans) {
            // Removal goes through handleInstanceDeleted, so orphans and deleted-instance events
            // drop the map entry and the header panel the same way.
            removeOrphanedItem(item);
        }
        // The spring is only re-added if it was removed. When nothing was added, the existing
        // spring is left in place.
        if (added) {
            _b.addVerticalSpring();
        }
    }
    /** Remove the given ServiceInstance from this panel */
    void removeOrphanedItem(ServiceInstanceItem item) {
        String serviceInstanceName = item.getServiceInstanceName();
        handleInstanceDeleted(serviceInstanceName);
    }




    /**
     * Add an item for the given ServiceInstance to this page.
     */
    ServiceInstanceItem addItemFor(ServiceInstance si, boolean expanded) {
        String instanceName = si.getName();
        ServiceInstanceItem item = new ServiceInstanceItem(instanceName, expanded);
        _b.add(_b.headerField().component(item.getHeaderPanel()));
        // The map is keyed by name, matching how loadContent and handleInstanceDeleted look items
        // up.
        _items.put(instanceName, item);
        return item;
    }


    Action[] getItemPanelActions(String serviceInstanceName) {
        return null;
    }

    ActionListener getDeleteActionListener(final String instanceName) {
        return
        new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The name is captured when the item is created. The model is changed and
                // committed, but this page's item is not removed here.
                _model.removeServiceInstance(instanceName);
                commit();
                invalidate();
                repaint();
            }
        };
    }

    /** Every page class must implement this method to create the item panel.
     *  All other details of the page are handled in the superclass. */
    abstract TransparentPanel createItemPanel(String instanceName);

    /** Provide the type of the ServiceInstance that this concrete subclass of ServiceInstanceListPage represents. */
    abstract ServiceInstanceType getServiceInstanceType();

    /**
     * In response to instance add/remove events, update the view on this
     * page.
     */
    void handleServiceInstanceEvent(ServiceInstanceEvent event) {
        // Events for other instance types are ignored, so each page reacts only to its own type.
        if (event.getInstanceType() == getServiceInstanceType()) {
            String instanceName = event.getInstanceName();
            if (event.getEventType() == ServiceInstanceEvent.EventType.SERVICE_INSTANCE_ADDED) {
                handleInstanceAdded(instanceName);
            } else if (event.getEventType() ==
                       ServiceInstanceEvent.EventType.SERVICE_INSTANCE_DELETED) {
                handleInstanceDeleted(instanceName);
            }
        }
    }

    void handleInstanceAdded(String instanceName) {
        // If the model has no instance by this name, the page is left unchanged.
        ServiceInstance si = _model.getServiceInstance(instanceName);
        if (si != null) {
            removeVerticalSpring();
            // Newly added instances are always shown expanded, whatever _initiallyExpanded says.
            ServiceInstanceItem item = addItemFor(si, true);
            item.loadContent(si);
            _b.addVerticalSpring();
        }
    }

    void handleInstanceDeleted(String instanceName) {
        ServiceInstanceItem item = _items.get(instanceName);
        if (item != null) {
            // Both the map entry and the Swing component are dropped. An unknown name does
            // nothing.
            _items.remove(instanceName);
            remove(item.getHeaderPanel());
        }
    }

}
