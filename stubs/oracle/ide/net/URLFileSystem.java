/* Stand-in for the IDE's URL file system: file operations on file URLs. */
package oracle.ide.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class URLFileSystem {
    private URLFileSystem() {
    }

    /**
     * Only file URLs are handled here, unlike the IDE's URL file system, which also serves other
     * registered URL protocols; a URL that is not a valid URI falls back to its raw path.
     */
    public static File toFile(URL url) {
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            return new File(url.getPath());
        }
    }

    public static boolean exists(URL url) {
        return url != null && toFile(url).exists();
    }

    public static String getFileName(URL url) {
        return toFile(url).getName();
    }

    public static String getPath(URL url) {
        return toFile(url).getPath();
    }

    public static String getPlatformPathName(URL url) {
        return toFile(url).getAbsolutePath();
    }

    public static URL getParent(URL url) {
        return URLFactory.newDirURL(toFile(url).getParentFile());
    }

    public static boolean isReadOnly(URL url) {
        File file = toFile(url);
        return file.exists() && !file.canWrite();
    }

    public static boolean setReadOnly(URL url, boolean readOnly) {
        return toFile(url).setWritable(!readOnly);
    }

    public static boolean mkdirs(URL url) {
        File dir = toFile(url);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static InputStream openInputStream(URL url) throws IOException {
        return new FileInputStream(toFile(url));
    }

    public static OutputStream openOutputStream(URL url) throws IOException {
        File file = toFile(url);
        file.getParentFile().mkdirs();
        return new FileOutputStream(file);
    }

    public static void copy(URL from, URL to) throws IOException {
        File target = toFile(to);
        target.getParentFile().mkdirs();
        Files.copy(toFile(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static URL createTempFile(String prefix, String suffix, URL dir) throws IOException {
        File file = dir == null ? File.createTempFile(prefix, suffix)
                                : File.createTempFile(prefix, suffix, toFile(dir));
        file.deleteOnExit();
        return URLFactory.newFileURL(file);
    }
}
