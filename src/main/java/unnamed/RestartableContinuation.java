/*
 * Holds the suspended state of an awaitResult call. L$0, L$1 and I$0 keep its locals across
 * suspension, and label records where to resume. invokeSuspend stores the resumed value, sets the
 * sign bit of label to mark a resumption rather than a fresh call, and re-enters awaitResult with
 * this continuation.
 */
package unnamed;

public final class RestartableContinuation extends Continuation2 {
    public ReceiveHandle L$0;
    public ElementBuffer L$1;
    public int I$0;
    public Object result;
    public int label;

    public RestartableContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = (this.label | Integer.MIN_VALUE);
        return SharedFunctions.awaitResult(null, 0, this);
    }
}
