/*
 * Builds a label, a narrow read-only text field and a toolbar button that a host JaznDataPanel
 * lays out to show and change which workspace projects are selected. The selection is either an
 * all-projects flag or a list of project names with ".jpr" removed. refresh seeds that list with a
 * default project and refreshSourceProject renders the state into the field. The button opens a
 * shuttle dialog whose result replaces the state, re-renders the field and notifies registered
 * ActionListeners, as setProjects also does. Callers read the state back as Project objects or
 * names matched against the host editor's current workspace.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListModel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.shuttle.ListPicker;
import oracle.bali.ewt.shuttle.Shuttle;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.ide.Ide;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.ui.search.SearchField;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.jazn.JaznDataAction;
import oracle.jdevimpl.jazn.JaznDataContext;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.PanelUtil;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Provides a panel label, a read-only text box to contain source project name(s) (of limited width), and a
 * selection button (and a way to display a dialog for selecting multiple projects).
 */

public class SourceProjectSelector {

	private JaznDataPanel _hostPanel;
	private JaznDataContext _jaznDataContext;

	private JLabel _sourceProjectLabel;
	private JTextField _sourceProject;
	private JButton _selectSourceProjectButton;

	private boolean _isApplicable = true;
	/**
	 * When true this flag overrides _selectedProjects for display and for both getters.
	 * _selectedProjects holds bare names, compared with getProjectName results.
	 */
	private boolean _includeAllProjects;
	private ArrayList<String> _selectedProjects = new ArrayList<String>();

	private static final String ALL_PROJECTS_LABEL = 
		JaznBundle.get("SOURCE_PROJECT_SELECT_ALL_LABEL");
	private static final String NOT_APPLICABLE_LABEL = 
		JaznBundle.get("SOURCE_PROJECT_NOT_APPLICABLE_LABEL");
	
	private JToolBar _selectSourceProjectToolbar;
	/**
	 * Starts as the shared immutable empty list so firing with no listeners allocates nothing;
	 * addActionListener swaps in a real ArrayList on first use.
	 */
	private List<ActionListener> _listeners = Collections.emptyList ();
	
