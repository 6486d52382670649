/*
 * Runs BackgroundLoader.load with a LoadRequest(1) for the stored context. For kind 0 the load
 * runs on a fresh one-thread executor, by way of a kind-1 copy of this runnable; any other kind
 * runs it inline.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextRunnable implements Runnable {

    public final int kind; // 0 = run the load on a background executor, otherwise load directly
    public final Context context;

    public ContextRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // A core size of 0 with an unbounded queue still starts one worker for the task. The
            // zero keep-alive lets that thread end once it is idle.
            ThreadPoolExecutor exec = new ThreadPoolExecutor(0, 1, 0L, unit, queue);
            exec.execute(new ContextRunnable(context, 1));
            return;
        }

        BackgroundLoader.load(
                context,
                new LoadRequest(1),
                BackgroundLoader.DEFAULT_OPTIONS,
                false);
    }
}
