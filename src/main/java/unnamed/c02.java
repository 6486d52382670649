package unnamed;

/** Compose's Offset boxed under its short name: a holds the packed x/y floats; f adds two packed offsets. */
public final class c02 {
    public final long a;

    public c02(long packed) {
        this.a = packed;
    }

    public static long f(long first, long second) {
        float x = Float.intBitsToFloat((int) (first >> 32)) + Float.intBitsToFloat((int) (second >> 32));
        float y = Float.intBitsToFloat((int) first) + Float.intBitsToFloat((int) second);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c02 && ((c02) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}
