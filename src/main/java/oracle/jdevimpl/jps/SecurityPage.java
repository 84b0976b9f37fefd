/*
 * Base panel for the security configuration pages. It holds the context, workspace, project,
 * config node and JpsConfigModel that each page edits, and supplies shared Swing builders for
 * buttons, header panels, scroll panes, combo loading and dialogs. The binding inner classes
 * attach listeners to fields and check boxes. On each event they look up a ServiceInstance by name
 * in the model, hand the value to a subclass hook, and call commit(). NewElementPanel and
 * DefaultName back the "new element" dialogs: they propose a name no existing instance uses, and
 * keep the OK button enabled only while the typed name is non-empty and not reserved.
 */
package oracle.jdevimpl.jps;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.javatools.ui.plaf.IconicButtonUI;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfig;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfigNode;
import oracle.jdeveloper.xml.oc4j.jps.JpsContext;
import oracle.jdeveloper.xml.oc4j.jps.JpsContexts;
import oracle.jdeveloper.xml.oc4j.jps.ServiceInstance;
import oracle.jdevimpl.jps.res.SecArb;

/**
 * Abstract superclass for the security configuration pages.
 * Provides common behavior and UI layout for these pages.
 *
 */
abstract class SecurityPage extends TransparentPanel 
{
    /** border with some space between the left and right edges of a component and its contents */
    protected static Border BORDER0505 = BorderFactory.createEmptyBorder(0, 5, 0, 5);

    protected Context _context;
    protected Workspace _ws;
    protected Project _project;
    protected JpsConfigNode _node;

    protected JpsConfigModel _model;

    SecurityPage(Context context, JpsConfigModel model) throws IOException {
        super();
        _context = context;
        // The workspace and project come from the selected node's data when it is one, falling
        // back to the context's own workspace or project.
        _ws = getContextWorkspace(context);
        _project = getContextProject(context);
        _node = model.getNode();
        _model = model;
    }

    abstract String getHelpID();

    /**
     * Add a built list component to the form.
     */
    static void addList (FieldLayoutBuilder b, CheckBoxList list, String title) {
        ListControlBar lcb = new ListControlBar(0);
        ListEditPanel lep = new ListEditPanel (
                                               list, lcb, title);
        // The list panel is wrapped by notSoWide so it keeps its preferred width instead of
        // stretching across the form's header field.
        b.add (b.headerField().component (notSoWide (lep)));
    }

  
    /**
     * Collects the name of each JpsContext under the config's contexts element, in list order;
     * when the config has no contexts element the result is an empty list rather than null.
     */
    ArrayList<String> getServiceInstances(String provider) {
        JpsConfig config = getConfig();
        JpsContexts contexts = config.getJpsContexts();
        if (contexts != null) {
            ElementList list = contexts.getJpsContexts();
            int count = list.size();
            ArrayList<String> names = new ArrayList<String>(count);
            for(int i = 0; i < count; i++) {
                JpsContext context = (JpsContext) list.get(i);
                String name = context.getName();
                names.add(name);
            }
            return names;
        }
        else
            return (new ArrayList<String>(0));
    }
    
    /**
     * Delegates to the model; the binding classes call this after applying a value so each field
     * or check box change is committed right away.
     */
    void commit() {
        _model.commit();
    }

    /**
     * Panel for creating a new element.
     * Displays a label and a text field for the name of the element.
     */
    abstract class NewElementPanel extends JPanel 
    {
        JTextField _elementName = new JTextField (30);
        JLabel _elementNameLabel = new JLabel();

        FieldLayoutBuilder _b;

        /**
         * Builds at once and adds a trailing vertical spring.
         */
        NewElementPanel (String nameLabelText) {
            this(nameLabelText, true);
        }

        /**
         * build runs from this constructor, before any subclass field initializers, so a subclass
         * whose getDefaultName reads its own fields must use the no-argument constructor and call
         * build itself, as DefaultNewElementPanel does.
         */
        NewElementPanel (String nameLabelText, boolean addSpring) {
            this();
            build(nameLabelText, addSpring);
        }

        /**
         * Only sets up the layout and builder; nothing is added to the panel until build is
         * called.
         */
        NewElementPanel () {
            super ();
            setLayout (new VerticalFlowLayout());
            _b = builder (this);
        }