	public SourceProjectSelector (JaznDataPanel hostPanel) {
		_hostPanel = hostPanel;
		_jaznDataContext = hostPanel.getJaznDataContext ();

		_sourceProjectLabel = new JLabel(JaznBundle.get("SOURCE_PROJECT_LABEL"));
		// The anonymous subclass paints a copy of the text cut to the visible width with a
		// trailing ellipsis, and puts the full text in the tooltip.
		_sourceProject = new JTextField() {
			/* 
			 * Returning the same small width for the text field keeps the layout 
			 * from growing with the text; long text is truncated when painted. 
			 */
			public Dimension getPreferredSize () {
				Dimension d = super.getPreferredSize ();
				d.width = 10;
				return d;
			}
			
			// The full text survives truncation here. _truncatedToWidth is the width last
			// truncated for, and 0 forces a recompute on the next paint.
			private String _untruncatedText = "";
			private int _truncatedToWidth;
			
			public void setText (String text) {
				// Null becomes "" so truncateToWidth and the equals check below never see null.
				_untruncatedText = text != null? text:"";
				_truncatedToWidth = 0;
				super.setText (_untruncatedText);
			}

			public void paint (Graphics gx) {
				setOpaque (true);
				int width = getWidth ();
				// Truncation reruns only after a resize or a setText call; otherwise the text set
				// on the previous paint is reused.
				if (_truncatedToWidth != width) {
					Insets insets = getInsets (); 
					getBorder ();
					if (insets != null) {
						// The space for text excludes the left and right insets and one more
						// pixel, clamped at 0 for very narrow fields.
						width = Math.max (0, width - insets.left - insets.right - 1);
					}
					FontMetrics fm = gx.getFontMetrics ();
					String truncated = truncateToWidth (fm, _untruncatedText, width);
					if (!truncated.equals (_untruncatedText)) {
						// Calling super.setText bypasses the override above, so _untruncatedText
						// still keeps the full string.
						super.setText (truncated);
						setToolTipText (_untruncatedText);
					}
					else {
						super.setText (_untruncatedText);
						setToolTipText (null);
					}
					// Stores the raw width, not the inset-reduced one, because the comparison
					// above uses getWidth.
					_truncatedToWidth = getWidth ();
				}
				super.paint (gx);
			} 
			
			private String truncateToWidth (
					FontMetrics fm, 
					String s, 
					int availableWidth) {
				/* get width of ellipses */ 
				String ellipsis = "...";
				int ellipsisWidth = fm.stringWidth (ellipsis);

				int length = s.length ();
				/* iterate over codepoints to accumulate char length 
				 * return truncated string when cumulative width is too large
				 */ 
				int offset = 0;
				/* start w/ellipsis width */ 
				int cumulativeWidth = ellipsisWidth;
				// Example: 50 px available, ellipsis 9 px, each char 7 px: the sums run 9, 16, 23,
				// 30, 37, 44, and the sixth char would make 51, so five chars plus "..." come
				// back. If even the ellipsis is wider than the space, the loop never runs and s is
				// returned whole.
				while (offset < length && cumulativeWidth <= availableWidth) {
					int codepoint = s.codePointAt (offset);
					int cpWidth = fm.charWidth (codepoint);
					if (cumulativeWidth + cpWidth > availableWidth) return s.substring (0, offset) + ellipsis;
					cumulativeWidth += cpWidth;
					// Advancing by charCount keeps surrogate pairs whole, so a cut never splits a
					// supplementary character.
					offset += Character.charCount (codepoint);
				}
				
				return s;
			}
			
		};
		// The field is display-only; the selection changes only through the button or setProjects.
		_sourceProject.setEditable (false);
		_sourceProject.setFocusable (false);
		_sourceProject.setBackground (PanelUtil.DISABLED_BACKGROUND);

		_sourceProject.setBorder (BorderFactory.createCompoundBorder (
				BorderFactory.createMatteBorder (1, 1, 1, 1, 
						PanelUtil.DISABLED_BORDER), 
						BorderFactory.createEmptyBorder (1, 1, 2, 1)));
		_selectSourceProjectButton = 
			PanelUtil.createActionButton (new SelectSourceProjectAction());

		/* Put action button inside a toolbar */ 
		_selectSourceProjectToolbar = new JToolBar();
		_selectSourceProjectToolbar.setBorderPainted (false);
		_selectSourceProjectToolbar.add (_selectSourceProjectButton);

	}

	JLabel getLabel () { return _sourceProjectLabel; }

	JTextField getField () { return _sourceProject; }	

	JToolBar getSelectToolbar () { return _selectSourceProjectToolbar; }

	JButton getSelectButton () { return _selectSourceProjectButton; }

	void addActionListener (ActionListener listener) {
		// Duplicates are ignored, so a listener registered twice is still called once per change.
		if (_listeners == Collections.EMPTY_LIST) _listeners = new ArrayList<ActionListener>();
		if (! _listeners.contains (listener)) _listeners.add (listener);
	}
	
	void refresh () {
		// The controls appear only when the data context has an application policy selected;
		// otherwise all three are hidden and the state is left untouched.
		if (_jaznDataContext.isApplicationPolicySelected()) {
			_sourceProjectLabel.setVisible(true);
			_sourceProject.setVisible(true);
			_selectSourceProjectButton.setVisible(true);

			// A default project is filled in only while the list is empty, so a selection made
			// earlier is never overwritten here.
			if (_isApplicable && ! _includeAllProjects && _selectedProjects.isEmpty()) {
				Workspace ws = getWorkspace ();
				String project = ws != null? getDefaultProjectName (ws):null;
				if (project != null) _selectedProjects.add (project);
			}
			refreshSourceProject();
		} else {
			_sourceProjectLabel.setVisible(false);
			_sourceProject.setVisible(false);
			_selectSourceProjectButton.setVisible(false);
		}
	}

