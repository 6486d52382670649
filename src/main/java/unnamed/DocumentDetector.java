package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OnnxValue;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtSession;

import android.util.Log;

import java.nio.FloatBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;

public final class DocumentDetector implements Callback {

    public volatile OrtSession session;
    public final ModelSource modelSource;
    public final OrtEnvironment environment;
    public final Object lock;

    public DocumentDetector(ModelSource modelSource) {
        this.modelSource = modelSource;
        OrtEnvironment ortEnvironment = OrtEnvironment.getEnvironment();
        this.environment = ortEnvironment;
        this.lock = new Object();
    }

    @Override // unnamed.Callback
    public Score detect(IntImage image) {
        int height = image.height;
        int width = image.width;
        try {
            OrtSession ortSession = loadSession();
            if (ortSession == null) {
                return null;
            }
            float[] input = ColorUtilsKt.toModelInput(image);
            // Stays empty unless the model has a second output, and is passed on either way.
            float[] mask = new float[0];
            // NCHW input: one image, three channels, 256x256
            OnnxTensor inputTensor = OnnxTensor.createTensor(this.environment, FloatBuffer.wrap(input), new long[]{1, 3, 256, 256});
            float[] heatmap;
            try {
                Set<String> inputNames = ortSession.getInputNames();
                // The tensor is bound to the first input name the session reports.
                Map<String, OnnxTensor> singletonMap = Collections.singletonMap(CollectionsKt.first(inputNames), inputTensor);
                OrtSession.Result results = ortSession.run(singletonMap);
                try {
                    OnnxValue onnxValue = results.get(0);
                    FloatBuffer floatBuffer = ((OnnxTensor) onnxValue).getFloatBuffer();
                    // Outputs are copied into arrays so they remain usable after the results are
                    // closed.
                    heatmap = new float[floatBuffer.remaining()];
                    floatBuffer.get(heatmap);
                    if (results.size() > 1) {
                        OnnxValue onnxValue2 = results.get(1);
                        FloatBuffer floatBuffer2 = ((OnnxTensor) onnxValue2).getFloatBuffer();
                        mask = new float[floatBuffer2.remaining()];
                        floatBuffer2.get(mask);
                    }
                } catch (Throwable error) {
                    AutoCloseableKt.closeFinally(results, error);
                    throw error;
                }
                // Results close before the input tensor, on both the normal and the failing path.
                AutoCloseableKt.closeFinally(results, null);
            } catch (Throwable error) {
                AutoCloseableKt.closeFinally(inputTensor, error);
                throw error;
            }
            AutoCloseableKt.closeFinally(inputTensor, null);
            Score detectCornersFromHeatmap = ScanUtils.detectCornersFromHeatmap(heatmap, mask, new PixelSize(width, height));
            Quad quadF = detectCornersFromHeatmap.corners;
            Quad refined = CornerRefiner.refine(quadF, image);
            Score refinedScore = Score.copy(detectCornersFromHeatmap, refined, null, 14);
            Log.i("DocDetect", "src=" + width + "x" + height + " mask=" + mask.length + " " + detectCornersFromHeatmap.status + " conf=" + detectCornersFromHeatmap.confidence);
            Log.i("DocDetect", "diag: ".concat(detectCornersFromHeatmap.diagnostic));
            if (quadF != null) {
                Log.i("DocDetect", "refine moved corners by ".concat(CollectionsKt.joinToString(CollectionsKt.zip(quadF.points(), refined.points()), ", ", "", "", -1, "...", new ExifFormatter(4))));
            }
            return refinedScore;
        } catch (Throwable error) {
            Log.e("DocDetect", "detection failed", error);
            return null;
        }
    }

    /**
     * Returns null if the model bytes are missing or the session cannot be created. A failure is
     * not cached, so the next call tries again.
     */
    public final OrtSession loadSession() {
        OrtSession ortSession;
        // This fast path takes no lock. This method writes the volatile field only once, under the
        // lock.
        OrtSession cached = this.session;
        if (cached != null) {
            return cached;
        }
        // Open the model only once, even with concurrent callers
        synchronized (this.lock) {
            // Check again, because another caller may have created the session while this one
            // waited.
            ortSession = this.session;
            if (ortSession == null) {
                byte[] modelBytes = (byte[]) this.modelSource.load();
                if (modelBytes != null) {
                    Object outcome;
                    try {
                        outcome = this.environment.createSession(modelBytes, SessionOptionsProvider.create());
                    } catch (Throwable th) {
                        outcome = new ResultFailure(th);
                    }
                    Throwable error = ResultUtilsKt.exceptionOrNull(outcome);
                    if (error != null) {
                        Log.w("DocDetect", "could not open the model", error);
                    }
                    OrtSession created = (OrtSession) (outcome instanceof ResultFailure ? null : outcome);
                    ortSession = null;
                    if (created != null) {
                        this.session = created;
                        ortSession = created;
                    }
                } else {
                    ortSession = null;
                }
            }
        }
        return ortSession;
    }

    // A copy of ComposeUtils.computeColorTable of the first commit, kept here while ComposeUtils (its Compose library
    // pieces) is not in the build; when it joins, callers move there and this copy goes.
    // averages the image into three 256x256 planes of normalized red, green and blue
    public static final float[] computeColorTable(IntImage img) {
        int w = img.width;
        int h = img.height;
        ImageMapping m = new ImageMapping(w, h);
        // The table holds three consecutive 65536-float planes: red at y*256+x, green 65536
        // further on, blue 131072 further on. Cells that map outside the image stay 0.
        float[] lut = new float[256 * 256 * 3];
        // One output cell spans 1/scale source pixels; a scale of 0.25 gives a step of 4.
        double stepX = 1.0 / m.scale;
        for (int y = 0; y < 256; y++) {
            double sy = (y - m.offsetY) * stepX;
            // Rows from -step up to 0 still overlap the image and are clamped to row 0. Anything
            // further out is skipped.
            if (sy < -stepX || sy >= h) continue;
            int minY = ContinuationUtils.clamp((int) sy, 0, h - 1);
            // The block runs from floor(sy) to floor(sy + step) inclusive, so a step of 4 averages
            // up to 5 rows. The clamp keeps maxY at or above minY.
            int maxY = ContinuationUtils.clamp((int) (sy + stepX), minY, h - 1);
            for (int x = 0; x < 256; x++) {
                double sx = (x - m.offsetX) * stepX;
                if (sx < -stepX || sx >= w) continue;
                int minX = ContinuationUtils.clamp((int) sx, 0, w - 1);
                int maxX = ContinuationUtils.clamp((int) (sx + stepX), minX, w - 1);
                int rSum = 0, gSum = 0, bSum = 0, count = 0;
                for (int iy = minY; iy <= maxY; iy++) {
                    int base = iy * w;
                    for (int ix = minX; ix <= maxX; ix++) {
                        // Pixels are read as packed ARGB ints, and alpha is ignored.
                        int px = img.pixels[base + ix];
                        rSum += (px >>> 16) & 0xFF;
                        gSum += (px >>> 8) & 0xFF;
                        bSum += px & 0xFF;
                        count++;
                    }
                }
                if (count == 0) continue;
                int lutIndex = y * 256 + x;
                float total = count;
                // Each channel average is scaled to [0, 1]. For example, a red sum of 510 over 2
                // pixels gives 1.0.
                lut[lutIndex] = rSum / total / 255f;
                lut[lutIndex + 256 * 256] = gSum / total / 255f;
                lut[lutIndex + 2 * 256 * 256] = bSum / total / 255f;
            }
        }
        return lut;
    }
}
