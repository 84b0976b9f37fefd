package oracle.jdevimpl.jazn;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import oracle.javatools.ui.Colors;

/**
 * A component that is composed of a title bar (JPanel with a JLabel or other
 * component, and a JToolBar) and a component below it.
 * The layout is a BorderLayout with no options; the border lines can be changed
 * with setBorderLinesPainted(), but not the actual color or type of border.
 */
@SuppressWarnings("serial")
public class TitleBarComponent extends JPanel
{
  private JComponent _label;
  private JToolBar _toolbar;
  private JComponent _comp;
  private JPanel _titleBar;

  /**
   * Constructor.  The title bar is composed with the label and toolbar.  If either are null, then
   * they are not displayed.
   *
   * @param label
   * @param toolbar
   * @param comp
   */
  public TitleBarComponent(JLabel label, JToolBar toolbar, JComponent comp)
  {
    _comp = comp;
    setLayout(new BorderLayout());

    // Keeps the title bar at least 24 pixels tall, even when the label and toolbar are smaller or
    // absent.
    _titleBar = new JPanel()
      {
        public Dimension getPreferredSize()
        {
          Dimension d = super.getPreferredSize();
          if (d.height < 24)
          {
            d.height = 24;
          }
          return d;
        }
      };
    _titleBar.setLayout(new BorderLayout());
    // setLabel and setToolBar add into _titleBar, so it must exist before these calls.
    setLabel(label);
    setToolBar(toolbar);

    _titleBar.setBackground(Colors.TAB_PANE_BACKGROUND);
    add(_titleBar, BorderLayout.NORTH);
    add(_comp, BorderLayout.CENTER);

    setBorderLinesPainted(true, true, true, true);
    _titleBar.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Colors.FLAT_EDITOR_BORDER));
    // The component has no top line, so the title bar's bottom line is the only separator and
    // isn't doubled.
    _comp.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, Colors.FLAT_EDITOR_BORDER));
  }

  /**
   * Sets the toolbar.  Set null to remove the toolbar.
   * @param toolbar
   */
  public void setToolBar(JToolBar toolbar)
  {
    // The old toolbar is removed first so that only one toolbar stays a child of the title bar.
    if (_toolbar != null)
    {
      _titleBar.remove(_toolbar);
    }
    _toolbar = toolbar;
    if (toolbar != null)
    {
      _titleBar.add(toolbar, BorderLayout.EAST);
    }
  }

  /**
   * Sets the label.  Set null to remove the label.
   * @param label
   */
  public void setLabel(JComponent label)
  {
    if (_label != null)
    {
      _titleBar.remove(_label);
    }
    _label = label;
    if (label != null)
    {
      // Only a JLabel gets the 3-pixel padding. Other components are added as given.
      if (label instanceof JLabel)
      {
        _label.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
      }
      _titleBar.add(_label, BorderLayout.WEST);
    }
  }

  /**
   * Get the label.
   *
   * @return the label
   */
  public JComponent getLabel()
  {
    return _label;
  }

  /**
   * Returns the height of the title bar.
   *
   * @return  the height
   */
  public int getTitleBarHeight()
  {
    // Zero until the component has been laid out.
    if (_titleBar != null)
    {
      return _titleBar.getHeight();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Repaint the title bar in case some one modified the label or toolbar
   */
  public void repaintTitleBar()
  {
    _titleBar.validate();
    _titleBar.repaint();
  }

  /**
   * Paints the border lines for the title bar and component below it.
   *
   * @param top
   * @param left
   * @param bottom
   * @param right
   */
  public void setBorderLinesPainted(boolean top, boolean left, boolean bottom, boolean right) 
  {
    int topWidth = top ? 1 : 0;
    int leftWidth = left ? 1 : 0;
    int bottomWidth = bottom ? 1 : 0;
    int rightWidth = right ? 1 : 0;
    // The title bar's bottom line is always painted. The bottom flag only controls the lower
    // component's bottom edge.
    _titleBar.setBorder(BorderFactory.createMatteBorder(topWidth,leftWidth,1,rightWidth,Colors.FLAT_EDITOR_BORDER));
    _comp.setBorder(BorderFactory.createMatteBorder(0,leftWidth, bottomWidth,rightWidth,Colors.FLAT_EDITOR_BORDER));
  }

  /**
   * Add a component to the toolbar (original toolbar was constructed without the component)
   * @param j
   */

  public void addToToolbar(JComponent j) 
  {
    // Requires a toolbar. With none set, this throws NullPointerException.
    _toolbar.add(j);
  }  
  
  /*
   * Ensures the title bar is opaque before painting the children.
   */
  protected void paintChildren(Graphics g) 
  {
    // Swing fills the background only for opaque components, so this is what paints the
    // TAB_PANE_BACKGROUND colour.
    if (!_titleBar.isOpaque())
    {
      _titleBar.setOpaque(true);
    }
    super.paintChildren(g);
  }

}
