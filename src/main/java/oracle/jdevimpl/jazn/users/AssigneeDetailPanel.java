package oracle.jdevimpl.jazn.users;

import java.util.Collection;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;
import oracle.jdevimpl.jazn.model.RealmModel;
import oracle.jdevimpl.jazn.table.CheckableTableRow;

/**
  * Interface between a ListEditComponent, and its host panel. It provides 
  * context information about the assignee(s) of the list.
  */
 public interface AssigneeDetailPanel
 {
   /**
    * @return The name of the current assignee.
    */
   String getAssignedToMemberName();

   /**
    * @return The member type (a key attribute value) that should be applied
    *         to the current assignee to represent this assignment.
    */
   String getMemberTypeForRoles();
   /**
    * This is the member class used when the assignee is added to, found in, or removed from
    * application roles. It is the app-role counterpart of getMemberTypeForRoles, which serves
    * enterprise roles.
    */
   String getMemberClassForAppRoles();

   /**
    * @param model The model that owns the realm.
    * @return The RealmModel that this assignedTo+assignmentType belong to.
    */
   RealmModel getRealm(AbstractModel model);

   /**
    * @return The list of roles that are possible for assignment.
    */
   Collection<CheckableTableRow> getCandidateRoles(AbstractModel model);
   
   /**
    * Get the current model.
    */
   AbstractModel getModel();
   
   /**
    * Get the current keys.
    */
   JaznDataKeys getKeys();
   
   /**
    * Return whether the user is initializing.
    */
   boolean isInitializing();
 }
