package unnamed;

import android.graphics.Rect;

/** androidx.window's WindowMetrics: a window's bounds and its density. */
public final class WindowMetrics {
    public final Rect bounds;
    public final float density;

    public WindowMetrics(Rect bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }
}
