/*
 * Continuation frame for a suspending call to Constants.awaitResult; it holds the resumed result
 * plus session, input and data state holders across suspension, and resuming marks the frame and
 * calls awaitResult again with it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendLambdaContinuation extends ContinuationImpl2 {
    public Object result;
    public int flags;
    public SessionState sessionState;
    public InputStateHolder inputStateHolder;
    public DataStateHolder dataStateHolder;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks that the suspended call is being resumed.
        this.flags |= Integer.MIN_VALUE;
        return Constants.awaitResult(null, 0L, this);
    }
    public SuspendLambdaContinuation(Continuation continuation) {
        super(continuation);
    }
}
