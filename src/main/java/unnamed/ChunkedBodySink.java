/*
 * Writes a body in HTTP chunked transfer encoding onto the codec's buffered output, framing each
 * write as a hex size line, the data and a CRLF. close writes the terminating zero-size chunk,
 * detaches the timeout and sets the codec state to 3. flush forwards to the underlying output
 * unless this sink is closed.
 */
package unnamed;

public final class ChunkedBodySink implements Sink {
    public final StreamCodec codec;
    public boolean closed;
    public final DelegatingTimeout timeout;

    public ChunkedBodySink(StreamCodec streamCodec) {
        this.codec = streamCodec;
        BufferedOutput output = (BufferedOutput) streamCodec.sinkHolder.sink;
        // The timeout wraps the downstream output's own policy, so close can later swap it out.
        this.timeout = new DelegatingTimeout(output.downstream.g());
    }

    @Override
    public final void b0(long byteCount, DataBuffer source) {
        if (!this.closed) {
            // A zero-byte write is skipped because a zero-size chunk header would mark the end of
            // the body.
            if (byteCount == 0) {
                return;
            }
            BufferedOutput sink = (BufferedOutput) this.codec.sinkHolder.sink;
            if (!sink.closed) {
                // chunk header: size in hex, then the data, each followed by CRLF
                sink.buffer.writeHex(byteCount);
                sink.emitCompleteSegments();
                sink.writeString("\r\n");
                sink.b0(byteCount, source);
                sink.writeString("\r\n");
                return;
            }
            // Writing fails both after this sink is closed and when the shared output underneath
            // is already closed.
            Intrinsics2.fail("closed");
            return;
        }
        Intrinsics2.fail("closed");
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        ((BufferedOutput) this.codec.sinkHolder.sink).writeString("0\r\n\r\n");
        // The delegate is replaced with NONE before its timeout and deadline are cleared, so the
        // finished body no longer holds them.
        DelegatingTimeout timeout = this.timeout;
        TimeoutPolicy delegate = timeout.delegate;
        timeout.delegate = TimeoutPolicy.NONE;
        delegate.clearTimeout();
        delegate.clearDeadline();
        this.codec.state = 3;
    }

    @Override
    public final synchronized void flush() {
        if (this.closed) {
            return;
        }
        ((BufferedOutput) this.codec.sinkHolder.sink).flush();
    }

    @Override
    public final TimeoutPolicy g() {
        return this.timeout;
    }
}
