/*
 * At add-in initialization, registers the single GUI factory instance and then the single view
 * factory instance with JaznDataNode.
 */
package oracle.jdevimpl.jazn;

import oracle.ide.Addin;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;

public final class JaznDataAddin implements Addin
{
  public void initialize() {
    // Register our factories.
    JaznDataNode.registerJaznDataGuiFactory(JaznDataGuiFactory.getInstance());
    JaznDataNode.registerJaznDataViewFactory(JaznDataViewFactory.getInstance());
  }  
}
