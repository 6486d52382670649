/*
 * Holds only a 4:3 width and height, with no fallback rule, unlike CameraX's strategy.
 */
package stubs;

/** Stand-in for CameraX's AspectRatioStrategy. */
public final class AspectRatioStrategy {
    public static final AspectRatioStrategy RATIO_4_3_FALLBACK_AUTO_STRATEGY = new AspectRatioStrategy(4, 3);
    public final int ratioW;
    public final int ratioH;

    AspectRatioStrategy(int ratioW, int ratioH) {
        this.ratioW = ratioW;
        this.ratioH = ratioH;
    }
}
