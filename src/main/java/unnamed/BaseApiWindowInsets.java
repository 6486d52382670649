/*
 * Holds a platform WindowInsets with its compat host and gives the lower-level answers: no gesture
 * or tappable insets and a stable-insets setter that does nothing, which a subclass replaces.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * androidx.core's WindowInsetsCompat.Impl28 chain (package-private there) as ApiWindowInsets
 * extends it: the platform insets it wraps and the inset getters the API 29 level overrides.
 */
public abstract class BaseApiWindowInsets {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;

    protected BaseApiWindowInsets(WindowInsetsCompat host, WindowInsets insets) {
        this.host = host;
        this.platformInsets = insets;
    }

    /**
     * Copies the other's platform insets into a new WindowInsets, so the two wrappers never share
     * one instance.
     */
    protected BaseApiWindowInsets(WindowInsetsCompat host, BaseApiWindowInsets other) {
        this(host, new WindowInsets(other.platformInsets));
    }

    public Insets getMandatoryGestureInsets() {
        return Insets.NONE;
    }

    public Insets getSystemGestureInsets() {
        return Insets.NONE;
    }

    public Insets getTappableElementInsets() {
        return Insets.NONE;
    }

    /**
     * Shrinks the platform insets by the four amounts and wraps the result with no view attached.
     */
    public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        return WindowInsetsCompat.toWindowInsetsCompat(platformInsets.inset(left, top, right, bottom), null);
    }

    public void setStableInsets(Insets insets) {
    }
}
