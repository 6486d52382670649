package unnamed;

/** Compose's LayoutCoordinates as ValueSupplier calls it: localToRoot of a packed offset (the smallest join). */
public interface LayoutCoords {
    long localToRoot(long relativeToLocal);
}
