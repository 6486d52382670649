package unnamed;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl as SuspendLambdaContinuation extends it (Continuation2 under another name). */
public class ContinuationImpl2 extends Continuation2 {
    public ContinuationImpl2(Continuation completion) {
        super(completion);
    }

    /** The owner whose invokeSuspend this frame re-enters (TaggedValueHolder), with its result and label. */
    private TaggedValueHolder owner;
    public Object result;
    public int resumeLabel;

    public ContinuationImpl2(TaggedValueHolder owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (owner == null) {
            return super.invokeSuspend(result);
        }
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return owner.invokeSuspend(this);
    }
}
