package unnamed

import android.media.AudioManager
import android.media.MediaActionSound
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stubs.ProcessCameraProvider

/** Every state and shared object of one document-camera screen, remembered together. */
class DocScannerState {
    val preview = mutableStateOf<Any?>(null)
    val previewImage = mutableStateOf<Any?>(null)
    val liveType = mutableStateOf<Any?>(DocumentType.Unknown)
    val camera = mutableStateOf<Any?>(null)
    val hint = mutableStateOf<Any?>("")
    val captureQuad = mutableStateOf<Any?>(null)
    val photo = mutableStateOf<Any?>(null)
    val processing = mutableStateOf<Any?>(false)
    val banner = mutableStateOf<Any?>(null)
    val captured = mutableStateOf<Any?>(null)
    val revealProgress = mutableStateOf<Any?>(0f)
    val overlayAlpha = mutableStateOf<Any?>(0f)
    val sweepPhase = mutableStateOf<Any?>(0f)
    val pulse = mutableStateOf<Any?>(0f)
    val slideProgress = mutableStateOf<Any?>(0f)
    val liveTrack = mutableStateOf<Any?>(null)
    val overlayCorners = mutableStateOf<Any?>(null)
    val frozenCorners = mutableStateOf<Any?>(null)
    val flashAlpha = mutableStateOf<Any?>(0f)
    val finalCorners = mutableStateOf<Any?>(null)
    val resultImage = mutableStateOf<Any?>(null)
    val zoom = mutableStateOf<Any?>(1f)
    val provider = mutableStateOf<Any?>(null)
    val zoomRatio = mutableStateOf<Any?>(1f)
    val filterOn = mutableStateOf<Any?>(false)
    val filtersExpanded = mutableStateOf<Any?>(false)
    /** The last capture handed over by processCapture (the review shows it). */
    val outcome = mutableStateOf<CaptureOutcome?>(null)
    /** The capture on its way to review, the one under review (MultiTask 7 moves it) and the step (Review once it is). */
    val pendingReview = mutableStateOf<Any?>(null)
    val review = mutableStateOf<Any?>(null)
    val mode = mutableStateOf<Any?>(CaptureMode.Front)
    /** The torch (CameraCoroutine2 case 0): its mode (by the light), whether it is lit, and held off during the review. */
    val torchMode = mutableStateOf<Any?>(TorchMode.Auto)
    val torchLit = mutableStateOf<Any?>(false)
    val torchHeld = mutableStateOf<Any?>(false)

    val cameraModel = AtomicReference<CameraModel?>()
    val lightLevel = AtomicLong()
    val lowLight = AtomicBoolean()
    val grabPreview = AtomicBoolean(false)
    val busy = AtomicBoolean()
    val overlay = ResultHolder()
    val lastHolding = AtomicLong()
    val lastFocus = AtomicLong()
    val focusState = AtomicReference<Any?>()
    val shutterShown = AtomicLong(System.currentTimeMillis())
    val viewSize = floatArrayOf(0f, 0f)
    val analysisExecutor = Executors.newSingleThreadExecutor()
    val saveExecutor = Executors.newSingleThreadExecutor()
    val shutterSound = MediaActionSound()
}

/**
 * The Scanner tab's document camera: binds the camera (DocCameraBinder, whose analyzer gives the
 * hints and fires the auto-capture) and shows CameraShutterContent over it. detector is the corner
 * detector (a Callback), rows the corner finder rows; captures are kept in the state's outcome, and
 * with [upload] (the main screen's ScanContent) each capture's training sample is sent.
 */
