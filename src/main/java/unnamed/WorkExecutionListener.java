/*
 * On each onExecuted callback, posts a FocusRunnable to the executor carrying the schedulers, the
 * work id, the processor and the database. No work happens on the calling thread.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements Listener {
    public final Executor executor;
    public final List schedulers;
    public final WorkProcessor processor;
    public final WorkDatabase workDatabase;

    public WorkExecutionListener(Executor executor, List schedulers, WorkProcessor processor, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.processor = processor;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean needsReschedule) {
        // The runnable runs on the executor, not on the thread that reported execution. Variant 3
        // selects its behavior.
        this.executor.execute(new FocusRunnable(this.schedulers, workGenerationalId, this.processor, this.workDatabase, 3));
    }
}
