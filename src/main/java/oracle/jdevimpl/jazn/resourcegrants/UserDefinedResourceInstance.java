/*
 * Holds a resource's name, display name, description and grantable flag exactly as passed to the
 * constructor and returns them unchanged through the ResourceInstance getters, with no icon.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import javax.swing.Icon;

import oracle.jdeveloper.jazn.resourcegrants.ResourceInstance;

/**
 * Implementation of a ResourceInstance based on user input.
 */
public class UserDefinedResourceInstance 
    implements ResourceInstance {
    
    private String _resourceName;
    private String _displayName;
    private String _description;
    /**
     * Set once in the constructor; nothing in the class changes it afterwards.
     */
    private boolean _isGrantable;

    public UserDefinedResourceInstance (
                                        String resourceName,
                                        String displayName,
                                        String description,
                                        boolean isGrantable) {
        _resourceName = resourceName;
        _displayName = displayName;
        _description = description;
        _isGrantable = isGrantable;
    }
    
    public String getResourceName () {
        return _resourceName;
    }

    public String getDisplayName () {
        return _displayName;
    }
    
    public String getDescription () {
        return _description;
    }

    public boolean isGrantable () {
        return _isGrantable;
    }

    public Icon getIcon () {
        // Always null, so any icon must be supplied by the code that displays the instance.
        return (Icon) null;
    }

}
