package unnamed;

/**
 * A function from one value to another that may throw (CameraX's Function / AsyncFunction, whose
 * {@code apply} returns a ListenableFuture): ImageSupport and CallbackDispatcher implement it.
 */
public interface Transformer {
    Object apply(Object input) throws Exception;
}
