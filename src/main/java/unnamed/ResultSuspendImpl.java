/*
 * Continuation for CameraState.awaitResult: invokeSuspend saves the resumed value in result, sets
 * the top bit of label and re-enters awaitResult with this object, so that call can continue from
 * the state it stored here.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultSuspendImpl extends ContinuationImpl {
    public Object result;
    public int label;
    public final CameraState cameraState;

    public ResultSuspendImpl(CameraState cameraState, Continuation continuation) {
        super(continuation);
        this.cameraState = cameraState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CameraState.awaitResult(this.cameraState, this);
    }
}