@Composable
fun DocScanner(detector: Any?, aux: Any?, rows: List<*>, session: Any?, upload: ScanContent? = null, onClose: () -> Unit) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val s = remember { DocScannerState() }
    val callback = detector as? Callback ?: Callback { null }
    @Suppress("UNCHECKED_CAST")
    val finders = rows.filterIsInstance<DetectorEntry>()
    val cutout = finders.firstOrNull { it.id == "cutout" }?.let { CutoutEngine.of(it) } ?: object : CutoutEngine {
        override suspend fun findQuad(jpeg: ByteArray): Quad? = null
    }
    val handler = remember(s) {
        object : ActionHandler {
            override fun handle(obj: Any?): Any? {
                s.outcome.value = obj as CaptureOutcome
                // the training sample goes out right after the capture is recorded (ScanHostContent's upload parts)
                if (upload != null) {
                    CaptureCorpus.upload(context, obj, upload.cornerLookup, upload.clientConfig as ClientConfig, upload.deviceInfo, upload.buildInfo)
                    // the finished scan goes to the gallery, with the save toast (ContextAction 6)
                    upload.saveScan.invoke(obj)
                }
                // a scanned page goes to review (MultiTask 7) once its photo is decoded for the corner screen;
                // the analysis pauses meanwhile, so no other capture fires
                val live = obj.live
                if (obj.image != null && live != null && live.size == 4) {
                    s.busy.set(true)
                    scope.launch {
                        // a photo that can't be decoded has no review: the analysis goes on
                        val frame = withContext(Dispatchers.Default) { decodeFrame(obj.jpeg) } ?: return@launch s.busy.set(false)
                        val p = live.map { Point(it.x * frame.width.toDouble(), it.y * frame.height.toDouble()) }
                        s.pendingReview.value = ReviewCapture(obj, frame, Quad(p[0], p[1], p[2], p[3]))
                        s.torchHeld.value = true
                        MultiTask(s.pendingReview, s.review, s.mode).invoke()
                    }
                }
                return null
            }
        }
    }
    val processor = remember { ScanProcessor() }
    val binder = remember(s, owner) {
        DocCameraBinder(
            context, s.analysisExecutor, owner, s.cameraModel, s.lightLevel, s.lowLight, s.preview, s.grabPreview,
            s.busy, s.overlay, ContextCompat.getMainExecutor(context), s.lastHolding, s.lastFocus, s.focusState,
            s.previewImage, s.liveType, s.camera, s.hint, s.captureQuad, scope, s.photo, s.processing, s.banner,
            s.captured, context.getSystemService(AudioManager::class.java)!!, s.shutterSound, s.saveExecutor,
            DocumentType.Paper, handler, finders, s.revealProgress, s.overlayAlpha, s.sweepPhase, s.pulse,
            s.slideProgress, s.viewSize, s.liveTrack, cutout, callback, s.overlayCorners, s.frozenCorners,
            s.flashAlpha, processor, DocumentType.Paper, s.finalCorners, s.resultImage, s.zoom, s.provider,
        )
    }
    LaunchedEffect(binder) { binder.bind(this) }
    // once the camera is bound, the torch follows the light (CameraCoroutine2 case 0)
    val camera = s.camera.value
    LaunchedEffect(camera) {
        @Suppress("UNCHECKED_CAST")
        launch(block = CameraCoroutine2(s.lowLight, s.camera, s.torchHeld, s.torchMode, s.torchLit, null, 0) as suspend CoroutineScope.() -> Unit)
    }
    // the screen stays on while the camera shows (CutoutActions 0)
    DisposableEffect(Unit) { CutoutActions(context, 0).handle(null) as DisposableEffectResult }
    DisposableEffect(binder) {
        onDispose {
            (s.provider.value as ProcessCameraProvider?)?.lifecycleCameraProvider?.unbindAll()
            s.analysisExecutor.shutdownNow()
            s.saveExecutor.shutdownNow()
        }
    }
    val body = CameraShutterContent(
        s.viewSize, themeColorsType(0xFF000000.toLong() shl 32, 0xFFFFFFFF.toLong() shl 32), s.shutterShown,
        "Scan a document", "Hold the page flat, with its four corners in view", "Close", onClose,
        s.preview, s.zoom, s.camera, s.zoomRatio, s.previewImage, s.revealProgress, s.sweepPhase, s.pulse,
        s.flashAlpha, s.overlayAlpha, s.slideProgress, s.overlay, s.focusState, s.lastFocus, s.overlayCorners,
        s.frozenCorners, s.resultImage, s.finalCorners, s.filterOn, s.filtersExpanded, onClose,
        s.liveType.value as DocumentType, s.hint, s.lowLight, s.busy, scope, ContextCompat.getMainExecutor(context),
        s.grabPreview, context.getSystemService(AudioManager::class.java)!!, s.shutterSound, s.saveExecutor, cutout,
        handler, callback, finders, s.cameraModel, context, processor, DocumentType.Paper, s.photo, s.processing,
        s.banner, s.captured, s.liveTrack,
    )
    val content = rememberComposableLambda(0x0D0C5CA9, true, body)
    val review = s.review.value as ReviewCapture?
    if (s.mode.value == CaptureMode.Review && review != null) {
        CornerReview(review, scope, upload?.correctionRecorder, upload?.saveScan, onClose)
    } else {
        BoxWithConstraints(Modifier.fillMaxSize()) { content.invoke(this, currentComposer, 0) }
    }
}

