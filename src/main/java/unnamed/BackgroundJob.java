/*
 * Runs one of twenty-six coroutine bodies chosen by caseId. They cover checking for and cleaning
 * up app updates, fanning settings changes out to views and listeners, benchmarks written to a
 * report file, camera permission and lifecycle wiring, document detection and ONNX corner
 * alignment, camera listing and capture-request control, and card capture post-processing. A
 * caller builds a BackgroundJob holding the values the body needs in first and second. invoke then
 * asks create for a fresh job with the same caseId, sometimes filling first or second from
 * invoke's first argument, and runs invokeSuspend on it at once. invokeSuspend dispatches on
 * caseId, passes the resume value to CoroutineUtils.U, and returns a result, Unit.INSTANCE or
 * null; any Throwable leaves unchanged through sneakyThrow. The nested classes at the end forward
 * to helpers elsewhere in the package or declare the members the other cases read.
 */
package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtSession;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tools.swoo.bgremoval.BenchActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/* Merged bodies of several suspending lambdas; `caseId` picks the one
   that runs, `first` and `second` hold what it captured. */
public final class BackgroundJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This value selects the body in invoke, create and invokeSuspend. It is fixed at construction and copied into each
     * job that s creates.
     */
    public final int caseId;

    /**
     * First captured value, whose type depends on caseId: an UpdateChecker in cases 0 and 1, an
     * IntImage frame in 13 and 14. It is not final because create assigns it from param after
     * construction in cases 7, 9, 13, 14 and 20.
     */
    public Object first;
    /**
     * Second captured value, typed per case like first. In case 1 create stores invoke's coroutine
     * scope here. In cases 7, 9, 13, 14 and 20 it holds the owner, detector or model runner the
     * body works with.
     */
    public Object second;

    /**
     * Completion-first constructor, used by create for cases 23 and 24. super(2, completion) gives
     * the lambda an arity of two, matching the Function2 receiver-plus-continuation call made
     * through invoke.
     */
    public BackgroundJob(Continuation completion, Object first, Object second, int caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Samples the frame in first to 256x256 and runs the AlignerRunner session in second. It
     * decodes the output heatmaps into four corners and returns a FrameResult with the corners in
     * frame pixels. It returns null when there is no session, when an output dimension is zero,
     * when the decoder refuses, or when anything throws.
     */
    private final Object alignDocument(Object result) {
        IntImage image = (IntImage) first;
        CoroutineUtils.U(result);
        AlignerRunner model = (AlignerRunner) second;
        int width = image.width;
        int height = image.height;
        try {
            // A null session ends the attempt with null and no log line, unlike the failures
            // caught at the end of the method.
            OrtSession session = model.loadSession();
            if (session == null) {
                return null;
            }
            // planar 3x256x256 input, sampled nearest-neighbour from the image
            float[] input = new float[196608];
            for (int row = 0; row < 256; row++) {
                // Maps the row to a source row by integer math in long, so row * height cannot
                // overflow int. With height 480, row 128 gives y = 128 * 480 / 256 = 240.
                int y = (int) ((long) row * height / 256L);
                if (y > height - 1) {
                    y = height - 1;
                }
                for (int col = 0; col < 256; col++) {
                    // Same mapping for columns. With width 1000, col 255 gives x = 255000 / 256 =
                    // 996 (integer division).
                    int x = (int) ((long) col * width / 256L);
                    if (x > width - 1) {
                        x = width - 1;
                    }
                    int pixel = image.pixels[y * width + x];
                    int index = row * 256 + col;
                    // Bits 0-7 of the pixel go to plane 0, bits 8-15 to plane 1 at offset 65536,
                    // and bits 16-23 to plane 2 at offset 131072, each scaled to 0..1. The top
                    // byte is dropped. For 0xFF102030 the planes get 48/255 ≈ 0.188, 32/255 ≈
                    // 0.125 and 16/255 ≈ 0.063.
                    input[index] = (pixel & 0xff) / 255.0F;
                    input[65536 + index] = (pixel >>> 8 & 0xff) / 255.0F;
                    input[131072 + index] = (pixel >>> 16 & 0xff) / 255.0F;
                }
            }
            // The shape {1, 3, 256, 256} must match the plane layout written above. The run result
            // and then the tensor are each closed through ComposeUtils2.y, on the normal path and
            // on the throwing one.
            OnnxTensor tensor = OnnxTensor.createTensor(model.environment, FloatBuffer.wrap(input), new long[]{1L, 3L, 256L, 256L});
            int outHeight;
            int outWidth;
            int remaining;
            float[] output;
            try {
                Set<String> inputNames = session.getInputNames();
                // Only the session's first input name is bound to the tensor.
                Map map = Collections.singletonMap(CollectionsKt.first(inputNames), tensor);
                OrtSession.Result run = session.run(map);
                try {
                    OnnxTensor out = (OnnxTensor) run.get(0);
                    long[] shape = out.getInfo().getShape();
                    // The output is read as batch, channel, height, width, so shape[2] is the
                    // height and shape[3] the width. Its floats are copied into output so they
                    // stay usable after run is closed.
                    outHeight = (int) shape[2];
                    outWidth = (int) shape[3];
                    FloatBuffer floatBuffer = out.getFloatBuffer();
                    remaining = floatBuffer.remaining();
                    output = new float[remaining];
                    floatBuffer.get(output);
                } catch (Throwable e) {
                    ComposeUtils2.y(run, e);
                    throw e;
                }
                ComposeUtils2.y(run, null);
            } catch (Throwable e) {
                ComposeUtils2.y(tensor, e);
                throw e;
            }
            ComposeUtils2.y(tensor, null);
            // A zero output dimension skips decoding and returns null. The check also keeps the
            // channel count in the log line below from dividing by zero.
            if (outHeight != 0 && outWidth != 0) {
                // The input mean and the output peak feed only the log line. An all-white frame
                // gives mean 1.000.
                double sum = 0.0;
                for (int i = 0; i < 196608; i++) {
                    sum += (double) input[i];
                }
                double mean = sum / 196608.0;
                // The peak starts at 0, so an output with no positive value logs peak 0.000.
                float peak = 0.0F;
                for (int i = 0; i < remaining; i++) {
                    float value = output[i];
                    if (value > peak) {
                        peak = value;
                    }
                }
                // The channel count is the total float count over one plane's size: 16384 floats
                // at 64x64 log as channels 4.
                Log.i("DocAligner",
                        "in " + width + "x" + height + " mean " + String.format("%.3f", mean)
                        + " \u2192 out " + outHeight + "x" + outWidth + " channels " + remaining / (outHeight * outWidth)
                        + " peak " + String.format("%.3f", peak));
                // The outcome is one of four kinds. Anything else throws NoWhenBranchMatchedException, which the outer
                // catch logs before returning null.
                AlignOutcome outcome = Heatmaps.O(output, outHeight, outWidth, width, height);
                if (outcome instanceof AlignFound) {
                    AlignFound found = (AlignFound) outcome;
                    if (found.tookWeaker) {
                        Log.i("DocAligner", "took a weaker corner to keep the four on one document");
                    }
                    ArrayList corners = found.corners;
                    ArrayList scaled = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(corners, 10));
                    int size = corners.size();
                    for (int i = 0; i < size; i++) {
                        Point corner = (Point) corners.get(i);
                        // Each corner is multiplied by the frame size. A corner at (0.25, 0.5) in
                        // a 1200x800 frame becomes (300, 400).
                        scaled.add(new Point(corner.x * width, corner.y * height));
                    }
                    // Quads.f builds the quad from the scaled points in the order the decoder
                    // listed them.
                    Quad quad = Quads.f(scaled);
                    double score = found.score;
                    // The decoder's score is passed on unchanged as the result's confidence.
                    return new FrameResult(quad, score);
                }
                if (outcome instanceof AlignNoCorner) {
                    Log.i("DocAligner",
                            "no corner in channel " + ((AlignNoCorner) outcome).channel + ", best "
                            + String.format("%.3f", ((AlignNoCorner) outcome).best));
                    return null;
                }
                if (outcome instanceof AlignNotPage) {
                    Log.i("DocAligner",
                            "corners are not page-shaped ("
                            + String.format("%.2f", ((AlignNotPage) outcome).shape)
                            + ") \u2014 refused");
                    return null;
                }
                if (!(outcome instanceof AlignAmbiguous)) {
                    throw new NoWhenBranchMatchedException();
                }
                AlignAmbiguous ambiguous = (AlignAmbiguous) outcome;
                Log.i("DocAligner",
                        "channel " + ambiguous.channel + " proposes two corners, "
                        + String.format("%.3f", ambiguous.first)
                        + " and "
                        + String.format("%.3f", ambiguous.second)
                        + " at "
                        + String.format("%.2f", ambiguous.secondAt.x)
                        + ","
                        + String.format("%.2f", ambiguous.secondAt.y)
                        + ", and no reading is page-shaped (best "
                        + String.format("%.2f", ambiguous.bestShape)
                        + ") \u2014 refused");
                return null;
            }
            // Reached only when outHeight or outWidth is zero.
            return null;
        } catch (Throwable e) {
            // Catches Throwable, so failures in loading the session, creating the tensor, running
            // the model or decoding all end as one logged warning and a null result.
            Log.w("DocAligner", "aligner failed", e);
            return null;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every case builds a fresh job through create and runs its body immediately. Cases differ only
        // in whether the body's result is returned or replaced by Unit.INSTANCE. Cases 13 and 14 expect an
        // IntImage parameter, and case 20 accepts any object.
        switch (caseId) {
        // Cases that return the body's value hand callers results such as case 1's ApkRelease or
        // the FrameResult of cases 13 and 14. A body that returns null also yields null here.
        case 0: return ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        case 1: return ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        case 2: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 3: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 4: return ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        case 5: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 6: return ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        case 7: return ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        case 8: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 9: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 10: return ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        case 11: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 12: return ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        // The receiver is the frame to analyse rather than a scope; create stores it in first.
        case 13: return ((BackgroundJob) create((IntImage) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        case 14: return ((BackgroundJob) create((IntImage) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        case 15: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 16: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 17: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 18: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 19: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        // p1 goes to create uncast, and create stores it in first as the item that case 20 queues.
        case 20: { ((BackgroundJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 21: return ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        case 22: return ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        case 23: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        case 24: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        // Any caseId above 24 lands here. create's default branch builds a job with caseId 25,
        // which the default body of invokeSuspend runs.
        default: { ((BackgroundJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE); return Unit.INSTANCE; }
        }
    }

    @Override
    public final Continuation create(Object param, Continuation completion) {
        // Most branches copy first and second with casts that throw ClassCastException at once if
        // a caller stored the wrong type. Cases 1, 7, 9, 13, 14 and 20 also keep param, the value
        // invoke received as its first argument.
        switch (caseId) {
        case 0:
            // Case 0 ignores param and needs only the checker and the ModelInfo of the package to
            // keep.
            return new BackgroundJob((UpdateChecker) first, (ModelInfo) second, completion, 0);
        case 1: {
            // The two-argument constructor fixes caseId to 1 and takes only the checker. The scope
            // from param goes into second.
            BackgroundJob job = new BackgroundJob((UpdateChecker) first, completion);
            job.second = param;
            return job;
        }
        case 2:
            return new BackgroundJob((SettingsView) first, (SettingsUpdate) second, completion, 2);
        case 3:
            return new BackgroundJob((SettingsActivity) first, (SettingsUpdate) second, completion, 3);
        case 4:
            return new BackgroundJob((String) first, (BenchActivity) second, completion, 4);
        case 5:
            return new BackgroundJob((m00) first, (Job) second, completion, 5);
        case 6:
            return new BackgroundJob((wr) first, (String) second, completion, 6);
        case 7: {
            // Only the owner is copied. param, the scope to launch into, becomes first, which is
            // where case 7's body reads it.
            BackgroundJob job = new BackgroundJob((ae0) second, completion, 7);
            job.first = param;
            return job;
        }
        case 8:
            return new BackgroundJob((ActivityResultLauncher) first, (MutableState) second, completion, 8);
        case 9: {
            BackgroundJob job = new BackgroundJob((LifecycleCoroutineScopeImpl) second, completion, 9);
            job.first = param;
            return job;
        }
        case 10:
            return new BackgroundJob((gq1) first, (List) second, completion, 10);
        case 11:
            return new BackgroundJob((MutableState) first, (MutableState) second, completion, 11);
        case 12:
            return new BackgroundJob((CameraState2) first, (CameraConfig) second, completion, 12);
        case 13: {
            // The detector stays in second and the frame from param goes into first. One template
            // job can therefore be invoked for many frames, each call getting a job of its own.
            BackgroundJob job = new BackgroundJob((DocumentDetector) second, completion, 13);
            job.first = param;
            return job;
        }
        case 14: {
            // Same arrangement as case 13, with the AlignerRunner kept in second and the frame put
            // in first.
            BackgroundJob job = new BackgroundJob((AlignerRunner) second, completion, 14);
            job.first = param;
            return job;
        }
        case 15:
            return new BackgroundJob((h82) first, (dq) second, completion, 15);
        case 16:
            return new BackgroundJob((Context) first, (String) second, completion, 16);
        case 17:
            return new BackgroundJob((ka) first, (fg2) second, completion, 17);
        case 18:
            return new BackgroundJob((ka) first, (List) second, completion, 18);
        case 19:
            return new BackgroundJob((u92) first, (gl2) second, completion, 19);
        case 20: {
            BackgroundJob job = new BackgroundJob((zg) second, completion, 20);
            job.first = param;
            return job;
        }
        case 21:
            return new BackgroundJob((CardScan) first, (ScanOptions) second, completion, 21);
        case 22:
            return new BackgroundJob((Callback) first, (IntImage) second, completion, 22);
        case 23:
            // Cases 23 and 24 use the completion-first constructor, but their values land in first
            // and second in the same way as the other cases.
            return new BackgroundJob(completion, (Set) first, (ux2) second, 23);
        case 24:
            return new BackgroundJob(completion, (ux2) first, (gg2) second, 24);
        default:
            // Every caseId not listed produces a job with caseId 25, so all ids above 24 run the
            // default body.
            return new BackgroundJob((dt2) first, (vg0) second, completion, 25);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // All bodies share one try so that any Throwable, checked or not, leaves through
        // sneakyThrow unchanged. None of the bodies suspends, so each returns its final value
        // directly.
        try {
            switch (caseId) {
            case 0: {
                CoroutineUtils.U(result);
                UpdateChecker checker = (UpdateChecker) first;
                // apkDir is a Lazy, and the directory is created before listing. The result of
                // mkdirs is ignored, so a failure to create it shows up only as listFiles
                // returning null.
                Lazy directory = checker.apkDir;
                ((File) directory.getValue()).mkdirs();
                File[] files = ((File) directory.getValue()).listFiles();
                // listFiles returns null when the path is not a readable directory. That path
                // returns null instead of Unit.INSTANCE.
                if (files != null) {
                    ModelInfo info = (ModelInfo) second;
                    for (File file : files) {
                        // Every file for which Intrinsics.areEqual(name, info.fileName) is false is deleted, so at most
                        // the matching file survives.
                        if (!Intrinsics.areEqual(file.getName(), info.fileName)) {
                            file.delete();
                        }
                    }
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) second;
                CoroutineUtils.U(result);

                UpdateChecker checker = (UpdateChecker) first;
                // trimEnd strips every trailing slash from the base URL, so a base with or without
                // them gives exactly one slash before apk/latest.
                URLConnection connection = new URL(StringsKt.trimEnd(checker.baseUrl, '/') + "/apk/latest").openConnection();
                HttpURLConnection http = (HttpURLConnection) connection;
                // Connecting and reading each time out after 10 seconds. A timeout is an
                // IOException, which the catch below turns into a log line and null.
                http.setConnectTimeout(10000);
                http.setReadTimeout(10000);
                http.setRequestMethod("GET");
                // The device string and the checker's build number travel as request headers on
                // every check.
                http.setRequestProperty("X-Swoo-Device", DeviceInfo.b());
                http.setRequestProperty("X-Swoo-Build", String.valueOf(checker.build));

                try {
                    // Any status other than 200 means no published build. The second
                    // getResponseCode call, made for the log, returns the code already received.
                    if (http.getResponseCode() != 200) {
                        Log.i(
                                "AppUpdate",
                                new StringBuilder()
                                        .append("no build published (HTTP ")
                                        .append(http.getResponseCode())
                                        .append(")")
                                        .toString());
                        return null;
                    }
                    // At most 512 bytes of the body are read. read may deliver fewer bytes per
                    // call, so the loop keeps filling from length until 512 or the end of stream
                    // (-1). A 300-byte answer gives length 300; a 2000-byte one is cut to its
                    // first 512 bytes.
                    byte[] buffer = new byte[512];
                    InputStream stream = http.getInputStream();
                    int length = 0;
                    try {
                        while (length < 512) {
                            int chunk = stream.read(buffer, length, 512 - length);
                            if (chunk < 0) {
                                break;
                            }
                            length += chunk;
                        }
                    } catch (Throwable e) {
                        CoroutineUtils.l(stream, e);
                        throw e;
                    }
                    // The stream is closed through CoroutineUtils.l on both paths, with the
                    // failure passed along on the throwing one.
                    CoroutineUtils.l(stream, null);
                    // TextBytes.m copies only the filled prefix, so the parser never sees the
                    // unused zero tail of the buffer.
                    byte[] content = TextBytes.m(length, buffer);

                    ApkRelease apk = ReleaseParser.z0(content);
                    // An answer that does not parse is logged as a warning, and the method still
                    // returns null.
                    if (apk == null) {
                        Log.w("AppUpdate", "unreadable answer from /apk/latest");
                        apk = null;
                    }
                    return apk;
                } catch (IOException e) {
                    Log.i("AppUpdate", new StringBuilder().append("update check skipped: ").append(e.getMessage()).toString());
                    return null;
                } finally {
                    http.disconnect();
                }
            }
            case 2: {
                CoroutineUtils.U(result);
                SettingsView view = (SettingsView) first;
                SettingsUpdate update = (SettingsUpdate) second;
                view.R(update.a);
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineUtils.U(result);
                SettingsActivity settingsActivity = (SettingsActivity) first;
                SettingsUpdate update = (SettingsUpdate) second;
                // Every registered listener receives the same update value, in list order.
                Iterator iterator = settingsActivity.e.iterator();
                while (iterator.hasNext()) {
                    ((SettingsListener) iterator.next()).R(update.a);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineUtils.U(result);
                String name = (String) first;
                BenchActivity thisActivity = (BenchActivity) second;
                String report;
                // The name priority selects the warp priority benchmark; any other name runs the
                // ONNX execution-provider benchmark. Both return their report text, and each line
                // is also handed to the log helper together with the append-mode file writer.
                if (Intrinsics.areEqual(name, "priority")) {
                    Context applicationContext = thisActivity.getApplicationContext();
                    StringBuilder builder = new StringBuilder();
                    Object opened;
                    try {
                        // The file opens in append mode, so repeated runs accumulate in one
                        // report. A failure to open is captured as a Result failure, becomes a
                        // null writer, and the benchmark still runs.
                        opened = new FileWriter(new File(applicationContext.getExternalFilesDir(null), "priobench.txt"), true);
                    } catch (Throwable e) {
                        opened = ResultKt.createFailure(e);
                    }
                    FileWriter writer = (FileWriter) (opened instanceof Result.Failure ? null : opened);
                    int cores = Runtime.getRuntime().availableProcessors();
                    ComposeUtils.F(builder, writer, "=== warp priority benchmark ===");
                    ComposeUtils.F(builder, writer, "device=" + Build.MODEL + " soc=" + Build.SOC_MODEL + " cores=" + cores);
                    // The figure of 3.00 MP is the 1500x2000 output, which is 3,000,000 pixels.
                    ComposeUtils.F(builder, writer, "src 3264x2448 -> 1500x2000 (" + String.format("%.2f", 3.0) + " MP out)");
                    ComposeUtils.F(builder, writer, "corpus medians: JLN-LX1 204.5 ms/MP, V2337A 583.0 ms/MP");
                    ComposeUtils.F(builder, writer, "");
                    // synthetic test pattern
                    IntImage src = new IntImage(3264, 2448);
                    int length = src.pixels.length;
                    for (int index = 0; index < length; index++) {
                        int x = index % 3264;
                        int y = index / 3264;
                        // Fills a deterministic pattern. Bits 0-7 hold (x ^ y) & 0xff, bits 8-15
                        // hold (5y) & 0xff, bits 16-23 hold (7x + y) & 0xff, and the top byte is
                        // 0xff. At x = 3, y = 2 this gives 1, 10 and 23 in those bytes.
                        src.pixels[index] = (x ^ y) & 0xff
                                | ((x * 7 + y & 0xff) << 16 | 0xff000000 | (y * 5 & 0xff) << 8);
                    }
                    // A fixed quadrilateral inside the 3264x2448 source; every run warps it to
                    // 1500x2000, so timings compare like with like.
                    Quad quad = new Quad(new Point(320.0, 210.0), new Point(3004.0, 380.0), new Point(2854.0, 2258.0),
                            new Point(240.0, 2128.0));
                    // The current parallelism is saved so the finally block restores it even if a
                    // warp throws partway through the levels.
                    int prev = ParallelRunner.parallelism;
                    try {
                        Pair[] levels = new Pair[3];
                        levels[0] = new Pair("MIN_PRIORITY (as shipped)", 1);
                        levels[1] = new Pair("NORM_PRIORITY", 5);
                        levels[2] = new Pair("MAX_PRIORITY", 10);
                        for (Pair level : (List<Pair>) Arrays.asList(levels)) {
                            String label = (String) level.getFirst();
                            // Each level sets ParallelRunner's parallelism to the pair's number
                            // (1, 5 or 10) before its warm-up and timed runs.
                            ParallelRunner.setParallelism(((Number) level.getSecond()).intValue());
                            // warm-up runs
                            for (int run = 0; run < 2; run++) {
                                Warp.h(src, quad, 1500, 2000);
                            }
                            // Seven timed runs in whole milliseconds. After sorting, times[3] is
                            // the median, times[0] the minimum and times[6] the maximum.
                            long[] times = new long[7];
                            for (int run = 0; run < 7; run++) {
                                long t0 = System.nanoTime();
                                Warp.h(src, quad, 1500, 2000);
                                times[run] = (System.nanoTime() - t0) / 1000000L;
                            }
                            Arrays.sort(times);
                            long median = times[3];
                            // The ms/MP figure divides the median by the 3 MP output, median * 1e6
                            // / 3e6, so a 600 ms median prints 200.0.
                            ComposeUtils.F(builder, writer,
                                    String.format("  %-26s p50=%5d ms  min=%5d  max=%5d  \u2192 %6.1f ms/MP",
                                    label, median, times[0], times[6], median * 1E06 / 3E06));
                        }
                    } finally {
                        ParallelRunner.setParallelism(prev);
                    }
                    ComposeUtils.F(builder, writer, "");
                    ComposeUtils.F(builder, writer, "=== done ===");
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (Throwable e) {
                            // a failed close leaves the report intact
                        }
                    }
                    report = builder.toString();
                } else {
                    List benchmarks = OnnxBenchmark.a;
                    Context applicationContext = thisActivity.getApplicationContext();
                    // The ep_probe preferences hold one marker per model and provider and outlive
                    // the process. That persistence is what lets a provider that crashed the
                    // process be skipped on the next run.
                    SharedPreferences preferences = applicationContext.getSharedPreferences("ep_probe", 0);
                    ModelStore store = new ModelStore(applicationContext, "");
                    OrtEnvironment environment = OrtEnvironment.getEnvironment();
                    StringBuilder builder = new StringBuilder();
                    Object opened;
                    try {
                        opened = new FileWriter(new File(applicationContext.getExternalFilesDir(null), "epbench.txt"), true);
                    } catch (Throwable e) {
                        opened = ResultKt.createFailure(e);
                    }
                    FileWriter writer = (FileWriter) (opened instanceof Result.Failure ? null : opened);
                    OnnxBenchmark.c(builder, writer, "=== EP benchmark \u2014 warmup 3, measured 10 ===");
                    String[] abis = Build.SUPPORTED_ABIS;
                    OnnxBenchmark.c(builder, writer,
                            "abi=" + ArraysKt.joinToString(abis, ", ", "", "", -1, "...", null) + " sdk=" + Build.VERSION.SDK_INT
                            + " model=" + Build.MODEL);
                    // Each entry is a triple of file name, square input side and title. A model
                    // that cannot be loaded skips all of its providers through the continue below.
                    for (Triple benchmark : (List<Triple>) OnnxBenchmark.a) {
                        String fileName = (String) benchmark.getFirst();
                        int size = ((Number) benchmark.getSecond()).intValue();
                        String title = (String) benchmark.getThird();
                        OnnxBenchmark.c(builder, writer, "");
                        OnnxBenchmark.c(builder, writer,
                                "--- " + title + " [" + fileName + ", " + size + "x" + size + "] ---");
                        File file = new File(applicationContext.getExternalFilesDir(null), fileName);
                        ModelInfo info = null;
                        // Finds the first ModelInfo whose fileName equals this entry's name. With
                        // no match info stays null and the downloaded copy is not tried.
                        Iterator iterator = ModelStore.j.iterator();
                        while (iterator.hasNext()) {
                            ModelInfo candidate = (ModelInfo) iterator.next();
                            if (candidate.fileName.equals(fileName)) {
                                info = candidate;
                                break;
                            }
                        }
                        // downloaded copy first, then a pushed file, then the bundled asset
                        byte[] bytes = null;
                        if (info != null) {
                            File downloaded = store.a(info);
                            if (downloaded != null) {
                                bytes = FilesKt.readBytes(downloaded);
                            }
                        }
                        // Without a downloaded copy, a file of the same name in the external files
                        // directory comes next, then the bundled asset. If the asset cannot be
                        // read either, the model is reported as missing.
                        if (bytes == null) {
                            if (file.isFile()) {
                                bytes = FilesKt.readBytes(file);
                            } else {
                                try {
                                    InputStream stream = applicationContext.getAssets().open(fileName);
                                    try {
                                        bytes = ByteStreamsKt.readBytes(stream);
                                    } catch (Throwable e) {
                                        CoroutineUtils.l(stream, e);
                                        throw e;
                                    }
                                    // The stream is closed here on success. On failure
                                    // CoroutineUtils.l closes it with the cause before rethrowing,
                                    // and the outer catch reports MODEL MISSING.
                                    stream.close();
                                } catch (Throwable e) {
                                    OnnxBenchmark.c(builder, writer,
                                            "  MODEL MISSING: " + e.getMessage()
                                            + " \u2014 not downloaded, not pushed to " + file.getPath());
                                    continue;
                                }
                            }
                        }
                        // bytes is non-null here, because every path that could leave it null ends
                        // in continue.
                        OnnxBenchmark.c(builder, writer, "  " + bytes.length + " bytes");
                        // One 3-channel square input. A side of 224 gives 3 * 224 * 224 = 150528
                        // floats, filled with the repeating ramp i % 255 / 255 (0, 1/255, …
                        // 254/255, then 0 again).
                        int count = size * 3 * size;
                        float[] input = new float[count];
                        for (int i = 0; i < count; i++) {
                            input[i] = i % 255 / 255.0F;
                        }
                        for (Pair provider : (List<Pair>) OnnxBenchmark.b) {
                            String providerName = (String) provider.getFirst();
                            ActionHandler configure = (ActionHandler) provider.getSecond();
                            // The key combines the model file and the provider, so each pair is
                            // tracked on its own.
                            String key = "probe:" + fileName + ":" + providerName;
                            // a marker left at "attempting" means the process died inside this provider
                            if (Intrinsics.areEqual(preferences.getString(key, null), "attempting")) {
                                OnnxBenchmark.c(builder, writer,
                                        String.format("  %-12s SKIPPED \u2014 a previous run died here (native crash)",
                                        providerName));
                                continue;
                            }
                            // commit writes the marker synchronously before the benchmark starts,
                            // so a native crash inside the provider still leaves attempting on
                            // disk.
                            preferences.edit().putString(key, "attempting").commit();
                            try {
                                try {
                                    BenchLog log = new BenchLog(builder, writer);
                                    // The benchmark's lines reach the report through BenchLog,
                                    // which wraps the same builder and writer.
                                    OnnxBenchmark.a(environment, bytes, input, size, configure, log, providerName);
                                } catch (Throwable e) {
                                    String message = e.getMessage();
                                    // An exception without a message is reported through toString,
                                    // which at least names its class.
                                    if (message == null) {
                                        message = e.toString();
                                    }
                                    OnnxBenchmark.c(builder, writer,
                                            String.format("  %-12s FAILED: %s", providerName, message));
                                }
                            } finally {
                                // Any return from the benchmark, normal or through a caught
                                // exception, marks the pair as survived. Only a process death
                                // leaves attempting behind.
                                preferences.edit().putString(key, "survived").commit();
                            }
                        }
                    }
                    OnnxBenchmark.c(builder, writer, "");
                    OnnxBenchmark.c(builder, writer, "=== done ===");
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (Throwable e) {
                            // a failed close leaves the report intact
                        }
                    }
                    report = builder.toString();
                }
                return report;
            }
            case 5: {
                CoroutineUtils.U(result);
                m00 resource = (m00) first;
                // Either captured value may be null; each is released or cancelled only when
                // present.
                if (resource != null) {
                    resource.o();
                }

                Job job = (Job) second;
                if (job != null) {
                    // cancel(null) cancels the job with the default cancellation cause.
                    job.cancel(null);
                }

                return Unit.INSTANCE;
            }
            case 6: {
                CoroutineUtils.U(result);
                wr source = (wr) first;
                String key = (String) second;
                return source.d(key);
            }
            case 7: {
                CoroutineUtils.U(result);
                CoroutineScope scope = (CoroutineScope) first;
                ae0 owner = (ae0) second;
                // Takes the running job out of the slot atomically, leaving null, and passes it as
                // previous to the coroutine launched next.
                Job previous = (Job) owner.b.getAndSet(null);
                AtomicReference slot = owner.b;
                Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CameraCoroutine(previous, owner, null, 21));
                boolean started = true;
                // Publishes the new job: compareAndSet succeeds while the slot is still null. If
                // another caller has put a job there first, the loop stops with started false, and
                // the new job stays launched either way. If the compare fails but the slot then
                // reads null, the loop tries again.
                while (!slot.compareAndSet(null, job)) {
                    if (slot.get() != null) {
                        started = false;
                        break;
                    }
                }
                // Returned boxed; true means this call's job is the one now held in the slot.
                return started;
            }
            case 8: {
                CoroutineUtils.U(result);
                ActivityResultLauncher permission = (ActivityResultLauncher) first;
                MutableState granted = (MutableState) second;
                // Asks for the camera permission only when granted holds false. granted must hold
                // a non-null Boolean, or the unboxing throws.
                if (!((Boolean) granted.getValue()).booleanValue()) {
                    permission.launch("android.permission.CAMERA");
                }

                return Unit.INSTANCE;
            }
            case 9: {
                CoroutineUtils.U(result);
                CoroutineScope scope = (CoroutineScope) first;
                LifecycleCoroutineScopeImpl owner = (LifecycleCoroutineScopeImpl) second;
                Lifecycle lifecycle = owner.getLifecycle$lifecycle_common();
                // Lifecycle states are ordered with DESTROYED below INITIALIZED, so only a
                // destroyed lifecycle fails this test. In that case the scope's job is cancelled
                // instead of an observer being added.
                if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(owner);
                } else {
                    JobKt.cancel(scope.getCoroutineContext(), null);
                }

                return Unit.INSTANCE;
            }
            case 10: {
                CoroutineUtils.U(result);
                List profiles = (List) second;
                at2 ranges = new at2();
                // Every profile's p is fed into one at2 accumulator before the combined range is
                // read.
                for (fe3 profile : (Iterable<fe3>) profiles) {
                    ranges.a(profile.p);
                }

                // True when the upper bound of the combined range exceeds 30. An upper bound of 60
                // gives true and one of 30 gives false.
                boolean fast = ((Number) ranges.b().g.a().getUpper()).intValue() > 30;
                return Boolean.valueOf(fast);
            }
            case 11: {
                CoroutineUtils.U(result);
                MutableState selection = (MutableState) first;
                MutableState mode = (MutableState) second;
                selection.setValue(null);
                mode.setValue(CaptureMode.Front);
                return Unit.INSTANCE;
            }
            case 12: {
                CoroutineUtils.U(result);
                CameraState2 state = (CameraState2) first;
                CameraConfig config = (CameraConfig) second;
                // Redoes the last scan with config. With no previous scan there is no redone scan
                // and no finished image.
                CardScan previous = state.c;
                CardScan redone = previous != null ? CardProcessing.V(previous, config) : null;
                IntImage finished = null;
                if (redone != null) {
                    IntImage image = redone.c;
                    if (image != null) {
                        finished = ComposeUtils2.O(image);
                    }
                }

                CardScan original = state.c;
                IntImage source = original != null ? original.c : null;
                // The log needs both the source and the finished image. redone is non-null
                // whenever finished is, so redone.a is read only when a scan exists.
                if (source != null && finished != null) {
                    int sw = source.width;
                    int sh = source.height;
                    int ow = finished.width;
                    int oh = finished.height;
                    sj2 turn = redone.a.b.h;
                    String by = redone.f;
                    Log.i(
                            "DocScan",
                            new StringBuilder()
                                    .append("loyalty: ")
                                    .append(sw)
                                    .append("x")
                                    .append(sh)
                                    .append(" \u2192 ")
                                    .append(ow)
                                    .append("x")
                                    .append(oh)
                                    .append(" turn=")
                                    .append(turn)
                                    .append(" by=")
                                    .append(by)
                                    .toString());
                } else {
                    Log.i("DocScan", "loyalty: no finished card in this capture");
                }

                List pages = state.e;
                byte[] data = state.a;
                List extras = state.f;
                cm1 info = state.b;
                // preview and doneAt derive from the finished image. Without one, preview is null
                // and doneAt is 0.
                u7 preview = finished != null ? ComposeUtils2.g0(finished) : null;
                long doneAt = finished != null ? CoroutineActive.r(finished) : 0L;
                return new CaptureResult2(pages, data, extras, info, finished, preview, doneAt);
            }
            case 13: {
                IntImage frame = (IntImage) first;
                CoroutineUtils.U(result);
                DocumentDetector detector = (DocumentDetector) second;

                Object found = null;
                // A null score, or one whose confidence is not above 0, yields null. The negated
                // comparison also rejects NaN, so 0.0, -1.0 and NaN all count as no document.
                Score score = detector.detect(frame);
                if (score != null) {
                    if (!(score.confidence > 0.0)) {
                        score = null;
                    }
                    if (score != null) {
                        // A positive score becomes a FrameResult carrying the detector's corners
                        // and confidence unchanged.
                        found = new FrameResult(score.corners, score.confidence);
                    }
                }

                return found;
            }
            case 14: {
                // Case 14's body lives in alignDocument, which also calls CoroutineUtils.U.
                return alignDocument(result);
            }
            case 15: {
                dq completer = (dq) second;
                h82 source = (h82) first;
                CoroutineUtils.U(result);
                try {
                    // The id list is read once. An id whose conversion throws
                    // IllegalArgumentException is logged and left out, while any other Exception
                    // from the listing or a conversion abandons the whole refresh.
                    String[] cameraIds = source.j.getCameraIdList();
                    ArrayList list = new ArrayList<>();
                    int size = cameraIds.length;
                    for (int index = 0; index < size; index++) {
                        String id = cameraIds[index];
                        CameraIdentifier identifier;
                        try {
                            identifier = CoroutineActive.p(id, null, null);
                        } catch (IllegalArgumentException e) {
                            Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: " + id, e);
                            identifier = null;
                        }
                        if (identifier != null) {
                            list.add(identifier);
                        }
                    }

                    Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: " + list);
                    // On success the source gets the list with a null error and the completer gets
                    // the list. On failure both get the exception and the source gets a null list.
                    source.c(list, null);
                    completer.b(list);
                } catch (Exception e) {
                    Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e);
                    source.c(null, e);
                    completer.d(e);
                }

                return Unit.INSTANCE;
            }
            case 16: {
                CoroutineUtils.U(result);
                Context ctx = (Context) first;
                String uri = (String) second;
                // A null uri means the save failed. A Toast duration of 0 is Toast.LENGTH_SHORT.
                String msg = uri != null ? "Saved to " + uri : "Save failed — try Share";
                Toast.makeText(ctx, msg, 0).show();
                return Unit.INSTANCE;
            }
            case 17: {
                CoroutineUtils.U(result);
                ka target = (ka) first;
                fg2 counter = (fg2) second;
                // The counter's current value is boxed into a new Integer before it is passed to
                // target.h.
                target.h(new Integer(counter.U));
                return Unit.INSTANCE;
            }
            case 18: {
                CoroutineUtils.U(result);
                ka target = (ka) first;
                List items = (List) second;
                target.h(items);
                return Unit.INSTANCE;
            }
            case 19: {
                CoroutineUtils.U(result);
                u92 holder = (u92) first;
                gl2 value = (gl2) second;
                holder.a.setValue(value);
                return Unit.INSTANCE;
            }
            case 20: {
                CoroutineUtils.U(result);
                Object item = first;
                zg owner = (zg) second;
                hg pending = (hg) owner.g;
                // The item that triggered this run goes into the deque first, ahead of anything
                // already queued.
                pending.addLast(item);
                in queue = (in) owner.f;
                // drain whatever else is already queued
                for (Object next = queue.m(); !(next instanceof p10); next = queue.m()) {
                    q10.b(next);
                    pending.addLast(next);
                }

                // After the log line, the whole deque, triggering item included, goes to the
                // callback held in b.
                Log.d("CXCP", "PruningProcessingQueue: Pruning " + pending);
                ((kotlin.jvm.functions.Function1) owner.b).invoke(pending);
                return Unit.INSTANCE;
            }
            case 21: {
                CoroutineUtils.U(result);
                CardScan scan = (CardScan) first;
                ScanOptions options = (ScanOptions) second;
                CardScan redone = CardProcessing.J(scan.a, scan.b, options);
                u7 preview = ComposeUtils2.g0(redone.c);
                return new Pair(redone, preview);
            }
            case 22: {
                CoroutineUtils.U(result);
                Callback callback = (Callback) first;
                IntImage scene = (IntImage) second;
                return callback.detect(scene);
            }
            case 23: {
                CoroutineUtils.U(result);
                // An empty use-case set skips all work and returns Unit.INSTANCE.
                if (!((Set) first).isEmpty()) {
                    Set useCases = (Set) first;
                    dt2 graph = new dt2((Collection) useCases, true);
                    bt2 resolved;
                    // The resolved settings are used only when the at2 held in the graph's e
                    // reports c() as true; otherwise resolved stays null.
                    if (((at2) graph.e.getValue()).c()) {
                        resolved = (bt2) graph.f.getValue();
                    } else {
                        resolved = null;
                    }
                    // The profile defaults to 1, and a resolved settings c other than -1 replaces
                    // it: c = 3 gives 3, while c = -1 keeps 1.
                    int profile = 1;
                    if (resolved != null) {
                        ky settings = resolved.g;
                        if (settings != null && settings.c != -1) {
                            profile = settings.c;
                        }
                    }

                    boolean changed = true;
                    ux2 control;
                    // The compare and the store happen under the lock d, which case 24 also holds
                    // while reading i. f() runs after the lock is released, and only when the
                    // value actually changed.
                    synchronized (((ux2) second).d) {
                        control = (ux2) second;
                        if (control.i != profile) {
                            control.i = profile;
                        } else {
                            changed = false;
                        }
                    }

                    if (changed) {
                        control.f();
                    }
                }

                return Unit.INSTANCE;
            }
            case 24: {
                CoroutineUtils.U(result);
                ux2 control = (ux2) first;
                // The gg2's U is the request id, checked below against control.g.
                long requestId = ((gg2) second).U;
                Integer autoMode = 1;
                ne3 camera = control.e;
                // Without an active camera, the control is told through c with an
                // OperationCanceledException and nothing else happens.
                if (camera == null) {
                    control.c(new OperationCanceledException("Camera is not active."));
                } else {
                    boolean current;
                    synchronized (control.d) {
                        // A request whose id no longer equals g is stale and is dropped without
                        // any report.
                        current = requestId == control.g;
                    }

                    if (current) {
                        int aeSetting;
                        int focusProfile;
                        boolean aeFlag;
                        Integer aeExtra;
                        Integer afOverride;
                        // The five settings are read in one locked block so they form one
                        // consistent snapshot.
                        synchronized (control.d) {
                            aeSetting = control.h;
                            focusProfile = control.i;
                            aeFlag = control.j;
                            aeExtra = control.k;
                            afOverride = control.l;
                        }
                        // The AE mode comes from control.d applied to the snapshot of h, j and k.
                        int aeMode = control.d(aeSetting, aeFlag, aeExtra);
                        int afMode = 4;
                        int requestedAf = 3;
                        // An override wins. Without one, requestedAf stays 3 only when
                        // focusProfile is 3 and becomes 4 for every other profile.
                        if (afOverride != null) {
                            requestedAf = afOverride;
                        } else if (focusProfile == 1 || focusProfile != 3) {
                            requestedAf = 4;
                        }
                        Pair aePair = new Pair(CaptureRequest.CONTROL_AE_MODE, ComposeUtils2.Z(control.a.b, aeMode));
                        // fall back to an AF mode the camera supports
                        wu afCapabilities = control.a.b;
                        // Fallback chain for the AF value: the requested one if T lists it, else 4
                        // if listed, else 1 if listed, else 0. With requested 3 and T = {1, 4} the
                        // result is 4; with T = {1} it is 1; with T empty it is 0.
                        if (ComposeUtils2.T(afCapabilities).contains(requestedAf)) {
                            afMode = requestedAf;
                        } else if (!ComposeUtils2.T(afCapabilities).contains(4)) {
                            afMode = ComposeUtils2.T(afCapabilities).contains(autoMode) ? 1 : 0;
                        }
                        Pair afPair = new Pair(CaptureRequest.CONTROL_AF_MODE, afMode);
                        wu awbCapabilities = control.a.b;
                        // The AWB value is 1 when U lists 1, and 0 otherwise.
                        int awbMode = !ComposeUtils2.U(awbCapabilities).contains(autoMode)
                                && !ComposeUtils2.U(awbCapabilities).contains(autoMode) ? 0 : 1;
                        Pair[] pairs = new Pair[3];
                        pairs[0] = aePair;
                        pairs[1] = afPair;
                        pairs[2] = new Pair(CaptureRequest.CONTROL_AWB_MODE, awbMode);
                        // The three entries are sent together as one request's parameters.
                        Map parameters = MapsKt.mapOf(pairs);
                        try {
                            xg0 request = camera.c(parameters, me3.DEFAULT, le3.b);
                            List listeners;
                            synchronized (control.d) {
                                // Listeners are copied under the lock, so the task gets a fixed
                                // list even if f changes later.
                                listeners = CollectionsKt.toList(control.f);
                            }
                            ListenerTask task = new ListenerTask(listeners, control, 26);
                            ((li1) request).c0(task);
                        } catch (Exception e) {
                            // Failures while building the request or attaching the task go to
                            // control.c instead of propagating.
                            control.c(e);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            default: {
                CoroutineUtils.U(result);
                // Hands the vg0's state to the graph through a.
                dt2 graph = (dt2) first;
                wg0 state = ((vg0) second).U;
                graph.a(state);
                return Unit.INSTANCE;
            }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw on its result lets the method end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only the checker is captured here. The scope in second is filled in by create.
     */
    public BackgroundJob(UpdateChecker checker, Continuation completion) {
        super(2, completion);
        caseId = 1;
        first = checker;
    }

    /**
     * Leaves first null; create assigns it from param right after construction, in cases 7, 9, 13,
     * 14 and 20.
     */
    public BackgroundJob(Object second, Continuation completion, int caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.second = second;
    }

    /**
     * General constructor used by most branches of create, with the captured values before
     * completion.
     */
    public BackgroundJob(Object first, Object second, Continuation completion, int caseId) {
        super(2, completion);
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the same throwable object, checked or not, is thrown
        // unchanged.
        throw (T) thrown;
    }

    /*
     * The helpers this class calls under other names, on the real ones: Kotlin's standard
     * library (TextBytes.m a copy) and the app's classes under the names this file knew them by
     * (Heatmaps.O decode, Quads.f a quad of four points, ModelStore the catalog, OnnxBenchmark the
     * EP benchmark, ComposeUtils.F and Warp.h the warp benchmark's log and warp, DeviceInfo.b the
     * device string, ReleaseParser.z0 the release parser).
     */
    static final class TextBytes {
        /**
         * Copies the first length bytes; a length of 0 gives an empty array.
         */
        static byte[] m(int length, byte[] buffer) { return Arrays.copyOf(buffer, length); }
    }
    static final class Heatmaps {
        static AlignOutcome O(float[] output, int outHeight, int outWidth, int width, int height) { return unnamed.Heatmaps.decode(output, outHeight, outWidth, width, height); }
    }
    static final class Quads {
        /**
         * Takes the first four points in list order. Fewer than four throws
         * IndexOutOfBoundsException, and any beyond four are ignored.
         */
        static Quad f(List corners) { return new Quad((Point) corners.get(0), (Point) corners.get(1), (Point) corners.get(2), (Point) corners.get(3)); }
    }
    static final class ModelStore {
        /**
         * The same list object as ModelStore2.allModels, searched by case 4 for a model by file
         * name.
         */
        static final List j = ModelStore2.allModels;
        final ModelStore2 store;
        ModelStore(Context context, String base) { store = new ModelStore2(context, base); }
        /**
         * Returns the local copy of info, or null, which case 4 treats as not downloaded.
         */
        File a(ModelInfo info) { return store.localFile(info); }
    }
    static final class OnnxBenchmark {
        static final List a = unnamed.OnnxBenchmark.models;
        static final List b = unnamed.OnnxBenchmark.providers;
        static void c(StringBuilder builder, FileWriter writer, String line) { unnamed.OnnxBenchmark.log(builder, writer, line); }
        static void a(OrtEnvironment environment, byte[] bytes, float[] input, int size, ActionHandler configure, BenchLog log, String name) throws Exception {
            unnamed.OnnxBenchmark.benchmark(environment, bytes, input, size, configure, log, name);
        }
    }
    static final class ComposeUtils {
        static void F(StringBuilder builder, FileWriter writer, String line) { unnamed.ComposeUtils.logLine(builder, writer, line); }
    }
    static final class Warp {
        static IntImage h(IntImage source, Quad quad, int width, int height) { return UseCaseUtils.computePerspectiveTransform(source, quad, width, height); }
    }
    static final class DeviceInfo {
        static String b() { return ImageExportUtils.getDeviceInfo(); }
    }
    static final class ReleaseParser {
        static ApkRelease z0(byte[] content) { return ApkRelease.parse(content); }
    }
    /*
     * Stand-ins for the types of the cases that no code in this build constructs: library
     * internals merged into this class (a CameraX camera2-pipe's request control, use-case graph,
     * camera list and processing queue; an app-settings registry; resources and channels of other
     * libraries) and the first card pipeline (CameraState2, CardScan: the card screens now work
     * in CardScreens). They carry only the members these cases read, so the file compiles whole;
     * the cases the app runs (0, 1, 4, 8, 9, 13, 14, 16, 22) use the real types above.
     */
    static class SettingsView { void R(Object value) { } }
    static class SettingsUpdate { Object a; }
    static class SettingsActivity { List e = new ArrayList(); }
    static class SettingsListener { void R(Object value) { } }
    static class m00 { void o() { } }
    static class wr { Object d(String key) { return null; } }
    static class ae0 { final AtomicReference b = new AtomicReference(); }
    /**
     * Coroutine launched by case 7 with the job it replaced; create copies previous into each new
     * instance.
     */
    static final class CameraCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        final Job previous;
        CameraCoroutine(Job previous, ae0 owner, Continuation completion, int kind) {
            super(2, completion);
            this.previous = previous;
        }
        @Override public Continuation create(Object value, Continuation completion) { return new CameraCoroutine(previous, null, completion, 21); }
        @Override public Object invokeSuspend(Object result) { return Unit.INSTANCE; }
        /**
         * invoke builds a fresh instance through create and runs it at once, the same pattern that
         * BackgroundJob.invoke follows.
         */
        @Override public Object invoke(Object scope, Object completion) { return ((CameraCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE); }
    }
    static class gq1 { }
    static class fe3 { Object p; }
    /**
     * c starts at -1, which case 23 treats as no profile, keeping the default of 1.
     */
    static class ky { int c = -1; android.util.Range a() { return new android.util.Range<>(0, 0); } }
    static class bt2 { ky g = new ky(); }
    static class at2 { void a(Object range) { } bt2 b() { return new bt2(); } boolean c() { return false; } }
    static class wg0 { }
    static class vg0 { wg0 U; }
    static class dt2 {
        final Lazy e = kotlin.LazyKt.lazy(() -> new at2());
        final Lazy f = kotlin.LazyKt.lazy(() -> new bt2());
        dt2(Collection useCases, boolean flag) { }
        void a(wg0 state) { }
    }
    static class CameraIdentifier { }
    static class h82 { android.hardware.camera2.CameraManager j; void c(List list, Exception e) { } }
    static class dq { void b(Object value) { } void d(Exception e) { } }
    static class ka { void h(Object value) { } }
    static class fg2 { int U; }
    static class gl2 { }
    static class u92 { MutableState a; }
    static class hg extends java.util.ArrayDeque<Object> { }
    static class p10 { }
    static class in { Object m() { return new p10(); } }
    static class q10 { static void b(Object value) { } }
    /**
     * b is the callback that case 20 hands the drained deque to, f is the queue it drains, and g
     * is the deque it fills.
     */
    static class zg { Object b = (kotlin.jvm.functions.Function1) pruned -> Unit.INSTANCE; Object f = new in(); Object g = new hg(); }
    static class wu { }
    static class ux2Info { wu b = new wu(); }
    static class xg0 { }
    static class li1 extends xg0 { void c0(Object task) { } }
    static class me3 { static final me3 DEFAULT = new me3(); }
    static class le3 { static final le3 b = new le3(); }
    static class ne3 { xg0 c(Map parameters, me3 template, le3 tag) { return new li1(); } }
    static class OperationCanceledException extends Exception { OperationCanceledException(String message) { super(message); } }
    static class gg2 { long U; }
    /**
     * d is the lock object. Cases 23 and 24 write i, read g, h, i, j, k and l, and copy f only
     * while holding it; e is read without it.
     */
    static class ux2 {
        final Object d = new Object();
        final ux2Info a = new ux2Info();
        final List f = new ArrayList();
        ne3 e;
        long g;
        int h;
        int i;
        boolean j;
        Integer k;
        Integer l;
        void c(Exception e) { }
        int d(int aeSetting, boolean aeFlag, Integer aeExtra) { return aeSetting; }
        void f() { }
    }
    static class ListenerTask { ListenerTask(List listeners, ux2 control, int kind) { } }
    static class u7 { }
    static class sj2 { }
    static class cm1 { }
    static class ScanOptions { }
    static class CardSide { sj2 h; }
    static class CardFace { CardSide b = new CardSide(); }
    static class CardScan { CardFace a = new CardFace(); Object b; IntImage c; String f; }
    static class CameraState2 { byte[] a; cm1 b; CardScan c; List e; List f; }
    static class CaptureResult2 {
        CaptureResult2(List pages, byte[] data, List extras, cm1 info, IntImage finished, u7 preview, long doneAt) { }
    }
    static class CardProcessing {
        static CardScan V(CardScan scan, CameraConfig config) { return scan; }
        static CardScan J(Object face, Object back, ScanOptions options) { return new CardScan(); }
    }
    static class ComposeUtils2 {
        /**
         * closeFinally closes the resource. When cause is not null, a failure in close is added to
         * cause as suppressed, so the first exception is the one that keeps propagating.
         */
        static void y(AutoCloseable closeable, Throwable cause) { AutoCloseableKt.closeFinally(closeable, cause); }
        static IntImage O(IntImage image) { return image; }
        static u7 g0(IntImage image) { return new u7(); }
        static int Z(wu capabilities, int mode) { return mode; }
        static Collection T(wu capabilities) { return Collections.emptyList(); }
        static Collection U(wu capabilities) { return Collections.emptyList(); }
    }
    static class CoroutineActive {
        static CameraIdentifier p(String id, Object a, Object b) { return new CameraIdentifier(); }
        static long r(IntImage image) { return 0L; }
    }
}
