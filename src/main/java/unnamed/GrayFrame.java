package unnamed;

import stubs.ImageFrame;

/** The luminance plane of one camera frame, copied out so the frame can be closed early. */
public final class GrayFrame {
    public final int width;
    public final int height;
    public final int stride;
    /** A byte[] of stride * height luminance values. */
    public final Object data;

    public GrayFrame(int width, int height, int stride, byte[] data) {
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.data = data;
    }

    public static GrayFrame copyOf(ImageFrame frame) {
        byte[] y = frame.luma();
        return new GrayFrame(frame.getWidth(), frame.getHeight(), frame.rowStride(), y.clone());
    }
}
