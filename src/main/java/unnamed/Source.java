/*
 * Readable byte source that fills an okio Buffer and can be closed.
 */
package unnamed;

public interface Source extends AutoCloseable {
    long read(okio.Buffer sink, long byteCount);
}
