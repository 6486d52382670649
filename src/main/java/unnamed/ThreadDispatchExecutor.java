/*
 * Adapts a single-thread executor or an Android Handler to the Executor interface, with the kind
 * of target fixed by mode. The no-argument constructor builds its own single-thread executor from
 * a DispatchThreadFactory.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import kotlin.Pair;

/**
 * Mode 0 runs commands on a single-thread executor. Mode 1 posts to a Handler. Any other mode
 * posts to the Handler that is the first of the pair.
 */
public final class ThreadDispatchExecutor implements Executor {
    /**
     * Shared static slot, volatile so that a write is seen across threads. Nothing in this class
     * assigns it.
     */
    public static volatile ThreadDispatchExecutor instance;
    public final int mode;
    public final Object target;

    public ThreadDispatchExecutor(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    public ThreadDispatchExecutor() {
        this.mode = 0;
        DispatchThreadFactory factory = new DispatchThreadFactory();
        this.target = Executors.newSingleThreadExecutor(factory);
    }

    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0: {
                ((ExecutorService) this.target).execute(command);
                return;
            }
            case 1: {
                Handler handler = (Handler) this.target;
                // getClass throws NullPointerException for a null command before anything is
                // posted.
                command.getClass();
                // Handler.post returns false when its looper is exiting, and that is turned into
                // the RejectedExecutionException that Executor callers expect.
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
            default: {
                // Unlike mode 1, a false result from post is not checked here.
                Pair tuple = (Pair) this.target;
                ((Handler) tuple.getFirst()).post(command);
                return;
            }
        }
    }
}