	private void refreshSourceProject () {

		/* Enable the action button */
		_selectSourceProjectButton.setEnabled(_isApplicable);

		/* Set label and text */
		if (! _isApplicable) {
			_sourceProjectLabel.setEnabled(false);
			_sourceProject.setText(NOT_APPLICABLE_LABEL);
		} else {
			if (_includeAllProjects) {
				_sourceProjectLabel.setEnabled(true);
				_sourceProject.setText(ALL_PROJECTS_LABEL);
			} else {
				_sourceProjectLabel.setEnabled(true);
				/* 
				 * translatable msg for multiple projects selected
				 */
				String label;
				int count = _selectedProjects.size ();
				// One name is shown bare. Two or more show the formatted count, then ": " and the
				// names joined by ", ", for example count 2 with A and B gives the count text
				// followed by ": A, B". With zero names only the count text appears.
				if (count == 1) {
					label = _selectedProjects.get(0);
				}
				else {
					StringBuilder sb = new StringBuilder ();
					sb.append (
						MessageFormat.format (
							JaznBundle.get ("SOURCE_PROJECT_COUNT_LABEL"), 
							Integer.toString (count)
						)
					);
					for (int i = 0; i < count; i ++) {
						sb.append (i == 0? ": ":", ");
						sb.append (_selectedProjects.get (i));
					}
					label = sb.toString();
				}
				_sourceProject.setText(label);
			}
		}
	}

	private String getDefaultProjectName (Workspace ws) {
		Project prj = getDefaultProject (ws);
		if (prj != null) {
			// replace strips every ".jpr" in the label, giving the same form that getProjectName
			// produces.
			return prj.getShortLabel ().replace (".jpr", "");
		}
		return null;
	}

	/*
	 * Use the active project from data, the IDE or some first guess, in that order
	 */
	private Project getDefaultProject (Workspace ws) {
		Collection<Project> projects = ws.projects ();
		/* 1. use the project of the data editor */
		Project prj = _hostPanel.getJaznDataEditor ().getProject ();
		// Each candidate must belong to this workspace; a project from the editor or the IDE
		// outside it falls through to the next rule.
		if (prj != null && projects.contains (prj)) return prj;
		/* 2. use the active project of the IDE */
		prj = Ide.getActiveProject ();
		if (prj != null && projects.contains (prj)) return prj;
		/* an empty workspace has no default project */
		if (projects.isEmpty ()) return null;
		/* 3. use the only project in the workspace */
		if (projects.size () == 1) return (Project) projects.iterator ().next ();
		/* 4. attempt to find a web node */
		for (Project p : projects) {
			// Picks the first project in which WebAppNode.findInElement finds a node.
			if (WebAppNode.findInElement (p) != null) return p;
		}

		/* 5. and finally just use the first one */
		return (Project) projects.iterator ().next ();
	}

	private Workspace getWorkspace () {
		return _hostPanel.getJaznDataEditor ().getWorkspace ();
	}

	public Collection<Project> getSelectedProjects () {
		Workspace ws = getWorkspace ();
		// With the all-projects flag the workspace's own collection is returned as is, not a
		// filtered copy.
		if (_includeAllProjects) {
			if (ws != null)
				return ws.projects ();
			else 
				return /* empty */ Collections.emptyList ();
		}
		ArrayList<Project> projects = new ArrayList<Project> ();
		if (ws == null) return Collections.unmodifiableList (projects);
		// Iterates the workspace, not the stored names, so names with no matching project are
		// dropped and the result follows workspace order.
		for (Project project : ws.projects ()) {
			if (isSelectedProject (project)) { 
				projects.add (project);
			}
		}
		return Collections.unmodifiableList (projects);
	}

	private boolean isSelectedProject (Project project) {
		String name = getProjectName (project);
		return _selectedProjects.contains (name);
	}

	private String getProjectName (Project project) {
		String name = project.getShortLabel ().replace (".jpr", "");
		return name;
	}

