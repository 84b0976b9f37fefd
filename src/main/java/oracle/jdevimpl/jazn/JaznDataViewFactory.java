/*
 * Creates views for XML models, returning a JaznDataView when the requested usage matches the
 * editor's usage and deferring to the superclass otherwise. getInstance creates one shared factory
 * on first call and returns it afterwards.
 */
package oracle.jdevimpl.jazn;

import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.XmlViewFactory;

public class JaznDataViewFactory extends XmlViewFactory {
  private static JaznDataViewFactory _myInstance = null;

  public JaznDataViewFactory() {
    super();
  }

  public XmlView createView(XmlModel model, XmlUsage usage) {
    // equals is called on the constant, so a null usage falls through to the superclass.
    if (JaznDataEditor.JAZN_DATA_EDITOR_USAGE.equals(usage)) {
      return new JaznDataView();
    }
    return super.createView(model, usage);
  }

  public static JaznDataViewFactory getInstance() {
    if (_myInstance == null) {
      _myInstance = new JaznDataViewFactory();
    }
    return _myInstance;
  }

}
