package unnamed;

/** A computed position kept by CachedReadProvider (boxed IntOffset). */
public final class CachedResult {
    public final long value;

    public CachedResult(long value) {
        this.value = value;
    }
}
