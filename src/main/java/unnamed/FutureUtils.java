package unnamed;

/** CameraX's Futures helpers as PreviewController uses them: futures already completed. */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static FutureResult failedFuture(Throwable cause) {
        FutureResult future = new FutureResult();
        future.completeExceptionally(cause);
        return future;
    }

    public static FutureResult immediateFuture(Object value) {
        FutureResult future = new FutureResult();
        future.complete(value);
        return future;
    }

    /** immediateFuture under the name TaggedValueHolder calls. */
    public static FutureResult t(Object value) {
        return immediateFuture(value);
    }
}
