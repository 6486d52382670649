package unnamed;

import java.util.concurrent.Executor;

/** The executor ProfileInstaller reports on: kind 1 runs each task on the calling thread. */
public final class LoadRequest implements Executor {
    public final int kind;

    public LoadRequest(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
