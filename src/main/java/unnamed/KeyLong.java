package unnamed;

/** A packed size or offset kept as a key (Compose's IntSize/IntOffset value class, boxed). */
public final class KeyLong {
    public final long value;

    public KeyLong(long value) {
        this.value = value;
    }

    public static boolean equalKeys(long first, long second) {
        return first == second;
    }
}
