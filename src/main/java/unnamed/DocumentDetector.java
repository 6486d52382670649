/*
 * Runs a document-corner model through ONNX Runtime on one image. detect gets a shared session
 * from loadSession and feeds the image in as a fixed 1x3x256x256 float tensor. It copies out a
 * heatmap and an optional mask, turns them into corners at the source image's size, refines those
 * corners against the image and logs the outcome. Any failure is logged and returned as null.
 */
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

    /**
     * Null until a session opens; volatile so the unlocked read in loadSession sees a session
     * published by another thread.
     */
    public volatile OrtSession session;
    public final ModelSource modelSource;
    public final OrtEnvironment environment;
    /**
     * Guards session creation only; inference itself runs outside this lock.
     */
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
            // Null when the model bytes are missing or session creation failed, in which case this
            // detection yields null.
            OrtSession ortSession = loadSession();
            if (ortSession == null) {
                return null;
            }
            float[] input = ColorUtilsKt.toModelInput(image);
            // Stays empty unless the model returns a second output, so a single-output model still
            // passes a zero-length mask on.
            float[] mask = new float[0];
            // NCHW input: one image, three channels, 256x256
            OnnxTensor inputTensor = OnnxTensor.createTensor(this.environment, FloatBuffer.wrap(input), new long[]{1, 3, 256, 256});
            float[] heatmap;
            try {
                Set<String> inputNames = ortSession.getInputNames();
                // Only the first declared input receives the tensor; the array from toModelInput
                // must hold 3*256*256 = 196608 floats to fit the shape.
                Map<String, OnnxTensor> singletonMap = Collections.singletonMap(CollectionsKt.first(inputNames), inputTensor);
                OrtSession.Result results = ortSession.run(singletonMap);
                try {
                    OnnxValue onnxValue = results.get(0);
                    FloatBuffer floatBuffer = ((OnnxTensor) onnxValue).getFloatBuffer();
                    // The output buffer belongs to the result, so its contents are copied into a
                    // plain array before the result is closed.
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
                AutoCloseableKt.closeFinally(results, null);
            } catch (Throwable error) {
                AutoCloseableKt.closeFinally(inputTensor, error);
                throw error;
            }
            AutoCloseableKt.closeFinally(inputTensor, null);
            // Corners are computed against the width and height read before inference, not the
            // 256x256 model grid.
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

    public final OrtSession loadSession() {
        OrtSession ortSession;
        OrtSession cached = this.session;
        if (cached != null) {
            return cached;
        }
        // Open the model only once, even with concurrent callers
        synchronized (this.lock) {
            // Read again under the lock because another caller may have created the session while
            // this one waited.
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
                    // A failed attempt leaves the field null, so the next call tries to open the
                    // model again.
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
}
