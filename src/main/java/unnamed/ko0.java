package unnamed;

/** CameraX's DynamicRange constants (SDR, HLG 10-bit, HDR10, HDR10+, Dolby Vision 10/8-bit). */
public final class ko0 {
    public static final ko0 d = new ko0(1, 8);
    public static final ko0 e = new ko0(3, 10);
    public static final ko0 f = new ko0(4, 10);
    public static final ko0 g = new ko0(5, 10);
    public static final ko0 h = new ko0(6, 10);
    public static final ko0 i = new ko0(6, 8);

    public final int encoding;
    public final int bitDepth;

    public ko0(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
