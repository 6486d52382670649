/*
 * Runs the per-frame document analysis: it finds the page outline, tracks whether it is held
 * steady, shows live feedback and starts the capture. analyze may first turn a frame into an
 * upright preview bitmap. It then handles at most one frame per 110 ms, detects and smooths a quad
 * on a grayscale copy, and feeds the quad to the DocStateMachine. The resulting state drives the
 * overlay snapshot, a periodic classification, focus requests and the hint text. When the state is
 * Firing and focus is ready or has timed out, it resets the machine to Cooldown and posts a
 * capture runnable. Cross-frame state lives in the Ref and Atomic objects passed to the
 * constructor, and the hint, live type, focus and capture work runs on mainExecutor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.util.Log;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import kotlin.Result.Failure;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import stubs.FrameAnalyzer;
import stubs.ImageFrame;

// Analyzes camera frames: detects a document quad, tracks its hold state, updates the
// live hint and document type, and starts a capture once the document is held steady.
public final class DocumentCameraAnalyzer implements FrameAnalyzer {

    /**
     * One-shot flag: the first frame that sees it true clears it and supplies the preview bitmap.
     * It is also handed to the capture runnable.
     */
    public final AtomicBoolean grabPreview;
    public final CoroutineScope cameraHandle;
    /**
     * While true, every incoming frame is closed unprocessed. The same object is passed to the
     * capture runnable.
     */
    public final AtomicBoolean busy;
    /**
     * Wall-clock ms of the last frame that passed the 110 ms throttle.
     */
    public final Ref.LongRef analysisClock;
    public final DetectorConfig detectorConfig;
    /**
     * Holds the previous smoothed quad, which is the base for the next smoothing step. It is set
     * to null after a frame with no detection.
     */
    public final Ref.ObjectRef smoothedQuad;
    /**
     * Counts slow detections so that only every 20th one is logged.
     */
    public final Ref.IntRef slowDetectCounter;
    public final DocStateMachine stateMachine;
    /**
     * Last logged "state/reason/hasQuad" key. With logClock it limits the live log to changes at
     * least 700 ms apart.
     */
    public final Ref.ObjectRef lastLogKey;
    public final Ref.LongRef logClock;
    public final AtomicLong lightLevel;
    public final AtomicBoolean torchOn;
    public final ResultHolder overlay;
    public final Classifier classifier;
    /**
     * Wall-clock ms of the last classification run.
     */
    public final Ref.LongRef classifyClock;
    /**
     * Holds an optional CameraModel whose projection is passed to classify, and is also handed to
     * the capture runnable.
     */
    public final AtomicReference mrzCropper;
    public final Executor mainExecutor;
    /**
     * Set to the frame time on each frame whose state is Holding.
     */
    public final AtomicLong lastHoldingTime;
    /**
     * Time of the last focus request. It gates new requests (1200 ms) and the focus wait before
     * firing (1500 ms).
     */
    public final AtomicLong lastFocusTime;
    /**
     * Set to Pending when a focus request is posted. Firing waits for Focused unless the request
     * is old enough.
     */
    public final AtomicReference focusState;
    public final MutableState previewBitmap;
    public final MutableState liveType;
    public final MutableState focused;
    public final MutableState hint;
    public final MutableState captureQuad;
    public final CoroutineScope captureHandle;
    public final MutableState shutterSound;
    public final MutableState isCapturing;
    public final MutableState colorType;
    public final MutableState documentFormat;
    public final AudioManager audioManager;
    public final MediaActionSound mediaActionSound;
    public final ExecutorService executorService;
    public final DocumentType documentType;
    public final ActionHandler actionCallback;
    public final List items;
    public final MutableState flashEnabled;
    public final MutableState isCropped;
    public final MutableState frontCamera;
    public final MutableState dateOrigin;
    public final Context context;
    public final MutableState mrzType;
    public final float[] floats;
    public final MutableState state6;
    public final Object imageSaver;
    public final Callback callback;
    public final MutableState state9;
    public final MutableState state10;
    public final MutableState state11;
    public final CameraConfig cameraConfig;
    public final DocumentType autoCaptureType;
    public final MutableState brightness;
    public final MutableState gradientFading;
    public final MutableState gradientPressing;

    /**
     * Stores each collaborator as given. The Ref and Atomic holders are shared with the creator,
     * so their values persist between analyze calls and are visible outside.
     */
    public DocumentCameraAnalyzer(AtomicBoolean atomicBoolean, CoroutineScope cameraHandle, AtomicBoolean atomicBoolean2, Ref.LongRef throttleClock, DetectorConfig detectorConfig, Ref.ObjectRef delayJob, Ref.IntRef statsCounter, DocStateMachine docStateMachine, Ref.ObjectRef delayJob2, Ref.LongRef throttleClock2, AtomicLong atomicLong, AtomicBoolean atomicBoolean3, ResultHolder resultHolder, Classifier classifier, Ref.LongRef throttleClock3, AtomicReference atomicReference, Executor executor, AtomicLong atomicLong2, AtomicLong atomicLong3, AtomicReference atomicReference2, MutableState writableState, MutableState writableState2, MutableState writableState3, MutableState writableState4, MutableState writableState5, CoroutineScope cameraHandle2, MutableState writableState6, MutableState writableState7, MutableState writableState8, MutableState writableState9, AudioManager audioManager, MediaActionSound mediaActionSound, ExecutorService executorService, DocumentType documentType, ActionHandler actionCallback, List list, MutableState writableState10, MutableState writableState11, MutableState writableState12, MutableState writableState13, Context context, MutableState writableState14, float[] floats, MutableState writableState15, Object imageSaver, Callback callback, MutableState writableState16, MutableState writableState17, MutableState writableState18, CameraConfig cameraConfig, DocumentType documentType2, MutableState writableState19, MutableState writableState20, MutableState writableState21) {
        this.grabPreview = atomicBoolean;
        this.cameraHandle = cameraHandle;
        this.busy = atomicBoolean2;
        this.analysisClock = throttleClock;
        this.detectorConfig = detectorConfig;
        this.smoothedQuad = delayJob;
        this.slowDetectCounter = statsCounter;
        this.stateMachine = docStateMachine;
        this.lastLogKey = delayJob2;
        this.logClock = throttleClock2;
        this.lightLevel = atomicLong;
        this.torchOn = atomicBoolean3;
        this.overlay = resultHolder;
        this.classifier = classifier;
        this.classifyClock = throttleClock3;
        this.mrzCropper = atomicReference;
        this.mainExecutor = executor;
        this.lastHoldingTime = atomicLong2;
        this.lastFocusTime = atomicLong3;
        this.focusState = atomicReference2;
        this.previewBitmap = writableState;
        this.liveType = writableState2;
        this.focused = writableState3;
        this.hint = writableState4;
        this.captureQuad = writableState5;
        this.captureHandle = cameraHandle2;
        this.shutterSound = writableState6;
        this.isCapturing = writableState7;
        this.colorType = writableState8;
        this.documentFormat = writableState9;
        this.audioManager = audioManager;
        this.mediaActionSound = mediaActionSound;
        this.executorService = executorService;
        this.documentType = documentType;
        this.actionCallback = actionCallback;
        this.items = list;
        this.flashEnabled = writableState10;
        this.isCropped = writableState11;
        this.frontCamera = writableState12;
        this.dateOrigin = writableState13;
        this.context = context;
        this.mrzType = writableState14;
        this.floats = floats;
        this.state6 = writableState15;
        this.imageSaver = imageSaver;
        this.callback = callback;
        this.state9 = writableState16;
        this.state10 = writableState17;
        this.state11 = writableState18;
        this.cameraConfig = cameraConfig;
        this.autoCaptureType = documentType2;
        this.brightness = writableState19;
        this.gradientFading = writableState20;
        this.gradientPressing = writableState21;
    }

    /**
     * Processes one frame, in this order: preview grab, throttle, detection and smoothing, state
     * update, overlay, classification, focus, hint, and a possible capture. Each step reads the
     * same nowMs.
     */
    @Override
    public final void analyze(ImageFrame imageFrame) {
        // The Holding state, which gates the progress value, the holding timestamp and the focus
        // requests.
        DocState rft = DocState.Holding;
        // The fields are copied to locals once, and many of them are passed on to the runnables
        // built below.
        AtomicBoolean atomicBoolean = this.grabPreview;
        CoroutineScope screen = this.cameraHandle;
        AtomicBoolean flow = this.busy;
        Ref.LongRef screen0 = this.analysisClock;
        DetectorConfig self = this.detectorConfig;
        Ref.ObjectRef node = this.smoothedQuad;
        Ref.IntRef stats = this.slowDetectCounter;
        DocStateMachine currentState = this.stateMachine;
        Ref.ObjectRef node2 = this.lastLogKey;
        Ref.LongRef screen1 = this.logClock;
        AtomicLong ts = this.lightLevel;
        AtomicBoolean next = this.torchOn;
        ResultHolder snapshot = this.overlay;
        Classifier lastResult = this.classifier;
        Ref.LongRef background = this.classifyClock;
        AtomicReference imageRef = this.mrzCropper;
        Executor flow2 = this.mainExecutor;
        AtomicLong lastBusyTime = this.lastHoldingTime;
        AtomicLong startTime = this.lastFocusTime;
        AtomicReference state = this.focusState;
        MutableState bitmapUri = this.previewBitmap;
        MutableState frameBitmap = this.liveType;
        MutableState focused = this.focused;
        MutableState quality = this.hint;
        MutableState captureQuad = this.captureQuad;
        CoroutineScope settings = this.captureHandle;
        MutableState shutterSound = this.shutterSound;
        MutableState isCapturing = this.isCapturing;
        MutableState colorType = this.colorType;
        MutableState documentFormat = this.documentFormat;
        AudioManager executor = this.audioManager;
        MediaActionSound logReporter = this.mediaActionSound;
        ExecutorService errorCallback = this.executorService;
        DocumentType imageQuality = this.documentType;
        ActionHandler continuation = this.actionCallback;
        List limitBar = this.items;
        MutableState flashEnabled = this.flashEnabled;
        MutableState isCropped = this.isCropped;
        MutableState frontCamera = this.frontCamera;
        MutableState dateOrigin = this.dateOrigin;
        Context detectedType = this.context;
        MutableState mrzType = this.mrzType;
        float[] result = this.floats;
        MutableState state6 = this.state6;
        Object state7 = this.imageSaver;
        Callback state8 = this.callback;
        MutableState state9 = this.state9;
        MutableState state10 = this.state10;
        MutableState state11 = this.state11;
        CameraConfig camera = this.cameraConfig;
        DocumentType autoCapture = this.autoCaptureType;
        MutableState brightness = this.brightness;
        MutableState gradientFading = this.gradientFading;
        MutableState gradientPressing = this.gradientPressing;
        // The outer finally closes the frame on every path. The inner catch logs any failure so
        // that it does not escape analyze.
        try {
            try {
                // The first analyzed frame also becomes the preview bitmap, upright.
                if (atomicBoolean.compareAndSet(true, false)) {
                    // outcome is either an ImageBitmap or a Failure. A Failure becomes null, so a
                    // failed conversion leaves the preview unchanged.
                    Object outcome;
                    try {
                        Bitmap bitmap = imageFrame.toBitmap();
                        int w = imageFrame.info.rotationDegrees();
                        // With no rotation the bitmap is used as is, and no rotated copy is made.
                        if (w == 0) {
                            outcome = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
                        } else {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(w);
                            int width = bitmap.getWidth();
                            // Rotates about the origin by rotationDegrees. For 90 or 270 degrees a
                            // 640x480 source yields a 480x640 bitmap, and filtering is on.
                            Bitmap sourceBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight(), matrix, true);
                            outcome = AndroidImageBitmap_androidKt.asImageBitmap(sourceBitmap);
                        }
                    } catch (Throwable th2) {
                        outcome = new Failure(th2);
                    }
                    ImageBitmap acquireFrame = (ImageBitmap) (outcome instanceof Failure ? null : outcome);
                    if (acquireFrame != null) {
                        bitmapUri.setValue(acquireFrame);
                    }
                }
                // This check runs after the preview grab, so a frame that is skipped here can
                // still supply the preview.
                long nowMs = System.currentTimeMillis();
                // Example: if the last analyzed frame was at 1000 ms, a frame at 1080 is skipped
                // and one at 1110 is processed.
                if (flow.get() || nowMs - screen0.element < 110) {
                    imageFrame.close();
                    return;
                }
                // The clock is stamped before detection, so the 110 ms interval runs from start to
                // start, however long detection takes.
                screen0.element = nowMs;
                long detectStart = System.nanoTime();
                GrayFrame detail = GrayFrame.copyOf(imageFrame);
                Quad start = QuadTracker.detect(detail, self);
                Quad quad;
                // Smoothing blends the new detection with the previous quad. When nothing is
                // detected the stored quad becomes null, so the next detection is smoothed against
                // null.
                if (start != null) {
                    quad = QuadTracker.smooth((Quad) node.element, start);
                } else {
                    quad = null;
                }
                node.element = quad;
                // The overlay only gets a quad whose corners all keep a 0.5% margin from the frame edges.
                Quad framedQuad = quad;
                if (quad != null) {
                    // The margin is 0.5% of each dimension: for 1280x720 that is 6.4 px
                    // horizontally and 3.6 px vertically.
                    double circleX = ((double) detail.width) * 0.005;
                    double marginY = ((double) detail.height) * 0.005;
                    List<Point> from = quad.points();
                    // A quad with no points passes the margin check unchanged.
                    if (!from.isEmpty()) {
                        for (Point point : from) {
                            if (point.x < circleX || point.y < marginY || point.x > ((double) detail.width) - circleX || point.y > ((double) detail.height) - marginY) {
                                framedQuad = null;
                                break;
                            }
                        }
                    }
                }
                // Detection time in whole milliseconds, which includes the gray copy and the
                // smoothing.
                long whole = (System.nanoTime() - detectStart) / 1000000;
                // The counter only advances on slow frames, because of short-circuiting. So the
                // 1st, 21st and 41st slow frames are logged.
                if (whole > 110 && stats.element++ % 20 == 0) {
                    Log.w("DocCamera", "detect took " + whole + "ms");
                }
                // The state machine gets the full smoothed quad, even when the margin check
                // withheld it from the overlay.
                StateResult update = currentState.update(quad, detail.width, detail.height, nowMs);
                String horizontalDirection = update.state + "/" + update.reason + "/" + (quad != null);
                // A change made within 700 ms of the last log is neither logged nor stored. It is
                // logged later if it still differs.
                if (!horizontalDirection.equals(node2.element) && nowMs - screen1.element > 700) {
                    screen1.element = nowMs;
                    node2.element = horizontalDirection;
                    // Example: a quad area of 460800 in a 1280x720 frame (921600 px) gives 50.
                    Integer percent = quad != null
                            ? Integer.valueOf((int) ((quad.area() * 100.0) / (((double) detail.width) * detail.height)))
                            : null;
                    String quadText = quad == null ? "none" : percent + "% of frame";
                    Log.i("DocCamera", "live: quad=" + quadText + " state=" + update.state + " reason=" + update.reason + " held=" + update.heldMs + "ms light=" + ts.get() + " torch=" + next.get());
                }
                int x = detail.width;
                int y = detail.height;
                int rotation = imageFrame.info.rotationDegrees();
                // Progress is zero outside Holding. In Holding it is heldMs/350 clamped to [0,1]:
                // 175 ms gives 0.5 and 700 ms gives 1.0.
                float clamp = 0.0f;
                if (update.state == rft) {
                    clamp = RangesKt.coerceIn(((float) update.heldMs) / 350.0f, 0.0f, 1.0f);
                }
                float progress = clamp;
                // A null snapshot clears the overlay when the quad is missing or touches the
                // margin.
                snapshot.current = framedQuad == null ? null : new ResultSnapshot(framedQuad, x, y, rotation, progress);
                // Classification runs every 1500 ms while the classifier reports idle, and every
                // 400 ms otherwise.
                long direction = lastResult.idle ? 1500 : 400;
                long rational = nowMs - background.element;
                if (rational >= direction) {
                    background.element = nowMs;
                    // The previously classified type, kept to detect a change.
                    DocumentType angle = ((ClassifyResult) lastResult.lastResult).type;
                    int cols = detail.width;
                    int rows = detail.height;
                    IntImage arrayOfInt = new IntImage(cols, rows);
                    // Expand the luminance plane into opaque gray ARGB pixels.
                    for (int row = 0; row < rows; row++) {
                        // Source rows are stride bytes apart, so padding is skipped, while the
                        // output is packed at cols pixels per row.
                        int rowStart = detail.stride * row;
                        int outStart = row * cols;
                        for (int col = 0; col < cols; col++) {
                            int gray = ((byte[]) detail.data)[rowStart + col] & 0xFF;
                            // Example: gray 0x80 becomes 0xFF808080.
                            arrayOfInt.pixels[outStart + col] = 0xFF000000 | (gray << 16) | (gray << 8) | gray;
                        }
                    }
                    CameraModel get = (CameraModel) imageRef.get();
                    // With no CameraModel set, classify gets a null projection.
                    ClassifyResult classify = lastResult.classify(arrayOfInt, quad, get != null ? get.projectionFor(detail.width, detail.height) : null);
                    DocumentType newType = classify.type;
                    // Only a change of type posts to liveType. A change in format or mrz alone
                    // posts nothing.
                    if (newType != angle) {
                        DocFormat format = classify.format;
                        MrzResult logSummary = classify.mrz;
                        Log.i("DocCamera", "live type: " + newType + " format=" + format + " mrz=" + logSummary);
                        flow2.execute(new UpdateStateRunnable(classify, frameBitmap, 17));
                    }
                }
                if (update.state == rft) {
                    lastBusyTime.set(nowMs);
                }
                // A focus request is claimed at most once per 1200 ms. Example: with the last
                // request at 5000 ms, a frame at 6000 ms does not claim one and a frame at 6300 ms
                // does. The compareAndSet lets only one caller win if the value changed meanwhile.
                if (update.state == rft) {
                    long now = startTime.get();
                    boolean claimed;
                    if (nowMs - now < 1200) {
                        claimed = false;
                    } else {
                        claimed = startTime.compareAndSet(now, nowMs);
                    }
                    if (claimed) {
                        state.set(FocusState2.Pending);
                        flow2.execute(new FocusRunnable(screen, flow2, focused, state, 2));
                    }
                }
                // The quad's share of the frame area, or 0 with no quad.
                double darknessLevel = quad == null ? 0.0 : quad.area() / (((double) detail.width) * detail.height);
                // With no quad the hint becomes empty. Reasons map to fixed texts. Otherwise a
                // quad covering under 40% of the frame, say 0.3, gets the sharpness hint.
                String handles = "";
                if (quad != null) {
                    if (update.reason.equals("too small")) {
                        handles = "Move closer";
                    } else if (update.reason.equals("touching the edge")) {
                        handles = "Fit the whole page in";
                    } else if (update.reason.equals("moved") || update.reason.equals("drifting") || update.reason.equals("distance changing")) {
                        handles = "Hold still";
                    } else if (darknessLevel > 0.0 && darknessLevel < 0.4) {
                        handles = "Closer would be sharper";
                    }
                }
                String grayFrame = handles;
                // Posts only when the text differs from the current value. Because the update runs
                // later on mainExecutor, the next frames may post the same text again.
                if (!grayFrame.equals((String) quality.getValue())) {
                    flow2.execute(new UpdateStateRunnable(grayFrame, quality, 18));
                }
                if (update.state == DocState.Firing && quad != null) {
                    long originsOfStrMap = nowMs - startTime.get();
                    FocusState2 focus = (FocusState2) state.get();
                    // Firing waits while focus is not Focused and the last focus request is under
                    // 1500 ms old. After that it fires anyway, and the warning below is logged.
                    if (focus != FocusState2.Focused && originsOfStrMap < 1500) {
                        // Wait for the focus lock before firing.
                        if (!Intrinsics.areEqual((String) quality.getValue(), "Focusing\u2026")) {
                            // Posted only when the hint is not already "Focusing…", so waiting
                            // frames do not repeat it.
                            flow2.execute(new FocusingHintRunnable(16, quality));
                        }
                        imageFrame.close();
                    } else {
                        if (state.get() != FocusState2.Focused) {
                            Log.w("DocCamera", "firing after " + originsOfStrMap + "ms without a focus lock");
                        }
                        // Moves the machine to Cooldown, records the firing time and clears the
                        // held quad and stability timers. The capture is decided here rather than
                        // by the machine.
                        currentState.status = DocState.Cooldown;
                        currentState.firedAt = nowMs;
                        currentState.heldQuad = null;
                        currentState.lastStable = 0;
                        currentState.lastIdle = 0;
                        // This is the overlay snapshot of this frame, which is null when the quad
                        // failed the margin check.
                        ResultSnapshot captured = snapshot.current;
                        // The capture runs on mainExecutor, with the shared flags, states and
                        // collaborators needed to take, save and report the image.
                        flow2.execute(new CaptureRunnable(captured, captureQuad, snapshot, next, flow, settings, shutterSound, focused, isCapturing, colorType, documentFormat, flow2, startTime, state, atomicBoolean, executor, logReporter, errorCallback, bitmapUri, imageQuality, continuation, limitBar, imageRef, flashEnabled, isCropped, frontCamera, dateOrigin, detectedType, mrzType, result, state6, state7, state8, state9, state10, state11, camera, autoCapture, brightness, gradientFading, gradientPressing));
                    }
                }
            } catch (Throwable throwable) {
                Log.w("DocCamera", "analysis frame failed", throwable);
            }
        } finally {
            // Every path ends here, including the early returns above.
            imageFrame.close();
        }
    }
}
