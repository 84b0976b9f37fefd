/*
 * Holds a resource type's name, display name, description, matcher class, action delimiter and
 * actions as plain strings, and fills them from a ResourceTypeModel or from direct values. The
 * remaining ResourceType methods return fixed defaults: no per-project filtering, no default or
 * finder strings, no icon, no display options. A package-level flag marks the type as undefined.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import oracle.jdevimpl.jazn.model.ResourceTypeModel;

/**
 * Implementation of a ResourceType based on user input.
 */
public class UserDefinedResourceType 
  implements ResourceType {

  private String _name;
  private String _displayName;
  private String _description;
  private String _matcherClass;
  private String _actionsDelimiter;
  private String _actions;
  /**
   * Starts false in both creation paths; setUndefinedType is the only way to change it, and it can
   * only be set, never cleared.
   */
  private boolean _undefinedType;
  
    /**
     * Copies the six string properties from the model into a new detached object, so later edits
     * to the model are not seen; the undefined flag stays false.
     */
    public static UserDefinedResourceType getInstance (ResourceTypeModel rt ) {
        String name = rt.getName ();
        String displayName = rt.getDisplayName ();
        String description = rt.getDescription ();
        String matcherClass = rt.getMatcherClass ();
        String actionsDelimiter = rt.getActionsDelimiter ();
        String actions = rt.getActions ();
        return new UserDefinedResourceType (
            name,
            displayName,
            description,
            matcherClass,
            actionsDelimiter,
            actions);
    }
    
    public UserDefinedResourceType (
        String name,
        String displayName,
        String description,
        String matcherClass,
        String actionsDelimiter,
        String actions) {
        _name = name;
        _displayName = displayName;
        _description = description;
        _matcherClass = matcherClass;
        _actionsDelimiter = actionsDelimiter;
        _actions = actions;
    }
    
    void setUndefinedType (
        ) {
        _undefinedType = true;
    }
    
    boolean isUndefinedType (
        ) {
        return _undefinedType;
    }
    
    public String getName (
        ) {
        return _name;
    }
    
    public String getDisplayName (
        ) {
        return _displayName;
    }
    
    public String getDescription (
        ) {
        return _description;
    }
    
    public String getMatcherClass (
        ) {
        return _matcherClass;
    }
    
    public String getActionsDelimiter (
        ) {
        return _actionsDelimiter;
    }
    
    public String getActions (
        ) {
        return _actions;
    }
    
    public boolean getFilterInstancesByProject (
        ) {
        // Fixed at false, so instances of this type are never filtered by project.
        return false;
    }
    
    public String getActionsGrantedByDefault (
        ) {
        return null;
    }
    
    public String getResourceInstanceFinderClass (
        ) {
        return null;
    }
    
    public Icon getIcon (
        ) {
        return (Icon) null;
    }
    
    public List<DisplayOption> getDisplayOptions (
        ) {
        // The empty list from Collections.emptyList is immutable, so callers cannot add options to
        // it.
        return /* empty */ Collections.emptyList ();
    }
}
