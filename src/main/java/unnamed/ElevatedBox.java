/*
 * Draw node that keeps a corner radius, shape and brush in mutable fields, draws with the brush,
 * and reports itself neither animating nor opaque. On construction it attaches a
 * CornerOverlayNode, built with a fresh CornerOverlayState and a ShutdownTask bound to this box,
 * and keeps it in measureNode.
 */
package unnamed;

import androidx.compose.ui.graphics.Shape;

public final class ElevatedBox extends NodeBase implements DrawModifier {
    public ElevationNode modifierNode;
    public float cornerRadius;
    public Shape shape;
    public Target brush;
    public final CornerOverlayNode measureNode;

    public ElevatedBox(float f, Shape shape, Target brush) {
        this.cornerRadius = f;
        this.shape = shape;
        this.brush = brush;
        ShutdownTask task = new ShutdownTask(6, this);
        CornerOverlayNode node = new CornerOverlayNode(new CornerOverlayState(), task);
        addNode(node);
        this.measureNode = node;
    }

    @Override
    public final void draw(EventListener eventListener) {
        Painter.paint(eventListener, this.brush);
    }

    @Override
    public final boolean isAnimating() {
        return false;
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }
}
