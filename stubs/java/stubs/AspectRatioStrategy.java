package stubs;

/** Stand-in for CameraX's AspectRatioStrategy; X = RATIO_4_3_FALLBACK_AUTO_STRATEGY. */
public final class AspectRatioStrategy {
    public static final AspectRatioStrategy X = new AspectRatioStrategy(4, 3);
    public final int ratioW;
    public final int ratioH;

    AspectRatioStrategy(int ratioW, int ratioH) {
        this.ratioW = ratioW;
        this.ratioH = ratioH;
    }
}
