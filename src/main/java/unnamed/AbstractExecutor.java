/*
 * Abstract base for executors that adds nothing to the Executor interface.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class AbstractExecutor implements Executor {
}
