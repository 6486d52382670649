package stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

/**
 * Stand-in for the phone's camera device (sensor, lens, torch), which can't be had here. It "sees"
 * the image file that the run names: {@link #setImage(File)} (tests) or the System property
 * {@code swoo.cameraImage}. Every frame is that picture's real pixels; the torch, when on, lights
 * the scene (brighter frames), and focus succeeds only where the picture has detail to focus on.
 * The CameraX-shaped classes beside it (ProcessCameraProvider, ImageAnalysis, Preview, Camera,
 * CameraControl, ...) are fed from here.
 */
public final class CameraDevice {
    private static volatile File image;
    private static File decodedFrom;
    private static long decodedStamp;
    private static int[] argb;
    private static int width;
    private static int height;

    /** Whether the torch is lit (switched by CameraControl.enableTorch). */
    public static volatile boolean torchOn;
    /** How often the torch was switched, focus was asked for, and a still was taken. */
    public static final AtomicInteger torchSwitches = new AtomicInteger();
    public static final AtomicInteger focusRequests = new AtomicInteger();
    public static final AtomicInteger stillCaptures = new AtomicInteger();

    private CameraDevice() {}

    /** Points the camera at another picture (null: the System property swoo.cameraImage). */
    public static synchronized void setImage(File file) {
        image = file;
        decodedFrom = null;
    }

    /** Puts the device back as after power-up: torch off, counters zero. */
    public static synchronized void reset() {
        torchOn = false;
        torchSwitches.set(0);
        focusRequests.set(0);
        stillCaptures.set(0);
    }

    static File source() {
        if (image != null) return image;
        String path = System.getProperty("swoo.cameraImage");
        return path == null || path.isEmpty() ? null : new File(path);
    }

    /** The scene's pixels as ARGB, decoded again when the file changes; null when none is named. */
    static synchronized int[] scene(int[] size) {
        File f = source();
        if (f == null || !f.isFile()) return null;
        if (!f.equals(decodedFrom) || f.lastModified() != decodedStamp || argb == null) {
            try {
                BufferedImage img = ImageIO.read(f);
                if (img == null) return null;
                width = img.getWidth();
                height = img.getHeight();
                argb = img.getRGB(0, 0, width, height, null, 0, width);
                decodedFrom = f;
                decodedStamp = f.lastModified();
            } catch (IOException e) {
                return null;
            }
        }
        size[0] = width;
        size[1] = height;
        return argb;
    }

    /** One exposure: the scene, lit by the torch when it is on (each channel raised by 25%). */
    public static ImageFrame capture() {
        int[] size = new int[2];
        int[] scene = scene(size);
        if (scene == null) return null;
        int[] px = scene.clone();
        if (torchOn) {
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                int r = Math.min(255, ((c >> 16) & 0xFF) * 5 / 4);
                int g = Math.min(255, ((c >> 8) & 0xFF) * 5 / 4);
                int b = Math.min(255, (c & 0xFF) * 5 / 4);
                px[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return new ImageFrame(size[0], size[1], px, 0);
    }

    /** Mean luminance 0..255 of a frame, what the exposure meter reports. */
    static int meanLuma(ImageFrame frame) {
        byte[] y = frame.luma();
        long sum = 0;
        for (byte b : y) sum += b & 0xFF;
        return y.length == 0 ? 0 : (int) (sum / y.length);
    }

    /**
     * Whether the lens finds focus around (nx, ny) (0..1 of the frame): only where the picture
     * has detail, i.e. the luminance in a window around the point varies (standard deviation above 4).
     */
    static boolean focusesAt(ImageFrame frame, float nx, float ny) {
        byte[] y = frame.luma();
        int w = frame.getWidth();
        int h = frame.getHeight();
        int cx = Math.round(nx * (w - 1));
        int cy = Math.round(ny * (h - 1));
        int rx = Math.max(4, w / 6);
        int ry = Math.max(4, h / 6);
        long n = 0;
        double sum = 0;
        double sq = 0;
        for (int j = Math.max(0, cy - ry); j <= Math.min(h - 1, cy + ry); j++) {
            for (int i = Math.max(0, cx - rx); i <= Math.min(w - 1, cx + rx); i++) {
                int v = y[j * w + i] & 0xFF;
                sum += v;
                sq += v * v;
                n++;
            }
        }
        if (n == 0) return false;
        double mean = sum / n;
        return Math.sqrt(Math.max(0, sq / n - mean * mean)) > 4.0;
    }

    /** The still picture as a JPEG, as the camera's JPEG encoder gives it. */
    static byte[] jpeg(ImageFrame frame) throws IOException {
        BufferedImage img = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, frame.getWidth(), frame.getHeight(), frame.argb(), 0, frame.getWidth());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
