package unnamed;

import java.util.concurrent.ThreadFactory;

/** The thread factory of ThreadDispatchExecutor's single background thread: daemon threads with a name. */
public final class DispatchThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "dispatch-executor");
        thread.setDaemon(true);
        return thread;
    }
}
