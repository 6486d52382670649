/*
 * Describes a border by width, brush and shape and maps it onto a BorderNode: create builds a node
 * from the three values, and update copies only the values that differ into an existing node,
 * invalidating its draw cache for each change. equals and hashCode use the same three fields.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;

public final class BorderElement extends NodeElement {
    public final float width;
    public final Brush brush;
    public final Shape shape;

    public BorderElement(float f, Brush brush, Shape shape) {
        this.width = f;
        this.brush = brush;
        this.shape = shape;
    }

    @Override
    public final BaseHolder create() {
        Brush brush = this.brush;
        Shape shape = this.shape;
        BorderNode borderNode = new BorderNode(this.width, brush, shape);
        return borderNode;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BorderElement)) {
            return false;
        }
        BorderElement other = (BorderElement) object;
        if (Dp.areEqual(this.width, other.width) && this.brush.equals(other.brush)) {
            if (Intrinsics.areEqual(this.shape, other.shape)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void update(BaseHolder baseHolder) {
        BorderNode borderNode = (BorderNode) baseHolder;
        CacheDrawNode drawCache = borderNode.drawCache;
        // Each property is compared on its own, so passing the same values again leaves the node
        // and its draw cache untouched.
        if (!Dp.areEqual(borderNode.width, this.width)) {
            borderNode.width = this.width;
            drawCache.invalidateDrawCache();
        }
        if (!Intrinsics.areEqual(borderNode.brush, this.brush)) {
            borderNode.brush = this.brush;
            drawCache.invalidateDrawCache();
        }
        // Only a shape change also invalidates semantics; width and brush changes only force a
        // redraw.
        if (!Intrinsics.areEqual(borderNode.shape, this.shape)) {
            borderNode.shape = this.shape;
            drawCache.invalidateDrawCache();
            NodeUtils.invalidateSemantics(borderNode);
        }
    }

    @Override
    public final int hashCode() {
        // The hash folds width, brush and shape together with multiplier 31, covering the same
        // fields that equals compares.
        int i = Float.hashCode(this.width) * 31;
        int i1 = (this.brush.hashCode() + i) * 31;
        return this.shape.hashCode() + i1;
    }

    @Override
    public final String toString() {
        return "BorderModifierNodeElement(width=" + Dp.format(this.width) + ", brush=" + this.brush + ", shape=" + this.shape + ')';
    }
}
