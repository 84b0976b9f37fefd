/*
 * Static helpers that build and style Swing pieces for the security-data editor panels: page
 * borders, page and section headers with word-wrapped hint text, border wrapping, a tooltip that
 * shows for a moment, compact icon buttons for control bars, enabled and disabled looks for text
 * fields, a white wrapper for tab contents, split-pane divider borders and a wrapping text area.
 * The methods share no state apart from the public constants. Several build on one another:
 * buildHeaderPanel feeds createHintText into buildHeader, the border helpers all go through
 * wrapBorder, and the split-pane helpers go through getSplitPaneDivider.
 */
package oracle.jdevimpl.jazn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.text.JTextComponent;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.ide.Ide;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Colors;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.TransparentPanel;

public class PanelUtil {

    /**
     * Left and right padding that getPageBorder applies.
     */
    public static final int PAGE_LEFT_HGAP = 8;
    public static final int PAGE_RIGHT_HGAP = 8;
    /**
     * The DISABLED_ colors are applied by disable and the ENABLED_ colors by enable.
     */
    public static final Color DISABLED_FOREGROUND =
        new Color(189, 190, 176);
    public static final Color DISABLED_BACKGROUND =
        new Color(237, 237, 237);
    public static final Color DISABLED_BORDER =
        new Color(189, 190, 176);
    public static final Color ENABLED_FOREGROUND = Color.black;
    public static final Color ENABLED_BACKGROUND = Color.white;
    public static final Color ENABLED_BORDER = new Color(128, 128, 128);

    /**
     * No top padding, 8 pixels left and right, and 6 pixels below.
     */
    public static Border getPageBorder() {
        return BorderFactory.createEmptyBorder(0, PAGE_LEFT_HGAP, 6,
                                               PAGE_RIGHT_HGAP);
    }

    public static JPanel buildHeaderPanel(String text, String helpText,
                                          Component topRightComponent) {
        MultiLineLabel hintText = createHintText(helpText);
        return buildHeader(text, hintText, topRightComponent);
    }

