package unnamed;

/** The packed offset of a boxed Offset. */
public final class PositionPacking {
    private PositionPacking() {
    }

    public static long toPackedOffset(Offset offset) {
        return offset.a;
    }
}
