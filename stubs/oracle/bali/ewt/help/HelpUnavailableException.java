/* Stand-in for the help API's exception: no help can be shown for a component. */
package oracle.bali.ewt.help;

public class HelpUnavailableException extends Exception {
    public HelpUnavailableException() {
    }

    public HelpUnavailableException(String message) {
        super(message);
    }
}
