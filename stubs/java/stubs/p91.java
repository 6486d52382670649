package stubs;

/** Stand-in for CameraX's AspectRatioStrategy; X = RATIO_4_3_FALLBACK_AUTO_STRATEGY. */
public final class p91 {
    public static final p91 X = new p91(4, 3);
    public final int ratioW;
    public final int ratioH;

    p91(int ratioW, int ratioH) {
        this.ratioW = ratioW;
        this.ratioH = ratioH;
    }
}
