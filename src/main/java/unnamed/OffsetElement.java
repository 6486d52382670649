/*
 * Describes an x/y offset for a node. create builds an OffsetNode carrying both values, and update
 * copies them onto an existing OffsetNode, so one element can either make a node or refresh it.
 * Two elements are equal when Dp.valuesEqual accepts both coordinates.
 */
package unnamed;

final class OffsetElement extends NodeElement {

    public final float offsetX;
    public final float offsetY;

    public OffsetElement(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final BaseHolder create() {
        OffsetNode node = new OffsetNode();
        node.offsetX = offsetX;
        node.offsetY = offsetY;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof OffsetElement)) {
            return false;
        }
        OffsetElement offsetElement = (OffsetElement) obj;
        if (!Dp.valuesEqual(offsetX, offsetElement.offsetX)) {
            return false;
        }
        return Dp.valuesEqual(offsetY, offsetElement.offsetY);
    }

    @Override
    public final void update(BaseHolder baseHolder) {
        OffsetNode node = (OffsetNode) baseHolder;
        node.offsetX = offsetX;
        node.offsetY = offsetY;
    }

    @Override
    public final int hashCode() {
        // Combines Float.hashCode of both offsets, with x weighted by 31.
        return Float.hashCode(offsetY) + (Float.hashCode(offsetX) * 31);
    }
}
