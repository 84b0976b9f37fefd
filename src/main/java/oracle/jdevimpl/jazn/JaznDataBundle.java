package oracle.jdevimpl.jazn;

/**
 * The JAZN data bundle; every entry comes from JaznBundle.
 */
public class JaznDataBundle extends oracle.jdevimpl.jazn.res.JaznBundle
{
}
