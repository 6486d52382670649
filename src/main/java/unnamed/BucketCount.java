package unnamed;

/** The bucket count of a hash table for a number of entries: the smallest power of two not below it (at least 1). */
public final class BucketCount {
    private BucketCount() {
    }

    public static int forSize(int size) {
        return Integer.highestOneBit(Math.max(1, size) * 2 - 1);
    }
}