        protected void build(String nameLabelText, boolean addSpring) {
            // The default text is set before the document listener is attached, so filling it in
            // triggers no validation and the OK button keeps its state until the user first edits
            // the name.
            String defaultName = getDefaultName();
            _elementName.setText(defaultName);
            _b.add (_b.field().label (_elementNameLabel).withText (nameLabelText).component (_elementName));
            if (addSpring)
                _b.addVerticalSpring();
            // A subclass may return null from getValidNameListener to turn off name validation.
            DocumentListener dl = getValidNameListener();
            if (dl != null)
                _elementName.getDocument().addDocumentListener(dl);
        }

        /**
         * Enables or disables the dialog's OK button depending on whether
         * the argument is true or false.
         */
        void enableOK (boolean enabled) {
            JEWTDialog dlg = getDialog();
            // Changes the button only when its state differs; getDialog returns null while the
            // panel is not yet inside a JEWTDialog, and then the call does nothing.
            if (dlg != null && dlg.isOKButtonEnabled() != enabled)
                dlg.setOKButtonEnabled (enabled);
        }

        /**
         * Walks up the parent chain starting from this panel and returns the first JEWTDialog
         * ancestor, or null if there is none.
         */
        JEWTDialog getDialog() {
            Component c = this;
            while (c != null) {
                if (c instanceof JEWTDialog)
                    return (JEWTDialog) c;
                c = c.getParent();
            }
            return null;
        }

       
        abstract Set<String> getReservedNames();

        /**
         * Creates and returns a DocumentListener which enables/disables the dialog OK button
         * depending upon whether the name entered is valid or not.
         */
        DocumentListener getValidNameListener() {
            return (new DocumentListener() {
                    // Filled on the first validation and reused afterwards, so names reserved
                    // after that point are not seen by this listener.
                    Set<String> _reservedNames;

                    public void insertUpdate(DocumentEvent e) {
                        handleDocumentEvent(e);
                    }
                    public void removeUpdate(DocumentEvent e) {
                        handleDocumentEvent(e);
                    }
                    public void changedUpdate(DocumentEvent e) {
                        handleDocumentEvent(e);
                    }
                    // All three document callbacks re-read the whole text; if it cannot be read it
                    // is treated as empty, which disables OK.
                    void handleDocumentEvent (DocumentEvent e) {
                        String value;
                        Document doc = e.getDocument();
                        int len = doc.getLength();
                        try {
                            value = doc.getText(0, len);
                        } catch (BadLocationException ble) {
                            value = "";
                        }
                        enableOK(isValid(value));
                    }
                    // A name is accepted when it is non-empty and not in the reserved set; a null
                    // reserved set rejects only the empty name. For example, with reserved names
                    // {"idstore"}, typing "idstore" disables OK and "idstore1" enables it.
                    boolean isValid(String value) {
                        if (value.length() == 0)
                            return false;
                        if (_reservedNames == null)
                            _reservedNames = getReservedNames();
                        if (_reservedNames != null) {
                            if ((_reservedNames != null) && (_reservedNames.contains(value)))
                                return false;
                        }
                        return true;
                    }
                });
        }

        String getElementName() {
            return _elementName.getText();
        }

        abstract String getDefaultName();
    }

    /**
     * NewElementPanel implementation based on the model's service instance names.
     */
    class DefaultNewElementPanel extends NewElementPanel
    {
        /**
         * Base name, possibly with an extension, that getDefaultName passes to
         * generateServiceInstanceName.
         */
        private String _defaultNameBase;
        
        DefaultNewElementPanel(String nameLabelText, String defaultNameBase) {
            // Uses the no-argument constructor so _defaultNameBase is assigned before build calls
            // getDefaultName.
            super();
            _defaultNameBase = defaultNameBase;
            build(nameLabelText, true);
        }
        
        @Override
        String getDefaultName() {
            return generateServiceInstanceName(_model, _defaultNameBase);
        }

        /**
         * Reserved names are the model's service instance names, the same set
         * generateServiceInstanceName avoids, so the proposed default starts out valid.
         */
        Set<String> getReservedNames() {
            return _model.getServiceInstanceNames();
        }
    }
    
    static void setButtonText (AbstractButton button, String text) {
        // The text may carry a mnemonic marker; it is stripped for display, while its key code and
        // position become the button's mnemonic and underlined index.
        String labelText = StringUtils.stripMnemonic (text);
        int mnemonicIndex = StringUtils.getMnemonicIndex (text);
        int mnemonicKey = StringUtils.getMnemonicKeyCode (text);
        button.setText (labelText);
        button.setMnemonic (mnemonicKey);
        button.setDisplayedMnemonicIndex (mnemonicIndex); 
    }

