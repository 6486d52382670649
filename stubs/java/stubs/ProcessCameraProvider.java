/*
 * A lazily made singleton that passes binds to its CameraRuntime; CameraX's getInstance returns a
 * ListenableFuture instead.
 */
package stubs;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for CameraX's ProcessCameraProvider: getInstance returns it already initialised,
 * with its lifecycle camera provider.
 */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;
    public final CameraRuntime lifecycleCameraProvider = new CameraRuntime();

    private ProcessCameraProvider() {}

    public static synchronized ProcessCameraProvider getInstance(Context context) {
        if (instance == null) instance = new ProcessCameraProvider();
        return instance;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        return lifecycleCameraProvider.bind(owner, selector, group);
    }
}
