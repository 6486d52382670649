/*
 * Continuation for ContinuationOwner.resume. A resume stores the result, sets the sign bit of
 * label and calls resume with 0 and this object.
 */
package unnamed;

public final class SuspendingContinuation2 extends Continuation2 {
    public final ContinuationOwner owner;
    public Object result;
    public int label;

    public SuspendingContinuation2(ContinuationOwner owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(0, this);
    }
}