    static Box createButtonBox (JButton button) {
        // Glue after the button pushes it to the left edge of the box.
        Box box = Box.createHorizontalBox();
        box.add (button);
        box.add (Box.createHorizontalGlue());
        return box;
    }

    static Box toButtonBox (JButton button) {
        Box box = Box.createHorizontalBox();
        // Unlike createButtonBox, a 2-pixel strut precedes the button.
        box.add (Box.createHorizontalStrut (2));
        box.add (button);
        box.add (Box.createHorizontalGlue());
        return box;
    }

    static Box toButtonBox (JButton [] buttons) {
        // Each button gets a 2-pixel strut before it, and one glue at the end keeps the row
        // left-aligned; an empty array yields a box holding only the glue.
        Box box = Box.createHorizontalBox();
        for (JButton button : buttons) {
            box.add (Box.createHorizontalStrut (2));
            box.add (button);
        }
        box.add (Box.createHorizontalGlue());
        return box;
    }

    static JButton createNewObjectButton (String label, String tip) {
        return (createButton (label, tip, OracleIcons.getIcon ("new.png"), null));
    }

    /**
     * Icon, tooltip and listener are applied only when non-null; the label is applied with
     * ResourceUtils.resButton after the iconic UI is installed.
     */
    static JButton createButton (String label, String tip, Icon icon, ActionListener listener) {
        JButton button = new JButton();
        IconicButtonUI.install (button);
        if (icon != null)
            button.setIcon (icon);
        ResourceUtils.resButton (button, label);
        if (tip != null)
            button.setToolTipText (tip);
        if (listener != null)
            button.addActionListener (listener);
        return button;
    }
    
/* Utilities */    
    
    static Project getContextProject(Context context) {
        // A selected node whose data is a Project wins over the context's current project.
        Node node = context.getNode();
        if (node != null) {
            Object nodeData = node.getData();
            if (nodeData instanceof Project)
                return ((Project) nodeData);
        }
        return (context.getProject());
    }

    static Workspace getContextWorkspace(Context context) {
        // Same lookup order as getContextProject, for a Workspace.
        Node node = context.getNode();
        if (node != null) {
            Object nodeData = node.getData();
            if (nodeData instanceof Workspace)
                return ((Workspace) nodeData);
        }
        return (context.getWorkspace());
    }

    /**
     * Registers itself on the check box at construction; each click writes the selected state to
     * the named service instance through applyValue and then commits.
     */
    protected abstract class CheckBoxBinding implements ActionListener {
        
        private String _serviceInstanceName;
        
        CheckBoxBinding (String serviceInstanceName, JCheckBox checkbox) {
            super();
            _serviceInstanceName = serviceInstanceName;
            addTo (checkbox);
        }

        void addTo (JCheckBox checkbox) {
            checkbox.addActionListener (this);
        }

        public void actionPerformed (ActionEvent evt) {
            JCheckBox checkbox = (JCheckBox) evt.getSource();
            boolean value = checkbox.isSelected();
            // The instance is looked up by name on every click rather than held; when the model
            // has no instance of that name the click changes nothing and nothing is committed.
            ServiceInstance si = _model.getServiceInstance(_serviceInstanceName);
            if (si != null) {
                applyValue (si, value);
                commit();
            }
        }

        abstract void applyValue (ServiceInstance si, boolean value);
    }
    
    /**
     * Registers on the text field for Enter and focus events; both apply the field's text to the
     * named service instance, but only losing focus also commits.
     */
    protected abstract class ComponentBinding implements ActionListener, FocusListener {
        
        private String _serviceInstanceName;
        
        ComponentBinding (String serviceInstanceName, JTextField field) {
            super();
            _serviceInstanceName = serviceInstanceName;
            addTo (field);
        }

        void addTo (JTextField field) {
            field.addActionListener (this);
            field.addFocusListener (this);
        }

        public void actionPerformed (ActionEvent evt) {
          JTextField field = (JTextField) evt.getSource();
          applyValue(field);
        }
        
        public void focusGained(FocusEvent evt) {}
        public void focusLost(FocusEvent evt) {
            JTextField field = (JTextField) evt.getSource();
            applyValue(field);
            commit();
        }

