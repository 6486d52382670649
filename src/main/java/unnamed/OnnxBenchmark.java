/*
 * Measures ONNX Runtime inference latency for a set of models under a set of session
 * configurations. A caller passes model bytes, an input array and one provider's configurer to
 * benchmark. benchmark builds session options, applies the configurer, and times session creation.
 * It then does 3 untimed runs and 10 timed runs on the same input and reports the sorted timings
 * through a ReportSink. Options, session and each tensor are closed through closeFinally in nested
 * order, so a failure still closes every resource opened so far. log copies each line to logcat, a
 * StringBuilder and an optional file.
 */
package unnamed;

import ai.onnxruntime.NodeInfo;
import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtLoggingLevel;
import ai.onnxruntime.OrtSession;
import ai.onnxruntime.TensorInfo;
import ai.onnxruntime.ValueInfo;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public abstract class OnnxBenchmark {
    /**
     * Each entry is a Triple of model file name, square input side in pixels, and description.
     */
    public static final List models;
    /**
     * Each entry pairs a label with a configurer applied to the session options. benchmark
     * compares its label to the last entry's label.
     */
    public static final List providers;

    static {
        Triple[] modelSpecs = new Triple[4];
        modelSpecs[0] = new Triple("u2netp.onnx", 320, "u2netp (background removal, existing)");
        modelSpecs[1] = new Triple("docquadnet256.ort", 256, "DocQuadNet-256 (corner detector, new)");
        modelSpecs[2] = new Triple("docaligner_lcnet100.onnx", 256, "DocAligner lcnet100 (document corners, candidate)");
        modelSpecs[3] = new Triple("aligner_int8_256.onnx", 256, "DocAligner lcnet100, int8 QDQ (quantisation candidate)");
        models = CollectionsKt.listOf(modelSpecs);
        Pair[] providerSpecs = new Pair[4];
        providerSpecs[0] = new Pair("cpu-default", new StateActionHandler(2));
        providerSpecs[1] = new Pair("cpu-tuned", new StateActionHandler(3));
        providerSpecs[2] = new Pair("xnnpack", new StateActionHandler(4));
        providerSpecs[3] = new Pair("nnapi", new StateActionHandler(5));
        providers = CollectionsKt.listOf(providerSpecs);
    }

    public static void benchmark(OrtEnvironment environment, byte[] modelBytes, float[] input, int inputSize, ActionHandler configurer, ReportSink sink, String label)
            throws OrtException, IOException {
        OrtSession.SessionOptions sessionOptions = new OrtSession.SessionOptions();
        try {
            sessionOptions.setSessionLogLevel(OrtLoggingLevel.ORT_LOGGING_LEVEL_WARNING);
            // The configurer must run before createSession, because the session is built from
            // these options.
            configurer.invoke(sessionOptions);
            long loadStart = System.nanoTime();
            OrtSession session = environment.createSession(modelBytes, sessionOptions);
            try {
                // Load time covers only createSession, truncated to whole milliseconds.
                long loadMillis = (System.nanoTime() - loadStart) / 1000000L;
                // The run for the last provider also lists the model's inputs and outputs.
                if (Objects.equals(label, ((Pair) CollectionsKt.last(providers)).getFirst())) {
                    logModelIo(session, sink);
                }
                Set<String> inputNames = session.getInputNames();
                // Only the first input name is fed, so the model receives a single tensor.
                String inputName = (String) CollectionsKt.first(inputNames);
                long side = inputSize;
                // The shape is batch 1, 3 channels, side by side, so input must hold 3*side*side
                // floats; side 320 needs 307200.
                long[] shape = {1, 3, side, side};
                // Warm-up runs, not timed.
                for (int run = 0; run < 3; run++) {
                    runInference(environment, session, inputName, input, shape);
                }
                long[] timings = new long[10];
                for (int run = 0; run < 10; run++) {
                    long runStart = System.nanoTime();
                    runInference(environment, session, inputName, input, shape);
                    timings[run] = (System.nanoTime() - runStart) / 1000000L;
                }
                // Once sorted ascending, index 0 is the fastest run, 9 the slowest, and 5 the
                // upper of the two middle values of the ten.
                Arrays.sort(timings);
                Object[] formatArgs = new Object[6];
                formatArgs[0] = label;
                formatArgs[1] = Long.valueOf(timings[5]);
                formatArgs[2] = Long.valueOf(timings[9]);
                formatArgs[3] = Long.valueOf(timings[0]);
                formatArgs[4] = Long.valueOf(timings[9]);
                formatArgs[5] = Long.valueOf(loadMillis);
                sink.report(String.format("  %-12s p50=%4d ms  p95=%4d ms  min=%4d  max=%4d  (load %d ms)", Arrays.copyOf(formatArgs, 6)));
            } catch (Throwable error) {
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    ContinuationUtils.closeFinally(session, error);
                    throw rethrown;
                }
            }
            // On success the session is closed before the options it was created from.
            ContinuationUtils.closeFinally(session, null);
        } catch (Throwable error) {
            try {
                throw error;
            } catch (Throwable rethrown) {
                ContinuationUtils.closeFinally(sessionOptions, error);
                throw rethrown;
            }
        }
        ContinuationUtils.closeFinally(sessionOptions, null);
    }

    /**
     * Reports each input and output name with its shape when it is a tensor; otherwise it reports
     * the info object itself.
     */
    public static void logModelIo(OrtSession ortSession, ReportSink sink) throws OrtException, IOException {
        Map<String, NodeInfo> inputInfo = ortSession.getInputInfo();
        for (Map.Entry<String, NodeInfo> entry : inputInfo.entrySet()) {
            String key = entry.getKey();
            NodeInfo value = entry.getValue();
            ValueInfo info = value.getInfo();
            TensorInfo tensorInfo = info instanceof TensorInfo ? (TensorInfo) info : null;
            long[] shape = tensorInfo == null ? null : tensorInfo.getShape();
            sink.report("  in   " + key + " " + (shape != null ? ArrayCopy.toList(shape) : value.getInfo()));
        }
        Map<String, NodeInfo> outputInfo = ortSession.getOutputInfo();
        for (Map.Entry<String, NodeInfo> outputEntry : outputInfo.entrySet()) {
            String outputKey = outputEntry.getKey();
            NodeInfo outputValue = outputEntry.getValue();
            ValueInfo outputValueInfo = outputValue.getInfo();
            TensorInfo outputTensorInfo = outputValueInfo instanceof TensorInfo ? (TensorInfo) outputValueInfo : null;
            long[] outputShape = outputTensorInfo == null ? null : outputTensorInfo.getShape();
            sink.report("  out  " + outputKey + " " + (outputShape != null ? ArrayCopy.toList(outputShape) : outputValue.getInfo()));
        }
    }

    /**
     * Write errors on the file are swallowed so logging never fails. Each line is flushed so it
     * reaches the file as soon as it is logged.
     */
    public static final void log(StringBuilder sb, FileWriter fileWriter, String str) {
        Log.i("EPBENCH", str);
        sb.append(str);
        sb.append('\n');
        if (fileWriter != null) {
            try {
                fileWriter.write(str);
                fileWriter.write("\n");
                fileWriter.flush();
            } catch (Throwable unused) {
            }
        }
    }

    public static void runInference(OrtEnvironment ortEnvironment, OrtSession ortSession, String inputName, float[] input, long[] shape)
            throws OrtException {
        OnnxTensor tensor = OnnxTensor.createTensor(ortEnvironment, FloatBuffer.wrap(input), shape);
        try {
            // The run result is closed at once without reading it, because only the elapsed time
            // is used.
            ContinuationUtils.closeFinally(ortSession.run(Collections.singletonMap(inputName, tensor)), null);
        } catch (Throwable error) {
            try {
                throw error;
            } catch (Throwable rethrown) {
                ContinuationUtils.closeFinally(tensor, error);
                throw rethrown;
            }
        }
        ContinuationUtils.closeFinally(tensor, null);
    }
}
