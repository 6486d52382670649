/*
 * Supplies one of three values about a PositionedNode, selected by $arity. Variant 0 refreshes the
 * node and returns the unit value, and variant 1 wraps the node's stored offset. Any other variant
 * converts the local origin to root coordinates when coordinates exist.
 */
package unnamed;

public final class ValueSupplier implements ValueGetter {
    public final int $arity;
    public final PositionedNode receiver;

    public ValueSupplier(PositionedNode node, int n) {
        this.$arity = n;
        this.receiver = node;
    }

    @Override
    public final Object get() {
        int id = this.$arity;
        PositionedNode node = this.receiver;
        switch (id) {
            case 0: {
                node.refresh();
                return UnitValue.INSTANCE;
            }
            case 1: {
                long offset = node.offset;
                return new OffsetValue(offset);
            }
            default: {
                // Coordinates are read from state, so the result reflects the node's latest
                // placement at the time get is called.
                LayoutCoords layoutCoordinates = (LayoutCoords) node.coordinatesState.getValue();
                // Both packed halves NaN when there are no coordinates yet
                long position = layoutCoordinates != null ? layoutCoordinates.localToRoot(0L) : 9205357640488583168L;
                return new OffsetValue(position);
            }
        }
    }
}