        void applyValue(JTextField field) {
            String value = field.getText();
            // The instance is looked up fresh each time, and whatever the model returns for the
            // name, null included, is passed on to the subclass hook.
            ServiceInstance si = _model.getServiceInstance(_serviceInstanceName);
            applyValue (si, value);
        }

        abstract void applyValue (ServiceInstance si, String value);
    }
    
    /**
     * Tracks edits to a user component (text field or combo box) and a password field as one
     * credential pair, and writes both together through applyCredentials when focus leaves the
     * pair after a change.
     */
    abstract class CredentialBinding implements FocusListener, DocumentListener, ActionListener
    {
        private JComponent _user;
        private JPasswordField _password;
        private boolean _modified;
        
        CredentialBinding (JComponent user, JPasswordField password) {
            super();
            _user = user;
            _password = password;
            // A text field user reports edits through its document and a combo box through action
            // events; any other component type gets only the focus listener.
            if (user != null) {
                user.addFocusListener(this);
                if (user instanceof JTextField) {
                    JTextField tf = (JTextField) user;
                    tf.getDocument().addDocumentListener(this);
                } else if (user instanceof JComboBox) {
                    JComboBox combo = (JComboBox) user;
                    combo.addActionListener(this);
                }
            }
            if (password != null) {
                password.addFocusListener(this);
                password.getDocument().addDocumentListener(this);
            }
        }

        public void changedUpdate(DocumentEvent evt) {
            _modified = true;
        }
        public void removeUpdate (DocumentEvent evt) {
            _modified = true;
        }
        public void insertUpdate (DocumentEvent evt) { 
            _modified = true;
        }
        
        public void actionPerformed(ActionEvent evt) {
            _modified = true;
        }
        
        public void focusGained(FocusEvent evt) {}
        public void focusLost(FocusEvent evt) {
            // Focus moving to the user or password component applies nothing; moving to any other
            // component, or to none (null), applies the pair, but only if some edit was seen since
            // the last apply.
            Component next = evt.getOppositeComponent();
            if ((next == null || next != _user) && next != _password && _modified)
                applyCredentials();
        }
        
        void applyCredentials() {
            String user = getUser();
            // The password is copied out of the char array into a String; with no password field
            // an empty string is used.
            String password = (_password != null) ? new String(_password.getPassword()) : "";
            applyCredentials (user, password);
            // Reset after applying, so a later focus loss without new edits does not write again.
            _modified = false;
        }
        
        /**
         * Returns the text field's text or the combo's selected item; a missing user component or
         * an empty selection gives an empty string, never null.
         */
        String getUser() {
            String result = null;
            if (_user != null) {
                if (_user instanceof JTextField)
                    result = ((JTextField) _user).getText ();
                else if (_user instanceof JComboBox)
                    result = (String) ((JComboBox) _user).getSelectedItem();
            }
            if (result == null)
                result = "";
            return result;
        }
        
        abstract void applyCredentials (String user, String password);
    }

    /**
     * Each row is a list of column values; subclasses supply the column count that setValueAt
     * checks against.
     */
    abstract static class JaasTableModel extends AbstractTableModel 
    {
        protected ArrayList _rows = new ArrayList();
        
        public int getRowCount() {
            return (_rows.size());
        }
        
        public Object getValueAt (int row, int column) {
            // A row shorter than the column index yields null for that cell rather than an
            // exception.
            ArrayList cols = (ArrayList) _rows.get (row);
            if (cols.size() > column)
                return (cols.get (column));
            else
                return (null);
        }
        
        public void setValueAt (Object value, int row, int column) {
            // Row or column indexes at or beyond the table's counts are ignored.
            if (column >= getColumnCount() || row >= getRowCount())
                return;
            ArrayList cols = (ArrayList) _rows.get (row);
            cols.set (column, value);
            fireTableCellUpdated (row, column);
        }
    
        public boolean isCellEditable(int row, int column) {
            return true;
        }
    
        public void deleteRow (int row) {
            // Invalid indexes, negative ones included, are ignored.
            if (row < 0 || row >= _rows.size())
                return;
            _rows.remove (row);
            fireTableRowsDeleted (row, row);
        }
        
        public void clear () {
            int count = _rows.size();
            // Only fires a deletion event when there were rows; with 3 rows, for example, it
            // reports rows 0 to 2 deleted.
            if (count > 0) {
                _rows.clear();
                fireTableRowsDeleted (0, count - 1);
            }
        }
    }

