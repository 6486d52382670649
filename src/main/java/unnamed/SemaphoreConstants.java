package unnamed;

/** kotlinx.coroutines' semaphore constants: the segment size and the marker of a cancelled slot. */
public final class SemaphoreConstants {
    public static final int SEGMENT_SIZE = 16;
    public static final MarkerSymbol CANCELLED = new MarkerSymbol("CANCELLED");

    private SemaphoreConstants() {
    }
}
