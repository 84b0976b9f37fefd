/*
 * Base class for jazn-data editor panels. It links each panel to the shared JaznDataContext and
 * its JaznDataKeys, reads the flat editor's view model under a read lock to refresh widgets, and
 * runs edits as FlatEditorTransactionTasks named after the triggering action. One constructor
 * takes the tabbed pane from the context, and the other takes the context from the tabbed pane.
 */
package oracle.jdevimpl.jazn;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdeveloper.xml.j2ee.flateditor.AbstractFlatEditorPanel;
import oracle.jdeveloper.xml.j2ee.flateditor.FlatEditorTransactionTask;

public abstract class JaznDataPanel extends AbstractFlatEditorPanel {

  /**
   * The context's tabs serve as both the GUI source and the parent tabbed pane.
   */
  protected JaznDataPanel(JaznDataContext jaznDataContext) {
    super(jaznDataContext.getTabs().getJaznDataGui(), jaznDataContext.getTabs());
    _jaznDataContext = jaznDataContext;
    _keys = jaznDataContext.getJaznDataKeys();
  }

  protected JaznDataPanel(JaznDataTabbedPanePanel tabbedPanePanel) {
    super(tabbedPanePanel.getJaznDataGui(), tabbedPanePanel);
    _jaznDataContext = tabbedPanePanel.getJaznDataContext();
    _keys = _jaznDataContext.getJaznDataKeys();
  }
  
  /**
   * A hook that subclasses override. The base version does nothing.
   */
  protected void init() {
    // do nothing by default
  }
  
  public JaznDataKeys getKeys() {
    return _keys;
  }
  
  public JaznDataContext getJaznDataContext() {
    return _jaznDataContext;
  }
  
  public AbstractModel getModel() {
    return getFlatEditorGui().getView();
  }
  
  public JaznDataEditor getJaznDataEditor() {
    return getParentTabs().getJaznDataEditor();
  }
  
  public JaznDataTabbedPanePanel getParentTabs() {
    // Throws ClassCastException if the tabbed pane given to the superclass is not a
    // JaznDataTabbedPanePanel.
    return (JaznDataTabbedPanePanel)getTabbedPanePanel();
  }

  public boolean isInitializing() {
    return this.isPanelInitializing();
  }
  
  public void refreshPanelContent() {
    // The previous flag is restored in the outer finally rather than reset to false, so a refresh
    // nested inside initialization leaves the panel still initializing.
    boolean wasInitializing = isPanelInitializing();
    
    try {
      setPanelInitializing(true);
      AbstractModel model = getModel();
      model.acquireReadLock();

      try {
        updateUIComponents();
      } finally  {
        model.releaseReadLock();
      }
    } finally {
      setPanelInitializing(wasInitializing);
    }
  }
  
  public void runTransactionTask(Action action, final JaznDataTransactionTask task) {
    // The action's NAME value becomes the transaction name.
    runTransactionTask(
      (String)action.getValue(Action.NAME), task);
  }

  public void runTransactionTask(String name, final JaznDataTransactionTask task) {
    // The initializing state is read once, when the task is created, and passed to the flat editor
    // task.
    new FlatEditorTransactionTask(name, isInitializing()) {
        protected void performTransactionTask(AbstractModel model) {
          task.performTransactionTask(model);
        }
      }.run(getModel());
  }

  public void addRow(int rowY, JLabel label, Component component) {
    addRow(this, rowY, label, component);
  }

  public void addRow(JPanel panel, int rowY, JLabel label, Component component) {
    GridBagUtil.addRow(panel, rowY, label, component);
  }
  
  public void addFill(int rowY) {
    addFill(this, rowY);
  }
  
  public void addFill(JPanel panel, int rowY) {
    GridBagUtil.addFill(panel, rowY);
  }
  
  protected final JaznDataContext _jaznDataContext;
  protected final JaznDataKeys _keys;
}
