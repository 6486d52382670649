package unnamed;

/** The bucket count of a hash table for a number of entries: the smallest power of two not below it (at least 1). */
public final class e21 {
    private e21() {
    }

    public static int l(int size) {
        return Integer.highestOneBit(Math.max(1, size) * 2 - 1);
    }
}
