package oracle.jdevimpl.jps;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import oracle.ide.Context;
import oracle.ide.help.HelpSystem;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.plaf.FlatTabbedPaneUI;
import oracle.jdeveloper.xml.oc4j.jps.JpsConfig;
import oracle.jdevimpl.jps.res.SecArb;

/**
 * The implementation of the JPS configuration UI: a tabbed pane
 * with one page per part of the configuration, plus a help button.
 */
public class JpsConfigPanel extends SecurityPage
{
	/**
	 * Construct the JPS configuration UI. It'll use the specified
	 * model to store the configuration you create.
	 * 
	 * @param context the design context for dialogs, etc.
	 * @param model the model to store the user's changes in.
	 */
	public JpsConfigPanel (Context context, JpsConfigModel model) throws IOException
	{
		super (context, model);
		setBorder (BorderFactory.createEmptyBorder (5, 5, 5, 5));
		setLayout (new BorderLayout ());
		// The field initializer for _tabbedPane has already run here, since initializers run right
		// after super() returns.
		_tabbedPane.setUI (new FlatTabbedPaneUI ());
		// Tab order follows the addTabPage calls, not the order the pages are built in.
		addTabPages (model);

		JButton helpButton = createActionControl (
			OracleIcons.getIcon ("help.png"), SecArb.getString (SecArb.HELP_BUTTON_TIP),
			new ActionListener ()
			{
				public void actionPerformed (ActionEvent evt)
				{
					// Opens the selected tab's topic, falling back to this panel's own fixed topic.
					String helpID = getCurrentHelpID ();
					HelpSystem.getHelpSystem ().goTo (helpID != null ? helpID : getHelpID ());
				}
			}
		);
		ControlBar cb = new ControlBar ();
		cb.setAlignment (4);
		cb.add (helpButton);
		add (cb, BorderLayout.NORTH);
		add (_tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * Sets the given config on the model and reloads every tab page
	 * from it. While this runs, isUpdating() returns true.
	 * @param config the new config to flush out to the UI.
	 */
	void updateUI (JpsConfig config)
	{
		// Set before the model changes so anything checking isUpdating() during setConfig or the
		// page reloads sees true.
		_updating = true;

		try
		{
			_model.setConfig (config);
			_jpsContextPage.loadContent ();
			_keyStorePage.loadContent ();
			_identityStorePage.loadContent ();
			_credentialStorePage.loadContent ();
			_loginModulePage.loadContent ();
			_anonymousProviderPage.loadContent ();
		}
		finally
		{
			// Reset in finally so a failing reload cannot leave the panel stuck in updating mode.
			_updating = false;
		}
	}

	boolean isUpdating ()
	{
		return _updating;
	}

	private void addTabPages (JpsConfigModel model) throws IOException
	{
		_jpsContextPage = new JpsContextPage (_context, model);
		_keyStorePage = new KeyStorePage (this, _context, model);
		_identityStorePage = new IdentityStorePage (this, _context, model);
		_credentialStorePage = new CredentialStorePage (this, _context, model);
		_loginModulePage = new LoginModulePage (this, _context, model);
		_anonymousProviderPage = new AnonymousProviderPage (this, _context, model);
		addTabPage (SecArb.getString (SecArb.OVERVIEW_TAB_SECURITY_CONTEXTS), _jpsContextPage.createHeaderPage ());
		addTabPage (SecArb.getString (SecArb.OVERVIEW_TAB_IDENTITY_STORE), _identityStorePage.createHeaderPage ());
		addTabPage (SecArb.getString (SecArb.OVERVIEW_TAB_CREDENTIAL_STORE), _credentialStorePage.createHeaderPage ());
		addTabPage (SecArb.getString (SecArb.OVERVIEW_TAB_LOGIN_MODULES), _loginModulePage.createHeaderPage ());
		addTabPage (SecArb.getString (SecArb.OVERVIEW_TAB_KEY_STORE), _keyStorePage.createHeaderPage ());
		addTabPage (SecArb.getString (SecArb.OVERVIEW_TAB_ANONYMOUS), _anonymousProviderPage.createHeaderPage ());
	}

	void addTabPage (String tabName, JPanel panel)
	{
		// Every tab is wrapped in a scroll pane; getCurrentHelpID depends on this wrapping to find
		// the page again.
		_tabbedPane.add (tabName, createScrollPane (panel));
	}

	/**
	 * Unwraps the selected tab back to its SecurityPage: first the scroll pane's view, then the
	 * header panel's hosted component. Returns null when no tab is selected or the innermost
	 * component is not a SecurityPage.
	 */
	String getCurrentHelpID ()
	{
		Component c = _tabbedPane.getSelectedComponent ();

		if (c != null)
		{
			if (c instanceof JScrollPane)
			{
				c = ((JScrollPane) c).getViewport ().getView ();
			}

			if (c instanceof HeaderPanel)
			{
				c = ((HeaderPanel) c).getHostedComponent ();
			}

			if (c instanceof SecurityPage)
			{
				return ((SecurityPage) c).getHelpID ();
			}
		}

		return null;
	}

	String getHelpID ()
	{
		return "f1_secjpsconfigmain_html";
	}

	private JTabbedPane _tabbedPane = new JTabbedPane ();
	private JpsContextPage _jpsContextPage;
	private KeyStorePage _keyStorePage;
	private IdentityStorePage _identityStorePage;
	private CredentialStorePage _credentialStorePage;
	private LoginModulePage _loginModulePage;
	private AnonymousProviderPage _anonymousProviderPage;
	private boolean _updating;
}
