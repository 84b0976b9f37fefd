/* Stand-in for the IDE's controller: enables the actions that it claims and handles them. */
package oracle.ide.controller;

import oracle.ide.Context;

public interface Controller {
    boolean update(IdeAction action, Context context);

    boolean handleEvent(IdeAction action, Context context);
}
