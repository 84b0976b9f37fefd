package oracle.jdevimpl.jazn.entitlements;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorModelUtils;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorSelectionTask;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorTransactionTask;
import oracle.jdevimpl.jazn.GridBagUtil;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.ReservedNames;
import oracle.jdevimpl.jazn.TextChangeObserver;
import oracle.jdevimpl.jazn.ValidatedTextField;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.EntitlementModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

import org.w3c.dom.Node;

/**
 * Creates and controls the display of the detail panels for an entitlement.
 */
public class EntitlementDetailEditor implements FocusListener, ListSelectionListener {

  private EntitlementsPanel _entitlementsPanel;
  private JaznDataContext _jaznDataContext;

  private TransparentPanel _details;
  private JSplitPane _splitter;

  private JLabel _nameLabel;
  private ValidatedTextField _nameField;
  private JLabel _displayNameLabel;
  private JTextField _displayNameField;
  private JLabel _descriptionLabel;
  private JTextArea _descriptionField;

  private JTabbedPane _tabbedPane;

  private MemberResourcesEditor _memberResourcesEditor;
  private GrantedToEditor _grantedToEditor;

  private TextChangeObserver _textChangeObserver;
  private String _detailItem;

  public EntitlementDetailEditor(EntitlementsPanel entitlementsPanel) {
    /* save state */
    _entitlementsPanel = entitlementsPanel;
    _jaznDataContext = entitlementsPanel.getJaznDataContext();

    /* create panes */
    _splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    PanelUtil.setSplitPaneDividerColor(_splitter, Color.white);

    /* create details panel */
    _details = new TransparentPanel();
    _details.setLayout(new GridBagLayout());
    _details.setBorder(BorderFactory.createEmptyBorder(0,0,6,0));

    _nameLabel = new JLabel(JaznBundle.get("APP_ROLE_NAME_LABEL"));
    _nameField = new ValidatedTextField();
    _nameLabel.setLabelFor(_nameField);

    _displayNameLabel = new JLabel(JaznBundle.get("APP_ROLE_DISP_NAME_LABEL"));
    _displayNameField = new JTextField();
    _displayNameLabel.setLabelFor(_displayNameField);

    _descriptionLabel = new JLabel(JaznBundle.get("APP_ROLE_DESCR_LABEL"));
    _descriptionField = PanelUtil.createTextArea();
    _descriptionLabel.setLabelFor(_descriptionField);

    /* create tabbed pane for member resources and grants */
    _tabbedPane = createTabbedPane();

    /* place detail components on _details panel */
    int y = 0; // row number
    // Only the description row has vertical weight 1.0, so it takes all the extra height while the
    // single-line fields keep theirs.
    addRow(y++, _nameLabel, _nameField, 0.0);
    addRow(y++, _displayNameLabel, _displayNameField, 0.0);
    addRow(y++, _descriptionLabel, new JScrollPane(_descriptionField), 1.0);

    /* place detail panel and tabbed pane in the splitter */
    _splitter.setTopComponent(_details);
    _splitter.setBottomComponent(_tabbedPane);
    _splitter.setBorder(null);

    /* add focus listeners for name, display name and description */
    _nameField.addFocusListener(this);
    _displayNameField.addFocusListener(this);
    _descriptionField.addFocusListener(this);

    /* create text change observer */
    _textChangeObserver = createTextChangeObserver();
    _textChangeObserver.addTo(_nameField);
    _textChangeObserver.addTo(_displayNameField);
    _textChangeObserver.addTo(_descriptionField);

    /* add input verifier */
    _nameField.setInputVerifier(new EntitlementNameVerifier());
  }


  /**
     Convenience method to add a row to the details panel.
     @param y          The row number
     @param label      The label component
     @param component  The value component
     @param weightY    The weighty parameter giving this row a part of the extra vertical space
  */
  private void addRow(int y, JLabel label, Component component, double weightY) {
    GridBagUtil.addRow(_details, y, label, component, weightY);
  }


  Component getComponent() {
    return _splitter;
  }


  /**
     Establish the master list item that we're editing
  */
  void establishContext() {
    // Returns null when nothing is selected, which makes updateUIComponents clear and disable the
    // fields.
    _detailItem = _entitlementsPanel.getMasterListEditor().getSelectedEntitlementName();
  }


  /**
     Observer for the entitlement name, display name and description.
   */
  @Override
  public void focusGained(FocusEvent e) {
    // With no entitlement selected, focusing a field does not change the model selection.
    if (_detailItem != null) {
      // Moves the model selection to the node behind the focused field. getNode returns null when
      // there is no application, the entitlement is gone, or the source is another component.
      new FlatEditorSelectionTask(_entitlementsPanel) {
          @Override
          protected Node getNode(AbstractModel model) {
            ApplicationModel application = _entitlementsPanel.getApplication(model);
            if (application != null) {
              EntitlementModel entitlement = application.findEntitlement(_detailItem);
              if (entitlement != null) {
                Object source = e.getSource();
                JaznDataKeys keys = _entitlementsPanel.getKeys();
                if (source == _nameField) {
                  return entitlement.getChild(keys._entitlementName);
                } else if (source == _displayNameField) {
                  return entitlement.getChild(keys._entitlementDisplayName);
                } else if (source == _descriptionField) {
                  return entitlement.getChild(keys._entitlementDescription);
                }
              }
            }
            return null;
          }
        }.run(_entitlementsPanel.getModel());
    }
  }


