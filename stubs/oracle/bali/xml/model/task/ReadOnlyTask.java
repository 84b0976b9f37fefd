/* Stand-in for the XML framework's read-only task: a read of the model under its lock, with a result. */
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;

public abstract class ReadOnlyTask<T> {
    protected abstract T runImpl(AbstractModel model);

    public T run(AbstractModel model) {
        model.acquireReadLock();
        try {
            return runImpl(model);
        } finally {
            model.releaseReadLock();
        }
    }
}
