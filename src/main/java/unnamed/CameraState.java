package unnamed;

import kotlin.coroutines.Continuation;

/** A camera's state, as ValueSupplier3 reads one and ResultSuspendImpl awaits it. */
public final class CameraState {
    public static Object awaitResult(CameraState state, Continuation continuation) {
        throw SuspendFrames.missing("CameraState.awaitResult");
    }
}