	public Collection<String> getSelectedProjectNames () {
		ArrayList<String> result = new ArrayList<String> ();
		// Expands the all-projects flag into concrete names; with no workspace the list is empty.
		if (_includeAllProjects) {
			Workspace ws = getWorkspace ();
			if (ws != null) {
				for (Project project : ws.projects ()) {
					String name = getProjectName (project);
					result.add (name);
				}
			}
		}
		else {
			for (String name : _selectedProjects) {
				result.add (name);
			}
		}
		return result;
	}

	void setApplicable (boolean isApplicable) {
		// Re-rendering happens only on a real change, and no listeners are notified.
		if (isApplicable != _isApplicable) {
			_isApplicable = isApplicable;
			refreshSourceProject ();
		}
	}

	void setProjects (Project[] projects) {
		_selectedProjects.clear ();
		// A null or empty array means all projects rather than none.
		if (projects == null || projects.length == 0) {
			_includeAllProjects = true;
		}
		else {
			_includeAllProjects = false;

			for (Project project : projects) {
				_selectedProjects.add (getProjectName (project));	
			}						
		}
		refreshSourceProject ();
		// Listeners hear of the change after the field already shows the new state.
		fireSourceProjectSelectionChanged ();
	}

	private class SelectSourceProjectAction extends JaznDataAction {
		SelectSourceProjectAction() {
			super(SourceProjectSelector.this._hostPanel, JaznBundle.get("SOURCE_PROJECT_SELECT_ACTION"), "lov.png");
		}

		public void actionPerformed(ActionEvent evt) {
			MultipleProjectPicker picker = new MultipleProjectPicker ();
			Collection<String> selProjects = getSelectedProjectNames ();
			Workspace ws = getWorkspace ();
			// Passes the current names, with all-projects already expanded, so the dialog starts
			// with everything selected in that case.
			UpdateMessage msg = picker.showSelectionDialog (ws, selProjects);
			// A null message means the dialog was cancelled or its selection did not change; then
			// state stays as it was and no event is fired.
			if (msg != null) {
				List addedList = msg.getAddObjects ();
				List removedList = msg.getRemoveObjects ();
				List<String> copySelectedProjects = new ArrayList<String> ();
				copySelectedProjects.addAll (_selectedProjects);
				if (addedList != null) {
					copySelectedProjects.addAll (addedList);
				}
				if (removedList != null) {
					copySelectedProjects.removeAll (removedList);
				}
				String[] pickedProjects = new String[copySelectedProjects.size()];
				pickedProjects = (String[]) (String[]) copySelectedProjects.toArray (pickedProjects);
				_selectedProjects.clear ();
				// If the picker's available list ended up empty, every project was chosen, and
				// that is stored as the all-projects flag instead of a name list.
				if (picker._lstAvail.getModel ().getSize () == 0) {
					_includeAllProjects = true;
				}
				else {  
					_includeAllProjects = false;
					// The new selection is read directly from the picker's selected list, in its
					// displayed order.
					int count = picker._lstSel.getModel ().getSize (); 
					for (int i = 0; i < count; i ++) {
						String project = (String) picker._lstSel.getModel ().getElementAt (i);
						_selectedProjects.add (project);
					}
				}
				refreshSourceProject ();
				fireSourceProjectSelectionChanged ();
			}
		}
	}

