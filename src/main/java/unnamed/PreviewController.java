/*
 * Contract for a camera control. Asynchronous operations such as zoom, torch, request submission
 * and the pending result are exposed as FutureResult values, and configuration, state and template
 * are set directly. defaultInstance is a shared EmptyCameraControl constant.
 */
package unnamed;

import java.util.ArrayList;

public interface PreviewController {
    EmptyCameraControl defaultInstance = new EmptyCameraControl();

    default void onBind(SessionBuilder surfaceAgent) {
    }

    default FutureResult createCompletedFuture(int errorCode) {
        // errorCode is ignored. The returned future fails with a new ControlException.
        return FutureUtils.failedFuture(new ControlException());
    }

    void release();

    void setConfig(ControlConfig config);

    ControlState getState();

    void setState(ControlState state);

    FutureResult getPendingResult();

    void reset();

    FutureResult setZoom(float zoom);

    FutureResult setTorch(TorchConfig state);

    void setTemplate(int template);

    FutureResult submitRequests(ArrayList requests, int priority, int flags);

    FutureResult setTorchEnabled(boolean enabled);
}
