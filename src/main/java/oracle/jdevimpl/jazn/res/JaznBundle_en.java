package oracle.jdevimpl.jazn.res;

/**
 * The English resource bundle for Jazn data.
 */
public class JaznBundle_en
        extends JaznBundle {
}
