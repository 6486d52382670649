/*
 * Continuation for a suspended emit on its owner: resuming stores the result, sets the top bit of
 * resumeState, and calls emit again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends Continuation2 {
    public Object result;
    public int resumeState;
    public final StateUpdater3 owner;
    public Object savedArg;

    public ResumeContinuation(StateUpdater3 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object args) {
        this.result = args;
        this.resumeState |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
