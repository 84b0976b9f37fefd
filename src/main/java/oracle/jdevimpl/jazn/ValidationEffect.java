/*
 * Switches an error border and an error tool tip on one component as the value passed to setError
 * moves between null and non-null.
 */
package oracle.jdevimpl.jazn;

import javax.swing.JComponent;

import oracle.javatools.ui.Borders;

public class ValidationEffect
{
  private JComponent _component;
  private String     _error;
  private String     _normalToolTipText;

  public ValidationEffect(JComponent component)
  {
    _component = component;
  }

  public boolean hasError()
  {
    return (_error != null);
  }

  public void setError(String error)
  {
    // The normal tool tip is saved only on the change from no error to error, so repeated errors
    // never overwrite it with an error message.
    if ( _error == null && error != null )
    {
      _normalToolTipText = _component.getToolTipText();
      Borders.attachErrorBorder(_component);
      _component.setToolTipText(error);
    }
    else if ( _error != null && error == null )
    {
      Borders.restoreBorder( _component );
      _component.setToolTipText(_normalToolTipText);
    }
    else if ( _error != null && error != null )
      _component.setToolTipText(error);

    _error = error;
  }
}