  @Override
  public void focusLost(FocusEvent e) {
  }


  @Override
  public void valueChanged(ListSelectionEvent e) {
    Object source = e.getSource();
    // Selection events from any list other than the master list are ignored.
    if (source == _entitlementsPanel.getMasterListEditor().getList()) {
      masterSelectionChanged();
    }
  }


  // ==--------------------------------------------------------------------==
  // Updates to Match Model
  // ==--------------------------------------------------------------------==



  void masterSelectionChanged() {
    // Ignore if we're currently initializing
    if (_entitlementsPanel.isInitializing()) {
      // While the panel is initializing, nothing is committed and nothing is repopulated.
      return;
    }

    // If we have been editing in a text field, then finish the
    // edit and commit all values to the model.
    if (_detailItem != null) {
      // This must run before updateUIComponents, because it commits pending text to the
      // entitlement named by _detailItem, and establishContext then replaces _detailItem with the
      // new selection. Reversing the order would write the old field text onto the newly selected
      // entitlement.
      _textChangeObserver.finishEdit();
    }

    // Finally, populate the entire detail UI; this is all done via reads,
    // so no outer transaction is needed
    new ReadOnlyTask() {
        @Override
        protected Object runImpl(AbstractModel model) {
          updateUIComponents(model);
          return null; // force no transaction to be committed
        }
      }.run(_entitlementsPanel.getModel());
  }


  public void updateUIComponents(AbstractModel model)
  {
    // This must come first, because every branch below reads _detailItem. A null value means
    // nothing is selected in the master list.
    establishContext();

    // If we don't have a selected item, then restore the UI to quiescent state

    if (_detailItem == null) {
      _nameField.setText("");
      _displayNameField.setText("");
      _descriptionField.setText("");
      PanelUtil.disable(_nameLabel, _nameField);
      PanelUtil.disable(_displayNameLabel, _displayNameField);
      PanelUtil.disable(_descriptionLabel, _descriptionField);

      // Clears any error left over from the previously shown entitlement, since the empty name is
      // never verified.
      _nameField.setError(null);

      _grantedToEditor.refreshContents(model);
      _memberResourcesEditor.refreshContents(model);
    }

    else {
      ApplicationModel application = _jaznDataContext.getApplication(model);
      // This relies on a selected name always having an application and a matching entitlement; a
      // null from either lookup fails on the lines below.
      EntitlementModel entitlement = application.findEntitlement(_detailItem);

      PanelUtil.enable(_nameLabel, _nameField);
      PanelUtil.enable(_displayNameLabel, _displayNameField);
      PanelUtil.enable(_descriptionLabel, _descriptionField);

      _nameField.setText(entitlement.getName());
      _displayNameField.setText(entitlement.getDisplayName());
      _descriptionField.setText(entitlement.getDescription());
      // Puts the caret at the start, so a long description is shown from its first line.
      _descriptionField.select(0, 0);

      // Validate the entitlement name.
      _nameField.getInputVerifier().verify(_nameField);

      // Any changes are populated in the detail components. Notify any detail
      // editors that we have changed element selection, and allow them to
      // update accordingly.
      _grantedToEditor.refreshContents(model);
      _memberResourcesEditor.refreshContents(model);
    }

    // Any pending edit is now reconciled, so tell controller that the next
    // key press, if it changes the field, should start from scratch
    _textChangeObserver.refresh();
  }


  public boolean isNodeRecognized(Node node) {
    if (_detailItem == null) {
      return false;
    }
    JaznDataKeys keys = _entitlementsPanel.getKeys();
    // This matches any node under an entitlement element, not only the one being edited.
    return FlatEditorModelUtils.isNodeUnderAncestor(node, keys._entitlement.getKey().getLocalName());
  }


  public boolean updateUISelection(Node[] selNodes, Node firstNode)
  {
    // We want to leave the focus and cell selection alone
    return false;
  }


  void newItemSelected() {
    // If focus is granted, focusGained runs and selects the name node in the model.
    _nameField.requestFocusInWindow();
  }


  void abandonEdit() {
    // _detailItem is cleared before the pending text is discarded. A later masterSelectionChanged
    // then skips finishEdit, and any late textChanged finds no entitlement and does nothing.
    _detailItem = null;
    _textChangeObserver.abandonEdit();
  }


