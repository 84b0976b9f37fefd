package oracle.jdevimpl.res;

/**
 * The default resource bundle file
 *
 */
public class J2EESecurityExtensionResource_en
    extends J2EESecurityExtensionResource
{
}
