/*
 * Stand-in for the XML editor's modeless text field: a plain text field of a detail panel, whose
 * owner writes the text to the model as it is typed or when the field loses the focus.
 */
package oracle.bali.xml.gui.swing.controls;

import javax.swing.JTextField;

public class ModelessEditorTextField extends JTextField {
    public ModelessEditorTextField() {
    }
}
