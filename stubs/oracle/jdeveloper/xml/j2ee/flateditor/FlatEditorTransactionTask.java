/*
 * Stand-in for the IDE's flat editor transaction task: a named change of the model started by a
 * panel's control. When the panel was initializing (its controls were being filled from the model)
 * the change came from the model itself, and the task is not run.
 */
package oracle.jdeveloper.xml.j2ee.flateditor;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;

public abstract class FlatEditorTransactionTask extends FixedNameTransactionTask {
    private final boolean _initializing;

    public FlatEditorTransactionTask(String name, boolean panelInitializing) {
        super(name);
        _initializing = panelInitializing;
    }

    protected abstract void performTransactionTask(AbstractModel model);

    protected void performTask(AbstractModel model) {
        performTransactionTask(model);
    }

    public void run(AbstractModel model) {
        if (!_initializing)
            super.run(model);
    }
}
