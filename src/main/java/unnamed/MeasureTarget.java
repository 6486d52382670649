package unnamed;

/** Compose's Measurable: measured under packed Constraints, it gives a placeable. */
public interface MeasureTarget {
    PlacedItem measure(long constraints);
}
