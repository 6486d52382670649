package unnamed;

/** The value part of a packed TextUnit (its low 32 bits, a float). */
public final class PackedUnits {
    private PackedUnits() {
    }

    public static float unpackValue(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }
}