  private TextChangeObserver createTextChangeObserver()
  {
    return new TextChangeObserver() {

        @Override
        protected void textChanged(final JTextComponent tc, final String text,
                                      final String newText) {
          new FlatEditorTransactionTask(JaznBundle.get("ENTITLEMENT_DETAIL_SET_PROPERTY_TXN"),
                                        _entitlementsPanel.isInitializing()){

              @Override
              protected void performTransactionTask(AbstractModel model) {
                ApplicationModel application = _entitlementsPanel.getApplication(model);
                EntitlementModel entitlement =
                  application != null ? application.findEntitlement(_detailItem) : null;

                // The entitlement may no longer exist under _detailItem, or there may be no
                // application; the edit is then dropped silently.
                if (application == null || entitlement == null) {
                  return;
                }

                if (tc == _nameField) {
                  // Only rename if the input verifier accepts the new name
                  InputVerifier verifier = tc.getInputVerifier();
                  // A rejected name leaves the model and the list untouched, while the field keeps
                  // the typed text and shows the error.
                  if (verifier.verify(tc)) {
                    String oldName = entitlement.getName();
                    // The model and the master list are both renamed using the same old name, so
                    // the two stay keyed alike.
                    application.renameEntitlement(oldName, newText);
                    _entitlementsPanel.getMasterListEditor().renameItem(oldName, newText);
                  }
                } else if (tc == _displayNameField) {
                  entitlement.setDisplayName(newText);
                } else if (tc == _descriptionField) {
                  entitlement.setDescription(newText);
                }
              }

            }.run(_entitlementsPanel.getModel());
        }

      };
  }


  // ==--------------------------------------------------------------------==
  // InputVerifier for Entitlement Name Field
  // ==--------------------------------------------------------------------==

  /**
  Verifies the name of the entitlement once focus is lost.
  */
  private class EntitlementNameVerifier extends InputVerifier {

    @Override
    public boolean shouldYieldFocus(JComponent input) {
      // Focus is always allowed to leave, even with an invalid name. The error is only shown on
      // the field, and the rename in textChanged is skipped.
      verify(input);
      return true;
    }


    @Override
    public boolean verify(JComponent input) {
      final String newName = ((JTextComponent) input).getText();

      // Check that non-blank, and not a reserved word

      if (newName.isEmpty()) {
        _nameField.setError(JaznBundle.get("APP_ROLE_NAME_MISSING_ERROR"));
      }

      else if (ReservedNames.isReservedName(newName)) {
        _nameField.setError(MessageFormat.format(
                              JaznBundle.get("APP_ROLE_NAME_RESERVED_ERROR"), newName));
      }

      // Otherwise, must not be a duplicate
      else {
        _nameField.setError(
          new ReadOnlyTask<String>() {
            @Override
            protected String runImpl(AbstractModel model) {
              // The name check runs first so that the entitlement's current name is never reported
              // as a duplicate of itself. For example, with _detailItem "Reader", typing "reader"
              // counts as unchanged, so isNameUnique is never consulted.
              if (hasNameChanged(newName) && isDuplicateName(model, newName)) {
                return MessageFormat.format(
                         JaznBundle.get("APP_ROLE_DUPLICATE_NAME_ERROR"), newName);
              }
              else {
                return null;
              }
            }
          }.run(_entitlementsPanel.getModel()));
      }
      // The result comes from the error state set above; valid means no error is left on the
      // field.
      return !_nameField.hasError();
    }


    private boolean hasNameChanged(String newName) {
      String oldName = _detailItem;
      // If the old name is non-empty, compare it with the new name
      // ignoring case. Otherwise, the name changed if the new name is non-empty.
      if (ModelUtil.hasLength(oldName)) {
        return !oldName.equalsIgnoreCase(newName);
      }
      // With no old name, any non-empty name counts as a change.
      return ModelUtil.hasLength(newName);
    }


    private boolean isDuplicateName(AbstractModel model, String newName) {
      // There may be no application yet, so check for null application
      ApplicationModel application = _entitlementsPanel.getApplication(model);
      // Without an application there is nothing to collide with, so the name is not a duplicate.
      return application != null && !application.isNameUnique(newName);
    }
  }


  // ==--------------------------------------------------------------------==
  // Creation of Tabbed Pane
  // ==--------------------------------------------------------------------==

  /**
   * Initialize the tabbed pane.
   */
  private JTabbedPane createTabbedPane() {
    // Instantiate components and tabbed pane
    _memberResourcesEditor = new MemberResourcesEditor(this);
    _grantedToEditor = new GrantedToEditor(_entitlementsPanel);
    JTabbedPane pane = new JTabbedPane();

    // Place the detail components in the tabs, and add the tabbed pane

    pane.add(JaznBundle.get("ENTITLEMENT_DETAIL_RESOURCES_TAB"),
             PanelUtil.wrapTabPane(_memberResourcesEditor.getComponent()));
    pane.add(JaznBundle.get("ENTITLEMENT_DETAIL_GRANTS_TAB"),
             PanelUtil.wrapTabPane(_grantedToEditor.getComponent()));
    return pane;
  }


  EntitlementsPanel getEntitlementsPanel() {
    return _entitlementsPanel;
  }
}
