package stubs;

import android.util.Size;

/**
 * Stand-in for CameraX's ResolutionStrategy: a bound size and a fallback rule
 * (3 = the closest higher size, else the closest lower).
 */
public final class ResolutionStrategy {
    public final int fallbackRule;
    public final Size boundSize;

    public ResolutionStrategy(int fallbackRule, Size boundSize) {
        this.fallbackRule = fallbackRule;
        this.boundSize = boundSize;
    }
}
