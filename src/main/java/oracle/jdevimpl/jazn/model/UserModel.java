/*
 * Exposes a user XML element as name, credentials, display name and description, each stored as
 * the text of a child element keyed by JaznDataKeys and ordered by the user key order. The name
 * and credentials setters pass true as the last setChildText argument; the display name and
 * description setters pass false.
 */
package oracle.jdevimpl.jazn.model;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

public class UserModel extends ElementAdapter {
    public UserModel(AbstractModel model, JaznDataKeys keys,
                     Element userElement) {
        super(model, keys, keys._userKeyOrder, userElement);
    }

    public String getName() {
        return getChildText(_keys._userName);
    }

    public void setName(String name) {
        setChildText(_keys._userName, name, true);
    }

    public String getCredentials() {
        return getChildText(_keys._userCredentials);
    }

    public void setCredentials(String credentials) {
        // Credentials go through the same setChildText path as the name, with the same true flag.
        setChildText(_keys._userCredentials, credentials, true);
    }

    public String getDisplayName() {
        return getChildText(_keys._userDisplayName);
    }

    public void setDisplayName(String displayName) {
        setChildText(_keys._userDisplayName, displayName, false);
    }

    public String getDescription() {
        return getChildText(_keys._userDescription);
    }

    public void setDescription(String description) {
        setChildText(_keys._userDescription, description, false);
    }
}
