package unnamed;

import android.content.ContextWrapper;

/**
 * androidx.window's WindowMetricsCalculator as WindowBoundsCalculator implements it: the current
 * window's metrics for a context. (The code's own WindowMetricsProvider is a flow holder in
 * SuspendTaskParts.kt, another thing, so WindowBoundsCalculator names this one.)
 */
public interface WindowMetricsCalculator {
    WindowMetrics getWindowMetrics(ContextWrapper context, WindowRequest request);
}