	class SelectProjectsPanel extends ModalPanel {
		/**
		 * Lays out a hint, a search field, column headers, then the available list, a vertical
		 * button box and the selected list in three grid columns. Both lists get weight 0.5, so
		 * they split the spare width evenly.
		 */
		SelectProjectsPanel() {
			super(JaznBundle.get("SOURCE_PROJECT_SELECT_DIALOG_TITLE"), "f1_secselectprojects_html");
			MultiLineLabel label = new MultiLineLabel (JaznBundle.get ("SOURCE_PROJECT_SELECT_HINT"));
			SearchField searchComponent = new SearchField ();
			searchComponent.setPrompt (JaznBundle.get ("SOURCE_PROJECT_SEARCH_PROMPT"));
			JLabel availableLabel = new JLabel ();
			JList availableList = new JList ();
			JLabel selectedLabel = new JLabel ();
			JList selectedList  = new JList ();
			Box buttons = Box.createVerticalBox ();
			buttons.add (Box.createVerticalStrut (30));

			int y = 0;
			this.add (label, new GridBagConstraints (0,y,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets (0,0,0,0),0,0));
			y ++;
			this.add (searchComponent, new GridBagConstraints (0,y,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets (0,0,0,0),0,0));
			y ++;
			this.add (availableLabel, new GridBagConstraints (0,y,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets (0,0,0,0),0,0));
			this.add (selectedLabel, new GridBagConstraints (2,y,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets (0,0,0,0),0,0));
			y ++;
			this.add (availableList, new GridBagConstraints (0,y,1,1,0.5,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets (0,0,0,0),0,0));
			this.add (buttons, new GridBagConstraints (1,y,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets (0,0,0,0),0,0));
			this.add (selectedList, new GridBagConstraints (2,y,1,1,0.5,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets (0,0,0,0),0,0));
		}
	}
   	
