/*
 * Tracks the text component that last gained focus and reports a change to its text once, when
 * focus leaves it permanently or finishEdit is called. The change is found by comparing the
 * current text with the value captured when focus was gained, and is reported only if the two
 * differ.
 */
package oracle.jdevimpl.jazn;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

import oracle.javatools.util.ModelUtil;

/**
 * A class that notifies subclasses when they can do something in response to a text change,
 * i.e., when focus moves away from the editor.
 */
public abstract class TextChangeObserver implements FocusListener
{
  private JTextComponent _focusComponent;
  private String         _oldValue;

  public void addTo( JTextComponent tc )
  {
    tc.addFocusListener( this );
  }

  /**
   * Resets the baseline to the current text, so a later finishEdit reports only changes made after
   * this call.
   */
  public void refresh()
  {
    if ( _focusComponent != null )
      _oldValue = _focusComponent.getText();
    else
      _oldValue = null;
  }

  public void focusGained( FocusEvent e )
  {
    _focusComponent = (JTextComponent) e.getSource();
    _oldValue = _focusComponent.getText();
  }

  public void focusLost( FocusEvent e )
  {
    // A temporary focus loss, such as to a popup, keeps the edit open.
    if ( e.isTemporary() )
      return;

    JTextComponent tc = (JTextComponent) e.getSource();

    if ( tc == _focusComponent )
      finishEdit();
  }

  /**
   * After this call, finishEdit does nothing until a component gains focus again.
   */
  public void abandonEdit()
  {
    _focusComponent = null;
    _oldValue = null;
  }

  public void finishEdit()
  {
    if ( _focusComponent != null )
    {
      String newValue = _focusComponent.getText();

      if ( !ModelUtil.areEqual( _oldValue, newValue ) )
        textChanged( _focusComponent, _oldValue, newValue );
    }
  }

  protected abstract void textChanged( JTextComponent textComponent, String oldValue, String newValue );
}