/** A capture under review: its outcome, its photo decoded for the corner screen, and the scan's corners on that photo. */
class ReviewCapture(@JvmField val outcome: CaptureOutcome, @JvmField val frame: IntImage, @JvmField val quad: Quad)

/**
 * The review of a capture: the corner screen (ScanCornerScreen) showing the straightened page, whose
 * "Edit corners" lets the user move the corners and re-warp the page. A correction (the user's corners,
 * normalised like the corpus's) is recorded by [recorder] (CutoutActions 3); Done hands the reviewed
 * corners on (MultiTask 8) and closes, back leaves editing first, else closes (MultiTask 14).
 */
@Composable
private fun CornerReview(review: ReviewCapture, scope: CoroutineScope, recorder: ActionHandler?, save: Function1<Any?, Any?>?, onClose: () -> Unit) {
    val editing = remember(review) { mutableStateOf<Any?>(false) }
    val result = remember(review) { mutableStateOf<Any?>(CornerState(review.quad, CornerPick(CornerOrigin.Scan))) }
    val back = remember(review) { MultiTask(Action { onClose() }, result as Any, editing, 14) }
    BackHandler { back.invoke() }
    val screen = remember(review) {
        fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)
        val frame = review.frame
        val userCorners = state(false)
        val onConfirm = ActionHandler { corners ->
            if (userCorners.value == true && corners is Quad && recorder != null) {
                recorder.handle(CorrectionRequest(review.outcome.jpeg, corners.fractionsOf(frame), review.outcome.usedFinder()))
            }
            Unit
        }
        val done = MultiTask(Action { onClose() }, { e: Any? -> Log.i("DocCamera", "reviewed: " + ((e as ReviewEvent).capture as CornerState).quad) }, result, 8)
        val document = DetectorSource("Scanned page", review.quad.corners(), review.quad)
        ScanCornerScreen(
            ScanSession(null), document, editing, result, back, state(null), state(true), state(EditState.Viewing),
            state(frame), state(null), state(false), scope, state(review.quad), review.outcome.jpeg, userCorners,
            state(emptyList<Quad>()), null, state(review.outcome.image), state(null), state(true), onConfirm, state(null),
            state(null), emptyMap<Any, Any>(), emptyList<Any>(), emptyList<Any>(), state(null), state(null), null, { Unit },
            ActionHandler { it }, ActionHandler { it }, ActionHandler { done.invoke() }, state(null), state(null), state(false),
            state(frame.toImageBitmap()), null, state(false), state(null), state(false), state(false),
        )
    }
    // "Save as" (StorageScreenKt.StatusLabel) saves the page in the picked format (ContextAction 6), from the user's corners if moved
    val saveAsShown = remember(review) { mutableStateOf(false) }
    val format = remember(review) { mutableStateOf(StatusType.Jpeg) }
    Box(Modifier.fillMaxSize()) {
        @Suppress("UNCHECKED_CAST")
        (rememberComposableLambda(0x0D0C5CAA, true, screen) as @Composable () -> Unit)()
        if (save != null) TextButton(onClick = { saveAsShown.value = true }, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)) { Text("Save as") }
    }
    if (save != null && saveAsShown.value) {
        StorageScreenKt.StatusLabel(format.value, Action { saveAsShown.value = false; Unit }, ActionCallback { picked ->
            format.value = picked as StatusType
            saveAsShown.value = false
            val corners = (result.value as? CornerState)?.takeIf { it.source?.origin == CornerOrigin.User }?.quad
            save.invoke(SaveAs(review.outcome, picked, review.frame, corners))
        }, currentComposer, 0)
    }
}
