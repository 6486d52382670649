/*
 * Reads bounds from the platform WindowManager's current window metrics. getWindowMetrics pairs
 * those bounds with the context's display density, and getActivityBounds returns the bounds alone.
 * DEFAULT and SECONDARY are separate instances of a class with no fields, so they behave
 * identically.
 */
package unnamed;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowBoundsCalculator implements WindowMetricsCalculator, ActivityBoundsProvider {

    public static final WindowBoundsCalculator DEFAULT = new WindowBoundsCalculator();
    public static final WindowBoundsCalculator SECONDARY = new WindowBoundsCalculator();

    @Override
    public WindowMetrics getWindowMetrics(ContextWrapper contextWrapper, WindowRequest windowRequest) {
        WindowManager windowManager = (WindowManager) contextWrapper.getSystemService(WindowManager.class);
        float density = contextWrapper.getResources().getDisplayMetrics().density;
        // getCurrentWindowMetrics exists only on API level 30 and above.
        return new WindowMetrics(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()), density);
    }

    @Override
    public Rect getActivityBounds(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(WindowManager.class);
        return windowManager.getCurrentWindowMetrics().getBounds();
    }
}
