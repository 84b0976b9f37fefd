/*
 * Shows the known code sources as a checkable table with a single URL column, which is also the
 * only search category. A control-bar action opens a prompted transaction that collects a new code
 * source URL, records it in the parent's data context and adds a matching row to the table. The
 * panel also shows F1 help and can be wrapped in a modal dialog.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;

import javax.swing.Action;

import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.model.AbstractModel;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.search.SearchCategory;
import oracle.jdevimpl.jazn.JaznDataPanel;
import oracle.jdevimpl.jazn.JaznDataPopupAction;
import oracle.jdevimpl.jazn.JaznDataPromptedTransaction;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.res.JaznBundle;
import oracle.jdevimpl.jazn.table.CheckableSelectPanel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;
import oracle.jdevimpl.jazn.table.ModalCheckableSelectPanel;

/**
 * Lets the user select code sources and create new ones.
 */
@SuppressWarnings( "serial" )
class SelectCodesourcesPanel extends CheckableSelectPanel
                          implements HelpProvider
{
  /**
   * Any exception thrown while setting up the rows is printed rather than passed to the caller.
   */
  public SelectCodesourcesPanel( JaznDataPanel parent,
                                 Collection<CheckableTableRow> rows )
  {
    try
    {
      _parent = parent;
      init( rows );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }

  public ModalPanel toModalPanel()
  {
    return toModalPanel( JaznBundle.get( "SELECT_CODESOURCES_DIALOG_TITLE" ) );
  }

  public ModalPanel toModalPanel( String title )
  {
    // Wraps this panel in a modal dialog with the given title and a fixed help topic.
    return new ModalCheckableSelectPanel( this, title, "f1_secselectcodesources_html" );
  }

  @Override
  protected void init( Collection<CheckableTableRow> available )
  {
    super.init( available );
    // Fixed preferred size of 500 by 350 pixels, then this panel registers itself as its own help
    // provider.
    setPreferredSize( new Dimension( 500, 350 ) );
    HelpUtils.setHelpProvider( this, this );
  }

  /**
   * Adds the action which creates a new code source to the control bar.
   */
  protected void addControlBarActions( ControlBar controlBar )
  {
    _addCodesource = new AddCodesourceAction();
    controlBar.add( _addCodesource );
  }

  protected SearchCategory[] getSearchCategories()
  {
    return SEARCH_CATEGORIES;
  }

  protected DisplayColumn[] getDisplayColumns()
  {
    return DISPLAY_COLUMNS;
  }

  private class AddCodesourceAction extends JaznDataPopupAction
  {
    AddCodesourceAction()
    {
      super( _parent,
             JaznBundle.get( "SELECT_CODESOURCES_ADD_CODE_SOURCE_ACTION" ),
             "add.png" );
    }

    protected JaznDataPromptedTransaction createPromptedTransaction()
    {
      return new JaznDataPromptedTransaction()
      {
        public ModalPanel getModalPanel()
        {
          return _panel;
        }

        // The URL from the create panel becomes a CodesourceRow. It is recorded in the data
        // context, added to the full row list and also added to the table model.
        public void performTransactionTask( AbstractModel model )
        {
          final String codesource = _panel.getCodesourceURL();
          final CodesourceRow row = CodesourceRow.getInstance( codesource );
          _parent.getJaznDataContext().addCodesource( codesource );
          _allRowsList.add( row );
          _tableModel.addRow( row, true );
        }

        // Initialized when the anonymous transaction is created, so each transaction gets its own
        // create panel.
        CreateCodesourcePanel _panel = new CreateCodesourcePanel( _parent.getJaznDataContext() );
      };
    }
  }

  public void showHelp( Component component ) throws HelpUnavailableException
  {
    final HelpInfo hInfo = HelpInfo.getDefaultHelpInfo();
    hInfo.setHelpTopicID( "f1_jaznselectcodesources_html" );
    HelpSystem.getHelpSystem().showHelp( hInfo );
  }

  protected String getSearchText( SearchCategory category, CheckableTableRow ctr )
  {
    CodesourceRow row = (CodesourceRow)ctr;

    // Only the name category is supported; any other category throws a RuntimeException.
    if ( category == NAME_SEARCH_CATEGORY) return row.getCodesourceUrl();

    throw new RuntimeException();
  }

  protected String getRowString( CheckableTableRow ctr, DisplayColumn col )
  {
    CodesourceRow row = (CodesourceRow)ctr;

    // The URL column is the only display column; any other column throws a RuntimeException.
    if ( col == NAME_COLUMN ) return row.getCodesourceUrl();

    throw new RuntimeException();
  }

  private JaznDataPanel _parent = null;
  private Action _addCodesource;

  /**
   * The column and the search category share one bundle label. These are instance fields, so the
   * identity tests above compare against this panel's own objects.
   */
  private final DisplayColumn NAME_COLUMN
    = new DisplayColumn( JaznBundle.get( "SELECT_CODESOURCES_CODE_SOURCE_COLUMN" ) );

  private final DisplayColumn[] DISPLAY_COLUMNS =
  {
    NAME_COLUMN
  };

  private final SearchCategory NAME_SEARCH_CATEGORY
    = new SearchCategory( JaznBundle.get( "SELECT_CODESOURCES_CODE_SOURCE_COLUMN" ) );

  private final SearchCategory[] SEARCH_CATEGORIES =
  {
    NAME_SEARCH_CATEGORY
  };
}
