package stubs;

import android.graphics.Bitmap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for CameraX's ImageProxy (a camera frame), which can't be had here: one frame of
 * {@link CameraDevice}, real pixels. Analysis frames carry the luminance plane (Y, row stride =
 * width) and {@link #toBitmap()}; still captures also carry their JPEG ({@link #jpeg()}).
 */
public final class ImageFrame implements AutoCloseable {
    /** Frame metadata, as ImageProxy.getImageInfo(). */
    public final Info info;
    private final int width;
    private final int height;
    private final int[] argb;
    private byte[] luma;
    private byte[] jpeg;
    private final AtomicBoolean closed = new AtomicBoolean();
    private Runnable onClose;

    public ImageFrame(int width, int height, int[] argb, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.argb = argb;
        this.info = new Info(rotationDegrees, System.nanoTime());
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    int[] argb() { return argb; }

    /** The Y plane: (77R + 150G + 29B) >> 8 per pixel, rows of width bytes. */
    public synchronized byte[] luma() {
        if (luma == null) {
            byte[] y = new byte[width * height];
            for (int i = 0; i < y.length; i++) {
                int c = argb[i];
                y[i] = (byte) ((77 * ((c >> 16) & 0xFF) + 150 * ((c >> 8) & 0xFF) + 29 * (c & 0xFF)) >> 8);
            }
            luma = y;
        }
        return luma;
    }

    /** Row stride of the Y plane in bytes. */
    public int rowStride() { return width; }

    /** The frame as an ARGB bitmap (ImageProxy.toBitmap()). */
    public Bitmap toBitmap() {
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The JPEG of a still capture; null for analysis frames. */
    public byte[] jpeg() { return jpeg; }

    void setJpeg(byte[] bytes) { jpeg = bytes; }

    void setOnClose(Runnable r) { onClose = r; }

    public boolean isClosed() { return closed.get(); }

    /** Gives the buffer back to the camera; a second close does nothing. */
    @Override
    public void close() {
        if (closed.compareAndSet(false, true) && onClose != null) onClose.run();
    }

    /** ImageInfo: rotation and timestamp. */
    public static final class Info {
        private final int rotation;
        public final long timestampNanos;

        Info(int rotation, long timestampNanos) {
            this.rotation = rotation;
            this.timestampNanos = timestampNanos;
        }

        public int rotationDegrees() { return rotation; }
    }
}
