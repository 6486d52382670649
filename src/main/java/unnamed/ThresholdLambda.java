/*
 * Suspend lambda that reports whether a float is above zero. invoke boxes the float and builds a
 * fresh instance through create for each call, then runs invokeSuspend directly with Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThresholdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public float this_threshold;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        ThresholdLambda thresholdLambda = (ThresholdLambda) create(Float.valueOf(floatValue), (Continuation) obj2);
        return thresholdLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The 2 is the arity passed to SuspendLambda. The float is stored in the new instance, so
        // the shared instance is never mutated.
        ThresholdLambda thresholdLambda = new ThresholdLambda(2, continuation);
        thresholdLambda.this_threshold = ((Number) obj).floatValue();
        return thresholdLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // For example 0.5 gives true, while 0.0, -1.0 and NaN give false.
        return Boolean.valueOf(this.this_threshold > 0.0f);
    }

    public ThresholdLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
