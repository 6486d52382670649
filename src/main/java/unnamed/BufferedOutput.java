/*
 * Collects writes in a buffer and hands them to a downstream sink: b0 moves bytes in from a source
 * buffer, writeString encodes UTF-8, and both push everything at once. flush and close push what
 * is left before passing the call on.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Okio's RealBufferedSink: writes gather in a buffer that is pushed to the downstream sink. */
public final class BufferedOutput implements Sink {
    public final Sink downstream;
    public final DataBuffer buffer = new DataBuffer();
    public boolean closed;

    public BufferedOutput(Sink downstream) {
        this.downstream = downstream;
    }

    @Override
    public void b0(long byteCount, DataBuffer source) {
        // Writing after close throws instead of buffering bytes that would never be sent.
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.moveFrom(source, byteCount);
        emitCompleteSegments();
    }

    public BufferedOutput writeString(String text) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.bytes.writeString(text, StandardCharsets.UTF_8);
        return emitCompleteSegments();
    }

    /** Pushes the buffered bytes downstream (the whole buffer: segments aren't tracked here). */
    public BufferedOutput emitCompleteSegments() {
        // The whole buffer goes each time, so nothing stays buffered between writes.
        long size = buffer.size();
        if (size > 0) {
            downstream.b0(size, buffer);
        }
        return this;
    }

    @Override
    public TimeoutPolicy g() {
        return downstream.g();
    }

    @Override
    public void flush() {
        emitCompleteSegments();
        downstream.flush();
    }

    @Override
    public void close() {
        // A second close returns quietly, so the downstream is closed once.
        if (closed) {
            return;
        }
        emitCompleteSegments();
        // Set after the emit: if the emit throws, closed stays false and the downstream stays
        // open.
        closed = true;
        downstream.close();
    }
}
