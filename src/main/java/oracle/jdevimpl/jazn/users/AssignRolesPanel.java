package oracle.jdevimpl.jazn.users;

import java.util.ArrayList;

import oracle.jdevimpl.jazn.SelectValuesPanel;
import oracle.jdevimpl.jazn.res.JaznBundle;

/**
 * A panel for selecting roles to assign.
 */
public class AssignRolesPanel extends SelectValuesPanel
{
  /**
   * Adds a role to the list of possible roles. This does not modify
   * the jazn-data file.
   * @param roleName
   */
  void addRole(String roleName)
  {
    addListItem(roleName);
  }

  /**
   * Shows the dialog and returns when the user has "OK-ed" or "Cancel-ed" the operation.
   * @return true if the user clicked "OK", false otherwise.
   */
  boolean runDialog(Runnable runnable)
  {
    // The title comes from the resource bundle, and the boolean result is the one from the
    // inherited runDialog.
    return runDialog(runnable, JaznBundle.get("USER_SELECT_ROLES_DIALOG_TITLE"));
  }

  /**
   * Returns the list of selected role names.
   * @return A collection of role name strings.
   */
  Iterable<String> getSelectedRoles()
  {
    ArrayList<String> selected = new ArrayList<String>();
    for (Object role : getSelectedItems())
    {
      // The cast assumes every list item was added through addRole as a String. The returned list
      // is newly built on each call.
      selected.add((String)role);
    }
    return selected;
  }
}
