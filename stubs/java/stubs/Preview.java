package stubs;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's Preview use case: H = setSurfaceProvider; the surface provider runs on
 * the main thread unless given another executor.
 */
public final class Preview {
    public static final Executor DEFAULT_SURFACE_PROVIDER_EXECUTOR =
            command -> new Handler(Looper.getMainLooper()).post(command);
    public final PreviewConfig config;
    public Executor surfaceProviderExecutor = DEFAULT_SURFACE_PROVIDER_EXECUTOR;
    volatile SurfaceProvider provider;
    volatile SurfaceRequest request;

    public Preview(PreviewConfig config) { this.config = config; }

    public void H(SurfaceProvider provider) { this.provider = provider; }

    /** Surface.ROTATION_0: the stand-in's display is not rotated. */
    public int getTargetRotation() { return 0; }

    CaptureCallback captureCallback() {
        Object cb = config.options.get(Camera2ImplConfig.SESSION_CAPTURE_CALLBACK_OPTION);
        return cb instanceof CaptureCallback ? (CaptureCallback) cb : null;
    }
}
