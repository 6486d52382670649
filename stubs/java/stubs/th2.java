package stubs;

import android.util.Size;

/**
 * Stand-in for CameraX's ResolutionStrategy: a bound size and a fallback rule
 * (3 = the closest higher size, else the closest lower).
 */
public final class th2 {
    public final int fallbackRule;
    public final Size boundSize;

    public th2(int fallbackRule, Size boundSize) {
        this.fallbackRule = fallbackRule;
        this.boundSize = boundSize;
    }
}
