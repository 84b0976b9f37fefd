/*
 * Holds the Japanese text for the same keys as the English base bundle, with the text written as
 * Unicode escapes. It extends ListResourceBundle directly rather than the base class, so
 * inheritance gives it none of the base bundle's entries. When ResourceBundle.getBundle resolves a
 * Japanese locale, the base bundle becomes this bundle's parent, and a key missing here is looked
 * up there.
 */
package oracle.jdevimpl.res;

import java.util.ListResourceBundle;

/**
 * The Japanese resource bundle file.
 *
 */
public class J2EESecurityExtensionResource_ja extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this once to build its lookup table from contents.
   */
  @Override
   public Object[][] getContents()
   {
     return contents;
  }

  /**
   * Has the same seventeen keys as the base table. The mnemonic keys keep Latin letters, and the
   * labels put their letter in an (&X) suffix after the translated text.
   */
  static final Object[][] contents =
  {
    { "EXTENSION_NAME", "j2ee-security" },
    { "EXTENSION_OWNER","Oracle"},

    { "SECURE_MENU", "\u4FDD\u8B77" },
    { "SECURE_MENU_MNEMONIC", "S" },
    { "SECURE_CONTEXT_MENU_MNEMONIC", "S" },

    { "APPLICATION_ROLES", "\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30ED\u30FC\u30EB(&R)" },
    { "APPLICATION_GRANTS", "\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u6A29\u9650(&T)" },
    { "USERS", "\u30E6\u30FC\u30B6\u30FC(&U)" },
    { "GROUPS", "\u30B0\u30EB\u30FC\u30D7(&G)" },
    { "RESOURCE_GRANTS", "\u30EA\u30BD\u30FC\u30B9\u6A29\u9650" },
    { "RESOURCE_GRANTS_MNEMONIC", "C" },
    { "ENTITLEMENT_GRANTS", "\u8CC7\u683C\u4ED8\u4E0E" },
    { "ENTITLEMENT_GRANTS_MNEMONIC", "E" },
    { "CUSTOM_POLICIES", "\u30AB\u30B9\u30BF\u30E0\u30FB\u30DD\u30EA\u30B7\u30FC(&C)" },
    { "CONFIGURE_SECURITY_DEPLOYMENT", "\u30BB\u30AD\u30E5\u30EA\u30C6\u30A3\u30FB\u30C7\u30D7\u30ED\u30A4\u30E1\u30F3\u30C8\u306E\u69CB\u6210(&D)..." },

    { "OVERVIEW_EDITOR_NAME", "\u6982\u8981" },
    { "JAZN_DATA_EDITOR_NAME", "\u6982\u8981" },
  };
  /**
   * Duplicates the base class constants; the values must match the keys above for lookups through
   * either class to agree.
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
