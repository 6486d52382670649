/*
 * Captures the arguments of a capture-progress callback so they can be delivered later: run()
 * passes the stored session, request and partial result to the delegate of the stored
 * CaptureCallbackAdapter. Both branches of the switch make the same call, so the $arity value
 * given to the constructor does not change the behavior.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

public final class CaptureProgressRunnable implements Runnable {
    public final int $arity;
    public final CaptureCallbackAdapter callback;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final CaptureResult result;

    public CaptureProgressRunnable(CaptureCallbackAdapter callback, CameraCaptureSession session, CaptureRequest request, CaptureResult result, int n) {
        this.$arity = n;
        this.callback = callback;
        this.session = session;
        this.request = request;
        this.result = result;
    }

    @Override
    public final void run() {
        // Whatever the variant number, the call reaches callback.delegate.onCaptureProgressed with
        // the same three captured values.
        switch (this.$arity) {
            case 0: {
                this.callback.delegate.onCaptureProgressed(this.session, this.request, this.result);
                return;
            }
            default: {
                this.callback.delegate.onCaptureProgressed(this.session, this.request, this.result);
                return;
            }
        }
    }
}
