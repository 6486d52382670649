package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtSession;

import android.util.Log;

import java.nio.FloatBuffer;
import java.util.Collections;

import kotlin.collections.CollectionsKt;

/**
 * Runs the page orientation model (docori.onnx): a 256x256 stretch of the page in, four scores out
 * for how far the page is turned clockwise (0, 90, 180, 270 degrees).
 */
public final class AuxiliaryRunner {
    public final ModelSource modelSource;
    public final OrtEnvironment environment;
    private final Object lock = new Object();
    private volatile OrtSession session;

    public AuxiliaryRunner(ModelSource modelSource) {
        this.modelSource = modelSource;
        this.environment = OrtEnvironment.getEnvironment();
    }

    public OrtSession loadSession() {
        OrtSession cached = session;
        if (cached != null) {
            return cached;
        }
        synchronized (lock) {
            if (session == null) {
                session = AlignerRunner.open(environment, modelSource, "DocOrient");
            }
            return session;
        }
    }

    /**
     * How far the page in the image is turned clockwise, or null when the model is not there or
     * fails. Turning the image back by the opposite rotation makes the page upright.
     */
    public Rotation orientation(IntImage image) {
        OrtSession s = loadSession();
        if (s == null) {
            return null;
        }
        float[] input = new float[3 * 256 * 256];
        for (int row = 0; row < 256; row++) {
            int y = Math.min(image.height - 1, (int) ((long) row * image.height / 256L));
            for (int col = 0; col < 256; col++) {
                int x = Math.min(image.width - 1, (int) ((long) col * image.width / 256L));
                int px = image.pixels[y * image.width + x];
                int i = row * 256 + col;
                input[i] = ((px >>> 16) & 0xFF) / 255f;
                input[65536 + i] = ((px >>> 8) & 0xFF) / 255f;
                input[131072 + i] = (px & 0xFF) / 255f;
            }
        }
        try (OnnxTensor tensor = OnnxTensor.createTensor(environment, FloatBuffer.wrap(input), new long[]{1, 3, 256, 256});
             OrtSession.Result result = s.run(Collections.singletonMap(CollectionsKt.first(s.getInputNames()), tensor))) {
            FloatBuffer out = ((OnnxTensor) result.get(0)).getFloatBuffer();
            int best = 0;
            float bestScore = Float.NEGATIVE_INFINITY;
            for (int i = 0; i < 4 && out.hasRemaining(); i++) {
                float v = out.get();
                if (v > bestScore) {
                    bestScore = v;
                    best = i;
                }
            }
            return Rotation.values()[best];
        } catch (Throwable e) {
            Log.w("DocOrient", "orientation failed", e);
            return null;
        }
    }
}
