/* Stand-in for the IDE's URL factory: file URLs built from folders and names. */
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory {
    private URLFactory() {
    }

    /** The URL of relative, resolved against the folder URL base. */
    public static URL newURL(URL base, String relative) {
        try {
            return new URL(base, relative);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The URL of the folder relative under base; it ends with a slash. */
    public static URL newDirURL(URL base, String relative) {
        return newURL(base, relative.endsWith("/") ? relative : relative + "/");
    }

    public static URL newFileURL(File file) {
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static URL newDirURL(File dir) {
        URL url = newFileURL(dir);
        return url.toExternalForm().endsWith("/") ? url : newURL(url, dir.getName() + "/");
    }
}
