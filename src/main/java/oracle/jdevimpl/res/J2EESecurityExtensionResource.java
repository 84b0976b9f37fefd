/*
 * Supplies the English UI text for the J2EE security extension as a list-backed resource bundle,
 * and adds static helpers that look strings up through one cached bundle. getBundle loads the
 * bundle by base name on first use, and get, res and format all read from it. Each key in contents
 * has a public constant of the same name and value, so callers can refer to keys through fields
 * instead of repeating the string.
 */
package oracle.jdevimpl.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The resource bundle for the J2EE security extension. Takes care of the UI
 * strings and labels.
 *
 */
public class J2EESecurityExtensionResource extends ListResourceBundle
{
  /**
   * Cached bundle. It stays null until the first getBundle call and is then reused, so the locale
   * in effect at that first call decides the language for every later lookup.
   */
  private static ResourceBundle instance;

  /**
   * Uses the JVM default locale: under a Japanese locale the lookup resolves to the _ja bundle,
   * and otherwise it falls back to the _en subclass or to this base class.
   */
  public static final ResourceBundle getBundle()
  {
    if (instance == null)
    {
      instance =
        ResourceBundle.getBundle("oracle.jdevimpl.res.J2EESecurityExtensionResource");
    }
    return instance;
  }

  /**
   * getString throws MissingResourceException when the key is in neither the resolved bundle nor
   * its parents.
   */
  public static String get(String key)
  {
    return getBundle().getString(key);
  }

  /**
   * Alias for get with identical behaviour.
   */
  public static String res(String key)
  {
      return get(key);
   }

  /**
   * The looked-up text is treated as a MessageFormat pattern, so {0}, {1} are replaced by ss in
   * order; a pattern "Open {0}" with "ws" yields "Open ws", and single quotes in the text act as
   * escapes.
   */
  public static String format(String key , Object ... ss)
  {
    return MessageFormat.format(get(key), ss);
  }

  /**
   * ListResourceBundle calls this to build its key map; the shared static array is returned
   * directly.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is {key, text}; some labels embed an & before a letter, while the grant labels
   * instead carry their letter under a separate _MNEMONIC key.
   */
  static final  Object[][] contents =
  {
    { "EXTENSION_NAME", "j2ee-security" },
    { "EXTENSION_OWNER", "Oracle" },

    { "SECURE_MENU", "Secure" },
    { "SECURE_MENU_MNEMONIC", "S" },
    { "SECURE_CONTEXT_MENU_MNEMONIC", "S" },

    { "APPLICATION_ROLES", "Application &Roles" },
    { "APPLICATION_GRANTS", "Application Gran&ts" },
    { "USERS", "&Users" },
    { "GROUPS", "&Groups" },
    { "RESOURCE_GRANTS", "Resource Grants" },
    { "RESOURCE_GRANTS_MNEMONIC", "C" },
    { "ENTITLEMENT_GRANTS", "Entitlement Grants" },
    { "ENTITLEMENT_GRANTS_MNEMONIC", "E" },
    { "CUSTOM_POLICIES", "&Custom Policies" },
    { "CONFIGURE_SECURITY_DEPLOYMENT", "Configure Security &Deployment..." },

    { "OVERVIEW_EDITOR_NAME", "Overview" },
    { "JAZN_DATA_EDITOR_NAME", "Overview" },
  };

  /**
   * Values equal the key strings in contents; a renamed key must change in both places.
   */
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";

  public static final String SECURE_MENU = "SECURE_MENU";
  public static final String SECURE_MENU_MNEMONIC =
    "SECURE_MENU_MNEMONIC";
  public static final String SECURE_CONTEXT_MENU_MNEMONIC =
    "SECURE_CONTEXT_MENU_MNEMONIC";

  public static final String APPLICATION_ROLES = "APPLICATION_ROLES";
  public static final String APPLICATION_GRANTS =
    "APPLICATION_GRANTS";
  public static final String USERS = "USERS";
  public static final String GROUPS = "GROUPS";
  public static final String RESOURCE_GRANTS = "RESOURCE_GRANTS";
  public static final String RESOURCE_GRANTS_MNEMONIC =
    "RESOURCE_GRANTS_MNEMONIC";
  public static final String ENTITLEMENT_GRANTS =
    "ENTITLEMENT_GRANTS";
  public static final String ENTITLEMENT_GRANTS_MNEMONIC =
    "ENTITLEMENT_GRANTS_MNEMONIC";
  public static final String CUSTOM_POLICIES = "CUSTOM_POLICIES";
  public static final String CONFIGURE_SECURITY_DEPLOYMENT =
    "CONFIGURE_SECURITY_DEPLOYMENT";
  public static final String OVERVIEW_EDITOR_NAME =
    "OVERVIEW_EDITOR_NAME";
  public static final String JAZN_DATA_EDITOR_NAME =
    "JAZN_DATA_EDITOR_NAME";
}
