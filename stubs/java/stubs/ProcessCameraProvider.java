package stubs;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for CameraX's ProcessCameraProvider: q = getInstance (already initialised here),
 * a = its lifecycle camera provider, a(owner, selector, group) = bindToLifecycle.
 */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;
    public final CameraRuntime a = new CameraRuntime();

    private ProcessCameraProvider() {}

    public static synchronized ProcessCameraProvider q(Context context) {
        if (instance == null) instance = new ProcessCameraProvider();
        return instance;
    }

    public Camera a(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
        return a.bind(owner, selector, group);
    }
}
