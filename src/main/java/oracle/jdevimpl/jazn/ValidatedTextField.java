/*
 * A TrimmedJTextField that shows validation errors through a ValidationEffect: setting an error
 * applies an error border and tool tip, and clearing it with null restores both.
 */
package oracle.jdevimpl.jazn;

import oracle.bali.xml.gui.swing.controls.TrimmedJTextField;

@SuppressWarnings("serial")
public class ValidatedTextField extends TrimmedJTextField
{
  private ValidationEffect _validationEffect = new ValidationEffect(this);


  public ValidatedTextField()
  {
    super();
  }


  public ValidatedTextField(int columns)
  {
    super(columns);
  }


  public boolean hasError()
  {
    return _validationEffect.hasError();
  }


  public void setError(String error)
  {
    _validationEffect.setError(error);
  }
}
