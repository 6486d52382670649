package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kotlin's SuspendLambda as the app's hand-written lambdas extend it: those that can be started
 * again write s (create, with the completion first); the others start only through invoke. Kotlin
 * files that import the library's SuspendLambda get this one (the package's name wins), and override
 * create as usual.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    protected SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    /** create(value, completion) with the completion first; a lambda that is only invoked directly has none. */
    public Continuation s(Continuation completion, Object value) {
        return super.create(value, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) s(completion, value);
    }
}
