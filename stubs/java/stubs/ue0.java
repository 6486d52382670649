package stubs;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for CameraX's ProcessCameraProvider: q = getInstance (already initialised here),
 * a = its lifecycle camera provider, a(owner, selector, group) = bindToLifecycle.
 */
public final class ue0 {
    private static ue0 instance;
    public final CameraRuntime a = new CameraRuntime();

    private ue0() {}

    public static synchronized ue0 q(Context context) {
        if (instance == null) instance = new ue0();
        return instance;
    }

    public zr a(LifecycleOwner owner, wv selector, lf3.UseCaseGroup group) {
        return a.bind(owner, selector, group);
    }
}
