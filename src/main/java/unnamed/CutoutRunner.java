package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtSession;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.FloatBuffer;
import java.util.Collections;

/**
 * Runs the background-segmentation model (u2netp, 320x320) that MainActivity builds on its
 * ModelLoader: the picture is scaled to the model's square input (RGB, ImageNet mean and spread),
 * the first output is the foreground mask, stretched to 0 (background) .. 1 (foreground), and the cutout is the
 * picture with that mask, scaled back to the picture's size, as its alpha.
 */
public final class CutoutRunner {
    public static final int SIZE = 320;
    private static final float[] MEAN = {0.485f, 0.456f, 0.406f};
    private static final float[] STD = {0.229f, 0.224f, 0.225f};

    public final ModelLoader loader;
    public final OrtEnvironment environment = OrtEnvironment.getEnvironment();
    private final Object lock = new Object();
    private volatile OrtSession session;

    public CutoutRunner(ModelLoader loader) {
        this.loader = loader;
    }

    /** The session, opened once; null while the model is not downloaded or cannot be opened. */
    public OrtSession loadSession() {
        OrtSession cached = session;
        if (cached != null) {
            return cached;
        }
        synchronized (lock) {
            if (session == null) {
                byte[] bytes = (byte[]) loader.load();
                if (bytes == null) {
                    return null;
                }
                try {
                    session = environment.createSession(bytes, new OrtSession.SessionOptions());
                } catch (Exception e) {
                    Log.w("Cutout", "could not open the model", e);
                    return null;
                }
            }
            return session;
        }
    }

    /** The model's mask for an ARGB image, SIZE x SIZE values in 0..1; null without a model. */
    public float[] mask(IntImage image) throws Exception {
        OrtSession ortSession = loadSession();
        if (ortSession == null) {
            return null;
        }
        float[] input = new float[3 * SIZE * SIZE];
        int plane = SIZE * SIZE;
        for (int y = 0; y < SIZE; y++) {
            int sy = Math.min(image.height - 1, (int) ((y + 0.5f) * image.height / SIZE));
            for (int x = 0; x < SIZE; x++) {
                int sx = Math.min(image.width - 1, (int) ((x + 0.5f) * image.width / SIZE));
                int argb = image.pixels[sy * image.width + sx];
                int i = y * SIZE + x;
                input[i] = (((argb >> 16) & 255) / 255f - MEAN[0]) / STD[0];
                input[plane + i] = (((argb >> 8) & 255) / 255f - MEAN[1]) / STD[1];
                input[2 * plane + i] = ((argb & 255) / 255f - MEAN[2]) / STD[2];
            }
        }
        String inputName = ortSession.getInputNames().iterator().next();
        try (OnnxTensor tensor = OnnxTensor.createTensor(environment, FloatBuffer.wrap(input), new long[]{1, 3, SIZE, SIZE});
             OrtSession.Result result = ortSession.run(Collections.singletonMap(inputName, tensor))) {
            FloatBuffer out = ((OnnxTensor) result.get(0)).getFloatBuffer();
            float[] mask = new float[plane];
            out.get(mask);
            // u2net's own post-processing: the prediction stretched to 0..1 (min to max); a flat
            // prediction (nothing told apart) is only clamped.
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (float v : mask) {
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            boolean stretch = max - min > 1e-6f;
            for (int i = 0; i < plane; i++) {
                float v = stretch ? (mask[i] - min) / (max - min) : mask[i];
                mask[i] = Math.max(0f, Math.min(1f, v));
            }
            return mask;
        }
    }

    /** The image with the mask (bilinear to its size) as alpha; null without a model. */
    public IntImage cutout(IntImage image) throws Exception {
        float[] mask = mask(image);
        if (mask == null) {
            return null;
        }
        IntImage out = new IntImage(image.width, image.height);
        for (int y = 0; y < image.height; y++) {
            float my = Math.max(0f, Math.min(SIZE - 1f, (y + 0.5f) * SIZE / image.height - 0.5f));
            int y0 = (int) my;
            int y1 = Math.min(SIZE - 1, y0 + 1);
            float fy = my - y0;
            for (int x = 0; x < image.width; x++) {
                float mx = Math.max(0f, Math.min(SIZE - 1f, (x + 0.5f) * SIZE / image.width - 0.5f));
                int x0 = (int) mx;
                int x1 = Math.min(SIZE - 1, x0 + 1);
                float fx = mx - x0;
                float top = mask[y0 * SIZE + x0] * (1 - fx) + mask[y0 * SIZE + x1] * fx;
                float bottom = mask[y1 * SIZE + x0] * (1 - fx) + mask[y1 * SIZE + x1] * fx;
                int alpha = Math.round((top * (1 - fy) + bottom * fy) * 255f);
                int i = y * image.width + x;
                out.pixels[i] = (alpha << 24) | (image.pixels[i] & 0xFFFFFF);
            }
        }
        return out;
    }

    /** Encoded picture in, PNG of the cutout out; null when it can't be decoded or there's no model. */
    public byte[] removeBackground(byte[] encoded) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeByteArray(encoded, 0, encoded.length);
        if (bitmap == null) {
            return null;
        }
        IntImage image = toIntImage(bitmap);
        IntImage cut = cutout(image);
        return cut == null ? null : toPng(cut);
    }

    public static IntImage toIntImage(Bitmap bitmap) {
        IntImage image = new IntImage(bitmap.getWidth(), bitmap.getHeight());
        bitmap.getPixels(image.pixels, 0, image.width, 0, 0, image.width, image.height);
        return image;
    }

    public static byte[] toPng(IntImage image) {
        Bitmap bitmap = Bitmap.createBitmap(image.pixels, image.width, image.height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
