/* Stand-in for the XML editor's trimmed text field: a text field whose text comes back without leading and trailing blanks. */
package oracle.bali.xml.gui.swing.controls;

import javax.swing.JTextField;

public class TrimmedJTextField extends JTextField {
    public TrimmedJTextField() {
    }

    public TrimmedJTextField(int columns) {
        super(columns);
    }

    public String getText() {
        return super.getText().trim();
    }
}
