/*
 * Exposes Android ViewConfiguration values through TouchConfiguration. Scaled sizes come from the
 * wrapped instance, and the timeouts come from ViewConfiguration's static methods. The two
 * handwriting values are read from the platform only on API level 34 and above; older devices get
 * fixed fallbacks.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

public final class ViewConfigAdapter
implements TouchConfiguration {
    public final ViewConfiguration viewConfiguration;

    public ViewConfigAdapter(ViewConfiguration viewConfiguration) {
        this.viewConfiguration = viewConfiguration;
    }

    @Override
    public final float getMaximumFlingVelocity() {
        return this.viewConfiguration.getScaledMaximumFlingVelocity();
    }

    @Override
    public final long getDoubleTapTimeout() {
        // Both timeouts are static platform values in milliseconds, so they are the same for every
        // adapter.
        return ViewConfiguration.getDoubleTapTimeout();
    }

    @Override
    public final long getLongPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override
    public final float getTouchSlop() {
        return this.viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public final float getHandwritingSlop() {
        // getScaledHandwritingSlop exists only from API level 34, so the check avoids calling it
        // on older releases, which return 2.0 instead.
        if (Build.VERSION.SDK_INT >= 34) {
            return this.viewConfiguration.getScaledHandwritingSlop();
        }
        return 2.0f;
    }

    @Override
    public final float getHandwritingGestureLineMargin() {
        // This follows the same version gate as the handwriting slop, with 16.0 as the fallback
        // margin.
        if (Build.VERSION.SDK_INT >= 34) {
            return this.viewConfiguration.getScaledHandwritingGestureLineMargin();
        }
        return 16.0f;
    }
}
