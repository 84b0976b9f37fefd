/*
 * Abstract JaznDataPanel that adds two lookups of a JaznPolicyModel for a given AbstractModel, one
 * of which may also create it.
 */
package oracle.jdevimpl.jazn;

import oracle.bali.xml.model.AbstractModel;
import oracle.jdevimpl.jazn.model.JaznPolicyModel;

public abstract class JaznPolicyPanel extends JaznDataPanel
{
  protected JaznPolicyPanel(JaznDataTabbedPanePanel tabbedPanePanel)
  {
    super(tabbedPanePanel);
  }

  public abstract JaznPolicyModel getJaznPolicy(AbstractModel model);

  public abstract JaznPolicyModel getOrCreateJaznPolicy(AbstractModel model);
}
