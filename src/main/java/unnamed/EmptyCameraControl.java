/*
 * Implements PreviewController with no effect: release, reset and every setter do nothing,
 * getState answers null, and each call that returns a future hands back one already completed with
 * null, so a caller waiting on it resumes at once.
 */
package unnamed;

import java.util.ArrayList;

/** CameraX's CameraControlInternal.DEFAULT_EMPTY_INSTANCE: a camera control that does nothing and answers with completed futures. */
public final class EmptyCameraControl implements PreviewController {
    @Override
    public void release() {
    }

    @Override
    public void setConfig(ControlConfig config) {
    }

    @Override
    public ControlState getState() {
        // No state is kept, so a caller must cope with null here.
        return null;
    }

    @Override
    public void setState(ControlState state) {
    }

    @Override
    public FutureResult getPendingResult() {
        return FutureUtils.immediateFuture(null);
    }

    @Override
    public void reset() {
    }

    @Override
    public FutureResult setZoom(float zoom) {
        return FutureUtils.immediateFuture(null);
    }

    @Override
    public FutureResult setTorch(TorchConfig state) {
        return FutureUtils.immediateFuture(null);
    }

    @Override
    public void setTemplate(int template) {
    }

    @Override
    public FutureResult submitRequests(ArrayList requests, int priority, int flags) {
        // The request list, priority and flags are all ignored; nothing is submitted.
        return FutureUtils.immediateFuture(null);
    }

    @Override
    public FutureResult setTorchEnabled(boolean enabled) {
        return FutureUtils.immediateFuture(null);
    }
}
