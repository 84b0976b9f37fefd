/* Stand-in for the toolkit's string utilities: reads the mnemonic that '&' marks in a label text. */
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public final class StringUtils {
    private StringUtils() {
    }

    /** The index of the mnemonic letter in the stripped text, or -1 when the text has no marker. */
    public static int getMnemonicIndex(String text) {
        int marker = text.indexOf('&');
        return marker >= 0 && marker + 1 < text.length() ? marker : -1;
    }

    /** The key code of the marked letter, or 0 (no mnemonic) when the text has no marker. */
    public static int getMnemonicKeyCode(String text) {
        int index = getMnemonicIndex(text);
        return index < 0 ? 0 : KeyEvent.getExtendedKeyCodeForChar(text.charAt(index + 1));
    }

    public static String stripMnemonic(String text) {
        int index = getMnemonicIndex(text);
        return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
    }
}
