package oracle.jdevimpl.jazn.images;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 ImageLoader - reusable utility methods to retrieve digital image
 content from the classpath.
 */
public class ImageLoader {
  // Prevent instantiation
  protected ImageLoader() {
    super();
  }

  /**
   Returns the singleton instance.
   */
  public static ImageLoader getInstance() {
    return instance;
  }

  /**
   Returns deeply cached ImageIcon for a given icon path/name.
   ImageIcons are cleared only upon the current VM loader
   being garbaged-collected.
   */
  public static ImageIcon getImageIcon(String sImage) {
    if (sImage == null)
      return null;
    // Both caches are keyed by the name alone, so a name is loaded and wrapped at most once per VM
    // while it stays cached.
    ImageIcon icon = (ImageIcon) iconCache.get(sImage);
    if (icon != null)
      return icon;
    Image image = getImage(sImage);
    try {
      // A failed load is not cached, so it is retried on every call, and null is returned
      // meanwhile.
      icon = new ImageIcon(image);
      iconCache.put(sImage, icon);
    }
    catch (Throwable ex) {
      System.out.println("Warning - image not loaded " + sImage);
    }
    return icon;
  }

  /**
   Returns a deeply-cached instance of a <code>java.awt.Image</code>
   object looked up relative to the singleton instance's class,
   falling back to this class if the instance is a subclass.
   */
  public static Image getImage(String sImage) {
    // The name is resolved against the current singleton's class first; ImageLoader's own
    // resources are only a fallback when that class differs.
    Image image = getImage(sImage, instance.getClass());
    if (image == null && instance.getClass() != ImageLoader.class) {
      return getImage(sImage, ImageLoader.class);
    }
    return image;
  }

  /**
   Returns an <code>java.awt.Image</code> object through the classpath.
   */
  public static Image getImage(String imageName, Class myClass) {
    // Will return null if not found.
    return loadFromResource(imageName, myClass);
  }

  /**
   Returns the deeply cached <code>java.awt.Image</code> object
   given a resource name relative to the given class.

   <p>This will only attempt to retrieve an image locally from
   the classpath.
   */
  public static Image loadFromResource(String name, Class cl) {
    try {
      // The key does not include the class, so the same name requested via another class returns
      // whichever image was cached first. A null name makes Hashtable throw, which the catch below
      // turns into null.
      Image image = (Image) imageCache.get(name);
      if (image != null)
        return image;
      URL url = cl.getResource(name);
      // Missing resources are not cached; each call repeats the classpath lookup.
      if (url == null)
        return null;
      final Object content = url.getContent();
      if (content instanceof Image)
        image = (Image) content;
      else {
        if (content instanceof ImageProducer)
          image = Toolkit.getDefaultToolkit()
                         .createImage((ImageProducer) content);
        else
          return null;
      }
      // Pre-cache
      Toolkit.getDefaultToolkit().prepareImage(image, -1, -1, null);
      imageCache.put(name, image);
      return image;
    }
    catch (IOException e) {
      System.err.println("loadFromResource IOException name=" + name + " cl=" + cl);
    }
    catch (Exception e) {
      System.err.println("loadFromResource Exception" + e + " name=" + name + " cl=" + cl);
    }
    return null;
  }

  protected static ImageLoader instance = new ImageLoader();
  protected static Hashtable imageCache = new Hashtable(64);
  protected static Hashtable iconCache = new Hashtable(64);

  // Shared resources for JAZN plug-in
  public static final String LOCKED_STATUS = "locked_status.png";
  public static final String KEY_ASTERISK_STATUS = "key_asterisk_status.png";
  public static final String WARNING_STATUS = "warning_status.png";
  public static final String USER = "user_ena.png";
  public static final String ROLE = "group_ena.png";
  public static final String APP_ROLE = "applicationrole.png";
  public static final String ROLE_CATEGORY = "role-category.png";
  public static final String SPACER = "spacer-12.png";
  public static final String REFERENCE = "reference.png";
  public static final String ERROR_OVERLAY = "error_overlay.png";
  public static final String WARNING_OVERLAY = "warning_overlay.png";
}
