/*
 * Collects a resource type, name, display name and description in a modal dialog. The fields are
 * then either turned into a UserDefinedResourceInstance or written as a new resource instance into
 * an application model. The constructor builds its own type selector from the owning
 * ResourceGrantsPanel and loads its types under the model's read lock. createResourceInstance
 * creates the resource type in the application first if it is missing, so the new instance's type
 * reference names an existing type.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.bali.xml.gui.swing.controls.TrimmedJTextField;
import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.ModalPanel;
import oracle.jdevimpl.jazn.model.ApplicationModel;
import oracle.jdevimpl.jazn.model.ResourceInstanceModel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * Prompts for the resource type, name, display name and description of a
 * resource instance being created.
 */
public class CreateResourceInstancePanel extends ModalPanel  {
  public CreateResourceInstancePanel(ResourceGrantsPanel resourceGrantsPanel,
                                     ResourceType resourceTypeSelection) {
    super(JaznBundle.get("CREATE_RESOURCE_DIALOG_TITLE"),
          "f1_seccreateresinstance_html");

    _resourceTypeSelector = new ResourceTypeSelector(resourceGrantsPanel,
                                                     resourceGrantsPanel.getResourceTypeFactory(),
                                                     true,resourceTypeSelection);
    if (resourceGrantsPanel.getJaznDataContext().isGlobalPolicySelected()) {
      // Global permission classes are copied from the owning panel's selector only when the global
      // policy is selected, before the types are loaded.
      for (String permissionClass : resourceGrantsPanel.getResourceTypeSelector().getGlobalPermissionClasses()) {
        _resourceTypeSelector.addGlobalPermissionClass(permissionClass);
      }
    }
    AbstractModel model = resourceGrantsPanel.getModel();
    // The read lock is released in finally, so a failure while loading types cannot leave the
    // model locked.
    model.acquireReadLock();
    try {
      _resourceTypeSelector.loadResourceTypes(model);
    } finally {
      model.releaseReadLock();
    }

    _description.setRows(4);
    _description.setLineWrap(true);

    addRow(_resourceTypeSelector.getCombo(), JaznBundle.get("CREATE_RESOURCE_RESOURCE_TYPE_LABEL"));
    addRow(_name, JaznBundle.get("CREATE_RESOURCE_NAME_LABEL"));
    addRow(_displayName, JaznBundle.get("CREATE_RESOURCE_DISPLAY_NAME_LABEL"));
    addRow(new JScrollPane(_description), JaznBundle.get("CREATE_RESOURCE_DESCRIPTION_LABEL"),0.5);
    // Only the name is required, so the display name and description may be left empty.
    requireField(_name);
  }

  UserDefinedResourceInstance getResourceInstance() {
      return new UserDefinedResourceInstance(_name.getText(), _displayName.getText(),
                                             _description.getText(), true);
  }

  void createResourceInstance(ApplicationModel application) {
     ResourceType rt = _resourceTypeSelector.getResourceType();
     // With no type selected, nothing is added to the application.
     if (rt != null) {
        // Types are matched by name, so a type is auto-created only when no type with that name
        // exists yet.
        if (application.findResourceType(rt.getName()) == null) {
          application.autoCreateResourceType(rt);
        }
        ResourceInstanceModel inst = application.addResourceInstance();
        inst.setTypeNameRef(rt.getName());
        inst.setName(_name.getText());
        inst.setDisplayName(_displayName.getText());
        inst.setDescription(_description.getText());
     }
  }

  private TrimmedJTextField _name = new TrimmedJTextField(40);
  private TrimmedJTextField _displayName = new TrimmedJTextField(40);
  private JTextArea _description = new JTextArea();
  private ResourceTypeSelector _resourceTypeSelector;
}