    JEWTDialog createDialog (JPanel content, String title, String helpID) {
        // OK and Cancel buttons, plus Help when a help ID is given
        int buttonMask = 3;
        if (helpID != null) {
            buttonMask |= 4;
            // The help ID is attached to the content panel, not to the dialog.
            HelpUtils.setHelpID (content, helpID);
        }
        // Parented to the IDE main window.
        JEWTDialog dlg = JEWTDialog.createDialog (  Ide.getMainWindow(),
                                                    title,
                                                    buttonMask);
        dlg.setContent (content);
        return dlg;
    }

    boolean runDialog (JEWTDialog dlg) {
        return WizardLauncher.runDialog (dlg);
    }
    
    boolean runDialog (JPanel content, String title, String helpID) {
        JEWTDialog dlg = createDialog (content, title, helpID);
        return runDialog(dlg);
    }

    /**
     * Replaces the combo's items with the array and selects the item whose toString equals
     * currentValue, the last one if several match; with no match the selection is cleared to index
     * -1.
     */
    static <E> void loadCombo(JComboBox combo, E[] items, String currentValue) {
        E selectedItem = null;
        combo.removeAllItems();
        for (E item : items) {
            combo.addItem(item);
            if (ModelUtil.areEqual(item.toString(), currentValue))
                selectedItem = item;
        }
        if (selectedItem != null)
            combo.setSelectedItem(selectedItem);
        else
            combo.setSelectedIndex(-1);
    }
  
    /**
     * Create a simple panel composed of a Header control (on top)
     * and a JComponent (as the hosted component). 
     */
    protected static HeaderPanel createSubPanel(String title, String hint, JComponent component) {
        return createSubPanel(title, hint, component, null, null);
    }
    
    protected static HeaderPanel createSubPanel(String title, String hint, JComponent component,
                                                Action [] textActions, ActionListener deleteListener) {
        
        // Empty by default, so no action control is added when there is no delete listener.
        Component [] actionControls = new Component[0];
        if (deleteListener != null) {
            JButton deleteButton = createActionControl(OracleIcons.getIcon("delete.png"), SecArb.getString(SecArb.SECURITY_PAGE_DELETE_BUTTON_HINT), deleteListener);
            actionControls = new Component [] {deleteButton};   
        }
        return createSubPanelWithActions(title, hint, component, textActions, actionControls);
    }
    
    protected static JButton createActionControl(Icon icon, String toolTipText, ActionListener listener) {
        
        // The button's own action carries only the icon and does nothing; the passed listener does
        // the work, and the tooltip is set separately.
        Action action = createIconicAction(icon);
        JButton button = new JButton(action);
        button.addActionListener(listener);
        button.setToolTipText(toolTipText);
        return button;
    }
    
    protected static HeaderPanel createPageHeader(String title, String hint, JComponent component,
                                                  Component [] actionControls) {
        
        HeaderPanel stuff = new HeaderPanel();
        // Page-level counterpart of createSubPanelWithActions: the same setup at
        // Header.Level.PAGE, without text actions.
        stuff.getHeader().setExpanded(false);
        stuff.getHeader().setText(title);
        stuff.getHeader().setLevel(Header.Level.PAGE);
        if (actionControls != null)
            for (Component actionControl : actionControls)
                stuff.getHeader().addActionControl(actionControl);
        stuff.setStaticHelpText(hint);
        stuff.setHostedComponent(component);
        return stuff;
    }
    
    protected static HeaderPanel createSubPanelWithActions(String title,
                                                           String hint,
                                                           JComponent component,
                                                           Action [] textActions,
                                                           Component [] actionControls) {

        // Sub-level header; text actions are added to it before the component action controls.
        HeaderPanel stuff = new HeaderPanel();
        stuff.getHeader().setExpanded(false);
        stuff.getHeader().setText(title);
        stuff.getHeader().setLevel(Header.Level.SUB);
        if (textActions != null)
            for (Action action : textActions)
                stuff.getHeader().addActionControl(action);
        if (actionControls != null)
            for (Component actionControl : actionControls)
                stuff.getHeader().addActionControl(actionControl);
        stuff.setStaticHelpText(hint);
        stuff.setHostedComponent(component);
        return stuff;
    }
    
    protected static Action createIconicAction(Icon icon) {
        // Empty text and a no-op body: the action only supplies the icon for a button whose
        // behavior comes from listeners added separately.
        return new AbstractAction("", icon) {
            public void actionPerformed(ActionEvent e) {
            }
        };
    }
    
