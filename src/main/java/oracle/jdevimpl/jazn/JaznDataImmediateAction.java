/*
 * Abstract base joining a JaznDataAction with the JaznDataTransactionTask interface; its two
 * constructors pass the host panel, the short description and either an icon key or an already
 * loaded icon straight to the superclass.
 */
package oracle.jdevimpl.jazn;

import javax.swing.Icon;

/**
 * A JaznDataAction that is also a JaznDataTransactionTask.
 */
public abstract class JaznDataImmediateAction
    extends JaznDataAction
    implements JaznDataTransactionTask
{
    
    protected JaznDataImmediateAction 
        (final JaznDataPanel hostPanel,
         final String short_description,
         final String largeIconKey)
    {
        super (hostPanel, short_description, largeIconKey);
    }


    protected JaznDataImmediateAction 
        (final JaznDataPanel hostPanel,
         final String short_description,
         final Icon loadedIcon)
    {
        super (hostPanel, short_description, loadedIcon);
    }

}
