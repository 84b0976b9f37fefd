package oracle.jdevimpl.jazn.resourcegrants;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.jazn.hook.JaznDataOverview;
import oracle.jdevimpl.jazn.hook.JaznDataOverviewHook;

/**
 * A collection of checkboxes that enable/disable displaying information
 * associated with the grant in the resource grants table.  These options are
 * not mutually exclusive.
 */
public class DisplayOptionsPanel {

  /**
   * Source of the current resource type and store of each option's selected state, keyed by option
   * name.
   */
  private ResourceGrantsPanel _resourceGrantsPanel;

  private CheckBoxList _list;
  private JScrollPane _scroll;
  private CheckBoxPanel _panel;

  /**
   * Resource type the checkboxes were last built for. It is compared by reference to choose
   * between a rebuild and a refresh.
   */
  private ResourceType _displayOptionsForResourceType;

  public DisplayOptionsPanel(ResourceGrantsPanel resourceGrantsPanel) {
    _resourceGrantsPanel = resourceGrantsPanel;

    _panel = new CheckBoxPanel();

    _panel.setLayout(new GridBagLayout());
      
    _list = new CheckBoxList() {
      @Override
      public Dimension getMinimumSize() {
        return new Dimension(0,10);  // Width doesn't matter -- let the side panel resize to our content.
      }

      public Dimension getPreferredScrollableViewportSize() {
        return new Dimension(0, 10);
      }

    };

    _scroll = new JScrollPane(_panel);
    _scroll.setMinimumSize(new Dimension(0, 0));   // Panel should wrap to just the width needed to display its components.
    _scroll.setBorder(null);
  }

  Component getComponent() {
    return _scroll;
  }

  void loadContents() {
    // The checkboxes are rebuilt only when the view has switched to a
    // different ResourceType.
    if (_displayOptionsForResourceType != _resourceGrantsPanel.getResourceType()) {
      rebuildPanel();
      _displayOptionsForResourceType = _resourceGrantsPanel.getResourceType();
      
      _panel.validate();
      _panel.repaint();
    }
    else {
      // Only the grantee may have changed; refresh the checkbox states.
      refreshSelectedOptions();
    }

  }

  /**
   * Rebuilds the checkboxes from the display options of the manifest
   * resource type matching the current resource type.
   */
  private void rebuildPanel() {
    // Checkboxes and filler of the previous type go first. With a null resource type the panel is left
    // without checkboxes.
    _panel.removeCheckBoxes();
    
    ResourceType rt = _resourceGrantsPanel.getResourceType();

    if (rt != null) {
      JaznDataOverviewHook hook = JaznDataOverviewHook.getInstance();
      JaznDataOverview overview = hook.getJaznDataOverview();

      for (ResourceType manifestType : overview.getResourceTypes()) {
  
        // Manifest types are matched by name. Only the first match is used, because of the break
        // below.
        if (ModelUtil.areEqual(rt.getName(), manifestType.getName())) {
          int y = 0; 
          
          // An empty label in row 0 with vertical weight 1 takes all extra height, so the
          // checkboxes sit below it.
          _panel.add(new JLabel(),
            new GridBagConstraints(0, y++, 1, 1,
                                   0.0, 1.0, // Pull excess vertical space
                                   GridBagConstraints.CENTER,
                                   GridBagConstraints.BOTH,
                                   new Insets(0, 0, 0, 0),
                                   0, 0));
  
          // A transparent panel with individual checkboxes, one per
          // displayable option.
          for (DisplayOption disp : manifestType.getDisplayOptions()) {
            // Options without a display name are skipped and get no checkbox.
            if (ModelUtil.hasLength(disp.getDisplayName())) {
              
              String name = disp.getName();
              String displayName = disp.getDisplayName(); 
              String descr = disp.getDescription();
              // The initial state is read by option name, the same key the checkbox writes back
              // when clicked.
              DisplayOptionCheckBox cb = new DisplayOptionCheckBox(name, displayName, descr, _resourceGrantsPanel.getDisplayOption(disp.getName()));
              
              _panel.add(cb,
                new GridBagConstraints(0, y++, 1, 1,
                                       1.0, 0.0, // Pull excess horizontal space
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(0, 0, 0, 0),
                                       0, 0));
            }
          }
          
          break;
        }          
      }

    }                               
  }

  /**
   *  When the selected resource type isn't changing, but the selected grantee
   *  *may* have changed, then the selected state of the DisplayOptions may
   *  need an update.
   */
  void refreshSelectedOptions() {
    int count = _panel.getComponentCount();
    for (int i=0; i < count; i++) {
      Component c = _panel.getComponent(i);
      if (c instanceof DisplayOptionCheckBox) {
        ((DisplayOptionCheckBox)c).loadContents();
      }
    }
  }
  
  private class CheckBoxPanel extends TransparentPanel {

    void removeCheckBoxes() {
      int count = getComponentCount();
      // Walks backwards so removing index i does not shift components not yet visited.
      for (int i=count-1; i >= 0; i--) {
        Component c = getComponent(i); 
        if (c instanceof DisplayOptionCheckBox || c instanceof JLabel) {
          remove(i);
        }
      }
    }
    
  }

  private class DisplayOptionCheckBox extends JCheckBox implements ActionListener {

    private String _displayOptionKey;

    DisplayOptionCheckBox(String displayOptionKey, String label, String tooltip, boolean selected) {
      super(label);

      setToolTipText(tooltip);

      _displayOptionKey = displayOptionKey;
      setSelected(selected);
      addActionListener(this);
    }

    void loadContents() {
      setSelected(_resourceGrantsPanel.getDisplayOption(_displayOptionKey));
    }

    public void actionPerformed(ActionEvent e) {
      _resourceGrantsPanel.setDisplayOption(_displayOptionKey, isSelected());      
    }   

  }  

}