	/**
	 * Private class to show the multiple project picker dialog.
	 */
	private final static class MultipleProjectPicker 
		implements VetoableChangeListener {

		/**
		 * Package-private so the enclosing action can test whether anything is left to choose
		 * after the dialog closes.
		 */
		final JList _lstAvail = new JList ();
		private JList _lstSel = new JList ();
		private JEWTDialog _dlg;
			    
		/**
		 * Shows the dialog and returns the added and removed projects, or null if nothing changed.
		 */
		public UpdateMessage   showSelectionDialog (Workspace workspace, Collection<String> currentSelection) {
			// removedList will be returned (if selection accepted) by UpdateMessage with REMOVE type.
			List removedList = new ArrayList (currentSelection.size ());
			removedList.addAll (currentSelection);

			Shuttle shuttle = new Shuttle ();

			JLabel   lblAvail = new JLabel ();
			ListPicker pckAvail = new ListPicker (_lstAvail);
			JLabel   lblSel = new JLabel ();
			ListPicker pckSel = new ListPicker (_lstSel);
			ResourceUtils.resLabel (lblAvail, _lstAvail,
                                                JaznBundle.get("SOURCE_PROJECT_AVAILABLE_LIST_LABEL"));
			ResourceUtils.resLabel (lblSel, _lstSel, 
                                                JaznBundle.get("SOURCE_PROJECT_SELECTED_LIST_LABEL"));

			shuttle.setFromPicker (pckAvail);
			Project[] allProjects = getProjectsForWorkspace (workspace);
			DefaultListModel availModel = new DefaultListModel ();

			// The available list holds workspace projects not already selected, so no name appears
			// on both sides of the shuttle.
			for (int i = 0; allProjects != null && i < allProjects.length; i++)            
			{
				String name = allProjects[i].getShortLabel().replace(".jpr", "");
				if (! removedList.contains (name)) {  
					// show remaining projects except those in currentSelection.
					availModel.addElement(name);
				}
			}
			_lstAvail.setModel(availModel);

			shuttle.setToPicker (pckSel);
			if (currentSelection != null) {
				DefaultListModel selModel = new DefaultListModel ();
				for (String name : currentSelection) {
					selModel.addElement (name);
				}
				_lstSel.setModel(selModel);
			}

			shuttle.add (lblAvail, "FromHeader");
			shuttle.add (lblSel, "ToHeader");

			JPanel panel = new JPanel (new GridBagLayout ());

			HelpSystem.getHelpSystem ().registerTopic (panel, "f1_jaznselectprojects_html");

			JMultiLineLabel mLabel =
				new JMultiLineLabel (JaznBundle.get ("SOURCE_PROJECT_SELECT_HINT"));
			panel.add (mLabel, new GridBagConstraints (0,0,2,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets (0,0,10,0),0,0));
			panel.add (shuttle, new GridBagConstraints (0,1,2,3,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets (0,0,0,0),0,0));

			_dlg =
				OnePageWizardDialogFactory.createJEWTDialog (panel, shuttle,
                                                             JaznBundle.get("SOURCE_PROJECT_SELECT_DIALOG_TITLE"));
			// The vetoable listener lets vetoableChange stop the dialog from closing with nothing
			// selected.
			_dlg.setDefaultButton (1);
			_dlg.addVetoableChangeListener (this);

			List newSelectionList = new ArrayList ();
			// runDialog returns true only when the dialog is accepted; the dialog is disposed on
			// each path out.
			if (WizardLauncher.runDialog (_dlg)) {
				ListModel selModel = _lstSel.getModel ();
				if (selModel != null && selModel.getSize () > 0) {

					int numSelectedProjects = selModel.getSize ();
					for (int i = 0; i < numSelectedProjects; i++) {
						String proj = (String) selModel.getElementAt(i);
						newSelectionList.add (proj);
					}
				}
				List addedList = new ArrayList ();
				int idx;
				int numNew = newSelectionList.size ();
				for (int i = 0; i < numNew; i++) {
					String project = (String) newSelectionList.get (i);
					// Names already selected are taken out of removedList, and the rest count as
					// added. Example: current A, B and new B, C give added C and removed A.
					idx = removedList.indexOf (project);
					if (idx == -1) {
						addedList.add(project);
					}
					else {
						removedList.remove (idx);
					}
				}

				// added and removed lists for notification message
				if (removedList.size () == 0 && addedList.size () == 0) { _dlg.dispose (); return null; }
				
				UpdateMessage msg = new UpdateMessage (UpdateMessage.STRUCTURE_CHANGED, null);
				msg.getAddObjects().addAll (addedList);
				msg.getRemoveObjects().addAll (removedList);
				_dlg.dispose ();
				return msg;
			}
			else {
				_dlg.dispose ();
				return /* no selection */ null; 
			}
		}

		public void vetoableChange (PropertyChangeEvent evt) 
			throws PropertyVetoException {
			if (JEWTDialog.isDialogClosingEvent (evt)) {
				/* refuse to dismiss the dialog with an empty selection */ 
				if (_lstSel.getModel ().getSize () == 0) {
					JOptionPane.showMessageDialog (
						_dlg, 
						JaznBundle.get("SOURCE_PROJECT_REQUIRED_MSG"),
						JaznBundle.get("SOURCE_PROJECT_SELECTION_ERROR_TITLE"),
						JOptionPane.ERROR_MESSAGE);
					// The veto keeps the dialog open after the error message.
					throw new PropertyVetoException ("no", evt);
				}
			}
		}
	}

	/**
	 * Wraps a Project so a list shows its name without ".jpr" while getProject still yields the
	 * project itself.
	 */
	private final static class ProjectListElement {
		private Project _project;
			
		public ProjectListElement (Project project) {
			_project = project;
		}
			            
		public Project getProject() {
			return _project;
		}
	
		public String toString() {
			return _project.getShortLabel().replace(".jpr", "");
		}
	}

	/**
	 * Returns null, not an empty array, for a null workspace; the picker's loop checks for that.
	 */
	static Project[] getProjectsForWorkspace (Workspace workspace) {
		if (workspace != null) {
			Collection<Project> projects = workspace.projects ();
			return projects.toArray (
				new Project [projects.size()]);
		}
		return null;
	}

	void fireSourceProjectSelectionChanged () {
		ActionEvent event = null;
		for (ActionListener listener : _listeners) {
			// The event is created once, only if a listener exists, and the same event with this
			// selector as source and an empty command is passed to each listener.
			if (event == null) event = new ActionEvent (this, ActionEvent.ACTION_PERFORMED, "");
			listener.actionPerformed (event);
		}
	}

}
