/*
 * Singleton function reference to JobSupport's onAwaitInternalProcessResFunc that unwraps an await
 * result. A CompletedExceptionally result rethrows its cause, and any other result is returned as
 * is. The second argument is never read.
 */
package unnamed;

import kotlinx.coroutines.CompletedExceptionally;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class OnAwaitResultFunction extends FunctionReferenceBase implements Scheduler {
    public static final OnAwaitResultFunction INSTANCE = new OnAwaitResultFunction(3, JobSupport.class, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public OnAwaitResultFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // unnamed.Scheduler
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        JobSupport jobSupport = (JobSupport) obj;
        AtomicReferenceFieldUpdater updater = JobSupport.stateUpdater;
        if (obj3 instanceof CompletedExceptionally) {
            // sneakyThrow never returns; its return type only lets this line be written as a
            // throw.
            throw sneakyThrow(((CompletedExceptionally) obj3).cause);
        }
        return obj3;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the throwable propagates with its own runtime type.
        throw (T) thrown;
    }
}
