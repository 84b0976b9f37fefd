/*
 * Describes one grantable resource type through read-only accessors: its naming and description,
 * its action list with delimiter and defaults, helper class names, display options and icon.
 */
package oracle.jdevimpl.jazn.resourcegrants;

import java.util.List;

import javax.swing.Icon;

/**
   Interface representing a resource.
 */
public interface ResourceType
{
    String getName();

    String getMatcherClass();

    String getDisplayName();

    String getDescription();

    boolean getFilterInstancesByProject();

    String getActionsDelimiter();

    String getActions();

    String getActionsGrantedByDefault();

    String getResourceInstanceFinderClass();

    List<DisplayOption> getDisplayOptions();

    Icon getIcon();
}
