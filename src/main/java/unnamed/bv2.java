package unnamed;

/** Okio's Sink under its short name: write(source, byteCount) is b0(byteCount, source), timeout() is g(). */
public interface bv2 {
    void b0(long byteCount, DataBuffer source);

    TimeoutPolicy g();

    void flush();

    void close();
}
