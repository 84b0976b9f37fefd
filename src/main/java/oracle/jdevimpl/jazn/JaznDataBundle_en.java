/*
 * Declares an empty subclass of JaznDataBundle that inherits all of its members unchanged.
 */
package oracle.jdevimpl.jazn;

public class JaznDataBundle_en extends JaznDataBundle
{
}
