/*
 * Three-argument suspend lambda whose variant field selects a branch in both invoke and
 * invokeSuspend. In every variant invokeSuspend hands its result to CoroutineUtils.U and returns
 * Unit. invoke builds a fresh instance for the given completion and runs it at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SuspendActionLambda extends SuspendLambda implements Scheduler {
    public final int variant;

    public SuspendActionLambda(int arity, Continuation completion, int variant) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scope, Object arg, Object completion) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                new SuspendActionLambda(3, (Continuation) completion, 0).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                new SuspendActionLambda(3, (Continuation) completion, 1).invokeSuspend(unit);
                return unit;
            }
            // Any variant other than 0 or 1 lands here and creates an instance with variant 2.
            default: {
                new SuspendActionLambda(3, (Continuation) completion, 2).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                CoroutineUtils.U(result);
                return unit;
            case 1:
                CoroutineUtils.U(result);
                return unit;
            default:
                CoroutineUtils.U(result);
                return unit;
        }
    }
}
