/*
 * Builds a row of icon buttons for editing a list or table, and can wrap a list component with a
 * label and that row under a titlebar. The constructor takes a bit mask choosing which of the five
 * buttons to create. Caller-supplied actions are added first, then the chosen buttons in a fixed
 * order that does not depend on how the mask was written. Buttons that were not requested stay
 * null in their getters, and callers attach their own listeners to the buttons that exist.
 */
package oracle.jdevimpl.jps;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;

final class ListControlBar
{
    /**
     * The flags are distinct powers of two so they can be combined with |. For example,
     * ADD_EDIT_REMOVE is 2|4|8 = 14.
     */
    public static final int NEW = 1;
    public static final int ADD = 2;
    public static final int EDIT = 4;
    public static final int REMOVE = 8;
    public static final int DELETE = 16;
    public static final int ADD_EDIT_REMOVE = ADD | EDIT | REMOVE;
    public static final int ADD_EDIT_DELETE = ADD | EDIT | DELETE;
    public static final int ADD_REMOVE = ADD | REMOVE;
    public static final int ADD_DELETE = ADD | DELETE;
    /**
     * A single control bar is shared by every button created here and by the panel that
     * wrapComponent returns.
     */
    private ControlBar _controlBar = new ControlBar();
    private JButton _newButton;
    private JButton _addButton;
    private JButton _editButton;
    private JButton _removeButton;
    private JButton _deleteButton;

    ListControlBar(int buttons)
    {
      this(buttons, null);
    }

    ListControlBar(int buttons, Action[] actions)
    {
        _controlBar.setAlignment(4);
        _controlBar.setOrientation(0);

        // Add additional actions if necessary.

        if (actions != null)
        {
            // The extra actions are added to the bar before any of the mask buttons.
            for (Action action : actions)
            {
                _controlBar.add(action);
            }
        }
        
        // Each flag is tested independently. With ADD_DELETE (2|16 = 18), only the add and delete
        // buttons are created, and the other three fields remain null.
        if ((buttons & NEW) != 0)
        {
            _newButton = createNewButton();
            _controlBar.add(_newButton);
        }
        if ((buttons & ADD) != 0)
        {
            _addButton = createAddButton();
            _controlBar.add(_addButton);
        }
        if ((buttons & EDIT) != 0)
        {
            _editButton = createEditButton();
            _controlBar.add(_editButton);
        }
        // REMOVE and DELETE use the same icon and differ only in their tooltip text.
        if ((buttons & REMOVE) != 0)
        {
            _removeButton = createRemoveButton();
            _controlBar.add(_removeButton);
        }

        if ((buttons & DELETE) != 0)
        {
            _deleteButton = createDeleteButton();
            _controlBar.add(_deleteButton);
        }
    }

    ControlBar getControlBar()
    {
        return _controlBar;
    }

    public JButton getNewButton()
    {
        return _newButton;
    }

    public JButton getAddButton()
    {
        return _addButton;
    }

    public JButton getEditButton()
    {
        return _editButton;
    }

    public JButton getRemoveButton()
    {
        return _removeButton;
    }

    public JButton getDeleteButton()
    {
        return _deleteButton;
    }
    
    
    public JPanel wrapComponent(JComponent listComponent, JLabel label, String labelText)
    {
        // Tables and lists get a scroll pane here, and the label is then bound to that scroll pane
        // rather than to the original component.
        if ((listComponent instanceof JTable) || (listComponent instanceof JList)) 
        {
          // Tables and lists are wrapped in a scroll pane
           listComponent = new JScrollPane(listComponent);
        }
        // Binds the label text to the label and ties the label to the wrapped component.
        ResourceUtils.resLabel(label, listComponent, labelText);
        ComponentWithTitlebar<JComponent> cwt =
            new ComponentWithTitlebar<JComponent>(listComponent, label, _controlBar);
        return cwt;
    }

    static JButton createNewButton()
    {
        return createButton(OracleIcons.getIcon("new.png"), "New");
    }
    
    static JButton createAddButton()
    {
        return createButton(OracleIcons.getIcon("add.png"), "Add");
    }

    static JButton createEditButton()
    {
        return createButton(OracleIcons.getIcon("edit.png"), "Edit");
    }

    static JButton createRemoveButton()
    {
        return createButton(OracleIcons.getIcon("delete.png"), "Remove");
    }

    static JButton createDeleteButton()
    {
        return createButton(OracleIcons.getIcon("delete.png"), "Delete");
    }

    /**
     * Creates an icon-only button whose text appears only in the tooltip.
     */
    static JButton createButton(Icon icon, String toolTip)
    {
        JButton button = new JButton(icon);
        button.setToolTipText(toolTip);
        return button;
    }

}
