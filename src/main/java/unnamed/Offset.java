package unnamed;

/** A point packed as Compose packs an Offset: x in the high 32 bits, y in the low 32, as float bits. */
public final class Offset {
    public final long a;

    public Offset(long packed) {
        this.a = packed;
    }

    /** Whether two packed offsets are the same. */
    public static boolean c(long first, long second) {
        return first == second;
    }

    /** The sum of two packed offsets, packed. */
    public static long plus(long first, long second) {
        float x = Float.intBitsToFloat((int) (first >> 32)) + Float.intBitsToFloat((int) (second >> 32));
        float y = Float.intBitsToFloat((int) first) + Float.intBitsToFloat((int) second);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public static Offset of(float x, float y) {
        return new Offset((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public float x() {
        return Float.intBitsToFloat((int) (a >> 32));
    }

    public float y() {
        return Float.intBitsToFloat((int) (a & 0xffffffffL));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Offset && ((Offset) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}
