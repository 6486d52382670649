/*
 * Continuation for UpdateChecker.checkUpdate. Each resume stores the incoming result, sets the
 * sign bit of label and re-enters checkUpdate with this object, whose fields hold the flow and the
 * collected ModelInfo between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

public final class CollectFlowContinuation extends ContinuationImpl {
    public final UpdateChecker owner;
    public Flow current;
    public ModelInfo collected;
    public Object result;
    public int label;

    public CollectFlowContinuation(UpdateChecker owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkUpdate(this);
    }
}
