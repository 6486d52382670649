/*
 * Continuation for FlowOwner.runFlow. A resume stores the result, sets the sign bit of label and
 * re-enters runFlow with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowContinuation extends Continuation2 {

    public final FlowOwner owner;
    public Object result;
    public int label;

    public FlowContinuation(FlowOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runFlow(this);
    }
}
