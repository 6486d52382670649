package stubs;

import android.util.Size;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's ImageCapture use case (named AtomicVersionCounter in the app's code):
 * submit = takePicture(executor, callback). The still is the scene at the selector's size,
 * JPEG-encoded, delivered on the given executor; without a bound camera the callback gets an error.
 */
public final class AtomicVersionCounter {
    public final OptionsBundle options;
    volatile Camera camera;

    AtomicVersionCounter(OptionsBundle options) { this.options = options; }

    public void submit(Executor executor, OnImageCapturedCallback callback) {
        Camera bound = camera;
        Thread shutter = new Thread(() -> {
            ImageFrame still = bound == null ? null : CameraDevice.capture();
            if (still == null) {
                executor.execute(() -> callback.onError(new IllegalStateException(
                        bound == null ? "Not bound to a valid Camera" : "the camera sees no picture")));
                return;
            }
            try {
                Object sel = options.get(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR);
                if (sel instanceof ResolutionSelector) {
                    Size size = ((ResolutionSelector) sel).pick(still.getWidth(), still.getHeight());
                    still = CameraRuntime.scaled(still, size);
                }
                still.setJpeg(CameraDevice.jpeg(still));
                CameraDevice.stillCaptures.incrementAndGet();
                ImageFrame image = still;
                executor.execute(() -> callback.onCaptureSuccess(image));
            } catch (Exception e) {
                executor.execute(() -> callback.onError(e));
            }
        }, "camera-shutter");
        shutter.setDaemon(true);
        shutter.start();
    }
}
