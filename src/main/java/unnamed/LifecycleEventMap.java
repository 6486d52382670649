/*
 * Maps lifecycle event ordinals to switch cases 1, 2 and 3 for start, stop and destroy, and every
 * other event stays 0.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/** Switch indices for lifecycle events; events missing at runtime are skipped. */
public abstract class LifecycleEventMap {
    public static final int[] eventIndices;

    static {
        int[] indices = new int[Lifecycle.Event.values().length];
        // Each lookup has its own catch, so one missing constant still leaves the others set.
        try {
            indices[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        eventIndices = indices;
    }
}