    protected static AbstractButton createBrowseButton() {
        JButton b = new JButton();
        IconicButtonUI.install(b);
        b.setIcon(OracleIcons.getIcon("lov.png"));
        return b;
    }
    
    protected static AbstractButton createNewButton() {
        JButton b = new JButton();
        IconicButtonUI.install(b);
        b.setIcon(OracleIcons.getIcon("new.png"));
        return b;
    }
    
    protected Action createTextAction(String text) {
        // Text-only action with an empty body, for use as a labelled header control; clicking it
        // does nothing by itself.
        return new AbstractAction(text) {
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

    static Header createPageHeader(String pageTitle) {
        Header pageHeader = new Header();
        pageHeader.setText(pageTitle);
        pageHeader.setLevel(Header.Level.PAGE);
        return pageHeader;
    }
  
    protected JScrollPane createScrollPane(JComponent c) {
        JScrollPane sp = new JScrollPane(c);
        // No border, a window-colored viewport and 20-pixel scroll steps; the horizontal bar is
        // never shown, so content wider than the viewport cannot be scrolled to.
        sp.setBorder(null);
        sp.getViewport().setBackground(UIManager.getColor("window"));
        sp.getVerticalScrollBar().setUnitIncrement(20);
        sp.getHorizontalScrollBar().setUnitIncrement(20);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        return sp;
    }
    
    FieldLayoutBuilder builder() {
        return builder(this);
    }
    
    static FieldLayoutBuilder builder(JPanel panel) {
        // Labels are aligned left on every form built through this method.
        FieldLayoutBuilder b = new FieldLayoutBuilder(panel);
        b.setAlignLabelsLeft(true);
        return b;
    }
    
    /**
     * Default name generator used by various components.
     */
    static String generateServiceInstanceName(JpsConfigModel model, String baseName) {
        // Proposes a name that none of the model's service instances uses, comparing against each
        // instance's getName.
        DefaultName<ServiceInstance> name = new DefaultName<ServiceInstance>(baseName, model.getServiceInstances()) {
            protected String nameOf(ServiceInstance item) {
                return (item.getName());
            }
        };
        return name.toString();
    }
    
    static abstract class DefaultName<T>
    {
        private String _name;

        /**
         * Tries candidates in order: the base name itself, then with a counter inserted before the
         * extension, where the extension is everything from the first dot on. For baseName
         * "keystore.xml" with instances "keystore.xml" and "keystore1.xml", the candidates are
         * keystore.xml, keystore1.xml, then keystore2.xml, which is chosen. With no dot the
         * counter goes at the end.
         */
        DefaultName(String baseName, Iterable<T> iterable) {
            String extension;
            int dot = baseName.indexOf('.');
            if (dot == -1) {
                extension = "";
            }
            else {
                extension = baseName.substring(dot);
                baseName = baseName.substring(0, dot);
            }
            for (int i = 0; _name == null; i++) {
                String candidate = baseName + ((i == 0) ? "" : Integer.toString(i)) + extension;
                boolean exists = false;
                // The iterable is walked once per candidate, so it must support repeated
                // iteration.
                for (T item : iterable) {
                    String s = nameOf(item);
                    if (ModelUtil.areEqual(s, candidate)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists)
                    _name = candidate;
            }
        }

        public String toString() {
            return _name;
        }

        protected abstract String nameOf(T item);
    }
    
    JpsConfigModel getModel() {
        return _model;
    }

    JpsConfig getConfig() {
        return _model.getConfig();
    }

    /**
     * Utility method that wraps a component in a Box with a horizontal glue 
     * component to the right of it.
     */
    static Box notSoWide (JComponent component) {
        // The glue takes the extra horizontal space, so the component keeps its preferred width
        // instead of stretching.
        Box box = Box.createHorizontalBox();
        box.add (component);
        box.add (Box.createHorizontalGlue());
        return box;
    }
    
    /**
    * Removes a trailing filler component from this panel, if one exists.
    */
    void removeVerticalSpring() {
        // Only the last child is checked, and it is removed only when it is a Box.Filler such as
        // glue or a strut; an empty panel or any other last child is left alone.
        int count = getComponentCount();
        if (count > 0) {
            Object child = getComponent(count-1);
            if (child instanceof Box.Filler)
                remove(count-1);
        }
    }
}
