package unnamed;

/** Okio's Sink: b0(byteCount, source) is its write(source, byteCount), g() its timeout(). */
public interface Sink {
    void b0(long byteCount, DataBuffer source);

    TimeoutPolicy g();

    void flush();

    void close();
}
