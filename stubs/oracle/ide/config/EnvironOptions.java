/* Stand-in for the IDE's environment options: the encoding of its text files. */
package oracle.ide.config;

public class EnvironOptions {
    public String getEncoding() {
        return "UTF-8";
    }
}
