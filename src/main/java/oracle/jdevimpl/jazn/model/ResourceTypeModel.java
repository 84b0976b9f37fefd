/*
 * Exposes a resource-type XML element as string properties, each stored as the text of one child
 * element keyed by the JaznDataKeys instance passed in, with the type's key order handed to
 * ElementAdapter. Getters read through getChildText and setters write through setChildText. Only
 * the name and matcher-class setters pass true as the last setChildText argument; the display
 * name, description, delimiter and actions setters pass false.
 */
package oracle.jdevimpl.jazn.model;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

public class ResourceTypeModel extends ElementAdapter {
    public ResourceTypeModel(AbstractModel model, JaznDataKeys keys,
                             Element resourceTypeElement) {
        super(model, keys, keys._resourceTypeKeyOrder, resourceTypeElement);
    }

    public String getName() {
        return getChildText(_keys._resourceTypeName);
    }

    public void setName(String name) {
        setChildText(_keys._resourceTypeName, name, true);
    }

    public String getDisplayName() {
        return getChildText(_keys._resourceTypeDisplayName);
    }

    public void setDisplayName(String displayName) {
        setChildText(_keys._resourceTypeDisplayName, displayName, false);
    }

    public String getDescription() {
        return getChildText(_keys._resourceTypeDescription);
    }

    public void setDescription(String description) {
        setChildText(_keys._resourceTypeDescription, description, false);
    }

    public String getMatcherClass() {
        return getChildText(_keys._resourceTypeMatcherClass);
    }

    public void setMatcherClass(String matcherClass) {
        setChildText(_keys._resourceTypeMatcherClass, matcherClass, true);
    }

    public String getActionsDelimiter() {
        return getChildText(_keys._resourceTypeActionsDelimiter);
    }

    /**
     * ActionsCheckList uses this value as StringTokenizer delimiters when splitting getActions, so
     * each character of it is a separator; an empty or missing value makes it fall back to a
     * comma.
     */
    public void
    setActionsDelimiter(String delimiter) {
        setChildText(_keys._resourceTypeActionsDelimiter, delimiter, false);
    }

    public String getActions() {
        return getChildText(_keys._resourceTypeActions);
    }

    public void setActions(String actions) {
        setChildText(_keys._resourceTypeActions, actions, false);
    }
}
