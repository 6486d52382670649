package unnamed;

/** A user's correction of a capture's corners: the capture's bytes, the corrected quad, and the finder it replaced. */
public final class CorrectionRequest {
    public final byte[] bytes;
    public final Quad quad;
    public final String correctedFrom;

    public CorrectionRequest(byte[] bytes, Quad quad, String correctedFrom) {
        this.bytes = bytes;
        this.quad = quad;
        this.correctedFrom = correctedFrom;
    }
}
