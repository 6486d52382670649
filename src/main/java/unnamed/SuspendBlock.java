package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspending lambdas merged into one class: caseIndex picks the body, captured holds what it
 * captured. Case 1 runs the update check of the UpdateChecker it captured.
 */
public final class SuspendBlock extends SuspendLambda implements Function2<Object, Continuation<? super Object>, Object> {
    public final Object captured;
    public final int caseIndex;

    public SuspendBlock(Object captured, Continuation completion, int caseIndex) {
        super(2, completion);
        this.captured = captured;
        this.caseIndex = caseIndex;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SuspendBlock(captured, (Continuation) completion, caseIndex);
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> completion) {
        return ((SuspendBlock) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        switch (caseIndex) {
            case 1:
                // checkUpdate keeps its own state in its continuation, whose completion is this
                // lambda; the value it returns (or resumes with) ends this lambda.
                ResultKt.throwOnFailure(result);
                if (resumed) {
                    return result;
                }
                resumed = true;
                return ((UpdateChecker) captured).checkUpdate(this);
            default:
                throw new IllegalStateException("no body for SuspendBlock case " + caseIndex);
        }
    }

    private boolean resumed;
}