    /**
     * Row 0 holds the header and, when given, topRightComponent in column 1; row 1 holds the hint
     * across the full width.
     */
    public static JPanel buildHeader(String text, Component hintComponent,
                                      Component topRightComponent) {
        TransparentPanel panel = new TransparentPanel();
        panel.setLayout(new GridBagLayout());
        Header header = new Header();
        header.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        header.setText(text);

        // The hint should sit 6 pixels below the header's text, so the header's own bottom inset
        // is taken off; an inset of 2 leaves 4, and an inset larger than 6 clamps the gap to 0.
        int spaceAboveHint = 6;
        if (header != null) {
            Insets headerInsets = header.getInsets();
            spaceAboveHint -= headerInsets.bottom;
            if (spaceAboveHint < 0)
                spaceAboveHint = 0;
        }

        // A second column exists only to hold topRightComponent.
        int headerCols = (topRightComponent == null ? 1 : 2);

        GridBagConstraints gbcHeader =
            new GridBagConstraints(0, 0, headerCols - 1, 1, 1.0, 0.0,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.HORIZONTAL,
                                   new Insets(0, 0, 0, 0), 0, 0);
        // A constraint is built only for a component that is present, and the add calls below
        // check the same nulls, so a null constraint is never passed to add.
        GridBagConstraints gbcTopRight =
            topRightComponent == null ? null :
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                   GridBagConstraints.NORTHEAST,
                                   GridBagConstraints.NONE,
                                   new Insets(3, 0, 0, 0), 0, 0);
        GridBagConstraints gbcHintComponent =
            hintComponent == null ? null :
            new GridBagConstraints(0, 1, headerCols, 1, 1.0, 0.0,
                                   GridBagConstraints.WEST,
                                   GridBagConstraints.HORIZONTAL,
                                   new Insets(spaceAboveHint, 0, 0, 0), 0,
                                   0);
        panel.add(header, gbcHeader);
        if (topRightComponent != null)
            panel.add(topRightComponent, gbcTopRight);
        if (hintComponent != null)
            panel.add(hintComponent, gbcHintComponent);
        return panel;
    }

    /**
     * Word-wrapped label in the hint color with 5 pixels of space below it.
     */
    public static MultiLineLabel createHintText(String helpText) {
        MultiLineLabel hintText = new MultiLineLabel(helpText);
        hintText.setTextWrapper(WordWrapper.getTextWrapper());
        hintText.setPreferredAspectRatio(0.0f);
        hintText.setForeground(Colors.HINT_TEXT);
        hintText.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        return hintText;
    }

    /**
     * A page-level header that can't be collapsed and is always expanded, with static help text
     * under it.
     */
    public static HeaderPanel createPageHeader(String text,
                                               String helpText) {
        HeaderPanel hp = new HeaderPanel();
        hp.getHeader().setText(text);
        hp.getHeader().setLevel(Header.Level.PAGE);
        hp.getHeader().setExpandable(false);
        hp.getHeader().setExpanded(true);
        hp.setStaticHelpText(helpText);
        return hp;
    }

    /**
     * Puts a line border outside the existing border so that a component's bounds are easy to see.
     */
    public static void debugBorder(JComponent comp, Color color) {
        wrapBorder(comp, BorderFactory.createLineBorder(color));
    }

    /**
     * The new border goes outside and the current one is kept inside, so repeated calls nest
     * further outward.
     */
    public static void wrapBorder(JComponent comp, Border border) {
        comp.setBorder(BorderFactory.createCompoundBorder(border,
                                                          comp.getBorder()));
    }

    public static void padBorder(JComponent comp, int top, int left,
                                 int bottom, int right) {
        wrapBorder(comp,
                   BorderFactory.createEmptyBorder(top, left, bottom, right));
    }

    /**
     * Shows the component's tooltip text in a popup for about two seconds, whether or not the
     * mouse is over it.
     */
    public static void showToolTip(final JComponent comp) {
        final JToolTip toolTip = comp.createToolTip();
        String text = comp.getToolTipText();
        toolTip.setTipText(text);

        // getLocationOnScreen throws IllegalComponentStateException if the component is not
        // showing.
        Point point = comp.getLocationOnScreen();
        // Placed 2 pixels right of the component and one component height plus 2 pixels above its
        // top; a component at screen y 300 and 20 high gets a popup at y 278.
        final Popup popup =
            PopupFactory.getSharedInstance().getPopup(comp, toolTip,
                                                      point.x + 2,
                                                      point.y -
                                                      comp.getHeight() -
                                                      2);
        popup.show();

        // The timer fires on the executor's thread, so the hide is handed back to the Swing event
        // thread with invokeLater.
        Runnable r = new Runnable() {
            public void run() {
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            popup.hide();
                        }
                    });
            }
        };
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.schedule(r, 2, TimeUnit.SECONDS);
        // By default a ScheduledThreadPoolExecutor still runs already scheduled delayed tasks
        // after shutdown, so the hide still happens and the thread can end afterwards.
        executor.shutdown();
    }

    /**
     * Borderless, transparent, rollover-style bar whose buttons line up at the trailing edge.
     */
    public static ControlBar createControlBar() {
        ControlBar controlBar = new ControlBar();
        controlBar.setBorder(BorderFactory.createEmptyBorder());
        controlBar.setOpaque(false);
        controlBar.setRollover(true);
        controlBar.setAlignment(FlowLayout.TRAILING);
        return controlBar;
    }

    /**
     * Matches by identity against each child button's Action and returns null when no button uses
     * it.
     */
    public static JButton findActionButton(ControlBar cb, Action action) {
        for (Component c : cb) {
            if (c instanceof JButton) {
                Action buttonAction = ((JButton) c).getAction();
                if (action == buttonAction) {
                    return (JButton) c;
                }
            }
        }
        return null;
    }

    public static final Dimension ICON_BUTTON_SIZE = new Dimension(24,
                                                                   20);

    /**
     * Shows only the action's icon at ICON_BUTTON_SIZE, with no border or focus ring; rollover is
     * kept on for hover feedback.
     */
    public static JButton createActionButton(Action action) {
        JButton button = new JButton(action);

        // Supress the button's label (we just want to use
        // the button's icon)
        button.setHideActionText(true);

        // Make the button as compact as possible
        button.setPreferredSize(ICON_BUTTON_SIZE);
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setRolloverEnabled(true);

        return button;
    }

    /**
     * The button's Action only supplies the icon and does nothing itself, so a click does its work
     * through the added listener.
     */
    public static JButton createActionControl(Icon icon,
                                              String toolTipText,
                                              ActionListener listener) {
        Action action = createIconicAction(icon);
        JButton button = new JButton(action);
        button.addActionListener(listener);
        button.setFocusPainted(false);
        button.setToolTipText(toolTipText);
        return button;
    }

    /**
     * Callers tell these buttons apart by the action command; the icon is looked up in OracleIcons
     * by imageName.
     */
    public static JButton makeNavigationButton(String imageName,
                                               String actionCommand,
                                               String toolTipText,
                                               String altText) {
        JButton button = new JButton();
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.setIcon(OracleIcons.getIcon(imageName));
        button.setFocusPainted(false);
        return button;
    }

    /**
     * Empty name with a no-op actionPerformed, so a button built from it shows just the icon.
     */
    public static Action createIconicAction(Icon icon) {
        return new AbstractAction("", icon) {
                public void actionPerformed(ActionEvent e) {
                }
            };
    }

    public static void showException(Throwable t) {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), t);
    }

    /**
     * Opaque is turned on so that the gray background actually paints; enable turns it off again,
     * so the white background there is not painted and the parent shows through.
     */
    public static void disable(JLabel label, JTextComponent tc) {
        tc.setEnabled(false);
        label.setForeground(DISABLED_FOREGROUND);
        tc.setOpaque(true);
        tc.setForeground(DISABLED_FOREGROUND);
        tc.setBackground(DISABLED_BACKGROUND);
    }

    public static void enable(JLabel label, JTextComponent tc) {
        tc.setEnabled(true);
        label.setForeground(ENABLED_FOREGROUND);
        tc.setOpaque(false);
        tc.setForeground(ENABLED_FOREGROUND);
        tc.setBackground(ENABLED_BACKGROUND);
    }

    /**
     * Applies the white tab-pane border by default.
     */
    public static JPanel wrapTabPane(JComponent content) {
        return wrapTabPane(content, true);
    }

    public static JPanel wrapTabPane(JComponent content,
                                     boolean applyBorder) {
        JPanel panel = new TabPaneWrapperPanel(content);
        if (applyBorder) {
            setTabPaneBorder(panel);
        }
        return panel;
    }

    /**
     * White matte border, 4 pixels at top and left and 3 at bottom and right.
     */
    public static void setTabPaneBorder(JComponent component) {
        component.setBorder(BorderFactory.createMatteBorder(4, 4, 3,
                                                            3,
                                                            Color.white));
    }

    /**
     * A white BorderLayout panel that holds one component in the center.
     */
    private static class TabPaneWrapperPanel extends JPanel {
        public TabPaneWrapperPanel(JComponent content) {
            super(new BorderLayout());
            add("Center", content);
            setBackground(Color.white);
        }

        /**
         * Fills the clip area with the background before normal painting and then restores the
         * Graphics color, so that later painting with the same Graphics keeps its color.
         */
        @Override
        public void paintComponent(Graphics gx) {
            Rectangle rc = gx.getClipBounds();
            Color c = gx.getColor();
            gx.setColor(getBackground());
            gx.fillRect(rc.x, rc.y, rc.width, rc.height);
            gx.setColor(c);
            super.paintComponent(gx);
        }
    }


    /**
     * Only UIs based on BasicSplitPaneUI expose a divider; for any other UI this returns null,
     * which callers must allow for.
     */
    public static BasicSplitPaneDivider getSplitPaneDivider(JSplitPane splitPane) {
        SplitPaneUI splitUI = splitPane.getUI();
        if (splitUI instanceof BasicSplitPaneUI) {
            splitPane.getDividerSize();
            BasicSplitPaneDivider div =
                ((BasicSplitPaneUI) splitUI).getDivider();
            return div;
        }
        return null;      
    }
    
    /**
     * Does nothing when the split pane's UI has no reachable divider.
     */
    public static void setSplitBorder(JSplitPane splitPane, Border border) {
        BasicSplitPaneDivider div = getSplitPaneDivider(splitPane);
        if (div != null) {
            div.setBorder(border);       
        }
    }

    /**
     * One-pixel lines in the editor border color at the divider's top and bottom, with white
     * inside them sized from the divider size; a divider size of 8 gives 6 pixels of white at the
     * top and 8 at the left.
     */
    public static void setInvisibleSplitPaneBorder(JSplitPane splitPane) {
        int divSize = splitPane.getDividerSize();
        Border outside = BorderFactory.createMatteBorder(1, 0, 1, 0,
                                                         Colors.FLAT_EDITOR_BORDER);
        Border inside =
            BorderFactory.createMatteBorder(divSize - 2, divSize, 0, 0,
                                            Color.white);
        Border border =
            BorderFactory.createCompoundBorder(outside, inside);
        setSplitBorder(splitPane, border);
    }
    
    /**
     * Replaces any existing divider border with a matte of divider-size width at the top and left
     * in the new color; for example, a size of 5 gives 5 pixels of color on both edges. UIs that
     * are not BasicSplitPaneUI are left unchanged.
     */
    public static void setSplitPaneDividerColor(JSplitPane splitPane,
                                                Color newDividerColor) {
        SplitPaneUI splitUI = splitPane.getUI();

        if (splitUI instanceof BasicSplitPaneUI) {
            int divSize = splitPane.getDividerSize();
            BasicSplitPaneDivider div =
                ((BasicSplitPaneUI) splitUI).getDivider();
            assert div != null;

            div.getBorder();
            Border colorBorder =
                    BorderFactory.createMatteBorder(divSize, divSize, 0, 0, newDividerColor);
            div.setBorder(colorBorder);
        }
    }
    
    /**
     * Copies Action.NAME into Action.SHORT_DESCRIPTION, the key Swing buttons read for tooltip
     * text; a name that is not a String makes the cast throw.
     */
    public static void setDefaultToolTip(Action action) {
        action.putValue("ShortDescription", (String)action.getValue("Name")); //NOT s18n
    }
    
    /**
     * The preferred size is fixed and tiny, so the text area's length never widens the layout; the
     * layout chooses the width and line wrap fits the text to it.
     */
    public static JTextArea createTextArea() {
      JTextArea ta = new JTextArea() {
        public Dimension getPreferredSize() {
            return new Dimension(10,10);
        }
      };
      ta.setRows(4);
      ta.setSize(10, Integer.MAX_VALUE);
      ta.setLineWrap(true);
      return ta;  
    }

}
