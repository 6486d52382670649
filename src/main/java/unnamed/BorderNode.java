package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;

/**
 * Compose foundation's BorderModifierNode as BorderElement updates it: width, brush and shape, and
 * the draw cache that a change invalidates.
 */
public final class BorderNode extends BaseHolder {
    public float width;
    public Brush brush;
    public Shape shape;
    public final CacheDrawNode drawCache;

    public BorderNode(float width, Brush brush, Shape shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
        // This node draws nothing itself, so there is no cached drawing to drop.
        this.drawCache = () -> {
        };
    }
}
