/*
 * Splits an integer amount of work across a lazily created shared fixed-size pool, and the calling
 * thread runs one chunk itself. runParallel sets the chunk count from the work size and processor
 * count, submits ChunkTask callables for the other chunks, then waits on each future.
 * setParallelism discards the pool so the next call builds one with a factory made from the new
 * value. poolLock guards both pool creation and teardown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function2;

public abstract class ParallelRunner {
    public static final int maxThreads;
    public static volatile ExecutorService sharedPool;
    public static volatile int parallelism;
    public static final Object poolLock;

    static {
        int available = Runtime.getRuntime().availableProcessors() - 1;
        // One processor is left for the caller, and a single-core device still gets 1.
        maxThreads = available < 1 ? 1 : available;
        parallelism = 1;
        poolLock = new Object();
    }

    public static final void runParallel(int i, Function2 use) {
        if (i <= 0) {
            return;
        }
        int maxThreads2 = maxThreads;
        int totalSize = 1;
        // About one chunk per 64 units, at least one, capped at maxThreads. Example: i=1000 with
        // maxThreads=7 gives 15 and then 7 chunks. i=100 gives 1 chunk, so the work runs inline as
        // use(0, 100).
        int split = i / 64;
        if (split >= 1) {
            totalSize = split;
        }
        int totalSize2 = Math.min(maxThreads2, totalSize);
        if (totalSize2 <= 1) {
            use.invoke(0, i);
            return;
        }
        // Indices from this range go to the pool, while index 0 is handled on this thread below.
        IntSteps range = ContinuationUtils.until(1, totalSize2);
        ArrayList all = new ArrayList(CollectionUtils.sizeOrDefault(range, 10));
        IntStepIterator it = (IntStepIterator) range.iterator();
        while (it.hasMore) {
            int index = it.nextInt();
            all.add(new ChunkTask(use, i, index, totalSize2));
        }
        ArrayList all2 = new ArrayList(CollectionUtils.sizeOrDefault(all, 10));
        for (Object entry : all) {
            Callable task = (Callable) entry;
            // Double-checked creation: the volatile read skips the lock once a pool exists, and
            // the second read under poolLock keeps two threads from each building a pool.
            ExecutorService existing = sharedPool;
            if (existing == null) {
                synchronized (poolLock) {
                    existing = sharedPool;
                    if (existing == null) {
                        WorkerThreadFactory factory = new WorkerThreadFactory(parallelism);
                        existing = Executors.newFixedThreadPool(maxThreads, factory);
                        sharedPool = existing;
                    }
                }
            }
            all2.add(existing.submit(task));
        }
        // the calling thread handles the first chunk itself
        use.invoke(0, i / totalSize2);
        Iterator future = all2.iterator();
        while (true) {
            if (future.hasNext()) {
                // Each future is given at most 120 seconds. A timeout, task failure or interrupt
                // is rethrown unchecked through sneakyThrow, and any later futures are then not
                // waited on.
                try {
                    ((Future) future.next()).get(120, TimeUnit.SECONDS);
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            } else {
                return;
            }
        }
    }

    public static final void setParallelism(int i) {
        // A changed value shuts the current pool down at once, interrupting its running tasks, and
        // clears it for rebuilding.
        if (i != parallelism) {
            parallelism = i;
            synchronized (poolLock) {
                ExecutorService existing = sharedPool;
                if (existing != null) {
                    existing.shutdownNow();
                }
                sharedPool = null;
            }
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns normally; the RuntimeException return type exists only so callers can
        // write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
