/*
 * Wraps platform window insets and converts the mandatory gesture, system gesture and tappable
 * element insets to compat Insets on first request, caching each result in its own field. Both
 * constructors start all three caches empty, whichever source they copy from.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class ApiWindowInsets extends BaseApiWindowInsets {
    public Insets mandatoryGestureCache;
    public Insets systemGestureCache;
    public Insets tappableCache;

    public ApiWindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
        this.systemGestureCache = null;
        this.mandatoryGestureCache = null;
        this.tappableCache = null;
    }

    public ApiWindowInsets(WindowInsetsCompat windowInsetsCompat, ApiWindowInsets apiWindowInsets) {
        super(windowInsetsCompat, apiWindowInsets);
        this.systemGestureCache = null;
        this.mandatoryGestureCache = null;
        this.tappableCache = null;
    }

    @Override
    public Insets getMandatoryGestureInsets() {
        // Null marks a cache not yet filled; after the first conversion, later calls return the
        // stored object without asking the platform again.
        if (this.mandatoryGestureCache == null) {
            this.mandatoryGestureCache = Insets.toCompatInsets(platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatoryGestureCache;
    }

    @Override
    public Insets getSystemGestureInsets() {
        if (this.systemGestureCache == null) {
            this.systemGestureCache = Insets.toCompatInsets(platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureCache;
    }

    @Override
    public Insets getTappableElementInsets() {
        if (this.tappableCache == null) {
            this.tappableCache = Insets.toCompatInsets(platformInsets.getTappableElementInsets());
        }
        return this.tappableCache;
    }

    @Override
    public WindowInsetsCompat inset(int i, int i2, int i3, int i4) {
        // Insetting wraps the platform's new result in a fresh compat object, so the caches of
        // this instance are not carried into it.
        return WindowInsetsCompat.toWindowInsetsCompat(platformInsets.inset(i, i2, i3, i4), null);
    }

    @Override
    public void setStableInsets(Insets insets) {
    }
}
