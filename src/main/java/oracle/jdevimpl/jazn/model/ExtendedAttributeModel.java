package oracle.jdevimpl.jazn.model;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.JaznDataKeys;

import org.w3c.dom.Element;

/**
 * A flat-editor model on a single extended attribute element in a config file.
 */
public class ExtendedAttributeModel extends ElementAdapter
{
  public ExtendedAttributeModel(AbstractModel model, JaznDataKeys keys, Element element)
  {
    // Supplies the extended-attribute key order to the base class.
    super(model, keys, keys._extendedAttributeKeyOrder, element);
  }

  /**
   * Get the name of the attribute.
   * @return The non-null name of the attribute.
   */
  public String getName()
  {
    return getChildText(_keys._extendedAttributeName);
  }

  /**
   * Set the name of the attribute.
   * @param name The non-null, non-empty name of the attribute.
   */
  public void setName(String name)
  {
    // true forces creation of the name element because the name is required.
    setChildText(_keys._extendedAttributeName, name, true);
  }
}
