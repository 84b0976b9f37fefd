/* Stand-in for the XML framework's transaction task with a fixed name: one named change of the model. */
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;

public abstract class FixedNameTransactionTask {
    private final String _name;

    public FixedNameTransactionTask(String name) {
        _name = name;
    }

    protected abstract void performTask(AbstractModel model);

    /** Runs performTask as a transaction of the model (see AbstractModel.performTransaction). */
    public void run(AbstractModel model) {
        model.performTransaction(_name, () -> performTask(model));
    }
}
