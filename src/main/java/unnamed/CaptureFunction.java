package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Kind 4: the "live" corner-finder row. The live finder is the camera's own page tracker, which
 * runs on the preview frames; on a still image it has nothing to add, so it finds nothing (null)
 * and the capture keeps the corners the live preview last tracked.
 */
public final class CaptureFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public Object image;

    public CaptureFunction(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object image, Object completion) {
        return ((CaptureFunction) create(image, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        CaptureFunction function = new CaptureFunction(2, completion, kind);
        function.image = value;
        return function;
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return null;
    }
}
