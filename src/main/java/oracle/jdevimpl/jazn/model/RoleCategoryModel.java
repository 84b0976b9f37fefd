/*
 * Exposes a role-category XML element as name, display name and description properties. Each is
 * kept as the text of a child element keyed by JaznDataKeys and ordered by the role-category key
 * order. Only setName passes true as the last setChildText argument; the other two setters pass
 * false.
 */
package oracle.jdevimpl.jazn.model;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

public class RoleCategoryModel extends ElementAdapter {
    public RoleCategoryModel(AbstractModel model, JaznDataKeys keys,
                             Element element) {
        super(model, keys, keys._roleCategoryKeyOrder, element);
    }

    public String getName() {
        return getChildText(_keys._roleCategoryName);
    }

    public void setName(String name) {
        setChildText(_keys._roleCategoryName, name, true);
    }

    public String getDisplayName() {
        return getChildText(_keys._roleCategoryDisplayName);
    }

    public void setDisplayName(String displayName) {
        setChildText(_keys._roleCategoryDisplayName, displayName, false);
    }

    public String getDescription() {
        return getChildText(_keys._roleCategoryDescription);
    }

    public void setDescription(String description) {
        setChildText(_keys._roleCategoryDescription, description, false);
    }
}
