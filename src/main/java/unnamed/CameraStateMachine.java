package unnamed;

import android.os.Handler;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

/**
 * CameraX's CameraX (its init state machine) as its shutdown uses it: CallbackDispatcher's
 * shutdownInternal chain (state registry, pending state entry, camera repository, executor) and
 * TaggedValueHolder's shutdown (lock b, scheduler handler e, init state p, shutdown future q).
 */
public class CameraStateMachine {
    /** The camera state registry; reset at shutdown. */
    public interface Registry {
        void reset();
    }

    /** A state entry that may be present. */
    public interface Pending {
        boolean isPresent();

        Object getValue();
    }

    public Registry stateRegistry;
    public Pending pendingState;
    public CameraRepository repository;
    public Executor shutdownExecutor;

    public final Object b = new Object();
    public Handler e;
    public int p;
    public ListenableFuture q;

    /** The core the shutdown step runs on (TaggedValueHolder). */
    public CameraCore n;
    /** The init trace that shutdown ends. */
    public Object r;

    /** Ends the init trace (no trace here). */
    public static void a(Object trace) {
    }
}
