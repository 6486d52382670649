package unnamed;

/** The packed offset of a boxed Offset (c02). */
public final class PositionPacking {
    private PositionPacking() {
    }

    public static long toPackedOffset(c02 offset) {
        return offset.a;
    }
}
