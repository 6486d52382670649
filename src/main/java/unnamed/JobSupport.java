package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * kotlinx.coroutines' JobSupport as OnAwaitResultFunction names it: the owner of the function
 * reference and its state updater (the real class keeps its updater private).
 */
public class JobSupport {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "state");

    public volatile Object state;
}
