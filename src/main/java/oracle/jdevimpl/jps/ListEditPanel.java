/*
 * Lays out a list component under a titlebar that carries an optional label and the controls of a
 * ListControlBar. A table with more than one column is first put, together with its header, into a
 * plain panel, and that panel then stands in for the table everywhere, including getListComponent.
 */
package oracle.jdevimpl.jps;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import oracle.ide.util.ResourceUtils;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.TransparentPanel;

public final class ListEditPanel extends TransparentPanel
{
    private JLabel _label;
    private ListControlBar _listControlBar;
    private Component _listComponent;

    public ListEditPanel(JComponent listComponent, ListControlBar listControlBar,
        String labelText)
    {
        super();

        setLayout(new BorderLayout());

        _listControlBar = listControlBar;

        // If the view is a table with at least two columns we'll add a header
        // component to it and wrap both in a panel.
        if((listComponent instanceof JTable) && (((JTable)listComponent).getColumnCount() > 1))
        {
            // A JTable shows its header automatically only inside a scroll pane, so the header is
            // placed manually above the table here. Single-column tables get no header at all.
            JTable table = (JTable)listComponent;
            JPanel p = new JPanel();
            p.setLayout(new BorderLayout());
            p.add(table.getTableHeader(), BorderLayout.NORTH);
            p.add(table, BorderLayout.CENTER);
            listComponent = p;
        }

        // For multi-column tables this holds the wrapper panel, not the table itself.
        _listComponent = listComponent;

        // Without label text, _label stays null, so the titlebar receives no label and getLabel
        // returns null.
        if (labelText != null)
        {
           _label = new JLabel();

            // The label is tied to the list component when one exists. Otherwise it is tied to
            // itself so resLabel still has a target.
            if (listComponent != null)
                ResourceUtils.resLabel(_label, listComponent, labelText);
            else
                ResourceUtils.resLabel(_label, _label, labelText);
        }
        
        ComponentWithTitlebar<JComponent> cwt =
            new ComponentWithTitlebar<JComponent>(listComponent, _label,
                listControlBar.getControlBar());
        add(BorderLayout.CENTER, cwt);
    }
    
    public Component getListComponent()
    {
        return _listComponent;
    }

    public ListControlBar getListControlBar()
    {
        return _listControlBar;
    }

    public JLabel getLabel()
    {
        return _label;
    }    
}
