package unnamed;

/** Compose's LayoutCoordinates as ValueSupplier calls it: localToRoot of a packed offset. */
public interface LayoutCoords {
    long localToRoot(long relativeToLocal);
}
