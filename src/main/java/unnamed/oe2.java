package unnamed;

/**
 * Extends AutoCloseable, so implementations can be used in try-with-resources.
 */
public interface oe2 extends AutoCloseable {
    long N(zm buffer, long byteCount);
}
