/*
 * A password field whose error indicator is handled by ValidationEffect, with helpers that treat
 * text carrying the "{903}" prefix as already in ChecksumHelper form.
 */
package oracle.jdevimpl.jazn;

import javax.swing.JPasswordField;

import oracle.security.jps.internal.core.util.ChecksumHelper;

@SuppressWarnings("serial")
public class ValidatedPasswordField extends JPasswordField
{
  private ValidationEffect _validationEffect = new ValidationEffect(this);


  public ValidatedPasswordField()
  {
    super();
  }


  public ValidatedPasswordField(int columns)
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

  public int getInputLength()
  {
    // For prefixed text, the length is measured after ChecksumHelper.dbAsc is applied to the part
    // after the prefix; plain text is measured as typed.
    String creds = getText();

    if (creds != null && creds.startsWith("{903}"))
    {
      creds = ChecksumHelper.dbAsc(creds.substring("{903}".length()));
    }
    return creds != null ? creds.length() : 0;
  }

  public String getStorableText()
  {
    String creds = getText();

    // Empty input is stored as null, and prefixed text is returned unchanged so it isn't encoded a
    // second time.
    if (creds == null || creds.length() == 0)
    {
      return null;
    }
    if (creds.startsWith("{903}"))
    {
      return creds;
    }
    return "{903}" + ChecksumHelper.encAsc(creds);
  }
}
