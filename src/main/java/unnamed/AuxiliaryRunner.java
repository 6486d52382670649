package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtSession;
import ai.onnxruntime.TensorInfo;

import android.util.Log;

import java.nio.FloatBuffer;
import java.util.Collections;

import kotlin.collections.CollectionsKt;

/**
 * Runs the page orientation model (docori.onnx): a stretch of the page to the model's square input in, four scores out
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
        // The input side comes from the model (224 or 256), 224 when it doesn't say.
        int side = 224;
        try {
            long[] shape = ((TensorInfo) s.getInputInfo().values().iterator().next().getInfo()).getShape();
            if (shape.length == 4 && shape[3] > 0) {
                side = (int) shape[3];
            }
        } catch (Throwable ignored) {
        }
        float[] input = new float[3 * side * side];
        for (int row = 0; row < side; row++) {
            int y = Math.min(image.height - 1, (int) ((long) row * image.height / side));
            for (int col = 0; col < side; col++) {
                int x = Math.min(image.width - 1, (int) ((long) col * image.width / side));
                int px = image.pixels[y * image.width + x];
                int i = row * side + col;
                input[i] = ((px >>> 16) & 0xFF) / 255f;
                input[side * side + i] = ((px >>> 8) & 0xFF) / 255f;
                input[2 * side * side + i] = (px & 0xFF) / 255f;
            }
        }
        try (OnnxTensor tensor = OnnxTensor.createTensor(environment, FloatBuffer.wrap(input), new long[]{1, 3, side, side});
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
