package unnamed;

/** OkHttp's Http1ExchangeCodec as ChunkedBodySink uses it: the connection's sink and the codec state. */
public final class StreamCodec {
    public final SinkHolder sinkHolder;
    public int state;

    public StreamCodec(SinkHolder sinkHolder) {
        this.sinkHolder = sinkHolder;
    }

    /** The buffered sink of the codec's connection. */
    public static final class SinkHolder {
        public final Object sink;

        public SinkHolder(Object sink) {
            this.sink = sink;
        }
    }
}
