/*
 * Lays out a container by named slots, looking each component up by the constraint name it was
 * added under. layoutContainer works from the edges inward: it puts the header at the top and the
 * key at the bottom, each at its preferred height. It then splits the band between them into a
 * left column (search above master) and a detail column. layoutSize measures the same arrangement
 * for the preferred and minimum sizes. A missing or hidden component is treated as absent in both,
 * and the others take its space.
 */
package oracle.jdevimpl.jazn;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays out a master-detail page from the components added under these constraint names:
 * "PageHeader" across the top, "Search" above "Master" in the left column, "Detail" in the right
 * column beside them, and "Key" (the icon legend) across the bottom. The master column takes a
 * fixed share of the width; any name may be left out.
 */
public class MasterDetailLayout implements LayoutManager2
{
  private static final String PAGE_HEADER = "PageHeader";
  private static final String MASTER = "Master";
  private static final String DETAIL = "Detail";
  private static final String SEARCH = "Search";
  private static final String KEY = "Key";
  private static final int VGAP = 6;

  /**
   * Maps constraint name to component; adding a second component under a name replaces the first
   * here, so only the last one added under a name is laid out.
   */
  private final Map<String, Component> _components = new HashMap<String, Component>();
  /**
   * Used only by layoutContainer; no range check is made, so values outside 0 to 1 give columns
   * that overlap or overrun.
   */
  private final double _masterWeight;
  private int _masterDetailHgap = 12;

  /**
   * The master column takes a third of the width.
   */
  public MasterDetailLayout()
  {
    this(1.0 / 3);
  }

  /**
   * @param masterWeight the share of the width, between 0 and 1, that the master column takes
   */
  public MasterDetailLayout(double masterWeight)
  {
    _masterWeight = masterWeight;
  }

  /**
   * Sets the gap in pixels between the master and the detail column.
   */
  public void setMasterDetailHgap(int hgap)
  {
    _masterDetailHgap = hgap;
  }

  public void addLayoutComponent(Component comp, Object constraints)
  {
    // A constraint that is not a String throws ClassCastException here.
    _components.put((String)constraints, comp);
  }

  public void addLayoutComponent(String name, Component comp)
  {
    _components.put(name, comp);
  }

  public void removeLayoutComponent(Component comp)
  {
    // Removes the first entry whose value is this component, whichever name it was added under.
    _components.values().remove(comp);
  }

  public void layoutContainer(Container parent)
  {
    Insets insets = parent.getInsets();
    int x = insets.left;
    int y = insets.top;
    // Width and bottom describe the content area inside the insets; header and key shrink it from
    // the top and bottom.
    int width = parent.getWidth() - insets.left - insets.right;
    int bottom = parent.getHeight() - insets.bottom;

    Component header = getVisible(PAGE_HEADER);
    if (header != null)
    {
      int height = header.getPreferredSize().height;
      header.setBounds(x, y, width, height);
      // The next slot starts below the header plus the vertical gap.
      y += height + VGAP;
    }
    Component key = getVisible(KEY);
    if (key != null)
    {
      int height = key.getPreferredSize().height;
      key.setBounds(x, bottom - height, width, height);
      // Moving bottom up reserves the key's height and a gap, so the columns end above the key.
      bottom -= height + VGAP;
    }

    Component detail = getVisible(DETAIL);
    // With no visible detail, the left column takes the whole width.
    int masterWidth = width;
    if (detail != null)
    {
      // The gap is taken off before the share is applied: width 612, gap 12, weight 1/3 gives (600
      // * 1/3) = 200, so detail starts 212 pixels in and is 400 wide.
      masterWidth = (int)Math.round((width - _masterDetailHgap) * _masterWeight);
      // Math.max keeps sizes at zero instead of negative when header and key already fill the
      // height.
      detail.setBounds(x + masterWidth + _masterDetailHgap, y,
                       Math.max(0, width - masterWidth - _masterDetailHgap), Math.max(0, bottom - y));
    }
    // Search is placed after detail, which has already taken the top y, so detail runs beside both
    // search and master.
    Component search = getVisible(SEARCH);
    if (search != null)
    {
      int height = search.getPreferredSize().height;
      search.setBounds(x, y, masterWidth, height);
      y += height + VGAP;
    }
    Component master = getVisible(MASTER);
    if (master != null)
      master.setBounds(x, y, masterWidth, Math.max(0, bottom - y));
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return layoutSize(parent, false);
  }

  public Dimension maximumLayoutSize(Container target)
  {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container target)
  {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target)
  {
    return 0.5f;
  }

  public void invalidateLayout(Container target)
  {
  }

  /**
   * Sums the parts directly and does not apply the master weight. Example: header 24 high and 300
   * wide, search 150x20, master 180x200, detail 250x300, no key gives a left column 180 wide and
   * 20+6+200=226 high. The body is 180+12+250=442 wide, so the result is 442 by
   * 24+6+max(226,300)=330, plus insets.
   */
  private Dimension layoutSize(Container parent, boolean preferred)
  {
    Dimension header = getSize(PAGE_HEADER, preferred);
    Dimension search = getSize(SEARCH, preferred);
    Dimension master = getSize(MASTER, preferred);
    Dimension detail = getSize(DETAIL, preferred);
    Dimension key = getSize(KEY, preferred);

    int masterWidth = Math.max(search.width, master.width);
    int masterHeight = search.height + (getVisible(SEARCH) != null ? VGAP : 0) + master.height;
    int bodyWidth = masterWidth + (getVisible(DETAIL) != null ? _masterDetailHgap + detail.width : 0);
    Insets insets = parent.getInsets();
    int width = Math.max(Math.max(header.width, key.width), bodyWidth);
    int height = header.height + (getVisible(PAGE_HEADER) != null ? VGAP : 0) +
      Math.max(masterHeight, detail.height) + (getVisible(KEY) != null ? VGAP + key.height : 0);
    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  /**
   * An absent or hidden slot measures 0 by 0, and layoutSize also leaves out its gap, so it adds
   * nothing.
   */
  private Dimension getSize(String name, boolean preferred)
  {
    Component c = getVisible(name);
    if (c == null)
      return new Dimension(0, 0);
    return preferred ? c.getPreferredSize() : c.getMinimumSize();
  }

  private Component getVisible(String name)
  {
    Component c = _components.get(name);
    return (c != null && c.isVisible()) ? c : null;
  }
}
