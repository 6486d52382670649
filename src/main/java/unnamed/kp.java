package unnamed;

/** Okio's ByteString under its short name, as ByteSink2 writes one (the bytes of a real okio.ByteString). */
public final class kp {
    public final okio.ByteString value;

    public kp(okio.ByteString value) {
        this.value = value;
    }
}
