package oracle.jdevimpl.jps;

/**
 * Declares no members; the JPS Context page behavior is in JpsContextPage.
 */
public class JpsContextPageV2
{
}
