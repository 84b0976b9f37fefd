package oracle.jdevimpl.jazn;

import oracle.bali.xml.model.AbstractModel;

/**
 * JaznDataTransactionTask defines the request that a
 * JaznDataTransactionCommand makes of its task, such as
 * modifying model elements.
 */
public interface JaznDataTransactionTask
{

    /**
     * Executes the task associated with a given JaznDataTransactionCommand.
     *
     * @param model a model to use for firing a transaction for this
     *              method
     */
    public void performTransactionTask(AbstractModel model);
}
