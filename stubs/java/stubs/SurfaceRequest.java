package stubs;

import android.graphics.Bitmap;
import android.util.Size;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

/**
 * Stand-in for CameraX's SurfaceRequest (the preview's request for a surface to draw on). There is
 * no surface here: the stand-in camera puts each preview frame into {@link #frame}, a Compose
 * state, so a viewfinder composable shows it by reading that state.
 */
public final class SurfaceRequest {
    /** The preview resolution. */
    public final Size resolution;
    /** The latest preview frame; null until the first one. */
    public final MutableState<ImageBitmap> frame = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    private volatile boolean cancelled;

    public SurfaceRequest(Size resolution) { this.resolution = resolution; }

    public Size getResolution() { return resolution; }

    /** Whether the camera stopped feeding this request (unbound). */
    public boolean isCancelled() { return cancelled; }

    void cancel() { cancelled = true; }

    void deliver(Bitmap bitmap) {
        if (!cancelled) frame.setValue(AndroidImageBitmap_androidKt.asImageBitmap(bitmap));
    }
}
