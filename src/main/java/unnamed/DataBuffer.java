package unnamed;

import okio.Buffer;

/** Okio's Buffer as the app's sinks pass it: the bytes are held in a real okio.Buffer. */
public final class DataBuffer {
    public final Buffer bytes = new Buffer();

    public long size() {
        return bytes.size();
    }

    /** Writes a long as hexadecimal digits (okio's writeHexadecimalUnsignedLong). */
    public DataBuffer writeHex(long value) {
        bytes.writeHexadecimalUnsignedLong(value);
        return this;
    }

    /** Moves byteCount bytes from source to the end of this buffer. */
    public void moveFrom(DataBuffer source, long byteCount) {
        bytes.write(source.bytes, byteCount);
    }
}
