package stubs;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's Preview use case: s = the surface provider's executor, z = the default
 * (main thread) executor, H = setSurfaceProvider, m = the target rotation.
 */
public final class Preview {
    public static final Executor z = command -> new Handler(Looper.getMainLooper()).post(command);
    public final PreviewConfig config;
    public Executor s = z;
    volatile SurfaceProvider provider;
    volatile SurfaceRequest request;

    public Preview(PreviewConfig config) { this.config = config; }

    public void H(SurfaceProvider provider) { this.provider = provider; }

    /** Surface.ROTATION_0: the stand-in's display is not rotated. */
    public int m() { return 0; }

    CaptureCallback captureCallback() {
        Object cb = config.options.get(Camera2ImplConfig.Z);
        return cb instanceof CaptureCallback ? (CaptureCallback) cb : null;
    }
}
