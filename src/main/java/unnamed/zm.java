package unnamed;

/**
 * Okio's Buffer under its short name, as oe2 (Okio's Source: read(buffer, byteCount)) takes it.
 * okio.Buffer is final, so the smallest join: a holder of a real one.
 */
public final class zm {
    public final okio.Buffer buffer = new okio.Buffer();
}
