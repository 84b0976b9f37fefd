/* Stand-in for the IDE's J2EE bundle: the labels of the IDE's own pages that the extension names. */
package oracle.jdevimpl;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class J2EEExtensionResource extends ListResourceBundle {
    public static String get(String key) {
        return ResourceBundle.getBundle(J2EEExtensionResource.class.getName()).getString(key);
    }

    protected Object[][] getContents() {
        return new Object[][] { { "DEPLOYMENT_SETTINGS", "Deployment" } };
    }
}
