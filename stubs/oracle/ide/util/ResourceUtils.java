/*
 * Stand-in for the IDE's resource utilities: sets a label or button text in which '&' marks the
 * mnemonic letter.
 */
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import oracle.bali.share.nls.StringUtils;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static void resLabel(JLabel label, Component labelFor, String text) {
        label.setText(StringUtils.stripMnemonic(text));
        if (StringUtils.getMnemonicIndex(text) >= 0) {
            label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));
            label.setDisplayedMnemonicIndex(StringUtils.getMnemonicIndex(text));
        }
        label.setLabelFor(labelFor);
    }

    public static void resButton(AbstractButton button, String text) {
        button.setText(StringUtils.stripMnemonic(text));
        if (StringUtils.getMnemonicIndex(text) >= 0) {
            button.setMnemonic(StringUtils.getMnemonicKeyCode(text));
            button.setDisplayedMnemonicIndex(StringUtils.getMnemonicIndex(text));
        }
    }
}
